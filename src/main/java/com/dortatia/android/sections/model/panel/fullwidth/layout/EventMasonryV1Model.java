package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.PackingHelper;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.LayoutPolicy;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.TileType;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.Collections;
import java.util.List;

/**
 * Event Masonry section.
 */
@Section(sectionKey = "event_masonry_v1")
public class EventMasonryV1Model extends LayoutModel {
    /**
     * Set only by the constructor. When it is null, the tile type falls back to EVENT.
     */
    @Nullable
    private final UnitTile unitTile;
    private List<PanelModel> items;
    /**
     * 0 means not yet computed. A real size of 0 is therefore recomputed on every call.
     */
    private int size;

    public EventMasonryV1Model() {
        this(null, null, 0);
    }

    /**
     * @param items this list is not copied, so don't modify it outside the instance
     */
    public EventMasonryV1Model(List<PanelModel> items) {
        this(items, null, 0);
    }

    /**
     * @param items    this list is not copied, so don't modify the list outside the instance
     * @param unitTile which unit tile to display
     * @param size     cached size, or 0 to compute it on demand
     */
    public EventMasonryV1Model(List<PanelModel> items, @Nullable UnitTile unitTile, int size) {
        this.items = items;
        this.unitTile = unitTile;
        this.size = size;
    }

    /**
     * Caches the value computed by the superclass.
     */
    @Override
    public int size() {
        if (size == 0) {
            size = super.size();
        }
        return size;
    }

    /**
     * This further packs the items.
     *
     * @param context of the parent section
     */
    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);
        // The packed list replaces items before they are initialized and added to
        // internalOnlyComponents.
        this.items = PackingHelper.masonryPack(this);
        PanelModel.initItems(items, getContainerPosition(), this);
        internalOnlyComponents.addAll(items);
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel replacement, int position) {
        int movementToNextPlaceholder = new PlaceholderHelper<>().replacePlaceholder(replacement, position, this.items);
        // Re-running initSection repacks the list with the replacement in place. The size cache is
        // cleared afterwards so the next size() reflects the new packing.
        initSection(getSectionContext());
        size = 0; // releases the cache
        return movementToNextPlaceholder;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(false);
    }

    @Nullable
    public BreakPoint getBreakPointFromWidth() {
        // The width is converted from dp to pt before looking up the break point.
        return getBreakPoint(DisplayUtil.convertDpToPt(getWidthDp()));
    }

    /**
     * @return the items, or an empty list if there are none
     */
    @NonNull
    public List<PanelModel> getItems() {
        return items == null ? Collections.emptyList() : items;
    }

    @NonNull
    public TileType getTileTypeFromUnitTile() {
        // A null or unlisted unit tile both yield EVENT.
        if (unitTile != null) {
            switch (unitTile) {
                case EVENT_V1:
                    return TileType.EVENT;
                case EVENT_TILE_V1:
                    return TileType.EVENT_TILE_V1;
                default:
                    break;
            }
        }
        return TileType.EVENT;
    }

    @NonNull
    public LayoutPolicy getLayoutPolicy() {
        // A width of 533 dp or more gives Staggered, so 532 dp gives Stacked.
        return getWidthDp() >= DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP ? LayoutPolicy.Staggered.INSTANCE : LayoutPolicy.Stacked.INSTANCE;
    }

    public enum UnitTile {
        @SerializedName("event_v1")
        EVENT_V1,
        @SerializedName("event_tile_v1")
        EVENT_TILE_V1
    }
}
