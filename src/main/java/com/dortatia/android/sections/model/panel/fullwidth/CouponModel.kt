/*
 * Binds the clickable coupon row of a product detail page. ViewCreator inflates the coupon layout
 * into a CouponViewHolder. bindViewHolder reads the coupon from productFrameSection's price info,
 * then either hands it with the section context to the holder or collapses the row.
 * productFrameSection must be assigned before the first bind.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.BindHelper.BindableType
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model
import com.dortatia.android.util.analytics.AnalyticsType

class CouponModel : FullWidthModel() {

    /**
     * Lateinit: reading it in bindViewHolder before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productFrameSection: ProductDetailFrameV1Model

    override fun getItemViewTypeForPosition(position: Int) = BindableType.CLICKABLE_COUPON

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // With no parent section context, the holder is left untouched and no position is
        // recorded.
        val sectionContext = parentSectionContext ?: return
        if(viewHolder is CouponViewHolder) {
            contentPosition = viewHolder.absoluteAdapterPosition
            val coupon = productFrameSection.priceInfo?.coupon
            if (coupon == null) {
                // Collapse the row when there is no coupon to show
                viewHolder.view.visibility = View.GONE
                viewHolder.view.layoutParams = ViewGroup.LayoutParams(0,0)
            } else {
                viewHolder.bindData(coupon, sectionContext)
            }
        }
    }

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // Inflated without attaching, since RecyclerView adds the row itself.
            val view = inflater.inflate(R.layout.section_clickable_coupon,parent,false)
            return CouponViewHolder(view)
        }
    }
}
