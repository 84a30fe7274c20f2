/*
 * Holds the event tiles of a grid section. initSection packs them into grid order for the current
 * width, attaches them to this model and registers them as internal components. size() caches the
 * row count from the superclass. replacePlaceholderAtPosition swaps in a loaded model, then reruns
 * initSection and clears that cache so the layout and count are rebuilt.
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

@Section(sectionKey = "events_grid_v1")
public class EventsGridV1Model extends LayoutModel {
    @Nullable
    public List<PanelModel> items;
    private int size;

    public EventsGridV1Model() {
        size = 0;
    }

    /**
     * Caches the value computed by the superclass.
     */
    @Override
    public int size() {
        // Zero doubles as the "not computed" marker, so a section that really has zero rows
        // recomputes on every call.
        if (size == 0) {
            size = super.size();
        }
        return size;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);
        // A null item list skips packing and registration, leaving the section without children.
        if (this.items != null) {
            this.items = PackingHelper.gridPack(this.items, getWidthDp(), TileType.EVENT);
            PanelModel.initItems(this.items, getContainerPosition(), this);
            internalOnlyComponents.addAll(items);
        }
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel replacement, int position) {
        int movementToNextPlaceholder = new PlaceholderHelper<>().replacePlaceholder(replacement, position, items);
        // Packing and item initialization run again so the replacement gets its grid slot and its
        // parent link.
        initSection(getSectionContext());
        // Cleared after repacking, so the next size() call reads the new count from the
        // superclass.
        size = 0; // releases the cache
        return movementToNextPlaceholder;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(false);
    }
}
