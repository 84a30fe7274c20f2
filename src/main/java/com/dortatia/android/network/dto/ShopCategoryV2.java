/*
 * A second-generation category tile. Like the V1 tile, it carries a link, image and colors, but it
 * adds a styled label span, a selected color and an isSelected flag. It is bound through the V2
 * view holder and the V2 layout.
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
import com.dortatia.android.view.viewholder.CategoryHorizontalItemV2ViewHolder;

public class ShopCategoryV2 extends CellModel {
    public String imageUrl;
    public String labelSpan;
    public ColorStyle textColor;
    public String selectedColor;
    public ColorStyle backgroundColor;
    public String protocolUri;
    public int isSelected;

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // Fixed regardless of position, so the adapter always routes this cell to the V2
        // ViewCreator.
        return BindHelper.BindableType.SHOP_CATEGORY_V2;
    }

    /**
     * The cast relies on the holder coming from the ViewCreator below; a V1 holder or any other
     * class throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryHorizontalItemV2ViewHolder)holder).bindView(this, getSectionContext());
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(
                LayoutInflater inflater,
                ViewGroup parent
        ) {
            // Inflates the item without attaching it, because RecyclerView attaches item views
            // itself when laying them out.
            return new CategoryHorizontalItemV2ViewHolder(
                    inflater.inflate(R.layout.section_category_horizontal_v2_item, parent, false)
            );
        }
    }
}
