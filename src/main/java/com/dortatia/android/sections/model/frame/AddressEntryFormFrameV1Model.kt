/*
 * Carries every input of the address entry form, registered under the address_form_frame_v1
 * section key. The inputs run from the title and requirement text through the country, region and
 * contact fields to the default checkbox and the save and cancel buttons. getSectionView inflates
 * the form layout, and bindSection runs the base FrameModel binding before handing this model to
 * that view to fill its widgets. The region dropdown, the region text field and addressId may be
 * null, and the view is left to handle those cases.
 */
package com.dortatia.android.sections.model.frame

import android.view.LayoutInflater
import android.view.ViewGroup

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.AddressEntryFormFrameV1View
import com.dortatia.android.util.ButtonDTOWrapper
import com.dortatia.linden.models.CheckboxOptionDTO
import com.dortatia.linden.models.DropdownDTO
import com.dortatia.linden.models.TextEntryFieldDTO

/**
 * Model for the address entry page render.
 */
@Section(sectionKey = "address_form_frame_v1")
class AddressEntryFormFrameV1Model(
    val titleSpan: String,
    val requirementSpan: String,
    val countryDropdown: DropdownDTO,
    val firstNameTextEntryField: TextEntryFieldDTO,
    val lastNameTextEntryField: TextEntryFieldDTO,
    val streetAddressTextEntryField: TextEntryFieldDTO,
    val street2AddressTextEntryField: TextEntryFieldDTO,
    val cityTextEntryField: TextEntryFieldDTO,
    val regionDropdown: DropdownDTO?,
    val regionTextEntryField: TextEntryFieldDTO?,
    val postalCodeTextEntryField: TextEntryFieldDTO,
    val phoneNumberTextEntryField: TextEntryFieldDTO,
    val defaultAddressCheckbox: CheckboxOptionDTO,
    val saveButtonWrapper: ButtonDTOWrapper,
    val cancelButtonWrapper: ButtonDTOWrapper,
    val addressId: String?) : FrameModel() {

    override fun getFrameType(): FrameType = FrameType.ADDRESS_ENTRY_FORM_FRAME_V1

    override fun getSectionView(layoutInflater: LayoutInflater,
                                container: ViewGroup): AbstractSectionView<*> {
        // Passing false for attachToRoot returns the inflated root without adding it to the
        // container, and the cast requires that root to be an AbstractSectionView.
        return layoutInflater.inflate(R.layout.section_address_entry_form_v1, container, false) as AbstractSectionView<*>
    }

    /**
     * sectionView must be an AddressEntryFormFrameV1View, or the cast below throws
     * ClassCastException.
     */
    override fun bindSection(sectionView: AbstractSectionView<*>, sectionContext: SectionsHelper.SectionContext) {
        super.bindSection(sectionView, sectionContext)
        (sectionView as AddressEntryFormFrameV1View).bindSection(this)
    }
}
