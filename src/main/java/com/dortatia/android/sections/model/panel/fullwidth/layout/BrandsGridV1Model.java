/*
 * Models the brands_grid_v1 section: an optional header followed by grid-packed brand items, both
 * flattened into internalOnlyComponents. Placeholder replacement leaves header positions alone.
 * Other positions are shifted past the header before PlaceholderHelper swaps in the new model, and
 * the section is then rebuilt.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annotation.Section;
import com.dortatia.android.sections.PackingHelper;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.util.TileType;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

/**
 * Model for brands grid.
 * <p>
 * Handles null for header so callers don't have to.
 *
 */
@Section(sectionKey = "brands_grid_v1")
public class BrandsGridV1Model extends LayoutModel {
    @Nullable
    public HeaderModel header;

    @Nullable
    public List<PanelModel> items;

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);

        if (header != null) {
            header.initSection(this);
            internalOnlyComponents.add(header);
        }

        if (items != null) {
            // items is replaced by the list gridPack returns for this section's width and the
            // brands-grid tile type. Each resulting item is then initialized with the container
            // position and this model as parent.
            items = PackingHelper.gridPack(items, getWidthDp(), TileType.BRANDS_GRID_TILE);
            PanelModel.initItems(items, getContainerPosition(), this);

            internalOnlyComponents.addAll(items);
        }
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(false);
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel newModel, int adapterPosition) {
        if (isHeaderPosition(adapterPosition)) {
            return 0;
        }

        int numReplaced = new PlaceholderHelper<>().replacePlaceholder(newModel,
                getPositionOffsettingHeader(adapterPosition),
                internalOnlyComponents);
        // Rebuilds the section so the components reflect the swapped-in model.
        initSection(getSectionContext());
        return numReplaced;
    }

    private boolean isHeaderPosition(int adapterPosition) {
        // With a two-row header, positions 0 and 1 are header rows.
        return header != null && adapterPosition < header.size();
    }

    private int getPositionOffsettingHeader(int adapterPosition) {
        // With a two-row header, adapter position 5 becomes offset 3 within the components; with
        // no header the position is used as is.
        return header != null ? adapterPosition - header.size() : adapterPosition;
    }
}
