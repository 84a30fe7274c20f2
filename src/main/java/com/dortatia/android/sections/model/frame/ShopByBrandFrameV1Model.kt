package com.dortatia.android.sections.model.frame

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.annotation.Section
import com.dortatia.android.Event.EventBusProvider
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel
import com.dortatia.android.sections.model.panel.fullwidth.ShopByBrandSelectedGroupEvent
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.ShopByBrandFrameV1View
import com.dortatia.android.util.UriHelper

@Section(sectionKey = "shop_by_brand_frame_v1")
class ShopByBrandFrameV1Model(
        val sections: List<FullWidthModel>
): FrameModel() {
    override fun getFrameType(): FrameModel.FrameType = FrameModel.FrameType.SHOP_BY_BRAND_FRAME_V1

    override fun getSectionView(layoutInflater: LayoutInflater, container: ViewGroup): AbstractSectionView<*> {
        return layoutInflater.inflate(R.layout.section_sbb_frame_v1, container, false) as AbstractSectionView<*>
    }

    override fun bindSection(sectionView: AbstractSectionView<*>, sectionContext: SectionsHelper.SectionContext) {
        super.bindSection(sectionView, sectionContext)
        (sectionView as ShopByBrandFrameV1View).bindSection(this)
    }

    /**
     * A Uri carrying a group id selects that group on the current page.
     * Else, navigate to Uri.
     */
    override fun onFragmentInteraction(uri: Uri, adapterPosition: Int) {
        // Group selection stays on this page and never navigates. Every other Uri goes to the base
        // handling.
        if (isSelectedGroupIdUri(uri)) {
            setSelectedGroupIdUri(uri)
        } else {
            super.onFragmentInteraction(uri, adapterPosition)
        }
    }

    companion object {
        const val GROUP_ID_QUERY_PARAM_NAME = "groupId"
    }

    private fun isSelectedGroupIdUri(uri: Uri): Boolean {
        // A non-empty group id query parameter marks a group selection.
        val selectedGroupIdUri = uri.getQueryParameter(GROUP_ID_QUERY_PARAM_NAME)
        // Both a missing parameter and an empty one mean no selection.
        return selectedGroupIdUri != null && selectedGroupIdUri.isNotEmpty()
    }

    /**
     * Clears the selected group on all panel models that implement ShopByBrandSelectedGroup.
     */
    fun unsetSelectedGroup() {
        // Panels that do not implement ShopByBrandSelectedGroup are skipped. Unlike selection,
        // clearing posts no event.
        for (fwm in sections) {
            if (fwm is ShopByBrandSelectedGroup) {
                fwm.setSelectedGroupIdUri(null)
            }
        }
    }

    /**
     * Set Uri on this Model (navigationUri).
     * Strip bundle param and pass Uri to setSelectedGroup
     */
    private fun setSelectedGroupIdUri(uri: Uri) {
        // Set Uri on this Model
        navigationUri = uri

        // navigationUri keeps the full Uri. Panels get the Uri without its analytics and
        // "internal_bundle" parameters.
        val sbbSelectedGoupUriStripped =
                UriHelper.stripUriParam(UriHelper.stripUriAnalyticsParam(uri), "internal_bundle")
        setSelectedGroupIdUri(sbbSelectedGoupUriStripped, this)
    }

    /**
     * Set selected groupId Uri on this model's panel models that implement ShopByBrandSelectedGroup,
     * then post a ShopByBrandSelectedGroupEvent.
     */
    private fun setSelectedGroupIdUri(selectedGroupIdUri: Uri, model: ShopByBrandFrameV1Model) {
        // The event is posted even if no panel implements ShopByBrandSelectedGroup.
        for (sectionModel in model.sections) {
            (sectionModel as? ShopByBrandSelectedGroup)?.setSelectedGroupIdUri(selectedGroupIdUri)
        }

        // Notify listeners of the new selection
        EventBusProvider.getInstance().post(ShopByBrandSelectedGroupEvent(selectedGroupIdUri, model))
    }
}
