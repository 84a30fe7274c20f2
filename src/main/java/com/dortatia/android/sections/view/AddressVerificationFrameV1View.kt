/*
 * Shows an address verification step as a custom view: after inflation it has its view model
 * injected and finds its child views, then, once a lifecycle owner is attached, it observes the
 * view model's LiveData to fill the action bar title, HTML texts, radio options and two buttons,
 * and to switch between progress, content and error states. Callers hand over the entered address
 * and navigation Uri through setData. Each button click first copies the radio group's current
 * selection into the view model, then leaves the action itself to the view model.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.dortatia.android.R
import com.dortatia.android.design.components.button.ButtonView
import com.dortatia.android.design.components.radiooptions.RadioGroupView
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.model.frame.AddressVerificationFrameV1Model
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewState
import com.dortatia.android.sections.viewModel.AddressVerificationFrameV1ViewModel
import com.dortatia.android.sections.viewModel.AddressVerificationV1ViewState
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.SafetyHelper
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Address Verification View
 * This view will display:
 *  1. Title and description
 *  2. Radio button group with the address options
 *  3. Optional correction title and description
 *  4. Save/edit and cancel/continue buttons
 *
 */
class AddressVerificationFrameV1View @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
        SectionView<AddressVerificationFrameV1Model, AddressVerificationFrameV1ViewModel, AddressVerificationV1ViewState>
        (context, attrs) {

    // Assigned by the injection in onFinishInflate, so reading it before that throws
    // UninitializedPropertyAccessException.
    override lateinit var viewModel: AddressVerificationFrameV1ViewModel

    private lateinit var title: HtmlTextView
    private lateinit var description: HtmlTextView
    private lateinit var radioGroup: RadioGroupView
    private lateinit var correctionTitle: HtmlTextView
    private lateinit var correctionDescription: HtmlTextView
    private lateinit var saveOrEditButton: ButtonView
    private lateinit var cancelOrContinueButton: ButtonView

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In a layout editor preview isInEditMode is true, so injection and view lookup are
        // skipped there.
        if (!isInEditMode) {
            // Injects through the activity component built from the activity context that
            // ContextHelper holds, which fills viewModel.
            Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)

            title = findViewById(R.id.title_span)
            description = findViewById(R.id.description_span)
            radioGroup = findViewById(R.id.radio_group)
            correctionTitle = findViewById(R.id.correction_title)
            correctionDescription = findViewById(R.id.correction_description)
            saveOrEditButton = findViewById(R.id.save_or_edit_button)
            cancelOrContinueButton = findViewById(R.id.cancel_or_continue_button)
        }
        // Listeners call onClick on the buttons found above, so this must run after those lookups.
        setListeners()
    }

    override fun onLifecycleOwnerAttached() {
        // Every emission renders the whole frame again from the latest UI model.
        viewModel.addressVerificationUIModelLiveData.observe(this,
            Observer { addressVerificationUIModel ->
                ActivityHelper.I.mainActivity?.apply {
                    // Runs only when a main activity is available; otherwise the action bar title
                    // is left as it was.
                    updateActionBarTitle(addressVerificationUIModel.pageTitle, null, null, null)
                }

                // HTML text in title span and description span
                title.setHtmlFromString(addressVerificationUIModel.titleSpan)
                description.setHtmlFromString(addressVerificationUIModel.descriptionSpan)

                // Radio button group
                radioGroup.setData(addressVerificationUIModel.radioGroup)

                // Correction title and description are each shown only when present
                addressVerificationUIModel.correctionTitle?.let {
                    // The view is made visible before its text is set; a null value leaves the
                    // view's visibility as it already is.
                    correctionTitle.visibility = View.VISIBLE
                    correctionTitle.setHtmlFromString(it)
                }
                addressVerificationUIModel.correctionDescription?.let {
                    correctionDescription.visibility = View.VISIBLE
                    correctionDescription.setHtmlFromString(it)
                }

                // Save and cancel buttons
                saveOrEditButton.setData(addressVerificationUIModel.saveOrEditButton.button)
                cancelOrContinueButton.setData(addressVerificationUIModel.cancelOrContinueButton.button)
            })

        // Generic error
        viewModel.showGeneralError.observe(this, Observer {
            // The emitted value is ignored; any emission switches to the error view.
            showError()
        })

        // Show field errors as a dialog
        viewModel.showFieldsError.observe(this, Observer { errorMessage ->
            showErrorDialog(errorMessage)
        })

        // Progress
        viewModel.showProgressLiveData.observe(this, Observer { show ->
            if (show) {
                // True shows the progress indicator and false returns to the content.
                showProgress()
            } else {
                showContent()
            }
        })
    }

    // Intentionally empty override.
    override fun onPause() {
        // Lifecycle method, not used
    }

    override fun onResume() {
        // Lifecycle method, not used
    }

    // Stores the entered address on the view model and passes the Uri on for analytics; it relies
    // on viewModel already being injected, so it must be called after inflation.
    fun setData(navigationUri: Uri, addressEntryModel: AddressEntryFormV1ViewState) {
        viewModel.addressEntryModel = addressEntryModel
        viewModel.setNavigationUriToAnalytic(navigationUri)
    }

    private fun setListeners() {
        // Tapping the error view returns to the content, with showContent wrapped in
        // SafetyHelper.tryCatch.
        setOnErrorViewClickListener {
            SafetyHelper.tryCatch {
                showContent()
            }
        }

        // Save button
        saveOrEditButton.onClick {
            // The selection is read at click time, so the view model sees the current choice; with
            // nothing checked it receives "".
            viewModel.selectionOptionId = radioGroup.selectedOptionId ?: ""
            viewModel.onSaveOrEditButtonClicked()
        }

        // Cancel button
        cancelOrContinueButton.onClick {
            // Same copy as for the save button, so both actions work from the selection made at
            // the moment of the click.
            viewModel.selectionOptionId = radioGroup.selectedOptionId ?: ""
            viewModel.onCancelOrContinueButtonClicked()
        }
    }

    // The dialog's title and button text come from string resources, while the message is passed
    // in unchanged.
    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.general_dialog_error_title))
            setMessage(message)
            // The click handler is empty, so tapping the button only dismisses the dialog.
            setPositiveButton(context.getString(R.string.general_dialog_error_button_text) ) { _, _ -> }
        }.show()
    }
}
