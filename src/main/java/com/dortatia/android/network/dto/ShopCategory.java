/*
 * A category tile cell whose fields come from the response. It reports a Tile analytics type built
 * from its link and renders through the horizontal V1 category view holder that its ViewCreator
 * creates.
 */
package com.dortatia.android.network.dto;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.CategoryHorizontalItemV1ViewHolder;

public class ShopCategory extends CellModel {
    public String imageUrl;
    public String label;
    public String protocolUri;
    public ColorStyle textColor;
    public ColorStyle backgroundColor;

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // Returns the same type for every position, which ties this cell to the SHOP_CATEGORY view
        // creator.
        return BindHelper.BindableType.SHOP_CATEGORY;
    }

    /**
     * The cast assumes the holder came from the matching ViewCreator; a holder of any other class
     * throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryHorizontalItemV1ViewHolder)holder).bindView(this, getSectionContext());
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(
                LayoutInflater inflater,
                ViewGroup parent
        ) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return new CategoryHorizontalItemV1ViewHolder(
                    inflater.inflate(R.layout.section_category_horizontal_v1_item, parent, false)
            );
        }
    }
}
