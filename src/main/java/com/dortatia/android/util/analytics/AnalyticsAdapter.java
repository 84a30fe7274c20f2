/*
 * Wraps an AnalyticsHelper with shorter calls for page views, user actions and failures, filling
 * the arguments it leaves out with empty strings or nulls. The overloads that take no page read it
 * from getCurrentPage, which asks UriHelper.Finder for the top fragment's navigation uri and page
 * name. Their output therefore depends on which fragment is on top at call time. PageDetail
 * carries that pair with nulls turned into empty strings.
 */
package com.dortatia.android.util.analytics;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.UriHelper;

import java.util.Map;

public class AnalyticsAdapter {

    private final AnalyticsHelper analytics;

    public AnalyticsAdapter(AnalyticsHelper analytics) {
        this.analytics = analytics;
    }

    /**
     * The action goes to the helper as its string form, followed by an empty string and three
     * nulls for the remaining helper arguments.
     */
    public void logPageView(String uri, String name, String type, AnalyticsHelper.DLRAction action, @Nullable Map<String, Object> analyticsTags) {
        analytics.logPageView(uri, name, type, action.toString(), "", analyticsTags, null, null);
    }

    public void logPageView(String uri, String name, AnalyticsHelper.DLRAction action, @Nullable Map<String, Object> analyticsTags) {
        // With no top fragment uri, the type argument becomes an empty string rather than null.
        PageDetail currentPage = getCurrentPage();
        logPageView(uri, name, currentPage != null ? currentPage.uri : "", action, analyticsTags);
    }

    public void logUserAction(@Nullable String uri, @Nullable String label, AnalyticsHelper.DLRAction action, String href, @Nullable Map<String, Object> analyticsTags) {
        // A null uri stays null instead of being parsed, while an empty string still parses to a
        // Uri.
        Uri uriMap = uri != null ? Uri.parse(uri) : null;
        analytics.logUserAction(uriMap, label, action, href, analyticsTags, null, null, null);
    }

    public void logUserAction(AnalyticsHelper.DLRAction action, String href, @Nullable Map<String, Object> analyticsTags) {
        // When getCurrentPage returns null, both uri and label fall back to empty strings, so the
        // five-argument overload never receives null for them.
        PageDetail currentPage = getCurrentPage();
        String label = currentPage != null ? currentPage.name : "";
        logUserAction(currentPage != null ? currentPage.uri : "", label, action, href, analyticsTags);
    }

    public void logFailure(@NonNull String reporterName, @NonNull String methodName, @NonNull String message, @NonNull String detail) {
        analytics.logFailure(reporterName, methodName, message, detail);
    }

    public void logFailure(@NonNull String reporterName, @NonNull String message) {
        logFailure(reporterName, message, "", "");
    }

    @Nullable
    public PageDetail getCurrentPage() {
        Uri navigationUri = UriHelper.Finder.findTopFragmentNavigationUri();

        // Null is returned only when no navigation uri is found; a missing page name becomes an
        // empty name inside PageDetail.
        if (navigationUri != null) {
            String pageName = UriHelper.Finder.findTopFragmentPageName();

            return new PageDetail(navigationUri.toString(), pageName);
        }

        return null;
    }

    public static class PageDetail {
        private final String uri;
        private final String name;

        /**
         * Both fields are normalized, so the getters and the outer class, which reads the private
         * fields directly, never see null.
         */
        public PageDetail(@Nullable String uri, @Nullable String name) {
            this.uri = uri == null ? "" : uri;
            this.name = name == null ? "" : name;
        }

        public PageDetail(SectionsHelper.SectionContext sectionContext) {
            Uri uri = sectionContext.getNavigationUri();
            String name = sectionContext.getPageName();

            this.uri = uri == null ? "" : uri.toString();
            this.name = name == null ? "" : name;
        }

        public String getUri() {
            return uri;
        }

        public String getName() {
            return name;
        }
    }
}
