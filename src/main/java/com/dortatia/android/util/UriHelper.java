package com.dortatia.android.util;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.dortatia.android.network.gson.GsonManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Single-instance enum. Every helper except onApplicationCreate is static, so most callers never
 * touch I.
 */
public enum UriHelper {
    I;

    public static final String INTERNAL_BUNDLE = "internal_bundle";
    public static final String INTERNAL_BUNDLE__REFERRER_ACTION = "bundle_referrer_action";
    public static final String INTERNAL_BUNDLE__REFERRER_URI = "bundle_referrer_uri";

    /**
     * Stays null until onApplicationCreate is called; nothing else in this class assigns it.
     */
    private Context context;

    /**
     * The context is kept for the life of the enum singleton, so it should be the application
     * context rather than an Activity.
     */
    public void onApplicationCreate(Context applicationContext) {
        context = applicationContext;
    }

    /**
     * Sets the analytics query param on the provided URI with the supplied value
     *
     * @param targetUri The URI to set the analytics param on
     * @param analytics Analytics tracking associated with the URI
     * @return New URI with analytics param set
     */
    public static Uri replaceAnalyticsUriParam(Uri targetUri, Uri analytics) {
        // analytics must be non-null, since its toString() is called first. Any existing
        // "analytics" param is dropped and the new one is appended last.
        return replaceQueryParam(targetUri, "analytics", analytics.toString());
    }

    /**
     * Removes analytics URI query parameters from a Uri.
     *
     * @param targetUri The targetUri to remove the params from.
     * @return The stripped Uri.
     */
    public static Uri stripUriAnalyticsParam(Uri targetUri) {
        // Removes navigation and tracking params. stripExtraUriAnalyticsParams covers a separate
        // set, so a caller that wants both removed must apply both.
        return stripUriParam(targetUri,
                "analytics",
                "actionPath",
                "parent_tag",
                "open_drawer",
                "target",
                "scroll_to_product"
        );
    }

    /**
     * Removes extra analytics URI query parameters from a Uri.
     *
     * @param targetUri The targetUri to remove the params from.
     * @return The stripped Uri.
     */
    public static Uri stripExtraUriAnalyticsParams(Uri targetUri) {
        return stripUriParam(targetUri,
                "actionObject",
                "action",
                "source",
                "origin",
                "targetUri",
                "pageName",
                "pos"
        );
    }

    /**
     * Returns the passed-in Uri with the query params of choice removed.
     *
     * @param targetUri   The {@link Uri} to extract paramaters from.
     * @param extractKeys The query params to exclude from the returned URI
     * @return The new URI without the extracted query params.
     */
    public static Uri stripUriParam(Uri targetUri, String... extractKeys) {
        // Rebuild the Uri in order to perform the strip operation.
        Uri.Builder builder = new Uri.Builder()
                .scheme(targetUri.getScheme())
                .encodedAuthority(targetUri.getAuthority())
                .path(targetUri.getPath());

        // Add all query params to rebuilt uri that are not extractable.
        for (String key : targetUri.getQueryParameterNames()) {

            // Keys are compared exactly and case-sensitively. A null entry in extractKeys throws
            // NullPointerException here. Passing no keys still rebuilds the Uri, with the same
            // collapsing and fragment loss.
            boolean extractKey = false;
            for (String extract : extractKeys) {
                if (extract.equals(key)) {
                    extractKey = true;
                    break;
                }
            }

            if (!extractKey) {
                // getQueryParameter returns only the first value for a name, and the name set
                // holds each name once in first-seen order. Repeated params therefore collapse:
                // "?a=1&a=2&b=3" stripped of "b" becomes "?a=1". The fragment is never copied.
                builder.appendQueryParameter(key, targetUri.getQueryParameter(key));
            }
        }

        // Return the Uri built.
        return builder.build();
    }

    /**
     * Append/replace {@link #INTERNAL_BUNDLE} query param to the uri.
     *
     * @param inputUri The uri.
     */
    public static Uri replaceInternalBundle(Uri inputUri, String val) {
        // Any existing internal bundle is replaced outright, not merged. appendDestinationInfo
        // does the merge before calling this.
        return replaceQueryParam(inputUri, INTERNAL_BUNDLE, val);
    }


    /**
     * This replaces an existing query param name with the value passed in.
     *
     * @param inputUri     The uri that is to have its query param updated.
     * @param queryParamId The query param id.
     * @param value        The value that will be encoded to the query param.
     * @return The re-built uri with updated query param.
     */
    public static Uri replaceQueryParam(Uri inputUri, String queryParamId, String value) {
        Uri.Builder replaceQueryBuilder = new Uri.Builder()
                .scheme(inputUri.getScheme())
                .authority(inputUri.getAuthority())
                .path(inputUri.getPath());

        // Every param except queryParamId is copied in first-seen order, so the replaced param
        // always ends up last: "?analytics=x&a=1" with analytics=y gives "?a=1&analytics=y".
        // Repeated names keep only their first value, and the fragment is dropped.
        for (String queryParam : inputUri.getQueryParameterNames()) {
            if (!queryParamId.equals(queryParam)) {
                replaceQueryBuilder.appendQueryParameter(queryParam, inputUri.getQueryParameter(queryParam));
            }
        }

        // Appended whether or not the param existed before, so this method both adds and replaces.
        replaceQueryBuilder.appendQueryParameter(queryParamId, value);

        return replaceQueryBuilder.build();
    }

    /**
     * Replace a Uri's scheme and authority with the passed in values.
     *
     * @param sourceUri The source {@link Uri} to build the new {@link Uri} from.
     * @param scheme    The new scheme to replace existing with.
     * @param authority The new authority to replace existing with.
     * @return A new {@link Uri} with the source path and parameters on the new scheme/authority.
     */
    public static Uri replaceSchemeAndAuthorityInUri(Uri sourceUri, String scheme, String authority) {
        // Unlike stripUriParam and replaceQueryParam, this keeps the fragment. Query params are
        // still rebuilt one by one, so repeated names collapse to their first value.
        Uri.Builder builder = (new Uri.Builder())
                .scheme(scheme)
                .authority(authority)
                .path(sourceUri.getPath())
                .fragment(sourceUri.getFragment());

        for (String queryParameterName : sourceUri.getQueryParameterNames()) {
            builder.appendQueryParameter(queryParameterName, sourceUri.getQueryParameter(queryParameterName));
        }

        return builder.build();
    }

    /**
     * Appends destination contextual data to the navigation Uri. The key/values are merged into the
     * JSON map held in the {@link #INTERNAL_BUNDLE} query param.
     *
     * @param navigationUri           The source Uri to append contextual data to.
     * @param internalBundleContextMap Contextual key/values to append to uri.
     * @return The Uri with the updated internal bundle.
     */
    public static Uri appendDestinationInfo(@NonNull Uri navigationUri, @NonNull Map<String, String> internalBundleContextMap) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        // With no internal bundle param the lookup yields null, and Gson returns null for null
        // input, hence the fallback below. A bundle that is not a JSON object of strings makes
        // Gson throw.
        Map<String, String> existingDestinations =
                GsonManager.getGson().fromJson(navigationUri.getQueryParameter(INTERNAL_BUNDLE), type);

        if (existingDestinations == null) {
            existingDestinations = new HashMap<>();
        }
        // Incoming keys win: a bundle {"a":"1"} merged with {"a":"2","b":"3"} becomes
        // {"a":"2","b":"3"}.
        existingDestinations.putAll(internalBundleContextMap);
        return replaceInternalBundle(navigationUri, GsonManager.getGson().toJson(existingDestinations));
    }

    /**
     * Builds a key from the path and the remaining query only. The scheme, the authority and the
     * params removed by stripUriAnalyticsParam are left out, so "/event/5?analytics=x&page=2"
     * appends "/event/5?page=2". It writes into the caller's builder and returns that same
     * builder.
     */
    public static StringBuilder appendCompactKeyFromNavigationUri(StringBuilder builder, Uri uri) {
        Uri compactNavigationUri = stripUriAnalyticsParam(uri);

        builder.append(compactNavigationUri.getPath());
        String query = compactNavigationUri.getQuery();
        // When every param was stripped, the rebuilt Uri has no query, so no bare "?" is added.
        if (query != null) {
            builder.append("?");
            builder.append(query);
        }

        return builder;
    }

    public static boolean isLikelyDuplicateWebViewNavigation(Uri webViewUri,@Nullable Uri lastActionUri, String... excludeQueryParamNames) {
        try {
            // 190 is the "web" action
            if (lastActionUri != null && Navigation.fragmentUriMatcher.match(lastActionUri) == 190) {
                // A missing url param makes Uri.parse throw, and the catch below turns that into
                // false.
                Uri lastWebUrl = Uri.parse(lastActionUri.getQueryParameter(Navigation.QUERY_PARAM_WEB_URL));
                // Normalize the uri's to remove any query parameters that might indicate non-action reasons for loading the page
                lastWebUrl = UriHelper.stripUriParam(lastWebUrl, excludeQueryParamNames);
                webViewUri = UriHelper.stripUriParam(webViewUri, excludeQueryParamNames);
                // Uri equality compares the full string form, so param order still matters:
                // "?a=1&b=2" and "?b=2&a=1" are not equal. stripUriParam dropped both fragments,
                // so pages that differ only by fragment compare equal.
                return lastWebUrl.equals(webViewUri);
            }
            return false;
        } catch (Exception ex) {
            // Any failure counts as "not a duplicate", so the caller goes ahead with the
            // navigation.
            return false;
        }
    }

    public static class Navigation {
        /** The scheme unique to this application. */
        public static final String SCHEME = "dortatia";

        /** The host address for all uri style navigational directive actions on this application. */
        public static final String AUTHORITY = "action.show";
        public static final String ALL_REFINEMENTS_SELECTED_QUERY_PARAM = "selected";

        /** The section path required to reach the search results page */
        public static final String SECTIONS_SEARCH_PATH = "view/search/results";

        /** The section category path include URI parameters*/
        public static final String SECTION_CATEGORY_PATH = "category/";

        /** The search term query param */
        public static final String SEARCH_RESULTS_QUERY_PARAM = "searchTerm";

        public static final String QUERY_PARAM_DIALOG_HEADER = "dialog_header";

        /** The page param */
        public static final String SELECTED_PAGE_PARAM = "page";

        /** Indicates that this action should not have its event tracked. */
        public static final String NO_TRACK = "NOTRACK";

        /**
         * "\\d*" also accepts an empty order id. Any string matching this ADD pattern also matches
         * PATH_ORDER_DETAILS_ADDRESS_REGEX, so a caller testing both has to test this one first.
         */
        public static final String PATH_ORDER_DETAILS_ADDRESS_ADD_REGEX = "dortatia://action.show/order/\\d*/address/add.*";

        public static final String PATH_ORDER_DETAILS_ADDRESS_REGEX = "dortatia://action.show/order/\\d*/address.*";

        /**
         * This overlaps PATH_ORDER_DETAILS_PAYMENT_REGEX in the same way, so test it before that
         * one.
         */
        public static final String PATH_ORDER_DETAILS_PAYMENT_ADD_REGEX = "dortatia://action.show/order/\\d*/payment/add.*";

        public static final String PATH_ORDER_DETAILS_PAYMENT_REGEX = "dortatia://action.show/order/\\d*/payment.*";

        public static final String PATH_EXIT_APP = "exit";

        public static final String QUERY_PARAM_FILTER_TOGGLE_NAME = "filterToggleName";

        public static final String QUERY_PARAM_FILTER_TOGGLE_VALUE = "filterToggleValue";

        public static final String QUERY_PARAM_FILTER_STATE_CHANGE = "filterStateChange";

        public static final String PATH_PRODUCT_REQUIREMENTS_DISMISSED = "productRequirementsDismissed";
        public static final String PATH_PRODUCT_CUSTOMIZE_REQUESTED = "customizeRequested";
        public static final String PATH_PRODUCT_REQUIREMENTS_COMPLETED = "productRequirementsCompleted";
        /**
         * This is a UriMatcher pattern, not a literal path: "#" stands for one numeric segment.
         */
        public static final String PATH_PRODUCT_VARIATION_SELECTED = "productVariationSelected/#";

        public static final String QUERY_PARAM_DISPLAY_MAIN_CONTENT = "display_main_content";

        public static final String QUERY_FROM_SEARCH = "fromSearch";

        public static final String QUERY_PARAM_ADD_PARENT_BACKSTACK = "addParents";
        public static final String QUERY_PARAM_NEW_TASK = "new_task";

        public static final String QUERY_PARAM_WEB_URL = "url";

        public static final String QUERY_PARAM_WEB_DIALOG = "dialog";
        public static final String QUERY_PARAM_WEB_BROWSER = "external";

        public static final String QUERY_PARAM_FILTER_TYPE = "filterType";

        public static final String QUERY_PARAM_FULLSCREEN_DIALOG = "fullscreen_dialog";
        public static final String QUERY_PARAM_CHROME_TAB = "navcontrols";

        public static final String ZUCARD_QUICK_APP = "view/zucard/quickapp";

        public static final String SELECTED_PAGE_URI_PARAM = "page_uri";

        /** Query param key for tracking product personalization image select positioning and selection step */
        public static final String PRODUCT_PERSONALIZATION_IMAGE_SELECT__IMAGE_POS = "imagePos";
        public static final String PRODUCT_PERSONALIZATION_IMAGE_SELECT__STEP = "step";

        public static final String REQUEST_AND_UPDATE__QUERY_CART_ID = "cart_id";

        public static final String REQUEST_AND_UPDATE__PATH = "path";

        public static final String REQUEST_AND_UPDATE__BODY = "body";

        public static final String REQUEST_AND_UPDATE__TARGET_URI = "targetUriWithAnalytics";

        public static final String REQUEST_AND_UPDATE__HTTP_METHOD = "method";

        public static final String PARAM_PLACEHOLDER_PATH = "path";

        public static final String PARAM_PLACEHOLDER_POSITION = "position";

        /**
         * Matching looks only at the authority and the path segments, so the scheme is ignored.
         * Unmatched paths return UriMatcher.NO_MATCH (-1). Several paths share a code (10, 50, 90,
         * 100), so a caller can't tell from the code alone which path matched.
         */
        public static final UriMatcher fragmentUriMatcher = new UriMatcher(
                UriMatcher.NO_MATCH);

        static {
            fragmentUriMatcher.addURI(AUTHORITY, "noact", 0);
            fragmentUriMatcher.addURI(AUTHORITY, "new_today", 10);
            fragmentUriMatcher.addURI(AUTHORITY, "best_sellers",
                    20);
            fragmentUriMatcher.addURI(AUTHORITY, "last_chance", 30);
            fragmentUriMatcher.addURI(AUTHORITY, "upcoming", 40);
            fragmentUriMatcher.addURI(AUTHORITY, "more_ways", 41);
            fragmentUriMatcher.addURI(AUTHORITY, "women", 210);
            fragmentUriMatcher.addURI(AUTHORITY, "men", 220);
            fragmentUriMatcher.addURI(AUTHORITY, "girls", 230);
            fragmentUriMatcher.addURI(AUTHORITY, "boys", 240);
            fragmentUriMatcher.addURI(AUTHORITY, "baby", 245);
            fragmentUriMatcher.addURI(AUTHORITY, "home", 250);
            fragmentUriMatcher.addURI(AUTHORITY, "toys", 270);
            fragmentUriMatcher.addURI(AUTHORITY, "ready_to_ship", 260);
            fragmentUriMatcher.addURI(AUTHORITY, "health", 271);
            fragmentUriMatcher.addURI(AUTHORITY, "shoes", 272);
            fragmentUriMatcher.addURI(AUTHORITY, "womens-plus-size",
                    273);
            fragmentUriMatcher.addURI(AUTHORITY, "holiday", 274);
            fragmentUriMatcher.addURI(AUTHORITY, "women_accessories",
            277);

            fragmentUriMatcher.addURI(AUTHORITY, "other", 275);
            fragmentUriMatcher.addURI(AUTHORITY, "browse", 276);

            // Open source licenses.
            fragmentUriMatcher.addURI(AUTHORITY, "oss-licenses", 960);

            // "*" matches exactly one segment, so each depth needs its own entry. A view path with
            // more than eight segments after "view" gets no match.
            fragmentUriMatcher.addURI(AUTHORITY, "view/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*/*/*/*", 50);

            fragmentUriMatcher.addURI(AUTHORITY, "notifydataremoved/*/*", 700);
            fragmentUriMatcher.addURI(AUTHORITY, "notifydataadded/*/*", 701);
            fragmentUriMatcher.addURI(AUTHORITY, "notifydatachanged/*/*", 702);

            fragmentUriMatcher.addURI(AUTHORITY, "pageSelected", 830);

            fragmentUriMatcher.addURI(AUTHORITY, "events/category",
                    310);
            fragmentUriMatcher.addURI(AUTHORITY, "event", 60);
            fragmentUriMatcher.addURI(AUTHORITY, "event/#",
                    300);
            fragmentUriMatcher.addURI(AUTHORITY, "product", 61);
            fragmentUriMatcher.addURI(AUTHORITY, "product/#",
                    70);
            fragmentUriMatcher.addURI(AUTHORITY, "cart", 79);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/payment",
                    84);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/payment/add",
                    80);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/address",
                    88);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/address/add",
                    83);
            fragmentUriMatcher.addURI(AUTHORITY, "account/signupLogin",
                    280);
            fragmentUriMatcher.addURI(AUTHORITY, "account/login",
                    282);
            fragmentUriMatcher.addURI(AUTHORITY, "account/create",
                    281);
            fragmentUriMatcher.addURI(AUTHORITY, "account/invite",
                    100);
            // addURI drops a leading slash, so this registers "invite" with the same code as
            // "account/invite".
            fragmentUriMatcher.addURI(AUTHORITY, "/invite",
                    100);
            fragmentUriMatcher.addURI(AUTHORITY, "favorite", 160);
            fragmentUriMatcher.addURI(AUTHORITY, "shipping",
                    10);
            fragmentUriMatcher.addURI(AUTHORITY, "add_bml", 290);
            fragmentUriMatcher.addURI(AUTHORITY, "web", 190);
            fragmentUriMatcher
                    .addURI(AUTHORITY, "alertDialog", 360);
            fragmentUriMatcher
                    .addURI(AUTHORITY, "storefront", 200);

            fragmentUriMatcher.addURI(AUTHORITY, "upgrade/nag",
                    330);
            fragmentUriMatcher.addURI(AUTHORITY, "upgrade/force",
                    340);
            fragmentUriMatcher.addURI(AUTHORITY, "search", 350);
            fragmentUriMatcher.addURI(AUTHORITY, "default", 10);
            fragmentUriMatcher.addURI(AUTHORITY, "today", 42);

            fragmentUriMatcher
                    .addURI(AUTHORITY, "continueShopping", 10);
            fragmentUriMatcher
                    .addURI(AUTHORITY, "navDrawer", 370);
            fragmentUriMatcher.addURI(AUTHORITY, "navDrawer/cart/lock",
                    371);
            fragmentUriMatcher.addURI(AUTHORITY, "navDrawer/cart/unlock",
                    372);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/orderConfirmation",
                    380);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/checkout",
                    85);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/checkout/paypal",
                    86);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/checkout/paypal/init",
                    82);
            fragmentUriMatcher.addURI(AUTHORITY, "product/#/option",
                    71);
            fragmentUriMatcher.addURI(AUTHORITY, "product/#/zoom",
                    72);
            fragmentUriMatcher.addURI(AUTHORITY, "product/feedback/#/#",
                    73);
            fragmentUriMatcher
                    .addURI(AUTHORITY, "navSidebar", 400);
            fragmentUriMatcher.addURI(AUTHORITY, "account/manage",
                    410);
            fragmentUriMatcher.addURI(AUTHORITY, "account/newsletter",
                    431);
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/address",
                    1200);
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/address/add",
                    1201);
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/payment",
                    1202);
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/payment/add",
                    1203);
            fragmentUriMatcher.addURI(AUTHORITY, "mapi-request/order_details_frame_v1",
                    1204);
            fragmentUriMatcher.addURI(AUTHORITY, "mapi-request/order_main_page_frame_v1",
                    1205);

            fragmentUriMatcher.addURI(AUTHORITY, "favorite/myFavorites",
                    432);
            fragmentUriMatcher.addURI(AUTHORITY, "account/myAccount/kids",
                    94);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/kidModeCheck",
                    95);

            //Adding return items uri matchers
            fragmentUriMatcher.addURI(AUTHORITY, "return/eligibleItems", 440);
            fragmentUriMatcher.addURI(AUTHORITY, "return/eligibleItems/validationError", 450);
            fragmentUriMatcher.addURI(AUTHORITY, "return/shippingOptions", 460);
            fragmentUriMatcher.addURI(AUTHORITY, "return/status", 470);
            fragmentUriMatcher.addURI(AUTHORITY, "return/contactUs", 480);

            fragmentUriMatcher.addURI(AUTHORITY, "admin",
                    490);

            fragmentUriMatcher.addURI(AUTHORITY, "favorite/intent", 518);

            fragmentUriMatcher.addURI(AUTHORITY, "share/intent",
                    519);
            fragmentUriMatcher.addURI(AUTHORITY, "share/product/#",
                    520);
            fragmentUriMatcher.addURI(AUTHORITY, "share/event/#",
                    530);
            // "#" is registered before "*" under share/orderConfirm, so numeric ids give 540 and
            // any other text gives 570.
            fragmentUriMatcher.addURI(AUTHORITY, "share/orderConfirm/#",
                    540);
            fragmentUriMatcher.addURI(AUTHORITY, "share/product/#/*",
                    550);
            fragmentUriMatcher.addURI(AUTHORITY, "share/event/#/*",
                    560);
            fragmentUriMatcher.addURI(AUTHORITY, "share/orderConfirm/*",
                    570);

            fragmentUriMatcher.addURI(AUTHORITY, "cart/payment/ez_pay/#",
                    590);

            fragmentUriMatcher.addURI(AUTHORITY, "sampleText",
                    600);
            fragmentUriMatcher.addURI(AUTHORITY, "sampleIcons",
                    601);

            fragmentUriMatcher.addURI(AUTHORITY, "product/customize/step/#",
                    800);
            fragmentUriMatcher.addURI(AUTHORITY, "product/customize/editText/click",
                    801);
            fragmentUriMatcher.addURI(AUTHORITY, "product/#/customize/select/image",
                    802);
            fragmentUriMatcher.addURI(AUTHORITY, "product/customize/editText/submit",
                    803);
            fragmentUriMatcher.addURI(AUTHORITY, "product/customize/editText/change",
                    804);
            fragmentUriMatcher.addURI(AUTHORITY, "product/customize/dropdown/change",
                    806);
            fragmentUriMatcher.addURI(AUTHORITY, "product/customize/basket/add",
                    805);

            // Search filters
            fragmentUriMatcher.addURI(AUTHORITY, "filter", 610);
            fragmentUriMatcher.addURI(AUTHORITY, "filterInvoke", 611);
            fragmentUriMatcher.addURI(AUTHORITY, "filter/selection/onchange", 619);
            fragmentUriMatcher.addURI(AUTHORITY, "filter/selection/onExpandCollapse",
                    650);
            fragmentUriMatcher.addURI(AUTHORITY, "filter/toggle", 618);
            fragmentUriMatcher.addURI(AUTHORITY, "filterType/#", 612);
            fragmentUriMatcher.addURI(AUTHORITY, "modal/allRefinements/sort/*/*", 617);
            fragmentUriMatcher.addURI(AUTHORITY, "modal/allRefinements/switch/*", 616);
            fragmentUriMatcher.addURI(AUTHORITY, "modal/allRefinements/*/*", 615);
            fragmentUriMatcher.addURI(AUTHORITY, "filterSelectionDone", 613);
            fragmentUriMatcher.addURI(AUTHORITY, "sort/*", 614);

            // Product Detail Page / Cart Events
            fragmentUriMatcher.addURI(AUTHORITY, "cart/add", 622);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/add/#", 623);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/remove/#", 90);
            fragmentUriMatcher.addURI(AUTHORITY, "checkout/remove/#", 90);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/wishlist/add/#", 96);
            fragmentUriMatcher.addURI(AUTHORITY, "checkout/wishlist/add/#", 97);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/close", 640);

            fragmentUriMatcher.addURI(AUTHORITY, "checkout/payment-profiles/#", 1500);

            fragmentUriMatcher.addURI(AUTHORITY, "customizeRequested", 624);
            fragmentUriMatcher.addURI(AUTHORITY, PATH_PRODUCT_VARIATION_SELECTED, 620);
            fragmentUriMatcher.addURI(AUTHORITY, PATH_PRODUCT_REQUIREMENTS_DISMISSED,
                    628);
            fragmentUriMatcher.addURI(AUTHORITY, PATH_PRODUCT_REQUIREMENTS_COMPLETED,
                    621);
            fragmentUriMatcher.addURI(AUTHORITY, "product/notifyMe", 625);
            fragmentUriMatcher.addURI(AUTHORITY, "product/addToBasket", 626);
            fragmentUriMatcher.addURI(AUTHORITY, "product/#/notifyMe", 627);

            /* A messenger contract for sending the customization 'DonePressed' call */
            fragmentUriMatcher.addURI(AUTHORITY, "product/customizeDonePressed", 629);

            // Gift Card Options
            fragmentUriMatcher.addURI(AUTHORITY, "giftCardOtherAmountEntered", 630);
            fragmentUriMatcher.addURI(AUTHORITY, "giftCardDeliveryDateSet", 631);

            // Place Holder
            fragmentUriMatcher.addURI(AUTHORITY, "placeholder", 710);

            // Geotarget submission
            fragmentUriMatcher.addURI(AUTHORITY, "geotarget/submit", 810);

            // Open up the Bug Submission module
            fragmentUriMatcher.addURI(AUTHORITY, "bugSubmit", 820);
            fragmentUriMatcher.addURI(AUTHORITY, "bugSubmitImageZoom", 821);

            fragmentUriMatcher.addURI(AUTHORITY, "back", 1000);

            fragmentUriMatcher.addURI(AUTHORITY, "internal/requestAndUpdate", 1100);

            fragmentUriMatcher.addURI(AUTHORITY, "cart/saved", 1110);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/basket", 1111);

            fragmentUriMatcher.addURI(AUTHORITY, "view/account/country", 50);

            // view image
            fragmentUriMatcher.addURI(AUTHORITY, "modal/image-gallery", 1300);

            fragmentUriMatcher.addURI(AUTHORITY, "cart/checkout/submit", 1400);
        }

    }

    /**
     * A static class that holds the section object cache uri matcher.
     */
    public static class SectionObjectCache {
        /**
         * Same authority and matching rules as Navigation.fragmentUriMatcher, but a separate
         * table. Codes repeat within it: 351 covers five paths and 50 covers several.
         */
        public static final UriMatcher sectionObjectCacheUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        static {
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/event/*", 53);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/event/*/*", 53);

            // Order here doesn't change results, because each path ends on its own child under the
            // product id: "view/product/9" gives 54, "view/product/9/customize" gives 74, and
            // "view/product/9/reviews" gives 50.
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/product/*/customize", 74);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/product/*/reviews",
                    50);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/browse", 276);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/lastChance", 30);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/newToday", 10);

            // "*" is one segment, so category paths with more than four segments after "category"
            // go unmatched.
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/category/*",
                    50);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/category/*/*",
                    50);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/category/*/*/*",
                    50);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/category/*/*/*/*",
                    50);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/orders",
                    50);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/product/*",
                    54);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/account/giftCard", 55);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/brand/*",
                    50);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/shopByBrand", 278);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/search", 351);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/checkout/addresses/create", 352);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/checkout", 353);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/search/tabbed", 351);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/search/results", 351);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "search/filter", 351);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "search/products/more", 351);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, Navigation.ZUCARD_QUICK_APP, 950);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/account/country", 50);


        }
    }
}
