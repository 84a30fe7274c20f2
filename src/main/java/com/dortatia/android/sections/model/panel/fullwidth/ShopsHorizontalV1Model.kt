/*
 * A section under "shops_horizontal_v1" with a title, an optional subtitle and background colour,
 * child cells and width-dependent insets. initSection runs the base setup and then gives the
 * children to PanelModel.initItems with this model's containerPosition. getItemViewType gives
 * callers each child's view type, and getInset picks the inset that fits a width.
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
import com.dortatia.android.sections.view.ShopsHorizontalV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "shops_horizontal_v1")
class ShopsHorizontalV1Model constructor(
    val titleSpan: String,
    val subtitleSpan: String?,
    val items: List<CellModel>,
    val backgroundColor: String?,
    val insets: List<Inset>
) : FullWidthModel() {
    /**
     * Reports as an analytics container, unlike the brand index models, which report None.
     */
    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.Container(true)

    override fun initSection(sectionContext: SectionsHelper.SectionContext?) {
        // Runs before initItems so that the base initialisation has finished when
        // containerPosition is read for the children.
        super.initSection(sectionContext)
        PanelModel.initItems(items, containerPosition, this)
    }

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        return BindHelper.BindableType.SHOPS_HORIZONTAL_V1
    }

    /**
     * A null holder makes the cast throw, as does a holder of another type.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as ShopsHorizontalV1ViewHolder).bindView(this)
    }

    /**
     * Each child is asked with its own index and gives the ordinal of its BindableType. A position
     * outside items throws IndexOutOfBoundsException.
     */
    fun getItemViewType(position: Int) = items[position].getItemViewTypeForPosition(position).ordinal

    /**
     * Find the inset element with the max minWidthPt not greater than forWidthInPoints.
     *
     * @return the maximum inset based on Inset.MinWidthPt compared to forWidthInPoints, null if all
     * values are greater, or the list is empty
     */
    fun getInset(forWidthInPoints: Int): Inset? {
        var maxInset: Inset? = null
        // For minWidthPt values 0, 320 and 600 and a width of 400, this picks 320, and a width
        // below 0 gives null. The strict less-than keeps the first of several insets with equal
        // minWidthPt.
        for (inset in insets) {
            if (inset.minWidthPt <= forWidthInPoints &&
                (maxInset == null || maxInset.minWidthPt < inset.minWidthPt)
            ) {
                maxInset = inset
            }
        }
        return maxInset
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.section_shops_horizontal_v1, parent, false) as ShopsHorizontalV1View
            return ShopsHorizontalV1ViewHolder(view)
        }
    }
}
