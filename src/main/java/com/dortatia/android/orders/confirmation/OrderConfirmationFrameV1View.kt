/*
 * Shows the order confirmation sections inside a nested one-column frame view and insets each
 * full-width panel horizontally. After inflation, the one-column child view is found by its id.
 * Binding wraps the frame model in an inset proxy context and gives the model's items to a single
 * OneColumnFrameV1Model, which binds them into that child. onFinishInflate must therefore run
 * before bindSection.
 */
package com.dortatia.android.orders.confirmation

import android.content.Context
import android.util.AttributeSet
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.OneColumnFrameV1View
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.SafetyHelper

/**
 * OrderConfirmationFrameView.
 * This is the Order Confirmation Section which contains the OrderConfirmation Frame
 */
class OrderConfirmationFrameV1View @JvmOverloads constructor(context: Context,
                                                             attributeSet: AttributeSet? = null) :
        AbstractSectionView<OrderConfirmationFrameV1Model>(context, attributeSet) {

    /**
     * Returns false for every back press.
     */
    override fun onBackPressed() = false

    override fun onPause() {
        //no-op
    }

    override fun onResume() {
        //no-op
    }

    private lateinit var sectionContext: SectionsHelper.SectionContext
    /**
     * This is set only in onFinishInflate, so reading it earlier throws an uninitialized-property
     * error.
     */
    private lateinit var oneColumnFrameV1View: OneColumnFrameV1View

    /**
     * One instance is kept for the whole life of the view, so each bind replaces its sections
     * instead of making a new model.
     */
    private val oneColumnFrameV1Model = OneColumnFrameV1Model()

    override fun bindSection(orderConfirmationFrameV1Model: OrderConfirmationFrameV1Model) {
        // The frame model is the context being wrapped. This assignment must come before
        // initializeOneColumn, because that method reads sectionContext.
        sectionContext = InsetSectionContentProxy(orderConfirmationFrameV1Model)
        initializeOneColumn(orderConfirmationFrameV1Model)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            oneColumnFrameV1View = findViewById(R.id.order_confirmation_frame_one_column)
        }
    }

    private fun initializeOneColumn(orderConfirmationFrameV1Model: OrderConfirmationFrameV1Model) {
        SafetyHelper.tryCatch {
            // Take all the sections and pass them to the one column view
            oneColumnFrameV1Model.sections = orderConfirmationFrameV1Model.items
            oneColumnFrameV1Model.bindSection(oneColumnFrameV1View, sectionContext)
        }
    }

    /**
     * Proxy that inset the content of the full width panel view by 16dp on left and right
     */
    private class InsetSectionContentProxy(sectionContext: SectionsHelper.SectionContext) : SectionsHelper.SectionContextProxy(sectionContext) {
        /**
         * Both side margins come from the same 16dp constant, so the inset is the same on each
         * side. DisplayUtil converts it to pixels.
         */
        override fun getFullWidthRightMarginPixel() = DisplayUtil.convertDpToPx(FRAME_PADDING)
        override fun getFullWidthLeftMarginPixel() = DisplayUtil.convertDpToPx(FRAME_PADDING)
    }

    companion object {
        const val FRAME_PADDING = 16
    }
}
