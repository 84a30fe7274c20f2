/*
 * Binds an age-gate dialog's title, message, two buttons and optional dismiss icon to the texts
 * and styles in an AgeVerificationViewModel, and makes each control close the hosting dialog
 * fragment. Each call with a view model logs a page view. Cancel and confirm also log their
 * protocol URIs and report to the view model's dialog listener. With a null view model, only the
 * view references are stored.
 */
package com.dortatia.android.ageGate.view

import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment

import com.dortatia.android.ageGate.analytics.AgeVerificationViewLogger
import com.dortatia.android.ageGate.model.AgeVerificationModal
import com.dortatia.android.ageGate.model.AgeVerificationViewModel
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.ZuButton

import org.sufficientlysecure.htmltextview.HtmlTextView

class AgeVerificationDialogView {
  private var title: HtmlTextView? = null
  private var msg: HtmlTextView? = null
  private var cancelButton: ZuButton? = null
  private var confirmButton: ZuButton? = null
  private var dismissIcon: ImageView? = null
  private var logger = AgeVerificationViewLogger()

  fun configureViews(
      title: HtmlTextView,
      msg: HtmlTextView,
      cancelButton: ZuButton,
      confirmButton: ZuButton,
      dismissIcon: ImageView?,
      ageVerificationViewModel: AgeVerificationViewModel?,
      dialog: AppCompatDialogFragment
  ) {
    SafetyHelper.tryCatch {
      this.title = title
      this.msg = msg
      this.cancelButton = cancelButton
      this.confirmButton = confirmButton
      this.dismissIcon = dismissIcon

      if (ageVerificationViewModel != null) {
        val dataModel: AgeVerificationModal = ageVerificationViewModel.dataModel
        logger.logPageView(ageVerificationViewModel.navigationUri)
        title.setHtmlFromString(dataModel.titleSpan)
        msg.setHtmlFromString(dataModel.messageSpan)
        cancelButton.setStyle(dataModel.cancelButton, ZuButton.ButtonHeight.TALL)
        cancelButton.setHtmlFromString(dataModel.cancelButton.textSpan)
        // The dialog closes first. The listener hears about a cancel only when the cancel button
        // has a protocol URI, so without one the tap just closes the dialog.
        cancelButton.setOnClickListener {
          dialog.dismiss()
          dataModel.cancelButton.getProtocolUri()?.let {
            // The listener gets the URI returned by the logger, not the raw protocol URI.
            val uri = logger.logCancelButtonUserAction(it)
            ageVerificationViewModel.dialogListener.onLegalAgeDialogDismissed(uri)
          }
        }
        confirmButton.setStyle(dataModel.confirmButton, ZuButton.ButtonHeight.TALL)
        confirmButton.setHtmlFromString(dataModel.confirmButton.textSpan)
        // Unlike cancel, this logs before dismissing and tells the listener even when the button
        // has no protocol URI.
        confirmButton.setOnClickListener {
          dataModel.confirmButton.getProtocolUri()?.let { it ->
            logger.logConfirmButtonUserAction(it)
          }
          dialog.dismiss()
          ageVerificationViewModel.dialogListener.onLegalAgeDialogConfirmed()
        }
        // The icon only closes the dialog, with no logging and no listener call. The phone
        // fragment passes null here, so it has no such handler.
        dismissIcon?.setOnClickListener {
          dialog.dismiss()
        }
      }
    }
  }
}
