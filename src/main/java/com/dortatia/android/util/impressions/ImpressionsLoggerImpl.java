/*
 * Tracks which items of a scrolling list or pager stay visible long enough to count as
 * impressions, then reports them to analytics. Scroll, layout and resume calls drive update(). It
 * recomputes the window of sufficiently visible positions, cancels timer tasks for positions that
 * left the window, and starts an ImpressionTask for each newly visible, unviewed item through the
 * injected behavior. When a task fires it records the item's impression timestamp on the main
 * thread. A later pause(), onClick() or onPreBindSectionData() cancels pending tasks across the
 * viewed range and logs each viewed, unreported item, doing so at most once until the next
 * clear(). All state lives in the items array, indexed by adapter position, and in the visible,
 * detached and viewed position bounds, which clear() resets.
 */
package com.dortatia.android.util.impressions;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.di.Injector;
import com.dortatia.android.network.dto.AnalyticsEvent;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

/**
 * Tracks impression analytics for the items of a scrolling view and logs them
 * when the page is paused or an item is selected.
 * Must be instantiated with the type of impression to log.
 *
 * When impression overlays are enabled in the preferences, viewed items are
 * painted with a debugging overlay.
 */
public class ImpressionsLoggerImpl
{
    /**
     * Sentinel meaning no position has been recorded yet, used by every position bound below;
     * buildTag also compares the data provider's tile and container positions against it.
     */
    private static final int UNINITIALIZED_POSITION = -1;

    /**
     * Filled by dependency injection in the constructor; getImpressionBehavior uses this one for
     * every impression type except RENDERED.
     */
    ImpressionBehavior viewableImpressionBehavior;
    ImpressionBehavior renderedImpressionBehavior;
    private final OneColumnFrameV1Model.ImpressionType impressionType;
    private final ImpressionDataSource dataSource;
    private final View view;
    private final ScrollingViewItemsManager scrollingViewItemsManager;
    private final Uri navUri;
    private final String navPath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Widest range of positions seen in the visible window since the last clear; reporting and
     * overlay clearing both iterate over this range.
     */
    private int firstViewedPosition = UNINITIALIZED_POSITION;
    private int lastViewedPosition = UNINITIALIZED_POSITION;
    /**
     * Set by the first onImpressionItemSelected after a clear, so later pause, click or pre-bind
     * calls report nothing until clearVisibleWindowIndices resets it.
     */
    private boolean isImpressionItemSelected = false;
    /**
     * Positions that left the visible window on a recent update; their pending tasks get
     * cancelled.
     */
    private int firstDetachedItemPosition = UNINITIALIZED_POSITION;
    private int lastDetachedItemPosition = UNINITIALIZED_POSITION;
    /**
     * Current window of sufficiently visible positions, after
     * calculateNarrowestPossibleWindowOfVisibleViews has trimmed weakly visible items from both
     * ends.
     */
    private int firstVisibleItemPosition = UNINITIALIZED_POSITION;
    private int lastVisibleItemPosition = UNINITIALIZED_POSITION;
    /**
     * Starts true, so scroll and layout callbacks do nothing until resume() is called.
     */
    private boolean isPaused = true;
    /**
     * One slot per adapter position, sized from dataSource.getCount() in clear and grown by
     * expand; slots stay null until startImpressionTasks fills them.
     */
    private ImpressionTrackingItem[] items;

    /**
     * Construct with the impression type, the source of the items' impression
     * data, the scrolling view, its items manager and a {@link Uri} representing
     * the nav path for the page containing the tracked items.
     */
    ImpressionsLoggerImpl(@NonNull final OneColumnFrameV1Model.ImpressionType impressionType,
                          @NonNull final ImpressionDataSource dataSource,
                          @NonNull final View view,
                          @NonNull final ScrollingViewItemsManager scrollingViewItemsManager,
                          @NonNull final Uri navUri)
    {
        this.impressionType = impressionType;
        this.dataSource = dataSource;
        this.view = view;
        this.scrollingViewItemsManager = scrollingViewItemsManager;
        this.navUri = navUri;
        navPath = navUri.getPath();
        debugLog("ImpressionsLogger() " + navPath);

        // Inject this object to obtain the behavior objects
        Injector.getAppComponent().inject(this);

        // Runs after injection and sizes items before any callback can index into it; it also
        // resets the window bounds and requests a layout pass.
        clear();
    }

    /**
     * Has an effect only when overlays are enabled. The position must be valid both for the data
     * source list and for items; a null slot in items just clears the view's overlay.
     */
    void onViewAttachedToWindow(@NonNull final View view,
                                final int position)
    {
        SafetyHelper.tryCatch(() ->
        {
            if(!DortatiaPreferences.getInstance().getImpressionOverlaysEnabled()) {
                return;
            }

            debugLog("onViewAttachedToWindow()");
            // Re-apply the debugging overlay to the reattached view
            final ImpressionDataProvider impressionData = dataSource.getImpressionData().get(position);
            updateImpressionOverlay(items[position], view, impressionData);
        });
    }

    void resume()
    {
        resume(true);
    }

    /**
     * With clear true the items array is rebuilt, dropping every tracked timestamp; with false the
     * items are kept and only the window bounds and the selection flag are reset.
     */
    void resume(final boolean clear)
    {
        SafetyHelper.tryCatch(() ->
        {
            debugLog("resume(" + clear + ") " + navPath);
            // Must be set before update(), which returns immediately while paused.
            isPaused = false;

            if(clear) {
                clear();
            } else {
                clear(false);
            }

            // invoke update() AFTER clear() so the visible window is recomputed
            ImpressionsLoggerImpl.this.update();
        });
    }

    public void pause()
    {
        SafetyHelper.tryCatch(() ->
        {
            debugLog("pause() " + navPath);
            // Setting the flag first stops later scroll callbacks from starting new tasks while
            // the report runs.
            isPaused = true;
            report();
        });
    }

    /**
     * The position is only logged; the report covers the whole viewed range, not just the clicked
     * item.
     */
    public void onClick(final int position)
    {
        SafetyHelper.tryCatch(() ->
        {
            debugLog("onClick(" + position + ")");
            onImpressionItemSelected(position);
        });
    }

    void onPreBindSectionData()
    {
        SafetyHelper.tryCatch(() ->
        {
            debugLog("onPreBindSectionData()");
            // Reports the current viewed range the same way a click does, and has an effect only
            // once per clear.
            onImpressionItemSelected(UNINITIALIZED_POSITION);
        });
    }

    /**
     * Rebuilds items at the data source's new count and resets the window, so any viewed but
     * unreported items are discarded.
     */
    void onChanged()
    {
        debugLog("onChanged()");
        clear();
    }

    /**
     * Grows items in place via expand, treating startPosition as a single slot that is replaced by
     * itemCount new positions; the window and viewed bounds are left untouched.
     */
    void onAdditionalSectionData(final int startPosition,
                                  final int itemCount)
    {
        debugLog("onAdditionalSectionData(" + startPosition + ", " + itemCount + ")");
        logCounts("expand()");
        items = expand(items, startPosition, itemCount);
    }

    private void report()
    {
        debugLog("report()");

        // Overlays are removed across the viewed range before onImpressionItemSelected reports it.
        if(DortatiaPreferences.getInstance().getImpressionOverlaysEnabled())
        {
            clearImpressionOverlays();
        }

        onImpressionItemSelected(UNINITIALIZED_POSITION);
    }

    public void onScrolled()
    {
        // The pause check here avoids the tryCatch wrapper; update() checks the same flag again.
        if(!isPaused) {
            SafetyHelper.tryCatch(ImpressionsLoggerImpl.this::update);
        }
    }

    public void onLayoutChange()
    {
        SafetyHelper.tryCatch(() ->
        {
            debugLog("onLayoutChange() called.");
            update();
        });
    }

    private ImpressionBehavior getImpressionBehavior() {
        // Any type other than RENDERED falls through to the viewable behavior.
        switch(impressionType) {
            case RENDERED:
                return renderedImpressionBehavior;
            default:
                return viewableImpressionBehavior;
        }
    }

    private void clear()
    {
        clear(true);
    }

    private void clear(boolean data)
    {
        debugLog("clear(" + data + ") " + dataSource.getCount());

        // When data is false the tracking items survive, so items already viewed are not timed or
        // reported again.
        if(data)
        {
            clearImpressionTrackingItems();
            logCounts("clear()");
        }
        clearVisibleWindowIndices();
        view.requestLayout();
    }

    /**
     * Returns a new array when additional is positive and the same array otherwise; list must lie
     * within the current array for the copy to fit.
     */
    protected static ImpressionTrackingItem[] expand(ImpressionTrackingItem[] items, int list, int additional) {
        if(additional > 0)
        {
            // The item at `list` is replaced by `additional` empty slots and
            // the items after it are shifted to the right.
            final int newLen = items.length + additional - 1;
            final int oldLen = items.length - 1;
            debugLog("Arrays.copyOf(items, " + newLen + ")");
            items = Arrays.copyOf(items, newLen);

            debugLog("System.arraycopy(" + Arrays.toString(items) + ", " + (list+1) + ", " + Arrays.toString(items) + ", " + list + " + " + additional + ", " + (oldLen + " - " + (list)) + ")");
            // Example: length 5, list 2, additional 3 gives newLen 7 and oldLen 4. Slots 3 and 4
            // move to 5 and 6, then slots 2 to 4 are nulled, so [a,b,c,d,e] becomes
            // [a,b,null,null,null,d,e]. With additional 1 the tail stays put and only slot list is
            // nulled.
            System.arraycopy(items, (list+1) , items, list+additional, oldLen - list);

            Arrays.fill(items, list, (list+additional), null);
        }

        return items;
    }

    private void clearImpressionTrackingItems() {
        // Every previous tracking item is dropped, along with its viewed and reported state.
        items = new ImpressionTrackingItem[dataSource.getCount()];
    }

    private void clearVisibleWindowIndices() {
        debugLog("************* clear() ************* " + navPath);
        // Resetting the selection flag lets the next pause or click report again.
        isImpressionItemSelected = false;
        firstDetachedItemPosition = UNINITIALIZED_POSITION;
        lastDetachedItemPosition = UNINITIALIZED_POSITION;
        firstVisibleItemPosition = UNINITIALIZED_POSITION;
        lastVisibleItemPosition = UNINITIALIZED_POSITION;
        firstViewedPosition = UNINITIALIZED_POSITION;
        lastViewedPosition = UNINITIALIZED_POSITION;
    }

    /**
     * Dropping the task reference lets startImpressionTasks schedule a fresh one if the item comes
     * back into view. An empty slot or an item with no pending task is left alone.
     */
    private void cancelImpressionTask(final int position)
    {
        SafetyHelper.tryCatch(() ->
        {
            final ImpressionTrackingItem item = items[position];
            final TimerTask task = (null == item)? null: item.getImpressionTask();

            if (null != task)
            {
                debugLog("cancelImpressionTask(" + position + ")");
                task.cancel();
                item.setImpressionTask(null);
            }
        });
    }

    private static void debugLog(final String msg)
    {
    }

    private void logCounts(final String method)
    {
    }

    /**
     * An inner class so that it can use the logger's mainHandler and overlay method.
     */
    public class ImpressionTask extends TimerTask
    {
        private final ImpressionTrackingItem item;

        ImpressionTask(final ImpressionTrackingItem item)
        {
            this.item = item;
        }

        @Override
        public void run()
        {
            // run() may be invoked off the main thread, so the item update and the overlay work
            // are posted to mainHandler.
            SafetyHelper.tryCatch(() ->
                mainHandler.post(() ->
                {
                    debugLog("ImpressionTask.run() called");
                    SafetyHelper.tryCatch(() ->
                    {
                        if (item == null) {
                            return;
                        }

                        // An item that is already viewed keeps its first timestamp;
                        // buildImpression later sends the timestamp recorded here. Clearing the
                        // task reference marks that no timer is pending.
                        if (!item.isViewed()) {
                            item.setImpressionTimestamp(AnalyticsHelper.INSTANCE.getCurrentDeviceTime());
                            item.setImpressionTask(null);
                            final ImpressionDataProvider dataProvider = item.getDataProvider();
                            if (DortatiaPreferences.getInstance().getImpressionOverlaysEnabled()) {
                                updateImpressionOverlay(item, item.getItemView(), dataProvider);
                            }
                        }
                    });
                })
            );
        }
    }

    /**
     * Always clears the view's overlay and invalidates the view. It adds a rectangle sized from
     * the provider's dp dimensions only for a viewed item whose analytics type reports
     * impressions. dataProvider is dereferenced only when the item is non-null and viewed, so
     * passing two nulls simply clears the overlay.
     */
    private void updateImpressionOverlay(@Nullable final ImpressionTrackingItem impressionTrackingItem,
                                         @NonNull final View itemView,
                                         @Nullable final ImpressionDataProvider dataProvider)
    {
        SafetyHelper.tryCatch(() ->
        {
            // clear any existing impression overlays for the view
            itemView.getOverlay().clear();

            if(impressionTrackingItem != null && impressionTrackingItem.isViewed() && dataProvider.getAnalyticsType().reportImpression()) {
                // convert the dp sizes to px

                final int width = DisplayUtil.convertDpToPx( dataProvider.getWidthDp() );
                final int height = DisplayUtil.convertDpToPx( dataProvider.getHeightDp() );

                Drawable overlay = itemView.getResources().getDrawable(R.color.debug_transparent_overlay);
                overlay.setBounds(0, 0, width, height);
                itemView.getOverlay().add(overlay);
            }

            itemView.invalidate();
        });
    }

    private void clearImpressionOverlays()
    {
        // Only items whose view was stored, which happens when overlays were enabled as their task
        // started, have an overlay to clear.
        for (int index = this.firstViewedPosition; index <= this.lastViewedPosition; index++)
        {
            final ImpressionTrackingItem impressionTrackingItem = items[index];
            final View view = (null == impressionTrackingItem)? null: impressionTrackingItem.getItemView();
            if(view != null) {
                updateImpressionOverlay(null, view,null);
            }
        }
    }

    private void update()
    {
        debugLog("update()");

        if (isPaused) {
            return;
        }

        // Tasks are started only when the visible window actually changed since the previous
        // update.
        if(updateVisibleWindowIndices()) {
            startImpressionTasks();
        }
    }

    private void startImpressionTasks()
    {
        debugLog("startImpressionTasks() called.");
        // If narrowing left the window empty (first greater than last), no task is started.
        for(int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++)
        {
            // `items` can be expanded in onAdditionalSectionData() with empty
            // slots, so tracking items are created when first needed.
            @Nullable ImpressionTrackingItem item = items[i];
            if (item == null) {
                item = new ImpressionTrackingItem();
                items[i] = item;
            }

            // The pending-task check keeps repeated updates from scheduling the same item twice.
            if (!item.isViewed() && item.getImpressionTask() == null)
            {
                ImpressionTask impressionTask = new ImpressionTask(item);
                item.setImpressionTask( impressionTask );
                // The view and data provider are stored only for overlays, the only code that
                // reads them back from the item.
                if(DortatiaPreferences.getInstance().getImpressionOverlaysEnabled()) {
                    final View itemView = scrollingViewItemsManager.findViewByPosition(i);
                    final ImpressionDataProvider dataProvider = dataSource.getImpressionData().get(i);

                    item.setItemView(itemView);
                    item.setDataProvider(dataProvider);
                }

                // The behavior decides when the task runs, and whether it runs at all.
                getImpressionBehavior().runTask(impressionTask);
            }
        }
    }

    /**
     * Returns true if the window of visible items has changed.
     */
    private boolean updateVisibleWindowIndices()
    {
        debugLog("performUpdate()");
        // Save previous values for comparison
        int prevFirst = firstVisibleItemPosition;
        int prevLast = lastVisibleItemPosition;

        // Get current values for comparison
        firstVisibleItemPosition = scrollingViewItemsManager.findFirstVisibleItemPosition();
        lastVisibleItemPosition = scrollingViewItemsManager.findLastVisibleItemPosition();
        calculateNarrowestPossibleWindowOfVisibleViews();

        // Stop if nothing has changed
        if(prevFirst == firstVisibleItemPosition && prevLast == lastVisibleItemPosition)
        {
            return false;
        }

        // On the first update after a clear, the previous bounds are taken to equal the new ones,
        // so no positions are treated as detached.
        if(prevFirst == UNINITIALIZED_POSITION) {
            prevFirst = firstVisibleItemPosition;
        }
        if(prevLast == UNINITIALIZED_POSITION) {
            prevLast = lastVisibleItemPosition;
        }

        // Record the 1st and last viewed items
        if(firstViewedPosition == UNINITIALIZED_POSITION) {
            firstViewedPosition = firstVisibleItemPosition;
        }
        if(lastViewedPosition == UNINITIALIZED_POSITION) {
            lastViewedPosition = lastVisibleItemPosition;
        }

        // Only one side is checked per update. Example: window [3,7] moving to [5,9] detaches 3 to
        // 4; [5,9] moving back to [3,7] detaches 8 to 9.
        if(firstVisibleItemPosition > prevFirst)
        {
            // Items at the start of the window scrolled out of view
            firstDetachedItemPosition = prevFirst;
            lastDetachedItemPosition = firstVisibleItemPosition - 1;
        }
        else if(lastVisibleItemPosition < prevLast)
        {
            // Items at the end of the window scrolled out of view
            firstDetachedItemPosition = lastVisibleItemPosition + 1;
            lastDetachedItemPosition = prevLast;
        }

        debugLog("Visible position range [" + firstVisibleItemPosition + "," + lastVisibleItemPosition + "], Navigation path " + navPath);

        // Detached bounds keep their values until a clear, so an update where neither branch fires
        // cancels that same range again; this does nothing for items without a pending task.
        if(UNINITIALIZED_POSITION != firstDetachedItemPosition)
        {
            // Cancel the impression timer tasks of items that scrolled out of view
            for (int i = firstDetachedItemPosition; i <= lastDetachedItemPosition; i++)
            {
                cancelImpressionTask(i);
            }
        }

        // Track the 1st and last viewed items
        boolean expanded = false;
        // The viewed range only grows between clears; true is returned whenever the window
        // changed, whether or not it grew.
        if(firstVisibleItemPosition < firstViewedPosition)
        {
            firstViewedPosition = firstVisibleItemPosition;
            expanded = true;
        }
        if(lastVisibleItemPosition > lastViewedPosition)
        {
            lastViewedPosition = lastVisibleItemPosition;
            expanded = true;
        }
        if(expanded)
        {
            debugLog("H/L (" + firstViewedPosition + "," + lastViewedPosition + ")");
        }

        return true;
    }

    /**
     * Narrows the window of visible items from both ends until the first and
     * last items are visible enough for the impression behavior.
     */
    private void calculateNarrowestPossibleWindowOfVisibleViews()
    {
        // View pagers are not narrowed
        if(scrollingViewItemsManager.getScrollingViewType() == ScrollingViewItemsManager.ScrollingViewType.VIEW_PAGER) {
            return;
        }

        // Calculate the maximum extents that can be "visible"
        final Rect rootRect = new Rect();
        // rootRect is the view's visible area in global coordinates, the same space that each
        // item's rect is measured in.
        view.getGlobalVisibleRect(rootRect);

        // Walks forward from the top item. The first argument of
        // getVisibleDimensionsWithinViewport is the item rect here, so vertically this measures
        // itemRect.bottom minus rootRect.top, the part of the item below the view's top edge.
        // Example: an item of height 300 ending 100 px below the root's top gives 100/300, about
        // 0.33. The walk stops when no laid-out view exists, when the behavior accepts the ratio,
        // or when the window becomes empty.
        for(double percent;;)
        {
            View itemView = scrollingViewItemsManager.findViewByPosition(firstVisibleItemPosition);
            if( itemView == null )
            {
                break;
            }

            // Calculate visibility of the current top item
            final Rect itemRect = new Rect();
            itemView.getGlobalVisibleRect(itemRect);
            final double itemVisibility = getVisibleDimensionsWithinViewport(itemRect, rootRect);
            percent = itemVisibility / getItemsDimension(itemView);

            if(getImpressionBehavior().isVisible(percent)) {
                break;
            } else if(++firstVisibleItemPosition > lastVisibleItemPosition){
                // Reached end of list. No valid item found.
                break;
            }
        }

        // firstVisibleItemPosition is now the narrowest possible value. Walk in from end.
        if(firstVisibleItemPosition <= lastVisibleItemPosition)
        {
            // Walks back from the bottom item using rootRect.bottom minus itemRect.top, the part
            // of the item above the view's bottom edge. Example: root bottom 1000, item top 850
            // and height 300 give 150/300 = 0.5.
            for( ; ; )
            {
                View itemView = scrollingViewItemsManager.findViewByPosition(lastVisibleItemPosition);
                if( itemView == null  )
                {
                    break;
                }

                // Calculate visibility of the current bottom item
                final Rect itemRect = new Rect();
                itemView.getGlobalVisibleRect(itemRect);
                final double itemVisibility = getVisibleDimensionsWithinViewport(rootRect, itemRect);
                final double percent = itemVisibility / getItemsDimension(itemView);

                // Exit loop if a valid value has been found
                if (getImpressionBehavior().isVisible(percent)) {
                    break;
                }

                // No valid value found so move the window end back
                lastVisibleItemPosition--;

                // If the two windows have met in the middle we are done
                if(firstVisibleItemPosition > lastVisibleItemPosition) {
                    break;
                }
            }
        }

    }

    /**
     * The result depends on argument order, since it subtracts the second rect's near edge from
     * the first rect's far edge. Callers swap the rects to measure the top and bottom ends;
     * horizontal lists use right and left instead.
     */
    private double getVisibleDimensionsWithinViewport(@NonNull final Rect rootRect,
                                                          @NonNull final Rect childRect)
    {
        // Distance from the far edge of the first rect to the near edge of the
        // second rect along the scrolling axis
        if(scrollingViewItemsManager.getOrientation() == RecyclerView.HORIZONTAL) {
            return rootRect.right - childRect.left;
        } else {
            return rootRect.bottom - childRect.top;
        }
    }

    private int getItemsDimension(@NonNull final View itemView)
    {
        if(scrollingViewItemsManager.getOrientation() == RecyclerView.HORIZONTAL) {
            return itemView.getWidth();
        }

        // vertical
        return itemView.getHeight();
    }

    private void onImpressionItemSelected(final int position)
    {
        debugLog("onImpressionItemSelected(" + position + ") " + navPath);

        if(isImpressionItemSelected)
        {
            return;
        }
        // Set before the null and range checks, so even a call with nothing to report uses up the
        // single report until the next clear.
        isImpressionItemSelected = true;

        if(items == null)
        {
            return;
        }

        if(UNINITIALIZED_POSITION == firstViewedPosition || UNINITIALIZED_POSITION == lastViewedPosition)
        {
            return;
        }

        // Cancel the pending impression tasks and report the viewed items
        for (int i = firstViewedPosition; i <= lastViewedPosition; ++i)
        {
            cancelImpressionTask(i);
        }

        logAnalyticsResults();
    }

    private void logAnalyticsResults() {
        // The set lives for one report only, so container deduplication does not carry across
        // reports.
        Set<Integer> reportedAnalyticsPositionsSet = new HashSet<>();

        List<ImpressionDataProvider> impressionData = dataSource.getImpressionData();

        // If the provider list and the count disagree, the mismatch is logged and nothing is
        // reported, leaving every item unreported.
        if (impressionData.size() != dataSource.getCount()) {
            ErrorHelper.log("navPath: " + navPath);
            ErrorHelper.log(impressionData.size() + " vs " + dataSource.getCount());
            ErrorHelper.log(ErrorHelper.makeReport("impressionData.size() != dataSource.getCount()").fillInStackTrace());
            return;
        }

        // Go over all the items in the viewed range
        for (int i = firstViewedPosition; i <= lastViewedPosition; i++) {
            final ImpressionTrackingItem impressionTrackingItem = items[i];
            final ImpressionDataProvider dataProvider = impressionData.get(i);

            if (impressionTrackingItem == null || !impressionTrackingItem.isViewed() || impressionTrackingItem.isReported()) {
                continue;
            }

            // Marked reported before logImpression, so an item whose analytics type suppresses
            // impressions is still not revisited later.
            impressionTrackingItem.setIsReported();
            logImpression(dataProvider, impressionTrackingItem, reportedAnalyticsPositionsSet);
        }
    }

    private void logImpression(@NonNull final ImpressionDataProvider dataProvider,
                               @NonNull final ImpressionTrackingItem impressionTrackingItem,
                               @NonNull final Set<Integer> reportedPositions) {
        AnalyticsType analyticsType = dataProvider.getAnalyticsType();
        if (!analyticsType.reportImpression()) {
            return;
        }

        // When either position is missing, report each container position only
        // once. Without a container position the tile position is recorded.
        if (dataProvider.getContainerPosition() == SectionsHelper.NO_POSITION ||
                dataProvider.getTilePosition() == SectionsHelper.NO_POSITION) {
            int containerPosition = dataProvider.getContainerPosition();
            if (containerPosition == SectionsHelper.NO_POSITION) {
                containerPosition = dataProvider.getTilePosition();
            } else if (reportedPositions.contains(containerPosition)) {
                return;
            }
            reportedPositions.add(containerPosition);
        }

        logImpression(dataProvider, impressionTrackingItem, analyticsType);
    }

    private void logImpression(@NonNull final ImpressionDataProvider dataProvider,
                               @NonNull final ImpressionTrackingItem impressionTrackingItem,
                               @NonNull final AnalyticsType analyticsType) {
        AnalyticsEvent.Impression analytics = buildImpression(dataProvider, impressionTrackingItem);

        final AnalyticsHelper.PageViewExtract pageViewExtract;
        final String uri = analyticsType.impressionUri();
        if (uri != null) {
            // The impression URI of the analytics type supplies extra tags and, as a fallback,
            // style and event ids.
            pageViewExtract = AnalyticsHelper.PageViewExtract.extractPageViewData(Uri.parse(uri));
        } else {
            pageViewExtract = null;
        }
        final Map<String, Object> tag = buildTag(dataProvider, pageViewExtract);

        analytics.setTag(tag);

        // Use the ids from the impression URI only when neither id was supplied
        if (analytics.getStyleId() == null &&
                (analytics.getEventId() == null) &&
                pageViewExtract != null) {
            analytics.setStyleId(pageViewExtract.getStyleId());
            analytics.setEventId(pageViewExtract.getEventId());
        }

        AnalyticsHelper.INSTANCE.logImpression(analytics, false);
        debugLog("log impress ( ["+ dataProvider.getContainerPosition() + ", " + dataProvider.getTilePosition() + "], style: " + analytics.getStyleId() +
                ", , event: " + analytics.getEventId() + ")\t" + navPath);
    }

    private AnalyticsEvent.Impression buildImpression(@NonNull final ImpressionDataProvider dataProvider,
                                                      @NonNull final ImpressionTrackingItem impressionTrackingItem) {
        // Tracking parameters and the two named query parameters are removed before the nav URI
        // becomes the event's URI.
        Uri noTrackingDeepLink = UriHelper.stripUriAnalyticsParam(navUri); // strip out tracking uri fields
        Uri noTrackingNoBundle = UriHelper.stripUriParam(Uri.parse(noTrackingDeepLink.toString()), "internal_bundle",
                "homepage_tabs");

        AnalyticsEvent.Impression analytics = AnalyticsHelper.INSTANCE.buildDefaultImpression(
                impressionType,
                noTrackingNoBundle.toString(),
                dataProvider.getPageName(),
                impressionTrackingItem.getImpressionTimestamp()
        );

        // A zero id is treated as absent and leaves the default impression's value in place.
        if (dataProvider.getEventId() != 0L) {
            analytics.setEventId(Long.toString(dataProvider.getEventId()));
        }

        if (dataProvider.getStyleId() != 0L) {
            analytics.setStyleId(Long.toString(dataProvider.getStyleId()));
        }

        return analytics;
    }

    private Map<String, Object> buildTag(ImpressionDataProvider dataProvider,
                                         @Nullable AnalyticsHelper.PageViewExtract pageViewExtract) {
        // Later puts win on duplicate keys: provider tags first, then page-view tags, then the two
        // position entries, which are stored as strings.
        Map<String, Object> tag = new HashMap<>();

        final Map<String, Object> dataProviderTag = dataProvider.getAnalyticsTags();
        if (dataProviderTag != null) {
            tag.putAll(dataProviderTag);
        }

        // page view tags override the data provider tags
        if(pageViewExtract != null && pageViewExtract.getTag() != null) {
            tag.putAll(pageViewExtract.getTag());
        }

        final int tilePosition = dataProvider.getTilePosition();
        // Compared against UNINITIALIZED_POSITION (-1), not SectionsHelper.NO_POSITION.
        if ( tilePosition != UNINITIALIZED_POSITION )
        {
            tag.put(
                    "tilePosition",
                    Integer.toString(tilePosition)
            );
        }

        final int containerPosition = dataProvider.getContainerPosition();
        if ( containerPosition != UNINITIALIZED_POSITION )
        {
            tag.put(
                    "containerPosition",
                    Integer.toString( containerPosition )
            );
        }

        return tag;
    }
}
