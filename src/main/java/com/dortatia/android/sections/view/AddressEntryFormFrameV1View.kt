/*
 * Shows an address-entry form section and passes every user edit, selection and button press to
 * its view model. When the view model's LiveData changes, the form controls are refilled and each
 * field's error state is set or cleared. Observers are registered in onLifecycleOwnerAttached,
 * while child lookups and listeners are set up in onFinishInflate. The region can be entered
 * either through a dropdown or a free-text field, and only one of them is visible at a time. A
 * valid save either opens an address verification fragment or, if one is already on the back
 * stack, returns to it with new data.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.autofill.HintConstants
import com.dortatia.android.R
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.design.components.CheckboxView
import com.dortatia.android.design.components.TextEntryFieldView
import com.dortatia.android.design.components.button.ButtonView
import com.dortatia.android.design.components.dropdown.DropdownModel
import com.dortatia.android.design.components.dropdown.DropdownView
import com.dortatia.android.di.Injector
import com.dortatia.android.fragment.AddressVerificationFragment
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.AddressEntryFormFrameV1Model
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewModel
import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewState
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.bottomsheet.BottomSheetCoordinator
import org.sufficientlysecure.htmltextview.HtmlTextView

class AddressEntryFormFrameV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SectionView<AddressEntryFormFrameV1Model, AddressEntryFormV1ViewModel, AddressEntryFormV1ViewState>(
    context,
    attrs
) {

    /**
     * Holds the window's soft input mode from before this view was attached so that
     * onDetachedFromWindow can restore it. It stays 0 until the first attach.
     */
    private var originalSoftInputMode = 0

    // The section that the view model was given at bind.
    private val section: AddressEntryFormFrameV1Model get() = viewModel.model!!
    /**
     * Every callback in this view reads this, so it must be assigned before
     * onLifecycleOwnerAttached or any listener runs.
     */
    override lateinit var viewModel: AddressEntryFormV1ViewModel

    private lateinit var titleSpan: HtmlTextView
    private lateinit var countryDropDown: DropdownView
    private lateinit var requirementSpan: HtmlTextView
    private lateinit var firstNameTextEntryField: TextEntryFieldView
    private lateinit var lastNameTextEntryField: TextEntryFieldView
    private lateinit var streetAddressTextEntryField: TextEntryFieldView
    private lateinit var street2AddressTextEntryField: TextEntryFieldView
    private lateinit var cityTextEntryField: TextEntryFieldView
    /**
     * The region dropdown and regionTextEntryField take turns: setDataToRegionDropDown shows the
     * dropdown and hides the text field, and the regionTextField observer branch does the reverse.
     */
    private lateinit var regionDropdown: DropdownView
    private lateinit var regionTextEntryField: TextEntryFieldView
    private lateinit var zipCodeEntryField: TextEntryFieldView
    private lateinit var phoneNumberTextEntryField: TextEntryFieldView
    private lateinit var defaultAddressCheckbox: CheckboxView
    private lateinit var saveButton: ButtonView
    private lateinit var cancelButton: ButtonView

    /**
     * This cast throws if the view is inflated with a context that is not an AppCompatActivity,
     * such as a wrapped or application context.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity

    /**
     * Built once when the view is constructed and passed to both dropdowns on every setData call.
     */
    private val bottomSheetCoordinator: BottomSheetCoordinator = BottomSheetCoordinator(
        activity,
        activity.supportFragmentManager,
        tablet = DeviceHelper.INSTANCE.isTablet()
    )

    /**
     * The child lookups must run before setListeners, because every listener is attached to one of
     * these lateinit fields.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            Injector
                .getActivityComponent(ContextHelper.I.activityContext)
                .inject(this)
            countryDropDown = findViewById(R.id.country_drop_down)
            requirementSpan = findViewById(R.id.requirement_span)
            titleSpan = findViewById(R.id.title_span)
            firstNameTextEntryField = findViewById(R.id.first_name_text_entry_field)
            lastNameTextEntryField = findViewById(R.id.last_name_text_entry_field)
            streetAddressTextEntryField = findViewById(R.id.street_address_text_entry_field)
            street2AddressTextEntryField = findViewById(R.id.street2_address_text_entry_field)
            cityTextEntryField = findViewById(R.id.city_text_entry_field)
            regionDropdown = findViewById(R.id.region_drop_down)
            regionTextEntryField = findViewById(R.id.region_text_entry_field)
            zipCodeEntryField = findViewById(R.id.zip_code_text_entry_field)
            phoneNumberTextEntryField = findViewById(R.id.phone_number_text_entry_field)
            defaultAddressCheckbox = findViewById(R.id.default_address_checkbox)
            saveButton = findViewById(R.id.save_button)
            cancelButton = findViewById(R.id.cancel_button)
        }
        setListeners()
    }

    /**
     * Switches the window to adjust-resize while the form is attached, so that the window is
     * resized for the keyboard instead of being covered by it. The previous mode is saved first so
     * it can be put back on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SafetyHelper.tryCatch {
            originalSoftInputMode = activity.window.attributes.softInputMode
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * The mode and keyboard are restored before super, while the view is still attached, so the
     * parent's window token is still available to hideKeyboard.
     */
    override fun onDetachedFromWindow() {
        SafetyHelper.tryCatch {
            activity.window.setSoftInputMode(originalSoftInputMode)
        }
        hideKeyboard()
        super.onDetachedFromWindow()
    }

    override fun onPause() {
        // implemented so parent does not do anything
    }

    override fun onResume() {
        // implemented so parent does not do anything
    }

    /**
     * Returns the view model to its main content, then shows a generic dialog marked as a country
     * error. That makes the dialog's button call onErrorDialogButtonClicked.
     */
    override fun showError() {
        viewModel.showMainContent()
        val errorDescription = context.getString(R.string.general_dialog_error_description)
        showErrorDialog(errorDescription, isCountryError = true)
    }

    /**
     * Autofill hints are set here, not in onFinishInflate, and all observers use this view as
     * their lifecycle owner.
     */
    override fun onLifecycleOwnerAttached() {
        setAutofillHints()

        // Each emission rebinds the whole form. If regionDropDown and regionTextField are both
        // non-null, the text field ends up visible because it is applied second. If both are null,
        // region visibility is left as it was.
        viewModel.addressEntryFormUIModelLiveData.observe(this) {
            titleSpan.setHtmlFromString(it.titleSpan)
            requirementSpan.setHtmlFromString(it.requirementSpan)
            saveButton.setData(it.saveButton.button)
            cancelButton.setData(it.cancelButton.button)
            setDataToCountryDropDown(it.country)
            firstNameTextEntryField.setData(it.firstName)
            lastNameTextEntryField.setData(it.lastName)
            streetAddressTextEntryField.setData(it.street)
            street2AddressTextEntryField.setData(it.street2)
            cityTextEntryField.setData(it.city)
            it.regionDropDown?.let { regionDropDown ->
                setDataToRegionDropDown(regionDropDown)
            }
            it.regionTextField?.let { regionTextField ->
                regionTextEntryField.visibility = View.VISIBLE
                regionDropdown.visibility = View.GONE
                regionTextEntryField.setData(regionTextField)
            }
            phoneNumberTextEntryField.setData(it.phoneNumber)
            zipCodeEntryField.setData(it.zipCode)
            defaultAddressCheckbox.setData(it.defaultShippingAddressCheckbox)
        }

        // Sends the region error to whichever region control is visible. The dropdown only
        // receives the flag and not the message, and the error is dropped if neither control is
        // visible.
        viewModel.regionErrorLiveData.observe(this) {
            if (regionDropdown.visibility == View.VISIBLE)
                regionDropdown.setError(it.isError)
            else if (regionTextEntryField.visibility == View.VISIBLE) {
                if (it.isError)
                    regionTextEntryField.setError(it.errorMessage)
                else
                    regionTextEntryField.clearError()
            }
        }

        // This observer and the ones below follow the same rule: if isError is true the field
        // shows errorMessage, otherwise its error is cleared.
        viewModel.firstNameErrorLiveData.observe(this) {
            if (it.isError)
                firstNameTextEntryField.setError(it.errorMessage)
            else
                firstNameTextEntryField.clearError()
        }

        viewModel.lastNameErrorLiveData.observe(this) {
            if (it.isError)
                lastNameTextEntryField.setError(it.errorMessage)
            else
                lastNameTextEntryField.clearError()
        }

        viewModel.streetAddressErrorLiveData.observe(this) {
            if (it.isError)
                streetAddressTextEntryField.setError(it.errorMessage)
            else
                streetAddressTextEntryField.clearError()
        }

        viewModel.street2AddressErrorLiveData.observe(this) {
            if (it.isError)
                street2AddressTextEntryField.setError(it.errorMessage)
            else
                street2AddressTextEntryField.clearError()
        }

        viewModel.cityErrorLiveData.observe(this) {
            if (it.isError)
                cityTextEntryField.setError(it.errorMessage)
            else
                cityTextEntryField.clearError()
        }

        viewModel.zipCodeErrorLiveData.observe(this) {
            if (it.isError)
                zipCodeEntryField.setError(it.errorMessage)
            else
                zipCodeEntryField.clearError()
        }

        viewModel.phoneNumberErrorLiveData.observe(this) {
            if (it.isError)
                phoneNumberTextEntryField.setError(it.errorMessage)
            else
                phoneNumberTextEntryField.clearError()
        }

        // The emitted value is ignored; any emission shows the general error dialog.
        viewModel.showGeneralError.observe(this) {
            showError()
        }

        // The emitted value is the dialog message. Because isCountryError is false, the button
        // only dismisses the dialog.
        viewModel.unSpecifiedErrorLiveData.observe(this) {
            showErrorDialog(it, isCountryError = false)
        }

        viewModel.isSaveButtonEnabled.observe(this) {
            saveButton.isButtonEnabled = it
        }
    }

    private fun setListeners() {
        // Clicking the error view asks the section to navigate to its own navigationUri with no
        // position, then shows the content again.
        setOnErrorViewClickListener {
            SafetyHelper.tryCatch {
                section.onFragmentInteraction(
                    section.navigationUri,
                    SectionsHelper.NO_POSITION
                )
                showContent()
            }
        }

        countryDropDown.apply {
            // The view model is told before the selector opens, and the keyboard is hidden so it
            // does not cover the bottom sheet.
            onBeforePayloadsSelectorViewShown = {
                viewModel.onCountryDropDownClicked()
                hideKeyboard()
            }
            onPayloadsSelectorViewShown = {
                viewModel.onCountryPayloadsSelectorViewShown()
            }
        }

        regionDropdown.apply {
            onBeforePayloadsSelectorViewShown = {
                viewModel.onRegionDropDownClicked()
                hideKeyboard()
            }
            onPayloadsSelectorViewShown = {
                viewModel.onRegionPayloadsSelectorViewShown()
            }
        }
        // Each text field writes its raw text into the matching view model property on every
        // change. The region text field writes the same viewModel.region that the region dropdown
        // sets.
        firstNameTextEntryField.onTextChanged {
            viewModel.firstName = it
        }
        lastNameTextEntryField.onTextChanged {
            viewModel.lastName = it
        }
        streetAddressTextEntryField.onTextChanged {
            viewModel.streetAddress = it
        }
        street2AddressTextEntryField.onTextChanged {
            viewModel.street2Address = it
        }
        cityTextEntryField.onTextChanged {
            viewModel.city = it
        }
        regionTextEntryField.onTextChanged {
            viewModel.region = it
        }
        zipCodeEntryField.onTextChanged {
            viewModel.zipCode = it
        }
        phoneNumberTextEntryField.onTextChanged {
            viewModel.phoneNumber = it
        }
        // The checkbox state is read when the button is clicked. The view model calls the action
        // with a URI, and uri!! throws if that URI is null.
        saveButton.onClick {
            viewModel.onSaveButtonClicked(
                defaultAddressCheckbox.isChecked(),
                action = { uri, addressEntryModel -> launchAddressVerificationFragment(uri!!, addressEntryModel) }
            )
        }
        cancelButton.onClick {
            viewModel.onCancelButtonClicked()
        }
    }

    /**
     * View.setAutofillHints exists only from API 26 (O), so older devices get no hints. The zip
     * code literal is the same string as the platform's postal-code hint constant.
     */
    private fun setAutofillHints() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            firstNameTextEntryField.editText()
                .setAutofillHints(HintConstants.AUTOFILL_HINT_PERSON_NAME_GIVEN)
            lastNameTextEntryField.editText()
                .setAutofillHints(HintConstants.AUTOFILL_HINT_PERSON_NAME_FAMILY)
            streetAddressTextEntryField.editText()
                .setAutofillHints(HintConstants.AUTOFILL_HINT_POSTAL_ADDRESS_STREET_ADDRESS)
            street2AddressTextEntryField.editText()
                .setAutofillHints(HintConstants.AUTOFILL_HINT_POSTAL_ADDRESS_EXTENDED_ADDRESS)
            cityTextEntryField.editText()
                .setAutofillHints(HintConstants.AUTOFILL_HINT_POSTAL_ADDRESS_LOCALITY)
            zipCodeEntryField.editText()
                .setAutofillHints("postalCode")
            phoneNumberTextEntryField.editText()
                .setAutofillHints(HintConstants.AUTOFILL_HINT_PHONE_NUMBER)
        }
    }

    /**
     * The previous payload is ignored, and a cleared selection (a null payload) is reported as the
     * empty id "".
     */
    private val countryDropDownPayloadChangeListener =
        { newPayload: DropdownModel.PayloadModel?, _: DropdownModel.PayloadModel? ->
            viewModel.onCountryChanged(newPayload?.id ?: "")
        }
    private val regionDropDownPayloadChangeListener =
        { newPayload: DropdownModel.PayloadModel?, _: DropdownModel.PayloadModel? ->
            viewModel.onRegionChanged(newPayload?.id ?: "")
        }

    /**
     * The change listener is detached while setData runs, so any selection that setData itself
     * makes is not reported to onCountryChanged as a user choice.
     */
    private fun setDataToCountryDropDown(model: DropdownModel) {
        countryDropDown.onSelectedPayloadChangedListener = null
        countryDropDown.setData(model, bottomSheetCoordinator)
        countryDropDown.onSelectedPayloadChangedListener = countryDropDownPayloadChangeListener
    }

    /**
     * Because the listener is detached, viewModel.region is set directly from the preselected
     * payload. For example, a selected payload with id "CA" sets region to "CA", and no selection
     * sets it to "".
     */
    private fun setDataToRegionDropDown(model: DropdownModel) {
        regionDropdown.visibility = View.VISIBLE
        regionTextEntryField.visibility = View.GONE
        regionDropdown.onSelectedPayloadChangedListener = null
        viewModel.region = model.button.selectedPayload?.id ?: ""
        regionDropdown.setData(model, bottomSheetCoordinator)
        regionDropdown.onSelectedPayloadChangedListener = regionDropDownPayloadChangeListener
    }

    /**
     * isCountryError only decides whether the positive button calls the view model. Either way,
     * the button closes the dialog.
     */
    private fun showErrorDialog(message: String, isCountryError: Boolean) {
        with(AlertDialog.Builder(context)) {
            setTitle(context.getString(R.string.general_dialog_error_title))
            setMessage(message)
            setPositiveButton(context.getString(R.string.general_dialog_error_button_text)) { _, _ ->
                if (isCountryError) {
                    viewModel.onErrorDialogButtonClicked()
                }
            }
            show()
        }
    }

    /**
     * Throws if the hosting activity is not a MainActivity. The fragment is found by the tag
     * "AddressVerificationFragment", and that same string is used as its back stack entry name.
     */
    internal fun launchAddressVerificationFragment(
        navigationUri: Uri,
        addressEntryModel: AddressEntryFormV1ViewState
    ) {
        (activity as MainActivity).run {
            val fragmentManager = fragmentManagerForSectionsNavigation
            val addressVerificationFragment =
                fragmentManager.findFragmentByTag("AddressVerificationFragment") as? AddressVerificationFragment

            // If no fragment is found, a new one replaces the sections container and is added to
            // the back stack so that Back returns to this form.
            if (addressVerificationFragment == null) {
                fragmentManager.beginTransaction().apply {
                    val newFragment = AddressVerificationFragment.newInstance(
                        navigationUri,
                        addressEntryModel
                    )
                    replace(
                        fragmentContentIdForSectionsNavigation,
                        ErrorHelper.checkForNull(newFragment),
                        "AddressVerificationFragment"
                    )
                    addToBackStack("AddressVerificationFragment")
                    commit()
                }
            } else {
                // With flags 0, popBackStack pops every entry above the named one and leaves the
                // verification fragment on top. The existing fragment is then given the new model
                // instead of being recreated.
                fragmentManager.popBackStack("AddressVerificationFragment", 0)
                addressVerificationFragment.setNewData(addressEntryModel)
            }
        }
    }

    /**
     * Clears focus before hiding the keyboard, using the parent's window token. The parent must be
     * a View at this point.
     */
    private fun hideKeyboard() {
        SafetyHelper.tryCatch {
            val view = activity.currentFocus
            view?.clearFocus()
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow((this@AddressEntryFormFrameV1View.parent as View).windowToken, 0)
        }
    }
}
