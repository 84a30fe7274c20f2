/*
 * Describes a full-width cart notification header with a required title span and image URL, an
 * optional background colour and a mutable alignment. It follows the V1 header pattern: the
 * is-check in bindViewHolder skips other holder types, and a matching holder gets contentPosition
 * recorded and then the model. ViewCreator inflates the V2 layout.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.util.SectionAlignment
import com.dortatia.android.sections.view.CartNotificationHeaderV2View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "cart_notification_header_v2")
class CartNotificationHeaderV2Model(
    val titleSpan: String,
    val imageUrl: String,
    val backgroundColor: String?,
    var alignment: SectionAlignment?
) : FullWidthModel() {

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CartNotificationHeaderV2ViewHolder) {
            contentPosition = viewHolder.absoluteAdapterPosition
            viewHolder.bindView(this)
        }
    }

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        // Every position maps to the same bindable type, so the position argument is unused.
        return BindHelper.BindableType.CART_NOTIFICATION_HEADER_V2
    }

    override fun initAnalyticsType(): AnalyticsType {
        return AnalyticsType.None
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // The cast requires the layout root to be a CartNotificationHeaderV2View.
            val view = inflater.inflate(R.layout.section_cart_notification_header_v2, parent, false) as CartNotificationHeaderV2View
            return CartNotificationHeaderV2ViewHolder(view)
        }
    }
}
