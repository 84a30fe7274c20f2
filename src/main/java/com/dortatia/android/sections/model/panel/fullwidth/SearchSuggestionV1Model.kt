/*
 * Models a full-width search suggestion section tagged with the key search_suggestion_v1 and
 * connects it to a RecyclerView. ViewCreator inflates section_search_suggestion_v1 into a
 * SearchSuggestionV1ViewHolder. bindViewHolder then casts the holder it is given back to that type
 * and passes the whole model to the view's setData. Analytics are reported as a tile keyed by
 * protocolUri.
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
import com.dortatia.android.sections.view.SearchSuggestionV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "search_suggestion_v1")
data class SearchSuggestionV1Model(
        val titleSpan: String,
        val protocolUri: String,
        val backgroundColor: String? = null) : FullWidthModel() {

    override fun initAnalyticsType() = AnalyticsType.Tile(protocolUri)

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType = BindHelper.BindableType.SEARCH_SUGGESTION_V1

    /**
     * The holder must come from this model's ViewCreator, or the cast throws a ClassCastException.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchSuggestionV1ViewHolder).bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(
                    R.layout.section_search_suggestion_v1,
                    parent,
                    false
            )
            return SearchSuggestionV1ViewHolder(view)
        }
    }

    class SearchSuggestionV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
        /**
         * The cast throws unless the root view of section_search_suggestion_v1 is a
         * SearchSuggestionV1View, so creating the holder fails for any other layout root.
         */
        private val searchSuggestionV1View = itemView as SearchSuggestionV1View

        fun bindView(searchSuggestionV1Model: SearchSuggestionV1Model) {
            searchSuggestionV1View.setData(searchSuggestionV1Model)
        }
    }
}
