/*
 * Describes the section registered under "payment_entry_form_frame_v1": a card entry form with
 * billing address inputs, text spans, dropdowns, an optional saved-address choice and save and
 * cancel buttons. getSectionView inflates the section's layout. bindSection takes that view, runs
 * the FrameModel binding, then hands this model to PaymentEntryFormFrameV1View to fill in.
 */
package com.dortatia.android.sections.model.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.util.AddressWrapper
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.PaymentEntryFormFrameV1View
import com.dortatia.android.util.ButtonDTOWrapper
import com.dortatia.linden.models.DropdownDTO
import com.dortatia.linden.models.RadioGroupDTO
import com.dortatia.linden.models.TextEntryFieldDTO

/**
 * The billing-address radio group, its title and the address list are nullable. So are both state
 * inputs, the dropdown and the text field. Any of them may be absent when the view binds.
 */
@Section(sectionKey = "payment_entry_form_frame_v1")
class PaymentEntryFormFrameV1Model(
        val titleSpan: String,
        val requiredFieldsTitleSpan: String,
        val email: String,
        val currencyCode: String,
        val nameOnCardTextEntryField: TextEntryFieldDTO,
        val cardNumberTextEntryField: TextEntryFieldDTO,
        val expirationDateTextEntryField: TextEntryFieldDTO,
        val cvvTextEntryField: TextEntryFieldDTO,
        val billingAddressSelectionRadioGroup: RadioGroupDTO?,
        val billingAddressTitleSpan: String?,
        val addresses: List<AddressWrapper>?,
        val countryDropdown: DropdownDTO,
        val firstNameTextEntryField: TextEntryFieldDTO,
        val lastNameTextEntryField: TextEntryFieldDTO,
        val streetAddressTextEntryField: TextEntryFieldDTO,
        val apartmentSuiteTextEntryField: TextEntryFieldDTO,
        val cityTextEntryField: TextEntryFieldDTO,
        val stateDropdown: DropdownDTO?,
        val stateTextEntryField: TextEntryFieldDTO?,
        val postalCodeTextEntryField: TextEntryFieldDTO,
        val phoneNumberTextEntryField: TextEntryFieldDTO,
        val saveButton: ButtonDTOWrapper,
        val cancelButton: ButtonDTOWrapper,
        val isNewMotuEnabled: Boolean?,
        val orderId: String?
) : FrameModel() {
    /**
     * Returns a fixed constant, so every instance reports the same frame type.
     */
    override fun getFrameType(): FrameType = FrameType.PAYMENT_ENTRY_FORM_FRAME_V1

    override fun getSectionView(layoutInflater: LayoutInflater,
                                container: ViewGroup): AbstractSectionView<*> {
        // With attachToRoot false, the container only supplies layout params and the caller
        // attaches the view. The cast throws unless the layout root is a section view.
        return layoutInflater?.inflate(R.layout.section_payment_entry_form_v1, container,
                false) as AbstractSectionView<*>
    }

    /**
     * sectionView is expected to be the view from getSectionView. The cast below throws
     * ClassCastException for any view that is not a PaymentEntryFormFrameV1View.
     */
    override fun bindSection(sectionView: AbstractSectionView<*>,
                             sectionContext: SectionsHelper.SectionContext) {
        // The base binding runs first, so the view-specific binding below comes after whatever the
        // shared FrameModel code sets up.
        super.bindSection(sectionView, sectionContext)

        (sectionView as PaymentEntryFormFrameV1View).bindSection(this)
    }
}
