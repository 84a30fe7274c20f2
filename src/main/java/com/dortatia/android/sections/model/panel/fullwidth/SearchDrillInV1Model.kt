/*
 * Full-width section registered under the key "search_drill_in_v1", holding a title, a destination
 * protocolUri and an optional background colour. The ViewCreator inflates the drill-in layout into
 * a SearchDrillInV1ViewHolder, and bindViewHolder casts the holder back and passes the whole model
 * to the view through setData. Analytics are recorded as a tile keyed by protocolUri.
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
import com.dortatia.android.sections.view.SearchDrillInV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "search_drill_in_v1")
data class SearchDrillInV1Model(
    val titleSpan: String,
    val protocolUri: String,
    val backgroundColor: String? = null
) : FullWidthModel() {

    /**
     * The return type is narrowed to AnalyticsType.Tile, so callers typed to this model receive a
     * Tile directly.
     */
    override fun initAnalyticsType(): AnalyticsType.Tile {
        return AnalyticsType.Tile(protocolUri)
    }

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        return BindHelper.BindableType.SEARCH_DRILL_IN_V1
    }

    /**
     * used to inflate the search drill in layout
     */
    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // The inflated view is returned as a plain View; the cast to SearchDrillInV1View
            // happens in the holder's constructor.
            val searchDrillInV1View = inflater.inflate(R.layout.section_search_drill_in_v1, parent, false)
            return SearchDrillInV1ViewHolder(searchDrillInV1View)
        }
    }

    /**
     * This only works with a holder built by ViewCreator for SEARCH_DRILL_IN_V1.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchDrillInV1ViewHolder).bindView(this)
    }

    /**
     * SearchDrillInV1ViewHolder is a ViewHolder containing a SearchDrillInV1View.
     */
    class SearchDrillInV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {

        /**
         * Casting at construction means a layout whose root is not a SearchDrillInV1View fails
         * when the holder is created, not later at bind time.
         */
        private val searchDrillInV1View: SearchDrillInV1View = itemView as SearchDrillInV1View

        /**
         * This method simply binds the data to the [View].
         *
         * @param searchDrillInV1Model - [SearchDrillInV1Model] containing data necessary to display the [SearchDrillInV1View]
         */
        fun bindView(searchDrillInV1Model: SearchDrillInV1Model) {
            // The view receives the whole model, including backgroundColor, which is null when not
            // supplied.
            searchDrillInV1View.setData(searchDrillInV1Model)
        }
    }
}
