/*
 * Turns a shipping options section into a UI model and sends a PATCH request when the chosen
 * option changes. setSection sets the analytics page data, stores the radio option payloads and
 * publishes the UI model. Assigning a new selectionOptionId looks up the matching payload, logs
 * the change through analytics and forwards a request-and-update URI to the section's interaction
 * handler. Until setSection has stored payloads, a selection change logs analytics but sends no
 * request. onLearnMoreClicked separately forwards the section's protocol URI.
 */
package com.dortatia.android.sections.viewModel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.dortatia.android.design.components.radiooptions.converters.RadioGroupDTOToModelConverter
import com.dortatia.android.network.gson.GsonManager
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.ShippingOptionsV2Analytics
import com.dortatia.android.sections.model.panel.fullwidth.RadioOptionPayload
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOptionsV2Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.util.UriHelper

/**
 * Page name given to analytics when the section supplies none.
 */
private const val PAGE_NAME = "checkout"

class ShippingOptionsV2ViewModel(
    private val radioGroupConverter: RadioGroupDTOToModelConverter,
    private val analytics: ShippingOptionsV2Analytics,
) : SectionViewModel<ShippingOptionsV2Model, EmptySectionViewState>(EmptySectionViewState) {

    /**
     * Payloads from the last section set; null when it has no radio shipping option, so no
     * selection can match.
     */
    private var radioOptionPayloads: List<RadioOptionPayload>? = null
    /**
     * Only a value that differs from the current one triggers changeShippingOption, so reassigning
     * the same id sends no second request.
     */
    var selectionOptionId: String? = null
        set(value) {
            if (field != value) {
                field = value
                changeShippingOption()
            }
        }

    val shippingOptionsUIModelLiveData: MutableLiveData<ShippingOptionUIModel> = MutableLiveData()

    override fun setSection(section: ShippingOptionsV2Model) {
        super.setSection(section)

        analytics.currentPageUri = section.navigationUri
        analytics.currentPageName = section.pageName ?: PAGE_NAME

        radioOptionPayloads = section.radioShippingOption?.radioOptionPayloads

        shippingOptionsUIModelLiveData.value = ShippingOptionUIModel(section.titleSpan,
                section.singleShippingOption,
                section.radioShippingOption?.run { radioGroupConverter.convert(radioGroup) },
                section.backgroundColor)
    }

    fun onLearnMoreClicked() {
        // Does nothing when no section is set or it has no protocol URI; the added query parameter
        // has an empty value.
        sectionLiveData.value?.protocolUri?.let {
            onFragmentInteraction(Uri.parse(it).buildUpon()
                                         .appendQueryParameter("keep_right_drawer_open", "")
                                         .build())
        }
    }

    private fun changeShippingOption() {
        // Analytics is logged even when no payload matches, with an empty URI and null tags.
        val analyticsUri = getSelectedPayload()?.analyticsUri ?: ""
        val customTags = getSelectedPayload()?.analytics?.tags

        val actionAnalyticsUri = analytics.logChangeShippingOption(analyticsUri, customTags)
        // Combines the payload path, the PATCH method, a JSON body such as {"shippingMethodId":3}
        // and the URI returned by the analytics log call.
        getSelectedPayload()?.let {
            sectionLiveData.value?.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(it.path,
                                                                                                    UriHelper.Navigation.HttpMethod.PATCH,
                                                                                                    GsonManager.getGson().toJson(ShippingOptionUpdateRequest(it.shippingMethodId)),
                                                                                                    actionAnalyticsUri),
                                                         SectionsHelper.NO_POSITION)
        }
    }

    /**
     * Returns the first payload whose optionId equals the selection, or null when none matches or
     * no payloads are stored.
     */
    private fun getSelectedPayload(): RadioOptionPayload? {
        radioOptionPayloads?.forEach {
            if (selectionOptionId == it.optionId) {
                return it
            }
        }
        return null
    }
}
