package com.dortatia.android.util.impressions;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * A class which maintains state information for an ImpressionData object
 * This class is package private.
 */
class ImpressionTrackingItem {

    //has this item been reported
    private boolean isReported = false;
    //when was the item viewed
    private Long impressionTimestamp;
    //a scheduled task to report the impression after predetermined period of time
    private ImpressionsLoggerImpl.ImpressionTask impressionTask;
    //this is the view
    private View itemView;
    //this is the data reported on
    private ImpressionDataProvider dataProvider;

    /**
     * set that this item has been reported
     */
    void setIsReported() {
        // This is one-way, because nothing in this class sets isReported back to false.
        this.isReported = true;
    }

    /**
     * @return has the item been reported
     */
    boolean isReported() {
        return this.isReported;
    }

    /**
     * @param impressionTimestamp the time the impression was viewed
     */
    void setImpressionTimestamp(@Nullable Long impressionTimestamp) {
        // Passing null makes isViewed() false again.
        this.impressionTimestamp = impressionTimestamp;
    }

    /**
     * @param impressionTask A task to report the impression in after a fixed time period
     */
    void setImpressionTask(@Nullable ImpressionsLoggerImpl.ImpressionTask impressionTask) {
        // This only overwrites the reference, so an earlier task is not cancelled here.
        this.impressionTask = impressionTask;
    }

    /**
     * @param itemView The corresponding View object
     */
    void setItemView(@Nullable View itemView) {
        // The view stays strongly referenced until this is set to null.
        this.itemView = itemView;
    }

    /**
     * @param dataProvider Object that provides impression data
     */
    void setDataProvider(@Nullable ImpressionDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * @return whether the impression has been viewed by the user
     */
    boolean isViewed() {
        // Viewed state comes only from the timestamp, so clearing the timestamp resets it.
        return impressionTimestamp != null;
    }

    /**
     * @return the time the impression was viewed
     */
    @Nullable
    Long getImpressionTimestamp() {
        // Null means the item has not been viewed yet.
        return impressionTimestamp;
    }

    /**
     * @return the task used to report the impression
     */
    @Nullable
    ImpressionsLoggerImpl.ImpressionTask getImpressionTask() {
        return impressionTask;
    }

    /**
     * @return the current view of this impression
     */
    @Nullable
    View getItemView() {
        return this.itemView;
    }

    /**
     * @return the object used to provide the impression data
     */
    @Nullable
    ImpressionDataProvider getDataProvider() {
        return dataProvider;
    }
}
