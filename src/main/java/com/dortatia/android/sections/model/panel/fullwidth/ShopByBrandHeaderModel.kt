/*
 * Models the brand header section keyed brand_header, whose title, description and background
 * colour are all non-null. ViewCreator inflates section_sbb_brand_header and casts its root to
 * ShopByBrandHeaderView, which throws if the layout root is another view type. bindViewHolder
 * casts the holder back to ShopByBrandHeaderViewHolder and passes the model on to it. No analytics
 * type is reported.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.view.ShopByBrandHeaderView
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "brand_header")
class ShopByBrandHeaderModel(
        val titleSpan: String,
        val descriptionSpan: String,
        val backgroundColor: String
) : FullWidthModel() {

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType = BindHelper.BindableType.SHOP_BY_BRAND_HEADER

    /**
     * The holder must come from this model's ViewCreator, or the cast throws.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ShopByBrandHeaderViewHolder).bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val shopByBrandHeaderView = inflater.inflate(
                    R.layout.section_sbb_brand_header,
                    parent,
                    false
            ) as ShopByBrandHeaderView
            return ShopByBrandHeaderViewHolder(shopByBrandHeaderView)
        }
    }
}
