/*
 * Describes a full-width cart notice section whose fields are all nullable display values plus an
 * alignment. The nested ViewCreator inflates the section layout and wraps it in the nested holder.
 * bindViewHolder later casts that holder back, records the adapter position in contentPosition and
 * passes the whole model to the custom view. No analytics type is attached.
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
import com.dortatia.android.sections.util.SectionAlignment
import com.dortatia.android.sections.view.CartItemNoticeV2View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "cart_item_notice_v2")
data class CartItemNoticeV2Model(
    val titleSpan: String?,
    val backgroundColor: String?,
    val contentContainerBackgroundColor: String?,
    val alignment: SectionAlignment?,
    val bandColor: String?,
) : FullWidthModel() {

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // The layout root must be a CartItemNoticeV2View, because the holder's init casts
            // itemView to that type.
            val view = inflater.inflate(R.layout.section_cart_item_notice_v2, parent, false)
            return CartItemNoticeV2ViewHolder(view)
        }
    }

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        return BindHelper.BindableType.CART_ITEM_NOTICE_V2
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast is unchecked, so any other holder class throws ClassCastException here.
        viewHolder as CartItemNoticeV2ViewHolder
        // The position comes from the holder, not from the position argument.
        contentPosition = viewHolder.absoluteAdapterPosition
        viewHolder.bindView(this)
    }

    override fun initAnalyticsType() = AnalyticsType.None

    class CartItemNoticeV2ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
        val view: CartItemNoticeV2View

        init {
            view = itemView as CartItemNoticeV2View
        }

        fun bindView(cartItemNoticeV2: CartItemNoticeV2Model) {
            view.bindView(cartItemNoticeV2)
        }
    }
}
