/*
 * Defines the analytics payloads that are serialized to JSON: each record type implements Data,
 * and an AnalyticsEvent wraps one record and copies its event type into eventType at construction.
 * UserAction, Impression, RenderedImpression, PageView and Failure share device, visitor, page and
 * tag fields through BaseAnalyticsRecord, while UserActionSimple, PageViewOld and EventImpression
 * carry their own fields. Page, target and referrer URIs go through getPageStrippedDown when
 * stored. Tags travel as a JSON string in tag; getTags parses it lazily with deserializeTags into
 * a transient map that Gson skips, and BaseAnalyticsRecord.setTag writes both forms. AnalyticsData
 * is a separate mutable holder of nullable page context.
 */
package com.dortatia.android.network.dto;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsEvent {

    /**
     * Set once from data.getEventType() in the constructor and serialized beside data, so it
     * matches the record's type unless either public field is reassigned later.
     */
    @SerializedName("eventType")
    public String eventType;
    public Data data;

    /**
     * Requires a non-null data, since its type is read immediately; the record decides the outer
     * type, e.g. wrapping a RenderedImpression gives eventType "RENDERED".
     */
    public AnalyticsEvent(final Data data) {
        this.data = data;
        this.eventType = data.getEventType();
    }

    /**
     * Has no members and SOURCE retention, so it is discarded at compile time and enforces nothing
     * about which strings are used at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickStreamEventType {
    }

    /**
     * Returned by the records' getEventType; Impression and EventImpression share TILE_IMPRESSION,
     * while RenderedImpression reports RENDERED even though it extends Impression.
     */
    public static final String EVENT_TYPE_FAILURE = "FAILURE";
    public static final String EVENT_TYPE_PAGE_VIEW = "PageView";
    public static final String EVENT_TYPE_USER_ACTION = "UserAction";
    public static final String EVENT_TYPE_RENDERED_IMPRESSION = "RENDERED";
    public static final String EVENT_TYPE_IMPRESSION = "TILE_IMPRESSION";

    /**
     * Contract every record meets so an AnalyticsEvent can read its type; getTags is declared
     * non-null, so an absent tag must come back as an empty map.
     */
    public interface Data {
        String getEventType();

        long getSrcDate();

        @NonNull
        Map<String, Object> getTags();
    }

    /**
     * Self-contained user action record: the constructor strips page and targetURI and reads the
     * app version and internal customer id from their singletons, so both must be ready before the
     * first instance is built.
     */
    public static class UserActionSimple implements Data {
        @SerializedName("customerId")
        String customerId;
        @SerializedName("appVersion")
        String appVersion;
        public String page;

        public String action;

        // what the user tapped
        @SerializedName("actionObject")
        public String actionObject;

        // the target URI of the resource which the user tapped
        @SerializedName("targetURI")
        public String targetURI;

        // A timestamp of when the Analytics Event was generated
        @SerializedName("srcDate")
        public long srcDate;

        // The string of tag(s) at the time the event was sent
        public String tag;

        @Override
        public long getSrcDate() {
            return srcDate;
        }


        /**
         * Gson skips transient fields, so only the tag string is serialized; this map is filled
         * from it on the first getTags call.
         */
        private transient Map<String, Object> tags;

        public UserActionSimple(String page, String action, String actionObject,
                                String targetURI, long srcDate, String tag) {
            super();
            this.page = getPageStrippedDown(page);
            this.action = action;
            this.actionObject = actionObject;
            this.targetURI = getPageStrippedDown(targetURI);
            this.srcDate = srcDate;
            this.tag = tag;
            // Captured at construction, so an event built before a customer id is stored keeps
            // whatever the preferences returned at that moment.
            appVersion = ConfigHelper.INSTANCE.getAppVersion();
            customerId = DortatiaPreferences.getInstance().getCustomerInternalId();
        }

        @Override
        @NonNull
        public Map<String, Object> getTags() {
            // Parses only once; a later change to the public tag field is not reflected because
            // the cached map is reused.
            if (tags == null) {
                tags = deserializeTags(tag);
            }
            return tags;
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE_USER_ACTION;
        }
    }

    /**
     * User action built on BaseAnalyticsRecord; only targetURI is stripped here, because the base
     * constructor already strips page.
     */
    public static class UserAction extends BaseAnalyticsRecord {

        String action;

        @SerializedName("targetURI")
        String targetURI;

        public String getTargetURI() {
            return targetURI;
        }

        @Override
        public String getPage() {
            return page;
        }

        public String getAction() {
            return action;
        }

        public String getProductId() {
            return productId;
        }

        @Override
        public String toString() {
            // Builds a multi-line dump starting with "*" and the event type, then one "name:
            // value" line per field; null fields print as "null", and productId and customerId are
            // left out.
            StringBuilder sb = new StringBuilder();
            sb.append("*").append("\n");
            sb.append(getEventType()).append("\n");
            sb.append("page: ").append(page).append("\n");
            sb.append("pageName: ").append(pageName).append("\n");
            sb.append("action: ").append(action).append("\n");
            sb.append("targetURI: ").append(targetURI).append("\n");
            sb.append("tag: ").append(tag).append("\n");
            sb.append("srcDate: ").append(srcDate).append("\n");
            sb.append("appVersion: ").append(appVersion).append("\n");
            sb.append("visitorId: ").append(visitorId).append("\n");
            sb.append("countryCode: ").append(countryCode).append("\n");
            sb.append("oSVersion: ").append(oSVersion).append("\n");
            sb.append("eventId: ").append(eventId).append("\n");
            sb.append("styleId: ").append(styleId).append("\n");
            return sb.toString();
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE_USER_ACTION;
        }

        public UserAction(long srcDate, String appVersion, String visitorId, String customerId, String countryCode, String oSVersion, String page, String pageName, String action, String targetURI) {
            super(srcDate, appVersion, visitorId, customerId, countryCode, oSVersion, page, pageName);
            this.action = action;
            this.targetURI = getPageStrippedDown(targetURI);
        }


    }

    // tile impression without position reference
    public static class Impression extends BaseAnalyticsRecord {
        public Impression(long srcDate, String appVersion, String visitorId, String customerId, String countryCode, String oSVersion, String page, String pageName) {
            super(srcDate, appVersion, visitorId, customerId, countryCode, oSVersion, page, pageName);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("*").append("\n");
            sb.append(getEventType()).append("\n");
            sb.append("page: ").append(page).append("\n");
            sb.append("pageName: ").append(pageName).append("\n");
            sb.append("tag: ").append(tag).append("\n");
            sb.append("eventId: ").append(eventId).append("\n");
            sb.append("styleId: ").append(styleId).append("\n");
            sb.append("srcDate: ").append(srcDate).append("\n");
            sb.append("appVersion: ").append(appVersion).append("\n");
            sb.append("visitorId: ").append(visitorId).append("\n");
            sb.append("countryCode: ").append(countryCode).append("\n");
            sb.append("oSVersion: ").append(oSVersion).append("\n");
            return sb.toString();
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE_IMPRESSION;
        }
    }

    /**
     * Same fields and toString as Impression; only getEventType differs, so the dump's second line
     * reads RENDERED.
     */
    public static class RenderedImpression extends Impression {
        public RenderedImpression(long srcDate, String appVersion, String visitorId, String customerId, String countryCode, String oSVersion, String page, String pageName) {
            super(srcDate, appVersion, visitorId, customerId, countryCode, oSVersion, page, pageName);
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE_RENDERED_IMPRESSION;
        }
    }

    /**
     * Tile impression of an event, filled field by field by the deprecated impressions logger.
     */
    public static class EventImpression implements Data {
        /**
         * Ids and position are numeric here, unlike the string ids of PageViewOld; all fields are
         * public and stay zero or null until assigned.
         */
        @SerializedName("eventID")
        public long eventID;
        public int position;
        @SerializedName("srcDate")
        public long srcDate;
        public String page;
        @SerializedName("customerId")
        public String customerId;

        @Override
        public String getEventType() {
            return EVENT_TYPE_IMPRESSION;
        }

        @Override
        public long getSrcDate() {
            return srcDate;
        }

        @Override
        @NonNull
        public Map<String, Object> getTags() {
            // Always the immutable empty map, because this record has no tag field; callers cannot
            // add entries to it.
            return Collections.emptyMap();
        }
    }

    /**
     * Tile impression of a product style within an event.
     */
    public static class StyleImpression extends EventImpression {
        /**
         * Adds only the style id; event type, date and empty tags are inherited, so it still
         * reports TILE_IMPRESSION.
         */
        @SerializedName("styleID")
        public long styleID;
    }

    /**
     * Self-contained page view record; unlike UserActionSimple its constructor fills appVersion
     * but no customer id, and strips both page and referrerURI.
     */
    public static class PageViewOld implements Data {

        @SerializedName("appVersion")
        String appVersion;
        public String page;
        @SerializedName("styleID")
        public String styleID;
        @SerializedName("eventID")
        public String eventID;
        @SerializedName("referrerURI")
        public String referrerURI;
        // If the user came from a DLR, what action did they take to navigate here
        @SerializedName("referrerAction")
        public String referrerAction;

        // If the user came from a DLR, what object did they record to navigate here
        @SerializedName("referrerObject")
        public String referrerObject;

        // A timestamp of when the Analytics Event was generated
        @SerializedName("srcDate")
        public long srcDate;

        // The string of tag(s) at the time the event was sent
        public String tag;

        // Returns the srcDate
        @Override
        public long getSrcDate() {
            return srcDate;
        }

        /**
         * Same lazy, Gson-skipped cache of the parsed tag string as in UserActionSimple.
         */
        private transient Map<String, Object> tags;

        public PageViewOld(String page, String styleID, String eventID,
                           String referrerURI, String referrerAction, String referrerObject,
                           long srcDate, String tag) {
            super();
            this.page = getPageStrippedDown(page);
            this.styleID = styleID;
            this.eventID = eventID;
            this.referrerURI = getPageStrippedDown(referrerURI);
            this.referrerAction = referrerAction;
            this.referrerObject = referrerObject;
            this.srcDate = srcDate;
            this.tag = tag;
            appVersion = ConfigHelper.INSTANCE.getAppVersion();

        }

        // Returns the tags for Analytics generation
        @Override
        @NonNull
        public Map<String, Object> getTags() {
            if (tags == null) {
                tags = deserializeTags(tag);
            }
            return tags;
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE_PAGE_VIEW;
        }
    }

    /**
     * Page view built on BaseAnalyticsRecord; the referrer fields are set only in the constructor
     * and have no setters.
     */
    public static class PageView extends BaseAnalyticsRecord {
        @SerializedName("referrerURI")
        String referrerURI;
        @SerializedName("referrerAction")
        String referrerAction;
        @SerializedName("referrerObject")
        String referrerObject;

        public String getReferrerURI() {
            return referrerURI;
        }

        public String getReferrerAction() {
            return referrerAction;
        }

        public String getReferrerObject() {
            return referrerObject;
        }
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("*").append("\n");
            sb.append(getEventType()).append("\n");
            sb.append("page: ").append(page).append("\n");
            sb.append("pageName: ").append(pageName).append("\n");
            sb.append("tag: ").append(tag).append("\n");
            sb.append("referrerURI: ").append(referrerURI).append("\n");
            sb.append("referrerAction: ").append(referrerAction).append("\n");
            sb.append("referrerObject: ").append(referrerObject).append("\n");
            sb.append("eventId: ").append(eventId).append("\n");
            sb.append("styleId: ").append(styleId).append("\n");
            sb.append("srcDate: ").append(srcDate).append("\n");
            sb.append("appVersion: ").append(appVersion).append("\n");
            sb.append("visitorId: ").append(visitorId).append("\n");
            sb.append("countryCode: ").append(countryCode).append("\n");
            sb.append("oSVersion: ").append(oSVersion).append("\n");
            return sb.toString();
        }
        @Override
        public String getEventType() {
            return EVENT_TYPE_PAGE_VIEW;
        }

        public PageView(long srcDate, String appVersion, String visitorId, String customerId, String countryCode, String oSVersion, String page, String pageName, String referrerURI, String referrerAction, String referrerObject) {
            super(srcDate, appVersion, visitorId, customerId, countryCode, oSVersion, page, pageName);
            // The referrer URI gets the same stripping as page, and a null referrer stays null.
            this.referrerURI = getPageStrippedDown(referrerURI);
            this.referrerAction = referrerAction;
            this.referrerObject = referrerObject;
        }
    }

    /**
     * Mutable, all-nullable holder for a screen's analytics context; it does not implement Data
     * and keeps its tag as a map rather than the JSON string the records serialize.
     */
    public static class AnalyticsData {
        @Nullable
        private String page;
        @Nullable
        private String pageName;
        @Nullable
        private Map<String, Object> tag;
        @Nullable
        private String referrerUri;
        @Nullable
        private String referrerAction;
        @Nullable
        private String eventId;
        @Nullable
        private String styleId;

        @Nullable
        public String getPage() {
            return page;
        }

        /**
         * Takes a non-null Uri and keeps only its string form; no stripping happens here.
         */
        public void setPage(@NonNull final Uri page) {
            this.page = page.toString();
        }

        @Nullable
        public String getPageName() {
            return pageName;
        }

        public void setPageName(@Nullable final String pageName) {
            this.pageName = pageName;
        }

        @Nullable
        public String getReferrerUri() {
            return referrerUri;
        }

        public void setReferrerUri(@Nullable final String referrerUri) {
            this.referrerUri = referrerUri;
        }

        @Nullable
        public String getReferrerAction() {
            return referrerAction;
        }

        /**
         * Stores the DLRAction's toString(); the String overload below accepts null, which clears
         * the value.
         */
        public void setReferrerAction(@NonNull final AnalyticsHelper.DLRAction referrerAction) {
            this.referrerAction = referrerAction.toString();
        }

        public void setReferrerAction(@Nullable final String referrerAction) {
            this.referrerAction = referrerAction;
        }

        @Nullable
        public Map<String, Object> getTag() {
            return tag;
        }

        public void setTag(@Nullable final Map<String, Object> tag) {
            this.tag = tag;
        }

        @Nullable
        public String getEventId() {
            return eventId;
        }

        public void setEventId(@Nullable final String eventId) {
            this.eventId = eventId;
        }

        @Nullable
        public String getStyleId() {
            return styleId;
        }

        public void setStyleId(@Nullable final String styleCardId) {
            this.styleId = styleCardId;
        }
    }

    /**
     * Shared state for the newer records: the constructor fixes device and page fields, while
     * eventId, productId, styleId and tag stay null until their setters run, unless a subclass
     * sets them.
     */
    public abstract static class BaseAnalyticsRecord implements Data {



        @SerializedName("eventID")
         String eventId;
        @SerializedName("productID")
        String productId;
        @SerializedName("styleID")
         String styleId;
        // The string of tag(s) at the time the event was sent
         String tag;

        /**
         * Kept beside the serialized tag string; setTag updates both, but setTagsForTest replaces
         * only this cache, so getTags and the serialized tag can then disagree.
         */
        private transient Map<String, Object> tags;

        public void setTagsForTest(Map<String, Object> tags) {
            this.tags = tags;
        }
        // Returns the tags for Analytics generation
        @Override
        @NonNull
        public Map<String, Object> getTags() {
            if (tags == null) {
                tags = deserializeTags(tag);
            }
            return tags;
        }


        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }
        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
        // A timestamp of when the Analytics Event was generated
        @SerializedName("srcDate")
         long srcDate;

        // the version of the client application that generated the analytics event

        @SerializedName("appVersion")
         String appVersion;

        @SerializedName("visitorID")
         String visitorId;

        @SerializedName("customerId")
         String customerId;


        @SerializedName("countryCode")
         String countryCode;

        @SerializedName("oSVersion")
         String oSVersion;

         String page;

        @SerializedName("pageName")
         String pageName;

        @Override
        public long getSrcDate() {
            return srcDate;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getoSVersion() {
            return oSVersion;
        }

        public String getTag() {
            return tag;
        }

        public String getPage() {
            return page;
        }

        public String getPageName() {
            return pageName;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getEventId() {
            return eventId;
        }

        /**
         * page is stripped here, so every subclass stores a stripped page; the other values are
         * kept as given, nulls included.
         */
        public BaseAnalyticsRecord(long srcDate, String appVersion, String visitorId, String customerId, String countryCode, String oSVersion, String page, String pageName) {
            this.srcDate = srcDate;
            this.appVersion = appVersion;
            this.visitorId = visitorId;
            this.customerId = customerId;
            this.countryCode = countryCode;
            this.oSVersion = oSVersion;
            this.page =  getPageStrippedDown(page);
            this.pageName = pageName;
        }
        /**
         * Requires a non-null map: null makes isEmpty throw inside the try, where it is caught as
         * a Throwable and logged, leaving both tag fields as they were.
         */
        public void setTag(final Map<String, Object> tag) {
            try {
                if (tag.isEmpty()) {
                    // an empty map clears the tag
                    this.tag = null;
                    // Dropping the cache too means the next getTags parses a null string and
                    // returns an empty map.
                    this.tags = null;
                } else {
                    final JSONObject jsonObject = new JSONObject(tag);
                    final Iterator<String> iterator = jsonObject.keys();

                    // remove our internal bundle_uri key/values from tag by mutating the JSONObject
                    while (iterator.hasNext()) {
                        // Matches by substring, so any key containing internal_bundle is dropped;
                        // e.g. {"a":1,"x_internal_bundle_uri":"u"} becomes the tag {"a":1}.
                        if (iterator.next().contains("internal_bundle")) {
                            iterator.remove();
                        }
                    }

                    this.tag = jsonObject.toString();
                    // The cache holds the caller's map as given, with any internal_bundle keys
                    // still present, so getTags returns them while the serialized tag omits them.
                    this.tags = tag;
                }
            } catch (HandledException e) {
            } catch (Throwable t) {
                // HandledException is ignored without logging; any other throwable from building
                // the JSON is logged here, and the two assignments above are skipped.
                ErrorHelper.log(t);
            }
        }
    }



    /**
     * Unlike the other base-record types, sets productId and eventId in its constructor; action
     * and reason have no getters.
     */
    public static class Failure extends BaseAnalyticsRecord {

        @SerializedName("action")
        String action;

        @SerializedName("reason")
        String reason;

        public Failure(long srcDate, String appVersion, String visitorId, String customerId, String countryCode, String oSVersion, String page, String pageName, String action, String reason, String productId, String eventId) {
            super(srcDate, appVersion, visitorId, customerId, countryCode, oSVersion, page, pageName);
            this.action = action;
            this.reason = reason;
            this.productId = productId;
            this.eventId = eventId;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("*").append("\n");
            sb.append(getEventType()).append("\n");
            sb.append("action: ").append(action).append("\n");
            sb.append("reason: ").append(reason).append("\n");
            sb.append("page: ").append(page).append("\n");
            sb.append("pageName: ").append(pageName).append("\n");
            sb.append("tag: ").append(tag).append("\n");
            sb.append("eventId: ").append(eventId).append("\n");
            sb.append("styleId: ").append(styleId).append("\n");
            sb.append("srcDate: ").append(srcDate).append("\n");
            sb.append("appVersion: ").append(appVersion).append("\n");
            sb.append("visitorId: ").append(visitorId).append("\n");
            sb.append("countryCode: ").append(countryCode).append("\n");
            sb.append("oSVersion: ").append(oSVersion).append("\n");
            return sb.toString();
        }

        @Override
        public String getEventType() {
            return EVENT_TYPE_FAILURE;

        }
    }

    /**
     * Null stays null; any other string is parsed with Uri.parse, passed to
     * UriHelper.stripUriParam with the key "homepage_tabs", and turned back into a string.
     */
    @Nullable
    private static String getPageStrippedDown(@Nullable String page) {
        return page == null ? null : UriHelper.stripUriParam(Uri.parse(page), "homepage_tabs").toString();
    }

    /**
     * Uses a fresh Gson and a raw Map, so values come back as Gson's default objects, with numbers
     * as Double and nested objects as maps; a null tag makes fromJson return null, which becomes
     * the immutable empty map.
     */
    @NonNull
    private static Map<String, Object> deserializeTags(@Nullable String tag) {
        Map<String, Object> tags = new Gson().fromJson(tag, Map.class);
        return tags == null ? Collections.<String, Object>emptyMap() : tags;
    }

    /**
     * position is null and never assigned in this class, so the only difference from
     * UserActionSimple is that it carries this field.
     */
    public static class UserActionWithoutPosition extends UserActionSimple {
        public UserActionWithoutPosition(String page, String action, String actionObject, String targetURI, long srcDate, String tag) {
            super(page, action, actionObject, targetURI, srcDate, tag);
        }

        public String position = null;
    }

    /**
     * The boxed position may be null; it is assigned after the super constructor has stripped the
     * URIs and read the singletons.
     */
    public static class UserActionWithPositionObject extends UserActionSimple {
        public UserActionWithPositionObject(String page, String action, String actionObject,
                                            String targetURI, long srcDate, Integer position, String tag) {
            super(page, action, actionObject, targetURI, srcDate, tag);
            this.position = position;
        }

        public Integer position;
    }
}
