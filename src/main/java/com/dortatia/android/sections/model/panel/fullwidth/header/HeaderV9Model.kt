/*
 * Describes a sticky header section under the key "header_v9", with an optional title and
 * subtitle, a button wrapper, an optional background color, an optional left action and tile
 * analytics. Both bind paths go through HeaderV9ViewHolder.bindView. It first stores the adapter
 * position and section context on the model, and only then passes the model to
 * HeaderV9View.bindSection, so the view can read those values while it binds.
 */
package com.dortatia.android.sections.model.panel.fullwidth.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.util.Toggle
import com.dortatia.android.sections.view.HeaderV9View
import com.dortatia.android.util.ButtonDTOWrapper
import com.dortatia.android.util.analytics.AnalyticsType
import com.dortatia.android.view.viewholder.StickyHeaders

@Section(sectionKey = "header_v9")
data class HeaderV9Model(val titleSpan: String?, val subtitleSpan: String?, val buttonWrapper: ButtonDTOWrapper, val backgroundColor: String? = null, val leftAction: LeftAction? = null) : HeaderModel(), StickyHeaders {

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType = BindHelper.BindableType.HEADER_V9

    override fun getLayoutId(): Int = R.layout.section_header_v9

    override fun initAnalyticsType(): AnalyticsType.Tile = AnalyticsType.Tile()

    override fun isStickyHeader(position: Int): Boolean = true
    /**
     * Assigned only by HeaderV9ViewHolder.bindView; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolderSectionContext: SectionsHelper.SectionContext
        private set

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as HeaderV9ViewHolder).bindView(this)
    }

    override fun bindView(view: View, sectionContext: SectionsHelper.SectionContext) {
        // Wraps the given view in a new holder that no RecyclerView owns, so its adapterPosition
        // is RecyclerView.NO_POSITION (-1) and contentPosition becomes -1. The view must be a
        // HeaderV9View.
        HeaderV9ViewHolder(view).bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // Uses the same layout as getLayoutId, with attachToRoot false so the RecyclerView
            // attaches the view.
            return HeaderV9ViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }

        companion object {
            @LayoutRes
            const val LAYOUT_ID = R.layout.section_header_v9
        }
    }

    class HeaderV9ViewHolder(private val view: View) : SectionsViewHolder(view) {
        fun bindView(model: HeaderV9Model) {
            model.contentPosition = adapterPosition
            model.viewHolderSectionContext = getSectionContext(model)
            (view as HeaderV9View).bindSection(model)
        }
    }

    data class LeftAction(val description: Description?, val toggle: Toggle?) {
        data class Description(val labelSpan: String?, val protocolUri: String?)
    }
}
