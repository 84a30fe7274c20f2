/*
 * Models one full-width instant search result row holding a title, a protocol URI and an optional
 * background colour. Each position maps to a single bindable type. ViewCreator inflates the row
 * layout into a SearchInstantResultV1ViewHolder, and bindViewHolder hands this model to that
 * holder's view via setData.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.BindHelper.BindableType
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.SearchInstantResultV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "search_instant_result_v1")
data class SearchInstantResultV1Model(
    val titleSpan: String,
    val protocolUri: String,
    val backgroundColor: String? = null
) : FullWidthModel() {

    /**
     * Analytics treats the row as a tile built from its protocolUri.
     */
    override fun initAnalyticsType() = AnalyticsType.Tile(protocolUri)

    /**
     * Position is ignored. The cast in bindViewHolder requires the holder to come from this
     * ViewCreator.
     */
    override fun getItemViewTypeForPosition(position: Int): BindableType {
        return BindableType.SEARCH_INSTANT_RESULT_V1
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchInstantResultV1ViewHolder).bindView(this)
    }

    class ViewCreator: BindHelper.ViewCreator {
        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            // The view is inflated without attaching, since RecyclerView attaches item views
            // itself.
            val view = inflater.inflate(R.layout.section_instant_result_v1, parent, false)
            return SearchInstantResultV1ViewHolder(view)
        }
    }

    class SearchInstantResultV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {

        /**
         * The root of section_instant_result_v1 must be a SearchInstantResultV1View, or
         * construction throws.
         */
        private val searchInstantResultV1View = itemView as SearchInstantResultV1View

        fun bindView(searchInstantResultV1Model: SearchInstantResultV1Model) {
            searchInstantResultV1View.setData(searchInstantResultV1Model)
        }
    }
}
