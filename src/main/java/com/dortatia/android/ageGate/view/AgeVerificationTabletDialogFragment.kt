/*
 * A tablet age-gate dialog that the user cannot cancel by pressing back or touching outside it. It
 * inflates the tablet layout and passes the title, message, buttons and dismiss icon to
 * AgeVerificationDialogView, together with the view model set by newInstance. In onResume the
 * window is sized to half the screen width and to a height fraction that depends on orientation.
 * Saving state flags the retained modal cache so the modal is shown again, and a copy rebuilt from
 * saved state dismisses itself because the view model is not kept in the arguments.
 */
package com.dortatia.android.ageGate.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.dortatia.android.R
import com.dortatia.android.ageGate.model.AgeVerificationViewModel
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.SafetyHelper

class AgeVerificationTabletDialogFragment : AppCompatDialogFragment() {

  /**
   * Set only by newInstance. A fragment recreated by the system has it unset, so onViewCreated
   * must not read it when saved state exists.
   */
  private lateinit var ageVerificationViewModel: AgeVerificationViewModel
  private var ageVerificationDialogView: AgeVerificationDialogView? = null

  private fun setDialogSize() {
    SafetyHelper.tryCatch {
      // Sizing is skipped if the fragment is not attached or has no dialog.
      if (isAdded && dialog != null) {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // A 1600x2560 portrait screen gives a 800x1024 window (2560*2/5). A 2560x1600 landscape
        // screen gives 1280x800.
        if (DeviceHelper.INSTANCE.isPortrait()) {
          dialog!!.window?.setLayout(screenWidth / 2, screenHeight * 2 / 5);
        } else {
          dialog!!.window?.setLayout(screenWidth / 2, screenHeight / 2);
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    SafetyHelper.tryCatch {
      ActivityHelper.I.mainActivity?.retainedFragment?.ageGateModalCache?.setShowPreviousOrientationModal(true)
    }
    super.onSaveInstanceState(outState)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View =
    inflater.inflate(R.layout.age_gate_modal_tablet, container, false)

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCancelable(false) //No cancel on back press
    dialog.setCanceledOnTouchOutside(false) //No cancel on outside touch
    return dialog
  }

  /**
   * Sizing runs on each resume, when the dialog and its window exist.
   */
  override fun onResume() {
    super.onResume()
    setDialogSize()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Reading the unset lateinit view model here would throw, so a recreated fragment closes
    // itself instead. The saved-state flag lets the product screen show a fresh modal.
    if (savedInstanceState != null) {
      //Dismiss fragment
      dismiss()
    } else {
      SafetyHelper.tryCatch {
        ageVerificationDialogView = AgeVerificationDialogView()

        ageVerificationDialogView?.configureViews(
            title = view.findViewById(R.id.age_gate_modal_tablet_title),
            msg = view.findViewById(R.id.age_gate_modal_tablet_msg),
            cancelButton = view.findViewById(R.id.age_gate_modal_tablet_cancel_button),
            confirmButton = view.findViewById(R.id.age_gate_modal_tablet_confirm_button),
            dismissIcon = view.findViewById(R.id.age_gate_modal_tablet_dismiss_icon),
            ageVerificationViewModel = ageVerificationViewModel,
            dialog = this
        )
      }
    }
  }

  companion object {
    const val AGE_GATE_TABLET_MODAL_TAG = "AgeGateTabletModal"

    fun newInstance(ageVerificationViewModel: AgeVerificationViewModel) =
      AgeVerificationTabletDialogFragment().apply {
        // An empty arguments bundle. The view model is held only in the field and is not restored
        // after recreation.
        setArguments(Bundle())
        this.ageVerificationViewModel = ageVerificationViewModel
      }
  }
}
