/*
 * Describes the section registered under "payment_selection_frame_v1": optional saved payment
 * methods, more payment options as action cells, and save and cancel buttons. getSectionView
 * inflates the layout without attaching it. bindSection applies the FrameModel binding and then
 * passes this model to PaymentSelectionFrameV1View.
 */
package com.dortatia.android.sections.model.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.PaymentSelectionFrameV1View
import com.dortatia.android.util.ButtonDTOWrapper

/**
 * savedPaymentMethodsWrapper and saveButtonWrapper may be null. paymentOptions and
 * cancelButtonWrapper are required, though the list may be empty.
 */
@Section(sectionKey = "payment_selection_frame_v1")
class PaymentSelectionFrameV1Model(
        val titleSpan: String,
        val savedPaymentMethodsWrapper: SavedPaymentMethodsWrapper?,
        val addMorePaymentMethodsTitleSpan: String,
        val paymentOptions: List<ActionCellDTOWrapper>,
        val saveButtonWrapper: ButtonDTOWrapper?,
        val cancelButtonWrapper: ButtonDTOWrapper
) : FrameModel() {
    override fun getFrameType(): FrameType = FrameType.PAYMENT_SELECTION_FRAME_V1

    /**
     * With attachToRoot false, inflate returns the new layout root rather than container, so the
     * cast applies to the inflated view.
     */
    override fun getSectionView(layoutInflater: LayoutInflater,
                                container: ViewGroup): AbstractSectionView<*> {
        // The layout's root must be an AbstractSectionView.
        return layoutInflater?.inflate(R.layout.payment_selection_frame_v1, container,
                false) as AbstractSectionView<*>
    }

    /**
     * The cast throws ClassCastException unless sectionView is a PaymentSelectionFrameV1View. The
     * base binding runs before it.
     */
    override fun bindSection(sectionView: AbstractSectionView<*>,
                             sectionContext: SectionsHelper.SectionContext) {
        super.bindSection(sectionView, sectionContext)

        (sectionView as PaymentSelectionFrameV1View).bindSection(this)
    }
}
