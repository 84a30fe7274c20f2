/*
 * Describes a search result tile and connects it to RecyclerView. The view creator inflates the
 * tile layout into a holder, the model reports the SEARCH_RESULTS_TILE_V1 view type, and binding
 * passes the model to the view's setData. Analytics uses the protocol URI, which is never null
 * here.
 */
package com.dortatia.android.sections.model.panel.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.network.dto.Icon
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.SearchResultsTileV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "search_results_tile_v1")
data class SearchResultsTileV1Model(
        val imageUrl: String?,
        val imageAltText: String?,
        val protocolUri: String,
        val tileTypeSpan: String,
        val titleSpan: String,
        val detailsSpan: String?,
        val detailsSpacing: Int?,
        val icons: List<Icon>? = null
) : CellModel() {

    override fun initAnalyticsType(): AnalyticsType.Tile = AnalyticsType.Tile(protocolUri)

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.SEARCH_RESULTS_TILE_V1

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchResultsTileV1VH).let {
            // Stores the holder's current absolute adapter position in contentPosition on every
            // bind, before handing the model to the view, so the stored value follows the tile's
            // latest place in the adapter.
            contentPosition = it.absoluteAdapterPosition
            it.bindView(this)
        }
    }

    class SearchResultsTileV1VH(val itemView: SearchResultsTileV1View) : SectionsViewHolder(itemView) {
        fun bindView(model: SearchResultsTileV1Model) {
            itemView.setData(model)
        }
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // Inflates with attachToRoot false and casts the root to SearchResultsTileV1View; a
            // layout with a different root type throws ClassCastException here.
            inflater.inflate(R.layout.section_search_results_tile_v1, parent, false).apply {
                return SearchResultsTileV1VH(this as SearchResultsTileV1View)
            }
        }
    }
}
