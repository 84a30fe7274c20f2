/*
 * Turns cookie-banner events into analytics calls, taking page URI and name from the banner
 * model's analytics block with fixed fallbacks. The outer class decides what to log and with which
 * tags. The nested Adapter forwards to AnalyticsHelper and finds the page currently on top,
 * wrapped in a PageDetail whose fields are never null. Showing the banner logs an automatic action
 * from the current page and a page view for the banner; taps on accept or the body are logged as
 * clicks made from the banner page.
 */
package com.dortatia.android.view.cookieconsent;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.AnalyticsHelper.DLRAction;
import com.dortatia.android.util.UriHelper;

import java.util.Collections;
import java.util.Map;

public class CookieConsentBannerAnalytics {

    public static final String DEFAULT_PAGE_URI = "dortatia://action.show/view/cookiebanner";
    public static final String DEFAULT_PAGE_NAME = "cookieBanner";
    public static final String DEFAULT_ACCEPT_URI = "dortatia://action.show/cookiebanner/accept";
    private static final String DEFAULT_URI_PREFIX = "dortatia://action.show";
    private final Adapter analyticsAdapter;

    public CookieConsentBannerAnalytics(Adapter analyticsAdapter) {
        this.analyticsAdapter = analyticsAdapter;
    }

    public void logPageView(CookieConsentBannerFrameV1Model model) {
        // Null when no fragment navigation URI is found; both values then fall back to "" so the
        // calls below still get non-null strings.
        PageDetail currentPage = analyticsAdapter.getCurrentPage();

        String currentPageUri = currentPage != null ? currentPage.getUri() : "";

        String currentPageName = currentPage != null ? currentPage.getName() : "";

        Map<String, Object> tags = model.analytics != null ? model.analytics.tags : null;
        // Logged first as an AUTO action leading from the current page to the banner page, then
        // the banner view is recorded with the current page URI passed alongside; tags may be null
        // here, which the Adapter parameters accept.
        analyticsAdapter.logUserAction(currentPageUri, currentPageName, DLRAction.AUTO, getPageUri(model), tags);

        analyticsAdapter.logPageView(getPageUri(model), getPageName(model), currentPageUri, DLRAction.AUTO, tags);
    }

    public void logUserAccepted(CookieConsentBannerFrameV1Model model) {
        // A model without a button sends an empty map rather than null.
        Map<String, Object> tags = model.acceptButton != null ? model.acceptButton.getTags() : Collections.<String, Object>emptyMap();
        analyticsAdapter.logUserAction(getPageUri(model), getPageName(model), DLRAction.CLICK, getAcceptClickUri(model), tags);
    }

    public void logBodyClicked(CookieConsentBannerFrameV1Model model) {
        if (model.bodyUri != null) {
            analyticsAdapter.logUserAction(getPageUri(model), getPageName(model), DLRAction.CLICK, model.bodyUri, Collections.<String, Object>emptyMap());
        }
    }

    private String getPageUri(CookieConsentBannerFrameV1Model model) {
        if (model.analytics != null && model.analytics.pageUri != null) {
            return model.analytics.pageUri;
        }
        return DEFAULT_PAGE_URI;
    }

    private String getPageName(CookieConsentBannerFrameV1Model model) {
        if (model.analytics != null && model.analytics.pageName != null) {
            return model.analytics.pageName;
        }
        return DEFAULT_PAGE_NAME;
    }

    private String getAcceptClickUri(CookieConsentBannerFrameV1Model model) {
        // The path is appended as is, so it must carry its own leading slash: "/a/b" gives
        // DEFAULT_URI_PREFIX + "/a/b", and a null path gives DEFAULT_ACCEPT_URI.
        return model.acceptPath != null ? DEFAULT_URI_PREFIX + model.acceptPath : DEFAULT_ACCEPT_URI;
    }

    public static class Adapter {

        private final AnalyticsHelper analytics;

        public Adapter(AnalyticsHelper analytics) {
            this.analytics = analytics;
        }

        public void logPageView(String notificationPageUri, String notificationPageName, String currentPageUri, DLRAction action, @Nullable Map<String, Object> tags) {
            analytics.logPageView(notificationPageUri, notificationPageName, currentPageUri, action.toString(), "", tags, null, null);
        }

        public void logUserAction(String currentPageUri, String currentPageName, DLRAction action, String notificationClickUri, @Nullable Map<String, Object> tags) {
            // The string is parsed into a Uri before forwarding, so the "" fallback from
            // logPageView becomes an empty Uri.
            analytics.logUserAction(Uri.parse(currentPageUri), currentPageName, action, notificationClickUri, tags, null, null, null);
        }

        @Nullable
        public PageDetail getCurrentPage() {
            // The name is looked up only after a URI is found; a missing name still yields a
            // PageDetail, with "" as its name.
            Uri currentTopPageUri = UriHelper.Finder.findTopFragmentNavigationUri();
            if (currentTopPageUri != null) {
                String pageName = UriHelper.Finder.findTopFragmentPageName();
                return new PageDetail(currentTopPageUri.toString(), pageName);
            }
            return null;
        }
    }

    public static class PageDetail {
        private final String uri;
        private final String name;

        public PageDetail(@Nullable String uri, @Nullable String name) {

            this.uri = uri != null ? uri : "";
            this.name = name != null ? name : "";
        }

        public String getUri() {
            return uri;
        }

        public String getName() {
            return name;
        }
    }
}
