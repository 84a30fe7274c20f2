package com.dortatia.android.util.impressions;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.network.dto.AnalyticsEvent;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Works together with {@link DeprecatedImpressionRecyclerView} to collect and report
 * information pertinent to viewing products.
 * Implements {@link android.view.View.OnLayoutChangeListener},
 * {@link RecyclerView.OnScrollListener} and
 * {@link androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener}
 * to initiate its actions; {@link DeprecatedImpressionRecyclerView} creates instances
 * and registers them for those events.
 * <p/>
 * For each item of the {@link ImpressionDataSource}, this logger keeps a timestamp keyed by the data index.
 * If a data item is displayed long enough (threshold is {@link #VIEWED_THRESHOLD}),
 * that timestamp is replaced with a special value, {@link #VIEWED}.
 * <p/>
 * Only the indices in the range [firstViewedPosition, lastViewedPosition], inclusive,
 * which contain the {@link #VIEWED} special value are reported.
 */
@Deprecated
public class DeprecatedImpressionsLogger extends RecyclerView.OnScrollListener
        implements View.OnLayoutChangeListener, RecyclerView.OnChildAttachStateChangeListener, SectionsHelper.ImpressionReporter
{

    /**
     * Both markers sit far above any System.currentTimeMillis() value, so an entry is either a
     * first-seen timestamp or one of these markers.
     */
    private static final long NOT_VIEWED = Long.MAX_VALUE;
    // Impression timestamp special values

    private static final long VIEWED = Long.MAX_VALUE - 1;
    /**
     * milliseconds
     */
    private final long VIEWED_THRESHOLD = 500;
    private GridLayoutManager mLayoutManager;
    private ImpressionDataSource dataSource; // Data source
    private Uri navUri;
    private String navPath;
    /**
     * Indexed by adapter position. Each entry is NOT_VIEWED, VIEWED, or the time the item was
     * first seen while it stays visible.
     */
    private long[] viewedStatus = null; // Holds a timestamp (System.currentTimeMillis)
    /**
     * Union of every visible range since the last clear(); only this range is reported.
     */
    private int firstViewedPosition = UNINITIALIZED_POSITION;
    private int lastViewedPosition = UNINITIALIZED_POSITION;

    /**
     * Once true, onItemSelected() does nothing until clear() resets it.
     */
    private boolean isItemSelected = false;
    /**
     * Kept between calls and reset only by clear().
     */
    private int firstDetachedItemPosition = UNINITIALIZED_POSITION;
    private int lastDetachedItemPosition = UNINITIALIZED_POSITION;
    private int firstVisibleItemPosition = UNINITIALIZED_POSITION;
    private int lastVisibleItemPosition = UNINITIALIZED_POSITION;

    private boolean shouldLogImpressionsTwice;

    /**
     * Track whether the set of displayed items, items managed under {@link RecyclerView.Adapter}
     * has changed.
     */
    private boolean hasChildViewAttachednessChanged = false;

    /**
     * navUri must be non-null. refill() calls dataSource.getCount() at once, so the data source
     * must already be able to answer it.
     */
    DeprecatedImpressionsLogger(ImpressionDataSource dataSource, GridLayoutManager layoutManager, Uri navUri)
    {
        this.dataSource = dataSource;
        mLayoutManager = layoutManager;
        this.navUri = navUri;
        this.navPath = navUri.getPath();

        refill();
    }

    /**
     * Only full changes and insertions are handled. Other notifications keep the base class's
     * empty methods, so viewedStatus keeps its length after them.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver()
    {
        @Override
        public void onChanged()
        {
            // HandledException is dropped silently. Anything else is logged and not rethrown, so a
            // failure never escapes into RecyclerView.
            try
            {
                DeprecatedImpressionsLogger.this.onChanged();
            } catch (HandledException e)
            {
            } catch (Throwable e)
            {
                ErrorHelper.log(e);
            }

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)
        {
            try
            {
                // positionStart must be an index already in viewedStatus; see expand().
                DeprecatedImpressionsLogger.this.onAdditionalSectionData(positionStart, itemCount);
            } catch (HandledException e)
            {
            } catch (Throwable e)
            {
                ErrorHelper.log(e);
            }
        }
    };

    private void onChanged()
    {
        refill();
    }

    void resume()
    {
        mLayoutManager.requestLayout();
    }

    public void pause()
    {
        reportAndRefill();
    }

    @Override
    public void onClick(int impressionStartIndex)
    {
        onItemSelected(impressionStartIndex);
    }

    private void onAdditionalSectionData(int impressionStartIndex, int count)
    {
        viewedStatus = expand(viewedStatus, impressionStartIndex, count);
    }

    /**
     * Call when the {@link RecyclerView} is about to be refilled with
     * more data.
     */
    void onPreBindSectionData()
    {
        // Reports with no selected position. Does nothing if a report was already made since the
        // last clear().
        onItemSelected(UNINITIALIZED_POSITION);
    }

    /**
     * Variation on {@link #refill()} that reports the collected
     * impressions before refilling the {@link RecyclerView}
     * "history"
     */
    private void reportAndRefill()
    {
        // Report first: refill() clears viewedStatus and the viewed range, after which
        // onItemSelected() would find nothing to send.
        onItemSelected(UNINITIALIZED_POSITION);
        refill();
    }

    public void setShouldLogImpressionsTwice(boolean shouldLogImpressionsTwice)
    {
        this.shouldLogImpressionsTwice = shouldLogImpressionsTwice;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
    {
        try
        {
            onIncrementalChange();
        } catch (HandledException e)
        {
        } catch (Throwable e)
        {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
    {
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view)
    {
        try
        {
            // Only flags the change; the visible range is read again on the next scroll or layout
            // callback.
            hasChildViewAttachednessChanged = true;
        } catch (HandledException e)
        {
        } catch (Throwable e)
        {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view)
    {
        try
        {
            hasChildViewAttachednessChanged = true;
        } catch (HandledException e)
        {
        } catch (Throwable e)
        {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom)
    {
        try
        {
            // Setting the flag first makes every layout pass re-read the visible range.
            hasChildViewAttachednessChanged = true;
            onIncrementalChange();
        } catch (HandledException e)
        {
        } catch (Throwable e)
        {
            ErrorHelper.log(e);
        }
    }

    /**
     * (Re)initializes {@link #viewedStatus} to the
     * new size of the {@link RecyclerView} data source.
     */
    public void refill()
    {
        // Entries for the old data are dropped without being reported.
        viewedStatus = new long[dataSource.getCount()];
        logCounts("refill()");
        // Must follow the allocation. A new long[] holds zeros, which would read as a timestamp of
        // 0 and turn VIEWED at once.
        clear();

    }

    /**
     * Replaces the entry at startAt with injectCount entries marked {@link #NOT_VIEWED},
     * shifting the following entries back, so the array grows by injectCount - 1.
     */
    protected static long[] expand(long[] sourceArray, int startAt, int injectCount)
    {
        if (injectCount > 0)
        {
            // Long.MAX_VALUE below is NOT_VIEWED. Example: length 5, startAt 2, injectCount 3
            // gives length 7; entries 3 and 4 move to 5 and 6, and 2..4 become NOT_VIEWED. startAt
            // must be below sourceArray.length, or copyLength goes negative and arraycopy throws.
            long[] targetArray = Arrays.copyOf(sourceArray, sourceArray.length + injectCount - 1);
            int copyLength = sourceArray.length - 1 - startAt;
            int destInject = startAt + injectCount;
            // Move the tail behind the injected range
            System.arraycopy(targetArray, startAt + 1, targetArray, destInject, copyLength);

            // Fill in MAX_VALUEs for the injected range
            Arrays.fill(targetArray, startAt, destInject, Long.MAX_VALUE);
            return targetArray;
        } else
        {
            // A zero or negative count returns the same array unchanged.
            return sourceArray;
        }

    }

    /**
     * Resets all tracking state.
     */
    private void clear()
    {
        Arrays.fill(viewedStatus, NOT_VIEWED);

        isItemSelected = false;
        firstDetachedItemPosition = UNINITIALIZED_POSITION;
        lastDetachedItemPosition = UNINITIALIZED_POSITION;
        firstVisibleItemPosition = UNINITIALIZED_POSITION;
        lastVisibleItemPosition = UNINITIALIZED_POSITION;
        firstViewedPosition = UNINITIALIZED_POSITION;
        lastViewedPosition = UNINITIALIZED_POSITION;
    }

    /**
     * Records 'now' as the current timestamp for position so that we can remember when it was initially considered
     * visible.
     */
    private void addTimestamp(int position)
    {
        viewedStatus[position] = System.currentTimeMillis();
    }

    /**
     * Final evaluation of the currently visible range.  Ranges that are no longer visible are
     * addressed in {@link #onChildViewAttachednesChanged}
     */
    private void onFinalCall()
    {
        // UNINITIALIZED_POSITION means no visible range has been recorded yet.
        if (UNINITIALIZED_POSITION != firstVisibleItemPosition)
        {
            for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++)
            {
                evaluateFinalViewedStatus(index);
            }
        }
    }

    /**
     * Marks the item at the provided position as {@link #VIEWED} once it has been visible
     * for longer than {@link #VIEWED_THRESHOLD}.
     */
    private void evaluateWhetherViewed(int position)
    {
        // Markers are not timestamps; an entry of -1 is treated the same way.
        if (VIEWED == viewedStatus[position] || NOT_VIEWED == viewedStatus[position]
                || UNINITIALIZED_POSITION == viewedStatus[position])
        {
            return;
        }
        long currentTime = System.currentTimeMillis();

        // Example: first seen at 10,000 ms. At 10,400 it stays; at 10,501 it becomes VIEWED. The
        // gap must exceed 500, not equal it.
        if (currentTime - viewedStatus[position] > VIEWED_THRESHOLD)
            viewedStatus[position] = VIEWED;
    }

    /**
     * Settles the item at the provided position as either {@link #VIEWED} or {@link #NOT_VIEWED}.
     */
    private void evaluateFinalViewedStatus(int position)
    {
        try
        {
            // For a NOT_VIEWED entry, currentTime minus Long.MAX_VALUE is negative, so it stays
            // NOT_VIEWED. A timestamp under 500 ms old is reset, so timing starts over if the item
            // returns.
            if (VIEWED != viewedStatus[position])
            {
                long currentTime = System.currentTimeMillis();

                if (currentTime - viewedStatus[position] > VIEWED_THRESHOLD)
                    viewedStatus[position] = VIEWED;
                else
                    viewedStatus[position] = NOT_VIEWED;
            }
        } catch (ArrayIndexOutOfBoundsException e)
        {
            // Logs both sizes, then rethrows so the callback's catch reports the failure.
            Log.e("IMPRESSION", "dataSource.getCount() == " + dataSource.getCount() + ", dataSource.getImpressionData" +
                    "().size() == " + dataSource.getImpressionData().size());

            throw e;
        }
    }

    /**
     * Called on scrolling and layout changes; updates the visible range if needed and
     * timestamps or evaluates each visible item.
     */
    private void onIncrementalChange()
    {


        if (hasChildViewAttachednessChanged)
        {
            // Cleared before use, so a later change sets it again.
            hasChildViewAttachednessChanged = false;

            onChildViewAttachednesChanged();
        }
        if (UNINITIALIZED_POSITION != firstVisibleItemPosition)
        {
            for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++)
            {
                // Unstamped items start timing now. Stamped ones keep their first-seen time and
                // are checked against the threshold.
                if (viewedStatus[index] != NOT_VIEWED && viewedStatus[index] != UNINITIALIZED_POSITION)
                    evaluateWhetherViewed(index);
                else
                    addTimestamp(index);
            }
        }
    }

    /**
     * Called by {@link #onIncrementalChange} after child views were attached, detached
     * or laid out; finalizes items that left the visible range.
     */
    private void onChildViewAttachednesChanged()
    {

        // The previous range must be captured before the layout manager is asked again.
        int previouslyFirstVisibleItemPosition = firstVisibleItemPosition;
        int previouslyLastVisibleItemPosition = lastVisibleItemPosition;
        // Returns RecyclerView.NO_POSITION (-1) when nothing is visible, which equals
        // UNINITIALIZED_POSITION.
        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // On the first call the previous range equals the new one, so no items count as detached.
        if (previouslyFirstVisibleItemPosition == UNINITIALIZED_POSITION)
            previouslyFirstVisibleItemPosition = firstVisibleItemPosition;
        if (previouslyLastVisibleItemPosition == UNINITIALIZED_POSITION)
            previouslyLastVisibleItemPosition = lastVisibleItemPosition;

        // Initialize first/last viewable position
        if (firstViewedPosition == UNINITIALIZED_POSITION)
            firstViewedPosition = firstVisibleItemPosition;
        if (lastViewedPosition == UNINITIALIZED_POSITION)
            lastViewedPosition = lastVisibleItemPosition;

        // Only one side is taken per call. Example: previous 3..8 and now 5..10 gives detached
        // 3..4; previous 5..10 and now 3..8 gives 9..10.
        if (firstVisibleItemPosition > previouslyFirstVisibleItemPosition)
        {
            // Items scrolled out at the top
            firstDetachedItemPosition = previouslyFirstVisibleItemPosition;
            lastDetachedItemPosition = firstVisibleItemPosition - 1;
        } else if (lastVisibleItemPosition < previouslyLastVisibleItemPosition)
        {
            // Items scrolled out at the bottom
            firstDetachedItemPosition = lastVisibleItemPosition + 1;
            lastDetachedItemPosition = previouslyLastVisibleItemPosition;
        }


        // The detached range is not reset here, so an earlier range is evaluated again when this
        // call found none. VIEWED entries stay as they are.
        if (UNINITIALIZED_POSITION != firstDetachedItemPosition)
        {
            for (int index = firstDetachedItemPosition; index <= lastDetachedItemPosition; index++)
                evaluateFinalViewedStatus(index);
        }
        // Widen the viewed range to include the visible range
        if (firstVisibleItemPosition < firstViewedPosition)
            firstViewedPosition = firstVisibleItemPosition;

        if (lastVisibleItemPosition > lastViewedPosition)
            lastViewedPosition = lastVisibleItemPosition;
    }

    /**
     * Finalizes the visible items and sends the events, once until the next {@link #clear()}.
     */
    private void onItemSelected(int selectedAdapterPosition)
    {
        if (isItemSelected)
            return;
        isItemSelected = true;

        // Finalizes items still on screen, so those shown for over 500 ms are counted.
        onFinalCall();

        if (viewedStatus == null)
            return;
        // Nothing has been visible since the last clear(), so there is nothing to send.
        if (UNINITIALIZED_POSITION == firstViewedPosition || UNINITIALIZED_POSITION == lastViewedPosition)
            return;
        logAnalyticsResults();
    }

    /**
     * Reports every item in the viewed range marked {@link #VIEWED} as a style impression,
     * or as an event impression if it has no style.
     */
    private void logAnalyticsResults()
    {

        List<ImpressionDataProvider> impressions = dataSource.getImpressionData();
        // Entries are looked up by position, so a size mismatch would attach them to the wrong
        // items; it is logged and nothing is sent.
        if (impressions.size() != dataSource.getCount())
        {
            ErrorHelper.log("navPath: " + navPath);
            ErrorHelper.log(impressions.size() + " vs " + dataSource.getCount());
            ErrorHelper
                    .log(ErrorHelper.makeReport("impressionData.size() != dataSource.getCount()").fillInStackTrace());
            return;
        }
        ArrayList<AnalyticsEvent> impressionEvents = new ArrayList<>();

        for (int index = firstViewedPosition; index <= lastViewedPosition; index++)
        {
            if (VIEWED != viewedStatus[index])
                continue;
            ImpressionDataProvider impressionData = impressions.get(index);

            // A style ID wins, otherwise the event ID is used; items with neither are skipped.
            if (0 != impressionData.getStyleId())
            {
                AnalyticsEvent.StyleImpression styleImpression = new AnalyticsEvent.StyleImpression();
                styleImpression.eventID = impressionData.getEventId();
                styleImpression.styleID = impressionData.getStyleId();
                styleImpression.position = index;
                styleImpression.srcDate = AnalyticsHelper.INSTANCE.getCurrentDeviceTime();
                styleImpression.page = UriHelper.stripUriAnalyticsParam(navUri).toString();
                styleImpression.customerId = DortatiaPreferences.getInstance().getCustomerInternalId();
                AnalyticsEvent impressionEvent = new AnalyticsEvent(styleImpression);
                impressionEvents.add(impressionEvent);

                // Log the same event a second time when configured to
                if (shouldLogImpressionsTwice)
                {
                    // The same event object is added again, not a copy.
                    impressionEvents.add(impressionEvent);
                }
            } else if (0 != impressionData.getEventId())
            {
                AnalyticsEvent.EventImpression eventImpression = new AnalyticsEvent.EventImpression();
                eventImpression.eventID = impressionData.getEventId();
                eventImpression.position = index;
                eventImpression.srcDate = AnalyticsHelper.INSTANCE.getCurrentDeviceTime();
                eventImpression.page = UriHelper.stripUriAnalyticsParam(navUri).toString();
                eventImpression.customerId = DortatiaPreferences.getInstance().getCustomerInternalId();
                AnalyticsEvent impressionEvent = new AnalyticsEvent(eventImpression);
                impressionEvents.add(impressionEvent);

                // Log the same event a second time when configured to
                if (shouldLogImpressionsTwice)
                {
                    impressionEvents.add(impressionEvent);
                }
            }
        }
        // All events go out in one call, even when the list is empty.
        AnalyticsHelper.INSTANCE.logZipAnalyticEvents(impressionEvents, false);
    }

    private void dumpHighLow()
    {
        Log.d("IMPRESSION_HIGHLOW", "H/L" + " (" + firstViewedPosition + "," + lastViewedPosition + ")");
    }

    /**
     * Matches RecyclerView.NO_POSITION, the value the layout manager returns when nothing is
     * visible.
     */
    private final static int UNINITIALIZED_POSITION = -1;

    private void logCounts(String tag)
    {
    }

}
