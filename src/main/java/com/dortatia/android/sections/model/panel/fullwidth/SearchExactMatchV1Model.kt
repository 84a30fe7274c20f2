/*
 * Models one full-width exact-match search row and connects it to a RecyclerView. Every position
 * reports one bindable view type, and the nested ViewCreator inflates the matching layout into a
 * SearchExactMatchV1ViewHolder. bindViewHolder then passes the whole model to that holder, which
 * forwards it to its view through setData. The holder casts its root view when it is built, so the
 * layout's root must be a SearchExactMatchV1View.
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
import com.dortatia.android.sections.view.SearchExactMatchV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "search_exact_match_v1")
data class SearchExactMatchV1Model(
    val titleSpan: String,
    val subtitleSpan: String,
    val protocolUri: String,
    val imageUrl: String? = null,
    val backgroundColor: String? = null
) : FullWidthModel() {

    /**
     * The tile analytics type is built from protocolUri, the same URI this row carries.
     */
    override fun initAnalyticsType() = AnalyticsType.Tile(protocolUri)

    /**
     * Position is ignored, so every index gives the same type. The cast in bindViewHolder throws
     * unless the holder was built by this ViewCreator.
     */
    override fun getItemViewTypeForPosition(position: Int): BindableType {
        return BindableType.SEARCH_EXACT_MATCH_V1
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchExactMatchV1ViewHolder).bindView(this)
    }

    class ViewCreator: BindHelper.ViewCreator {
        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds item views itself. The parent is
            // passed so the root's layout params are resolved.
            val view = inflater.inflate(R.layout.section_search_exact_match_v1, parent, false)
            return SearchExactMatchV1ViewHolder(view)
        }
    }

    class SearchExactMatchV1ViewHolder(
        itemView: View
    ) : SectionsViewHolder(itemView) {
        /**
         * The cast runs once at construction, so a wrong layout root fails when the holder is
         * created, not at bind time.
         */
        private val searchExactMatchV1View = itemView as SearchExactMatchV1View

        fun bindView(searchExactMatchV1Model: SearchExactMatchV1Model) {
            searchExactMatchV1View.setData(searchExactMatchV1Model)
        }
    }
}
