/*
 * Describes a shop-by-brand group as a title, a group id and a list of brand-name entries, along
 * with the row models and view holders that show them in a sectioned RecyclerView. The header
 * model and the brand-name cell model each supply a ViewCreator that inflates a layout and wraps
 * it in a typed view holder. Each model's bindViewHolder casts the holder back and hands itself to
 * the view. The header also adjusts positions for protocol URIs that carry its groupId.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.model.panel.cell.CellModel
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel
import com.dortatia.android.sections.view.ShopByBrandGroupItemView
import com.dortatia.android.sections.view.ShopByBrandNameItemView
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.analytics.AnalyticsType

/**
 * Extends no section base type, so it is only data; the nested header and brand-name models are
 * the ones that get bound as rows.
 */
data class SBBGroupModel(val titleSpan: String, val groupId: String, val groupItems: List<SBBBrandNameModel>) {

    /**
     * Repeats the group's titleSpan and groupId so the header row can be shown and matched against
     * URIs without the parent group.
     */
    data class SBBGroupHeaderModel(val titleSpan: String, val groupId: String) : HeaderModel() {
        override fun initAnalyticsType() = AnalyticsType.None

        override fun getLayoutId() = R.layout.section_sbb_brand_grid_group_header

        /**
         * The view must be a ShopByBrandGroupItemView, and the cast runs inside
         * SafetyHelper.tryCatch.
         */
        override fun bindView(view: View, sectionContext: SectionsHelper.SectionContext) { SafetyHelper.tryCatch {
            (view as ShopByBrandGroupItemView).bindView(this)
        } }

        override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType =
            BindHelper.BindableType.SHOP_BY_BRAND_GROUP_HEADER

        // Steps back one position when the uri targets this group
        override fun getPositionByProtocolUri(uri: Uri, offset: Int) =
            if (uri.getQueryParameter("groupId") == groupId) {
                // For example, an offset of 5 becomes 4, while an offset of 0 stays 0, so the
                // result never goes below zero.
                if (offset > 0) offset - 1 else offset
            } else {
                // A URI with a different or missing groupId falls through to the HeaderModel
                // behaviour.
                super.getPositionByProtocolUri(uri, offset)
            }

        /**
         * The holder must be the one made by the ViewCreator below for SHOP_BY_BRAND_GROUP_HEADER.
         */
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as SBBGroupHeaderViewHolder).bindView(this)
        }

        class ViewCreator : BindHelper.ViewCreator {
            override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
                // attachToRoot is false so the RecyclerView attaches the view itself; the layout's
                // root must be a ShopByBrandGroupItemView for the cast to succeed.
                val brandGroupView = inflater.inflate(
                    R.layout.section_sbb_brand_grid_group_header, parent, false
                ) as ShopByBrandGroupItemView
                return SBBGroupHeaderViewHolder(brandGroupView)
            }
        }
    }

    class SBBGroupHeaderViewHolder(itemView: ShopByBrandGroupItemView) : SectionsViewHolder(itemView) {
        val view = itemView

        fun bindView(model: SBBGroupHeaderModel) = SafetyHelper.tryCatch {
            view.bindView(model)
        }
    }

    data class SBBBrandNameModel(val brandNameSpan: String, val protocolUri: String) : CellModel() {
        /**
         * Analytics for each brand entry are keyed by its protocolUri.
         */
        override fun initAnalyticsType(): AnalyticsType = AnalyticsType.Tile(protocolUri)

        override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType =
            BindHelper.BindableType.SHOP_BY_BRAND_BRAND_NAME

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as SBBBrandNameViewHolder).bindView(this)
        }

        class ViewCreator : BindHelper.ViewCreator {
            override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
                // Same pattern as the header: the layout root must be a ShopByBrandNameItemView.
                val brandNameView = inflater.inflate(
                    R.layout.section_sbb_brand_grid_brand_name, parent, false
                ) as ShopByBrandNameItemView
                return SBBBrandNameViewHolder(brandNameView)
            }
        }
    }

    class SBBBrandNameViewHolder(itemView: ShopByBrandNameItemView) : SectionsViewHolder(itemView) {
        val view: ShopByBrandNameItemView = itemView

        /**
         * Binding goes through SafetyHelper.tryCatch, the same as for the header holder.
         */
        fun bindView(model: SBBBrandNameModel) = SafetyHelper.tryCatch {
            view.bindView(model)
        }
    }
}
