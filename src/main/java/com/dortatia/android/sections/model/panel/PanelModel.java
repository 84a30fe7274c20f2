package com.dortatia.android.sections.model.panel;

import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.AncestralProperties;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPointInterface;
import com.dortatia.android.util.HpVideoHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;
import com.dortatia.android.util.impressions.ImpressionDataProviderGroup;

import java.util.Collections;
import java.util.List;

/**
 * Containers and tiles share this base class. A cell is a single-entry panel, while multi-entry
 * panels such as carousels index their children by position.
 */
@SuppressWarnings("PMD.TooManyMethods")
/**
 * The basis for any style of container for Sections.
 */
public abstract class PanelModel extends SectionModel
        implements ImageOptimizeHelper.ImageOptimizationDataProviderGroup,
        ImpressionDataProviderGroup, ImpressionDataProvider, HpVideoHelper.HpVideoDataProviderGroup,
        BreakPointInterface {
    @Nullable
    private TileLocation tileLocation;
    @Nullable
    private Integer position;
    @Nullable
    private List<BreakPoint> breakpoints;

    /**
     * Returns breakPoint to which the provided screen width belongs to, or null if specified screen width does not
     * belong to any of breakPoints or no breakPoints are set
     *
     * @param screenWidthPt screen width in points
     * @return breakPoint to which the provided screen width belongs to, or null
     */
    @Override
    @Nullable
    public BreakPoint getBreakPoint(final int screenWidthPt) {
        // A missing breakpoint list and an empty one both give null.
        if (breakpoints == null) {
            return null;
        }

        // The result is the breakpoint with the largest minWidthPt that does not exceed the screen
        // width. With minimums 0, 600 and 900 and a width of 700, it returns the 600 one. If
        // several breakpoints have the same minWidthPt, the first one in list order wins. A width
        // below every minimum, or an empty list, gives null.
        BreakPoint breakPointRet = null;
        for (final BreakPoint breakPoint : breakpoints) {
            // specified screenWidthPt belongs to breakPoint
            if (breakPoint.getMinWidthPt() <= screenWidthPt
            // breakPoint is first assigned main breakPoint or main breakPoint has smaller minWidthPt
            && (breakPointRet == null || breakPointRet.getMinWidthPt() < breakPoint.getMinWidthPt())) {
                breakPointRet = breakPoint;
            }
        }

        return breakPointRet;
    }

    @NonNull
    /**
     * Return the array of tile based impression options.
     * @return tile based impression options.
     */
    public List<OneColumnFrameV1Model.ImpressionType> getTileImpressionOptions() {
        // Tile options only apply when an ancestor enables them for nested scrolling views.
        // Otherwise the list is empty, so hasTileImpressionOptions is false.
        AncestralProperties ancestralProperties = getAncestralProperties();
        return ancestralProperties.getUtilizeTileImpressionOptionsForNestedScrollingViews()
                ? ancestralProperties.getTileImpressionOptions()
                : Collections.emptyList();
    }

    /**
     * Return true if there are tile based impression options.
     * @return true if there are tile based impression options.
     */
    public boolean hasTileImpressionOptions() {
        return !getTileImpressionOptions().isEmpty();
    }

    /**
     * Returns position tabindex of this section or null.
     *
     * @return position tabindex of this section, or null.
     */
    @Nullable
    public Integer getTabIndex() {
        return getSectionContext().getAncestralProperties().getTabIndex();
    }

    @NonNull
    public final TileLocation getTileLocation() {
        // The location is created on first access, so the getter and the row checks below never
        // see null.
        if (tileLocation == null) {
            tileLocation = new TileLocation();
        }

        return tileLocation;
    }

    public final void setTileLocation(@NonNull final TileLocation tileLocation) {
        this.tileLocation = tileLocation;
    }

    public final boolean isStartOfRow() {
        return getTileLocation().isStartOfRow();
    }

    public final boolean isEndOfRow() {
        return getTileLocation().isEndOfRow();
    }

    public final boolean isTopRow() {
        return getTileLocation().isTopRow();
    }

    public final boolean isBottomRow() {
        return getTileLocation().isBottomRow();
    }

    public int getPosition() {
        // An unset position reads as -1, and that -1 is then stored.
        if (position == null) {
            position = -1;
        }
        return position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Called immediately before displaying the data located at the specified position.
     *
     * @param position The position of the item within the container.
     * @return Type of this model which matches to getBindableType
     */
    @Override
    @NonNull
    public abstract BindHelper.BindableType getItemViewTypeForPosition(final int position);

    /**
     * Called by RecyclerView.Adapter.onBindViewHolder(RecyclerView.ViewHolder, int) to indicate that the contents of
     * a given ViewHolder should be updated to display the data at the given position, taking advantage of the fact
     * that the model has been laid out for the current layout.
     * <p>
     * This will be called sometime after inflation when the item being updated will eventually be displayed.
     * <p>
     * This will be called immediately before displaying the data located at the specified position.
     *
     * @param holder   The ViewHolder to be updated to represent the new contents of the item at the given position.
     * @param position The position within the container.
     */
    public abstract void bindViewHolder(final RecyclerView.ViewHolder holder, final int position);

    /**
     * Returns the position of the entry matching the specified protocol uri.
     *
     * @param protocolUri Protocol uri
     * @param position Child position
     * @return Position of the entry matching the specified protocol uri.
     */
    @IntRange(from = -1)
    public abstract int getPositionByProtocolUri(final Uri protocolUri, final int position);

    /**
     * Return the uri associated with this PanelModel.
     *
     * @return The uri associated with this PanelModel.
     */
    @Nullable
    public abstract String getUri();

    /**
     * Returns the section model of the entry at the specified position within this container.
     *
     * @param position Position of the entry to retrieve
     * @return Entry at the specified position of this container, or null if outside the container bounds
     */
    @Nullable
    public abstract PanelModel getSectionModelForPosition(final int position);

    /**
     * Returns the number of elements used as the intrinsic size of this container.
     *
     * @return Number of elements
     */
    public abstract int size();

    /**
     * Sets the specified position as the selected section within this container if this is a section type which
     * can manage multiple children, such as a carousel.
     *
     * @param isVisible Specifies whether specified section is visible, or not
     * @param position  Position of the entry to select
     */
    public abstract void setSelectedAtPosition(final boolean isVisible, final int position);

    /**
     * Initializes page-wide position members of each model.
     *
     * @param models Sections model whose children will be initialized.
     * @param sectionSpanPosition The position of the section in the span list returned by getSpanSize().
     */
    public static void initItems(@Nullable final List<? extends PanelModel> models, final int sectionSpanPosition,
            @NonNull final SectionsHelper.SectionContext sectionContext) {
        // This assigns positions and also calls initSection on every model. setItemsPositions
        // below only renumbers, which is enough when the models are already initialized.
        setItemsPositions(models, sectionSpanPosition, sectionContext, true);
    }

    /**
     * Sets item positions for each of the child Section Models.
     *
     * @param models Sections model whose children will be initialized.
     * @param sectionSpanPosition The position of the section in the span list returned by getSpanSize().
     */
    public static void setItemsPositions(@Nullable final List<? extends PanelModel> models, final int sectionSpanPosition,
            @NonNull final SectionsHelper.SectionContext sectionContext) {
        setItemsPositions(models, sectionSpanPosition, sectionContext, false);
    }

    /**
     * Sets item positions for each of the child Section Models.
     *
     * @param models Sections model whose children will be initialized.
     * @param sectionSpanPosition The position of the section in the span list returned by getSpanSize().
     * @param sectionContext SectionContext
     * @param doInitSection If true, initSection will also be called.
     */
    public static void setItemsPositions(@Nullable final List<? extends PanelModel> models, final int sectionSpanPosition,
            @NonNull final SectionsHelper.SectionContext sectionContext, final boolean doInitSection) {
        // A null list does nothing, including no initSection calls.
        if (models == null) {
            return;
        }

        int sectionModelPosition = 1; // Starts at one rather than zero as position one represents the first element inside of a container.
        // Containers and tiles share one counter. A container gets its own number as its container
        // position. Every tile gets the section's span position as its container position and its
        // own number as its tile position. Other analytics types, such as None, take no number.
        // For example, [Tile, None, Tile] gives tile positions 1 and 2.
        for (final PanelModel sectionModel : models) {
            final AnalyticsType analyticsType = sectionModel.getAnalyticsType();
            if (analyticsType instanceof AnalyticsType.Container) {
                analyticsType.setContainerPosition(sectionModelPosition);
                sectionModelPosition++;
            } else if (analyticsType instanceof AnalyticsType.Tile) {
                analyticsType.setContainerPosition(sectionSpanPosition);
                analyticsType.setTilePosition(sectionModelPosition);
                sectionModelPosition++;
            }

            // initSection runs after this model's positions are set. Models later in the list are
            // not numbered yet at this point.
            if (doInitSection) {
                sectionModel.initSection(sectionContext);
            }
        }
    }

    /**
     * Returns the spanSize of the entry at the specified position within the panel model.
     *
     * @param position Position of the entry within the panel model from which the spanSize is requested
     * @return spanSize of the entry at the specified position within the panel model
     */
    public abstract int getSpanSize(final int position);

    /**
     * Returns the spanSize of the list containing all child models.
     *
     * @return The spanSize of the list containing all child models.
     */
    public abstract int getSectionSpanSize();
}
