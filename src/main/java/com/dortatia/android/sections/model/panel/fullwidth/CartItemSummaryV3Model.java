/*
 * Same data, analytics tile and holder as the V1 summary, but reported under its own view type and
 * inflated from the v3 layout.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;

/**
 * Renders the summary of a product item in cart.
 */
@Section(sectionKey = "cart_item_summary_v3")
public class CartItemSummaryV3Model extends CartItemSummaryV1Model {

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // A separate type stops RecyclerView, which pools holders by view type, from reusing v1 or
        // v2 holders for this item.
        return BindHelper.BindableType.CART_ITEM_SUMMARY_V3;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartItemSummaryViewHolder)holder).bindView(this);
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The shared holder casts the root to CartItemSummaryView, so this layout must keep that
        // root type.
        View view = inflater.inflate(R.layout.section_cart_item_summary_v3, parent, false);
        return new CartItemSummaryViewHolder(view);
    }
}
