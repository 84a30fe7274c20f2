/*
 * Models a horizontal strip of search result tiles with an optional header, background colour and
 * background images. It keeps no layout or holder of its own. It reports the EVENT_HORIZONTAL_V3
 * view type and binds through EventHorizontalV3Model's holder. initSection must run to pass this
 * container's position and reference down to the child tiles. The binding step records the adapter
 * position before delegating.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.sections.BindHelper.BindableType
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.PanelModel
import com.dortatia.android.sections.model.panel.cell.SearchResultsTileV1Model
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel
import com.dortatia.android.sections.util.Image
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "search_results_horizontal_v1")
data class SearchResultsHorizontalV1Model(
    val header: HeaderModel? = null,
    val items: List<SearchResultsTileV1Model> = emptyList(),
    val backgroundColor: String? = null,
    val backgroundImages: List<Image>? = null
) : FullWidthModel() {

    override fun initSection(sectionContext: SectionsHelper.SectionContext?) {
        super.initSection(sectionContext)
        // super runs first, then the tiles are initialised with this model's containerPosition and
        // a reference to this parent.
        PanelModel.initItems(items, containerPosition, this)
    }

    override fun initAnalyticsType() = AnalyticsType.Container(true)

    // Rendered with the event horizontal v3 layout and view holder
    override fun getItemViewTypeForPosition(position: Int) = BindableType.EVENT_HORIZONTAL_V3

    /**
     * The cast throws unless the holder was created for EVENT_HORIZONTAL_V3.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as EventHorizontalV3Model.EventHorizontalV3ViewHolder
        // contentPosition is set before bindView so the holder sees the current position. It can
        // be RecyclerView.NO_POSITION (-1) if the holder's position is not known.
        contentPosition = viewHolder.absoluteAdapterPosition
        viewHolder.bindView(this)
    }
}
