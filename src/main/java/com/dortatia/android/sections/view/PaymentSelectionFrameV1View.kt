/*
 * Renders a payment-method picker section: a title, a radio group of saved methods, an optional
 * "add more" heading, a panel of extra methods, and save and cancel buttons. The view model pushes
 * a UI model through LiveData, and configure redraws every part from it. Taps are sent back to the
 * view model. PAYPAL or VENMO links go to the wallet manager instead. The view is that manager's
 * listener, so its callbacks end the progress state and report errors. Delete prompts come in as
 * URIs and are shown as a dialog fragment.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dortatia.android.R
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.design.components.actioncell.ActionCellsPanelView
import com.dortatia.android.design.components.actioncell.models.ActionCellModel
import com.dortatia.android.design.components.button.ButtonView
import com.dortatia.android.design.components.radiooptions.RadioGroupView
import com.dortatia.android.design.components.radiooptions.RadioOptionCellView
import com.dortatia.android.di.Injector
import com.dortatia.android.expresscheckout.business.BraintreeWalletManager
import com.dortatia.android.expresscheckout.business.BraintreeWalletTransactionsListener
import com.dortatia.android.fragment.CustomAlertDialogFragment
import com.dortatia.android.sections.model.frame.PaymentSelectionFrameV1Model
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.PaymentSelectionFrameV1UIModel
import com.dortatia.android.sections.viewModel.PaymentSelectionFrameV1ViewModel
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.HandledException
import com.dortatia.android.util.SafetyHelper
import javax.inject.Inject
import org.sufficientlysecure.htmltextview.HtmlTextView

class PaymentSelectionFrameV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SectionView<PaymentSelectionFrameV1Model, PaymentSelectionFrameV1ViewModel,
    PaymentSelectionFrameV1State
    >(context, attrs), BraintreeWalletTransactionsListener {

    @Inject
    lateinit var braintreeWalletManager: BraintreeWalletManager

    override lateinit var viewModel: PaymentSelectionFrameV1ViewModel

    private lateinit var titleSpan: HtmlTextView
    private lateinit var addMoreSpan: HtmlTextView
    private lateinit var cancelButton: ButtonView
    private lateinit var saveButton: ButtonView
    private lateinit var savedPaymentsRadioGroup: RadioGroupView
    private lateinit var additionalPaymentsPanel: ActionCellsPanelView

    // Rebuilt on each configure call and read by the panel click listener to find where a tapped
    // cell leads.
    private lateinit var additionalPaymentToUri: Map<ActionCellModel, Uri>
    // Holds the analytics tags per cell. The value is null when a method has no analytics, and it
    // is passed on as-is.
    private lateinit var actionCellAnalytic: Map<ActionCellModel, Map<String, Any>?>

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            // In the layout preview there is no activity component to inject from, so injection
            // and view lookup are skipped.
            if (isInEditMode) return@tryCatch

            // Injection runs first so braintreeWalletManager is set before any panel tap can use
            // it.
            Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)

            titleSpan = findViewById(R.id.payment_selection_title_span)
            addMoreSpan = findViewById(R.id.payment_selection_add_more_span)
            savedPaymentsRadioGroup = findViewById(R.id.payment_selection_saved_payment_methods_rg)
            saveButton = findViewById(R.id.payment_selection_save_button)
            cancelButton = findViewById(R.id.payment_selection_cancel_button)
            additionalPaymentsPanel = findViewById(R.id.payment_selection_additional_methods_panel)

            // Runs after all the findViewById calls because every listener is attached to one of
            // those views.
            setListener()
        }
    }

    private fun setListener() {
        savedPaymentsRadioGroup.setOnActionClickedListener {
            if (it is RadioOptionCellView) {
                viewModel.performAction(it.getOptionId())
            }
        }

        // Only stores the chosen id. Nothing is sent until the save button calls viewModel.save().
        savedPaymentsRadioGroup.setOnOptionIdChangedListener {
            viewModel.selectedPaymentMethodId = it
        }

        // Cells missing from additionalPaymentToUri do nothing. For the rest, the second path
        // segment of the URI is compared with the wallet type values to choose between the wallet
        // flow and plain navigation.
        additionalPaymentsPanel.onActionCellClickListener = { _, model ->
            additionalPaymentToUri[model]?.let {
                // Checking if Braintree wallet.
                if (it.pathSegments[1] == BraintreeWalletManager.WalletType.PAYPAL.value
                    || it.pathSegments[1] == BraintreeWalletManager.WalletType.VENMO.value
                ) {
                    // Progress stays shown until one of the three listener callbacks below calls
                    // showContent.
                    viewModel.showProgress()
                    viewModel.logConnectWalletUserAction(it, actionCellAnalytic[model])
                    // Passes this view as the listener, so the result comes back to
                    // onPaymentSuccessfullyAdded, onTransactionCancelled or onTransactionError.
                    braintreeWalletManager.connectToWallet(
                        context as AppCompatActivity, it, viewModel.buyNowCartId, this
                    )
                } else {
                    viewModel.navigateTo(it, actionCellAnalytic[model])
                }
            }
        }

        saveButton.onClick { viewModel.save() }
        cancelButton.onClick { viewModel.cancel() }
    }

    // Every emission of formUILiveData redraws the whole section, and each URI from
    // actionUriLiveData opens a delete prompt.
    override fun onLifecycleOwnerAttached() {
        SafetyHelper.tryCatch {
            viewModel.formUILiveData.observe(this) {
                configure(it)
            }

            viewModel.actionUriLiveData.observe(this) {
                showDeleteDialog(it)
            }

            viewModel.showErrorDialog.observe(this) {
                showErrorDialog(it)
            }
        }
    }

    override fun onConfigurationChanged() {}

    private fun configure(uiModel: PaymentSelectionFrameV1UIModel) {
        // For example, a UI model with no save button gives GONE, and setData is then skipped on
        // the next line.
        saveButton.visibility = uiModel.saveButtonModel?.button?.let { View.VISIBLE } ?: View.GONE
        uiModel.saveButtonModel?.button?.let { saveButton.setData(it) }
        cancelButton.setData(uiModel.cancelButtonModel.button)
        titleSpan.setHtmlFromString(uiModel.titleHtml)

        // Old children are cleared first so that repeated emissions replace the rows and do not
        // stack them.
        savedPaymentsRadioGroup.removeAllViews()
        uiModel.savedPaymentMethodsModel?.let {
            savedPaymentsRadioGroup.visibility = View.VISIBLE
            savedPaymentsRadioGroup.setData(it)
        } ?: run { savedPaymentsRadioGroup.visibility = View.GONE }

        // Both a null and an empty heading hide the span, so an empty heading never leaves a blank
        // gap.
        uiModel.addMoreTitleHtml?.let {
            if (it.isNotEmpty()) {
                addMoreSpan.visibility = View.VISIBLE
                addMoreSpan.setHtmlFromString(uiModel.addMoreTitleHtml)
            } else {
                addMoreSpan.visibility = View.GONE
            }
        } ?: run { addMoreSpan.visibility = View.GONE }

        additionalPaymentsPanel.removeAllViews()
        additionalPaymentsPanel.setData(uiModel.additionalPaymentsModel.map { it.actionCell })

        // Both maps are keyed by the action cell model. If two entries have equal cells, toMap
        // keeps the last one.
        additionalPaymentToUri = emptyMap()
        additionalPaymentToUri =
            uiModel.additionalPaymentsModel.map {
                Pair(it.actionCell, Uri.parse(it.protocolUri))
            }.toMap()
        actionCellAnalytic = emptyMap()
        actionCellAnalytic = uiModel.additionalPaymentsModel.map {
            Pair(it.actionCell, it.analytics?.tags)
        }.toMap()
    }

    // A null redirect only restores the content. A non-null one navigates first and then restores
    // the content.
    override fun onPaymentSuccessfullyAdded(redirectUriString: String?) {
        redirectUriString?.let { viewModel.navigateTo(Uri.parse(it), null) }
        viewModel.showContent()
    }

    override fun onTransactionCancelled() {
        viewModel.showContent()
    }

    // Content is restored before the dialog opens, so the error does not appear over a progress
    // state.
    override fun onTransactionError(errorMessage: String?) {
        viewModel.showContent()
        showErrorDialog(errorMessage)
    }

    private fun showErrorDialog(message: String?) {
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle(context.getString(R.string.general_dialog_error_title))
        dialog.setMessage(message)
        dialog.setPositiveButton(context.getString(R.string.general_dialog_error_button_text)) { _, _ -> }
        dialog.show()
    }

    // The dialog model is built from the URI. Its negative button's protocolUri is treated as the
    // delete action. A dismissal, or a missing URI, counts as cancel.
    private fun showDeleteDialog(uri: Uri) {
        val dialog = com.dortatia.android.network.dto.AlertDialog(uri)
        val fragment = CustomAlertDialogFragment.newInstance(
            uri,
            { onDismiss: Boolean ->
                try {
                    val uriString: String? = dialog.negativeButton.protocolUri
                    //Get which button was clicked in dialog, and perform the action assigned to it.
                    if (onDismiss || uriString == null) {
                        viewModel.onDialogCancelButtonClicked()
                    } else {
                        viewModel.onDialogDeleteButtonClicked(uriString)
                    }
                } catch (e: HandledException) {
                    // Safe to ignore this
                } catch (t: Throwable) {
                    ErrorHelper.log(t)
                }
            },
            -1,
            dialog.title,
            dialog.message,
            dialog.positiveButton.textSpan,
            dialog.negativeButton.textSpan,
            null
        )
        // If newInstance returns null, nothing is shown and no callback ever fires.
        fragment?.show((context as MainActivity).mainFragmentManager, "CustomAlertDialogFragment")
    }
}
