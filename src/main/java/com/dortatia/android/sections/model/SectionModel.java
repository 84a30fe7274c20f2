/*
 * Base for section models that forwards most SectionsHelper.SectionContext calls to a host
 * context, held through a SoftReference that initSection or setSectionContext installs. Analytics
 * are built from the host's navigation URI: the internal_bundle JSON parameter supplies referrer
 * fields, product and event URIs supply ids, and the remaining query parameters become param_
 * tags. Those tags are merged with the section's own tags, the host's tags, and page and tile view
 * ids. Each subclass supplies its AnalyticsType through initAnalyticsType, which is created lazily
 * and cached. A static block fills sectionMap from the generated registry, so a section key or
 * alias resolves to its class.
 */
package com.dortatia.android.sections.model;

import android.net.Uri;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annotation.Section;
import com.google.gson.reflect.TypeToken;
import com.dortatia.android.network.dto.AnalyticsEvent;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.sections.mvvm.SectionViewState;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.annotationprocessor.generated.SectionsRegistry;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SectionModel implements SectionsHelper.SectionContext {

    public static final String TAG = SectionModel.class.getSimpleName();

    public String sectionId;
    public String contentId;
    /**
     * Starts at SectionsHelper.NO_POSITION until a position is assigned, and together with
     * contentId it is passed to SectionsHelper.getActionPath by getActionPath.
     */
    public int contentPosition = SectionsHelper.NO_POSITION;

    public String sectionHash;

    /**
     * Held softly, so the model does not keep its host strongly reachable. Methods such as
     * getNavigationUri dereference it directly, so initSection or setSectionContext must run
     * before them; getAnalyticsTags, getPageViewId, generateAndGetTileViewId and
     * regeneratePageViewId fall back instead when it is unset.
     */
    private transient SoftReference<SectionsHelper.SectionContext> sectionContext = null;

    /**
     * Filled on first use by getAnalyticsType and reused afterwards; transient, like the other
     * runtime-only fields here, so serialization skips it.
     */
    private transient AnalyticsType analyticsType = null;

    /**
     * Section-level analytics carried with the model; its tags seed the map that getAnalyticsTags
     * builds.
     */
    public SectionAnalyticsContainer analytics;

    private transient SectionViewState viewState;

    private static final String PAGE_VIEW_ID_KEY = "pageViewId";
    private static final String TILE_VIEW_ID_KEY = "tileViewId";

    public SectionsHelper.SectionContext getSectionContext() {
        return sectionContext.get();
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        // Each call wraps the given host in a new SoftReference, replacing any previous one.
        this.sectionContext = new SoftReference<>(sectionContext);
    }

    @Override
    public void onFragmentInteraction(Uri uri, int contentPosition) {
        sectionContext.get().onFragmentInteraction(uri, contentPosition);
    }

    @Override
    public Uri getNavigationUri() {
        return sectionContext.get().getNavigationUri();
    }

    @NonNull
    public Uri getNavigationUriStrippedDown() {
        // Strips the analytics parameters first and then internal_bundle, so the referrer JSON
        // that getAnalyticsData reads separately never reaches the page URI or the param_ tags.
        return UriHelper.stripUriParam(UriHelper.stripUriAnalyticsParam(getNavigationUri()),
                "internal_bundle");
    }

    @Override
    public void setNavigationUri(Uri uri) {
        sectionContext.get().setNavigationUri(uri);
    }

    @Override
    public int getHeightDp() {
        return sectionContext.get().getHeightDp();
    }

    @Override
    public int getWidthDp() {
        return sectionContext.get().getWidthDp();
    }

    @SuppressWarnings("unused")
    public int getWidthPt() {
        return DisplayUtil.convertDpToPt(getWidthDp());
    }

    @Override
    public boolean isFragmentAdded() {
        return sectionContext.get().isFragmentAdded();
    }

    @CallSuper
    @NonNull
    public AnalyticsEvent.AnalyticsData getAnalyticsData() {
        // Filled inside SafetyHelper.tryCatch, while the object created here is returned in every
        // case, so a failure partway through can leave it partly filled; overriders must call
        // super because of @CallSuper.
        final AnalyticsEvent.AnalyticsData analyticsData = new AnalyticsEvent.AnalyticsData();
        SafetyHelper.tryCatch(() -> {
            final Uri currentUri = getNavigationUri();
            final String internalBundleJson = currentUri.getQueryParameter("internal_bundle");

            // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which
            // Gson needs to decode the bundle as string pairs.
            final Type type = new TypeToken<Map<String, String>>() {}.getType();
            final Map<String, String> internalBundleMap =
                    GsonManager.getGson().fromJson(internalBundleJson, type);

            // Gson returns null for a null JSON string, so a URI without internal_bundle skips the
            // referrer fields.
            if (internalBundleMap != null) {
                analyticsData.setReferrerUri(internalBundleMap.get("bundle_referrer_uri"));
                analyticsData.setReferrerAction(internalBundleMap.get("bundle_referrer_action"));
            }

            if (UriHelper.Navigation.isProductUri(currentUri)) {
                analyticsData.setStyleId(UriHelper.Navigation.getStyleId(currentUri));
                analyticsData.setEventId(UriHelper.Navigation.getEventId(currentUri));
            }

            // A URI that passes both checks has its event id set twice, from the same getEventId
            // call.
            if (UriHelper.Navigation.isEventUri(currentUri)) {
                analyticsData.setEventId(UriHelper.Navigation.getEventId(currentUri));
            }

            Uri strippedUriForAnalytics = getNavigationUriStrippedDown();
            // homepage_tabs is removed as well, so it becomes neither part of the page URI nor a
            // param_ tag.
            strippedUriForAnalytics = UriHelper.stripUriParam(strippedUriForAnalytics,
                    "homepage_tabs");

            final Set<String> paramKeys = strippedUriForAnalytics.getQueryParameterNames();
            // The base getAnalyticsTags builds a fresh map, so adding param_ entries leaves
            // analytics.tags unchanged.
            final Map<String, Object> analyticsTags = getAnalyticsTags();
            if (paramKeys.size() > 0) {
                for (String key : paramKeys) {
                    String param = strippedUriForAnalytics.getQueryParameter(key);
                    // Example: a stripped page URI with ?color=red&size=m adds param_color=red and
                    // param_size=m to the tags.
                    analyticsTags.put("param_" + key, param);
                }
            }

            analyticsData.setTag(analyticsTags);
            analyticsData.setPage(strippedUriForAnalytics);
            // getPageName asks the host here, unless a subclass overrides it.
            analyticsData.setPageName(getPageName());
        });


        return analyticsData;
    }

    @Nullable
    @Override
    public SectionsHelper.ImageOptimizationReporter getImageOptimizationReporter() {
        return sectionContext.get().getImageOptimizationReporter();
    }

    @Nullable
    @Override
    public SectionsHelper.ImpressionReporter getImpressionReporter() {
        return sectionContext.get().getImpressionReporter();
    }

    @Override
    @Nullable
    public SectionsHelper.ImpressionReporter getDeprecatedImpressionReporter() {
        return sectionContext.get().getDeprecatedImpressionReporter();
    }

    @Override
    public CollageV1Model.Variation getVariation() {
        return sectionContext.get().getVariation();
    }

    @Override
    public String getActionPath(String actionsPath) {
        return SectionsHelper.getActionPath(sectionContext.get(), getContentPosition(), getContentId(), actionsPath);
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public int getContentPosition() {
        return contentPosition;
    }

    @Override
    public SectionsHelper.SectionContext getParentSectionContext() {
        return sectionContext.get();
    }

    @CallSuper
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        setSectionContext(sectionContext);
    }

    @Override
    public int getFullWidthRightMarginPixel() {
        return sectionContext.get().getFullWidthRightMarginPixel();
    }

    @Override
    public int getFullWidthLeftMarginPixel() {
        return sectionContext.get().getFullWidthLeftMarginPixel();
    }

    @Override
    public void dismissMe() {
        sectionContext.get().dismissMe();
    }

    @Override
    public void setSubscription(SectionsHelper.SectionSubscription sectionSubscription) {
        sectionContext.get().setSubscription(sectionSubscription);
    }

    @Override
    public String getFragmentId() {
        return sectionContext.get().getFragmentId();
    }

    @Override
    public void updateOrientationConfig(boolean isInLandscape) {
        sectionContext.get().updateOrientationConfig(isInLandscape);
    }

    @Override
    public SectionsHelper.Backstack getBackstack() {
        return sectionContext.get().getBackstack();
    }

    @Override
    public boolean isBackstackVisible() {
        return sectionContext.get().isBackstackVisible();
    }

    @Override
    public void showProgressView() {
        sectionContext.get().showProgressView();
    }

    @Override
    public void showMainContent() {
        sectionContext.get().showMainContent();
    }

    @Override
    public void showErrorView() {
        sectionContext.get().showErrorView();
    }


    @Override
    @NonNull
    public Map<String, Object> getAnalyticsTags() {
        Map<String, Object> tags;
        // Copies the section's own tags so that the puts below never write into analytics.tags.
        if (analytics != null && analytics.tags != null) {
            tags = new HashMap<>(analytics.tags);
        } else {
            tags = new HashMap<>();
        }

        // Precedence is section tags, then host tags, then view ids: a section tag pageViewId=a is
        // replaced by the host's value. On a failure, entries added before it are kept, and only
        // non-HandledException throwables are logged.
        try {
            final SectionsHelper.SectionContext sectionContext = this.sectionContext != null ?
                    this.sectionContext.get() : null;
            final String pageViewId = getPageViewId();
            final AnalyticsType analyticsType = getAnalyticsType();

            if (sectionContext != null) {
                tags.putAll(sectionContext.getAnalyticsTags());
            }

            tags.put(PAGE_VIEW_ID_KEY, pageViewId);
            // Only tile analytics types get a tileViewId; others carry just pageViewId.
            if (analyticsType instanceof AnalyticsType.Tile) {
                final AnalyticsType.Tile tileAnalyticsType = (AnalyticsType.Tile) analyticsType;
                tags.put(TILE_VIEW_ID_KEY, getTileViewId(tileAnalyticsType, pageViewId));
            }
        } catch (HandledException e) {
            // let this go
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return tags;
    }

    @Override
    public String getPageName() {
        return sectionContext.get().getPageName();
    }

    @Override
    @NonNull
    public String getPageViewId() {
        final SectionsHelper.SectionContext sectionContext = this.sectionContext != null ?
                this.sectionContext.get() : null;

        // Without a host an empty string is returned, so the tag is still present.
        return sectionContext != null ? sectionContext.getPageViewId() : "";
    }

    @Override
    @NonNull
    public String generateAndGetTileViewId(@NonNull AnalyticsType.Tile analyticsType) {
        final SectionsHelper.SectionContext sectionContext = this.sectionContext != null ?
                this.sectionContext.get() : null;

        return sectionContext != null ?
                sectionContext.generateAndGetTileViewId(analyticsType) : "";
    }

    @Override
    public void regeneratePageViewId() {
        final SectionsHelper.SectionContext sectionContext = this.sectionContext != null ?
                this.sectionContext.get() : null;

        if (sectionContext != null) {
            sectionContext.regeneratePageViewId();
        }
    }

    /**
     * Called through getAnalyticsType, at most once per instance, because the non-null result is
     * cached.
     */
    @NonNull
    protected abstract AnalyticsType initAnalyticsType();

    @NonNull
    public final AnalyticsType getAnalyticsType() {
        if (analyticsType == null) {
            analyticsType = initAnalyticsType();
        }

        // Container and tile positions below are stored on this cached object, so they persist
        // between calls.
        return analyticsType;
    }

    public int getContainerPosition() {
        return getAnalyticsType().getContainerPosition();
    }

    public void setContainerPosition(int containerPosition) {
        getAnalyticsType().setContainerPosition(containerPosition);
    }

    public int getTilePosition() {
        return getAnalyticsType().getTilePosition();
    }

    public void setTilePosition(int tilePosition) {
        getAnalyticsType().setTilePosition(tilePosition);
    }

    @Nullable
    public SectionViewState getViewState() {
        return viewState;
    }

    public void setViewState(@Nullable SectionViewState viewState) {
        this.viewState = viewState;
    }

    @NonNull
    protected String getTileViewId(@NonNull AnalyticsType.Tile tile, @NonNull String pageViewId) {
        // Looks for an id the tile stored against this page view id; if none exists, one is
        // generated through the host and stored with that page view id, so later calls with the
        // same page view id reuse it.
        String tileViewId = tile.getTileViewId(pageViewId);
        if (tileViewId == null) {
            tileViewId = generateAndGetTileViewId(tile);
            tile.setTileViewId(tileViewId, pageViewId);
        }

        return tileViewId;
    }

    public SectionModel getSection() {
        return this;
    }

    /**
     * Analytics block for a section or segment: tags feed getAnalyticsTags, and CartFrameV1Model
     * reads pageName and tags from segments.
     */
    public static class SectionAnalyticsContainer {
        public String pageUri;
        public String pageName;
        public Map<String, Object> tags;
    }

    /**
     * Maps each section key and each alias to its model class; filled once when SectionModel is
     * loaded.
     */
    public static Map<String, Class> sectionMap = new HashMap<>();

    static {
        SectionsRegistry registry = new SectionsRegistry();
        final List<Class> registeredSections = registry.getRegisteredSections();
        // Each class is registered in its own SafetyHelper.tryCatch call, and when two classes
        // share a key or alias, the one registered later overwrites the earlier entry.
        for (Class clazz : registeredSections) {

            SafetyHelper.tryCatch(() -> {
                Section annotation = ((Section) clazz.getAnnotation(Section.class));

                sectionMap.put(annotation.sectionKey(), clazz);

                for (String key : annotation.aliases()) {
                    sectionMap.put(key, clazz);
                }
            });
        }
    }
}
