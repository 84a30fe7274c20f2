/*
 * Holds a ProductDashboardCouponV2View and forwards a CouponV2 with its section context straight
 * to that view's bindData.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.View

import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model
import com.dortatia.android.sections.view.ProductDashboardCouponV2View

class CouponV2ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
    /**
     * The cast throws ClassCastException at construction unless the row's root view is that type.
     */
    val view = itemView as ProductDashboardCouponV2View

    fun bindData(model: ProductDetailFrameV1Model.PriceInfo.CouponV2, sectionContext : SectionsHelper.SectionContext) {
        view.bindData(model, sectionContext)
    }
}
