/*
 * Shows a frame where the user picks, adds or edits a shipping address and then saves or cancels.
 * After inflation the view injects its view model, looks up its child views and wires their
 * listeners to view model calls. Once a lifecycle owner is attached it observes the view model's
 * UI model and rebinds every child on each emission. User input travels back through the
 * listeners, so the view keeps no selection state of its own.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dortatia.android.R
import com.dortatia.android.design.components.actioncell.ActionCellView
import com.dortatia.android.design.components.button.ButtonView
import com.dortatia.android.design.components.radiooptions.RadioGroupView
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.model.frame.ShippingAddressesFrameV1Model
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.ShippingAddressesFrameV1ViewModel
import com.dortatia.android.sections.viewModel.ShippingAddressesViewState
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.SafetyHelper

import org.sufficientlysecure.htmltextview.HtmlTextView

class ShippingAddressesFrameV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SectionView<ShippingAddressesFrameV1Model, ShippingAddressesFrameV1ViewModel, ShippingAddressesViewState>(context, attrs) {

    private lateinit var title: HtmlTextView
    private lateinit var radioGroup: RadioGroupView
    private lateinit var actionCell: ActionCellView
    private lateinit var saveButton: ButtonView
    private lateinit var cancelButton: ButtonView
    override lateinit var viewModel: ShippingAddressesFrameV1ViewModel

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor, injection, view lookup and listener wiring are all skipped, so the
        // lateinit fields stay unset there.
        if (!isInEditMode) {
            // Fills the lateinit viewModel, which the listeners and the observer both call
            // through.
            Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)
            title = findViewById(R.id.title_span)
            radioGroup = findViewById(R.id.radio_group)
            actionCell = findViewById(R.id.action_cell)
            saveButton = findViewById(R.id.save_button)
            cancelButton = findViewById(R.id.cancel_button)
            setListeners()
        }
    }

    override fun onLifecycleOwnerAttached() {
        viewModel.shippingAddressesUIModelLiveData.run {
            // Each emission rebinds the whole frame, so every optional widget is reset to hidden
            // before it may be shown again.
            observe(this@ShippingAddressesFrameV1View) { uiModel ->
                title.setHtmlFromString(uiModel.titleSpan)
                // Radio group is only shown when the model provides one
                radioGroup.visibility = View.GONE
                // Inside run, this is the radio group model, not the radio group view.
                uiModel.radioGroup?.run {
                    radioGroup.visibility = View.VISIBLE
                    radioGroup.setData(this)
                }
                // The add-address cell and the cancel button are non-null in the UI model, so they
                // are bound unconditionally on every emission.
                actionCell.setData(uiModel.addNewAddressActionCell.actionCell)
                // Save button is only shown when the model provides one
                saveButton.visibility = View.GONE
                uiModel.saveButton?.let {
                    saveButton.visibility = View.VISIBLE
                    saveButton.setData(it.button)
                }
                cancelButton.setData(uiModel.cancelButton.button)
            }
        }
    }

    private fun setListeners() {
        setOnErrorViewClickListener {
            // A failure while reloading from the error view is caught by SafetyHelper rather than
            // escaping the click handler.
            SafetyHelper.tryCatch {
                viewModel.reloadScreen()
            }
        }
        radioGroup.setOnOptionIdChangedListener {
            // A null option id is stored as an empty string, so selectionOptionId never holds
            // null.
            viewModel.selectionOptionId = it.orEmpty()
        }
        radioGroup.setOnActionClickedListener {
            viewModel.onEditAddressClicked()
        }
        actionCell.setOnClickListener {
            viewModel.addNewAddressClicked()
        }
        saveButton.onClick {
            viewModel.onSaveButtonClicked()
        }
        cancelButton.onClick {
            viewModel.onCancelButtonClicked()
        }
    }
}
