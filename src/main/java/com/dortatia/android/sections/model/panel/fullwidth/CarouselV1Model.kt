/*
 * A full-width carousel section under the key "carousel_v1" that holds header text, a link URI,
 * tile spacing, a background color, optional width breakpoints and its child cell models.
 * initSection runs the parent setup and then hands the items and containerPosition to
 * PanelModel.initItems. getTileBreakPoint picks a breakpoint for a width. For breakpoints with
 * minWidth 0, 360 and 600 and a width of 480, it returns the 360 entry. It returns null when the
 * list is null or every minWidth exceeds the width.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.PanelModel
import com.dortatia.android.sections.model.panel.cell.CellModel
import com.dortatia.android.sections.view.CarouselV1View
import com.dortatia.android.util.analytics.AnalyticsType

/**
 * The carousel section. Supports breakpoints for tile width.
 */
@Section(sectionKey = "carousel_v1")
data class CarouselV1Model(
    val titleSpan: String?,
    val detailSpan: String?, // Text span
    val subtitleSpan: String?, // Text span
    val protocolUri: String?,
    val tileSpacing: Int?,
    val backgroundColor: String?,
    val tilesInViewport: List<TileBreakpoint>?,
    val items: List<CellModel>) : FullWidthModel() {

    /**
     * containerPosition is read only after super.initSection has run, so this order must stay.
     */
    override fun initSection(sectionContext: SectionsHelper.SectionContext) {
        super.initSection(sectionContext)
        PanelModel.initItems(items, containerPosition, this)
    }

    override fun initAnalyticsType() = AnalyticsType.Container(true)

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.CAROUSEL_V1

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as CarouselV1ViewHolder).apply {
            // contentPosition is assigned before bindView, so binding sees the holder's current
            // position in the adapter.
            contentPosition = absoluteAdapterPosition
            bindView(this@CarouselV1Model)
        }
    }

    /**
     * Returning null gives this section no image optimization reporter.
     */
    override fun getImageOptimizationReporter(): SectionsHelper.ImageOptimizationReporter? {
        return null
    }

    // Largest breakpoint whose minimum width fits the given width
    fun getTileBreakPoint(forWidthInPoints: Int) =
        tilesInViewport?.filter { it.minWidth <= forWidthInPoints }?.maxByOrNull { it.minWidth }

    /**
     * The inflated root must be a CarouselV1View, because the holder's constructor needs that
     * type.
     */
    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(
                inflater: LayoutInflater,
                parent: ViewGroup
        ) = CarouselV1ViewHolder(
                inflater.inflate(R.layout.section_carousel_v1, parent, false) as CarouselV1View)
    }
}
