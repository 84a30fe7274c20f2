/*
 * Holds a ProductDashboardCouponView and forwards a Coupon with its section context to that view,
 * running the call inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.View

import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model
import com.dortatia.android.sections.view.ProductDashboardCouponView
import com.dortatia.android.util.SafetyHelper

class CouponViewHolder(itemView: View) : SectionsViewHolder(itemView) {
    /**
     * Fails at construction if the inflated root is not a ProductDashboardCouponView.
     */
    val view = itemView as ProductDashboardCouponView

    fun bindData(model: ProductDetailFrameV1Model.PriceInfo.Coupon, sectionContext : SectionsHelper.SectionContext) {
        SafetyHelper.tryCatch { view.bindData(model,sectionContext) }
    }
}
