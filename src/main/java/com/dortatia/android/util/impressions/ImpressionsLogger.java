package com.dortatia.android.util.impressions;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A logger which logs impressions based on the implementation of the ImpressionDataSource.
 */
public class ImpressionsLogger implements View.OnLayoutChangeListener, SectionsHelper.ImpressionReporter {

    //a list of individual loggers based on impression options
    private final List<ImpressionsLoggerImpl> impressionLoggers = new ArrayList<>();

    /**
     * Constructor
     *
     * @param impressionsDataSource an object which provides access to the current set of impression data
     * @param view                  the object which contains the impressions
     * @param itemsManager          an object which provides the first and last visible item for the current view
     * @param impressionOptions     a list of impression objects
     * @param navigationUri         the navigation uri which contains the current set of impressions
     */
    ImpressionsLogger(@NonNull final ImpressionDataSource impressionsDataSource,
                      @NonNull final View view,
                      @NonNull final ScrollingViewItemsManager itemsManager,
                      @NonNull List<OneColumnFrameV1Model.ImpressionType> impressionOptions,
                      @NonNull Uri navigationUri) {
        // Creates one logger per option, in list order. Duplicate options create duplicate
        // loggers, and an empty list makes every method below a no-op.
        for (OneColumnFrameV1Model.ImpressionType impressionOption : impressionOptions) {
            impressionLoggers.add(
                    new ImpressionsLoggerImpl(impressionOption,
                            impressionsDataSource,
                            view,
                            itemsManager,
                            navigationUri));
        }

        // Resets each logger into its pre-bind state before any data arrives.
        // ImpressionRecyclerView.setData calls this again before each bind.
        this.onPreBindSectionData();
    }

    /**
     * Called after an adapter view has been attached to the window.  This typically occurs when a view is first created.
     * <p>
     * This method is called by the adapter this view is attached to.
     *
     * @param itemView The view that the holder wraps
     * @param position The position in the adapter to reference the view
     */
    void onViewAttachedToWindow(final View itemView, int position) {
        // The position is passed through as given, including -1 when the adapter has no position
        // for the view.
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.onViewAttachedToWindow(itemView, position);
        }
    }

    /**
     * Resume tracking and reporting impressions.
     * <p>
     * This should be called as a pair with {@link #pause()}.
     */
    void resume() {
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.resume();
        }
    }

    /**
     * A version of resume() that passes a clear flag on to each individual logger.
     *
     * @param clearErrorMap the clear flag passed to each logger's resume
     */
    void resume(boolean clearErrorMap) {
        // The flag is forwarded as is. ImpressionRecyclerView passes the Resume event's clear flag
        // here only when it is non-null.
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.resume(clearErrorMap);
        }
    }

    /**
     * Clear all pending impression reporting events.  This should be used when the fragment parent is
     * placed in the background or is obscured by another fragment.
     */
    public void pause() {
        // Pause and resume are forwarded to every logger, so all impression options stop and
        // restart together.
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.pause();
        }
    }

    /**
     * Called when the view at the given adapter position is clicked
     *
     * @param position the adapter position of the view that was clicked
     */
    @Override
    public void onClick(int position) {
        // Clicks reach this through the ImpressionReporter that the section context proxy returns.
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.onClick(position);
        }
    }

    /**
     * This is called when an initial data set will be added to the adapter
     */
    void onPreBindSectionData() {
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.onPreBindSectionData();
        }
    }

    /**
     * This is called when a Recycler's adapter's data changed
     */
    public void onChanged() {
        // Triggered by the adapter observer on a full data-set change.
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.onChanged();
        }
    }

    /**
     * This is called when an additional data set is added to the source.
     * <p>
     * For instance paging results
     */
    public void onAdditionalSectionData(final int positionStart, final int itemCount) {
        // positionStart and itemCount are the adapter range from onItemRangeInserted.
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.onAdditionalSectionData(positionStart, itemCount);
        }
    }

    /**
     * This should be called from onScrolled in a relevant Scroll listener
     */
    public void onScrolled() {
        // Scroll deltas are not passed on, so each logger works from the current view state.
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.onScrolled();
        }
    }

    /**
     * The bounds are ignored, so every layout pass triggers a recheck even when the size is
     * unchanged.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        for (ImpressionsLoggerImpl impressionLogger : impressionLoggers) {
            impressionLogger.onLayoutChange();
        }
    }
}
