package com.dortatia.android.orders.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.FrameModel
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel
import com.dortatia.android.sections.view.AbstractSectionView

/**
 * Frame Model for Order Confirmation.
 * This Model contains the entire frame.
 * Each section in the frame should be contained within the 'items' attribute.
 * Then this frame is populated with all the sections inside the items using a 1 column frame.
 */
@Section(sectionKey = "order_confirmation_frame_v1")
class OrderConfirmationFrameV1Model(val orderId: String,
                                    val items: List<FullWidthModel>) : FrameModel() {

    override fun getSectionView(layoutInflater: LayoutInflater, container: ViewGroup): AbstractSectionView<*> {
        return layoutInflater.inflate(R.layout.section_order_confirmation_frame_v1, container, false) as AbstractSectionView<*>
    }

    override fun getFrameType(): FrameModel.FrameType {
        return FrameModel.FrameType.ORDER_CONFIRMATION_FRAME_V1
    }

    override fun bindSection(sectionView: AbstractSectionView<*>, sectionContext: SectionsHelper.SectionContext) {
        // The base binding runs first on every view. Only the order-confirmation specific binding
        // below depends on the view type.
        super.bindSection(sectionView, sectionContext)
        // A view of any other type is skipped silently rather than failing the cast.
        val orderConfirmationFrameV1View = sectionView as? OrderConfirmationFrameV1View
        orderConfirmationFrameV1View?.bindSection(this)
    }
}
