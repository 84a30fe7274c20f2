/*
 * Shows a full-width highlight-info row in a sections RecyclerView, using display data taken from
 * a product detail frame. ViewCreator inflates the highlight-info layout into a holder.
 * bindViewHolder then records that holder's adapter position and passes the frame's highlight info
 * and the parent section context to the view. productFrameSection must be assigned before any bind
 * happens.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model
import com.dortatia.android.sections.view.ProductDashboardHighlightInfoView
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

class ProductDashboardHighlightInfoModel : FullWidthModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var productFrameSection: ProductDetailFrameV1Model

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType = BindHelper.BindableType.HIGHLIGHT_INFO

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast only works for holders built by ViewCreator below. Any other holder type throws
        // ClassCastException.
        val viewHolder = viewHolder as ProductDashboardHighlightInfoViewHolder
        // absoluteAdapterPosition is NO_POSITION (-1) if the holder is not attached to an adapter.
        this.contentPosition = viewHolder.absoluteAdapterPosition
        val data = productFrameSection.getHighlightInfoForDisplay()
        // The !! throws NullPointerException when the frame has no highlight info. This call sits
        // outside the tryCatch in bindView, so that tryCatch does not cover it.
        viewHolder.bindView(data!!, this.parentSectionContext)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            // attachToRoot is false, so RecyclerView attaches the inflated view itself.
            return ProductDashboardHighlightInfoViewHolder(
                inflater.inflate(
                    R.layout.section_product_dashboard_highlight_info,
                    parent,
                    false
                )
            )
        }

    }

    private class ProductDashboardHighlightInfoViewHolder(itemView: View) : SectionsViewHolder(itemView) {
        val productDashboardHighlightInfoView: ProductDashboardHighlightInfoView

        init {
            // The layout's root view must be a ProductDashboardHighlightInfoView, or this cast
            // fails when the holder is constructed.
            productDashboardHighlightInfoView = itemView as ProductDashboardHighlightInfoView
        }

        fun bindView(highlightInfo: ProductDetailFrameV1Model.HighlightInfo, sectionContext: SectionsHelper.SectionContext?) {
            SafetyHelper.tryCatch  {
                productDashboardHighlightInfoView.setData(highlightInfo, getSectionContext(sectionContext))
            }
        }
    }

}
