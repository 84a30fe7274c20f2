/*
 * Drives the shipping address selection screen: setSection records page analytics, reads the cart
 * id from the navigation Uri, keeps the address list and posts one ShippingAddressesUIModel to
 * shippingAddressesUIModelLiveData. The chosen radio option lives in the view state through
 * selectionOptionId, and getSelectedAddress maps it back to an address. Click handlers log an
 * analytics action with pageViewId added to its tags and pass the result to onFragmentInteraction.
 * Saving shows progress and sends the selected address and cart id to the interactor, whose
 * callback navigates on success or shows the error view.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.dortatia.android.cache.AddAddressRequestCache
import com.dortatia.android.design.components.actioncell.converters.ActionCellDTOWrapperToModelConverter
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter
import com.dortatia.android.sections.ShippingAddressesAnalytics
import com.dortatia.android.sections.ShippingAddressesFormV1Interactor
import com.dortatia.android.sections.model.frame.ShippingAddress
import com.dortatia.android.sections.model.frame.ShippingAddressesFrameV1Model
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.util.SafetyHelper

class ShippingAddressesFrameV1ViewModel internal constructor(
    private val interactor: ShippingAddressesFormV1Interactor,
    private val radioGroupConverter: RadioGroupDTOToModelConverter,
    private val actionCellConverter: ActionCellDTOWrapperToModelConverter,
    private val buttonConverter: ButtonDTOWrapperToModelConverter,
    private val dataCache: AddAddressRequestCache,
    private val analytics: ShippingAddressesAnalytics,
)
    : SectionViewModel<ShippingAddressesFrameV1Model, ShippingAddressesViewState>(
    ShippingAddressesViewState()
) {

    /**
     * Kept in viewState so it is stored with the saved state; every assignment after the first one
     * in a load logs an address option change tagged with the newly selected address.
     */
    var selectionOptionId: String
        get() = viewState.selectionOptionId
        set(value) {
            viewState = viewState.copy(selectionOptionId = value)

            // The first selection comes from the loaded section and is not a user change
            if(!isInitialLoad) {
                analytics.logChangeAddressOption(addPageViewTag(getSelectedAddress()?.analytics?.tags))
            }
            else{
                isInitialLoad = false
            }
        }

    val shippingAddressesUIModelLiveData = MutableLiveData<ShippingAddressesUIModel>()

    /**
     * Value of the cart_id query parameter on the navigation Uri, or null; sent with the save
     * request and with the success event.
     */
    private var canonical_id: String? = null

    /**
     * Addresses from the last radio group wrapper; stays empty until a section with one arrives,
     * so no address can be selected before that.
     */
    private var addresses: List<ShippingAddress> = listOf()

    private var isInitialLoad = true

    override fun setSection(section: ShippingAddressesFrameV1Model) {
        super.setSection(section)

        analytics.currentPageUri = section.navigationUri ?: Uri.parse("")
        analytics.currentPageName = section.analytics.pageName

        canonical_id = section.navigationUri?.getQueryParameter("cart_id")

        val radioGroupModel =
            section.radioGroupWrapper?.let { model ->
                addresses = model.shippingAddresses

                radioGroupConverter.convert(model.radioGroup).apply{
                    // Reset so the assignment on the next line counts as the initial selection and
                    // is not logged, even when setSection runs a second time.
                    isInitialLoad = true
                    selectionOptionId = this?.selectedOptionId ?: ""
                }
            }

        shippingAddressesUIModelLiveData.value =
            ShippingAddressesUIModel(
                titleSpan = section.titleSpan,
                radioGroup = radioGroupModel,
                addNewAddressActionCell = actionCellConverter.convert(section.actionCellWrapper),
                saveButton = section.saveButtonWrapper?.let { buttonConverter.convert(it) },
                cancelButton = buttonConverter.convert(section.cancelButtonWrapper)
            )
    }

    fun onEditAddressClicked(){
        // The cached add-address request is cleared only on this edit path, before the selected
        // address's edit Uri is opened.
        dataCache.clearAddAddressRequest()
        SafetyHelper.tryCatch {
            getSelectedAddress()?.let {
                it.actionPayload?.protocolUri?.let {
                    onAddOrEditAddressClicked(it, addPageViewTag(getSelectedAddress()?.actionPayload?.analytics?.tags))
                }
            }
        }
    }

    fun addNewAddressClicked() {
        SafetyHelper.tryCatch {
            (sectionLiveData.value as ShippingAddressesFrameV1Model?)?.actionCellWrapper?.let {
                onAddOrEditAddressClicked(it.protocolUri, addPageViewTag(it.analytics?.tags))
            }
        }
    }

    fun onSaveButtonClicked() {
        setNewShippingAddress()
    }

    fun onCancelButtonClicked() {
        (sectionLiveData.value as ShippingAddressesFrameV1Model?)?.cancelButtonWrapper?.let {
            onFragmentInteraction(
                    analytics.logUserActionWithTargetUri(it.protocolUri, addPageViewTag((sectionLiveData.value as ShippingAddressesFrameV1Model?)?.cancelButtonWrapper?.analytics?.tags))
            )
        }
    }

    fun reloadScreen() {
        (sectionLiveData.value as ShippingAddressesFrameV1Model?)?.navigationUri?.let {
            onFragmentInteraction(it)
        }
        (sectionLiveData.value as ShippingAddressesFrameV1Model?)?.showMainContent()
    }

    private fun setNewShippingAddress() {
        (sectionLiveData.value as ShippingAddressesFrameV1Model?)?.showProgressView()
        (sectionLiveData.value as ShippingAddressesFrameV1Model?)?.saveButtonWrapper?.let {
            analytics.logUserActionWithTargetUri(it.protocolUri, addPageViewTag(it.analytics?.tags))
        }
        interactor.setNewShippingAddress(
                addressId = getSelectedAddress()?.addressId ?: "",
                cartId = canonical_id
        ) {
            when (it) {
                ShippingAddressesFormV1Interactor.SetShippingAddressResult.Success -> setShippingAddressSuccess()
                ShippingAddressesFormV1Interactor.SetShippingAddressResult.Error -> showError()
            }
        }
    }

    private fun setShippingAddressSuccess() {
        onFragmentInteraction(analytics.logSetNewShippingAddressSuccessUserAction(
                pageViewId = (model as ShippingAddressesFrameV1Model?)?.pageViewId, buyNowCartId = canonical_id
        ))
    }

    private fun getSelectedAddress(): ShippingAddress? {
        // Linear search for the first address whose optionId equals the current selection; null
        // when the list is empty or nothing matches.
        return addresses.firstOrNull { address ->
            address.optionId == selectionOptionId
        }
    }

    private fun showError() {
        (sectionLiveData.value as ShippingAddressesFrameV1Model?)?.showErrorView()
    }

    private fun onAddOrEditAddressClicked(uri: String, tags: Map<String, Any>?) {
        // The tags are copied with toMutableMap, so adding pageViewId here leaves the caller's map
        // unchanged.
        onFragmentInteraction(
                analytics.logUserActionWithTargetUri(uri, addPageViewTag(tags?.toMutableMap()))
                )
    }

    /**
     * Writes pageViewId into the given map in place and returns that same map; a null map stays
     * null, and a missing model or pageViewId is stored as an empty string.
     */
    private fun addPageViewTag(tags: MutableMap<String, Any>?): MutableMap<String, Any>? {

        tags?.apply {
            this["pageViewId"] = (model as ShippingAddressesFrameV1Model?)?.pageViewId ?: ""
        }

        return tags
    }
}
