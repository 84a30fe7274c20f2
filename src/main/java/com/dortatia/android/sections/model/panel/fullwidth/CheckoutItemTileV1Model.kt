/*
 * Defines a full-width checkout item tile section: the model carries a thumbnail, text spans,
 * detail rows, actions, optional errors and smart-pay data, and renders itself through a
 * RecyclerView holder. ViewCreator inflates the tile layout and wraps it in
 * CheckoutItemTileV1ViewHolder. bindViewHolder then records the adapter position and hands the
 * model to that holder, which passes it with a LayoutInflater to CheckoutItemTileV1View.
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
import com.dortatia.android.sections.util.ProductThumbnail
import com.dortatia.android.sections.view.CheckoutItemTileV1View
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "checkout_item_tile_v1")
data class CheckoutItemTileV1Model(
    val productThumbnail: ProductThumbnail,
    val isLargeThumbnail: Boolean,
    val titleSpan: String,
    val brandSpan: String,
    val productId: Int,
    val protocolUri: String,
    val backgroundColor: String? = null,
    val detailRows: List<DetailRow>,
    val actions: List<Action>,
    val errors: List<Error>? = null,
    val smartPay: SmartPayV1Model? = null,
    val bandColor: String? = null
) : FullWidthModel() {

    data class DetailRow(
        val labelSpan: String,
        val valueSpan: String,
        val protocolUri: String? = null,
        val subvalueSpan: String? = null,
        val backgroundColor: String
    )

    data class Action(
        val titleSpan: String,
        val protocolUri: String,
        val analyticsUri: String
    )

    data class Error(
        val iconImageUrl: String? = null,
        val titleSpan: String,
        val detailsSpan: String? = null
    )

    override fun initAnalyticsType(): AnalyticsType.None {
        return AnalyticsType.None
    }

    /**
     * Every position gets the same bindable type, so the position argument is ignored.
     */
    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType {
        return BindHelper.BindableType.CHECKOUT_ITEM_TILE_V1
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Assumes the holder was created by ViewCreator below; any other holder type throws
        // ClassCastException here.
        val viewHolder = viewHolder as CheckoutItemTileV1ViewHolder
        // contentPosition comes from the holder's absolute adapter position, not from the position
        // parameter.
        contentPosition = viewHolder.absoluteAdapterPosition
        viewHolder.bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.section_checkout_item_tile_v1, parent, false)
            // The layout's root view must be a CheckoutItemTileV1View, or this cast fails.
            return CheckoutItemTileV1ViewHolder(view as CheckoutItemTileV1View)
        }
    }

    class CheckoutItemTileV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {

        val view: CheckoutItemTileV1View = itemView as CheckoutItemTileV1View

        fun bindView(checkoutItemTileV1: CheckoutItemTileV1Model) {
            // The view's bind call runs inside SafetyHelper.tryCatch, with an inflater built from
            // the view's own context.
            SafetyHelper.tryCatch {
                val layoutInflater = LayoutInflater.from(view.context)
                view.bindView(checkoutItemTileV1, layoutInflater)
            }
        }
    }
}
