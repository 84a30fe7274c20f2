/*
 * Supplies a title and background color for the top row of a cart item and binds them into
 * CartItemTopBarV1View. Before the view is bound, binding stores the holder's adapter position in
 * the model's inherited contentPosition field.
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
import com.dortatia.android.sections.view.CartItemTopBarV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * The first row of a cart item.
 */
@Section(sectionKey = "cart_item_top_bar_v1")
public class CartItemTopBarV1Model extends FullWidthModel {

    public String titleSpan;
    public String backgroundColor;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // This row reports no analytics.
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_ITEM_TOP_BAR_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartItemTopBarV1ViewHolder viewHolder = (CartItemTopBarV1ViewHolder) holder;
        // Takes the holder's adapter position rather than the position argument, and sets it
        // before bindView so the view already sees the new value when it reads the model; it can
        // be RecyclerView.NO_POSITION (-1) when the adapter position cannot be found.
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent here; the root must be a CartItemTopBarV1View for the holder's
        // cast.
        View view = inflater.inflate(R.layout.section_cart_item_top_bar_v1, parent, false);
        return new CartItemTopBarV1ViewHolder(view);
    }

    public static class CartItemTopBarV1ViewHolder extends SectionsViewHolder {
        CartItemTopBarV1View view;

        CartItemTopBarV1ViewHolder(View itemView) {
            super(itemView);
            view = (CartItemTopBarV1View) itemView;
        }

        public void bindView(CartItemTopBarV1Model cartItemTopBarV1Model) {
            view.bindView(cartItemTopBarV1Model);
        }
    }
}
