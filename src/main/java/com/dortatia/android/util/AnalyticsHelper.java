/*
 * Collects app analytics and hands each finished event to a shared delivery queue. The
 * URI-parameter path (logZip, logZipView, makeTag) reads action, region, position and target from
 * a navigation URI's query params, strips them, and records compact action and page-view events;
 * logZip can leave an override object and action that the next logZipView consumes once. The
 * record path (logPageView, logUserAction, logAddToBasket, logImpression, logFailure) builds
 * AnalyticsEvent records stamped with device time, app version, identity and locale. Static
 * helpers pull ids and tags out of URIs, merge tags with buildTags, log through INSTANCE, then add
 * a referrer bundle to the destination URI that extractPageViewData reads back when that page is
 * viewed. logLegacy instead posts a flat string map.
 */
package com.dortatia.android.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.dortatia.android.DortatiaApplication;
import com.dortatia.android.network.GenericLog;
import com.dortatia.android.network.dto.AnalyticsEvent;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.util.analytics.ClickStreamBehavior;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Something for adding standard analytics params and/or log values to each
 * server call.
 */
public enum AnalyticsHelper {

    /**
     * Single enum constant, so versionName, delivery and the two override fields are shared
     * process-wide; every static helper below logs through this instance.
     */
    INSTANCE;

    public static final String TAG = "AnalyticsHelper";

    /**
     * Keys for entries of analytics tag maps that callers pass into the logging methods.
     */
    public static final String ANALYTICS_TAG_COMPONENT_KEY = "component";
    public static final String ANALYTICS_TAG_BUY_NOW_CART_ID_KEY = "buyNowCartId";
    public static final String ANALYTICS_TAG_CART_ID_KEY = "cart_id";
    public static final String ANALYTICS_TAG_IS_BUY_NOW_KEY = "isBuyNow";
    public static final String ANALYTICS_TAG_MESSAGE_KEY = "message";
    public static final String ANALYTICS_TAG_TAB_KEY= "tab";
    public static final String ANALYTICS_TAG_KEY_CONTAINER_TYPE = "containerType";
    public static final String ANALYTICS_TAG_KEY_CONTEXT = "context";
    public static final String ANALYTICS_TAG_KEY_STATIC_TYPE = "staticType";
    public static final String ANALYTICS_TAG_KEY_UI_ELEMENT = "uiElement";
    public static final String ANALYTICS_TAG_KEY_UI_ELEMENT_ID = "uiElementId";
    public static final String ANALYTICS_TAG_KEY_SELECTED = "selected";
    public static final String ANALYTICS_TAG_PAGEVIEW_ID_KEY = "pageViewId";

    public static final int ANALYTICS_START_POSITION = 1;

    /**
     * Filled from the installed package info by onApplicationCreate; stays "unknown" if that
     * lookup fails or has not run yet. Only the legacy map path sends it, through
     * addStandardParams; the record path uses ConfigHelper's app version instead.
     */
    private String versionName = "unknown";


    /**
     * Receives every event built here through addNewEvent, addNewEvents, postDelayed and onStop.
     * Nothing in this enum assigns it, so it has to be set, as by the injection in
     * onApplicationCreate, before the first logging call or activity stop.
     */
    public AnalyticsDelivery delivery;

    // Add Page Action
    public static final String PAGE_NAME_SHIPPING_ADDRESSES = "cartAddresses";
    public static final String PAGE_NAME_SHIPPING_ADDRESSES_FOR_ORDER = "orderAddresses";
    public static final String PAGE_NAME_ADD_ADDRESS = "cartAddressesAdd";
    public static final String PAGE_NAME_ADD_ADDRESS_FOR_ORDER_DETAILS = "orderDetailsAddressAdd";
    public static final String PAGE_NAME_ADDRESS_REGION_SELECTION_MODAL = "regionSelectionModal";
    public static final String PAGE_NAME_ADDRESS_COUNTRY_SELECTION_MODAL = "countrySelectionModal";

    // Payment Action
    public static final String PAGE_NAME_PAYMENT_PROFILES = "cartPaymentProfiles";
    public static final String PAGE_NAME_PAYMENT_PROFILES_FOR_ORDER = "orderPaymentProfiles";
    public static final String PAGE_NAME_ADD_NEW_PAYMENT_FORM = "cartPaymentAdd";
    public static final String PAGE_NAME_PAYMENT_ADD = "paymentForm";
    /**
     * Same string values as the region and country selection page names of the address flow, so
     * events from the payment and address forms carry identical page names for these modals.
     */
    public static final String PAGE_NAME_PAYMENT_ADD_REGION_SELECTION_MODAL = "regionSelectionModal";
    public static final String PAGE_NAME_PAYMENT_ADD_COUNTRY_SELECTION_MODAL = "countrySelectionModal";
    public static final String PAGE_NAME_MY_FAVORITES = "favorites";

    // Payment selection imp && clicks
    public static final String PAGE_NAME_PAYMENT_SELECTION = "payments";

    // user clicks from edit account management modal
    public static final String PAGE_NAME_ACCOUNT_MANAGE = "account";

    // user clicks from edit account invite modal
    public static final String PAGE_NAME_ACCOUNT_INVITE = "accountInvite";

    // user clicks from the filter modal
    public static final String PAGE_NAME_FILTER_MODAL = "filterModal";

    // user clicks from system mode share modal
    public static final String PAGE_NAME_MODAL_SYSTEM_SHARE = "modalSystemShare";

    // user clicks from the address verification modal
    public static final String PAGE_NAME_ADDRESS_VERIFY = "addressVerify";


    /**
     * Tag keys and values, mostly snake_case, that callers put into analytics tag maps to name the
     * tapped control or chosen option.
     */
    public static final String TAG_APPLIED_CODE_KEY = "applied_code";
    public static final String TAG_ADDRESS_ID_KEY = "address_id";
    public static final String TAG_PAYMENT_NAME_KEY = "payment_name";
    public static final String TAG_PAYMENT_VENMO_VALUE = "venmo";
    public static final String TAG_PAYMENT_CREDIT_CARD_VALUE = "credit_card";
    public static final String TAG_PAYMENT_PAYPAL_VALUE = "paypal";
    public static final String TAG_PAYMENT_NEW_PAYPAL_VALUE = "new_paypal";
    public static final String TAG_PAYMENT_NEW_VENMO_VALUE = "new_venmo";
    public static final String TAG_TOP_NAV_BAR_VALUE = "top_nav_bar";
    public static final String TAG_LOGO_KEY_VALUE = "logo";
    public static final String TAG_UP_KEY_VALUE = "up_button";
    public static final String TAG_BACK_KEY_VALUE = "back_button";
    public static final String TAG_CLOSE_KEY_VALUE = "close_button";
    public static final String TAG_PROCEED_TO_CHECKOUT_KEY_VALUE = "proceed_to_checkout";
    public static final String TAG_KEEP_SHOPPING_KEY_VALUE = "keep_shopping_button";
    public static final String TAG_BASKET_KEY_VALUE = "basket_button";
    public static final String TAG_OUTSIDE_MODAL_KEY_VALUE = "outside_modal";
    public static final String TAG_OK_KEY_VALUE = "ok_button";
    public static final String TAG_REMOVE_KEY_VALUE = "remove_button";
    public static final String TAG_ALERT_DIALOG_OPTION_KEY_VALUE = "alert_dialog_option";
    public static final String TAG_ADVANCE_TO_NEXT_ITEM = "advance_to_next_item";
    public static final String TAG_ADVANCE_TO_PREVIOUS_ITEM = "advance_to_previous_item";
    /**
     * Holds the same string as UI_SOURCE.
     */
    public static final String TAG_SIMILAR_PRODUCT_KEY = "source";
    public static final String TAG_SIMILAR_PRODUCT_UNKNOWN_VALUE = "unknown";
    public static final String TAG_SEARCH_TAB_BAR_CLICKED= "search_tab_bar";
    public static final String TAG_ORDER_ACTION_CANCEL_REASON_KEY = "cancelReason";

    /**
     * Prefixed to each URI query parameter name when params become tag entries
     * (extractPageViewData and buildTags), so a URI with ?color=red yields the tag param_color=red
     * and cannot clash with a caller's own color key.
     */
    public static final String ANALYTICS_URI_TAG_PREFIX = "param_";


    /**
     * Query parameter names read by logZip and logZipView and filtered out of navSource by
     * makeTag. UI_REGION is the param named actionObject, and UI_TARGET_URI names the param
     * holding the other end of the navigation.
     */
    public static final String UI_SELECTED = "selected";
    public static final String UI_ACTION = "action";
    public static final String UI_POSITION = "pos";
    public static final String UI_PAGE_NAME = "pageName";
    public static final String UI_SOURCE = "source";
    public static final String UI_TARGET_URI = "targetUri";
    public static final String UI_REGION = "actionObject";
    public static final String UI_ORIGIN = "origin";

    public static final String PAGE_NAME_NAV_SIDE_BAR = "navSidebar";
    public static final String TAG_SEARCH_BOX_VALUE = "search_text_box";

    /**
     * eventId and productId are read by logZipView; all three are left out of the navSource JSON.
     */
    public static final String PARAM_EVENT_ID = "eventId";
    public static final String PARAM_PRODUCT_ID = "productId";
    public static final String PARAM_SRC_DATE = "srcDate";

    public static final String PARAM_VARIATION_ID = "variationId";

    /**
     * Composite action objects compared in logZip: "/bar/up", "/chrome/back", "/bar/button/cart",
     * "/chrome/button" and "/bar/button/browse". ActionObject.build(ActionRegion.BAR, ActionUI.UP)
     * produces the same "/bar/up" string, which is how a caller's click matches.
     */
    private final String UP_BUTTON_REGION = ActionRegion.BAR.toString() + ActionUI.UP.toString();
    private final String BACK_BUTTON_REGION = ActionRegion.CHROME.toString() + ActionUI.BACK.toString();
    private final String CART_BUTTON_REGION = ActionRegion.BAR.toString() + ActionUI.BUTTON.toString() + ActionUI.CART.toString();
    private final String CHROME_BUTTON_REGION = ActionRegion.CHROME.toString() + ActionUI.BUTTON.toString();
    private final String BROWSE_BUTTON_REGION = ActionRegion.BAR.toString() + ActionUI.BUTTON.toString() + ActionUI.BROWSE.toString();

    /**
     * Handoff from logZip to the next logZipView: logZip stores a chrome or bar click's action
     * object and action here, and logZipView uses them in place of its own URI params once, then
     * resets both to null.
     */
    private String overrideObject = null;
    private String overrideAction = null;

    /**
     * Wall-clock milliseconds since the epoch; every timestamp built here comes from this method
     * except impressions, whose time is supplied by the caller.
     */
    public long getCurrentDeviceTime() {
        return System.currentTimeMillis();
    }

    /**
     * Call once at startup with the application object itself: the cast to the application class
     * throws ClassCastException for any other Context, which lands in the outer catch and is only
     * logged, leaving delivery unset.
     */
    public void onApplicationCreate(Context context) {
        try {
            // A failed package lookup is not reported and keeps the previous versionName.
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // keep the default versionName
            }

            // Inject dependencies from the application component
            try {
                ((DortatiaApplication) context).getAnalyticsCallBackHelperComponent().inject(this);
            } catch (HandledException ignored) {
                // already handled
            }
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void onActivityStart(Activity activity) {
    }

    /**
     * Forwards the stop to the delivery queue; delivery must already be set.
     */
    public void onActivityStop(Activity activity) {
        delivery.onStop();
    }

    /**
     * Legacy path with no target: the URI string becomes the referrer. Example: Action.VIEW with
     * uri "home" posts action=view and referrer=/home plus the standard params.
     */
    public void logLegacy( Action action, Uri logUri )
    {
        log( action, logUri.toString(), null );
    }

    /**
     * Same as the two-argument form with isDateValid false.
     */
    public void logZipView(Uri pageUri) {
        logZipView(pageUri, false);
    }

    /**
     * Records a page view from the analytics params carried on pageUri and keeps a readable
     * "destination:::origin" string for crash reports; failures anywhere are logged and never
     * reach the caller.
     */
    public void logZipView( Uri pageUri, boolean isDateValid )  {
        try {
            // When the zip page toggle is off nothing is logged and any override left by logZip
            // stays pending for a later call.
            if (!FeatureToggleHelper.INSTANCE.isEnabledZipPageLog()) {
                return;
            }
            // A null URI is reported with a stack trace and dropped rather than logged as
            // "unknown".
            if( pageUri == null ) {
                ErrorHelper.log(new Exception("pageUri == null").fillInStackTrace() );
                return;
            }

            // Missing actionObject or action params become the literal "unknown" rather than null.
            String actionObject = pageUri.getQueryParameter( UI_REGION );
            if( actionObject == null ) actionObject = "unknown";
            String actionStr = pageUri.getQueryParameter( UI_ACTION );
            if( actionStr == null ) actionStr = "unknown";
            // The targetUri param names the page the user came from. When present it is parsed and
            // stripped of analytics params; if that throws, originalUrl keeps the raw string and
            // originUri stays null, which later makes the crash string's origin "unknown".
            String originUrl = pageUri.getQueryParameter( UI_TARGET_URI );
            String originalUrl = TextUtils.isEmpty(originUrl) ? "unknown" : originUrl;
            Uri originUri = null;
            if( !TextUtils.isEmpty(originUrl) ) {
                try {
                    originUri = UriHelper.stripUriAnalyticsParam(Uri.parse(originUrl));
                    originalUrl = originUri.toString();
                } catch (HandledException ignored) {
                    // already handled
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }


            // navSource is the JSON of any non-standard params, or null; a failure here leaves it
            // null and the event is still sent.
            String navSource = null;
            try {
                 navSource = makeTag(pageUri);
            } catch (HandledException ignored) {
                // already handled
            } catch (Throwable e) {
                ErrorHelper.log( e );
            }

            // Overrides from a preceding logZip win over this URI's params and are consumed here.
            // Example: logZip saw actionObject=/chrome/back with action=tap, so this page view
            // records /chrome/back and tap whatever its own URI says.
            String logObject = actionObject;
            if (overrideObject != null) {
                logObject = overrideObject;
                overrideObject = null;
            }
            String logActionStr = actionStr;
            if (overrideAction != null) {
                logActionStr = overrideAction;
                overrideAction = null;
            }

            // ids are read from the uri before the analytics params are stripped
            String eventId = pageUri.getQueryParameter(PARAM_EVENT_ID);
            // The productId query param fills the styleId slot of the event.
            String styleId = pageUri.getQueryParameter(PARAM_PRODUCT_ID);

            // Extra analytics params are stripped first, then the standard ones; the
            // twice-stripped URI is what gets recorded as the page and used below.
            Uri tempPageUri = UriHelper.stripExtraUriAnalyticsParams(pageUri);
            pageUri = UriHelper.stripUriAnalyticsParam(tempPageUri);

            long timeStamp = getCurrentDeviceTime();

            AnalyticsEvent.PageViewOld userAction;
            // isDateValid is passed through unchanged as addNewEvent's second argument.
            userAction = new AnalyticsEvent.PageViewOld(pageUri.toString(), styleId, eventId, originalUrl, logActionStr, logObject, timeStamp, navSource);
            delivery.addNewEvent(new AnalyticsEvent(userAction), isDateValid);


            // Everything from here on only builds the crash-report string; the event is already
            // queued.
            String originUriStr = "unknown";
            String destinationUriStr;

            String originString = "";

            if (originUri != null) {

                originString = originUri.getQuery();
                if (UriHelper.AnalyticsNew.isHttpUri(originUri)) originUriStr = originUri.toString();
                else {
                    originUriStr = originUri.getPath() + ((TextUtils.isEmpty(originString)) ? "" : ("?" + originString));
                }

            }

            // Calculate destination stuff
            String destinationUri = pageUri.toString();

            // Same reduction as for the origin, applied to the stripped page URI.
            if (UriHelper.AnalyticsNew.isHttpUri(pageUri)) destinationUriStr = destinationUri;
            else {
                String destinationString = pageUri.getQuery();
                destinationUriStr = pageUri.getPath() + ((TextUtils.isEmpty(destinationString)) ? "" : ("?" + destinationString));
            }

            // Crashlytics keeps the latest value per key, so crash reports carry the most recent
            // page transition as "destination:::origin".
            Crashlytics.setString("view", destinationUriStr + ":::" + originUriStr);

        }
        catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }
    }

    // make analytics tags for navSource
    private String makeTag(Uri pageUri) {

        // Returns the JSON text of every query param not named in the switch, or null when the URI
        // has no params or only listed ones. Example: ?action=tap&pos=2&promo=x gives
        // {"promo":"x"}. Each name appears once because the names come from a Set.
        try {
            String tag = null;
            Set<String> queryParameterNames = pageUri.getQueryParameterNames();
            if (queryParameterNames.size() > 0) {
                JSONObject jObj = new JSONObject();
                boolean foundExtraParams = false;
                for (String paramKey : queryParameterNames) {
                    switch (paramKey) {
                        // filter extraneous params
                        case "target":
                        case AnalyticsHelper.UI_REGION:
                        case AnalyticsHelper.UI_POSITION:
                        case AnalyticsHelper.UI_ACTION:
                        case AnalyticsHelper.UI_PAGE_NAME:
                        case AnalyticsHelper.UI_TARGET_URI:
                        case AnalyticsHelper.UI_SOURCE:
                        case AnalyticsHelper.UI_ORIGIN:
                        case AnalyticsHelper.PARAM_EVENT_ID:
                        case AnalyticsHelper.PARAM_PRODUCT_ID:
                        case AnalyticsHelper.PARAM_SRC_DATE:
                        case AnalyticsHelper.UI_SELECTED:
                        case "analytics":
                            /*intentionally blank, not adding them to the tag*/
                            break;
                        // getQueryParameter returns the first decoded value of a repeated key, so
                        // ?promo=a&promo=b records only "a".
                        default:
                            // actually has additional custom navSource params
                            jObj.put(paramKey, pageUri.getQueryParameter(paramKey));
                            foundExtraParams = true;
                            break;
                    }
                }

                // A URI holding only listed params yields null rather than "{}".
                if (foundExtraParams) {
                    tag = jObj.toString();
                }
            }
            return tag;
        } catch (HandledException ignored) {
            // already handled
        }
        catch( Throwable e ) {
            ErrorHelper.log( e );
        }

        return null;
    }


    /**
     * Builds a flat string map of standard device params plus action, referrer and optional
     * target, wraps it in a GenericLog with an empty first argument, and posts it through
     * delivery.postDelayed. Only Exception is caught, so an Error thrown here reaches the caller.
     */
    private void log( Action action, String rurl, String url ) {

        try {
            HashMap<String, String> params = new HashMap<>();
            addStandardParams( params );
            addNewParams( action, rurl, url, params );

            GenericLog task = new GenericLog( "", params );
            delivery.postDelayed( task, action, rurl );
        }
        catch (HandledException ignored) {
            // already handled
        }
        catch( Exception e ) {
            ErrorHelper.log( e );
        }
    }

    /**
     * Routes through logZip, which reads everything it records from the uri's query params.
     */
    public void logUserAction( UserAction action, String label, Uri uri )  {

        try {
            logZip( uri );
        }
        catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }

    }

    /**
     * Referrer and target are always prefixed with "/". Example: rurl "home" gives referrer
     * "/home", and an already rooted "/home" gives "//home". The target key is left out entirely
     * when url is null.
     */
    private void addNewParams( Action action, String rurl, String url, Map<String, String> params ) {

        params.put( "action", action.toString() );

        String referrer = "/" + rurl;
        params.put( "referrer", referrer );

        if( url != null ) {
            String target = "/" + url;
            params.put( "target", target );
        }
    }

    /**
     * Overwrites any existing entries for these three keys, so standard values always win in the
     * map it fills.
     */
    private void addStandardParams( Map<String, String> params ) {

        String android_version =  String.valueOf( android.os.Build.VERSION.SDK_INT );
        params.put( "android-version", android_version );

        params.put( "dortatia-app-version", versionName );

        // Server-adjusted time, formatted as year-month-day, an underscore, then
        // hour:minute:second.
        String date = LocaleHelper.INSTANCE.getCurrentServerTime().format("%Y-%m-%d_%H:%M:%S");
        params.put( "event-date", date );

    }



    /**
     * The page-view id is regenerated on the behavior before the page view is logged, so the new
     * id is in place when the event is built; failures are logged, never thrown.
     */
    public static void newLogPageView(@NonNull SectionModel section, @NonNull ClickStreamBehavior clickStreamBehavior) {
        try {
            clickStreamBehavior.regeneratePageViewId();
            newLogPageView(section);
        } catch (HandledException ignored) {
            // already handled
        }
        catch( Throwable e ) {
            ErrorHelper.log( e );
        }
    }

    /**
     * Every field comes from the section's AnalyticsData; referrerObject is passed as null and the
     * eight-argument overload leaves variationId null.
     */
    public static void newLogPageView(@NonNull SectionModel sectionModel) {
        try {
            final AnalyticsEvent.AnalyticsData analyticsData = sectionModel.getAnalyticsData();
            INSTANCE.logPageView(analyticsData.getPage(),
                    analyticsData.getPageName(), analyticsData.getReferrerUri(), analyticsData.getReferrerAction(), null,
                    analyticsData.getTag(), analyticsData.getEventId(), analyticsData.getStyleId());
        } catch (HandledException ignored) {
            // already handled
        } catch (Throwable e) {
            ErrorHelper.log( e );
        }
    }

    /**
     * @deprecated Code from this method was moved to Section model. Get analyticsData from section model, and use method newLogPageView.
     */
    @Deprecated
    @NonNull
    public static String logPageView(@NonNull Uri uri, @Nullable String pageName, @Nullable Map<String, Object> analyticsTags) {
        // Same as the four-argument form with no fallback referrer.
        return logPageView(uri, pageName, null, analyticsTags);
    }

    /**
     * @deprecated Code from this method was moved to Section model. Get analyticsData from section model, and use method newLogPageView.
     */
    @Deprecated
    public static String logPageView(Uri uri, String pageName, String fallbackRefUri, Map<String, Object> analyticsTags) {
        // Starts as the raw URI string, so if extraction throws the caller still gets a usable
        // page string; after extraction it is the stripped page even if logging then fails.
        String page = uri.toString();
        try {
            PageViewExtract pageViewExtract = PageViewExtract.extractPageViewData(uri);
            page = pageViewExtract.getPage();

            Map<String, Object> tags = new HashMap<>();

            // Caller tags go in first and URI-derived param_ tags second, so only a caller key
            // already starting with param_ can be overwritten. With neither source, an empty map
            // is still passed on and set on the record.
            if (analyticsTags != null) {
                tags.putAll(analyticsTags);
            }

            if (pageViewExtract.getTag() != null) {
                tags.putAll(pageViewExtract.getTag());
            }

            // A non-empty fallbackRefUri replaces the referrer read from the internal_bundle
            // param; an empty string counts as absent.
            String refUri = TextUtils.isEmpty(fallbackRefUri) ? pageViewExtract.getReferrerUri() : fallbackRefUri;

            INSTANCE.logPageView(page, pageName, refUri,
                    pageViewExtract.getReferrerAction(), pageViewExtract.getReferrerObject(), tags,
                    pageViewExtract.getEventId(), pageViewExtract.getStyleId());
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }
        return page;
    }

    /**
     * Two-argument form with no extra tags; returns the stripped page string.
     */
    public static String logPageView(Uri uri, String pageName) {

        return logPageView (uri, pageName, null);
    }



    /**
     * Logs a page view for a modal opened over a landing URI, using the caller's ids rather than
     * ids derived from the URI, and returns the stripped page string.
     */
    public static String logAddedToBasketModal(@NonNull Uri landingUri,
                                               @NonNull String pageName,
                                               @Nullable String eventId,
                                               @Nullable String styleId,
                                               @Nullable String variationId,
                                               @Nullable Map<String, Object> analyticsTags) {


        String tgtUri = landingUri.toString();

        try {
            PageViewExtract pageViewExtract = PageViewExtract.extractPageViewData(landingUri);
            Map<String, Object> tags = new HashMap<>();

            // URI tags go in first and caller tags second, the reverse of logPageView, so here a
            // caller's value wins on a clashing key.
            if (pageViewExtract.tag != null) {
                tags.putAll(pageViewExtract.tag);
            }

            if (analyticsTags != null) {
                tags.putAll(analyticsTags);
            }
            tgtUri = pageViewExtract.getPage();

            // An empty tag map is turned into null so no tag is set on the record, unlike
            // logPageView which passes an empty map.
            INSTANCE.logPageView(tgtUri, pageName, pageViewExtract.getReferrerUri(), pageViewExtract.getReferrerAction(), pageViewExtract.getReferrerObject(),
                    (tags.size() > 0)? tags :null, eventId, styleId, variationId);
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }
        return tgtUri;
    }

    /**
     * Page view for a URI's stripped form with tags only from its own params and no ids; the same
     * steps as logModalPageView.
     */
    public static String logOpenedCategoryTreeModal(Uri landingUri, String pageName) {

        String tgtUri = landingUri.toString();

        try {
            PageViewExtract pageViewExtract = PageViewExtract.extractPageViewData(landingUri);
            tgtUri = pageViewExtract.getPage();
            INSTANCE.logPageView(tgtUri, pageName, pageViewExtract.getReferrerUri(), pageViewExtract.getReferrerAction(), pageViewExtract.getReferrerObject(),
                    pageViewExtract.getTag(),
                    null, null, null);
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }
        return tgtUri;
    }


    /**
     * Page view for a modal using only what extractPageViewData finds in the URI; eventId, styleId
     * and variationId are all null.
     */
    public static String logModalPageView(Uri landingUri, String pageName) {

        String tgtUri = landingUri.toString();

        try {
            PageViewExtract pageViewExtract = PageViewExtract.extractPageViewData(landingUri);
            tgtUri = pageViewExtract.getPage();
            INSTANCE.logPageView(tgtUri, pageName, pageViewExtract.getReferrerUri(), pageViewExtract.getReferrerAction(), pageViewExtract.getReferrerObject(),
                    pageViewExtract.getTag(),
                    null, null, null);
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return tgtUri;
    }

    /**
     * Defaults the referrer action to "click" and the referrer object to the empty string.
     */
    public void logPageView(@NonNull String tgtUri,
                            @Nullable String pageName,
                            @NonNull String referrerUri,
                            @Nullable Map<String, Object> analyticsTags) {

        logPageView(tgtUri, pageName, referrerUri, DLRAction.CLICK.toString(), "", analyticsTags, null, null, null);
    }

    public void logPageView(@NonNull String tgtUri,
                            @Nullable String pageName,
                            @NonNull String referrerUri,
                            @NonNull String referrerAction,
                            @NonNull String referrerObject,
                            @Nullable Map<String, Object> analyticsTags,
                            @Nullable String eventId,
                            @Nullable String styleId) {
        logPageView(tgtUri, pageName, referrerUri, referrerAction, referrerObject, analyticsTags, eventId, styleId, null);
    }

    /**
     * Builds the full page-view record and queues it with the single-argument addNewEvent. Each
     * optional value is set only when non-null, so a null leaves the record's own default instead
     * of clearing it.
     */
    public void logPageView(@NonNull String tgtUri,
                            @Nullable String pageName,
                            @NonNull String referrerUri,
                            @NonNull String referrerAction,
                            @NonNull String referrerObject,
                            @Nullable Map<String, Object> analyticsTags,
                            @Nullable String eventId,
                            @Nullable String styleId,
                            @Nullable String variationId) {

        // Identity fields are read from the preferences singleton on every call, so a change of
        // customer or locale shows up in the next event; the OS field is "Android " followed by
        // Build.VERSION.RELEASE.
        AnalyticsEvent.BaseAnalyticsRecord pageImp = new AnalyticsEvent.PageView(getCurrentDeviceTime(),
                ConfigHelper.INSTANCE.getAppVersion(),
                DortatiaPreferences.getInstance().getUniqueIdentifier(),
                DortatiaPreferences.getInstance().getCustomerInternalId(),
                DortatiaPreferences.getInstance().getCountryLocaleCode(),
                "Android " + android.os.Build.VERSION.RELEASE,
                tgtUri, pageName, referrerUri, referrerAction, referrerObject
        );
        if (analyticsTags != null) {
            pageImp.setTag(analyticsTags);
        }

        if (eventId != null) {
            pageImp.setEventId(eventId);
        }

        if (styleId != null) {
            pageImp.setStyleId(styleId);
        }

        // variationId is stored in the record's product id slot.
        if (variationId != null) {
            pageImp.setProductId(variationId);
        }
        delivery.addNewEvent(new AnalyticsEvent(pageImp));
    }

    /**
     * Same as the full form with false as the boolean passed to addNewEvent.
     */
    public void logUserAction(@Nullable Uri referrerUri, @Nullable String pageName,
                              @NonNull DLRAction action, @NonNull String targetUrl, @Nullable Map<String, Object> analyticsTags,
                              @Nullable String eventId,
                              @Nullable String styleId,
                              @Nullable String variationId) {

        logUserAction(referrerUri, pageName, action, targetUrl, analyticsTags, eventId, styleId, variationId, false);
    }



    /**
     * Builds a user-action record from referrer, page, action and target, attaches optional tags
     * and ids, and queues it, also updating the crash-report action string.
     */
    public void logUserAction(@Nullable Uri referrerUri, @Nullable String pageName,
                              @NonNull DLRAction action, @NonNull String targetUrl, @Nullable Map<String, Object> analyticsTags,
                              @Nullable String eventId,
                              @Nullable String styleId,
                              @Nullable String variationId, boolean mIsDawnFirstLogin) {


        // internal_bundle is removed so the referrer bundle that appendReferrerInformation adds to
        // URIs is never recorded as part of a page address.
        if (referrerUri != null) {
            referrerUri = UriHelper.stripUriParam(referrerUri, "internal_bundle");
        }

        // This is a substring test over the whole URL; URLs without it skip the parse and rebuild,
        // so their text is logged exactly as given.
        if (!TextUtils.isEmpty(targetUrl) && targetUrl.contains("internal_bundle")) {
            targetUrl = UriHelper.stripUriParam(Uri.parse(targetUrl),
                    "internal_bundle")
                    .toString();
        }
        AnalyticsEvent.UserAction userAction = buildDefaultUserAction(referrerUri != null ? referrerUri.toString() : null,
                pageName,
                action,
                targetUrl);
        if (analyticsTags != null) {
            userAction.setTag(analyticsTags);
        }

        if (eventId != null) {
            userAction.setEventId(eventId);
        }

        if (styleId != null) {
            userAction.setStyleId(styleId);
        }

        if (variationId != null) {
            userAction.setProductId(variationId);
        }

        sendUserAction(userAction, mIsDawnFirstLogin);
    }

    /**
     * Impressions are queued as given; their timestamp is whatever the caller put in when building
     * them.
     */
    public void logImpression(AnalyticsEvent.Impression impression, boolean mIsDawnFirstLogin) {
        delivery.addNewEvent(new AnalyticsEvent(impression), mIsDawnFirstLogin);
    }

    /**
     * Hands a prebuilt batch to the queue; flush is forwarded unchanged.
     */
    public void logZipAnalyticEvents(List<AnalyticsEvent> events, boolean flush) {
        delivery.addNewEvents(events, flush);
    }

    /**
     * The action is stored as its wire string, for example DLRAction.DOUBLECLICK becomes
     * "doubleClick"; referrerUri and pageName may be null.
     */
    public AnalyticsEvent.UserAction buildDefaultUserAction(@Nullable String referrerUri,
                                                         @Nullable String pageName,
                                                         @NonNull DLRAction action,
                                                         @NonNull String targetUrl) {
        return new AnalyticsEvent.UserAction(getCurrentDeviceTime(),
                ConfigHelper.INSTANCE.getAppVersion(),
                DortatiaPreferences.getInstance().getUniqueIdentifier(),
                DortatiaPreferences.getInstance().getCustomerInternalId(),
                DortatiaPreferences.getInstance().getCountryLocaleCode(),
                "Android " + android.os.Build.VERSION.RELEASE,
                referrerUri, pageName, action.toString(), targetUrl) ;
    }

    /**
     * Picks the record class from the impression type; timeOfImp is used as given rather than the
     * current device time.
     */
    public AnalyticsEvent.Impression buildDefaultImpression(@NonNull OneColumnFrameV1Model.ImpressionType type, @Nullable String referrer, @Nullable String pageName, long timeOfImp) {
        switch (type) {
            case RENDERED:
                return new AnalyticsEvent.RenderedImpression(timeOfImp,
                        ConfigHelper.INSTANCE.getAppVersion(),
                        DortatiaPreferences.getInstance().getUniqueIdentifier(),
                        DortatiaPreferences.getInstance().getCustomerInternalId(),
                        DortatiaPreferences.getInstance().getCountryLocaleCode(),
                        "Android " + android.os.Build.VERSION.RELEASE,
                        referrer, pageName);
            // Every type other than RENDERED, including any added later, falls back to a plain
            // Impression.
            default:
                    return new AnalyticsEvent.Impression(timeOfImp,
                            ConfigHelper.INSTANCE.getAppVersion(),
                            DortatiaPreferences.getInstance().getUniqueIdentifier(),
                            DortatiaPreferences.getInstance().getCustomerInternalId(),
                            DortatiaPreferences.getInstance().getCountryLocaleCode(),
                            "Android " + android.os.Build.VERSION.RELEASE,
                            referrer,pageName);
        }
    }

    /**
     * Logs the add-to-basket action, then hands the destination, now carrying referrer info, to
     * the section context with NO_POSITION.
     */
    public static void performAddToBasket(@NonNull SectionsHelper.SectionContext sectionContext,
                                          @NonNull DLRAction action,
                                          @NonNull Uri destination,
                                          @Nullable Map<String, Object> analyticsTags,
                                          @Nullable String eventId,
                                          @Nullable String styleId,
                                          @Nullable String variationId
    ) {
        sectionContext.onFragmentInteraction(logAddToBasket(sectionContext, action, destination, analyticsTags, eventId, styleId, variationId), SectionsHelper.NO_POSITION);
    }

    /**
     * Logs an add-to-basket action with no position tags and returns the destination with the
     * referrer bundle added; there is no catch here, so failures reach the caller.
     */
    public static Uri logAddToBasket(@NonNull SectionsHelper.SectionContext sectionContext,
                                   @NonNull DLRAction action,
                                   @NonNull Uri destination,
                                   @Nullable Map<String, Object> analyticsTags,
                                   @Nullable String eventId,
                                   @Nullable String styleId,
                                   @Nullable String variationId){
        // The extract contributes only its URI-param tags; the ids sent below are the caller's
        // own, even when null.
        UserActionExtract userActionExtract = UserActionExtract.extractUserActionData(destination,
                eventId,
                styleId,
                variationId);

        int containerPosition = SectionsHelper.NO_POSITION;
        int tilePosition = SectionsHelper.NO_POSITION;

        // Both positions are NO_POSITION, so buildTags adds no containerPosition or tilePosition
        // entry.
        Map<String, Object> tags = buildTags(sectionContext, analyticsTags, containerPosition, tilePosition, userActionExtract);

        INSTANCE.logAddToBasket(sectionContext.getNavigationUri().toString(),
                sectionContext.getPageName(),
                action,
                destination.toString(),
                tags,
                eventId,
                styleId,
                variationId);

        // Unlike logHandledUserAction there is no refBundle step; only the referrer bundle is
        // added.
        return appendReferrerInformation(sectionContext, action, destination);
    }

    /**
     * Logs a love action with the section's tags and the caller's ids but no URI-param tags, since
     * no extract is passed to buildTags; no URI is returned.
     */
    public static void logProductLove(@NonNull SectionsHelper.SectionContext sectionContext,
                                      @NonNull DLRAction action,
                                      @NonNull Uri destination,
                                      @NonNull String eventId,
                                      @NonNull String styleId,
                                      @Nullable Map<String, Object> analyticsTags) {

        int containerPosition = SectionsHelper.NO_POSITION;
        int tilePosition = SectionsHelper.NO_POSITION;

        // variationId is sent as null for this action.
        Map<String, Object> tags = buildTags(sectionContext, analyticsTags, containerPosition, tilePosition, null);

        INSTANCE.logUserAction(sectionContext.getNavigationUri(),
                sectionContext.getPageName(),
                action,
                destination.toString(),
                tags,
                eventId,
                styleId,
                null);

    }

    /**
     * Same record as logUserAction but without removing internal_bundle from referrer or target,
     * and always with false passed to addNewEvent.
     */
    public void logAddToBasket(@NonNull String referrerUri,
                                   @Nullable String pageName,
                                   @NonNull DLRAction action,
                                   @NonNull String targetUrl,
                                   @Nullable Map<String, Object> analyticsTags,
                                   @Nullable String eventId,
                                   @Nullable String styleId,
                                   @Nullable String variationId) {

        AnalyticsEvent.UserAction userAction = buildDefaultUserAction(referrerUri,
                pageName,
                action,
                targetUrl);
        if (analyticsTags != null) {
            userAction.setTag(analyticsTags);
        }

        if (eventId != null) {
            userAction.setEventId(eventId);
        }

        if (styleId != null) {
            userAction.setStyleId(styleId);
        }

        if (variationId != null) {
            userAction.setProductId(variationId);
        }

        sendUserAction(userAction, false);
    }

    /**
     * Failure records always go to addNewEvent with true as the second argument, while user
     * actions default to false.
     */
    public void logFailure(@NonNull String type, @NonNull String pageName, @NonNull String referrer, @NonNull String message) {
        AnalyticsEvent.Failure failure = new AnalyticsEvent.Failure(getCurrentDeviceTime(),
                ConfigHelper.INSTANCE.getAppVersion(),
                DortatiaPreferences.getInstance().getUniqueIdentifier(),
                DortatiaPreferences.getInstance().getCustomerInternalId(),
                DortatiaPreferences.getInstance().getCountryLocaleCode(),
                "Android " + android.os.Build.VERSION.RELEASE,
                null, null, type, pageName, referrer, message);
        delivery.addNewEvent(new AnalyticsEvent(failure), true);
    }

    /**
     * Queues the action and records "page-->target" under the crash-report key "action",
     * overwriting the value left by the previous action.
     */
    private void sendUserAction(AnalyticsEvent.UserAction userAction, boolean mIsDawnFirstLogin) {
        delivery.addNewEvent(new AnalyticsEvent(userAction), mIsDawnFirstLogin);
        Crashlytics.setString("action", userAction.getPage() + "-->" + userAction.getTargetURI());
    }


    /**
     * Records a user action from the analytics params on logUri, keeps a "origin-->destination"
     * string for crash reports, and may leave an override for the next logZipView; failures are
     * logged and never thrown.
     */
    public void logZip( Uri logUri )  {
        try {
            // When the zip action toggle is off, nothing is logged and pending overrides are
            // neither set nor cleared.
            if (!FeatureToggleHelper.INSTANCE.isEnabledZipActionLog()) {
                return;
            }
            // A null URI is reported and dropped.
            if( logUri == null ) {
                ErrorHelper.log(new NullPointerException("null == logUri").fillInStackTrace() );
                return;
            }

            // A missing actionObject param stays null in the event, while a missing action becomes
            // "unknown" and is reported.
            String actionObject = logUri.getQueryParameter( UI_REGION );
            if( actionObject == null ) actionObject = null;
            String actionStr = logUri.getQueryParameter( UI_ACTION );
            if(actionStr == null) {
                actionStr = "unknown";
                ErrorHelper.log( new Exception("referrerUri.getQueryParameter( UI_ACTION ) == null").fillInStackTrace() );
            }

            // Detect and handle events with overriding actionObject and action params:
            if( UP_BUTTON_REGION.equals( actionObject ) || BACK_BUTTON_REGION.equals(actionObject)
                    || CART_BUTTON_REGION.equals(actionObject) || ActionRegion.EDGE.name.equals(actionObject)
                    || ActionRegion.OUTSIDE.name.equals(actionObject)
                    || CHROME_BUTTON_REGION.equals(actionObject)
                    || BROWSE_BUTTON_REGION.equals(actionObject)) {
                // Example: actionObject=/bar/up with action=tap stores both, so the next
                // logZipView records /bar/up and tap. ActionRegion.EDGE.name is "/edge" and
                // OUTSIDE.name is "/outside".
                overrideObject = actionObject;
                overrideAction = actionStr;
            }
            else {
                // Any other click logged here clears pending overrides, so only the last click
                // before a page view can supply them.
                overrideObject = null;
                overrideAction = null;
            }



            // A non-numeric pos is reported and leaves pos null, but posStr is still non-null, so
            // pos=abc still produces the with-position event carrying a null position.
            String posStr = logUri.getQueryParameter( UI_POSITION  );
            Integer pos = null;
            if( posStr != null ) {
                try {
                    pos = new Integer( posStr );
                } catch (NumberFormatException ex) {
                    // report the error but keep logging the action
                    ErrorHelper.log( ex );
                }
            }


            // Here targetUri names the destination; when present it is parsed and stripped, and if
            // that throws, originalUrl keeps the raw text while destinationUri stays null.
            String originUrl = logUri.getQueryParameter( UI_TARGET_URI );
            String originalUrl = TextUtils.isEmpty(originUrl) ? "unknown" : originUrl;
            Uri destinationUri = null;
            if( !TextUtils.isEmpty(originUrl) ) {
                try {
                    destinationUri = UriHelper.stripUriAnalyticsParam(Uri.parse(originUrl));
                    originalUrl = destinationUri.toString();
                } catch (HandledException ignored) {
                    // already handled
                }
                catch( Throwable e ) {
                    ErrorHelper.log( e );
                }

            }
            else {
                // A missing target is reported, but the action is still logged with target
                // "unknown".
                ErrorHelper.log( new Exception("referrerUri.getQueryParameter( UI_TARGET_URI ) == null").fillInStackTrace() );

            }

            // Computed from the unstripped URI, since stripping below removes the params it
            // filters.
            String navSource = null;
            try {
                navSource = makeTag(logUri);
            } catch (HandledException ignored) {
                // already handled
            }
            catch( Throwable e ){
                ErrorHelper.log( e );
            }

            long timeStamp = getCurrentDeviceTime();

            // Stripped after all params have been read; the event records this cleaned URI.
            Uri tempPageUri = UriHelper.stripExtraUriAnalyticsParams(logUri);
            logUri = UriHelper.stripUriAnalyticsParam(tempPageUri);

            AnalyticsEvent.UserActionSimple userAction;
            // The event class follows whether a pos param existed, not whether it parsed.
            if( posStr == null ) {
                userAction = new AnalyticsEvent.UserActionWithoutPosition(logUri.toString(), actionStr, actionObject, originalUrl, timeStamp, navSource);
            }
            else {
                userAction = new AnalyticsEvent.UserActionWithPositionObject(logUri.toString(), actionStr, actionObject, originalUrl, timeStamp, pos, navSource);
            }

            delivery.addNewEvent(new AnalyticsEvent(userAction));

            // Calculate destination stuff
            String destinationUrl = "unknown";

            // Same path-plus-query reduction as logZipView; destination stays "unknown" when no
            // target was parsed.
            if(destinationUri!=null) {
                if (UriHelper.AnalyticsNew.isHttpUri(destinationUri)) destinationUrl = destinationUri.toString();
                else {
                    String destinationQuery = destinationUri.getQuery();
                    destinationUrl = destinationUri.getPath() + ((TextUtils.isEmpty(destinationQuery))?"":("?" + destinationUri.getQuery()));
                }
            }
            String originUrlNew;

            // The origin is the stripped log URI, reduced the same way unless it is an HTTP URI.
            if (UriHelper.AnalyticsNew.isHttpUri(logUri))
                originUrlNew = logUri.toString();
            else {
                String originQuery = logUri.getQuery();
                originUrlNew = logUri.getPath() + ((TextUtils.isEmpty(originQuery))?"":("?" + logUri.getQuery()) );
            }
            String action = originUrlNew + "-->" + destinationUrl;
            Crashlytics.setString("action", action);
        }
        catch (HandledException ignored) {
            // already handled
        }
        catch( Throwable e ) {
            ErrorHelper.log( e );
        }
    }

    /**
     * Used only by logLegacy; toString gives the value sent in the action param, and REFERRER
     * sends "add".
     */
    public enum Action {
        CLICK("click"),
        VIEW("view"),
        REFERRER("add"),
        SEARCH("search"),
        ABTEST("abtest"),
        VISIT("visit");

        String name;

        Action( String name ) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Wraps a string built from region and UI parts, used as an action object value; toString
     * returns it unchanged.
     */
    public static class ActionObject {
        private ActionObject(String s) {
            name = s;
        }

        String name;

        /**
         * The region is used even when it is DEFAULT, so build(ActionRegion.DEFAULT) gives "/".
         */
        public static ActionObject build(ActionRegion region){
            return new ActionObject(region.toString());
        }

        /**
         * Uses the DEFAULT region, which is omitted, so build(ActionUI.TILE) gives "/tile".
         */
        public static ActionObject build(ActionUI... ui) {
            return ActionObject.build(ActionRegion.DEFAULT, ui);
        }

        /**
         * Concatenates region then UI parts in argument order, each already starting with "/".
         * Example: build(ActionRegion.BAR, ActionUI.BUTTON, ActionUI.CART) gives
         * "/bar/button/cart", the value logZip matches to CART_BUTTON_REGION.
         */
        public static ActionObject build(ActionRegion region, ActionUI... ui) {
            StringBuilder sb = new StringBuilder();
            // Skipping DEFAULT avoids a doubled slash such as "//tile".
            if (ActionRegion.DEFAULT != region) sb.append(region);
            for (ActionUI actionUI : ui) {
                sb.append(actionUI);
            }
            return new ActionObject(sb.toString());
        }

        /**
         * Build an ActionObject from a string value.
         */
        public static ActionObject buildFromString(String value) {
            // The value is stored as given, with no check or normalisation.
            return new ActionObject(value);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Each value begins with "/" so it can be joined directly with ActionUI parts; logZip reads
     * the package-private name field directly.
     */
    public enum ActionRegion {
        // Location
        DEFAULT ("/"),
        YMAL("/ymal"),
        BANNER("/banner"),
        SEARCH("/search"),
        BAR("/bar"), // Should be an UI component
        POCKET("/pocket"),
        TAB("/tab"),
        CAROUSEL("/carousel"),
        SIDEBAR("/sidebar"),
        CHROME("/chrome"),
        OUTSIDE("/outside"),
        EDGE("/edge"),
        SIMILAR("/similarItems"),
        ALTCOLORS("/alternateColors"),
        BOGOITEMS("/bogoItems"),
        ;
        String name;

        ActionRegion(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * UI parts appended after a region by ActionObject.build; each begins with "/".
     */
    public enum ActionUI {
        // UI Components
        UP("/up"),
        BACK("/back"),
        LOGO("/logo"),
        CART("/cart"),
        NAV("/nav"),
        BROWSE("/browse"),
        TILE("/tile"),
        BUTTON("/button"),
        CHECKBOX("/checkbox"),
        RADIO("/radio"),
        MULTI_SELECT("/multiSelect"), // Custom UI component to show multi-selected values
        HEADER("/header"), //Should be an UI component
        FOOTER("/footer"),  //Should be an UI component
        SWITCH("/switch"),
        ;
        String name;

        ActionUI(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Values sent by name; logUserAction with this type passes only the URI on.
     */
    public enum UserAction {
        CLICK("click"),
        CART("cart"),
        REFERRER("referrer");

        String name;

        UserAction(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Action kinds stored in record-path events through toString, for example SWIPE becomes
     * "swipe".
     */
    public enum DLRAction {
        AUTO("auto"),
        CLICK("click"),
        DOUBLECLICK("doubleClick"),
        SHAKE("shake"),
        SWIPE("swipe");

        String name;

        DLRAction(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Wire names for this action kind.
     */
    public enum ActionZip {
        TAP("tap"),
        SWIPE("swipe"),
        AUTO("auto");

        String name;

        ActionZip(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Logs navigation from the cart drawer to the top fragment, using the cart navigation target
     * as referral and the top non-drawer fragment's URI as destination; tags must be non-null and
     * getMainActivity must return an activity.
     */
    public static void logNavFromRightDrawerToTopMainFragment(Map<String, String> tags, DLRAction action) {
        Map<String, Object> tagMap = new HashMap<>();

        // A copy is made because the map's value type widens from String to Object.
        tagMap.putAll(tags);

        FragmentManager fragmentManager = ActivityHelper.I.getMainActivity().getCartFragmentManager();
        Map<String, Object> fragmentData = UriHelper.Finder.findTopFragmentTags(fragmentManager);
        // Fragment data is added after the caller's tags, so it wins on any clashing key.
        if (fragmentData != null) tagMap.putAll(fragmentData);
        AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Finder.findCartNavigationTargetUri(),
                UriHelper.Finder.findTopFragmentPageName(fragmentManager),
                action,
                UriHelper.Finder.findTopNonDrawerFragmentNavigationUri(),
                tagMap,
                null);
    }

    /**
     * Values read from a landing URI for a page view: the stripped page, the referrer pair from
     * the internal_bundle JSON, ids for product or event URIs, and param_ tags.
     */
    public static class PageViewExtract {
        private String page;
        private String referrerUri;
        private String referrerAction;
        private String referrerObject;
        private String eventId;
        private String styleId;

        /**
         * Stays null when the stripped page has no query params, so callers must null-check it.
         */
        private Map<String, Object> tag;

        private PageViewExtract() {

        }

        /**
         * Example: a landing URI with ?color=red and an internal_bundle param gives the page
         * without internal_bundle and analytics params, tag param_color=red, and the referrer uri
         * and action from the bundle.
         */
        public static PageViewExtract extractPageViewData(Uri landingUri) {

            // Read before stripping, since the stripped page no longer has it.
            String referrerBundleStr = landingUri.getQueryParameter("internal_bundle");
            // homepage_tabs is removed along with internal_bundle, so it never appears in the page
            // or its tags.
            Uri pageUri = UriHelper.stripUriAnalyticsParam(UriHelper.stripUriParam(landingUri, "internal_bundle", "homepage_tabs"));

            Type bundleType = new TypeToken<Map<String, String>>() {
            }.getType();
            // Gson returns null for a null string, so a URI without the bundle leaves both
            // referrer fields null; malformed JSON throws out of this method and callers catch it.
            Map<String, String> referrerBundle = GsonManager.getGson().fromJson(referrerBundleStr,
                    bundleType);

            PageViewExtract pageViewExtract = new PageViewExtract();
            pageViewExtract.page = pageUri.toString();

            // Keys match those written by appendReferrerInformation.
            if (referrerBundle != null) {
                pageViewExtract.referrerUri = referrerBundle.get("bundle_referrer_uri");
                pageViewExtract.referrerAction = referrerBundle.get("bundle_referrer_action");
            }

            // For product URIs the event id is read from the unstripped landing URI.
            if (UriHelper.Navigation.isProductUri(pageUri)) {
                pageViewExtract.styleId = UriHelper.Navigation.getStyleId(pageUri);
                pageViewExtract.eventId = UriHelper.Navigation.getEventId(landingUri);
            }

            // If the stripped page is also an event URI, this event id replaces the one from the
            // product branch.
            if (UriHelper.Navigation.isEventUri(pageUri)) {
                pageViewExtract.eventId = UriHelper.Navigation.getEventId(pageUri);
            }



            // Names come from the stripped page, so removed params never become tags.
            Set<String> queryParams = pageUri.getQueryParameterNames();

            if (queryParams.size() > 0) {
                Map<String, Object> tags = new HashMap<>();

                for (String queryParam : queryParams) {
                    // Values are read from the landing URI, which still holds every name kept in
                    // the page, giving the first value of a repeated key.
                    String value = landingUri.getQueryParameter(queryParam);
                    tags.put(AnalyticsHelper.ANALYTICS_URI_TAG_PREFIX + queryParam, value);
                }

                pageViewExtract.tag = tags;
            }

            return pageViewExtract;
        }

        public String getPage() {
            return page;
        }

        public String getReferrerUri() {
            return referrerUri;
        }

        public String getReferrerAction() {
            return referrerAction;
        }

        public String getReferrerObject() {
            return referrerObject;
        }

        public Map<String, Object> getTag() {
            return tag;
        }

        public String getEventId() {
            return eventId;
        }

        public String getStyleId() {
            return styleId;
        }


    }

    /**
     * Ids and raw query tags for a user action's target; caller-supplied ids take priority over
     * ones found in the URI.
     */
    public static class UserActionExtract {
        @Nullable
        private final String productId;
        @Nullable
        private String styleId;
        @Nullable
        private String eventId;
        /**
         * Keys are raw param names; buildTags adds the param_ prefix. Null when the URI has no
         * query params or is not hierarchical.
         */
        private Map<String, String> tag;

        private UserActionExtract(@Nullable String eventId, @Nullable String productId, @Nullable String styleId) {
            this.productId = productId;
            this.styleId = styleId;
            this.eventId = eventId;
        }

        /**
         * Ids are derived from the URI only where the caller's are null, and the product id is
         * never derived, so it is exactly what the caller passed.
         */
        public static UserActionExtract extractUserActionData(Uri targetUri, @Nullable String eventId, @Nullable String styleId, @Nullable String productId) {

            // The constructor takes eventId, productId, styleId, a different order from this
            // method's eventId, styleId, productId.
            UserActionExtract userActionExtract = new UserActionExtract(eventId, productId, styleId);
            // Opaque URIs such as mailto: addresses throw on getQueryParameterNames, so only
            // hierarchical URIs contribute tags.
            if (targetUri.isHierarchical()) {

                Uri strippedUri = UriHelper.stripUriParam(targetUri, "homepage_tabs");
                Set<String> queryParams = strippedUri.getQueryParameterNames();

                if (queryParams.size() > 0) {
                    Map<String, String> tags = new HashMap<>();

                    for (String queryParam : queryParams) {
                        String value = strippedUri.getQueryParameter(queryParam);
                        tags.put(queryParam, value);
                    }

                    userActionExtract.tag = tags;
                }
            }

            // The URI-type checks run for any URI, including opaque ones that got no tags.
            if(UriHelper.Navigation.isProductUri(targetUri)) {
                if (userActionExtract.styleId == null) {
                    userActionExtract.styleId = UriHelper.Navigation.getStyleId(targetUri);
                }
                if (userActionExtract.eventId == null) {
                    userActionExtract.eventId = UriHelper.Navigation.getEventId(targetUri);
                }
            }

            // An event id found by the product branch is kept; this only fills a still-missing
            // one.
            if(UriHelper.Navigation.isEventUri(targetUri) && userActionExtract.eventId == null ) {
                userActionExtract.eventId = UriHelper.Navigation.getEventId(targetUri);
            }

            return userActionExtract;
        }

        public Map<String, String> getTag() {
            return tag;
        }


        public String getEventId() {
            return eventId;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getProductId() {
            return productId;
        }
    }

    /**
     * Performs interaction of frame from container or tile
     */
    public static void performInteraction(
            @NonNull SectionsHelper.SectionContext sectionContext,
            @NonNull DLRAction dlrAction,
            @NonNull Uri destinationUri,
            @Nullable Map<String, Object> analyticsTags,
            @Nullable Map<String, String> refBundle ,
            int containerRealPosition, int tileRealPosition, int tilePosition,
            @Nullable String eventId,
            @Nullable String styleId,
            @Nullable String variationId
    ) {
        // The container and tile real positions feed the logged tags, while tilePosition is what
        // the section context receives with the returned URI.
        sectionContext.onFragmentInteraction(logHandledUserAction(sectionContext, dlrAction, destinationUri,analyticsTags, refBundle, containerRealPosition, tileRealPosition,
                eventId, styleId, variationId), tilePosition);
    }

    /**
     * Mapping: containerPosition becomes the logged container position, tilePosition the logged
     * tile position, and position the value handed to the section context.
     */
    public static void performInteraction(@NonNull SectionsHelper.SectionContext sectionContext, @NonNull DLRAction action, @NonNull Uri targetUri, @Nullable Map<String, Object> analyticsTags, @Nullable Map<String, String> refBundle, int containerPosition, int tilePosition, int position) {
        performInteraction(sectionContext, action, targetUri, analyticsTags, refBundle, containerPosition, tilePosition, position, null, null, null);
    }

    public static void performInteraction(@NonNull SectionModel currentPageView, @NonNull DLRAction dlrAction, @NonNull String destinationUri) {
        performInteraction(currentPageView, dlrAction, Uri.parse(destinationUri));
    }

    public static void performInteraction(@NonNull SectionModel currentPageView, @NonNull DLRAction dlrAction, @NonNull Uri destinationUri) {
        performInteraction(currentPageView, dlrAction, destinationUri, SectionsHelper.NO_POSITION);
    }

    /**
     * Uses the section model's own tags, container and tile positions, with no refBundle or ids.
     */
    public static void performInteraction(@NonNull SectionModel currentPageView, @NonNull DLRAction dlrAction, @NonNull Uri destinationUri, int position) {
        performInteraction(currentPageView.getSectionContext(), dlrAction, destinationUri, currentPageView.getAnalyticsTags(), null, currentPageView.getContainerPosition(), currentPageView.getTilePosition(), position, null, null, null);
    }

    /**
     * Takes positions and section context from the model; refBundle is null.
     */
    public static Uri logHandledUserAction(@NonNull SectionModel currentPageView, @NonNull DLRAction dlrAction, @NonNull Uri destinationUri, @NonNull Map<String, Object> analyticsTags) {
        return logHandledUserAction(currentPageView.getSectionContext(), dlrAction, destinationUri, analyticsTags, null, currentPageView.getContainerPosition(), currentPageView.getTilePosition());
    }

    /**
     * Both the referral and the destination are the section's navigation URI.
     */
    public static Uri logHandledUserAction(@NonNull SectionsHelper.SectionContext sectionContext, @NonNull Map<String, Object> analyticsTags) {
        return logHandledUserAction(sectionContext, sectionContext.getNavigationUri(), analyticsTags);
    }

    /**
     * Defaults the action to CLICK with no positions, bundle or ids.
     */
    public static Uri logHandledUserAction(@NonNull SectionsHelper.SectionContext sectionContext, @NonNull Uri destinationUri, @NonNull Map<String, Object> analyticsTags) {
        return logHandledUserAction(sectionContext, DLRAction.CLICK, destinationUri, analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION, null, null, null);
    }

    public static Uri logHandledUserAction(@NonNull SectionsHelper.SectionContext sectionContext,
                                           @NonNull DLRAction action, @NonNull Uri destinationUri,
                                           @Nullable Map<String, Object> analyticsTags,
                                           @Nullable Map<String, String> refBundle, int containerPosition, int tilePosition) {
        return logHandledUserAction(sectionContext, action, destinationUri,
                analyticsTags, refBundle, containerPosition, tilePosition, null, null, null);
    }

    /**
     * Logs the action with merged tags and ids, then returns the destination with refBundle
     * entries and the referrer bundle added for the next page.
     */
    public static Uri logHandledUserAction(@NonNull SectionsHelper.SectionContext sectionContext,
                                           @NonNull DLRAction action, @NonNull Uri destinationUri,
                                           @Nullable Map<String, Object> analyticsTags,
                                           @Nullable Map<String, String> refBundle, int containerPosition, int tilePosition,
                                           @Nullable String eventId,
                                           @Nullable String styleId,
                                           @Nullable String variationId) {

        // The fallback result: if logging fails, the caller still gets a URI to navigate to, with
        // refBundle added only if that step had already succeeded, and never with the referrer
        // bundle.
        Uri targetUrl = destinationUri;
        try {
            UserActionExtract userActionExtract = prepareUserActionExtract(destinationUri, eventId, styleId, variationId);
            // Section context tags are merged in here and override caller and URI tags on clashing
            // keys.
            Map<String, Object> tags = buildTags(sectionContext, analyticsTags, containerPosition, tilePosition, userActionExtract);

            INSTANCE.logUserAction(sectionContext.getNavigationUri(),
                    sectionContext.getPageName(),
                    action,
                    destinationUri.toString(),
                    tags,
                    userActionExtract.getEventId(),
                    userActionExtract.getStyleId(),
                    userActionExtract.getProductId());

            // Without a refBundle, only the referrer bundle is added.
            if (refBundle != null) {
                targetUrl = UriHelper.appendDestinationInfo(destinationUri, refBundle);
            }
            return appendReferrerInformation(sectionContext, action, targetUrl);
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }
        return targetUrl;
    }

    public static Uri logHandledUserActionNoPosition(@NonNull SectionsHelper.SectionContext sectionContext,
                                                     @NonNull DLRAction action, @NonNull Uri destinationUri,
                                                     @Nullable Map<String, Object> analyticsTags,
                                                     @Nullable Map<String, String> refBundle) {
        return logHandledUserAction(sectionContext, action, destinationUri,
                analyticsTags, refBundle, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
    }


    public static Uri logHandledUserActionNoPosition(@NonNull SectionsHelper.SectionContext sectionContext,
                                                     @NonNull DLRAction action, @NonNull Uri destinationUri,
                                                     @Nullable Map<String, Object> analyticsTags,
                                                     @Nullable Map<String, String> refBundle,
                                                     @Nullable String eventId,
                                                     @Nullable String styleId,
                                                     @Nullable String variationId) {
        return logHandledUserAction(sectionContext, action, destinationUri,
                analyticsTags, refBundle, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION, eventId, styleId, variationId);
    }


    /**
     * Referral-URI form with no positions or ids; on failure the destination is returned
     * unchanged.
     */
    public static Uri logHandledUserActionNoPosition(@NonNull Uri referral,
                                                     @NonNull String pageName,
                                                     @NonNull DLRAction action,
                                                     @NonNull Uri destinationUri,
                                                     @Nullable Map<String, Object> analyticsTags,
                                                     @Nullable Map<String, String> refBundle) {

        try {
            return logHandledUserAction(referral, pageName, action, destinationUri,
                    analyticsTags, refBundle, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION, null, null, null);
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }
        return destinationUri;
    }

    public static Uri logHandledUserActionNoPosition(@NonNull Uri referral,
                                                     @NonNull String pageName,
                                                     @NonNull DLRAction action,
                                                     @NonNull Uri destinationUri,
                                                     @Nullable Map<String, Object> analyticsTags,
                                                     @Nullable Map<String, String> refBundle,
                                                     @Nullable String eventId,
                                                     @Nullable String styleId,
                                                     @Nullable String variationId) {

        try {
            return logHandledUserAction(referral, pageName, action, destinationUri,
                    analyticsTags, refBundle, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION, eventId, styleId, variationId);
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }

        return destinationUri;
    }

    /**
     * Same flow as the section-context form, but the referral and page name come from the caller
     * and the referral string is used for the referrer bundle.
     */
    private static Uri logHandledUserAction(@NonNull Uri referral,
                                            @NonNull String pageName,
                                            @NonNull DLRAction action, @NonNull Uri destinationUri,
                                            @Nullable Map<String, Object> analyticsTags,
                                            @Nullable Map<String, String> refBundle, int containerPosition, int tilePosition,
                                            @Nullable String eventId,
                                            @Nullable String styleId,
                                            @Nullable String variationId) {

        Uri targetUrl = destinationUri;
        try {
            UserActionExtract userActionExtract = prepareUserActionExtract(destinationUri, eventId, styleId, variationId);
            // With no section context, tags are only caller tags, param_ URI tags and positions.
            Map<String, Object> tags = buildTags(null, analyticsTags, containerPosition, tilePosition, userActionExtract);

            INSTANCE.logUserAction(referral,
                    pageName, action,
                    destinationUri.toString(),
                    tags,
                    userActionExtract.getEventId(), userActionExtract.getStyleId(), userActionExtract.getProductId());

            if (refBundle != null) {
                targetUrl = UriHelper.appendDestinationInfo(destinationUri, refBundle);
            }

            // On any failure before this returns, targetUrl still holds the destination, with
            // refBundle added only if that step ran.
            return appendReferrerInformation(referral.toString(), action, targetUrl);
        } catch (HandledException ignored) {
            // already handled
        }
        catch (Throwable e) {
            ErrorHelper.log( e );
        }
        return targetUrl;
    }

    /**
     * variationId fills the extract's product id slot.
     */
    private static UserActionExtract prepareUserActionExtract(@NonNull Uri destinationUri, @Nullable String eventId, @Nullable String styleId, @Nullable String variationId) {
        return UserActionExtract.extractUserActionData(destinationUri, eventId, styleId, variationId);
    }

    /**
     * The section's navigation URI becomes the referrer.
     */
    public static Uri appendReferrerInformation(@NonNull SectionsHelper.SectionContext sectionContext, @NonNull DLRAction action, @NonNull Uri destinationUri) {
        return appendReferrerInformation(sectionContext.getNavigationUri().toString(), action, destinationUri);
    }
    /**
     * Appends the referrer uri and action to the destination uri.
     */
    public static Uri appendReferrerInformation(@NonNull String referralUri, DLRAction action, @NonNull Uri destinationUri) {
        Map<String, String> refBundle = new HashMap<>();

        // The referrer is cleaned of internal_bundle, homepage_tabs and analytics params, so
        // bundles never nest as the user keeps navigating and each hop carries only the page just
        // left.
        refBundle.put("bundle_referrer_uri", UriHelper.stripUriAnalyticsParam(UriHelper.stripUriParam(Uri.parse(referralUri), "internal_bundle", "homepage_tabs")).toString());
        // These two keys are the ones extractPageViewData reads back from the internal_bundle
        // JSON.
        refBundle.put("bundle_referrer_action", action.toString());

        destinationUri = UriHelper.appendDestinationInfo(destinationUri, refBundle);
        return destinationUri;
    }

    /**
     * Merges tag sources into a new map in fixed order, later sources overwriting earlier ones:
     * caller tags, param_ URI tags, section context tags, then positions. Always returns a map,
     * empty when nothing applies.
     */
    @NonNull
    private static Map<String, Object> buildTags(@Nullable SectionsHelper.SectionContext sectionContext, @Nullable Map<String, Object> analyticsTags, int containerPosition, int tilePosition, @Nullable UserActionExtract userActionExtract) {
        Map<String, Object> tags = new HashMap<>();

        // Caller tags go in first, so any later source can replace them.
        if (analyticsTags != null) {
            tags.putAll(analyticsTags);
        }

        // Example: a target with ?tab=b adds param_tab=b, kept apart from a caller's tab key.
        if (userActionExtract != null && userActionExtract.getTag() != null) {
            for (String name : userActionExtract.getTag().keySet()) {
                tags.put(ANALYTICS_URI_TAG_PREFIX + name, userActionExtract.getTag().get(name));
            }
        }

        // Section tags override caller and URI tags on clashing keys.
        if (sectionContext != null) {
            tags.putAll(sectionContext.getAnalyticsTags());
        }

        // Positions are stored as strings, for example 3 becomes "3"; NO_POSITION adds no entry.
        if (containerPosition !=SectionsHelper.NO_POSITION) {
            tags.put("containerPosition", String.valueOf(containerPosition));
        }

        if (tilePosition != SectionsHelper.NO_POSITION) {
            tags.put("tilePosition", String.valueOf(tilePosition));
        }
        return tags;
    }

    /**
     * All three positions are NO_POSITION, so no position tags are logged and the section context
     * gets NO_POSITION.
     */
    public static void performInteractionNoPosition(@NonNull SectionsHelper.SectionContext sectionContext, @NonNull DLRAction action, @NonNull Uri targetUri, @Nullable Map<String, Object> analyticsTags, @Nullable Map<String, String> refBundle) {
        int position = SectionsHelper.NO_POSITION;
        performInteraction(sectionContext, action, targetUri, analyticsTags, refBundle, position, position, position, null, null, null);
    }

    /**
     * nestedPosition fills the tile real position slot, so it is NO_POSITION like the others.
     */
    public static void performInteractionNoPosition(@NonNull SectionsHelper.SectionContext sectionContext, @NonNull DLRAction action, @NonNull Uri targetUri, @Nullable Map<String, Object> analyticsTags, @Nullable Map<String, String> refBundle, @Nullable String eventId, @Nullable String styleId, @Nullable String variationId) {

        int containerPosition = SectionsHelper.NO_POSITION;
        int nestedPosition = SectionsHelper.NO_POSITION;
        int tilePosition = SectionsHelper.NO_POSITION;
        performInteraction(sectionContext, action, targetUri, analyticsTags, refBundle, containerPosition, nestedPosition, tilePosition, eventId, styleId, variationId);
    }

    /**
     * nestedPosition is logged as the tile position, while the section context receives
     * NO_POSITION.
     */
    public static void performInteraction(@NonNull SectionsHelper.SectionContext sectionContext, @NonNull DLRAction action, @NonNull Uri targetUri, @Nullable Map<String, Object> analyticsTags, @Nullable Map<String, String> refBundle, int containerPosition, int nestedPosition) {
        performInteraction(sectionContext, action, targetUri, analyticsTags, refBundle, containerPosition, nestedPosition, SectionsHelper.NO_POSITION, null, null, null);
    }
}
