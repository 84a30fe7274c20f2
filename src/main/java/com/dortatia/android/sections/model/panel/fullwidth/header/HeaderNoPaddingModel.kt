/*
 * Describes a header section registered under the key "header_no_padding", with a title, an
 * optional subtitle and an optional background color, a fixed view type and layout, and no
 * analytics. It binds two ways: through the holder built by ViewCreator, or directly onto a bare
 * view. Each way hands the model to HeaderNoPaddingView inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.HeaderNoPaddingView
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "header_no_padding")
class HeaderNoPaddingModel(val titleSpan: String, val subtitleSpan: String?, val backgroundColor: String?) : HeaderModel() {

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType = BindHelper.BindableType.HEADER_NO_PADDING

    override fun getLayoutId(): Int = R.layout.section_header_no_padding

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    /**
     * The holder must be the HeaderNoPaddingViewHolder made by ViewCreator; a null or other holder
     * fails this cast.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as HeaderNoPaddingViewHolder).bindView(this)
    }

    override fun bindView(view: View, sectionContext: SectionsHelper.SectionContext) {
        SafetyHelper.tryCatch {
            (view as HeaderNoPaddingView).bindView(this)
        }
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false so the RecyclerView attaches the view itself, and the layout
            // root must be a HeaderNoPaddingView for the cast.
            return HeaderNoPaddingViewHolder(inflater.inflate(R.layout.section_header_no_padding, parent, false) as HeaderNoPaddingView)
        }
    }
}
