/*
 * Models the highlight_savings_v1 section. The nested ViewCreator inflates
 * section_highlight_savings_v1 into a HighlightSavingsV1ViewHolder, and bindViewHolder records
 * that holder's adapter position before passing this model to it. The model reports no analytics
 * type and the same bindable type for every position.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel
import com.dortatia.android.sections.util.Image
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "highlight_savings_v1")
class HighlightSavingsV1Model(
    val titleSpan: String,
    val protocolUri: String,
    val highlightMarkImage: Image,
    val backgroundColor: String?
) : FullWidthModel() {

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is skipped, so a mismatched view type binds nothing and leaves
        // contentPosition unchanged.
        if (viewHolder is HighlightSavingsV1ViewHolder) {
            contentPosition = viewHolder.absoluteAdapterPosition
            viewHolder.bindData(this)
        }
    }

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType = BindHelper.BindableType.HIGHLIGHT_SAVINGS_V1

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            // attachToRoot is false, so the RecyclerView adds the view itself and the parent only
            // supplies layout params.
            val view = inflater.inflate(R.layout.section_highlight_savings_v1, parent, false)
            return HighlightSavingsV1ViewHolder(view)
        }
    }
}
