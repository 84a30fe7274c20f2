/*
 * Model for the autoscale_horizontal_v1 section, a horizontally scrolling container of cell items.
 * It also carries title and subtitle spans, arrow and background colours, static and scrolling
 * background images, and a protocol URI. On initSection it runs the base setup, stamps a
 * horizontal orientation onto the supported item types, and only then passes the list to
 * PanelModel.initItems with its container position and itself as parent. Binding hands the model
 * and its section context to an AutoscaleHorizontalV1View, then records the holder's adapter
 * position in contentPosition. Analytics treat it as a container.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.cell.EventV1Model;
import com.dortatia.android.sections.model.panel.cell.EventV2Model;
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.AutoscaleHorizontalV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.ArrayList;
import java.util.List;

@Section(sectionKey = "autoscale_horizontal_v1")
public class AutoscaleHorizontalV1Model extends FullWidthModel {
    //<editor-fold desc="Enums">
    // Image treatment options
    public enum ImageSetup {
        FILL, TILE_X, TILE_X_Y
    }
    //</editor-fold>

    //<editor-fold desc="Model constructors and data">
    public String arrowColor;

    public String backgroundColor;

    public ArrayList<CellModel> items;

    public String protocolUri;

    public String subtitleSpan;

    public ArrayList<Image> staticBackgroundImages;

    public ArrayList<Image> scrollBackgroundImages;

    public String titleSpan;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);

        // We need to force each of our items in the horizontal scrolling container
        // to have the "horizontal" orientation flag.
        AutoscaleHorizontalV1Model.setItemsOrientationToHorizontal(items);

        // Runs after the orientation pass, so each matching item already carries the horizontal
        // flag when it is initialised with this container's position.
        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.AUTOSCALE_HORIZONTAL_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AutoscaleHorizontalV1ViewHolder autoscaleHorizontalV1ViewHolder = (AutoscaleHorizontalV1ViewHolder) viewHolder;
        autoscaleHorizontalV1ViewHolder.bindView(this);
        // Read after binding, so contentPosition still holds the previous bind's value while
        // setData runs. getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the position
        // is not yet known, and that value is stored as is.
        this.contentPosition = autoscaleHorizontalV1ViewHolder.getAdapterPosition();
    }
    //</editor-fold>

    //<editor-fold desc="Custom methods">
    private static void setItemsOrientationToHorizontal(@Nullable List<CellModel> items) {
        // A null list is skipped. Only FillerTileV1Model, EventV2Model and ProductV1Model items
        // are given HORIZONTAL; every other CellModel keeps the orientation it had.
        if (items != null) {
            for (CellModel item : items) {
                if (item instanceof FillerTileV1Model) {
                    ((FillerTileV1Model) item).setOrientation(FillerTileV1Model.Orientation.HORIZONTAL);
                } else if (item instanceof EventV2Model) {
                    ((EventV1Model) item).setOrientation(EventV1Model.Orientation.HORIZONTAL);
                } else if (item instanceof ProductV1Model) {
                    ((ProductV1Model) item).setOrientation(ProductV1Model.Orientation.HORIZONTAL);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class AutoscaleHorizontalV1ViewHolder extends SectionsViewHolder {
        /**
         * Set once in the constructor. The itemView must be an AutoscaleHorizontalV1View or the
         * cast throws.
         */
        AutoscaleHorizontalV1View mAutoscaleHorizontalV1;

        public AutoscaleHorizontalV1ViewHolder(View itemView) {
            super(itemView);
            mAutoscaleHorizontalV1 = (AutoscaleHorizontalV1View) itemView;
        }

        public void bindView(AutoscaleHorizontalV1Model model) {
            // The context is looked up from the model at each bind rather than cached in the
            // holder.
            mAutoscaleHorizontalV1.setData(model, getSectionContext(model));
        }
    }
    //</editor-fold>
}
