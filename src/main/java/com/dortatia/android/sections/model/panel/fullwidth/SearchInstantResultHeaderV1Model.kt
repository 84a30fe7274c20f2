/*
 * Models the header shown above instant search results and gives it two ways to be drawn. In the
 * first, RecyclerView's ViewCreator builds a holder and bindViewHolder pushes the model into it.
 * In the second, a caller inflates the layout from getLayoutId and calls bindView with a section
 * context. Both paths end in SearchInstantResultHeaderV1View.setData receiving this model. Only
 * the direct path calls initSection, and it does so before the view is populated.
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
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel
import com.dortatia.android.sections.view.SearchInstantResultHeaderV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "search_instant_result_header_v1")
data class SearchInstantResultHeaderV1Model(
    val titleSpan: String,
    val backgroundColor: String? = null
) : HeaderModel() {
    /**
     * The analytics type is None, not a Tile or Container like the result rows.
     */
    override fun initAnalyticsType() = AnalyticsType.None

    /**
     * This must stay the same layout that ViewCreator inflates, because both binding paths cast
     * its root to SearchInstantResultHeaderV1View.
     */
    override fun getLayoutId(): Int = R.layout.section_search_instant_result_header_v1

    override fun getItemViewTypeForPosition(position: Int): BindableType {
        return BindableType.SEARCH_INSTANT_RESULT_HEADER_V1
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SearchInstantResultHeaderV1ViewHolder).bindView(this)
    }

    // Used when the header is bound directly to an inflated view rather than through a view holder
    override fun bindView(view: View, sectionContext: SectionsHelper.SectionContext) {
        // The section context is applied through initSection before setData reads the model. The
        // cast on the next line throws if the view was not inflated from this header's layout.
        initSection(sectionContext)
        (view as SearchInstantResultHeaderV1View).setData(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            val view =
                inflater.inflate(R.layout.section_search_instant_result_header_v1, parent, false)
            return SearchInstantResultHeaderV1ViewHolder(view)
        }
    }

    class SearchInstantResultHeaderV1ViewHolder(
        itemView: View
    ) : SectionsViewHolder(itemView) {
        /**
         * The itemView is cast once when the holder is built. A layout with another root type
         * fails here instead of during binding.
         */
        private val searchInstantResultHeaderV1View = itemView as SearchInstantResultHeaderV1View

        fun bindView(searchInstantResultHeaderV1Model: SearchInstantResultHeaderV1Model) {
            searchInstantResultHeaderV1View.setData(searchInstantResultHeaderV1Model)
        }
    }
}
