/*
 * Model for the brands_horizontal_v3 section, holding a background colour, a title span and a list
 * of cell items. initSection hands the items to PanelModel.initItems after the base setup. The
 * model supplies its own ViewCreator, which inflates the section layout and wraps it in
 * BrandsHorizontalV3ViewHolder. That holder's constructor is package-private, so code outside this
 * package gets one through the creator. Binding passes the model and its section context to
 * BrandsHorizontalV3View, and analytics treat it as a container.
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
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.view.BrandsHorizontalV3View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "brands_horizontal_v3")
public class BrandsHorizontalV3Model extends FullWidthModel {
    //<editor-fold desc="Model constructors and data">
    public String backgroundColor;

    public List<CellModel> items;

    public String titleSpan;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);

        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }

    /**
     * Unlike the V1 brands model, binding does not record contentPosition.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BrandsHorizontalV3ViewHolder) viewHolder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.BRAND_HORIZONTAL_V3;
    }
    //</editor-fold>

    //<editor-fold desc="Inner Classes">
    public static class BrandsHorizontalV3ViewHolder extends SectionsViewHolder {
        /**
         * Final, set once from the inflated root, so every rebind reuses the same view.
         */
        private final BrandsHorizontalV3View brandsHorizontalV3View;

        BrandsHorizontalV3ViewHolder(@NonNull View itemView) {
            super(itemView);
            brandsHorizontalV3View = (BrandsHorizontalV3View) itemView;
        }

        public void bindView(@NonNull BrandsHorizontalV3Model model) {
            brandsHorizontalV3View.setData(model, getSectionContext(model));
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater,
                                                        ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            // Passing the parent still lets the root's layout params resolve against it. The
            // layout root must be a BrandsHorizontalV3View or the holder's cast throws.
            return new BrandsHorizontalV3ViewHolder(layoutInflater.inflate(R.layout.section_brand_horizontal_v3, parent, false));
        }
    }
    //</editor-fold>
}
