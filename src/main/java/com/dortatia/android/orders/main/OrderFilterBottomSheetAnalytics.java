/*
 * Logs analytics for the order filter bottom sheet through the AnalyticsAdapter given to the
 * constructor: when the sheet is shown, when it is dismissed and when a filter is applied. Each
 * method first reads the adapter's current page and passes that page's name or URI into the events
 * it logs. The apply method also returns a URI, built by AnalyticsHelper.appendReferrerInformation
 * from the section's page URI and the apply button's click name.
 */
package com.dortatia.android.orders.main;

import android.net.Uri;

import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.analytics.AnalyticsAdapter;

public class OrderFilterBottomSheetAnalytics {

    private final AnalyticsAdapter analyticsAdapter;

    public OrderFilterBottomSheetAnalytics(final AnalyticsAdapter analyticsAdapter) {
        this.analyticsAdapter = analyticsAdapter;
    }

    public void logFilterDismissed(final SectionModel.SectionAnalyticsContainer analyticsContainer,
                                                              final String analyticsClickName) {
        // Captured before anything is logged, so both events below see the page that was current
        // when the sheet was dismissed.
        final AnalyticsAdapter.PageDetail currentPageDetail = this.analyticsAdapter.getCurrentPage();
        this.analyticsAdapter.logUserAction(analyticsContainer.pageUri, analyticsContainer.pageName, AnalyticsHelper.DLRAction.CLICK, analyticsClickName, null);
        // The page view is keyed by the click name, with the current page's name as its second
        // argument.
        this.analyticsAdapter.logPageView(analyticsClickName, currentPageDetail.getName(), analyticsContainer.pageUri, AnalyticsHelper.DLRAction.CLICK, null);
    }

    public Uri logFilterApplied(final SectionModel.SectionAnalyticsContainer analyticsContainer,
                                               final String applyButtonAnalyticsClickName) {
        final AnalyticsAdapter.PageDetail currentPageDetail = this.analyticsAdapter.getCurrentPage();
        this.analyticsAdapter.logUserAction(analyticsContainer.pageUri, analyticsContainer.pageName, AnalyticsHelper.DLRAction.CLICK, applyButtonAnalyticsClickName, null);
        // After the CLICK on the apply button, a second, AUTO action carries the current page URI
        // as its value.
        this.analyticsAdapter.logUserAction(analyticsContainer.pageUri, analyticsContainer.pageName, AnalyticsHelper.DLRAction.AUTO, currentPageDetail.getUri(), null);
        // The click name is parsed as a URI here; Uri.parse throws on a null string.
        return AnalyticsHelper.appendReferrerInformation(analyticsContainer.pageUri, AnalyticsHelper.DLRAction.AUTO, Uri.parse(applyButtonAnalyticsClickName));
    }

    public void logBottomSheetShown(final SectionModel.SectionAnalyticsContainer analyticsContainer) {
        final AnalyticsAdapter.PageDetail currentPageDetail = analyticsAdapter.getCurrentPage();
        // One page view per display, with the current page URI recorded alongside the section's
        // own URI and name.
        analyticsAdapter.logPageView(analyticsContainer.pageUri, analyticsContainer.pageName, currentPageDetail.getUri(), AnalyticsHelper.DLRAction.CLICK, null);
    }
}
