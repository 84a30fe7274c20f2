/*
 * Describes a full-width cart notification header with a required title span and image URL, plus
 * optional border, background and link values. Binding goes ahead only when the holder is a
 * CartNotificationHeaderV1ViewHolder; any other holder is skipped without a cast. ViewCreator
 * builds that holder from an inflated layout, and the model reports no analytics.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.view.CartNotificationHeaderV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "cart_notification_header_v1")
class CartNotificationHeaderV1Model(val titleSpan: String,
                                    val imageUrl: String,
                                    val borderColor: String?,
                                    val backgroundColor: String?,
                                    val protocolUri: String?) : FullWidthModel() {

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // When a holder is skipped, contentPosition keeps its previous value.
        if (viewHolder is CartNotificationHeaderV1ViewHolder) {
            contentPosition = viewHolder.absoluteAdapterPosition
            viewHolder.bindView(this)
        }
    }

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        return BindHelper.BindableType.CART_NOTIFICATION_HEADER_V1
    }

    override fun initAnalyticsType(): AnalyticsType {
        return AnalyticsType.None
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // The cast throws ClassCastException if the layout's root is not a
            // CartNotificationHeaderV1View.
            val view = inflater.inflate(R.layout.section_cart_notification_header_v1, parent, false) as CartNotificationHeaderV1View
            return CartNotificationHeaderV1ViewHolder(view)
        }
    }
}
