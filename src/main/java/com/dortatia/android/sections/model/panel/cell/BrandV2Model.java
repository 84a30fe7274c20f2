/*
 * Models the brand_v2 tile. It reuses every field and the Tile analytics type of BrandV1Model, but
 * reports BRAND_V2 as its view type and binds through its own BrandV2ViewHolder and BrandV2View.
 * The bindViewHolder override is required because the inherited one would cast the holder to
 * BrandV1ViewHolder and fail.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.BrandV2View;

/**
 * Brand v2 with title, subtitle, image, and non-optional love button
 */
@SuppressWarnings("ALL")
@Section(sectionKey = "brand_v2")
public class BrandV2Model extends BrandV1Model {
    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.BRAND_V2;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BrandV2ViewHolder brandV2ViewHolder = (BrandV2ViewHolder) holder;
        // The holder's adapter position is stored before binding, the same step BrandV1Model
        // takes.
        contentPosition = brandV2ViewHolder.getAdapterPosition();
        brandV2ViewHolder.bindView(this, getTileMargin(), isEndOfRow());
    }

    public static class BrandV2ViewHolder extends SectionsViewHolder {
        BrandV2View mBrandV2;

        public BrandV2ViewHolder(final View view) {
            super(view);
            mBrandV2 = (BrandV2View) view;
        }

        public void bindView(@NonNull final BrandV2Model brandModel, final int tileMargin, final boolean isEndOfRow) {
            mBrandV2.setData(brandModel, tileMargin, isEndOfRow, getSectionContext(brandModel));
        }
    }
}
