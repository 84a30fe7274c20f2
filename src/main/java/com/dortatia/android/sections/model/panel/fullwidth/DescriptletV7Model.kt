/*
 * Defines the section registered under the key descriplet_v7, a data class holding four strings,
 * the last two nullable. ViewCreator inflates the layout into a DescriptletV7ViewHolder.
 * bindViewHolder records the position and passes the whole model to DescriptletV7View.bindView
 * inside SafetyHelper.tryCatch.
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
import com.dortatia.android.sections.view.DescriptletV7View
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "descriplet_v7")
data class DescriptletV7Model(
    val titleSpan: String,
    val borderColor: String,
    val backgroundColor: String?,
    val bandColor: String?
) : FullWidthModel() {

    /**
     * A new AnalyticsType.Tile instance is returned on each call.
     */
    override fun initAnalyticsType() = AnalyticsType.Tile()

    override fun getItemViewTypeForPosition(position: Int) = BindableType.DESCRIPTLET_V7

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Unchecked cast: a null holder, or one of another type, throws here rather than being
        // skipped as in the coupon models.
        viewHolder as DescriptletV7ViewHolder
        contentPosition = viewHolder.absoluteAdapterPosition
        viewHolder.bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            // The layout's root must be a DescriptletV7View, or this cast throws.
            val view = inflater.inflate(R.layout.section_descriplet_v7, parent, false) as DescriptletV7View
            return DescriptletV7ViewHolder(view)
        }
    }

    class DescriptletV7ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
        val view : DescriptletV7View = itemView as DescriptletV7View
    
        fun bindView(model: DescriptletV7Model) {
            SafetyHelper.tryCatch {
                view.bindView(model)
            }
        }
    }
}
