/*
 * Holds the reason code a user picked, a display flag and an analytics URI in memory, so they
 * outlive a single dialog instance. write replaces all three at once, and clear resets them to
 * null, false and null. The fragment writes on state save, reads the code when binding its list,
 * and clears on exit.
 */
package com.dortatia.android.orders.cancels;

import android.net.Uri;

import androidx.annotation.Nullable;

public class OrderCancelReasonsCache {

    private String selectedReasonCode;
    private boolean shouldModalBeDisplayed;
    private Uri analyticsUri;

    @Nullable
    public String getSelectedReasonCode() {
        return selectedReasonCode;
    }

    public boolean isShouldModalBeDisplayed() {
        return shouldModalBeDisplayed;
    }

    @Nullable
    public Uri getAnalyticsUri() {
        return analyticsUri;
    }

    public void setAnalyticsUri(Uri analyticsUri) {
        this.analyticsUri = analyticsUri;
    }

    public void clear() {
        selectedReasonCode = null;
        shouldModalBeDisplayed = false;
        analyticsUri = null;
    }

    public void write(String selectedReasonCode, boolean isModalDisplayed, Uri analyticsUri) {
        this.selectedReasonCode = selectedReasonCode;
        this.shouldModalBeDisplayed = isModalDisplayed;
        this.analyticsUri = analyticsUri;
    }

}
