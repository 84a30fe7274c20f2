/*
 * Models the brand tile registered under the section key brand_v1 and binds it into a RecyclerView
 * row. getItemViewTypeForPosition reports BRAND_V1 at every position, and the analytics type is a
 * Tile built from protocolUri. bindViewHolder casts the holder to BrandV1ViewHolder and records
 * its adapter position in contentPosition. It then passes the model, the tile margin and whether
 * the tile ends its row on to BrandV1View.setData.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.sections.view.BrandV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * Brand v1 with title, subtitle, image, and optional love button
 */
@SuppressWarnings("ALL")
@Section(sectionKey = "brand_v1")
public class BrandV1Model extends CellModel {
    public String imageUrl;
    public Love love;
    public String protocolUri;
    public String titleSpan;
    public String subtitleSpan;

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.BRAND_V1;
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        // The Tile takes whatever protocolUri holds when this runs, so a URI assigned afterwards
        // is not reflected here.
        return new AnalyticsType.Tile(protocolUri);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast throws ClassCastException if the adapter hands over any other holder, so the
        // holder created for BRAND_V1 must be a BrandV1ViewHolder.
        final BrandV1ViewHolder brandV1ViewHolder = (BrandV1ViewHolder) holder;
        contentPosition = brandV1ViewHolder.getAdapterPosition();
        brandV1ViewHolder.bindView(this, getTileMargin(), isEndOfRow());
    }

    public static class BrandV1ViewHolder extends SectionsViewHolder {
        BrandV1View mBrandV1;

        public BrandV1ViewHolder(final View view) {
            super(view);
            mBrandV1 = (BrandV1View) view;
        }

        public void bindView(@NonNull final BrandV1Model brandModel, final int tileMargin, final boolean isEndOfRow) {
            mBrandV1.setData(brandModel, tileMargin, isEndOfRow, getSectionContext(brandModel));
        }
    }
}
