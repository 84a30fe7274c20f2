/*
 * Starts and pauses inline videos in a RecyclerView as items scroll into and out of view, posting
 * VideoControlEvent messages on the shared event bus. Scroll and layout callbacks run
 * onIncrementalChange, which first refreshes the visible position range from the
 * LinearLayoutManager when an attach or layout change flagged it, pausing items that left the
 * range. It then asks the DataSourceHelper whether each visible item is mostly shown and flips
 * that item's PLAYING/PAUSED entry in itemStatus. That array is indexed by adapter position, so
 * refill must run whenever the item count changes. onPause and onClick pause every visible item
 * that is playing.
 */
package com.dortatia.android.util;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.VideoControlEvent;
import com.dortatia.android.sections.SectionsHelper;

import java.util.Arrays;
import java.util.List;

public class HpVideoHelper extends RecyclerView.OnScrollListener
                           implements View.OnLayoutChangeListener,
                                      RecyclerView.OnChildAttachStateChangeListener,
                                      SectionsHelper.ImpressionReporter {

    private static final String TAG = HpVideoHelper.class.getSimpleName();

    /**
     * Stored into the long[] itemStatus, so each entry is always one of these two values.
     */
    public static final int PAUSED = 0;
    public static final int PLAYING = 1;
    /**
     * Equals RecyclerView.NO_POSITION, which the layout manager returns when nothing is visible,
     * so an empty list leaves the range unset and every loop over it is skipped.
     */
    public static final int UNINITIALIZED_POSITION = -1;

    // playback status (PAUSED / PLAYING) per adapter position
    private long[] itemStatus = null;

    /**
     * Widest span of positions seen since the last clear. Each edge is seeded on the first range
     * refresh and afterwards only widens.
     */
    private int firstViewedPosition = UNINITIALIZED_POSITION;
    private int lastViewedPosition = UNINITIALIZED_POSITION;

    private DataSourceHelper dataHelper;

    /**
     * Only clear writes this field, setting it to false.
     */
    private boolean isEventSelected = false;

    private LinearLayoutManager mLayoutManager;

    public HpVideoHelper(final Handler handler,
                         DataSourceHelper dataHelper,
                         LinearLayoutManager layoutManager) {
        this.dataHelper = dataHelper;
        this.mLayoutManager = layoutManager;

        // Sizes itemStatus before any callback can index into it.
        refill();
    }

    public void onChanged() {
        refill();
    }

    public void onResume() {
        // Forces a new layout pass; layout callbacks are what re-evaluate visibility.
        mLayoutManager.requestLayout();
    }

    public void onPause() {
        if (!isEventSelected) {
            onFinalCall();
        }

        // Always resets, so after resuming, every item starts PAUSED with no remembered range.
        refill();
    }

    @Override
    public void onClick(int position) {
        onFinalCall();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // HandledException is dropped silently and anything else is logged, so a failure here
        // never reaches RecyclerView's scroll dispatch.
        try {
            onIncrementalChange();
        } catch (HandledException handledException) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        try {
            // Only sets the flag; the visible range is recomputed on the next scroll or layout
            // callback, not here.
            hasChildViewAttachednessChanged = true;
        } catch (HandledException handledException) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        try {
            hasChildViewAttachednessChanged = true;
        } catch (HandledException handledException) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // A layout change can shift positions without any scroll, so the range is marked stale
            // before evaluating.
            hasChildViewAttachednessChanged = true;

            onIncrementalChange();
        } catch (HandledException handledException) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {}

    public void refill() {
        // Positions from the layout manager index this array, so it must match the adapter count;
        // a stale, shorter array would throw on a newly added position.
        itemStatus = new long[dataHelper.getCount()];
        clear();
    }

    private void clear() {
        Arrays.fill(itemStatus, PAUSED);

        isEventSelected = false;

        firstDetachedItemPosition = UNINITIALIZED_POSITION;
        lastDetachedItemPosition = UNINITIALIZED_POSITION;

        firstVisibleItemPosition = UNINITIALIZED_POSITION;
        lastVisibleItemPosition = UNINITIALIZED_POSITION;

        firstViewedPosition = UNINITIALIZED_POSITION;
        lastViewedPosition = UNINITIALIZED_POSITION;
    }

    private void onFinalCall() {
        // The range is checked only through its first edge, since both edges are always set
        // together.
        if (UNINITIALIZED_POSITION != firstVisibleItemPosition) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                evaluateFinalViewedStatus(i);
            }
        }
    }

    private void evaluateFinalViewedStatus(int position) {
        pauseVideo(position);
    }

    private void pauseVideo(int position) {
        // Posts only for a PLAYING item, so pausing the same item again posts no second event.
        if (PLAYING == itemStatus[position]) {
            // Unlike the events in onIncrementalChange, this pause event carries no event id.
            EventBusProvider.getInstance().post(new VideoControlEvent(false));
            itemStatus[position] = PAUSED;
        }
    }

    int firstDetachedItemPosition = UNINITIALIZED_POSITION;
    int lastDetachedItemPosition = UNINITIALIZED_POSITION;
    int firstVisibleItemPosition = UNINITIALIZED_POSITION;
    int lastVisibleItemPosition = UNINITIALIZED_POSITION;

    private boolean hasChildViewAttachednessChanged = false;

    private void onIncrementalChange() {
        // The flag is reset before recomputing, so each batch of attach or detach changes causes
        // one range refresh.
        if (hasChildViewAttachednessChanged) {
            hasChildViewAttachednessChanged = false;
            onChildViewAttachednesChanged();
        }

        if (UNINITIALIZED_POSITION != firstVisibleItemPosition) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                // Null means visibility can't be judged yet; the item keeps its current status.
                Boolean viewableState = dataHelper.isImageViewMostlyVisible(i);

                if (null == viewableState) {
                    continue;
                }

                boolean isPlaying = PLAYING == itemStatus[i];
                boolean isPaused = PAUSED == itemStatus[i];

                // An event is posted only on a change of state. For example, an item already
                // PLAYING that stays visible posts nothing on further scrolls.
                if (viewableState && isPaused) {
                    long eventId = dataHelper.getHpVideoData().get(i).getEventId();
                    EventBusProvider.getInstance().post(new VideoControlEvent(viewableState, eventId));
                    itemStatus[i] = PLAYING;
                } else if (!viewableState && isPlaying) {
                    long eventId = dataHelper.getHpVideoData().get(i).getEventId();
                    EventBusProvider.getInstance().post(new VideoControlEvent(viewableState, eventId));
                    itemStatus[i] = PAUSED;
                }
            }
        }
    }

    private void onChildViewAttachednesChanged() {
        int lastFirstVisibleItemPosition = firstVisibleItemPosition;
        int lastLastVisibleItemPosition = lastVisibleItemPosition;

        // The previous range is saved above so it can be compared with this new one.
        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        // On the first refresh after clear, the old edges are seeded with the new ones, so no span
        // is treated as detached.
        if (lastFirstVisibleItemPosition == UNINITIALIZED_POSITION) {
            lastFirstVisibleItemPosition = firstVisibleItemPosition;
        }
        if (lastLastVisibleItemPosition == UNINITIALIZED_POSITION) {
            lastLastVisibleItemPosition = lastVisibleItemPosition;
        }
        if (firstViewedPosition == UNINITIALIZED_POSITION) {
            firstViewedPosition = firstVisibleItemPosition;
        }
        if (lastViewedPosition == UNINITIALIZED_POSITION) {
            lastViewedPosition = lastVisibleItemPosition;
        }

        // For example, moving from 2..5 to 4..7 marks 2..3 detached, and moving from 4..7 to 2..5
        // marks 6..7 detached. The detached span is cleared when neither edge moves inward.
        // Re-pausing it is harmless because pauseVideo ignores items that are not playing.
        if (firstVisibleItemPosition > lastFirstVisibleItemPosition) {
            firstDetachedItemPosition = lastFirstVisibleItemPosition;
            lastDetachedItemPosition = firstVisibleItemPosition - 1;
        } else if (lastVisibleItemPosition < lastLastVisibleItemPosition) {
            firstDetachedItemPosition = lastVisibleItemPosition + 1;
            lastDetachedItemPosition = lastLastVisibleItemPosition;
        } else {
            firstDetachedItemPosition = UNINITIALIZED_POSITION;
            lastDetachedItemPosition = UNINITIALIZED_POSITION;
        }

        if (UNINITIALIZED_POSITION != firstDetachedItemPosition) {
            for (int i = firstDetachedItemPosition; i <= lastDetachedItemPosition; i++) {
                evaluateFinalViewedStatus(i);
            }
        }

        // The viewed span only grows: for example, with 3..6 already viewed, a new range of 1..4
        // makes it 1..6.
        if (firstVisibleItemPosition < firstViewedPosition) {
            firstViewedPosition = firstVisibleItemPosition;
        }
        if (lastVisibleItemPosition > lastViewedPosition) {
            lastViewedPosition = lastVisibleItemPosition;
        }
    }

    private void dumpHighLow() {
        ZuLog.d("HIGHLOW", "H/L (" + firstViewedPosition + "," + lastViewedPosition + ")");
    }

    /**
     * Compares window y coordinates of the recycler and the image. Worked case: recycler top 100
     * and height 800, so its bottom is 900. An image at 50 with height 200 ends at 250. Its
     * visible part is 250 - 100 = 150, which is more than half of 200, so the result is true. An
     * image at 850 with height 200 shows only 900 - 850 = 50, which is less than 100, so the
     * result is false.
     */
    public static boolean isImageViewMostlyVisible(RecyclerView recyclerView, ImageView imageView) {
        int [] screenLocation = new int[2];
        recyclerView.getLocationInWindow(screenLocation);
        int recyclerTop = screenLocation[1];

        imageView.getLocationInWindow(screenLocation);

        final int viewTop = screenLocation[1];
        final int viewHeight = imageView.getHeight();
        final int recyclerHeight = recyclerView.getHeight();

        final int viewBottom = viewTop + viewHeight;
        final int recyclerBottom = recyclerTop + recyclerHeight;

        final int halfViewHeight = viewHeight / 2;
        // Distance from the recycler's top to the view's bottom; when the view's top is clipped,
        // this is its visible height.
        final int viewTopOffset = viewBottom - recyclerTop;
        boolean viewTopInBound = viewTop >= recyclerTop;
        // Despite the name, this tests the view's top edge against the recycler's bottom.
        boolean viewBottomInBound = viewTop < recyclerBottom;

        // Covers a view taller than the recycler that spans it entirely.
        boolean viewVisibleSuperset = viewTop <= recyclerTop && viewBottom >= recyclerBottom;

        // the view's bottom edge lies within the recycler
        boolean viewBottomWithinRecycler = viewTopOffset > 0 && viewBottom <= recyclerBottom;

        boolean viewTopAndBottomInBound = viewTopInBound && viewBottomInBound && viewBottomWithinRecycler;

        boolean viewTopOffsetGreaterThanHalfViewHeightAndInBound = viewBottomWithinRecycler &&
                                                                   viewTopOffset > halfViewHeight;

        // The case where the bottom is clipped: the view starts inside the recycler, and what fits
        // above the recycler's bottom must exceed half its height.
        boolean viewBottomOffsetGreaterThanHalfViewHeightAndInBound = !viewBottomWithinRecycler &&
                                                                      viewTopInBound && viewBottomInBound &&
                                                                      (recyclerBottom - viewTop) > halfViewHeight;

        boolean viewTopAndBottomSuperSet = !viewTopOffsetGreaterThanHalfViewHeightAndInBound &&
                                           !viewBottomOffsetGreaterThanHalfViewHeightAndInBound &&
                                           viewVisibleSuperset;

        return viewTopAndBottomInBound ||
               viewTopOffsetGreaterThanHalfViewHeightAndInBound ||
               viewBottomOffsetGreaterThanHalfViewHeightAndInBound ||
               viewTopAndBottomSuperSet;
    }

    /**
     * Positions passed to these methods and indexes into getHpVideoData are the same adapter
     * positions used for itemStatus.
     */
    public interface DataSourceHelper {
        List<HpVideoDataProvider> getHpVideoData();

        int getCount();

        Boolean isImageViewMostlyVisible(int position);

        interface HpVideoDataProvider {
            long getEventId();
        }
    }

    public interface ItemHpVideoDataProvider {
        /**
         * Per-item visibility check given the hosting RecyclerView.
         */
        boolean isImageViewMostlyVisible(int position, RecyclerView recyclerView);
    }

    /**
     * Supplies the video data providers held by a group.
     */
    public interface HpVideoDataProviderGroup {
        List<DataSourceHelper.HpVideoDataProvider> getHpVideoDataProviders();
    }
}
