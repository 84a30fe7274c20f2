/*
 * Shows a form for entering a payment card and a billing address, and keeps it in step with
 * PaymentEntryFormV1ViewModel in both directions. onFinishInflate binds the child views and
 * setListeners attaches watchers, so every keystroke or selection is copied into view model fields
 * and validity flags. Once a lifecycle owner is attached, LiveData observers push form models back
 * into the children, switch the billing-address and region widgets, disable card fields, enable
 * saving and show error dialogs. Views must be bound before the observers run, because both paths
 * dereference the lateinit fields. Window attach and detach swap the activity's soft input mode
 * and restore it.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dortatia.android.R
import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.TextEntryFieldView
import com.dortatia.android.design.components.button.ButtonModel
import com.dortatia.android.design.components.button.ButtonView
import com.dortatia.android.design.components.dropdown.DropdownModel
import com.dortatia.android.design.components.dropdown.DropdownView
import com.dortatia.android.design.components.radiooptions.RadioGroupView
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.PaymentEntryFormFrameV1Model
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.CardAdditionStatus
import com.dortatia.android.sections.viewModel.PaymentEntryFormV1ViewModel
import com.dortatia.android.sections.viewModel.PaymentEntryFormV1ViewState
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.DeviceHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.bottomsheet.BottomSheetCoordinator
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Section view for PaymentEntryFormFrameV1Model. It can only be built with a context that is an
 * AppCompatActivity, because the activity field casts it during construction.
 */
class PaymentEntryFormFrameV1View @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : SectionView<PaymentEntryFormFrameV1Model, PaymentEntryFormV1ViewModel, PaymentEntryFormV1ViewState>(context, attributeSet) {

    /**
     * Unchecked cast. Inflating this view with any other context, such as a ContextWrapper, throws
     * ClassCastException while the view is being constructed.
     */
    private val activity = context as AppCompatActivity
    /**
     * Created once per view and shared by the country and region dropdowns through
     * setDropdownView. The tablet flag is read only at construction.
     */
    private val bottomSheetCoordinator = BottomSheetCoordinator(activity, activity.supportFragmentManager, DeviceHelper.INSTANCE.isTablet())
    /**
     * Holds the window's soft input mode from onAttachedToWindow so onDetachedFromWindow can put
     * it back. It stays 0 until the first attach.
     */
    private var originalSoftInputMode = 0

    /**
     * Never assigned in this class. Every listener and observer reads it, so any of them firing
     * before it is set throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: PaymentEntryFormV1ViewModel

    /**
     * These children are bound only in onFinishInflate, and only outside edit mode. In the layout
     * editor they stay unset and no listeners are attached.
     */
    private lateinit var cancelButton: ButtonView
    private lateinit var phoneNumberTextEntryField: TextEntryFieldView
    private lateinit var addressPostalCodeTextEntryField: TextEntryFieldView
    private lateinit var addressCityTextEntryField: TextEntryFieldView
    private lateinit var addressLineTwoTextEntryField: TextEntryFieldView
    private lateinit var addressLineOneTextEntryField: TextEntryFieldView
    private lateinit var lastNameTextEntryField: TextEntryFieldView
    private lateinit var firstNameTextEntryField: TextEntryFieldView
    private lateinit var countryDropdownView: DropdownView
    private lateinit var billingAddressTitleSpan: HtmlTextView
    /**
     * The region is entered with either this text field or the dropdown below. Each form update
     * shows at most the one it names, and only the visible one may write viewModel.state.
     */
    private lateinit var regionTextEntryField: TextEntryFieldView
    private lateinit var regionDropdownView: DropdownView
    private lateinit var saveButton: ButtonView
    private lateinit var billingRadioGroup: RadioGroupView
    private lateinit var cardExpirationTextEntryField: TextEntryFieldView
    private lateinit var titleSpan: HtmlTextView
    private lateinit var requiredFieldsSpan: HtmlTextView
    private lateinit var cardNumberTextEntryField: TextEntryFieldView
    private lateinit var cardCvvTextEntryField: TextEntryFieldView
    /**
     * Two sources drive this container's visibility: the branches of the formUILiveData observer
     * and the isNewAddress observer. The last one to run wins.
     */
    private lateinit var addressLinearLayout: LinearLayout


    override fun onFinishInflate() {
        super.onFinishInflate()
        // The injection and all lookups share one tryCatch block. If a lookup fails, setListeners
        // is not reached and later fields stay uninitialized.
        SafetyHelper.tryCatch {
            if (!isInEditMode) {
                // The component is resolved from ContextHelper's activity context, not from this
                // view's own context.
                val diComponent = Injector.getActivityComponent(ContextHelper.I.activityContext)
                diComponent.inject(this)
                titleSpan = findViewById(R.id.payment_entry_title_span)
                requiredFieldsSpan = findViewById(R.id.payment_entry_required_span)
                cardNumberTextEntryField = findViewById(R.id.payment_entry_card_number)
                cardExpirationTextEntryField = findViewById(R.id.payment_entry_card_expiration)
                cardCvvTextEntryField = findViewById(R.id.payment_entry_card_cvv)
                billingRadioGroup = findViewById(R.id.payment_entry_billing_group)
                billingAddressTitleSpan = findViewById(R.id.payment_entry_billing_title_span)
                addressLinearLayout = findViewById(R.id.payment_entry_address_ll)
                countryDropdownView = findViewById(R.id.payment_entry_country_dropdown)
                firstNameTextEntryField = findViewById(R.id.payment_entry_card_first_name)
                lastNameTextEntryField = findViewById(R.id.payment_entry_card_last_name)
                addressLineOneTextEntryField = findViewById(R.id.payment_entry_card_address_line_1)
                addressLineTwoTextEntryField = findViewById(R.id.payment_entry_card_address_line_2)
                addressCityTextEntryField = findViewById(R.id.payment_entry_card_address_city)
                regionDropdownView = findViewById(R.id.payment_entry_state_dropdown)
                regionTextEntryField = findViewById(R.id.payment_entry_state_txt)
                addressPostalCodeTextEntryField = findViewById(R.id.payment_entry_card_address_postal_code)
                phoneNumberTextEntryField = findViewById(R.id.payment_entry_card_phone_number)
                saveButton = findViewById(R.id.payment_entry_save_button)
                cancelButton = findViewById(R.id.payment_entry_cancel_button)
                // Must run after every lookup above, because it dereferences each bound child.
                setListeners()
            }
        }
    }

    /**
     * Each TextWatcher below fires in onTextChanged, so it runs on every keystroke and also when
     * setData or clear() changes the text in code. Each one stores the text first and then the
     * field's own validate() result.
     */
    private fun setListeners() {
        setOnErrorViewClickListener {
            SafetyHelper.tryCatch {
                // Retrying from the error view repeats the section's navigation with its
                // navigationUri and NO_POSITION, then switches back to content right away.
                viewModel.sectionLiveData.value?.onFragmentInteraction(viewModel.sectionLiveData.value?.navigationUri, SectionsHelper.NO_POSITION)
                showContent()
            }
        }

        cardNumberTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is treated as empty text, so the view model field becomes ""
                // rather than null.
                val text = charSequence?.toString() ?: ""

                viewModel.cardNumber = text
                viewModel.isCardNumberValid = cardNumberTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // The view model echoes this through isDortatiaCardLiveData, whose observer clears and
        // disables expiration and CVV.
        cardNumberTextEntryField.onDortatiaCardSelectedListener = { isDortatiaCard -> viewModel.setIsDortatiaCard(isDortatiaCard) }

        cardExpirationTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.cardExpiration = text
                viewModel.isCardExpirationValid = cardExpirationTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        cardCvvTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.cardCvv = text
                viewModel.isCardCVVValid = cardCvvTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Only the payload id is stored here, and a cleared selection stores "". The view model is
        // told about user choices separately, through onNewPayloadSelectedByUser.
        countryDropdownView.onSelectedPayloadChangedListener = { model, _ ->
            val id = model?.id ?: ""
            viewModel.country = id
        }

        countryDropdownView.onNewPayloadSelectedByUser = {
            viewModel.onCountrySelected()
        }

        regionDropdownView.onSelectedPayloadChangedListener = { model, _ ->
            if (regionDropdownView.visibility == View.VISIBLE) {
                // This stores the displayed text, not the id, unlike the country listener, which
                // stores the id.
                val text = model?.text?.text ?: ""
                viewModel.state = text
                viewModel.isStateValid = regionDropdownView.validate()
            }
        }

        regionDropdownView.onNewPayloadSelectedByUser = {
            viewModel.onRegionSelected()
        }

        regionTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the dropdown's guard. Edits to a hidden region text field leave state
                // and isStateValid untouched.
                if (regionTextEntryField.visibility == View.VISIBLE) {
                    val text = charSequence?.toString() ?: ""
                    viewModel.state = text
                    viewModel.isStateValid = regionTextEntryField.validate()
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        firstNameTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.firstName = text
                viewModel.isFirstNameValid = firstNameTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        lastNameTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.lastName = text
                viewModel.isLastNameValid = lastNameTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        addressLineOneTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.addressLineOne = text
                viewModel.isAddressLineOneNameValid = addressLineOneTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        addressLineTwoTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                // Only the value is stored. No validity flag is updated for address line two.
                viewModel.addressLineTwo = text
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        addressCityTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.addressCity = text

                viewModel.isCityValid = addressCityTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        addressPostalCodeTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.addressPostalCode = text
                viewModel.isPostalCodeValid = addressPostalCodeTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        phoneNumberTextEntryField.editText().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence?.toString() ?: ""

                viewModel.phoneNumber = text

                viewModel.isPhoneNumberValid = phoneNumberTextEntryField.validate()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        saveButton.onClick {
            // Progress is shown before the view model is asked to save. In this class, only
            // showPaymentErrorAlertDialog and the error-view retry call showContent again.
            showProgress()
            viewModel.onSaveButtonClicked()
        }

        cancelButton.onClick {
            viewModel.onCancelButtonClicked()
        }

        // The view model is notified twice for each dropdown: before its selector opens and after
        // it has been shown.
        countryDropdownView.onBeforePayloadsSelectorViewShown = {
            viewModel.onCountryDropDownClicked()
        }

        countryDropdownView.onPayloadsSelectorViewShown = {
            viewModel.onCountryPayloadsSelectorViewShown()
        }

        regionDropdownView.onBeforePayloadsSelectorViewShown = {
            viewModel.onRegionDropDownClicked()
        }

        regionDropdownView.onPayloadsSelectorViewShown = {
            viewModel.onRegionPayloadsSelectorViewShown()
        }

        // This only records the chosen option id. Showing or hiding the address fields happens
        // through the isNewAddress observer.
        billingRadioGroup.setOnOptionIdChangedListener { checkedRadioButtonId ->
            viewModel.selectedAddressOptionId = checkedRadioButtonId
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SafetyHelper.tryCatch {
            // The current mode is captured before it is overwritten, so detaching can restore it.
            // ADJUST_RESIZE makes the window resize when the keyboard opens.
            originalSoftInputMode = activity.window.attributes.softInputMode
            activity.window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onDetachedFromWindow() {
        SafetyHelper.tryCatch {
            // The mode is restored first, then the keyboard is hidden, and only then is super
            // called. hideKeyboard needs parent, so it must run before detaching completes.
            activity.window.setSoftInputMode(originalSoftInputMode)
        }
        hideKeyboard()
        super.onDetachedFromWindow()
    }

    override fun onLifecycleOwnerAttached() {
        SafetyHelper.tryCatch {
            // Autofill hints and the focus chain are applied once per owner attach, before any
            // observer delivers data.
            setAutofillHints()
            setNextFocusForwardIds()

            // Each emission rebinds every child. A setData call that changes text fires the
            // TextWatchers above, which write back into the view model. The validate() call at the
            // end then recomputes the overall state after all of those writes.
            viewModel.formUILiveData.observe(this) {
                SafetyHelper.tryCatch {
                    titleSpan.setHtmlFromString(it.titleSpan)

                    requiredFieldsSpan.setHtmlFromString(it.requirementsSpan)
                    setTextEntry(cardNumberTextEntryField, it.cardNumber)
                    setTextEntry(cardExpirationTextEntryField, it.cardExpiration)
                    setTextEntry(cardCvvTextEntryField, it.cardCvv)
                    setTextEntry(firstNameTextEntryField, it.firstName)
                    setTextEntry(lastNameTextEntryField, it.lastName)
                    setTextEntry(addressLineOneTextEntryField, it.address)
                    setTextEntry(addressLineTwoTextEntryField, it.apartment)
                    setTextEntry(addressCityTextEntryField, it.city)
                    setTextEntry(addressPostalCodeTextEntryField, it.zipCode)
                    setTextEntry(phoneNumberTextEntryField, it.phoneNumber)

                    // Exactly one branch runs. A radio group takes priority over a title span, and
                    // if neither is present the whole billing section is hidden.
                    when {
                        // This branch leaves addressLinearLayout untouched, so whether the address
                        // fields show depends on the isNewAddress observer.
                        it.billingAddressGroup != null -> {
                            setAddressRadioGroup(billingRadioGroup, it.billingAddressGroup!!)
                            billingRadioGroup.visibility = View.VISIBLE
                            billingAddressTitleSpan.visibility = View.GONE
                        }
                        // A title span without a radio group means the address fields are always
                        // shown.
                        it.billingAddressTitleSpan != null -> {
                            billingAddressTitleSpan.setHtmlFromString(it.billingAddressTitleSpan)
                            billingRadioGroup.visibility = View.GONE
                            billingAddressTitleSpan.visibility = View.VISIBLE
                            addressLinearLayout.visibility = View.VISIBLE
                        }
                        else -> {
                            billingRadioGroup.visibility = View.GONE
                            billingAddressTitleSpan.visibility = View.GONE
                            addressLinearLayout.visibility = View.GONE
                        }
                    }

                    setDropdownView(countryDropdownView, it.countryDropdown)
                    // The two checks are independent. If both models are present, the text field
                    // ends up visible because its block runs second. If neither is present, both
                    // widgets keep their visibility from the previous emission.
                    if (it.regionDropDown != null) {
                        regionTextEntryField.visibility = View.GONE
                        regionDropdownView.visibility = View.VISIBLE
                        setDropdownView(regionDropdownView, it.regionDropDown!!)
                        // The dropdown's validity is taken straight from the newly bound widget.
                        // The text field branch has no such line and relies on its TextWatcher
                        // firing when setData changes the text.
                        viewModel.isStateValid = regionDropdownView.validate()
                    }
                    if (it.regionTextField != null) {
                        regionDropdownView.visibility = View.GONE
                        // Visibility is set before setTextEntry so that the TextWatcher's VISIBLE
                        // guard passes if setData changes the text.
                        regionTextEntryField.visibility = View.VISIBLE
                        setTextEntry(regionTextEntryField, it.regionTextField!!)
                    }
                    setButtonView(it.saveButton, saveButton)
                    setButtonView(it.cancelButton, cancelButton)

                    viewModel.validate()
                }
            }

            viewModel.statusLiveData.observe(this) {
                // Only errors are acted on here. Other CardAdditionStatus values leave the view
                // unchanged.
                if (it is CardAdditionStatus.Error) {
                    showPaymentErrorAlertDialog(it.errorMsg)
                }
            }

            viewModel.isNewAddress.observe(this) { isNewAddress ->
                SafetyHelper.tryCatch {
                    updateAddressVisibility(isNewAddress)
                }
            }

            viewModel.isDortatiaCardLiveData.observe(this) { isDortatiaCard ->
                if (isDortatiaCard) {
                    // Clearing and disabling the expiration and CVV fields happens here, in
                    // response to the view model, not directly in the card number callback.
                    disableFields()
                } else {
                    enableFields()
                }
            }

            viewModel.isSaveButtonEnabledLiveData.observe(this) { isSaveButtonEnabled ->
                saveButton.isButtonEnabled = isSaveButtonEnabled
            }
        }
    }

    private fun updateAddressVisibility(isNewAddress: Boolean) {
        // Clearing comes before showing, so a new address always starts blank. Each clear fires
        // its TextWatcher, which pushes "" and a fresh validity flag into the view model.
        if (isNewAddress) {
            clearAddressEditTexts()
            addressLinearLayout.visibility = View.VISIBLE
        } else {
            addressLinearLayout.visibility = View.GONE
        }
    }

    private fun disableFields() {
        // The text is cleared while the field is still enabled, so the watchers set cardCvv and
        // cardExpiration to "" before input is blocked.
        cardCvvTextEntryField.editText().text?.clear()
        cardCvvTextEntryField.setEnabledOrDisabled(false)
        cardExpirationTextEntryField.editText().text?.clear()
        cardExpirationTextEntryField.setEnabledOrDisabled(false)
    }

    private fun enableFields() {
        // Only the enabled state is restored. Text cleared by disableFields does not come back.
        cardCvvTextEntryField.setEnabledOrDisabled(true)
        cardExpirationTextEntryField.setEnabledOrDisabled(true)
    }

    private fun showPaymentErrorAlertDialog(errorMsg: String?) {
        // A null message shows no dialog and skips showContent, so any progress started by the
        // save button stays visible.
        errorMsg?.let {
            SafetyHelper.tryCatch {
                val title = context.getString(R.string.error_generic_alert_title)
                val builder = AlertDialog.Builder(activity)

                builder.setTitle(title)

                builder.setMessage(errorMsg)

                // The close button only dismisses the dialog and sends nothing to the view model.
                builder.setNegativeButton(R.string.order_actions_close) { dialog, _ ->
                    dialog?.dismiss()
                }

                builder.show()

                // Runs right after the dialog appears, replacing the progress shown by the save
                // click with the form content.
                showContent()
            }
        }
    }

    private fun setTextEntry(textEntryField: TextEntryFieldView, textEntryModel: TextEntryFieldModel) {
        textEntryField.setData(textEntryModel)
    }

    private fun setDropdownView(dropdownView: DropdownView, dropdownModel: DropdownModel) {
        dropdownView.setData(dropdownModel, bottomSheetCoordinator)
    }

    private fun setAddressRadioGroup(radioGroupView: RadioGroupView, radioGroupModel: RadioGroupModel) {
        // Existing children are removed first, so each formUILiveData emission starts from an
        // empty group.
        radioGroupView.removeAllViews()
        radioGroupView.setData(radioGroupModel)
    }

    private fun setButtonView(buttonModel: ButtonModel, buttonView: ButtonView) {
        buttonView.setData(buttonModel)
    }

    private fun setAutofillHints() {
        // setAutofillHints exists only from API 26 (O). Older devices get no hints. The names,
        // address lines, locality and phone use literal hint strings rather than View constants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cardNumberTextEntryField.editText().setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER)
            cardCvvTextEntryField.editText().setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE)
            cardExpirationTextEntryField.editText().setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE)
            firstNameTextEntryField.editText().setAutofillHints("personGivenName")
            lastNameTextEntryField.editText().setAutofillHints("personFamilyName")
            addressLineOneTextEntryField.editText().setAutofillHints("streetAddress")
            addressLineTwoTextEntryField.editText().setAutofillHints("extendedAddress")
            addressCityTextEntryField.editText().setAutofillHints("addressLocality")
            addressPostalCodeTextEntryField.editText().setAutofillHints(View.AUTOFILL_HINT_POSTAL_CODE)
            phoneNumberTextEntryField.editText().setAutofillHints("phoneNumber")
        }
    }

    private fun setNextFocusForwardIds() {
        // The card chain runs from number down to expiration, then right to CVV. The billing chain
        // runs from first name down to phone number. CVV and phone get no next target or IME
        // action here.
        cardNumberTextEntryField.editText().nextFocusDownId = cardExpirationTextEntryField.editText().id
        cardNumberTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
        cardExpirationTextEntryField.editText().nextFocusRightId = cardCvvTextEntryField.editText().id
        cardExpirationTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
        firstNameTextEntryField.editText().nextFocusDownId = lastNameTextEntryField.editText().id
        firstNameTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
        lastNameTextEntryField.editText().nextFocusDownId = addressLineOneTextEntryField.editText().id
        lastNameTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
        addressLineOneTextEntryField.editText().nextFocusDownId = addressLineTwoTextEntryField.editText().id
        addressLineOneTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
        addressLineTwoTextEntryField.editText().nextFocusDownId = addressCityTextEntryField.editText().id
        addressLineTwoTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
        addressCityTextEntryField.editText().nextFocusDownId = addressPostalCodeTextEntryField.editText().id
        addressCityTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
        addressPostalCodeTextEntryField.editText().nextFocusDownId = phoneNumberTextEntryField.editText().id
        addressPostalCodeTextEntryField.editText().imeOptions = EditorInfo.IME_ACTION_NEXT
    }

    private fun clearAddressEditTexts() {
        // Each clear fires its TextWatcher, so the matching view model fields become "" and their
        // validity flags are recomputed. The region dropdown is reset instead of cleared.
        firstNameTextEntryField.editText().text?.clear()
        lastNameTextEntryField.editText().text?.clear()
        addressLineOneTextEntryField.editText().text?.clear()
        addressLineTwoTextEntryField.editText().text?.clear()
        addressCityTextEntryField.editText().text?.clear()
        addressPostalCodeTextEntryField.editText().text?.clear()
        phoneNumberTextEntryField.editText().text?.clear()
        regionTextEntryField.editText().text?.clear()
        regionDropdownView.reset()
    }

    private fun hideKeyboard() {
        SafetyHelper.tryCatch {
            // Focus is cleared before hiding the keyboard. The cast of parent to View throws if
            // there is no parent, and that throw happens inside tryCatch.
            activity.currentFocus?.clearFocus()
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow((parent as View).windowToken, 0)
        }
    }
}
