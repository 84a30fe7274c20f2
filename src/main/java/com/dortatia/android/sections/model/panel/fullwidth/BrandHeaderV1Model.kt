/*
 * A full-width section model under the key "brand_header_v1" that carries a title, info text,
 * optional truncated and expanded text and an optional image URL. It reports no analytics type and
 * maps every position to the BRAND_HEADER_V1 view type. Its ViewCreator builds the matching
 * holder, and bindViewHolder casts the holder back and passes this model to it.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.view.BrandHeaderV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "brand_header_v1")
class BrandHeaderV1Model(
    val titleSpan: String,
    val infoSpan: String,
    val truncatedSpan: String?,
    val expandedSpan: String?,
    val imageUrl: String?) : FullWidthModel() {

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.BRAND_HEADER_V1

    /**
     * The cast assumes the adapter built this holder through ViewCreator for BRAND_HEADER_V1, so a
     * null or mismatched holder makes it throw.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as BrandHeaderV1ViewHolder).bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        /**
         * The layout root must be a BrandHeaderV1View or the cast fails, and attachToRoot is false
         * so the RecyclerView attaches the view itself.
         */
        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = BrandHeaderV1ViewHolder(inflater.inflate(R.layout.section_brand_header_v1, parent, false) as BrandHeaderV1View)
    }
}
