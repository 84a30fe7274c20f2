/*
 * Arranges panel models into grid rows. Cell tiles are separated from full-width sections, and
 * each tile's span, height and tile type are set row by row. Full-width sections are then
 * reinserted at row boundaries, and every item is marked with its place in the grid. Two row
 * patterns exist: stacked, where every row has the same column count, and staggered, where
 * narrower and wider rows alternate. masonryPack picks the pattern from the layout policy, and
 * gridPack picks a column count from width and tile type. Each pass runs bucketizeSections, then
 * the row builders, then packFullWidth, which calls setTileLocations; tiles are changed in place.
 */
package com.dortatia.android.sections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.model.panel.LayoutPolicy;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.TileLocation;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint;
import com.dortatia.android.sections.model.panel.fullwidth.layout.EventMasonryV1Model;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.TileHeight;
import com.dortatia.android.util.TileType;
import com.dortatia.android.util.ZuLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.collections.CollectionsKt;

public class PackingHelper {

    /**
     * Chooses staggered or stacked packing from the model's layout policy. A policy that is
     * neither type, including null, is logged and packed as staggered.
     */
    @NonNull
    public static List<PanelModel> masonryPack(@NonNull EventMasonryV1Model model) {
        LayoutPolicy layoutPolicy = model.getLayoutPolicy();

        if (layoutPolicy instanceof LayoutPolicy.Staggered) {
            return staggerItems(model);
        }

        if (layoutPolicy instanceof LayoutPolicy.Stacked) {
            return stackItems(model, (LayoutPolicy.Stacked) layoutPolicy);
        }

        ErrorHelper.log(new TypeCastException("Missing LayoutPolicy: " + layoutPolicy));

        return staggerItems(model);
    }

    /**
     * Derives a column count from the width breakpoints and tile type, then stacks items in
     * uniform rows of that count. Example: below the portrait breakpoint, BRANDS_GRID_TILE gets 3
     * columns, SBB_BRAND_GRID_TILE gets 1 and any other type gets 2. At or above the landscape
     * breakpoint, brand tiles get 5 and other types get 4.
     */
    @NonNull
    public static List<PanelModel> gridPack(@NonNull List<PanelModel> items, int widthDp, @NonNull TileType tileType) {
        int numOfColumns;

        if (widthDp >= DisplayUtil.TABLET_LANDSCAPE_BREAKPOINT_DP) {
            numOfColumns = tileType == TileType.BRANDS_GRID_TILE ? 5 : 4;
        } else if (widthDp >= DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP) {
            numOfColumns = tileType == TileType.BRANDS_GRID_TILE ? 5 : 3;
        } else {
            if (tileType == TileType.BRANDS_GRID_TILE) {
                numOfColumns = 3;
            } else if (tileType == TileType.SBB_BRAND_GRID_TILE) {
                numOfColumns = 1;
            } else {
                numOfColumns = 2;
            }
        }

        TileHeight tileHeight = new TileHeight();
        // A single height is computed here, with no breakpoint, and every row uses it.
        int tileHeightPx = tileHeight.getHeightPx(tileType, widthDp, numOfColumns, null);

        return stackItems(items, tileType, numOfColumns, tileHeightPx);
    }

    @NonNull
    private static List<PanelModel> staggerItems(@NonNull EventMasonryV1Model model) {
        return staggerItems(
                model.getItems(),
                model.getWidthDp(),
                model.getTileTypeFromUnitTile(),
                new TileHeight(),
                model.getBreakPointFromWidth()
        );
    }

    /**
     * Packs tiles in alternating narrow and wide rows. A fixed four-row pattern repeats while many
     * tiles remain, and a switch on the leftover count then chooses row sizes that use the
     * remaining tiles up exactly.
     */
    @NonNull
    protected static List<PanelModel> staggerItems(@NonNull List<PanelModel> items, int widthDp, @NonNull TileType tileType, @NonNull TileHeight tileHeight, @Nullable BreakPoint breakPoint) {
        Buckets buckets = bucketizeSections(items);
        List<CellModel> tiles = new ArrayList<>(buckets.tiles);

        int index = 0;
        // Widths below the landscape breakpoint alternate rows of 2 and 3 tiles, and wider screens
        // alternate rows of 3 and 4.
        boolean smallBreakPoint = widthDp < DisplayUtil.TABLET_LANDSCAPE_BREAKPOINT_DP;
        int columnsCount1 = smallBreakPoint ? 2 : 3;
        int columnsCount2 = smallBreakPoint ? 3 : 4;

        int tileCount = tiles.size();

        // tiles consumed by one pass of four alternating rows
        int rowGroupSize = (columnsCount1 + columnsCount2) * 2;
        // The loop runs only while more than one group plus a margin remains (11 on small widths,
        // 19 on large). So once it has run at least once, the leftover lies in 2..11 or 6..19,
        // which are the ranges the switches below fill with whole rows.
        int operationsRequired = rowGroupSize + (smallBreakPoint ? 1 : 5);

        // Example: a large width with 23 tiles. 23 > 19, so one pass lays rows of 3, 4, 3 and 4
        // (14 tiles) and leaves 9, which the switch packs as three rows of 3. tileCount stays in
        // step with index only because every row in a pass is full.
        while (tileCount > operationsRequired) {
            index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
            index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
            index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
            index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);

            tileCount -= rowGroupSize;

            if (tileCount <= 0) {
                return packFullWidth(tiles, buckets.fullWidth);
            }
        }

        // lay out the remaining tiles depending on how many are left
        if (smallBreakPoint) {
            // Each case's row sizes add up to exactly its count, for example 9 as 2+3+2+2, so the
            // last row is full. A count with no case, such as 5, gets a 2-row and then a 3-row.
            // For 0 or 1 tiles, createRow stops early when the list runs out.
            switch (tileCount) {
                case 2:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 3:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 4:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 6:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 7:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 8:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 9:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 10:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 11:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                default:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
            }
        } else {
            // Same scheme with 3 and 4 columns: 13 becomes 3+4+3+3, and 19 becomes 4+3+4+4+4. The
            // default lays a 3-row and then a 4-row. With 4 leftover tiles, that second row holds
            // only one tile, still sized as one of four columns.
            switch (tileCount) {
                case 6:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 8:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 9:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 10:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 11:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 12:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 13:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 14:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 15:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 16:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 17:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 18:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                case 19:
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
                default:
                    index = createRow(tiles, index, columnsCount1, widthDp, tileType, tileHeight, breakPoint);
                    index = createRow(tiles, index, columnsCount2, widthDp, tileType, tileHeight, breakPoint);
                    break;
            }
        }

        return packFullWidth(tiles, buckets.fullWidth);
    }

    /**
     * The column count comes from the stacked policy's breakpoint for this width. Below the
     * portrait tablet breakpoint the height handed to tiles stays 0, so only wider screens get a
     * computed height.
     */
    @NonNull
    private static List<PanelModel> stackItems(@NonNull EventMasonryV1Model model, LayoutPolicy.Stacked layoutPolicy) {
        int widthDp = model.getWidthDp();
        TileType tileType = model.getTileTypeFromUnitTile();
        int numOfColumns = layoutPolicy.getStackedBreakPoint(widthDp).getColumnCount();
        int tileHeightPx = 0;

        if (widthDp >= DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP) {
            TileHeight tileHeight = new TileHeight();
            tileHeightPx = tileHeight.getHeightPx(tileType, widthDp, numOfColumns, model.getBreakPointFromWidth());
        }

        return stackItems(model.getItems(), tileType, numOfColumns, tileHeightPx);
    }

    /**
     * Lays tiles in rows of numOfColumns each; for example, 7 tiles in 3 columns give rows of 3, 3
     * and 1. The do-while runs once even for an empty list, where createRow returns at once.
     * numOfColumns must be at least 1, because createRow divides the total span by it.
     */
    @NonNull
    protected static List<PanelModel> stackItems(@NonNull List<PanelModel> rawItems, @NonNull TileType tileType, int numOfColumns, int tileHeightPx) {
        Buckets buckets = bucketizeSections(rawItems);
        List<CellModel> tiles = new ArrayList<>(buckets.tiles);

        int index = 0;
        int tileCount = tiles.size();

        do {
            index = createRow(tiles, index, numOfColumns, tileType, tileHeightPx);
            tileCount -= numOfColumns;
        } while (tileCount > 0);

        return packFullWidth(tiles, buckets.fullWidth);
    }

    /**
     * Splits items into cell tiles and full-width sections. A tile's position is honored when it
     * lies inside the list: with tiles [A,B] gathered so far, a tile C at position 1 gives
     * [A,C,B]. rawItems itself may be reordered, and callers see that change. Each item that is
     * not a FullWidthModel is cast to CellModel, so any other PanelModel kind throws
     * ClassCastException.
     */
    @NonNull
    private static Buckets bucketizeSections(@NonNull List<PanelModel> rawItems) {
        Buckets buckets = new Buckets();
        int swaps = 0;

        for (int i = 0; i < rawItems.size(); i++) {
            PanelModel section = rawItems.get(i);
            int sectionsLeft = rawItems.size() - 1 - i;

            // A null item is only logged along with its predecessor. It then falls through to the
            // last branch below and is appended to tiles.
            if (section == null) {
                ZuLog.e("PackingHelper", "section is null -- previous: " + (i > 0 ? rawItems.get(i - 1) : null));
            }

            if (section instanceof FullWidthModel) {
                // A full-width section with no position takes its current index, and packFullWidth
                // later uses that index as its insertion point.
                if (section.getPosition() == -1) {
                    section.setPosition(i);
                }

                buckets.fullWidth.add((FullWidthModel) section);
            } else {
                CellModel cellModel = (CellModel) section;
                if(section != null && section.getPosition() > -1 && section.getPosition() < rawItems.size()) {
                    // A position beyond the tiles gathered so far cannot be honored yet, so the
                    // tile is appended in arrival order.
                    if(section.getPosition() < buckets.tiles.size()) {
                        buckets.tiles.add(section.getPosition(), cellModel);
                    } else {
                        buckets.tiles.add(cellModel);
                    }
                } else if(section != null && section.getPosition() > -1 && sectionsLeft > swaps) {
                    // we haven't reached our desired position yet, so move on and come back later
                    rawItems.add(rawItems.remove(i));
                    // Only a tile whose position is at or past the list size reaches here. It is
                    // moved to the end of rawItems, and i steps back so the item now at this index
                    // is read next. The moves stop once no more items follow than moves already
                    // made. For example, with 3 items, a tile at position 5 seen at i=0 moves once
                    // and is appended when it comes round again at i=2.
                    swaps++;
                    i--;
                } else {
                    // no usable position or no more swaps left, so append in current order
                    buckets.tiles.add(cellModel);
                }
            }
        }

        return buckets;
    }

    /**
     * Merges full-width sections into the tile list without splitting a row. Each section is
     * inserted before the first row start at or after its position. It is appended instead when
     * that search runs off the end or when its position is past the list. Example: with rows
     * [A,B][C,D] and a section at position 1, B does not start a row but C does, giving
     * A,B,section,C,D. Sections go in one at a time in bucket order, so each insertion shifts the
     * indexes later sections see.
     */
    @NonNull
    protected static List<PanelModel> packFullWidth(@NonNull List<CellModel> tiles, @NonNull List<FullWidthModel> fullWidth) {
        List<PanelModel> sections = new ArrayList<>(tiles);

        // Locations are first set on the tiles alone for the row-start checks below. They are set
        // again at the end so that inserted sections and the items shifted behind them get their
        // own locations.
        setTileLocations(sections);

        for (FullWidthModel section : fullWidth) {
            int position = section.getPosition();

            if (position == -1) {
                // invalid position for FullWidth section
                sections.add(section);
                ErrorHelper.log(new Exception("Position out of bounds for full width section!"));
            } else if (position < sections.size()) {
                // start searching for the next place to insert the full width section
                while (position < sections.size()) {
                    if (sections.get(position).isStartOfRow()) {
                        // we found the new location to insert the new section
                        sections.add(position, section);
                        break;
                    }

                    position++;

                    if (position == sections.size() || sections.get(position).isStartOfRow()) {
                        sections.add(position, section);
                        break;
                    }
                }
            } else {
                sections.add(section);
            }
        }

        setTileLocations(sections);

        return sections;
    }

    /**
     * Start at index. Add up to numOfColumns of tiles to the row. Return the index we should continue at.
     *
     */
    static int createRow(@NonNull List<CellModel> tiles, int index, int numOfColumns, int widthDp, @NonNull TileType tileType) {
        // Convenience overload that uses a fresh TileHeight and no breakpoint.
        return createRow(tiles, index, numOfColumns, widthDp, tileType, new TileHeight(), null);
    }

    private static int createRow(@NonNull List<CellModel> tiles, int index, int numOfColumns, int widthDp
            , @NonNull TileType tileType, @NonNull TileHeight tileHeight, @Nullable BreakPoint breakPoint) {
        // Height is computed per row from that row's column count, so in staggered layouts a
        // 2-tile row and a 3-tile row can get different heights.
        int tileHeightPx = tileHeight.getHeightPx(tileType, widthDp, numOfColumns, breakPoint);
        return createRow(tiles, index, numOfColumns, tileType, tileHeightPx);
    }

    /**
     * Gives up to numOfColumns tiles, starting at index, the same span, height and type, and
     * returns the index just after the last tile filled. The span is an integer division of the
     * total, so any remainder is dropped.
     */
    private static int createRow(@NonNull List<CellModel> tiles, int index, int numOfColumns
            , @NonNull TileType tileType, int tileHeightPx) {
        for (int i = 0; i < numOfColumns; i++) {
            // Stop at the end of the list
            if (index == tiles.size()) {
                return index;
            }

            CellModel tile = tiles.get(index);

            tile.setSpanSize(SectionsHelper.TOTAL_SPAN_SIZE / numOfColumns);
            tile.setHeight(tileHeightPx);
            tile.setTileType(tileType);

            index++;
        }

        return index;
    }

    /**
     * Groups items into rows of 60 span units and sets each tile's location within the grid.
     *
     */
    static void setTileLocations(@NonNull List<? extends PanelModel> items) {
        List<List<PanelModel>> rows = new ArrayList<>();

        //create rows
        int totalSpan = SectionsHelper.TOTAL_SPAN_SIZE;
        for (int i = 0; i < items.size(); i++) {
            if (totalSpan == SectionsHelper.TOTAL_SPAN_SIZE) {
                rows.add(new ArrayList<>());
            }

            PanelModel tile = items.get(i);
            CollectionsKt.last(rows).add(tile);
            totalSpan -= tile.getSectionSpanSize();

            if (totalSpan < 1) {
                totalSpan = SectionsHelper.TOTAL_SPAN_SIZE;
            }
        }

        //set locations
        for (int i = 0; i < rows.size(); i++) {
            List<PanelModel> row = rows.get(i);
            // Flags are set per row and per position within a row. A one-item row is both first
            // and last in its row, and an empty list produces no rows and sets nothing.
            boolean isFirstRow = i == 0;
            boolean isLastRow = i == rows.size() - 1;

            for (int j = 0; j < row.size(); j++) {
                boolean isFirstInRow = j == 0;
                boolean isLastInRow = j == row.size() - 1;
                PanelModel tile = row.get(j);
                tile.setTileLocation(new TileLocation(isFirstInRow, isLastInRow, isFirstRow, isLastRow));
            }
        }
    }

    /**
     * Holds, for one packing pass, the tiles in their resolved order and the full-width sections
     * in input order.
     */
    private static class Buckets {
        private final List<CellModel> tiles = new ArrayList<>();
        private final List<FullWidthModel> fullWidth = new ArrayList<>();
    }
}
