/*
 * Holds a title, an urgency title and a background color for the second form of a cart item's top
 * row, and passes them to CartItemTopBarV2View. As with the V1 bar, binding stores the holder's
 * current adapter position in the inherited contentPosition before the view is bound.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.CartItemTopBarV2View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "cart_item_top_bar_v2")
public class CartItemTopBarV2Model extends FullWidthModel {

    public String titleSpan;
    public String titleUrgencySpan;
    public String backgroundColor;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // The shared None instance is returned, so this row reports no analytics.
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_ITEM_TOP_BAR_V2;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartItemTopBarV2ViewHolder viewHolder = (CartItemTopBarV2ViewHolder) holder;
        // Read from the holder, not the position parameter, so it can be RecyclerView.NO_POSITION
        // (-1); it is set first so the view sees the new value.
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // This layout's root must be a CartItemTopBarV2View, or the holder constructor's cast
        // fails.
        View view = inflater.inflate(R.layout.section_cart_item_top_bar_v2, parent, false);
        return new CartItemTopBarV2ViewHolder(view);
    }

    public static class CartItemTopBarV2ViewHolder extends SectionsViewHolder {
        CartItemTopBarV2View view;

        CartItemTopBarV2ViewHolder(View itemView) {
            super(itemView);
            view = (CartItemTopBarV2View) itemView;
        }

        public void bindView(CartItemTopBarV2Model cartItemTopBarV2Model) {
            view.bindView(cartItemTopBarV2Model);
        }
    }
}
