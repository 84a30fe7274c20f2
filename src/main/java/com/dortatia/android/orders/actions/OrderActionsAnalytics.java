/*
 * Records a tap on the image gallery of the order actions page as two analytics events through the
 * injected adapter. The first is a click action on the current page. The second is a page view of
 * the gallery modal, with the current page's URI as referrer.
 */
package com.dortatia.android.orders.actions;

import androidx.annotation.Nullable;

import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.analytics.AnalyticsAdapter;

/**
 * Log analytics for the order actions (those events that occur on the order actions page)
 */
public class OrderActionsAnalytics {

    private final AnalyticsAdapter analyticsAdapter;

    public OrderActionsAnalytics(AnalyticsAdapter analyticsAdapter) {
        this.analyticsAdapter = analyticsAdapter;
    }

    public void logImageGalleryClicked(AnalyticsAdapter.PageDetail baseDetail, @Nullable String analyticsKey) {
        analyticsAdapter.logUserAction(baseDetail.getUri(),
                baseDetail.getName(),
                AnalyticsHelper.DLRAction.CLICK,
                "dortatia://action.show/view/modal/image-gallery",
                null);
        // Logged after the click action, with an empty page name, and reuses the same modal URI as
        // the click target above.
        analyticsAdapter.logPageView("dortatia://action.show/view/modal/image-gallery", "", baseDetail.getUri(), AnalyticsHelper.DLRAction.CLICK, null);
    }
}
