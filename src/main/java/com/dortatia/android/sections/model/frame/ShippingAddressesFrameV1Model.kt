/*
 * Models the frame registered under "shipping_addresses_frame_v1": a title, an optional radio
 * group of saved addresses, an action cell for adding a new address, an optional save button and a
 * cancel button. It inflates its own layout, and binding runs FrameModel's step before passing
 * this model to ShippingAddressesFrameV1View.
 */
package com.dortatia.android.sections.model.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import com.annotation.Section
import com.google.gson.annotations.SerializedName
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.ShippingAddressesFrameV1View
import com.dortatia.android.util.ActionCellDTOWrapper
import com.dortatia.android.util.ButtonDTOWrapper

/**
 * The section key links this class to its section type, and the two SerializedName fields read
 * from the longer JSON keys named in their annotations instead of keys derived from the property
 * names.
 */
@Section(sectionKey = "shipping_addresses_frame_v1")
class ShippingAddressesFrameV1Model(
        val titleSpan: String,
        @SerializedName(value = "saved_shipping_addresses_radio_group_wrapper")
        val radioGroupWrapper: ShippingAddressesRadioGroupWrapper?,
        @SerializedName(value = "add_new_shipping_address_action_cell_component_wrapper")
        val actionCellWrapper: ActionCellDTOWrapper,
        val saveButtonWrapper: ButtonDTOWrapper?,
        val cancelButtonWrapper: ButtonDTOWrapper
) : FrameModel() {
    /**
     * Every instance reports the same frame type, whatever data it holds.
     */
    override fun getFrameType() = FrameType.SHIPPING_ADDRESSES_FRAME_V1

    /**
     * The view is never attached here, and the cast throws if the
     * layout root is not a section view.
     */
    override fun getSectionView(layoutInflater: LayoutInflater, container: ViewGroup): AbstractSectionView<*> {
        return layoutInflater.inflate(R.layout.section_shipping_addresses_frame_v1, container, false) as AbstractSectionView<*>
    }

    /**
     * The cast throws if sectionView is not a
     * ShippingAddressesFrameV1View.
     */
    override fun bindSection(sectionView: AbstractSectionView<*>, sectionContext: SectionsHelper.SectionContext) {
        // Base binding happens first, so the view receives this model only after FrameModel has
        // done its own setup.
        super.bindSection(sectionView, sectionContext)
        (sectionView as ShippingAddressesFrameV1View).bindSection(this)
    }
}
