/*
 * Follows the same flow as CouponModel but uses the second coupon layout, with two differences.
 * The coupon comes from couponV2Top, falling back to couponV2Bottom. A holder collapsed by an
 * earlier bind is expanded again before new data is bound. Binding happens only when the holder is
 * a CouponV2ViewHolder and a section context exists.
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

class CouponV2Model : FullWidthModel() {

    lateinit var productFrameSection: ProductDetailFrameV1Model

    override fun getItemViewTypeForPosition(position: Int) = BindableType.CLICKABLE_COUPON_V2

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val sectionContext = parentSectionContext
        // This is read before the holder check, so productFrameSection must already be set even
        // for a holder this method then ignores. The result is null only when both coupons are
        // null.
        val coupon = productFrameSection.priceInfo.couponV2Top
            ?: productFrameSection.priceInfo.couponV2Bottom
        if (viewHolder is CouponV2ViewHolder && sectionContext != null) {
            contentPosition = viewHolder.absoluteAdapterPosition
            if(coupon == null) {
                // Collapse the row when there is no coupon to show
                viewHolder.view.visibility = View.GONE
                viewHolder.view.layoutParams = ViewGroup.LayoutParams(0,0)
            } else {
                // For example, a holder recycled from a row with no coupon arrives GONE with 0x0
                // params, and here it is made visible with full width and wrap-content height.
                if (viewHolder.view.visibility == View.GONE) {
                    // Undo the collapse left by an earlier bind of this holder
                    viewHolder.view.visibility = View.VISIBLE
                    viewHolder.view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                viewHolder.bindData(coupon, sectionContext)
            }
        }
    }

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.section_clickable_coupon_v2,parent,false)
            return CouponV2ViewHolder(view)
        }
    }
}
