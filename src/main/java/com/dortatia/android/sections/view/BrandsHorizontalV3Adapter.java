/*
 * Supplies brand cells to a horizontal list. Every position is inflated from the same brand layout
 * into a BrandV3ViewHolder, and the CellModel at that position binds its own data into that
 * holder. updateItems swaps in the whole list, and binding reads from it by position.
 */
package com.dortatia.android.sections.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.cell.BrandV3Model;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.view.AbstractHorizontalAdapter;

import java.util.List;

/**
 * Used as an adapter for the "brands carousel v3" module.
 */
class BrandsHorizontalV3Adapter extends AbstractHorizontalAdapter<SectionsViewHolder, CellModel> {
    /**
     * Null until updateItems runs; getItemCount then reports 0, so the list never asks for a bind
     * that would read it.
     */
    private List<CellModel> items;

    @Override
    public void updateItems(List<CellModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SectionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandV3Model.BrandV3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.section_brand_v3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionsViewHolder holder, int position) {
        SafetyHelper.tryCatch(() -> {
            holder.show();
            // The holder is shown before the lookup and the model's own bind run, both inside the
            // SafetyHelper.tryCatch call.
            final CellModel viewModel = items.get(position);

            viewModel.bindViewHolder(holder, position);
        });
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }
}
