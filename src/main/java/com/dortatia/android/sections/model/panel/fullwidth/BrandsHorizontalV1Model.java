/*
 * Model for the brands_horizontal_v1 section, a container with a header model, background colour
 * and images, and a list of cell items. initSection runs the base setup, then PanelModel.initItems
 * with this model's container position and itself as parent. On bind, the holder's adapter
 * position goes into contentPosition first. Then the model and its section context are handed to a
 * BrandsHorizontalV1View. Analytics treat it as a container.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.BrandsHorizontalV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "brands_horizontal_v1")
public class BrandsHorizontalV1Model extends FullWidthModel {
    //<editor-fold desc="Model constructors and data">
    public String backgroundColor;

    public List<Image> backgroundImages;

    public HeaderModel header;

    public List<CellModel> items;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrandHorizontalV1ViewHolder brandHorizontalV1ViewHolder = (BrandHorizontalV1ViewHolder) viewHolder;
        // Recorded before setData, unlike the billboard and autoscale models, so the view sees
        // this bind's position in contentPosition. RecyclerView.NO_POSITION (-1) is stored when
        // the position is pending.
        this.contentPosition = brandHorizontalV1ViewHolder.getAdapterPosition();
        brandHorizontalV1ViewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.BRAND_HORIZONTAL_V1;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);

        // Items are initialised after the base setup. A null list is passed to initItems as is.
        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class BrandHorizontalV1ViewHolder extends SectionsViewHolder {
        BrandsHorizontalV1View mBrandsHorizontalV1;

        public BrandHorizontalV1ViewHolder(View itemView) {
            super(itemView);
            mBrandsHorizontalV1 = (BrandsHorizontalV1View) itemView;
        }

        public void bindView(BrandsHorizontalV1Model model) {
            // No try/catch here, so an exception from setData reaches the adapter.
            mBrandsHorizontalV1.setData(model, getSectionContext(model));
        }
    }
    //</editor-fold>
}
