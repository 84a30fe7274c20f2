/*
 * Describes a full-width category drill-in tile with a required image URL, title span and protocol
 * URI, plus optional colours. ViewCreator inflates the layout into the nested holder.
 * bindViewHolder casts that holder back, stores contentPosition and calls setData on the custom
 * view. Unlike the cart sections, this model's analytics type is a Tile built from protocolUri.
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
import com.dortatia.android.sections.view.CategoryDrillInV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "category_drill_in_v1")
data class CategoryDrillInV1Model(val imageUrl: String,
                                  val titleSpan: String,
                                  val protocolUri: String,
                                  val backgroundColor: String?,
                                  val borderColor: String?) : FullWidthModel() {

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // The root view must be a CategoryDrillInV1View, since the holder's init casts it to
            // that type.
            val view = inflater.inflate(R.layout.section_category_drill_in_v1, parent, false)
            return CategoryDrillInV1ViewHolder(view)
        }
    }

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        return BindHelper.BindableType.CATEGORY_DRILL_IN_V1
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast is unchecked, so any other holder class throws ClassCastException.
        viewHolder as CategoryDrillInV1ViewHolder
        contentPosition = viewHolder.absoluteAdapterPosition
        viewHolder.bindView(this)
    }

    /**
     * The return type is narrowed to AnalyticsType.Tile, and the tile is keyed by protocolUri,
     * which is non-null in this model.
     */
    override fun initAnalyticsType(): AnalyticsType.Tile {
        return AnalyticsType.Tile(protocolUri)
    }

    class CategoryDrillInV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
        val view: CategoryDrillInV1View

        init {
            view = itemView as CategoryDrillInV1View
        }

        fun bindView(categoryDrillInV1: CategoryDrillInV1Model) {
            view.setData(categoryDrillInV1)
        }
    }

}
