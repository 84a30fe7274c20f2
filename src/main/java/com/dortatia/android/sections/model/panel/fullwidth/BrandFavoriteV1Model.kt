/*
 * Full-width section, registered under brand_favorite_v1, that carries a Love value and detail
 * text and reports no analytics. ViewCreator inflates the brand_favorite_v1 layout into a private
 * view holder. bindViewHolder hands the model to that holder, which passes it to
 * BrandFavoriteV1View.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.util.Love
import com.dortatia.android.sections.view.BrandFavoriteV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "brand_favorite_v1")
data class BrandFavoriteV1Model (
    val love: Love,
    val detailSpan: String
): FullWidthModel() {

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.BRAND_FAVORITE_V1

    /**
     * Assumes the holder came from this ViewCreator; any other holder type throws
     * ClassCastException.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BrandFavoriteV1ViewHolder).bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            BrandFavoriteV1ViewHolder(inflater.inflate(R.layout.brand_favorite_v1, parent, false))
    }

    private class BrandFavoriteV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {

        val brandFavoriteV1View = itemView as BrandFavoriteV1View

        /**
         * Unlike BannerV3Model, binding passes no section context to the view.
         */
        fun bindView(model: BrandFavoriteV1Model) {
            brandFavoriteV1View.setData(model)
        }
    }
}
