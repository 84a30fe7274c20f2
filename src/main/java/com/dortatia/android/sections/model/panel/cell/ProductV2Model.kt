/*
 * Describes one product tile in a sections list and connects it to RecyclerView. The view creator
 * inflates the tile layout into a holder, the model reports the PRODUCT_V2 view type, and binding
 * hands the whole model to the view. Event and style ids come from the nested product when it has
 * them, and otherwise from the base class. Analytics is keyed on the tile's protocol URI.
 */
package com.dortatia.android.sections.model.panel.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.network.dto.Icon
import com.dortatia.android.network.dto.ProductV2
import com.dortatia.android.network.dto.Snipe
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.Badge
import com.dortatia.android.sections.util.CornerAction
import com.dortatia.android.sections.view.ProductV2View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "product_v2")
data class ProductV2Model(
    val titleSpan: String,
    val product: ProductV2? = null,
    val cornerAction: CornerAction? = null,
    val icons: List<Icon>? = null,
    val imageUrls: List<String>? = null,
    val imageAltText: List<String>? = null,
    val priceSpan: String? = null,
    val strikethroughSpan: String? = null,
    val protocolUri: String? = null,
    val snipe: Snipe? = null,
    val urgencySpan: String? = null,
    val brandNameSpan: String? = null,
    val brandProtocolUri: String? = null,
    val badges: List<Badge>? = null
) : CellModel() {

    override fun initAnalyticsType(): AnalyticsType.Tile {
        return AnalyticsType.Tile(protocolUri)
    }

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.PRODUCT_V2

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ProductV2ModelVH).bindView(this)
    }

    /**
     * Uses the product's active event id only when both product and that id are non-null;
     * otherwise the CellModel default is returned.
     */
    override fun getEventId() = product?.activeEventId?.toLong() ?: super.getEventId()

    /**
     * Same fallback as the event id: the product id, or the base class value when product or its
     * id is null.
     */
    override fun getStyleId() = product?.id?.toLong() ?: super.getStyleId()

    fun getContainerAndTilePositionTags(): Map<String, String> {
        val map = HashMap<String, String>()
        // Only positions that differ from NO_POSITION are added, so the map holds zero, one or
        // both keys; for containerPosition 3 and an unset tile position the result is
        // {containerPosition=3}.
        if (containerPosition != SectionsHelper.NO_POSITION)
            map["containerPosition"] = containerPosition.toString()

        if (tilePosition != SectionsHelper.NO_POSITION)
            map["tilePosition"] = tilePosition.toString()

        return map
    }

    class ProductV2ModelVH(val itemView: ProductV2View) : SectionsViewHolder(itemView) {
        fun bindView(model: ProductV2Model) {
            itemView.bindSection(model)
        }
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // Inflates without attaching to parent, since RecyclerView attaches the view itself;
            // the cast throws at runtime unless the layout's root is a ProductV2View.
            inflater.inflate(R.layout.section_product_v2, parent, false).apply {
                return ProductV2ModelVH(this as ProductV2View)
            }
        }
    }
}
