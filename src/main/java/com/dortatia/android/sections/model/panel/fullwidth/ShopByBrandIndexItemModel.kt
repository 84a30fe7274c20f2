/*
 * Holds one entry of a shop-by-brand index and binds it into its own view. The adapter gets
 * SHOP_BY_BRAND_INDEX_ITEM as the view type, ViewCreator inflates the view and wraps it in the
 * holder, and bindViewHolder passes this model to the view. ShopByBrandIndexModel sets
 * isSelectedItem from outside, and that flag decides which text itemText returns.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.panel.cell.CellModel
import com.dortatia.android.sections.view.ShopByBrandIndexItemView
import com.dortatia.android.util.analytics.AnalyticsType

data class ShopByBrandIndexItemModel(
        val characterSpan: String,
        val selectedCharacterSpan: String,
        val protocolUri: String
) : CellModel() {

    /**
     * Parses protocolUri again on each call, and ShopByBrandIndexModel compares the result with
     * the selected group Uri.
     */
    fun getProtocolURI(): Uri = Uri.parse(protocolUri)

    /**
     * Declared in the body, not the constructor, so the data class's equals, hashCode and copy
     * ignore it.
     */
    var isSelectedItem: Boolean = false

    /**
     * Read on each access, so rebinding after a selection change shows selectedCharacterSpan
     * without rebuilding the model.
     */
    val itemText: String
        get() = if (isSelectedItem) selectedCharacterSpan else characterSpan

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType =
            BindHelper.BindableType.SHOP_BY_BRAND_INDEX_ITEM

    /**
     * The cast throws if the adapter passes a holder that another ViewCreator built.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ShopByBrandIndexItemViewHolder).bindView(this)
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.section_sbb_brand_index_item, parent, false) as ShopByBrandIndexItemView
            return ShopByBrandIndexItemViewHolder(view)
        }
    }

    class ShopByBrandIndexItemViewHolder(val itemView: ShopByBrandIndexItemView) : SectionsViewHolder(itemView) {
        fun bindView(model: ShopByBrandIndexItemModel) {
            itemView.bindView(model)
        }
    }

}
