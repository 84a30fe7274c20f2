/*
 * Reuses every field, the analytics tile and the holder of CartItemSummaryV1Model, changing only
 * the view type and the layout it inflates.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;

@Section(sectionKey = "cart_item_summary_v2")
public class CartItemSummaryV2Model extends CartItemSummaryV1Model {

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_ITEM_SUMMARY_V2;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartItemSummaryViewHolder)holder).bindView(this);
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The v2 layout's root must also be a CartItemSummaryView, since the shared holder casts
        // to it.
        View view = inflater.inflate(R.layout.section_cart_item_summary_v2, parent, false);
        return new CartItemSummaryViewHolder(view);
    }
}
