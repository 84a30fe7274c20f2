/*
 * Models the brand_v3 tile, which has a nullable background colour, alt text and image URL plus a
 * loved flag, and supplies both its view type and the factory for its view. ViewCreator inflates
 * R.layout.section_brand_v3 and wraps the result in a BrandV3ViewHolder. bindViewHolder then hands
 * the model and the model's section context to BrandV3View.setData. Unlike the brand_v1 and
 * brand_v2 tiles, binding here neither records contentPosition nor passes the tile margin or the
 * row-end flag.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.BrandV3View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "brand_v3")
public class BrandV3Model extends CellModel {
    @Nullable
    public String    backgroundColor;
    @Nullable
    public String    imageAltText;
    @Nullable
    public String    imageUrl;
    public String    protocolUri;
    public String    titleSpan;
    public boolean   isLoved;

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.BRAND_V3;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((BrandV3ViewHolder)holder).bindView(this, getSectionContext());
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(final LayoutInflater layoutInflater, final ViewGroup parent) {
            // attachToRoot is false so that RecyclerView adds the view itself. The inflated root
            // must be a BrandV3View, or the cast in the holder's constructor throws.
            return new BrandV3ViewHolder(layoutInflater.inflate(R.layout.section_brand_v3, parent, false));
        }
    }

    public static class BrandV3ViewHolder extends SectionsViewHolder {
        BrandV3View brandV3View;

        public BrandV3ViewHolder(final View view) {
            super(view);
            this.brandV3View = (BrandV3View) view;
        }

        public void bindView(@NonNull final BrandV3Model brandV3Model, final SectionsHelper.SectionContext sectionContext) {
            brandV3View.setData(brandV3Model, sectionContext);
        }
    }
}
