/*
 * A full-width notice section under the key "cart_item_notice_v1" with an optional title,
 * background color and alignment. It has no analytics type and a single view type. The nested
 * ViewCreator inflates the layout as a plain View. The nested holder then casts it to
 * CartItemNoticeV1View. bindViewHolder records the holder's adapter position and then has the
 * holder pass this model to that view.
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
import com.dortatia.android.sections.view.CartItemNoticeV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "cart_item_notice_v1")
data class CartItemNoticeV1Model(
    val titleSpan: String?,
    val backgroundColor: String?,
    val alignment: SectionAlignment?
): FullWidthModel() {

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.CART_ITEM_NOTICE_V1

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as CartItemNoticeV1ViewHolder).apply {
            // The position is set before bindView, so it is current while the view binds.
            contentPosition = absoluteAdapterPosition
            bindView(this@CartItemNoticeV1Model)
        }
    }

    override fun initAnalyticsType() = AnalyticsType.None

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(
                inflater: LayoutInflater,
                parent: ViewGroup
        ) = CartItemNoticeV1ViewHolder(
                inflater.inflate(R.layout.section_cart_item_notice_v1, parent, false))
    }

    class CartItemNoticeV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {

        /**
         * The cast runs when the holder is constructed, so a layout whose root is not a
         * CartItemNoticeV1View fails at creation time, not during binding.
         */
        val view = itemView as CartItemNoticeV1View

        fun bindView(cartItemNoticeV1: CartItemNoticeV1Model) {
            view.bindView(cartItemNoticeV1)
        }
    }
}
