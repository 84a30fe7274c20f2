/*
 * Runs an address entry form: it turns a server-sent frame model into a UI model, keeps every
 * field edit in an immutable view state, and saves that state through an interactor. Each of the
 * nine field setters copies `viewState`, re-runs the required-field check that drives
 * `isSaveButtonEnabled`, and writes the whole state to `AddAddressRequestCache`. `setSection`
 * restores cached values into the field models, but drops the cached region when the country has
 * changed. The save button's protocol URI picks verify, add or edit. Add and edit then set the
 * shipping address. Shipping-address success, or the error-dialog button, resets the state and the
 * cache.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import com.dortatia.android.cache.AddAddressRequestCache
import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.design.components.dropdown.converters.DropdownDTOToModelConverter
import com.dortatia.android.network.dto.AddAddressRequest
import com.dortatia.android.sections.AddressEntryFormAnalytics
import com.dortatia.android.sections.AddressErrorFieldModel
import com.dortatia.android.sections.AddressFormV1Interactor
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.AddressEntryFormFrameV1Model
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.sections.toAddAddressRequest
import com.dortatia.android.sections.toAddressEntryFormV1ViewState
import com.dortatia.android.sections.toEditAddressRequest
import com.dortatia.android.util.UriHelper

/**
 * The base class starts from a default `AddressEntryFormV1ViewState`, and this class replaces
 * `viewState` with copies rather than editing fields in place.
 */
class AddressEntryFormV1ViewModel(
    private val interactor: AddressFormV1Interactor,
    private val dropDownDTOConverter: DropdownDTOToModelConverter,
    private val buttonDTOConverter: ButtonDTOWrapperToModelConverter,
    private val dataCache: AddAddressRequestCache,
    private val analytics: AddressEntryFormAnalytics
) :
    SectionViewModel<AddressEntryFormFrameV1Model, AddressEntryFormV1ViewState>(
        AddressEntryFormV1ViewState()
    ) {

    /**
     * The per-field server validation errors are only ever set from `setFieldsError`, which posts
     * a `FieldError` with the message segment for each field the server names.
     */
    val regionErrorLiveData = MutableLiveData<FieldError>()
    val firstNameErrorLiveData = MutableLiveData<FieldError>()
    val lastNameErrorLiveData = MutableLiveData<FieldError>()
    val streetAddressErrorLiveData = MutableLiveData<FieldError>()
    val street2AddressErrorLiveData = MutableLiveData<FieldError>()
    val cityErrorLiveData = MutableLiveData<FieldError>()
    val zipCodeErrorLiveData = MutableLiveData<FieldError>()
    val phoneNumberErrorLiveData = MutableLiveData<FieldError>()
    /**
     * Receives the whole server message when a field-error result names no fields.
     */
    val unSpecifiedErrorLiveData = MutableLiveData<String>()
    /**
     * A payload-free event, posted when adding or editing an address fails or when setting the
     * shipping address fails.
     */
    val showGeneralError = MutableLiveData<Unit>()
    /**
     * Recomputed after every field setter and again after `setSection` publishes the UI model.
     */
    val isSaveButtonEnabled = MutableLiveData<Boolean>()
    /**
     * Also read by `checkRequiredFields` for `isRequired` flags and by `onSaveButtonClicked` for
     * the save button URI. Until `setSection` publishes it, it is null, so those checks see no
     * required text fields and no save target.
     */
    val addressEntryFormUIModelLiveData = MutableLiveData<AddressEntryFormUIModel>()
    /**
     * Taken from the `cart_id` query parameter of the section's navigation URI. It is null when
     * that parameter is absent, and then it is passed as null to analytics and the interactor.
     */
    private var buyNowCartId: String? = null
    /**
     * Reads the cache on every access, so it reflects whatever the setters last wrote.
     */
    private val cachedAddressRequest: AddAddressRequest?
        get() {
            return dataCache.getAddAddressRequest()
        }

    /**
     * The same pattern repeats for every field: copy the state, then check, then cache. The check
     * must come after the copy, because `checkRequiredFields` reads the new value back through
     * these getters.
     */
    var country: String
        get() = viewState.country
        set(country) {
            viewState = viewState.copy(country = country)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var region: String
        get() = viewState.region
        set(region) {
            viewState = viewState.copy(region = region)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var firstName: String
        get() = viewState.firstName
        set(firstName) {
            viewState = viewState.copy(firstName = firstName)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var lastName: String
        get() = viewState.lastName
        set(lastName) {
            viewState = viewState.copy(lastName = lastName)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var streetAddress: String
        get() = viewState.street
        set(streetAddress) {
            viewState = viewState.copy(street = streetAddress)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var street2Address: String
        get() = viewState.street2
        set(street2Address) {
            viewState = viewState.copy(street2 = street2Address)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var city: String
        get() = viewState.city
        set(city) {
            viewState = viewState.copy(city = city)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var zipCode: String
        get() = viewState.zipCode
        set(zipCode) {
            viewState = viewState.copy(zipCode = zipCode)
            checkRequiredFields()
            cacheAddressRequest()
        }

    var phoneNumber: String
        get() = viewState.phoneNumber
        set(phoneNumber) {
            viewState = viewState.copy(phoneNumber = phoneNumber)
            checkRequiredFields()
            cacheAddressRequest()
        }

    /**
     * Compares the country held in memory before the cache restore with the country the incoming
     * frame preselects. For example, if the state holds "US" and the frame selects "CA", this is
     * true. A frame with no selection yields a null id, which is also true against any string.
     */
    private var isCountryChanged: Boolean = false

    /**
     * Must run after the base class stores the section, because everything below reads it back
     * from `sectionLiveData`.
     */
    override fun setSection(section: AddressEntryFormFrameV1Model) {
        super.setSection(section)
        sectionLiveData.value?.let {
            analytics.currentPageUri = it.navigationUri
            analytics.currentPageName = it.analytics.pageName
            // `getQueryParameter` returns null when the parameter is missing, which leaves
            // `buyNowCartId` null.
            buyNowCartId = it.navigationUri?.getQueryParameter("cart_id")
            viewState = viewState.copy(addressId = it.addressId)
            val countryDropdownModel = dropDownDTOConverter.convert(it.countryDropdown)
            // Computed before the cache restore below replaces `viewState`, so it reflects the
            // previous in-memory state, not the cached one.
            isCountryChanged = country != countryDropdownModel.button.selectedPayload?.id
            // The region arrives either as a dropdown or as a free-text field, and either one may
            // be absent. These locals are `var` so that the restore block can swap in copies that
            // carry cached text.
            var regionDropdownModel = it.regionDropdown?.let(dropDownDTOConverter::convert)
            var regionTextEntryModel = it.regionTextEntryField?.let(::TextEntryFieldModel)
            var firstNameTextEntryModel = TextEntryFieldModel(it.firstNameTextEntryField)
            var lastNameTextEntryModel = TextEntryFieldModel(it.lastNameTextEntryField)
            var streetAddressTextEntryModel =
                TextEntryFieldModel(it.streetAddressTextEntryField)
            var streetAddressTextEntryModel2 =
                TextEntryFieldModel(it.street2AddressTextEntryField)
            var cityTextEntryModel = TextEntryFieldModel(it.cityTextEntryField)
            var zipCodeTextEntryModel = TextEntryFieldModel(it.postalCodeTextEntryField)
            var phoneNumberTextEntryModel = TextEntryFieldModel(it.phoneNumberTextEntryField)
            val defaultAddressCheckbox = it.defaultAddressCheckbox

            // Restore previously entered values into the form fields
            this.cachedAddressRequest?.let { addAddressRequest ->
                viewState = viewState.toAddressEntryFormV1ViewState(addAddressRequest)
                // After the restore, the getters read the cached values, so each text field model
                // is rebuilt with the text the user had entered.
                firstNameTextEntryModel =
                    firstNameTextEntryModel.copy(entryField = firstNameTextEntryModel.entryField.copy(text = firstName))
                lastNameTextEntryModel =
                    lastNameTextEntryModel.copy(entryField = lastNameTextEntryModel.entryField.copy(text = lastName))
                streetAddressTextEntryModel =
                    streetAddressTextEntryModel.copy(entryField = streetAddressTextEntryModel.entryField.copy(text = streetAddress))
                streetAddressTextEntryModel2 =
                    streetAddressTextEntryModel2.copy(entryField = streetAddressTextEntryModel2.entryField.copy(text = street2Address))
                cityTextEntryModel = cityTextEntryModel.copy(entryField = cityTextEntryModel.entryField.copy(text = city))
                // The cached region survives only under the same country. The dropdown selection
                // is the first payload whose id equals the region. If none matches, `firstOrNull`
                // gives null and nothing is shown as selected.
                if (!isCountryChanged) {
                    regionDropdownModel = regionDropdownModel?.let { dropdown ->
                        val selectedPayload = dropdown.payloads.firstOrNull { payload ->
                            payload.id == region
                        }
                        val updatedButton =
                            dropdown.button.copy(selectedPayload = selectedPayload)
                        dropdown.copy(button = updatedButton)
                    }
                    regionTextEntryModel = regionTextEntryModel?.let { textEntryModel ->
                        textEntryModel.copy(entryField = textEntryModel.entryField.copy(text = region))
                    }
                } else {
                    // Written straight to `viewState`, bypassing the setter, so there is no check
                    // or cache write here. The country assignment below caches the cleared region.
                    viewState = viewState.copy(region = "")
                }
                zipCodeTextEntryModel = zipCodeTextEntryModel.copy(entryField = zipCodeTextEntryModel.entryField.copy(text = zipCode))
                phoneNumberTextEntryModel = phoneNumberTextEntryModel.copy(entryField = phoneNumberTextEntryModel.entryField.copy(text = phoneNumber))
            }

            // Goes through the setter, so the save button is re-evaluated and the cache rewritten
            // here. That happens before the new UI model is published below, so the required
            // fields are checked again once it is published. No selection stores an
            // empty string.
            country = countryDropdownModel.button.selectedPayload?.id ?: ""
            val addressEntryFormUIModel = AddressEntryFormUIModel(
                titleSpan = it.titleSpan,
                requirementSpan = it.requirementSpan,
                country = countryDropdownModel,
                regionDropDown = regionDropdownModel,
                regionTextField = regionTextEntryModel,
                firstName = firstNameTextEntryModel,
                lastName = lastNameTextEntryModel,
                street = streetAddressTextEntryModel,
                street2 = streetAddressTextEntryModel2,
                city = cityTextEntryModel,
                zipCode = zipCodeTextEntryModel,
                phoneNumber = phoneNumberTextEntryModel,
                defaultShippingAddressCheckbox = defaultAddressCheckbox,
                saveButton = buttonDTOConverter.convert(it.saveButtonWrapper),
                cancelButton = buttonDTOConverter.convert(it.cancelButtonWrapper)
            )

            // Observers receive the restored field texts and the converted buttons in one update.
            addressEntryFormUIModelLiveData.value = addressEntryFormUIModel
            checkRequiredFields()
        }
    }

    /**
     * The three target URIs are rebuilt on each click and compared as strings with the save
     * button's protocol URI. If nothing matches, or the UI model is null, no action runs. `action`
     * is invoked only on the verify path.
     */
    fun onSaveButtonClicked(
        defaultAddressCheckboxState: Boolean,
        action: (Uri?, AddressEntryFormV1ViewState) -> Unit
    ) {
        val verifyAddressTargetUri =
            UriHelper.AnalyticsNew.buildCartAddressesVerifyTargetForAnalytics()
                .toString()
        val addNewAddressTargetUri =
            UriHelper.AnalyticsNew.buildCartAddressAddedTargetUriForAnalytics()
                .toString()
        val editAddressTargetUri =
            UriHelper.AnalyticsNew.buildCartAddressEditTargetUriForAnalytics().toString()

        // Stored before dispatch, so the state passed to `action` or converted into a request
        // carries the current checkbox value.
        viewState = viewState.copy(defaultShippingAddressCheckbox = defaultAddressCheckboxState)

        when (addressEntryFormUIModelLiveData.value?.saveButton?.protocolUri) {
            verifyAddressTargetUri -> verifyAddress(action)
            addNewAddressTargetUri -> addNewAddress()
            editAddressTargetUri -> editAddress()
        }
    }

    fun onCancelButtonClicked() {
        addressEntryFormUIModelLiveData.value?.cancelButton?.protocolUri?.let {
            var protocolUri = it
            // Appends `cart_id` only when the form was opened with one, so the cancel destination
            // keeps the same cart.
            buyNowCartId?.let {
                protocolUri = UriHelper.AnalyticsNew.addQueryParamToExistingUri(
                    protocolUri,
                    "cart_id",
                    it
                ).toString()
            }
            // Analytics returns the URI that is actually handed to the section for navigation.
            val cancelUri = analytics.logCancelButtonUserAction(protocolUri)
            sectionLiveData.value?.onFragmentInteraction(cancelUri, SectionsHelper.NO_POSITION)
        }
    }

    fun onCountryDropDownClicked() {
        analytics.logCountryDropDownClickedUserAction()
    }

    fun onCountryPayloadsSelectorViewShown() {
        analytics.logCountryModalPageView()
    }

    /**
     * This does not update `viewState.country`. It only navigates to the URI analytics builds from
     * the chosen country, the address id and the cart id.
     */
    fun onCountryChanged(country: String) {
        val uri =
            analytics.logCountrySelectionUserAction(country, viewState.addressId, buyNowCartId)
        sectionLiveData.value?.onFragmentInteraction(uri, SectionsHelper.NO_POSITION)
    }

    fun onRegionDropDownClicked() {
        analytics.logRegionDropDownClickedUserAction()
    }

    fun onRegionPayloadsSelectorViewShown() {
        analytics.logRegionModalPageView()
    }

    /**
     * Goes through the setter, so the save button state and the cache are updated before the
     * selection is logged.
     */
    fun onRegionChanged(region: String) {
        this.region = region
        analytics.logRegionSelectionUserAction()
    }

    fun onErrorDialogButtonClicked() {
        // The URI is built from the current country before `clearAddressRequestCache` resets
        // `viewState`. Reversing the order would lose the country and the address id.
        val uri =
            analytics.logCountrySelectionUserAction(country, viewState.addressId, buyNowCartId)
        sectionLiveData.value?.onFragmentInteraction(uri, SectionsHelper.NO_POSITION)
        clearAddressRequestCache()
    }

    fun showMainContent() {
        sectionLiveData.value?.showMainContent()
    }

    /**
     * Makes no network call. It hands the verify URI from analytics and the current state to the
     * caller's `action`.
     */
    @VisibleForTesting
    fun verifyAddress(action: (Uri?, AddressEntryFormV1ViewState) -> Unit) {
        val verifyUri =
            analytics.logVerifyAddressUserAction(buyNowCartId)

        action(verifyUri, viewState)
    }

    /**
     * Shows the progress view, then sends an edit request keyed by `addressId`, using an empty
     * string when it is null. The result arrives in the callback.
     */
    @VisibleForTesting
    fun editAddress() {
        sectionLiveData.value?.showProgressView()
        analytics.logEditAddressUserAction()

        interactor.editAddress(
            viewState.toEditAddressRequest(viewState.addressId ?: "")
        ) {
            // Success moves on to setting the shipping address with the returned id. Field errors
            // go to the per-field LiveData, and any other error raises the general error event.
            when (it) {
                is AddressFormV1Interactor.AddAddressResult.Success -> {
                    setShippingAddress(it.addressId)
                }

                is AddressFormV1Interactor.AddAddressResult.ErrorFields -> {
                    setFieldsError(it.errorFields, it.errorMessage)
                }

                is AddressFormV1Interactor.AddAddressResult.Error -> {
                    showError()
                }
            }
        }
    }

    /**
     * Mirrors `editAddress`, but builds an add request from the state, with no address id
     * argument.
     */
    @VisibleForTesting
    fun addNewAddress() {
        sectionLiveData.value?.showProgressView()
        analytics.logAddAddressUserAction()

        interactor.addNewAddress(
            viewState.toAddAddressRequest()
        ) {
            when (it) {
                is AddressFormV1Interactor.AddAddressResult.Success -> {
                    setShippingAddress(it.addressId)
                }

                is AddressFormV1Interactor.AddAddressResult.ErrorFields -> {
                    setFieldsError(it.errorFields, it.errorMessage)
                }

                is AddressFormV1Interactor.AddAddressResult.Error -> {
                    showError()
                }
            }
        }
    }

    /**
     * This is the second network step after a successful add or edit. Only the `Success` and
     * `Error` results are acted on.
     */
    private fun setShippingAddress(addressId: String) {
        interactor.setNewShippingAddress(addressId, buyNowCartId) {
            if (it == AddressFormV1Interactor.SetShippingAddressResult.Success) {
                setShippingAddressSuccess()
            } else if (it == AddressFormV1Interactor.SetShippingAddressResult.Error) {
                showError()
            }
        }
    }

    private fun setFieldsError(errorFields: List<AddressErrorFieldModel>, errorMsg: String) {
        // Switches back from the progress view so the field errors are visible.
        sectionLiveData.value?.showMainContent()

        if (errorFields.isNotEmpty()) {
            // Every listed field gets the same segment. For example, "Invalid address\nZip not
            // valid" gives "Zip not valid" to each field, while a single-line message is used
            // whole.
            for (addressErrorField in errorFields) {
                // The field-specific message is on the second line of the error text, or is the
                // whole text when it has a single line
                val errorMsgSegment = errorMsg.split("\n").getOrNull(1) ?: errorMsg

                val updateLiveData = when (addressErrorField) {
                    AddressErrorFieldModel.FIRST_NAME -> firstNameErrorLiveData
                    AddressErrorFieldModel.LAST_NAME -> lastNameErrorLiveData
                    AddressErrorFieldModel.STREET -> streetAddressErrorLiveData
                    AddressErrorFieldModel.STREET_2 -> street2AddressErrorLiveData
                    AddressErrorFieldModel.CITY -> cityErrorLiveData
                    AddressErrorFieldModel.REGION -> regionErrorLiveData
                    AddressErrorFieldModel.POST_CODE -> zipCodeErrorLiveData
                    AddressErrorFieldModel.TELEPHONE -> phoneNumberErrorLiveData
                    else -> null
                }
                // A field the `when` above does not map yields null and is skipped.
                updateLiveData?.let { liveData ->
                    liveData.value = FieldError(true, errorMsgSegment)
                }
            }
        } else {
            // With no field list, the full message goes out unsplit.
            unSpecifiedErrorLiveData.value = errorMsg
        }
    }

    /**
     * Country and region read `isRequired` from the section's dropdown DTOs, and the text fields
     * read it from the published UI model. An absent model counts as not required. For example, a
     * required first name that is empty makes the result false. The region text field's
     * requirement is never consulted.
     */
    private fun checkRequiredFields() {
        val isCountryFilled =
            if (sectionLiveData.value?.countryDropdown?.isRequired == true) country.isNotEmpty() else true
        val isRegionFilled =
            if (sectionLiveData.value?.regionDropdown?.isRequired == true) region.isNotEmpty() else true
        val isFirstNameFilled =
            if (addressEntryFormUIModelLiveData.value?.firstName?.isRequired == true) firstName.isNotEmpty() else true
        val isLastNameFilled =
            if (addressEntryFormUIModelLiveData.value?.lastName?.isRequired == true) lastName.isNotEmpty() else true
        val isStreetFilled =
            if (addressEntryFormUIModelLiveData.value?.street?.isRequired == true) streetAddress.isNotEmpty() else true
        val isStreet2Filled =
            if (addressEntryFormUIModelLiveData.value?.street2?.isRequired == true) street2Address.isNotEmpty() else true
        val isCityFilled =
            if (addressEntryFormUIModelLiveData.value?.city?.isRequired == true) city.isNotEmpty() else true
        val isZipCodeFilled =
            if (addressEntryFormUIModelLiveData.value?.zipCode?.isRequired == true) zipCode.isNotEmpty() else true
        val isPhoneNumberFilled =
            if (addressEntryFormUIModelLiveData.value?.phoneNumber?.isRequired == true) phoneNumber.isNotEmpty() else true

        isSaveButtonEnabled.value =
            isCountryFilled && isRegionFilled && isFirstNameFilled
                    && isLastNameFilled && isStreetFilled
                    && isStreet2Filled && isCityFilled
                    && isZipCodeFilled && isPhoneNumberFilled
    }

    /**
     * `addressId != null` tells analytics whether this was an edit or an add. The navigation URI
     * is used before the state and cache are reset.
     */
    private fun setShippingAddressSuccess() {
        val uri =
            analytics.logSetShippingAddressSuccessUserAction(
                viewState.addressId != null,
                buyNowCartId
            )
        sectionLiveData.value?.onFragmentInteraction(uri, SectionsHelper.NO_POSITION)

        clearAddressRequestCache()
    }

    private fun showError() {
        showGeneralError.value = Unit
    }

    /**
     * Every setter serialises the whole state, not only the changed field, so the cache always
     * holds a complete request.
     */
    private fun cacheAddressRequest() {
        val addAddressRequest = viewState.toAddAddressRequest()
        dataCache.updateAddAddressRequestData(addAddressRequest)
    }

    private fun clearAddressRequestCache() {
        // Assigned directly rather than through the setters, so the reset state is not written
        // back into the cache before it is cleared.
        viewState = AddressEntryFormV1ViewState()
        dataCache.clearAddAddressRequest()
    }
}
