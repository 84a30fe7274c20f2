/*
 * Builds a product grid from its items list. initSection packs the items into grid rows for the
 * current width and tile height, initializes them, and makes them the layout's children. The total
 * size is cached, and the cache is cleared whenever a placeholder is replaced.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annotation.Section;
import com.dortatia.android.sections.PackingHelper;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.TileType;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "products_grid_v1")
public class ProductGridV1Model extends LayoutModel {
    @Nullable()
    public List<PanelModel> items;
    /**
     * 1 selects standard product tiles for packing; any other value selects tall tiles.
     */
    public int isCellHeightStandard;
    /**
     * Cached total; 0 means not yet computed, so an empty grid recomputes it on each call.
     */
    private int size;

    {
        isCellHeightStandard = 1;
        size = 0;
    }

    @Override
    public int replacePlaceholderAtPosition(final PanelModel sectionComponent, final int position) {
        PlaceholderHelper<PanelModel> helper = new PlaceholderHelper<>();
        int result = helper.replacePlaceholder(sectionComponent, position, this.items);

        // Re-initializing repacks the items and rebuilds the children, and clearing the cache
        // makes the next size() call sum the new children.
        this.initSection(getSectionContext());
        size = 0;
        return result;
    }

    @Override
    public int size() {
        if (size == 0)
            size = super.size();
        return size;
    }

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(false);
    }

    @Override
    public void initSection(final SectionsHelper.SectionContext context) {
        super.initSection(context);
        if (this.items != null) {
            List<PanelModel> packedGridItems = PackingHelper.gridPack(this.items, this.getWidthDp(), (isCellHeightStandard == 1 ? TileType.PRODUCT : TileType.PRODUCT_TALL));
            // The packed list replaces items, so a later re-init packs the already packed list.
            this.items = packedGridItems;
            PanelModel.initItems(items, getContainerPosition(), this);
            internalOnlyComponents.addAll(items);
        }
    }
}
