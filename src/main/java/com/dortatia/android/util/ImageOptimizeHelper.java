/*
 * Tracks, for each position of a RecyclerView list, whether its image stayed on screen long enough
 * to count as seen, and reports the seen images and the clicked one to a logging service. Scroll,
 * layout and child attach callbacks feed onIncrementalChange. That method re-reads the visible
 * range from the LinearLayoutManager, stamps positions that become visible and loaded, and
 * promotes them to VIEWED after 500 ms; rows that scroll off are finalized. The imageStatus array
 * and the visible and viewed ranges are shared state, sized and reset by refill. A click or pause
 * builds an ImageLog over the viewed range and sends it later on the handler's looper, and a
 * separate delayed message reports when no image has been seen.
 */
package com.dortatia.android.util;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.network.QuietCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.ImageEntry;
import com.dortatia.android.network.dto.ImageLog;
import com.dortatia.android.sections.SectionsHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Helper class to keep track of image viewed vs. scrolled position.
 */
public class ImageOptimizeHelper extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener,
        RecyclerView.OnChildAttachStateChangeListener, SectionsHelper.ImageOptimizationReporter {
    /**
     * Sentinel for a position with no running timer; every other value except VIEWED is a
     * System.currentTimeMillis() stamp. As Long.MAX_VALUE, now minus it is negative, so the
     * elapsed-time checks never count it as past the threshold.
     */
    public static final long NOT_VIEWED = Long.MAX_VALUE;
    /**
     * Terminal status until refill: the incremental pass skips it, finalizing leaves it, and the
     * report sends it with chance 1.
     */
    public static final long VIEWED = Long.MAX_VALUE - 1;
    private static final int MSG_IMAGE_NOT_LOADED_MESSAGE = 5991;

    /**
     * Milliseconds a position must stay visible with its image loaded before its stamp becomes
     * VIEWED; the comparison is strict, so exactly 500 ms is not enough.
     */
    private final long VIEWED_THRESHOLD = 500;

    /**
     * One status per adapter position, sized from dataHelper.getCount() in refill; layout manager
     * positions index it directly, so it must be rebuilt when the count changes or reads past its
     * end throw.
     */
    private long[] imageStatus = null;

    private DataSourceHelper dataHelper;

    private LinearLayoutManager mLayoutManager;

    public static final int UNINITIALIZED_POSITION = -1;
    /**
     * Lowest and highest positions visible since the last clear; the range only widens and bounds
     * both the report and the not-loaded check.
     */
    private int firstViewedPosition = UNINITIALIZED_POSITION;
    private int lastViewedPosition = UNINITIALIZED_POSITION;
    private Handler mainHandler;
    private boolean isEventSelected = false;
    /**
     * Rows that left the screen in the most recent recompute, or -1 when none did.
     */
    int firstDetachedItemPosition = UNINITIALIZED_POSITION;
    int lastDetachedItemPosition = UNINITIALIZED_POSITION;
    /**
     * Visible range cached from the layout manager; stays -1 until the first incremental pass
     * after a flagged attach, detach or layout change.
     */
    int firstVisibleItemPosition = UNINITIALIZED_POSITION;
    int lastVisibleItemPosition = UNINITIALIZED_POSITION;
    /**
     * Set by the attach, detach and layout callbacks so the next incremental pass re-reads the
     * visible range once, not on every scroll step.
     */
    private boolean hasChildViewAttachednessChanged = false;

    /**
     * Runs on the looper of the handler given to the constructor. When the delayed check fires
     * with the toggle on and a visible range known, a report is logged only if
     * checkIfImagesNotLoaded finds no seen image. Returning true marks the message handled;
     * HandledException is swallowed and other Throwables are logged.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                switch (message.what) {
                    case MSG_IMAGE_NOT_LOADED_MESSAGE:
                        if (FeatureToggleHelper.INSTANCE.isImagesNotLoadingCheck() &&
                                (ImageOptimizeHelper.this.firstVisibleItemPosition != UNINITIALIZED_POSITION)) {
                            boolean imagesNotLoaded = checkIfImagesNotLoaded();
                            if (!imagesNotLoaded) {
                                NetworkHelper.logNetworkInfoToCrashlytics(
                                        ContextHelper.I.getAppContext());
                                ErrorHelper.log(
                                        ErrorHelper.makeReport(
                                                "No images displayed in 10 seconds.")
                                                .fillInStackTrace());
                            }
                        }
                        return true;

                    default:
                        break;
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return false;
        }
    };

    /**
     * Cancels a pending not-loaded check so a selection or pause can't trigger a report
     * afterwards.
     */
    private void abortImageNotLoadedCheck() {
        try {
            if (mainHandler != null) {
                mainHandler.removeMessages(MSG_IMAGE_NOT_LOADED_MESSAGE);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Call after the adapter data changes: the status array is resized, ranges reset, then a check
     * is scheduled unless one is pending.
     */
    public void onChanged() {
        refill();
        prepareImagesNotLoadedTimer();
    }

    /**
     * Supplies list data by adapter position; the provider list must be indexable by the positions
     * the layout manager reports, since the report reads it with get(i) across the viewed range.
     */
    public interface DataSourceHelper {
        int getCount();

        List<ImageOptimizationDataProvider> getImageOptimizationData();

        boolean isImageViewVisible(int position);

        boolean isImageLoaded(int position);

        interface ImageOptimizationDataProvider {
            long getEventId();

            String getImageId();

            String getImageTypeId();
        }
    }

    public interface ImageOptimizationDataProviderGroup {
        List<DataSourceHelper.ImageOptimizationDataProvider> getImageOptimizationDataProviders();
    }

    public interface ItemImageOptimizationDataProvider {
        boolean isImageLoaded(int position);

        boolean isImageViewVisible(int position, RecyclerView recyclerView);
    }

    /**
     * A separate Handler on the given looper keeps this helper's check message and delayed send on
     * that thread, and its removeMessages touches only messages sent through it. refill runs here,
     * so dataHelper must already report a valid count.
     */
    public ImageOptimizeHelper(Handler handler,  DataSourceHelper dataHelper,LinearLayoutManager mLayoutManager) {
        this.dataHelper = dataHelper;
        this.mLayoutManager = mLayoutManager;
        this.mainHandler = new Handler(handler.getLooper(), callback);
        refill();
    }

    /**
     * Forcing a layout pass lets the layout callbacks recompute the visible range after the screen
     * returns.
     */
    public void onResume() {
        mLayoutManager.requestLayout();
    }

    /**
     * Without a click the report is still built, with position -1, which no row matches, so every
     * reward is 0; refill then resets all state, including the selected flag, for the next visit.
     */
    public void onPause() {
        if(!isEventSelected) {
            onImageSelected(UNINITIALIZED_POSITION);
        }
        refill();
    }

    /**
     * Starts the timer only for a position with no stamp whose image view is visible now; a
     * running stamp or VIEWED is left alone.
     */
    @Override
    public void onImageLoaded(int position) {
        boolean isImageViewVisible = dataHelper.isImageViewVisible(position);
        long currentStatus = imageStatus[position];
        if (isImageViewVisible && (NOT_VIEWED == currentStatus || UNINITIALIZED_POSITION == currentStatus)) {
            addTimestamp(position);
        }
    }

    @Override
    public void onClick(int position) {
        try {
            onImageSelected(position);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * Each scroll step runs the incremental pass, which advances timers and promotes positions to
     * VIEWED.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            onIncrementalChange();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        try {
            hasChildViewAttachednessChanged = true;
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        try {
            hasChildViewAttachednessChanged = true;
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Besides flagging the range for re-reading, the pass runs at once, so the visible range can
     * be set without waiting for a scroll.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            hasChildViewAttachednessChanged = true;
            onIncrementalChange();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Returns true as soon as any position in the viewed range is VIEWED or holds a stamp older
     * than the threshold; NOT_VIEWED never passes. The handler logs a report only when this
     * returns false.
     */
    private boolean checkIfImagesNotLoaded() {
        for (int i = firstViewedPosition; i <= lastViewedPosition; i++) {
            if (evaluateViewedStatus(i))
                return true;
        }

        return false;
    }

    /**
     * Keeps at most one check pending, so repeated data changes neither push the deadline back nor
     * stack reports.
     */
    public void prepareImagesNotLoadedTimer() {
        try {
            if(mainHandler.hasMessages(MSG_IMAGE_NOT_LOADED_MESSAGE))
                return;

            mainHandler.sendEmptyMessageDelayed(MSG_IMAGE_NOT_LOADED_MESSAGE, TagHelper.IMAGES_NOT_LOADING_CHECK_DELAY);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void refill() {
        imageStatus = new long[dataHelper.getCount()];
        clear();
    }

    /**
     * Needs the status array allocated; every position restarts as NOT_VIEWED.
     */
    private void clear() {
        Arrays.fill(imageStatus, NOT_VIEWED);
        isEventSelected = false;
        firstDetachedItemPosition = UNINITIALIZED_POSITION;
        lastDetachedItemPosition = UNINITIALIZED_POSITION;
        firstVisibleItemPosition = UNINITIALIZED_POSITION;
        lastVisibleItemPosition = UNINITIALIZED_POSITION;
        firstViewedPosition = UNINITIALIZED_POSITION;
        lastViewedPosition = UNINITIALIZED_POSITION;
    }

    private void addTimestamp(int position) {
        imageStatus[position] = System.currentTimeMillis();
    }

    /**
     * Finalizes each currently visible position before a report; does nothing if no visible range
     * was ever read.
     */
    private void onFinalCall() {
        if (firstVisibleItemPosition == UNINITIALIZED_POSITION) {
            return; // No items have been laid out yet
        }
        for (int i=firstVisibleItemPosition; i <=lastVisibleItemPosition; i++)
            evaluateFinalViewedStatus(i);
    }

    /**
     * Checks only running stamps; one not yet past the threshold stays so a later pass can promote
     * it. Stamped at 1000, a pass at 1400 leaves it, a pass at 1600 sets VIEWED.
     */
    private void evaluateWhetherViewed(int position) {
        long status = imageStatus[position];
        if (VIEWED == status || NOT_VIEWED == status || UNINITIALIZED_POSITION == status) {
            return;
        }

        if ((System.currentTimeMillis() - imageStatus[position]) > VIEWED_THRESHOLD) {
            imageStatus[position] = VIEWED;
        }
    }

    /**
     * Used when a row leaves the screen or a report is built: a stamp older than the threshold
     * becomes VIEWED, anything else resets to NOT_VIEWED, so short glimpses don't add up across
     * visits. Stamped at 1000 and scrolled off at 1300 gives NOT_VIEWED.
     */
    private void evaluateFinalViewedStatus(int position) {
        if (VIEWED == imageStatus[position]) {
            return;
        }

        if ((System.currentTimeMillis() - imageStatus[position]) > VIEWED_THRESHOLD) {
            imageStatus[position] = VIEWED;
        } else {
            imageStatus[position] = NOT_VIEWED;
        }
    }

    /**
     * Same threshold test without changing the status, used by the not-loaded check.
     */
    private boolean evaluateViewedStatus(int position) {

        if(VIEWED == imageStatus[position]) {
            return true;
        }

        if((System.currentTimeMillis() - imageStatus[position]) > VIEWED_THRESHOLD) {
            return true;
        }

        return false;
    }

    /**
     * The range is re-read first so the loop walks the current rows. Unstamped positions get a
     * stamp only once visible and loaded; stamped ones are tested against the threshold.
     */
    private void onIncrementalChange() {
        if(hasChildViewAttachednessChanged) {
            hasChildViewAttachednessChanged = false;
            onChildViewAttachednesChanged();
        }
        if(firstVisibleItemPosition == UNINITIALIZED_POSITION) {
            return;
        }

        for(int i= firstVisibleItemPosition;i <= lastVisibleItemPosition; i++) {
            long statusAtPoition = imageStatus[i];
            if (statusAtPoition == ImageOptimizeHelper.VIEWED) {
                continue;
            }
            else if(statusAtPoition == UNINITIALIZED_POSITION ||
                    statusAtPoition == ImageOptimizeHelper.NOT_VIEWED) {
                boolean isImageViewVisible = dataHelper.isImageViewVisible(i);
                if(isImageViewVisible && dataHelper.isImageLoaded(i)) {
                        addTimestamp(i);
                    continue;
                }
            }
            else {
                evaluateWhetherViewed(i);
            }
        }
    }

    /**
     * Compares old and new visible ranges to find rows that scrolled off and finalize them. On the
     * first call the previous range defaults to the new one, so nothing counts as detached. One
     * side is handled per call: if the first position moved forward, say 3..7 to 5..9, positions 3
     * and 4 are finalized; otherwise, if the last moved back, the tail is. The viewed range then
     * widens to cover the visible one.
     */
    private void onChildViewAttachednesChanged() {
        int previousFirstChildDuringAttachednessChange = firstVisibleItemPosition;
        int previousLastChildDuringAttachednessChange = lastVisibleItemPosition;
        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        if(previousFirstChildDuringAttachednessChange == UNINITIALIZED_POSITION) {
            previousFirstChildDuringAttachednessChange = firstVisibleItemPosition;
        }
        if(previousLastChildDuringAttachednessChange == UNINITIALIZED_POSITION) {
            previousLastChildDuringAttachednessChange = lastVisibleItemPosition;
        }

        if(firstViewedPosition == UNINITIALIZED_POSITION) {
            firstViewedPosition = firstVisibleItemPosition;
        }
        if(lastViewedPosition == UNINITIALIZED_POSITION) {
            lastViewedPosition = lastVisibleItemPosition;
        }

        firstDetachedItemPosition = UNINITIALIZED_POSITION;
        lastDetachedItemPosition = UNINITIALIZED_POSITION;
        if(firstVisibleItemPosition > previousFirstChildDuringAttachednessChange) {
            firstDetachedItemPosition = previousFirstChildDuringAttachednessChange;
            lastDetachedItemPosition = firstVisibleItemPosition - 1;
        }
        else if (lastVisibleItemPosition < previousLastChildDuringAttachednessChange) {
            firstDetachedItemPosition = lastVisibleItemPosition + 1;
            lastDetachedItemPosition = previousLastChildDuringAttachednessChange;
        }

        if(UNINITIALIZED_POSITION != firstDetachedItemPosition) {
            for (int i = firstDetachedItemPosition; i <= lastDetachedItemPosition; i++) {
                evaluateFinalViewedStatus(i);
            }
        }

        if(firstVisibleItemPosition < firstViewedPosition) {
            firstViewedPosition = firstVisibleItemPosition;
        }
        if(lastVisibleItemPosition > lastViewedPosition) {
            lastViewedPosition = lastVisibleItemPosition;
        }
    }

    /**
     * Finalizes visible rows, then adds one ImageEntry per viewed position with both ids present:
     * chance 1 for VIEWED, reward 1 only for the clicked position. Entries are keyed by event id,
     * so positions sharing one keep the later entry. The flag and cancelled check stay set even on
     * early return.
     */
    private void onImageSelected(int position) {
        isEventSelected = true;
        abortImageNotLoadedCheck();
        onFinalCall();
        if(null == imageStatus) {
            return;
        }

        if (UNINITIALIZED_POSITION == firstViewedPosition || UNINITIALIZED_POSITION == lastViewedPosition) {
            return;
        }
        final ImageLog imageLog = new ImageLog();

        List<DataSourceHelper.ImageOptimizationDataProvider> dataProviderList = dataHelper.getImageOptimizationData();
        for (int i = firstViewedPosition; i <= lastViewedPosition; i++) {
            ImageEntry imageEntry;
            DataSourceHelper.ImageOptimizationDataProvider provider = dataProviderList.get(i);
            String imageId = provider.getImageId();
            String itemId = provider.getImageTypeId();
            if(null == imageId || null == itemId) {
                continue;
            }
            imageEntry = new ImageEntry();
            imageEntry.pos = i;
            imageEntry.eventId = provider.getEventId();
            imageEntry.chance = imageStatus[i] == VIEWED ? 1 : 0; // 1 if the image was viewed; 0 otherwise;
            imageEntry.reward = (i == position)? 1 : 0;//1 if this is selected
            imageEntry.iid = imageId;
            imageEntry.itid = itemId;
            imageLog.views.put(String.valueOf(provider.getEventId()), imageEntry);
        }

        // Nothing is sent while the monkey test tool drives the app.
        if (ActivityManager.isUserAMonkey()) {
            return;
        }

        // The send waits 5000 ms on the helper's handler; abortImageNotLoadedCheck removes only
        // the check message, so it doesn't cancel this post.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DortatiaClient.getService().logImage(imageLog, new QuietCallback<>());
                } catch (HandledException ignored) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        }, 5000);
    }

    private void dumpHighLow() {
        ZuLog.d("HIGHLOW", "H/L (" + firstViewedPosition + "," + lastViewedPosition + ")");
    }

    /**
     * Compares window Y coordinates, reusing one array for both lookups. True when the image's top
     * lies inside the list, its bottom does, or it covers the list; partial overlap counts. A list
     * at 100 with height 500 and an image at 50 with height 100: bottom 150 is past 100 and within
     * 600, so visible.
     */
    public static boolean isImageViewVisible(RecyclerView mRecyclerView, ImageView view) {

        int[] location = new int[2];
        mRecyclerView.getLocationInWindow(location);
        int mRecyclerViewFirstY = location[1];

        view.getLocationInWindow(location);
        int imageViewFirstY = location[1];

        int imageViewHeight = view.getHeight();
        int mRecyclerViewHeight = mRecyclerView.getHeight();

        int imageViewLastY = imageViewFirstY + imageViewHeight;
        int mRecyclerViewLastY = mRecyclerViewFirstY + mRecyclerViewHeight;


        return (imageViewFirstY < mRecyclerViewLastY && imageViewFirstY >= mRecyclerViewFirstY
                ||
                imageViewLastY - mRecyclerViewFirstY > 0 && imageViewLastY <= mRecyclerViewFirstY + mRecyclerViewHeight
                ||
                imageViewFirstY <= mRecyclerViewFirstY && imageViewLastY >= mRecyclerViewLastY

        );
    }

}
