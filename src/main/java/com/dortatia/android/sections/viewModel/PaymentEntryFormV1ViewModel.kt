/*
 * Runs the payment card entry form. setSection turns the server-described frame into a
 * PaymentEntryFormUIModel posted on formUILiveData. The screen then writes typed text into
 * properties backed by the immutable viewState and sets one validity flag per field. Any change to
 * a flag, the card type or the address choice reruns validate, which asks the validator to combine
 * card validity, whether the new-address option is chosen and address-field validity, and
 * publishes the answer as the save button's enabled state. On save, the interactor gets the view
 * state, cart id and a listener, and the outcome arrives on statusLiveData.
 */
package com.dortatia.android.sections.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.design.components.dropdown.converters.DropdownDTOToModelConverter
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.android.interactor.PaymentEntryFormV1Interactor
import com.dortatia.android.sections.PaymentEntryFormAnalytics
import com.dortatia.android.sections.PaymentEntryFormV1Validator
import com.dortatia.android.sections.SectionsHelper.NO_POSITION
import com.dortatia.android.sections.model.frame.PaymentEntryFormFrameV1Model
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.sections.util.Address
import com.dortatia.android.sections.util.AddressWrapper
import com.dortatia.android.sections.util.DrillInV1ViewUriManager
import com.dortatia.android.util.SafetyHelper.tryCatch
import com.dortatia.android.util.UriHelper
import kotlin.properties.Delegates

// Boolean property starting at false that calls onChange after every assignment
private fun observable(onChange: () -> Unit) = Delegates.observable(false) { _ , _ , _ -> onChange() }

/**
 * Searches the options of every subgroup for the id, so a match in any subgroup counts; a null
 * group, or one with null subgroups, gives false.
 */
internal fun RadioGroupModel?.contains(id: String) = this?.subgroups?.any { it.options.any { option -> option.optionId == id } } ?: false

class PaymentEntryFormV1ViewModel(
    private val dropdownDTOConverter: DropdownDTOToModelConverter,
    private val radioGroupDTOToModelConverter: RadioGroupDTOToModelConverter,
    private val buttonDTOConverter: ButtonDTOWrapperToModelConverter,
    private val analytics: PaymentEntryFormAnalytics,
    private val validator: PaymentEntryFormV1Validator,
    private val interactor: PaymentEntryFormV1Interactor
) : SectionViewModel<PaymentEntryFormFrameV1Model, PaymentEntryFormV1ViewState>(PaymentEntryFormV1ViewState()) {

    /**
     * Read from the cart_id query parameter of the navigation URI in setSection, and null when
     * that parameter is absent; passed to the interactor, to the success analytics and appended to
     * the cancel URI.
     */
    private var buyNowCartId: String? = null
    /**
     * The first entry of the frame's address list; the saved-address option copies it into the
     * view state and sends it with the card.
     */
    private var defaultAddress: AddressWrapper? = null
    /**
     * Lets the first assignment of selectedAddressOptionId, made while the section loads, skip the
     * saved/new address analytics; later assignments are treated as user choices.
     */
    private var isInitialLoad = true

    private val _isNewAddress = MutableLiveData<Boolean>()
    private val _isSaveButtonEnabledLiveData = MutableLiveData<Boolean>()
    private val _isDortatiaCardLiveData = MutableLiveData<Boolean>()

    val isSaveButtonEnabledLiveData: LiveData<Boolean> = _isSaveButtonEnabledLiveData
    val isDortatiaCardLiveData: LiveData<Boolean> = _isDortatiaCardLiveData
    val isNewAddress: LiveData<Boolean> = _isNewAddress

    /**
     * Receives the outcome that the card-added listener reports after the interactor finishes.
     */
    val statusLiveData = MutableLiveData<CardAdditionStatus>()
    val formUILiveData = MutableLiveData<PaymentEntryFormUIModel>()

    /**
     * Setting this publishes whether the new-address option is chosen, fills the view state from
     * the default address when it is not, logs the choice unless this is the first assignment, and
     * then revalidates the form.
     */
    var selectedAddressOptionId: String? = null
        set(value) {
            field = value

            _isNewAddress.value = isNewAddressOptionSelected()

            if (!isNewAddressOptionSelected())
                setDefaultAddressInViewState()

            if (!isInitialLoad) {
                if (!isNewAddressOptionSelected())
                    analytics.logChooseSavedAddress()
                else
                    analytics.logChooseNewAddress()
            } else isInitialLoad = false

            validate()
        }

    /**
     * Delegates.observable calls the handler on every assignment, even when the value does not
     * change, so each field's validity report triggers a full revalidation.
     */
    var isCardCVVValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isCardExpirationValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isCardNumberValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isStateValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isFirstNameValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isLastNameValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isAddressLineOneNameValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isCityValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isPostalCodeValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }
    var isPhoneNumberValid: Boolean by Delegates.observable(false) { _, _, _ -> validate() }

    /**
     * Passed to both interactor calls; on success it logs the action and forwards it to the
     * section's fragment callback.
     */
    private val cardAddedListener: (Boolean, String?) -> Unit = { isSuccessful, errorMsg ->
        tryCatch {
            if (isSuccessful) {
                val action = analytics.logAddPaymentMethodSuccessUserAction(buyNowCartId)
                sectionLiveData.value?.onFragmentInteraction(action, NO_POSITION)
            }
            statusLiveData.value = CardAdditionStatus.Error(errorMsg)
        }
    }

    /**
     * Compares against the literal id used by setSection as the fallback selection when the radio
     * group supplies none.
     */
    private fun isNewAddressOptionSelected() : Boolean {
        return (selectedAddressOptionId == "new_billing_address")
    }

    /**
     * Each of these setters replaces viewState with a copy that differs only in its own field, so
     * the entered values live in the view state and survive setSection rebuilding the form.
     */
    var cardNumber: String
        get() = viewState.cardNumber
        set(value) {
            viewState = viewState.copy(cardNumber = value)
        }

    var cardExpiration: String?
        get() = viewState.cardExpiration
        set(value) {
            viewState = viewState.copy(cardExpiration = value)
        }

    var cardCvv: String?
        get() = viewState.cardCvv
        set(value) {
            viewState = viewState.copy(cardCvv = value)
        }

    var country: String
        get() = viewState.country
        set(value) {
            viewState = viewState.copy(country = value)
        }

    var firstName: String
        get() = viewState.firstName
        set(value) {
            viewState = viewState.copy(firstName = value)
        }

    var lastName: String
        get() = viewState.lastName
        set(value) {
            viewState = viewState.copy(lastName = value)
        }

    var state: String
        get() = viewState.state
        set(value) {
            viewState = viewState.copy(state = value)
        }

    var addressLineOne: String
        get() = viewState.addressLineOne
        set(value) {
            viewState = viewState.copy(addressLineOne = value)
        }

    var addressLineTwo: String
        get() = viewState.addressLineTwo
        set(value) {
            viewState = viewState.copy(addressLineTwo = value)
        }

    var addressCity: String
        get() = viewState.addressCity
        set(value) {
            viewState = viewState.copy(addressCity = value)
        }

    var addressPostalCode: String
        get() = viewState.addressPostalCode
        set(value) {
            viewState = viewState.copy(addressPostalCode = value)
        }

    var phoneNumber: String
        get() = viewState.phoneNumber
        set(value) {
            viewState = viewState.copy(phoneNumber = value)
        }

    /**
     * The card flag is stored in live data first because checkIfCardIsValid reads it back from
     * there, defaulting to false while unset.
     */
    fun setIsDortatiaCard(dortatiaCard: Boolean){
        _isDortatiaCardLiveData.value = dortatiaCard
        validate()
    }

    /**
     * Runs after every validity change and address choice, so the save button's state always
     * reflects the latest flags.
     */
    fun validate(){
        _isSaveButtonEnabledLiveData.value = validator.checkIfFormValid(
            checkIfCardIsValid(),
            isNewAddressOptionSelected(),
            checkIfNewAddressIsValid()
        )
    }

    /**
     * Adds format checks on top of the field flags. A CVV of "123" passes but "12a" fails because
     * toIntOrNull returns null for it. An expiration of "0427" passes, while "04/27" fails its
     * numeric check and "427" fails the length check; a null expiration makes the let return null,
     * which is not true.
     */
    private fun checkIfCardIsValid() : Boolean{
        return validator.checkIfCardIsValid(
            isCardNumberValid,
            isDortatiaCardLiveData.value ?: false,
            isCardCVVValid && (cardCvv?.toIntOrNull() != null),
            (isCardExpirationValid && cardExpiration?.let { it.length == 4 && it.toIntOrNull() != null } == true)
        )
    }

    /**
     * Reports only the field flags; the validator receives the new-address choice separately in
     * validate, alongside this result.
     */
    private fun checkIfNewAddressIsValid() : Boolean{
        return validator.checkIfNewAddressIsValid(
            isFirstNameValid,
            isLastNameValid,
            isAddressLineOneNameValid,
            isCityValid,
            isStateValid,
            isPostalCodeValid,
            isPhoneNumberValid
        )
    }

    /**
     * Rebuilds the whole form model from the frame, filling it with previously entered text when
     * the section carries a view state, and restoring the address selection.
     */
    override fun setSection(section: PaymentEntryFormFrameV1Model) {
        super.setSection(section)
        sectionLiveData.value?.let { model ->
            tryCatch {
                // Gives analytics the page URI, and the frame's page name when it has one, keeping
                // the existing name otherwise.
                analytics.currentPageUri = model.navigationUri
                analytics.pageName = model.pageName ?: analytics.pageName

                buyNowCartId = model.navigationUri?.getQueryParameter("cart_id")

                // Email and currency come only from the frame and are not user-editable, so they
                // are copied straight into the view state.
                viewState = viewState.copy(
                    email = model.email,
                    currency = model.currencyCode
                )

                // Declared var because each may be replaced below by a copy that carries
                // previously entered text.
                var cardNumberModel = TextEntryFieldModel(model.cardNumberTextEntryField)
                var cardExpirationModel = TextEntryFieldModel(model.expirationDateTextEntryField)
                var cardCvvModel = TextEntryFieldModel(model.cvvTextEntryField)
                var firstNameModel = TextEntryFieldModel(model.firstNameTextEntryField)
                var lastNameModel = TextEntryFieldModel(model.lastNameTextEntryField)
                var addressModelOne = TextEntryFieldModel(model.streetAddressTextEntryField)
                var addressModelTwo = TextEntryFieldModel(model.apartmentSuiteTextEntryField)
                var cityModel = TextEntryFieldModel(model.cityTextEntryField)
                var postalCodeModel = TextEntryFieldModel(model.postalCodeTextEntryField)
                var phoneNumberModel = TextEntryFieldModel(model.phoneNumberTextEntryField)

                // The saved-address picker exists only when the frame supplies a radio group;
                // without it the selection falls back to the new-address option below.
                var addressPickerModel = if (model.billingAddressSelectionRadioGroup != null) {
                    radioGroupDTOToModelConverter.convert(model.billingAddressSelectionRadioGroup)
                } else {
                    null
                }

                val countryModel = dropdownDTOConverter.convert(model.countryDropdown)

                // Region input has two nullable forms; each model is built only when the frame
                // provides the matching DTO.
                val stateModel = model.stateDropdown?.let { dropdownDTOConverter.convert(it) }
                val stateTextModel = model.stateTextEntryField?.let { TextEntryFieldModel(it) }

                // refill the fields with the values already entered
                if (section.viewState != null) {
                    // Each refill copies both the outer model and its entry field, overwriting the
                    // frame's default text with the value held in the view state.
                    cardNumberModel = cardNumberModel.copy(entryField = cardNumberModel.entryField.copy(text = cardNumber))
                    cardExpirationModel = cardExpirationModel.copy(entryField = cardExpirationModel.entryField.copy(text = cardExpiration))
                    cardCvvModel = cardCvvModel.copy(entryField = cardCvvModel.entryField.copy(text = cardCvv))

                    firstNameModel = firstNameModel.copy(entryField = firstNameModel.entryField.copy(text = firstName))
                    lastNameModel = lastNameModel.copy(entryField = lastNameModel.entryField.copy(text = lastName))
                    addressModelOne = addressModelOne.copy(entryField = addressModelOne.entryField.copy(text = addressLineOne))
                    addressModelTwo = addressModelTwo.copy(entryField = addressModelTwo.entryField.copy(text = addressLineTwo))
                    cityModel = cityModel.copy(entryField = cityModel.entryField.copy(text = addressCity))
                    postalCodeModel = postalCodeModel.copy(entryField = postalCodeModel.entryField.copy(text = addressPostalCode))
                    phoneNumberModel = phoneNumberModel.copy(entryField = phoneNumberModel.entryField.copy(text = phoneNumber))
                }

                // Keeps the user's earlier choice when the new group still offers it. Otherwise it
                // takes the group's own selection, or the new-address id when there is no group or
                // no selection. For example, with no earlier choice and a group selecting a saved
                // option, that option's id is assigned, which runs the setter's side effects.
                val currentOptionId = selectedAddressOptionId
                if (currentOptionId != null && addressPickerModel.contains(currentOptionId))
                    addressPickerModel = addressPickerModel?.copy(selectedOptionId = selectedAddressOptionId)
                else selectedAddressOptionId = addressPickerModel?.selectedOptionId ?: "new_billing_address"

                // Only the first address is kept; an empty or null list leaves any earlier default
                // in place.
                if (model.addresses.isNullOrEmpty().not()) {
                    defaultAddress = model.addresses[0] as AddressWrapper
                }

                // The save button's enabled flag is seeded from the last validation result, or
                // false if validate has not run yet.
                val formUIModel = PaymentEntryFormUIModel(
                    titleSpan = model.titleSpan,
                    requirementsSpan = model.requiredFieldsTitleSpan,
                    cardNumber = cardNumberModel,
                    cardExpiration = cardExpirationModel,
                    cardCvv = cardCvvModel,
                    billingAddressGroup = addressPickerModel,
                    billingAddressTitleSpan = model.billingAddressTitleSpan,
                    countryDropdown = countryModel,
                    firstName = firstNameModel,
                    lastName = lastNameModel,
                    address = addressModelOne,
                    apartment = addressModelTwo,
                    city = cityModel,
                    regionDropDown = stateModel,
                    regionTextField = stateTextModel,
                    zipCode = postalCodeModel,
                    phoneNumber = phoneNumberModel,
                    saveButton = buttonDTOConverter.convert(model.saveButton).button.copy(isEnabled = isSaveButtonEnabledLiveData.value ?: false),
                    cancelButton = buttonDTOConverter.convert(model.cancelButton).button
                )

                formUILiveData.value = formUIModel
            }
        }
    }

    /**
     * Copies every part of the address into the view state through the property setters, so each
     * line creates a new view state copy. Missing optional parts become empty strings, and a null
     * address changes nothing.
     */
    private fun setAddressInViewState(address: Address?){
        address?.let { it ->
            country = it.country
            firstName = it.firstName
            lastName = it.lastName
            state = it.region ?: ""
            addressLineOne = it.street_1
            addressLineTwo = it.street_2 ?: ""
            addressCity = it.city
            addressPostalCode = it.postalCode ?: ""
            phoneNumber = it.telephone ?: ""
        }
    }

    /**
     * Logs the tap, then sends the card either with the saved default address or with the address
     * typed into the view state, depending on the radio choice.
     */
    fun onSaveButtonClicked() {
        analytics.logAddPaymentMethodUserAction()

        if (!isNewAddressOptionSelected()) {
            // With the saved-address option chosen but no default address, nothing is sent to the
            // interactor.
            defaultAddress?.let { safeDefaultAddress ->
                tryCatch {
                    interactor.addNewCardWithSelectedAddress(
                        safeDefaultAddress.address,
                        viewState,
                        buyNowCartId,
                        model,
                        cardAddedListener
                    )
                }
            }
        } else {
            tryCatch {
                interactor.addNewCard(viewState, buyNowCartId, model, cardAddedListener)
            }
        }
    }

    /**
     * When a buy-now cart id is present, appends it to the cancel button's protocol URI as
     * cart_id. It then turns the URI into a navigation URI, logs it and forwards the resulting
     * action to the fragment. Nothing happens when the button has no URI.
     */
    fun onCancelButtonClicked() {
        tryCatch {
            model?.cancelButton?.protocolUri?.let { uri ->
                var protocolUri = uri
                buyNowCartId?.let { cartId ->
                    protocolUri = UriHelper.AnalyticsNew.addQueryParamToExistingUri(protocolUri, "cart_id", cartId).toString()
                }
                val action = analytics.logCancelButtonUserAction(DrillInV1ViewUriManager.getNavigationUri(protocolUri))
                sectionLiveData.value?.onFragmentInteraction(action, NO_POSITION)
            }
        }
    }

    fun onCountryDropDownClicked() {
        tryCatch { analytics.logCountryDropDownClickedUserAction() }
    }

    fun onCountryPayloadsSelectorViewShown() {
        tryCatch { analytics.logCountryModalPageView() }
    }

    fun onRegionDropDownClicked() {
        tryCatch { analytics.logRegionDropDownClickedUserAction() }
    }

    fun onRegionPayloadsSelectorViewShown() {
        tryCatch { analytics.logRegionModalPageView() }
    }

    /**
     * Used by the selectedAddressOptionId setter when the selection is not the new-address option;
     * with no default address, the view state stays unchanged.
     */
    private fun setDefaultAddressInViewState(){
        tryCatch {
            setAddressInViewState(defaultAddress?.address)
        }
    }

    fun onRegionSelected() {
        tryCatch { analytics.logRegionSelectionUserAction() }
    }

    /**
     * Logs the country now held in the view state and forwards the resulting action to the
     * fragment, so the caller should set country before calling this.
     */
    fun onCountrySelected() {
        tryCatch {
            val action = analytics.logCountrySelectionUserAction(country)
            sectionLiveData.value?.onFragmentInteraction(action, NO_POSITION)
        }
    }

    companion object {
        private const val NEW_ADDRESS_ID = "new_billing_address"
    }
}
