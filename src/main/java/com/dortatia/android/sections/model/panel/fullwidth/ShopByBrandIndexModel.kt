/*
 * A section registered under "brand_index" that holds a row of index items and tracks which one is
 * selected. A selected-group Uri comes in through setSelectedGroupIdUri, which recomputes every
 * item's isSelectedItem flag, and the items then show their selected or plain text when bound.
 * isStickyHeader answers true for every position, so the section is always treated as a sticky
 * header. ViewCreator and the holder follow the same inflate-then-bind path as the item model.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.frame.ShopByBrandSelectedGroup
import com.dortatia.android.sections.view.ShopByBrandIndexView
import com.dortatia.android.util.analytics.AnalyticsType
import com.dortatia.android.view.viewholder.StickyHeaders

@Section(sectionKey = "brand_index")
class ShopByBrandIndexModel(
        val items: List<ShopByBrandIndexItemModel>
) : FullWidthModel(), ShopByBrandSelectedGroup, StickyHeaders {

    override fun setSelectedGroupIdUri(selectedGroupIdUri: Uri?) {
        // Every item is compared, so an earlier selection is cleared. A null Uri deselects all
        // items, and items that share the same Uri all become selected.
        items.forEach {
            it.isSelectedItem = selectedGroupIdUri == it.getProtocolURI()
        }
    }

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType =
            BindHelper.BindableType.SHOP_BY_BRAND_INDEX

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ShopByBrandIndexViewHolder).bindView(this)
    }

    /**
     * Holds for any position, because the section renders as a single index row.
     */
    override fun isStickyHeader(position: Int) = true

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.section_sbb_brand_index, parent, false) as ShopByBrandIndexView
            return ShopByBrandIndexViewHolder(view)
        }
    }

    class ShopByBrandIndexViewHolder(val itemView: ShopByBrandIndexView) : SectionsViewHolder(itemView) {
        fun bindView(model: ShopByBrandIndexModel) {
            itemView.bindView(model)
        }
    }

}
