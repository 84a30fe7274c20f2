/*
 * Drives a checkout dropdown section. setSection converts the section's dropdown into a UI model,
 * publishes it through dropdownUIModelLiveData and copies the page and modal analytics into the
 * analytics helper. The view writes selectedPayloadId. The first value after a load is only
 * stored, while later distinct values send a PATCH with the numeric payload id to the section's
 * path through onFragmentInteraction. setSection has to run first, because a selection change
 * reads both payloadAnalytic and sectionLiveData.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.dortatia.android.design.components.dropdown.converters.DropdownDTOToModelConverter
import com.dortatia.android.network.gson.GsonManager
import com.dortatia.android.sections.DropdownV1Analytics
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.SectionModel
import com.dortatia.android.sections.model.panel.fullwidth.DropDownPayloadAnalytics
import com.dortatia.android.sections.model.panel.fullwidth.DropdownV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.util.UriHelper

private const val PAGE_NAME = "checkout"

class DropdownV1ViewModel(
    private val dropdownConverter: DropdownDTOToModelConverter,
    private val analytics: DropdownV1Analytics
) : SectionViewModel<DropdownV1Model, EmptySectionViewState>(
    EmptySectionViewState
) {
    private var dropdownModalAnalytics: SectionModel.SectionAnalyticsContainer? = null

    // The first selection during the initial load only records the value; later changes update the delivery speed.
    var selectedPayloadId: String? = null
        set(value) {
            // Null or repeated values are ignored, so re-emitting the current selection sends no
            // request.
            if (field != value && value != null) {
                field = value
                if (!isInitialLoad) {
                    // Payload ids must parse as Int, so "2" goes into the request body as 2.
                    changeDeliverySpeed(value.toInt())
                } else {
                    isInitialLoad = false
                }
            }
        }

    val dropdownUIModelLiveData = MutableLiveData<DropdownUIModel>()

    /**
     * Set back to true by setSection and cleared by the first selection or by a click on the
     * dropdown.
     */
    private var isInitialLoad = true

    private var payloadAnalytic = listOf<DropDownPayloadAnalytics>()

    override fun setSection(section: DropdownV1Model) {
        super.setSection(section)
        // Resetting here keeps the selection restored for a new section from counting as a user
        // change.
        isInitialLoad = true
        analytics.currentPageUri = section.navigationUri
        // Falls back to "checkout" when the section has no page name.
        analytics.currentPageName = section.pageName ?: PAGE_NAME

        val dropDownComponentAnalytics = section.dropdownComponentWrapper.analyticsData
        dropdownModalAnalytics = dropDownComponentAnalytics.dropdownModalViewAnalytics
        val dropdownPageUri: Uri = Uri.parse(dropDownComponentAnalytics.dropdownModalViewAnalytics.pageUri)
        analytics.dropdownPageUri = dropdownPageUri
        analytics.dropdownPageName = dropDownComponentAnalytics.dropdownModalViewAnalytics.pageName
        payloadAnalytic = dropDownComponentAnalytics.dropdownPayloadAnalytics

        dropdownUIModelLiveData.value = DropdownUIModel(
            dropdownComponentWrapper = DropdownUIComponentWrapper(
                dropdown = dropdownConverter.convert(section.dropdownComponentWrapper.dropdown),
                analyticsData = dropDownComponentAnalytics
            ),
            backgroundColor = section.backgroundColor,
            bandColor = section.bandColor,
            protocolUri = section.protocolUri,
            navUri = section.navigationUri,
            analytics = section.analytics
        )
    }

    fun onDropdownClicked() {
        // Clearing the flag here makes even the first selection after a click trigger a
        // delivery-speed update.
        isInitialLoad = false
        analytics.logDropDownClickedUserAction(dropdownModalAnalytics?.tags)
    }

    fun onDropdownSelectorViewShown() {
        analytics.logDropdownModalPageView()
    }

    fun onDropdownSelectorViewClosed() {
        analytics.logPageView()
    }

    private fun changeDeliverySpeed(payloadId: Int) {
        // The request uses the protocol URI that analytics logging returns, not the raw one from
        // the payload analytic.
        val protocolUri = analytics.logChangeDeliverySpeed(getSelectedPayloadAnalytic().protocolUri, null)
        // Nothing is sent while no section is set.
        sectionLiveData.value?.let { section ->
            section.onFragmentInteraction(
                UriHelper.Navigation.buildRequestAndUpdate(
                    section.path,
                    UriHelper.Navigation.HttpMethod.PATCH,
                    GsonManager.getGson().toJson(ShippingOptionUpdateRequest(payloadId)),
                    protocolUri
                ),
                SectionsHelper.NO_POSITION
            )
        }
    }

    /**
     * first throws if no entry matches the selected id, so every selectable payload id needs a
     * payload analytic.
     */
    private fun getSelectedPayloadAnalytic() = payloadAnalytic.first { selectedPayloadId == it.payloadId }
}
