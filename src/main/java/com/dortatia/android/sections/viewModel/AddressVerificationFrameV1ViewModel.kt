/*
 * Drives an address verification screen. If the section model carries frame data, it builds a UI
 * model of suggested addresses, a radio group and two buttons. Without frame data, it submits the
 * user's entered address: as an edit when the entry has an addressId, otherwise as a new address.
 * Button clicks are matched against analytics target URIs to return to the form, or to add or edit
 * the suggestion whose optionId equals the selection. A successful add or edit then sets the
 * shipping address, clears the cached add request and reports through onFragmentInteraction, while
 * progress and errors are published through LiveData.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData

import com.dortatia.android.cache.AddAddressRequestCache
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter
import com.dortatia.android.network.dto.AddAddressRequest
import com.dortatia.android.network.dto.EditAddressRequest
import com.dortatia.android.sections.AddressFormV1Interactor
import com.dortatia.android.sections.AddressVerificationAnalytics
import com.dortatia.android.sections.model.frame.AddressVerificationFrameV1Model
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.sections.toAddAddressRequest
import com.dortatia.android.sections.toEditAddressRequest
import com.dortatia.android.util.UriHelper

class AddressVerificationFrameV1ViewModel (
    private val interactor: AddressFormV1Interactor,
    private val radioGroupConverter: RadioGroupDTOToModelConverter,
    private val buttonConverter: ButtonDTOWrapperToModelConverter,
    private val dataCache: AddAddressRequestCache,
    private val analytics: AddressVerificationAnalytics
) : SectionViewModel<AddressVerificationFrameV1Model,
        AddressVerificationV1ViewState>(AddressVerificationV1ViewState()) {

    /**
     * Emits Unit on an Error result from add, edit or setting the shipping address.
     * showFieldsError instead carries the field error message.
     */
    val showGeneralError = MutableLiveData<Unit>()
    val showFieldsError = MutableLiveData<String>()
    /**
     * True while a request runs. It is set false on errors and when frame data arrives.
     */
    val showProgressLiveData = MutableLiveData<Boolean>()
    val addressVerificationUIModelLiveData = MutableLiveData<AddressVerificationUIModel>()
    /**
     * Comes from the frame data and is used when editing from a suggestion. An empty string is
     * passed if it was never set.
     */
    private var addressId: String? = null
    /**
     * Must be assigned before setSection runs without frame data and before any button handling.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var addressEntryModel: AddressEntryFormV1ViewState
    /**
     * Taken from the cart_id query parameter. It is passed to setNewShippingAddress and to
     * analytics.
     */
    private var buyNowCartId: String? = null

    /**
     * Stored in viewState rather than a field. Setting it copies the state with the new id.
     */
    var selectionOptionId: String
            get() = viewState.selectionOptionId
            set(value) {
                viewState = viewState.copy(selectionOptionId = value)
            }

    override fun setSection(section: AddressVerificationFrameV1Model) {
        super.setSection(section)

        analytics.logPageView()
        // Progress is shown before checking for data. If sectionLiveData holds no value, nothing
        // below runs and progress stays true.
        showProgressLiveData.value = true

        sectionLiveData.value?.let { model ->
            model.frameData?.let {
                showProgressLiveData.value = false
                addressId = it.addressId
                addressVerificationUIModelLiveData.value = AddressVerificationUIModel(
                    pageTitle = model.title,
                    addresses = it.addresses,
                    titleSpan = it.titleSpan,
                    descriptionSpan = it.descriptionSpan,
                    radioGroup = radioGroupConverter.convert(it.radioGroup),
                    correctionTitle = it.correctionTitle,
                    correctionDescription = it.correctionDescription,
                    saveOrEditButton = buttonConverter.convert(it.saveOrEditButtonWrapper),
                    cancelOrContinueButton = buttonConverter.convert(it.cancelOrContinueButtonWrapper)
                )
            } ?: run {
                // No verification data yet: submit the entered address first
                addressEntryModel.addressId?.let {
                    // An entry with an id is sent as an edit, and the return skips the add path
                    // below.
                    editAddress(addressEntryModel.toEditAddressRequest(it))
                    return
                }
                addNewAddress(addressEntryModel.toAddAddressRequest())

            }
        }
    }

    fun onSaveOrEditButtonClicked() {
        // A missing UI model or button yields an empty string, which is passed on as the
        // protocolUri.
        val protocolUri = addressVerificationUIModelLiveData.value?.saveOrEditButton?.protocolUri
            ?: ""
        onButtonClicked(protocolUri)
    }

    fun onCancelOrContinueButtonClicked() {
        val protocolUri = addressVerificationUIModelLiveData.value?.cancelOrContinueButton?.protocolUri
            ?: ""
        onButtonClicked(protocolUri)
    }

    private fun onButtonClicked(protocolUri: String) {
        val targetUriAddressAdded = UriHelper.AnalyticsNew.buildCartAddressAddedTargetUriForAnalytics()
        val targetUriAddressEdit = UriHelper.AnalyticsNew.buildCartAddressEditTargetUriForAnalytics()
        // The create target returns to the form, the address-added target adds the selected
        // suggestion and the edit target edits it. Any other string is ignored.
        when (protocolUri) {
            UriHelper.AnalyticsNew.buildCartAddressesCreateTargetForAnalytics().toString() ->
                backToAddressFormScreen()
            targetUriAddressAdded.toString() ->
                addAddressFromSuggestedAddresses()
            targetUriAddressEdit.toString() ->
                editAddressFromSuggestedAddresses()
        }
    }

    fun setNavigationUriToAnalytic(navUri: Uri) {
        analytics.navigationUri = navUri
        // For example, a URI with cart_id=42 sets buyNowCartId to "42". Without the parameter it
        // becomes null.
        buyNowCartId = navUri.getQueryParameter("cart_id")
    }

    private fun editAddressFromSuggestedAddresses() {
        // Each suggestion matching selectionOptionId sends its own request, and no match sends
        // nothing. The names, phone and default flag come from the user's entry.
        addressVerificationUIModelLiveData.value?.addresses?.forEach {
            if (it.optionId == selectionOptionId) {
                editAddress(
                    it.toEditAddressRequest(
                        addressEntryModel.firstName,
                        addressEntryModel.lastName,
                        addressId ?: "",
                        addressEntryModel.phoneNumber,
                        addressEntryModel.defaultShippingAddressCheckbox
                    )
                )
            }
        }
    }

    @VisibleForTesting
    fun addAddressFromSuggestedAddresses() {
        addressVerificationUIModelLiveData.value?.addresses?.forEach {
            if (it.optionId == selectionOptionId) {
                addNewAddress(
                    it.toAddAddressRequest(
                        addressEntryModel.firstName,
                        addressEntryModel.lastName,
                        addressEntryModel.phoneNumber,
                        addressEntryModel.defaultShippingAddressCheckbox
                    )
                )
            }
        }
    }

    private fun addNewAddress(addressRequest: AddAddressRequest) {
        analytics.logAddAddressUserAction()
        showProgressLiveData.value = true
        // On success, the returned id flows into setShippingAddress. Both error kinds clear
        // progress.
        interactor.addNewAddress(addressRequest) { result ->
            when (result) {
                is AddressFormV1Interactor.AddAddressResult.Success ->
                    setShippingAddress(result.addressId)
                is AddressFormV1Interactor.AddAddressResult.ErrorFields ->
                    showFieldsError(result.errorMessage)
                is AddressFormV1Interactor.AddAddressResult.Error ->
                    showGeneralError()
            }
        }
    }

    private fun editAddress(editAddressRequest: EditAddressRequest) {
        analytics.logEditAddressUserAction()
        showProgressLiveData.value = true
        // The edit callback uses the same AddAddressResult types as the add path, so outcomes are
        // handled identically.
        interactor.editAddress(editAddressRequest) { result ->
            when (result) {
                is AddressFormV1Interactor.AddAddressResult.Success ->
                    setShippingAddress(result.addressId)
                is AddressFormV1Interactor.AddAddressResult.ErrorFields ->
                    showFieldsError(result.errorMessage)
                is AddressFormV1Interactor.AddAddressResult.Error ->
                    showGeneralError()
            }
        }
    }

    private fun showFieldsError(message: String) {
        showProgressLiveData.value = false
        showFieldsError.value = message
    }

    private fun showGeneralError() {
        showProgressLiveData.value = false
        showGeneralError.value = Unit
    }

    private fun setShippingAddress(addressId: String) {
        // Passes buyNowCartId, which is null when the navigation URI had no cart_id.
        interactor.setNewShippingAddress(addressId, buyNowCartId) { result ->
            when (result) {
                AddressFormV1Interactor.SetShippingAddressResult.Success ->
                    setShippingAddressSuccess()
                AddressFormV1Interactor.SetShippingAddressResult.Error ->
                    showGeneralError()
            }
        }
    }

    private fun setShippingAddressSuccess() {
        clearAddressRequestCache()
        // The Boolean tells analytics whether the entered address was an edit (non-null
        // addressId). The value analytics returns is passed to onFragmentInteraction.
        onFragmentInteraction(analytics.logSetShippingAddressSuccessUserAction(addressEntryModel.addressId != null, buyNowCartId))
    }

    @VisibleForTesting
    fun backToAddressFormScreen() {
        // Unlike the success path, this does not clear the cached add-address request.
        onFragmentInteraction(analytics.logBackToAddressFormUserAction(buyNowCartId))
    }

    private fun clearAddressRequestCache() {
        dataCache.clearAddAddressRequest()
    }
}
