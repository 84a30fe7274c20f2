/*
 * Builds, rewrites and classifies the app's internal action URIs and the analytics URIs derived
 * from them. Navigation holds the builders for screens, modals and UI events, plus
 * fragmentUriMatcher, which turns a URI's authority and path into an int code from MatcherCodes;
 * SectionObjectCache and AnalyticsNew each hold another matcher that reuses the same numbers.
 * AnalyticsNew maps a navigation URI to an analytics target through its code, then appends shared
 * query keys (targetUri, action, actionObject, eventId, productId, pos), copying some of them from
 * the nested analytics parameter. The top-level helpers rebuild a URI key by key to strip or
 * replace query parameters, and Finder reads MainActivity's back stacks to find the top fragment's
 * URI. Two pieces of state must be set before use: onApplicationCreate stores the Context read by
 * buildAccountEmailUri, and Finder.onActivityCreated stores the activity that every no-argument
 * Finder method reads.
 */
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

import android.text.TextUtils;
import android.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.HomepageFragment;
import com.dortatia.android.fragment.SectionsFragment;
import com.dortatia.android.network.dto.PaymentResponse;
import com.dortatia.android.network.dto.Share;
import com.dortatia.android.sections.view.ExpandableFilterBottomSheetView;
import com.dortatia.android.util.AnalyticsHelper.ActionObject;
import com.dortatia.android.util.AnalyticsHelper.ActionZip;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for creating application internal URIs that can be used for routing and analytics.
 *
 * Single-instance enum. Every helper except onApplicationCreate is static, so most callers never
 * touch I.
 * The enum has a single constant, so exactly one instance holds the Context that builders such as
 * buildAccountEmailUri read.
 */
public enum UriHelper {
    I;

    /**
     * Query key whose value is a JSON object of string pairs. appendDestinationInfo merges new
     * pairs into it, while replaceInternalBundle overwrites it whole. getPathWithEncodedQuery
     * strips this key, so two URIs that differ only in their bundle give the same path-and-query
     * string.
     */
    public static final String INTERNAL_BUNDLE = "internal_bundle";
    public static final String INTERNAL_BUNDLE__REFERRER_ACTION = "bundle_referrer_action";
    public static final String INTERNAL_BUNDLE__REFERRER_URI = "bundle_referrer_uri";

    /**
     * Null until onApplicationCreate runs. Navigation.buildAccountEmailUri dereferences it without
     * a null check, so that builder throws NullPointerException if it is called before the
     * application has registered its context.
     */
    private Context context;

    /**
     * Call once, before any builder that needs string resources. The enum constant is static and
     * never released, so the stored context stays reachable for the life of the process; passing
     * the application context rather than an activity keeps no screen alive through it.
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
        // Delegates to replaceQueryParam, so every existing analytics value is removed and the new
        // one is appended as the last key, and any fragment on targetUri is lost in the rebuild.
        // analytics must be non-null because toString is called on it. Contrast
        // Navigation.appendAnalyticsUri, which appends a second value instead of replacing the
        // first.
        return replaceQueryParam(targetUri, "analytics", analytics.toString());
    }

    /**
     * Removes analytics URI query parameters from a Uri.
     *
     * @param targetUri The targetUri to remove the params from.
     * @return The stripped Uri.
     */
    public static Uri stripUriAnalyticsParam(Uri targetUri) {
        // Removes the nested analytics URI together with keys that only steer presentation: drawer
        // state, target tab, scroll position, parent tag and the action path.
        // appendCompactKeyFromNavigationUri relies on this list, so two navigation URIs that
        // differ only in these keys produce the same compact key; adding a key here widens what
        // counts as the same screen.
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
        // Covers the targetUri, action, actionObject and pos keys that
        // AnalyticsNew.appendBaseParams and appendPositionParam write, plus a few related keys.
        // The nested analytics parameter itself is not in this list and survives.
        // AnalyticsNew.buildAnalyticsViewUri(Uri, String) strips these before appending fresh
        // values so that the result carries a single set of them.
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

            // The rebuild copies only scheme, authority and path, so any fragment is dropped, and
            // the surviving keys keep their original order. getQueryParameterNames yields each
            // name once and getQueryParameter returns the first value, so a repeated key such as
            // a=1&a=2 comes back as a=1 even when nothing is extracted. With no extractKeys the
            // result is still a rebuilt copy, not the same instance. An opaque URI makes
            // getQueryParameterNames throw UnsupportedOperationException, which this method does
            // not catch.
            boolean extractKey = false;
            // Linear scan of extractKeys for each query name. Matching uses String.equals, so it
            // is exact and case-sensitive: Analytics and analytics are different keys, and a null
            // entry in extractKeys would throw NullPointerException on the first comparison.
            for (String extract : extractKeys) {
                if (extract.equals(key)) {
                    extractKey = true;
                    break;
                }
            }

            if (!extractKey) {
                // The decoded value is encoded again by appendQueryParameter, so the rebuilt query
                // is in Uri.encode form and its spelling may differ from the original query text
                // even when the decoded values are the same.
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
        // The JSON text is percent-encoded into the query by the builder. Any previous bundle is
        // discarded rather than merged; appendDestinationInfo is the merging path. The key ends up
        // last in the query because replaceQueryParam appends it after the other keys.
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
        // Uses authority() with the decoded authority, whereas stripUriParam passes the same
        // decoded text to encodedAuthority(); for plain host names both produce the same output.
        // As in stripUriParam, the fragment is not copied, so it is lost here.
        Uri.Builder replaceQueryBuilder = new Uri.Builder()
                .scheme(inputUri.getScheme())
                .authority(inputUri.getAuthority())
                .path(inputUri.getPath());

        // Every occurrence of queryParamId is skipped and the new value is appended afterwards, so
        // the key moves to the end. Example: a=1&page=2&b=3 with page set to 5 becomes
        // a=1&b=3&page=5. Other repeated keys collapse to their first value, as in stripUriParam.
        for (String queryParam : inputUri.getQueryParameterNames()) {
            if (!queryParamId.equals(queryParam)) {
                replaceQueryBuilder.appendQueryParameter(queryParam, inputUri.getQueryParameter(queryParam));
            }
        }

        // Runs whether or not the key existed before, so this method both adds a missing key and
        // replaces a present one; there is no separate add path.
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
        // Unlike stripUriParam and replaceQueryParam this copies the fragment, so only scheme and
        // authority change. Repeated query keys still collapse to their first value through
        // getQueryParameter. Example: a URI with path /p, query q=1 and fragment top, given
        // Navigation.SCHEME and AUTHORITY, keeps /p?q=1#top under the new scheme and host.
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
        // The anonymous TypeToken subclass captures Map<String, String> at runtime, so Gson builds
        // a string-to-string map instead of a raw map of objects.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        // When the bundle key is absent, getQueryParameter returns null and Gson returns null for
        // a null JSON string; that case is handled just below. A bundle that is not valid JSON
        // makes fromJson throw, and nothing in this method catches it, so the exception reaches
        // the caller.
        Map<String, String> existingDestinations =
                GsonManager.getGson().fromJson(navigationUri.getQueryParameter(INTERNAL_BUNDLE), type);

        if (existingDestinations == null) {
            existingDestinations = new HashMap<>();
        }
        // putAll lets the new entries override existing ones. Example: a bundle holding origin
        // OTHER merged with origin CART and email_init x gives origin CART and email_init x. Keys
        // present only in the old bundle are kept.
        existingDestinations.putAll(internalBundleContextMap);
        // Written back through replaceInternalBundle and replaceQueryParam, so the bundle moves to
        // the end of the query, repeated keys collapse and any fragment on navigationUri is
        // dropped.
        return replaceInternalBundle(navigationUri, GsonManager.getGson().toJson(existingDestinations));
    }

    /**
     * Writes the path, then '?' and the decoded query, leaving scheme and authority out, so the
     * same screen reached under different schemes gives one key. Example: path /view/cart with
     * query target=basket&x=1&analytics=... appends /view/cart?x=1, because target and analytics
     * are both stripped. When every key is stripped the rebuilt URI has no query, getQuery returns
     * null and no '?' is written. The same builder is returned for chaining.
     */
    public static StringBuilder appendCompactKeyFromNavigationUri(StringBuilder builder, Uri uri) {
        Uri compactNavigationUri = stripUriAnalyticsParam(uri);

        builder.append(compactNavigationUri.getPath());
        // getQuery is the decoded form, unlike Navigation.getPathWithEncodedQuery, which appends
        // the encoded query and strips a different set of keys; the two strings cannot be used
        // interchangeably as keys.
        String query = compactNavigationUri.getQuery();
        if (query != null) {
            builder.append("?");
            builder.append(query);
        }

        return builder;
    }

    /**
     * True only when lastActionUri is a web action (fragment code CODE_WEB, path web under
     * action.show) whose url parameter, after both sides lose excludeQueryParamNames, equals
     * webViewUri. Uri.equals compares string forms, so parameter order and encoding must match
     * too. Both sides pass through stripUriParam, which drops fragments, so pages that differ only
     * by fragment count as duplicates. Any exception, such as a missing url value reaching
     * Uri.parse, ends in false.
     */
    public static boolean isLikelyDuplicateWebViewNavigation(Uri webViewUri,@Nullable Uri lastActionUri, String... excludeQueryParamNames) {
        try {
            if (lastActionUri != null && Navigation.fragmentUriMatcher.match(lastActionUri) == MatcherCodes.CODE_WEB) {
                Uri lastWebUrl = Uri.parse(lastActionUri.getQueryParameter(Navigation.QUERY_PARAM_WEB_URL));
                // Normalize the uri's to remove any query parameters that might indicate non-action reasons for loading the page
                lastWebUrl = UriHelper.stripUriParam(lastWebUrl, excludeQueryParamNames);
                webViewUri = UriHelper.stripUriParam(webViewUri, excludeQueryParamNames);
                return lastWebUrl.equals(webViewUri);
            }
            // A null previous action or one that is not a web action is never treated as a
            // duplicate.
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    // Builds the dortatia action URIs used for navigation, modals, filters, sharing and checkout.
    /**
     * Static builders for action.show URIs. Some set the "dortatia" scheme and others leave it out.
     */
    public static class Navigation {
        /** The scheme unique to this application. */
        public static final String SCHEME = "dortatia";

        /** The host address for all uri style navigational directive actions on this application. */
        public static final String AUTHORITY = "action.show";
        /**
         * Query key for the 0/1 selection flag on all-refinements modal URIs. The
         * buildAllRefinements… builders below write the same literal text directly, so changing
         * this constant alone does not change what they emit.
         */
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
         * Whole-string patterns for String.matches against toString(). \d* accepts an empty order
         * id, and because the plain address pattern ends in .*, it also matches every address/add
         * string; a caller that must tell the two apart has to test the ADD pattern first. The dot
         * in action.show is a regex wildcard. The payment pair below has the same shape.
         */
        public static final String PATH_ORDER_DETAILS_ADDRESS_ADD_REGEX = "dortatia://action.show/order/\\d*/address/add.*";

        public static final String PATH_ORDER_DETAILS_ADDRESS_REGEX = "dortatia://action.show/order/\\d*/address.*";

        /**
         * Same layout as the address pair: the plain payment pattern also accepts every
         * payment/add string, so only the ADD pattern separates the two cases.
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
         * Used both as a UriMatcher pattern, where # is one all-digit segment, and as a template:
         * buildProductVariationSelectedUri replaces # with the variation type, so 3 gives
         * productVariationSelected/3, which the matcher maps to code 620.
         */
        public static final String PATH_PRODUCT_VARIATION_SELECTED = "productVariationSelected/#";

        public static final String QUERY_PARAM_DISPLAY_MAIN_CONTENT = "display_main_content";

        public static final String QUERY_FROM_SEARCH = "fromSearch";

        public static final String QUERY_PARAM_ADD_PARENT_BACKSTACK = "addParents";
        public static final String QUERY_PARAM_NEW_TASK = "new_task";

        /**
         * Key for the wrapped page address in web action URIs. buildWebUriBuilder writes the same
         * literal, and isLikelyDuplicateWebViewNavigation reads it back through this constant, so
         * the literal and the constant must stay equal.
         */
        public static final String QUERY_PARAM_WEB_URL = "url";

        public static final String QUERY_PARAM_WEB_DIALOG = "dialog";
        public static final String QUERY_PARAM_WEB_BROWSER = "external";

        public static final String QUERY_PARAM_FILTER_TYPE = "filterType";

        public static final String QUERY_PARAM_FULLSCREEN_DIALOG = "fullscreen_dialog";
        public static final String QUERY_PARAM_CHROME_TAB = "navcontrols";

        public static final String ZUCARD_QUICK_APP = "view/zucard/quickapp";

        /**
         * Key under which buildPageSelectedUri stores the whole page URI string; that builder also
         * writes the page position under the page key, using literals equal to these constants.
         */
        public static final String SELECTED_PAGE_URI_PARAM = "page_uri";

        /** Query param key for tracking product personalization image select positioning and selection step */
        public static final String PRODUCT_PERSONALIZATION_IMAGE_SELECT__IMAGE_POS = "imagePos";
        /**
         * buildProductPersonalizationImageSelectUri writes its agePos argument under this step key
         * and imagePos under the key declared just above, so readers must use these names to get
         * the two positions back.
         */
        public static final String PRODUCT_PERSONALIZATION_IMAGE_SELECT__STEP = "step";

        /**
         * Keys of the internal/requestAndUpdate action built by buildRequestAndUpdate: path holds
         * the request URL, method the HttpMethod name, body the optional payload,
         * targetUriWithAnalytics an optional follow-up URI and cart_id an optional cart. Optional
         * keys are absent, not empty, when their argument is null.
         */
        public static final String REQUEST_AND_UPDATE__QUERY_CART_ID = "cart_id";

        public static final String REQUEST_AND_UPDATE__PATH = "path";

        public static final String REQUEST_AND_UPDATE__BODY = "body";

        public static final String REQUEST_AND_UPDATE__TARGET_URI = "targetUriWithAnalytics";

        public static final String REQUEST_AND_UPDATE__HTTP_METHOD = "method";

        /**
         * Has the same text, path, as REQUEST_AND_UPDATE__PATH. The two belong to different
         * actions (placeholder and requestAndUpdate), so a reader must know which route it has
         * before interpreting the value.
         */
        public static final String PARAM_PLACEHOLDER_PATH = "path";

        public static final String PARAM_PLACEHOLDER_POSITION = "position";

        /**
         * Matches a {@link Uri} to the code of the Fragment it represents.
         * Matching looks only at the authority and the path segments, so the scheme is ignored.
         * Unmatched paths return UriMatcher.NO_MATCH (-1). Several paths share a code (10, 50, 90,
         * 100), so a caller can't tell from the code alone which path matched.
         */
        public static final UriMatcher fragmentUriMatcher = new UriMatcher(
                UriMatcher.NO_MATCH);

        static {
            // Patterns are relative to AUTHORITY and carry no leading slash; # matches one segment
            // made only of digits and * matches one segment of any text. Because matching uses
            // authority and path only, a URI under any scheme with the action.show authority is
            // classified here. Several paths share a code, so where the distinction matters
            // callers must also look at the path.
            fragmentUriMatcher.addURI(AUTHORITY, "noact", 0);
            // new_today shares code 10 with shipping, default and continueShopping below;
            // MatcherCodes gives this number three names (CODE_DEFAULT, CODE_NEW_TODAY,
            // CODE_SHIPPING), and AnalyticsNew.findAnalyticsTargetUri reports all four routes as
            // the default target.
            fragmentUriMatcher.addURI(AUTHORITY, "new_today", 10);
            // Legacy route (CODE_BEST_SELLERS__LEGACY); convertLegacyUri rewrites a URI matching
            // it to path view/bestSellers, keeping its query.
            fragmentUriMatcher.addURI(AUTHORITY, "best_sellers",
                    20);
            fragmentUriMatcher.addURI(AUTHORITY, "last_chance", 30);
            fragmentUriMatcher.addURI(AUTHORITY, "upcoming", 40);
            fragmentUriMatcher.addURI(AUTHORITY, "more_ways", 41);
            // Category routes from the old home screen. convertLegacyUri has no case for these
            // codes, so such URIs pass through it unchanged, and findAnalyticsTargetUri has no
            // case for them either, so they map to no analytics target.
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

            // Any view path with one to eight segments after view gives CODE_VIEW; a ninth segment
            // matches nothing. Because view/product/123 and view/event/45 both read as 50 here,
            // AnalyticsNew.getEventId and getProductId inspect the path text to tell them apart,
            // and SectionObjectCache classifies the same paths with distinct codes.
            fragmentUriMatcher.addURI(AUTHORITY, "view/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*/*/*", 50);
            fragmentUriMatcher.addURI(AUTHORITY, "view/*/*/*/*/*/*/*/*", 50);

            // The adapter id and start position travel as the two * segments, written by the
            // buildNotifyDataSet…Uri builders; any text fits, so the matcher itself does not check
            // that they are numbers.
            fragmentUriMatcher.addURI(AUTHORITY, "notifydataremoved/*/*", 700);
            fragmentUriMatcher.addURI(AUTHORITY, "notifydataadded/*/*", 701);
            fragmentUriMatcher.addURI(AUTHORITY, "notifydatachanged/*/*", 702);

            // Target of buildPageSelectedUri; the page URI and position come from its query
            // values, not from the path.
            fragmentUriMatcher.addURI(AUTHORITY, "pageSelected", 830);

            // Legacy route; convertLegacyUri maps it to a category or view path chosen by the name
            // query value.
            fragmentUriMatcher.addURI(AUTHORITY, "events/category",
                    310);
            // event and product without an id are the legacy forms (60 and 61), whose ids arrive
            // as eventId and productId query values; event/# and product/# carry the id as a
            // numeric segment, which is what findAnalyticsTargetUri parses.
            fragmentUriMatcher.addURI(AUTHORITY, "event", 60);
            fragmentUriMatcher.addURI(AUTHORITY, "event/#",
                    300);
            fragmentUriMatcher.addURI(AUTHORITY, "product", 61);
            fragmentUriMatcher.addURI(AUTHORITY, "product/#",
                    70);
            // Legacy cart route (79); convertLegacyUri replaces the whole URI, query included,
            // with a fresh buildCartUri result.
            fragmentUriMatcher.addURI(AUTHORITY, "cart", 79);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/payment",
                    84);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/payment/add",
                    80);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/address",
                    88);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/address/add",
                    83);
            // Legacy sign-in/up route (280); convertLegacyUri keeps the query and only swaps the
            // path to account/login.
            fragmentUriMatcher.addURI(AUTHORITY, "account/signupLogin",
                    280);
            fragmentUriMatcher.addURI(AUTHORITY, "account/login",
                    282);
            fragmentUriMatcher.addURI(AUTHORITY, "account/create",
                    281);
            // Both the account/invite form and the leading-slash /invite form are registered under
            // CODE_INVITE (100), so either path maps to the same invite analytics target.
            fragmentUriMatcher.addURI(AUTHORITY, "account/invite",
                    100);
            fragmentUriMatcher.addURI(AUTHORITY, "/invite",
                    100);
            fragmentUriMatcher.addURI(AUTHORITY, "favorite", 160);
            // Shares code 10 with new_today, default and continueShopping.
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
            // Legacy search route (350); convertLegacyUri turns its term value into a
            // view/search/results URI with searchTerm.
            fragmentUriMatcher.addURI(AUTHORITY, "search", 350);
            // default also returns 10, while today (42) is CODE_DEFAULT__LEGACY, which
            // convertLegacyUri replaces with buildDefaultUri.
            fragmentUriMatcher.addURI(AUTHORITY, "default", 10);
            fragmentUriMatcher.addURI(AUTHORITY, "today", 42);

            // continueShopping reads as code 10, so buildContinueShoppingUri output is treated as
            // the default screen by analytics.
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
            // # must be all digits, so the order builders produce a matching URI only when the
            // order id they are given is numeric; a non-numeric id gives NO_MATCH here even though
            // the order regexes accept it only when empty or numeric too.
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/address",
                    1200);
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/address/add",
                    1201);
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/payment",
                    1202);
            fragmentUriMatcher.addURI(AUTHORITY, "order/#/payment/add",
                    1203);
            // Literal request-frame paths; unlike the order routes above they carry no id segment.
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
            // Removals from cart and from checkout share CODE_CART_REMOVE (90), so the code alone
            // does not say which screen the removal came from; the wishlist adds, by contrast,
            // have separate codes 96 and 97.
            fragmentUriMatcher.addURI(AUTHORITY, "cart/remove/#", 90);
            fragmentUriMatcher.addURI(AUTHORITY, "checkout/remove/#", 90);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/wishlist/add/#", 96);
            fragmentUriMatcher.addURI(AUTHORITY, "checkout/wishlist/add/#", 97);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/close", 640);

            fragmentUriMatcher.addURI(AUTHORITY, "checkout/payment-profiles/#", 1500);

            fragmentUriMatcher.addURI(AUTHORITY, "customizeRequested", 624);
            // These PATH constants double as patterns, so editing one changes both what the
            // builder emits and what the matcher accepts.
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

            // Route of buildRequestAndUpdate; the request details are all query values.
            fragmentUriMatcher.addURI(AUTHORITY, "internal/requestAndUpdate", 1100);

            fragmentUriMatcher.addURI(AUTHORITY, "cart/saved", 1110);
            fragmentUriMatcher.addURI(AUTHORITY, "cart/basket", 1111);

            fragmentUriMatcher.addURI(AUTHORITY, "view/account/country", 50);

            // view image
            fragmentUriMatcher.addURI(AUTHORITY, "modal/image-gallery", 1300);

            fragmentUriMatcher.addURI(AUTHORITY, "cart/checkout/submit", 1400);
        }


        /**
         * Adds keep_right_drawer_open with an empty value only when conversion produced a URI; a
         * null result stays null and is returned as is.
         */
        public static Uri convertLegacyUri(String uriString, boolean isLegacyUriInRightNav) {
            Uri uri = convertLegacyUri(uriString);
            if (uri != null && isLegacyUriInRightNav) {
                uri = uri.buildUpon().appendQueryParameter("keep_right_drawer_open", "").build();
            }
            return uri;
        }

        /**
         * A null string leaves a Crashlytics key instead of throwing. Uri.parse accepts any
         * non-null text, so even malformed input is handed on to the Uri overload.
         */
        public static Uri convertLegacyUri (String uriString) {
            if (uriString == null) {
                Crashlytics.setString("UriHelper#getTopFragment(String)", "Called with null uri");
                return null;
            } else {
                return convertLegacyUri(Uri.parse(uriString));
            }
        }

        /**
         * Steps: null and scheme-less URIs return early, http and https are wrapped into a web
         * action URI, then fragmentUriMatcher picks which legacy form to rewrite. Rewrites keep
         * scheme, authority and the other query keys and swap in a new path; where a query value
         * moves into the path it is stripped, and that strip also drops any fragment. Codes
         * without a case return the URI unchanged.
         */
        public static Uri convertLegacyUri (Uri uri) {
            if (uri == null) {
                Crashlytics.setString("UriHelper#getTopFragment(Uri)", "Called with null uri");
                return null;
            }

            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                // Uris without a scheme are returned unchanged.
                return uri;
            }

            // Case-sensitive comparison: an upper-case HTTP scheme skips this branch, unlike
            // AnalyticsNew.isHttpUri, which ignores case.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                try {
                    // buildWebUri moves an analytics value from the page URI onto the wrapper;
                    // appendAnalyticsQueryParam then passes the same value to
                    // MainActivity.appendAnalyticsUriParam. The wrapper's path is web, code 190,
                    // which has no case in the switch below, so it is returned from there
                    // unchanged.
                    uri = appendAnalyticsQueryParam(uri, buildWebUri(uri));
                } catch (MalformedURLException e) {
                    // java.net.URL rejected the address: the exception is logged and null
                    // returned, so callers of every overload must handle a null result.
                    ErrorHelper.log(e);
                    return null;
                }
            }

            switch (fragmentUriMatcher.match(uri)) {
                case MatcherCodes.CODE_BEST_SELLERS__LEGACY:
                    // Example: an action.show URI with path best_sellers and query x=1 becomes
                    // path view/bestSellers with x=1 kept.
                    return uri.buildUpon().path("view/bestSellers").build();
                case MatcherCodes.CODE_DEFAULT__LEGACY:
                    // Legacy today: replaced by the default URI, and only the analytics value is
                    // carried over, so any other query keys on the legacy URI are dropped.
                    return appendAnalyticsQueryParam(uri, buildDefaultUri());
                case MatcherCodes.CODE_VIEW:
                    // Catch-all for view/… paths: only the casing fix in getCodeViewUri is
                    // applied; everything else, query included, is kept.
                    return getCodeViewUri(uri);
                case MatcherCodes.CODE_EVENT__LEGACY:
                    String eventId = uri.getQueryParameter("eventId");
                    if (StringUtils.isNotBlank(eventId)) {
                        // Example: event?eventId=12&a=b becomes view/event/12?a=b, the id moving
                        // from the query into the path.
                        return UriHelper.stripUriParam(uri.buildUpon().path("view/event/" + eventId).build(), "eventId");
                    } else {
                        // A blank id is logged and the URI returned unconverted, so it still
                        // matches the legacy code afterwards; the product case below does the
                        // same.
                        ErrorHelper.log(ErrorHelper.makeReport("Legacy event URI (" + uri.toString() + ") doesn't contain event ID.").fillInStackTrace());
                        return uri;
                    }
                case MatcherCodes.CODE_PRODUCT__LEGACY:
                    String productId = uri.getQueryParameter("productId");
                    if (StringUtils.isNotBlank(productId)) {
                        // Example: product?productId=7&x=1 becomes view/product/7?x=1.
                        return UriHelper.stripUriParam(uri.buildUpon().path("view/product/" + productId).build(), "productId");
                    } else {
                        ErrorHelper.log(ErrorHelper.makeReport("Legacy product URI (" + uri.toString() + ") doesn't contain product ID.").fillInStackTrace());
                        return uri;
                    }
                case MatcherCodes.CODE_CART__LEGACY:
                    // The incoming URI, analytics included, is replaced by a fresh cart URI with
                    // origin OTHER, drawer open and the default launch analytics that buildCartUri
                    // fills in.
                    return buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, true);
                case MatcherCodes.CODE_SIGN_IN_UP__LEGACY:
                    // Only the path changes; scheme, authority and query all stay.
                    return uri.buildUpon().path("account/login").build();
                case MatcherCodes.CODE_EVENT_CATEGORY__LEGACY:
                    String categoryName = uri.getQueryParameter("name");
                    if (StringUtils.isNotBlank(categoryName)) {
                        // Example: events/category?name=rts&x=1 becomes category/readyToShip?x=1.
                        // Both toys and toys-playtime map to category/toys. Some names lead to
                        // category/… paths and others to view/… paths, exactly as listed; names
                        // are compared case-sensitively.
                        switch (categoryName) {
                            case "rts":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/readyToShip").build(), "name");
                            case "new_today":
                                return UriHelper.stripUriParam(uri.buildUpon().path("view/newToday").build(), "name");
                            case "upcoming":
                                return UriHelper.stripUriParam(uri.buildUpon().path("view/upcoming").build(), "name");
                            case "last_chance":
                                return UriHelper.stripUriParam(uri.buildUpon().path("view/lastchance").build(), "name");
                            case "boys":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/boys").build(), "name");
                            case "girls":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/girls").build(), "name");
                            case "home":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/home").build(), "name");
                            case "men":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/men").build(), "name");
                            case "shoes":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/shoes").build(), "name");
                            case "other":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/other").build(), "name");
                            case "toys":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/toys").build(), "name");
                            case "toys-playtime":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/toys").build(), "name");
                            case "women":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/women").build(), "name");
                            case "women-accessories":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/womenAccessories").build(), "name");
                            case "baby-maternity":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/babyMaternity").build(), "name");
                            case "womens-plus-sizes":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/plusSize").build(), "name");
                            case "health":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/healthBeauty").build(), "name");
                            case "holiday":
                                return UriHelper.stripUriParam(uri.buildUpon().path("category/holiday").build(), "name");
                        }
                    }
                    // Reached when name is blank or not one of the listed values; the URI comes
                    // back unconverted after the report.
                    ErrorHelper.log(ErrorHelper.makeReport("Legacy event category URI (" + uri.toString() + ") is unknown.").fillInStackTrace());
                    return uri;
                case MatcherCodes.CODE_SEARCH__LEGACY:
                    // A missing term gives an empty searchTerm value rather than no key. Example:
                    // search?term=red%20shoes becomes view/search/results?searchTerm=red%20shoes,
                    // with term stripped afterwards.
                    String parsedQuery = "";
                    if (uri.getQueryParameter("term") != null) {
                        parsedQuery = uri.getQueryParameter("term");
                    }
                    return UriHelper.stripUriParam(uri.buildUpon().path("view/search/results")
                            .appendQueryParameter("searchTerm", parsedQuery).build(), "term");
                default:
                    break;
            }

            return uri;
        }

        /**
         * Fixes the capitalization of the old codeView URIs.
         * @param uri The codeView URI
         * @return The fixed URI
         */
        public static Uri getCodeViewUri(@NonNull Uri uri) {
            // Only the first of the two fixes that applies is made, and String.replace changes
            // every occurrence in the path. Example: /view/newtoday becomes /view/newToday; a path
            // already spelled newToday does not contain newtoday and the same instance is
            // returned. A URI without a path makes path.contains throw NullPointerException.
            String path = uri.getPath();
            Uri modifiedUri = uri;

            if (path.contains("newtoday")) {
                modifiedUri = uri.buildUpon().path(path.replace("newtoday", "newToday")).build();
            } else if (path.contains("lastchance")) {
                modifiedUri = uri.buildUpon().path(path.replace("lastchance", "lastChance")).build();
            }

            return modifiedUri;
        }

        /**
         * Copies the source's analytics value onto target only when it is non-empty, through
         * MainActivity.appendAnalyticsUriParam; otherwise target is returned untouched.
         */
        private static Uri appendAnalyticsQueryParam(Uri source, Uri target) {
            String analyticsUri = source.getQueryParameter("analytics");
            if (!TextUtils.isEmpty(analyticsUri)) {
                target = MainActivity.appendAnalyticsUriParam(target, Uri.parse(analyticsUri));
            }
            return target;
        }

        /**
         * Feeds the fragmentUriMatcher code to AnalyticsNew.getEventId; of the codes this matcher
         * can produce, only CODE_VIEW, CODE_EVENT and CODE_SHARE_EVENT yield a value. Example:
         * view/event/45 and event/45 both give 45, and a non-event view path falls back to its
         * eventId query value.
         */
        public static String getEventId(Uri uri) {
            try {
                return AnalyticsNew.getEventId(fragmentUriMatcher.match(uri), uri);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        /**
         * Three checks: event/# (CODE_EVENT), a SectionObjectCache view/event path
         * (CODE_VIEW_EVENT) and the legacy event path with no id segment. The legacy form counts
         * as an event URI even when its eventId value is missing.
         */
        public static boolean isEventUri(Uri uri) {
            int fragmentUriMatch = fragmentUriMatcher.match(uri);
            int sectionObjectCacheUriMatch = SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

            return fragmentUriMatch == MatcherCodes.CODE_EVENT ||
                    sectionObjectCacheUriMatch == MatcherCodes.CODE_VIEW_EVENT ||
                    fragmentUriMatch == MatcherCodes.CODE_EVENT__LEGACY;
        }

        /**
         * Only the SectionObjectCache code is checked, so it is view/browse that counts; the plain
         * browse route registered in fragmentUriMatcher under the same number does not make this
         * true.
         */
        public static boolean isBrowseUri(Uri uri) {
            int sectionObjectCacheUriMatch = SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

            return sectionObjectCacheUriMatch == MatcherCodes.CODE_BROWSE;
        }

        /**
         * getPath carries the leading slash the builder adds, hence the /view/newToday comparison.
         * CODE_NEW_TODAY is 10, which fragmentUriMatcher also returns for shipping, default and
         * continueShopping, so those paths count as well. getPath must not be null.
         */
        public static boolean isNewTodayUri(Uri uri) {
            int match = fragmentUriMatcher.match(uri);
            return uri.getPath().equals("/view/newToday") ||
                uri.getPath().equals("/newToday") ||
                match == MatcherCodes.CODE_NEW_TODAY;
        }

        /**
         * True for exactly the path /view/checkout/addresses/create, with any query, or when the
         * fragment matcher code equals CODE_VIEW_ADDRESSES.
         */
        public static boolean isAddressesCreateUri(Uri uri) {
            int match = fragmentUriMatcher.match(uri);
            return uri.getPath().equals("/view/checkout/addresses/create") ||
                    match == MatcherCodes.CODE_VIEW_ADDRESSES;
        }

        /**
         * Exact view/checkout only: deeper checkout paths either have their own SectionObjectCache
         * codes, such as addresses/create, or no code at all, so they return false.
         */
        public static boolean isCheckoutUri(Uri uri) {
            int sectionObjectCacheUriMatch = SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

            return sectionObjectCacheUriMatch == MatcherCodes.CODE_VIEW_CHECKOUT;
        }

        /**
         * Same call as getProductId, so it returns the product id extracted from the path; a
         * non-product URI gives null.
         */
        public static String getStyleId(Uri uri) {
            try {
                return AnalyticsNew.getProductId(fragmentUriMatcher.match(uri), uri);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        /**
         * Example: view/product/123, product/123 and share/product/123 each give 123; any other
         * route gives null.
         */
        public static String getProductId(Uri uri) {
            try {
                return AnalyticsNew.getProductId(fragmentUriMatcher.match(uri), uri);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        public static boolean isProductUri(Uri uri) {
            return fragmentUriMatcher.match(uri) == MatcherCodes.CODE_PRODUCT
                    || SectionObjectCache.sectionObjectCacheUriMatcher.match(uri) == MatcherCodes.CODE_VIEW_PRODUCT;
        }

        /**
         * Strips the analytics, parent tag and internal bundle parameters and returns the path,
         * followed by '?' and the encoded query if one is left.
         */
        public static String getPathWithEncodedQuery(Uri _uri) {
            // Example: /view/cart?analytics=...&target=basket gives /view/cart?target=basket.
            // Unlike appendCompactKeyFromNavigationUri, target, open_drawer and actionPath are
            // kept and the query stays in its encoded form.
            String path;
            Uri uri;

            uri = UriHelper.stripUriParam(_uri, "analytics", "parent_tag", "internal_bundle");
            path = uri.getPath();
            StringBuilder stringBuilder = new StringBuilder(path);
            if (!TextUtils.isEmpty(uri.getEncodedQuery())) {
                stringBuilder.append("?");
                stringBuilder.append(uri.getEncodedQuery());
            }
            return stringBuilder.toString();
        }

        /**
         * Builds a loginUri for the LoginFragment.
         *
         * @param origin the origin login event.
         * @return URI for login sub screen fragment
         */
        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin) {
            // Every overload funnels into the six-argument form; unspecified arguments default to
            // openDrawer true and null for the rest.
            return buildLoginUri(origin, true, null);
        }

        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, String eventBusId) {
            return buildLoginUri(origin, true, null, null, eventBusId);
        }

        /**
         * @see #buildLoginUri(LoginSuccessEvent.UserLoginOrigin)
         */
        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, Uri intentUri) {
            return buildLoginUri(origin, true, null, intentUri);
        }

        /**
         * @see #buildLoginUri(LoginSuccessEvent.UserLoginOrigin)
         */
        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer) {
            return buildLoginUri(origin, openDrawer, null);
        }

        /**
         * @see #buildLoginUri(LoginSuccessEvent.UserLoginOrigin)
         */
        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, String emailInit) {
            return buildLoginUri(origin, openDrawer, emailInit, null);
        }

        /**
         * @see #buildLoginUri(LoginSuccessEvent.UserLoginOrigin)
         */
        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, String emailInit, Uri intentUri) {
            return buildLoginUri(origin, openDrawer, emailInit, intentUri, null);
        }

        /**
         * @see #buildLoginUri(LoginSuccessEvent.UserLoginOrigin)
         */
        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, String emailInit, Uri intentUri, String eventBusId) {
            return buildLoginUri(origin, openDrawer, emailInit, intentUri, eventBusId, null);
        }

        /**
         * @see #buildLoginUri(LoginSuccessEvent.UserLoginOrigin)
         */
        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, String emailInit, Uri intentUri, String eventBusId, Uri protocolUri) {
            // Only open_drawer is a plain query key; origin and the optional values go into the
            // JSON internal bundle through appendDestinationInfo, so readers must parse
            // internal_bundle to get them. Example: origin CART with no extras gives
            // open_drawer=true plus a bundle holding origin CART. origin must be non-null because
            // name() is called on it.
            Uri.Builder b = new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("account/login")
                    .appendQueryParameter("open_drawer", String.valueOf(openDrawer));

            // Null optional values are left out of the map rather than stored as empty strings, so
            // a reader sees a missing key for an absent value.
            Map<String, String> params = new HashMap<>();
            params.put("origin", origin.name());
            if (eventBusId != null) {
                params.put("event_bus_id", eventBusId);
            }
            if (emailInit != null) {
                params.put("email_init", emailInit);
            }
            // Stored as the URI's string form inside the JSON, so the reader parses it back with
            // Uri.parse.
            if (protocolUri != null) {
                params.put("protocol_uri", String.valueOf(protocolUri));
            }

            return UriHelper.appendDestinationInfo(b.build(), params);
        }

        /**
         * refresh_cart is appended after the analytics key of the base cart URI and holds true or
         * false as text.
         */
        public static final Uri buildCartUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, boolean refreshCart) {
            return buildCartUri(origin, openDrawer).buildUpon()
                    .appendQueryParameter("refresh_cart", String.valueOf(refreshCart))
                    .build();
        }

        /**
         * Builds a Uri for the CartFragment with a scroll_to_product query parameter.
         *
         * @param origin the origin login event.
         * @param openDrawer if we want cart fragment to open the right drawer or no.
         * @param productIndex the index for the product. Relative to the RecyclerView of items in the cart
         * @return URI for cart sub screen fragment
         */
        public static final Uri buildCartUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, int productIndex) {
            // No intentUri is passed, so the three-argument cart builder substitutes its default
            // launch analytics.
            return buildCartUri(origin, openDrawer, productIndex, null);
        }

        /**
         * @see #buildCartUri(LoginSuccessEvent.UserLoginOrigin, boolean, int)
         */
        public static final Uri buildCartUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, int productIndex, Uri intentUri) {
            // scroll_to_product holds the index as decimal text; stripUriAnalyticsParam removes
            // this key, so compact keys for the cart ignore the scroll position.
            return buildCartUri(origin, openDrawer, intentUri).buildUpon()
                    .appendQueryParameter("scroll_to_product", String.valueOf(productIndex))
                    .build();
        }

        /**
         * Builds a Uri for the CartFragment with UserLoginOrigin and drawer information.
         *
         * @param origin the origin login event.
         * @param openDrawer if we want cart fragment to open the right drawer or no.
         * @return URI for cart sub screen fragment
         */
        public static final Uri buildCartUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer) {
            return buildCartUri(origin, openDrawer, null);
        }

        /**
         * @see #buildCartUri(LoginSuccessEvent.UserLoginOrigin, boolean)
         */
        public static final Uri buildCartUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, Uri intentUri) {
            // Output: view/cart with target, origin, open_drawer and analytics keys in that order,
            // under the app scheme.
            Uri.Builder b = buildCartUriBuilder()
                    .appendQueryParameter("origin", origin.name())
                    .appendQueryParameter("open_drawer", String.valueOf(openDrawer));

            // A null intentUri never yields a cart URI without analytics: a launch referrer is
            // substituted, with path enter, action AUTO, region DEFAULT and targetUri set to the
            // analytics cart target.
            if (intentUri == null) {
                intentUri = AnalyticsNew.buildLaunchReferrerUriForAnalytics(
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        AnalyticsNew.buildCartTargetUriForAnalytics());
            }

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

        /**
         * Builds a Uri for the CartFragment.
         *
         * @return URI for cart sub screen fragment
         */
        public static final Uri buildCartUri() {
            // Bare builder output, view/cart?target=basket, without origin, drawer or analytics
            // values.
            return UriHelper.Navigation.buildCartUriBuilder().build();
        }

        @NonNull
        public static Uri buildCartCloseUri() {
            // Matches CODE_CART_CLOSE (640).
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("cart/close")
                    .build();
        }

        public static final Uri buildCartWishlistUri() {
            // path() replaces view/cart, but the target=basket key already set by
            // buildCartUriBuilder stays in the query.
            return UriHelper.Navigation.buildCartUriBuilder()
                    .path("view/cart/wishlist")
                    .build();
        }

        /**
         * Shared start for the cart URIs; callers append origin, drawer and analytics in their own
         * order after target.
         */
        private static final Uri.Builder buildCartUriBuilder() {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/cart")
                    .appendQueryParameter("target", "basket");
        }

        /**
         * Builds a Uri for adding a payment method in the cart.
         */
        public static final Uri buildCartPaymentAddUri(Uri intentUri) {
            // is_ez_pay defaults to false, which the two-argument form then leaves out of the
            // query entirely.
            return buildCartPaymentAddUri(intentUri, false);
        }

        /**
         * No scheme is set, so the string starts with //action.show; fragmentUriMatcher still
         * gives CODE_CART_PAYMENT_ADD (80) because the scheme is not matched. is_ez_pay is written
         * only when the flag is true.
         */
        public static final Uri buildCartPaymentAddUri(Uri intentUri, boolean isEzPay) {
            Uri.Builder b = new Uri.Builder()
                    .authority("action.show")
                    .path("cart/payment/add");
            if (isEzPay) {
                b.appendQueryParameter("is_ez_pay", String.valueOf(isEzPay));
            }

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

        /**
         * Scheme-less like the other cart payment builders; the analytics key is added only when
         * intentUri is non-null.
         */
        public static final Uri buildCartPaymentRemoveUri(Uri intentUri) {
            Uri.Builder b = new Uri.Builder()
                    .authority("action.show")
                    .path("cart/payment/remove");

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

        /**
         * Builds a Uri for Payment selection Screen
         *
         * @return URI for payment selection screen
         */
        public static final Uri buildCartPaymentUri(Uri intentUri, String profileId, List<String> disallowedPaymentTypes) {
            // Disallowed types are joined with commas, so a list of CARD and WALLET gives
            // CARD,WALLET; an empty list still writes the key with an empty value, and null leaves
            // the key out.
            Uri.Builder b = buildCartPaymentUriBuilder();

            if (disallowedPaymentTypes != null) {
                b.appendQueryParameter("disallowed_payment_types", TextUtils.join(",", disallowedPaymentTypes));
            }

            appendAnalyticsUri(b, intentUri); // Should go before the profile ID.

            // profile_id is written only when intentUri is non-null, so whenever it appears it
            // follows an analytics key; a null profileId is passed to the builder as is.
            if (intentUri != null) {
                // Indicate which profile the user wants to edit.
                b.appendQueryParameter("profile_id", profileId);
            }

            return b.build();
        }

        public static final Uri buildCartPaymentUri(Uri intentUri) {
            Uri.Builder b = buildCartPaymentUriBuilder();

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

        /**
         * Scheme-less cart/payment, code CODE_CART_PAYMENT (84); both buildCartPaymentUri
         * overloads start here.
         */
        public static final Uri.Builder buildCartPaymentUriBuilder() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/payment");
        }

        /**
         * Matches CODE_CART_SUBMIT_ORDER (1400); button_clicked carries the caller's label
         * unchanged.
         */
        public static Uri buildCartCheckoutSubmitOrderUri(String buttonClicked) {
            return new Uri.Builder()
                    .authority("action.show")
                    .scheme("dortatia")
                    .path("cart/checkout/submit")
                    .appendQueryParameter("button_clicked", buttonClicked)
                    .build();
        }

        /**
         * Builds a Uri for the Address selection Screen.
         *
         * @param intentUri the cart sub screen fragment this was launch from.
         * @return URI for address selection sub screen fragment
         */
        public static Uri buildCartAddressUri(Uri intentUri) {
            // Scheme-less cart/address, code CODE_CART_ADDRESS (88), with analytics only when
            // intentUri is non-null.
            Uri.Builder b = new Uri.Builder()
                    .authority("action.show")
                    .path("cart/address");

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

        /**
         * cart/address/add, code CODE_CART_ADDRESS_ADD (83).
         */
        public static final Uri buildCartAddressAddUri(Uri intentUri) {
            Uri.Builder b = new Uri.Builder()
                    .authority("action.show")
                    .path("cart/address/add");

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

        /**
         * Builds a Uri for Address Fragment cart with cart Id
         *
         * @return URI for checkout add address parent fragment.
         */
        public static final Uri buildCartAddressAddBuyNowUri(Uri intentUri, String cartId) {
            // cart_id comes before the optional analytics key, and the path is the same as the
            // plain add-address builder, so the cart id is the only difference.
            Uri.Builder b = new Uri.Builder()
                    .authority("action.show")
                    .path("cart/address/add")
                    .appendQueryParameter("cart_id", cartId);

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }


        /**
         * Builds a Uri for the Orders Fragment, with Order Details.
         *
         * @param orderId the order id
         * @return URI for the order details
         */
        public static Uri buildOrderDetailsUri(String orderId) {
            // appendPath encodes the id as one segment, so a slash inside orderId stays within
            // that segment. The result, view/orders/<id>, reads as CODE_VIEW.
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/orders")
                    .appendPath(orderId)

                    .build();
        }

        /**
         * Builds a Uri for adding an address to an order
         *
         * @return URI for checkout add address parent fragment, with an orderID passed in
         */
        public static final Uri buildOrderDetailsAddressAddUri(Uri intentUri, String orderId) {
            // The id replaces # as path text, and path() keeps slashes as separators, so an id
            // containing / adds segments. A numeric id gives order/<id>/address/add, which matches
            // code 1201 and, since the scheme is set, the order address regexes.
            Uri.Builder b = new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("order/#/address/add".replace("#", orderId));

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

        /**
         * Builds a Uri for adding a payment method to an order
         *
         * @return URI for adding a payment method, with an orderID passed in
         */
        public static final Uri buildOrderDetailsPaymentMethodAddUri(String orderId) {
            // Same template approach as the address builder, code 1203 for a numeric id, with no
            // analytics key.
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("order/#/payment/add".replace("#", orderId))
                    .build();
        }

        /**
         * Builds a Uri for Order Actions Pending Order
         *
         * @return URI for Order Actions Pending Order
         */
        public static Uri buildOrderActionsUri(String orderId, String itemId) {
            // Two text substitutions: # becomes the order id, then $ the item id. Example: order
            // 10, item 3 gives view/orders/10/items/3, which reads as CODE_VIEW.
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/orders/#/items/$".replace("#", orderId).replace("$", itemId))
                    .build();
        }

        /**
         * Builds a Uri for validating the cart address.
         *
         * @return URI for address validation
         */
        public static final Uri buildCartAddressValidateUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/address/validate")
                    .build();
        }

        /**
         * String.valueOf on a String only matters for null, which becomes the text null; a numeric
         * id matches code 590.
         */
        public static final Uri buildCartEZPayPaymentUri(String orderId) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/payment/ez_pay/#".replace("#", String.valueOf(orderId)))
                    .build();
        }

        /**
         * productSortId is written under eventId; the product id is its own appended segment.
         * Example: 123 and 45 give view/product/123?eventId=45, plus analytics if intentUri is
         * non-null. Scheme-less; it reads as CODE_VIEW in fragmentUriMatcher and CODE_VIEW_PRODUCT
         * in SectionObjectCache.
         */
        public static final Uri.Builder buildProductUriBuilder(int productId, int productSortId, Uri intentUri) {
            Uri.Builder b =  new Uri.Builder()
                    .authority("action.show")
                    .path("view/product")
                    .appendPath(String.valueOf(productId))
                    .appendQueryParameter("eventId", String.valueOf(productSortId));

            appendAnalyticsUri(b, intentUri);

            return b;
        }

        /**
         * @see #buildProductUri(String, String)
         * @param productId  id of the product
         * @param productSortId id of the product sort, aka event ID
         * @return URI for product detail fragment
         */
        public static final Uri buildProductUri(int productId, int productSortId, Uri intentUri) {
            return buildProductUriBuilder(productId, productSortId, intentUri).build();
        }

        /**
         * @see #buildProductUri(int, int, boolean, boolean, Uri)
         * @param productId id of the product
         * @param eventId id of the product sort, aka event ID
         * @return URI for product detail fragment
         */
        public static final Uri buildProductUri(String productId, String eventId) {
            // A blank or null eventId omits the key; productId is appended as one encoded segment,
            // so it must be non-null.
            Uri.Builder b =  new Uri.Builder()
                    .authority("action.show")
                    .path("view/product")
                    .appendPath(productId);
            if (StringUtils.isNotBlank(eventId)) {
                b.appendQueryParameter("eventId", eventId);
            }
            return b.build();
        }

        /**
         * @see #buildProductUri(int, int, Uri)
         * @param productId id of the product
         * @param productSortId id of the product sort, aka event ID
         * @param addParents value of the addParents query parameter
         * @param isSearch whether the product was opened from search
         * @return URI for product detail fragment
         */
        public static final Uri buildProductUri(int productId, int productSortId, boolean addParents, boolean isSearch, Uri intentUri){
            // addParents is always written as true or false; fromSearch appears only when true.
            Uri.Builder b = buildProductUriBuilder(productId, productSortId, intentUri)
                    .appendQueryParameter("addParents", Boolean.valueOf(addParents).toString());

            if (isSearch) {
                b.appendQueryParameter("fromSearch", Boolean.valueOf(isSearch).toString());
            }

            return b.build();
        }

        /**
         * position replaces #; the result matches code 800 only for non-negative values, since a
         * minus sign is not a digit.
         */
        public static Uri buildProductPersonalizationStepForPositionUri(int position) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customize/step/#".replace("#", String.valueOf(position)))
                    .build();
        }

        /**
         * Fixed paths with no parameters; this and the next four builders each match their own
         * product/customize code (801, 803, 804, 806, 805).
         */
        public static Uri buildProductPersonalizationEditTextClickUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customize/editText/click")
                    .build();
        }

        public static Uri buildProductPersonalizationEditTextSubmitUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customize/editText/submit")
                    .build();
        }

        public static Uri buildProductPersonalizationEditTextChangedUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customize/editText/change")
                    .build();
        }

        public static Uri buildProductPersonalizationDropdownChangedUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customize/dropdown/change")
                    .build();
        }

        public static Uri buildProductPersonalizationAddToBasketUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customize/basket/add")
                    .build();
        }

        /**
         * Takes the third path segment of uri, which is the product id for a view/product/<id>
         * URI, and puts it where # was; fewer than three segments throws
         * IndexOutOfBoundsException. agePos is written as step. Example: view/product/77 with 2
         * and 5 gives product/77/customize/select/image?step=2&imagePos=5, code 802.
         */
        public static Uri buildProductPersonalizationImageSelectUri(Uri uri, int agePos, int imagePos) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/#/customize/select/image".replace("#", uri.getPathSegments().get(2)))
                    .appendQueryParameter("step", String.valueOf(agePos))
                    .appendQueryParameter("imagePos", String.valueOf(imagePos))
                    .build();
        }

        /**
         * Modal URIs from here on carry the app scheme, unlike the scheme-less product builders
         * above, so their string forms begin with the scheme.
         */
        public static Uri buildInventoryUpdateModalUri() {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("modal/inventoryUpdate")
                    .build();
        }

        public static Uri buildAddedToBasketModalUri() {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("modal/addedToBasket")
                    .build();
        }

        public static Uri buildCategoryTreeModalUri() {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("modal/categoryTree")
                    .build();
        }

        public static Uri buildAllRefinementsModalUri() {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("modal/allRefinements")
                    .build();
        }

        public static Uri buildAllRefinementsModalUri(String parentCategoryName, String refinementLabel, boolean selected) {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("modal/allRefinements/*/*".replace("/*/*", ""))
                    .appendPath(parentCategoryName)
                    .appendPath(refinementLabel)
                    .appendQueryParameter("selected", selected ? "1" : "0")
                    .build();
        }

        /**
         * Same construction with the sort prefix; refinementType and refinementName become the
         * fourth and fifth segments and the result matches code 617.
         */
        public static Uri buildAllRefinementsModalSortUri(String refinementType, String refinementName, boolean selected) {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("modal/allRefinements/sort/*/*".replace("/*/*", ""))
                    .appendPath(refinementType)
                    .appendPath(refinementName)
                    .appendQueryParameter("selected", selected ? "1" : "0")
                    .build();
        }

        /**
         * Private path and key pieces for the builders below. Several repeat public constants or
         * literals used elsewhere, so changing one here affects only the builders that read these
         * private names.
         */
        private static final String KEY_ANALYTICS = "analytics";
        private static final String ACTION_SHOW = "action.show";
        private static final String MODALS = "modal";
        private static final String ALL_REFINEMENTS_FILTER = "allRefinements";
        private static final String FILTER_SWITCH = "switch";
        private static final String ALERT = "alert";
        private static final String SAVEORREMOVE = "saveOrRemove";
        private static final String QUANTITY_SELECT = "quantitySelect";
        private static final String VARIATION_SELECT = "variationSelect";
        private static final String PRODUCT_CUSTOMIZATION = "productCustomization";
        private static final String CONFIRM_PRODUCT_CUSTOMIZE = "confirmProductCustomization";
        /**
         * Same text as VARIATION_SELECT; one is used under modal/ and this one under view/, so the
         * two builders share a segment name but differ in prefix.
         */
        private static final String VARIATION_SELECT_VIEW = "variationSelect";
        private static final String CUSTOMIZE_PRODUCT = "customizeProduct";
        private static final String IMAGE_GALLERY = "image-gallery";
        private static final String GEOTARGET = "geotarget";
        private static final String BUG = "bug";
        private static final String EVENT = "event";
        private static final String WEB = "web";
        private static final String PARAM_ENABLE_DOM_STORAGE = "enable_dom_storage";
        private static final String PARAM_ENABLE_JAVASCRIPT = "enable_javascript";
        private static final String PARAM_ENABLE_OVERLAY_MODE = "enable_overlay_mode";
        private static final String PARAM_ENABLE_WIDE_VIEW_PORT = "enable_wide_view_port";
        private static final String PARAM_DISABLE_ZOOM = "disable_zoom";
        private static final String PARAM_WIDGET_LOCATION = "widget_location";

        private static final String PARAM_KIDMODE_ADAPTER_POSITION = "adapterPosition";

        private static final String PATH_DEFAULT = "default";

        private static final String KEY_DIALOG = "dialog";
        private static final String KEY_NAVCONTROLS = "navcontrols";

        public static Uri buildAllRefinementsModalSwitchUri(String refinementId, boolean isSelected) {
            String selectionAsNumeric = isSelected ? "1" : "0";
            String modalPathSegment = MODALS + "/" + ALL_REFINEMENTS_FILTER + "/" + FILTER_SWITCH + "/" + "*";
            modalPathSegment = modalPathSegment.replace("/*", ""); // strips off the "/*"
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(modalPathSegment)
                    .appendPath(refinementId)
                    .appendQueryParameter("selected", selectionAsNumeric)
                    .build();
        }

        /**
         * modal/alert is a different path from alertDialog, the route fragmentUriMatcher maps to
         * CODE_MODAL_DIALOG.
         */
        public static Uri buildAlertModalUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(MODALS + "/" + ALERT)
                    .build();
        }

        public static Uri buildSaveOrRemoveModalUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(MODALS + "/" + SAVEORREMOVE)
                    .build();
        }

        public static Uri buildQuantitySelectModalUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(MODALS + "/" + QUANTITY_SELECT)
                    .build();
        }

        public static Uri buildVariationSelectModalUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(MODALS + "/" + VARIATION_SELECT)
                    .build();
        }

        public static Uri buildProductCustomizationModalUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(MODALS + "/" + PRODUCT_CUSTOMIZATION)
                    .build();
        }

        public static Uri buildConfirmProductCustomizationModalUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(MODALS + "/" + CONFIRM_PRODUCT_CUSTOMIZE)
                    .build();
        }

        /**
         * view/variationSelect reads as CODE_VIEW; buildCustomizeProductUri below builds
         * view/customizeProduct the same way.
         */
        public static Uri buildVariationSelectUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("view" + "/" + VARIATION_SELECT_VIEW)
                    .build();
        }

        public static Uri buildCustomizeProductUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("view" + "/" + CUSTOMIZE_PRODUCT)
                    .build();
        }

        /**
         * No scheme is set, so the result is //action.show/geotarget/submit rather than a dortatia:
         * URI.
         */
        public static Uri buildGeotargetSubmitUri() {
            // The missing scheme does not affect matching: the result still maps to
            // CODE_GEOTARGET_SUBMIT (810).
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(GEOTARGET + "/" + "submit")
                    .build();
        }

        /**
         * BUG plus Submit spells bugSubmit, code 820. The three arguments are stored as given; the
         * two back-stack lists are strings already formatted by the caller.
         */
        public static Uri buildBugSubmitUri(String screenShotBitmapFileName, String backStackIdsList, String cartBackStackList) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(BUG + "Submit")
                    .appendQueryParameter("image", screenShotBitmapFileName)
                    .appendQueryParameter("main_back_stack_list", backStackIdsList)
                    .appendQueryParameter("cart_back_stack_list", cartBackStackList)
                    .build();
        }

        /**
         * bugSubmitImageZoom, code 821, with the same image key as the submit URI.
         */
        public static Uri buildBugSubmitImageZoomUri(String screenShotBitmapFileName) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(BUG + "SubmitImageZoom")
                    .appendQueryParameter("image", screenShotBitmapFileName)
                    .build();
        }

        /**
         * Scheme-less view/event/<id>; it reads as CODE_VIEW in fragmentUriMatcher and as
         * CODE_VIEW_EVENT in SectionObjectCache, the code isEventUri checks.
         */
        public static @NonNull
        final Uri buildEventUri(String eventId) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("view" + "/" + EVENT)
                    .appendPath(eventId)
                    .build();
        }

        public static final Uri buildZucardLandingPageUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("view/account/zucard")
                    .build();
        }

        /**
         * Adapter id and start position form the two segments, so 4 and 10 give
         * notifydataadded/4/10, code 701. Negative numbers are appended too, since the * patterns
         * accept any text.
         */
        public static Uri buildNotifyDataSetAddedUri(int adapterId, int positionStart) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("notifydataadded")
                    .appendPath(String.valueOf(adapterId))
                    .appendPath(String.valueOf(positionStart))
                    .build();
        }

        /**
         * Same shape as the added form, matching code 700 with the adapter id and start position
         * as segments.
         */
        public static Uri buildNotifyDataSetRemovedUri(int adapterId, int positionStart) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(
                            "notifyd" +
                                    "" +
                                    "ataremoved")
                    .appendPath(String.valueOf(adapterId))
                    .appendPath(String.valueOf(positionStart))
                    .build();
        }

        /**
         * Same shape again, matching code 702.
         */
        public static Uri buildNotifyDataSetChangedUri(int adapterId, int positionStart) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("notifyd" +
                            "" +
                            "atachanged")
                    .appendPath(String.valueOf(adapterId))
                    .appendPath(String.valueOf(positionStart))
                    .build();
        }

        /**
         * page_uri carries the whole page URI as one encoded value and page the position; the
         * route is CODE_PAGE_SELECT (830).
         */
        public static final Uri buildPageSelectedUri(final Uri pageUri, final int position) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("pageSelected")
                    .appendQueryParameter("page_uri", pageUri.toString())
                    .appendQueryParameter("page", String.valueOf(position))
                    .build();
        }

        /**
         * Produces view/search/results with searchTerm, the same shape convertLegacyUri makes from
         * a legacy search URI; SectionObjectCache maps this path to CODE_VIEW_SEARCH.
         */
        public static final Uri buildSearchIntentUri(final String searchTerm) {
            final String searchResultsUri = "view/search/results";
            final Uri.Builder builder = new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(searchResultsUri);

            builder.appendQueryParameter("searchTerm", searchTerm);

            return builder.build();
        }

        /**
         * Matches CODE_INVITE (100) under the app scheme.
         */
        public static Uri buildInviteContactsUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("account/invite")
                    .build();
        }

        /**
         * Same path as buildInviteContactsUri, but without the dortatia scheme.
         */
        public static Uri buildInviteUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("account/invite")
                    .build();
        }

        /**
         * Matches code 10, which analytics reports as the default target.
         */
        public static Uri buildNewTodayUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("new_today")
                    .build();
        }

        /**
         * Also code 10, reported as default by analytics.
         */
        public static Uri buildContinueShoppingUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("continueShopping")
                    .build();
        }

        /**
         * refresh_cart=true is added only when asked; otherwise the result equals
         * buildDefaultUri().
         */
        public static Uri buildDefaultUri(final boolean withRefresh) {
            final Uri.Builder defaultBuilder = buildDefaultUri().buildUpon();
            if (withRefresh) {
                defaultBuilder.appendQueryParameter("refresh_cart", "true");
            }
            return defaultBuilder.build();
        }

        /**
         * Code 10; convertLegacyUri turns the legacy today route into this URI.
         */
        public static Uri buildDefaultUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(PATH_DEFAULT)
                    .build();
        }

        /**
         * Scheme and authority with an empty path; buildBackUri and buildImageGalleryModalUri
         * append to it.
         */
        public static Uri buildBaseUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .build();
        }

        public static Uri buildBackUri() {
            // withAppendedPath appends back as already-encoded text, giving path /back, code
            // CODE_BACK (1000).
            return Uri.withAppendedPath(buildBaseUri(), "back");
        }

        @SuppressWarnings("unused")
        public static Uri buildImageGalleryModalUri() {
            // withAppendedPath treats the text as already encoded, so the slash splits two
            // segments and the result is /modal/image-gallery, code 1300.
            return Uri.withAppendedPath(buildBaseUri(), MODALS + "/" + IMAGE_GALLERY);
        }

        /**
         * Moves a non-blank analytics value from the page URI to the wrapper: it is stripped from
         * the wrapped page, which also drops that page's fragment, and appended after url. A page
         * without analytics is wrapped as given, fragment included. Throws MalformedURLException
         * from buildWebUriBuilder when the page string is not accepted by java.net.URL.
         */
        public static Uri buildWebUri(final Uri previousUri) throws MalformedURLException {
            final String previousAnalyticsFromUri = previousUri.getQueryParameter(KEY_ANALYTICS);
            String analyticsFromUri = null;
            Uri webTargetUri = previousUri;
            if (!StringUtils.isBlank(previousAnalyticsFromUri)) {
                analyticsFromUri = previousAnalyticsFromUri;
                webTargetUri = UriHelper.stripUriParam(previousUri, KEY_ANALYTICS);
            }
            final Uri.Builder webUriBuilder = buildWebUriBuilder(webTargetUri.toString());
            if (analyticsFromUri != null) {
                webUriBuilder.appendQueryParameter(KEY_ANALYTICS, analyticsFromUri);
            }
            return webUriBuilder.build();
        }

        /**
         * appendQueryParameter runs before path, but Uri.Builder always renders the path ahead of
         * the query, so the result has path /web with url as the first query key and matches
         * CODE_WEB (190). The URL check runs before any builder exists.
         */
        public static Uri.Builder buildWebUriBuilder(final String url) throws MalformedURLException {
            // validates the url, throwing MalformedURLException if it is not well formed
            new URL(url);
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .appendQueryParameter("url", url)
                    .path(WEB);
        }

        public static Uri buildWebUri(final String url) throws MalformedURLException {
            return buildWebUriBuilder(url).build();
        }

        /**
         * Adds dialog=true after url; the web screen reads this flag from the query.
         */
        public static Uri buildWebDialogUri(final String url) throws MalformedURLException {
            return buildWebUriBuilder(url)
                    .appendQueryParameter(KEY_DIALOG, Boolean.TRUE.toString())
                    .build();
        }

        /**
         * Adds navcontrols=true after url, the same key QUERY_PARAM_CHROME_TAB names.
         */
        public static Uri buildWebChrometabUri(final String url) throws MalformedURLException {
            return buildWebUriBuilder(url)
                    .appendQueryParameter(KEY_NAVCONTROLS, Boolean.TRUE.toString())
                    .build();
        }

        /**
         * Six flags after url: four enabling flags set to true, disable_zoom set to false, and
         * dialog set to true.
         */
        public static Uri buildBmlWebUri(final String url) throws MalformedURLException {
            return buildWebUriBuilder(url)
                    .appendQueryParameter(PARAM_ENABLE_DOM_STORAGE, Boolean.TRUE.toString())
                    .appendQueryParameter(PARAM_ENABLE_JAVASCRIPT, Boolean.TRUE.toString())
                    .appendQueryParameter(PARAM_ENABLE_OVERLAY_MODE, Boolean.TRUE.toString())
                    .appendQueryParameter(PARAM_ENABLE_WIDE_VIEW_PORT, Boolean.TRUE.toString())
                    .appendQueryParameter(PARAM_DISABLE_ZOOM, Boolean.FALSE.toString())
                    .appendQueryParameter(KEY_DIALOG, Boolean.TRUE.toString())
                    .build();
        }

        /**
         * Scheme-less upgrade/nag, code 330; the force variant below is 340.
         */
        public static Uri buildNagUpgradeUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("upgrade/nag")
                    .build();
        }

        /**
         * Scheme-less more_ways, code CODE_MORE_WAYS (41), with analytics only when
         * sourceAnalyticsUri is non-null.
         */
        public static Uri buildMoreWaysUri(final Uri sourceAnalyticsUri) {
            final Uri.Builder uriBuilder = new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("more_ways");
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            return uriBuilder.build();
        }

        /**
         * view/<targetSectionId> under the app scheme. The id goes through path(), so slashes
         * inside it become separate segments, which the two-level ids below such as
         * account/security rely on.
         */
        public static Uri buildSectionsUri(final String targetSectionId) {
            return buildSectionsUriBuilder(targetSectionId).build();
        }

        private static Uri.Builder buildSectionsUriBuilder(final String targetSectionId) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("view" + "/" + targetSectionId);
        }

        public static Uri buildNewTodaySectionsUri() {
            return buildSectionsUri("newToday");
        }

        public static Uri buildLastChanceSectionsUri() {
            return buildSectionsUri("lastChance");
        }

        public static Uri buildUpcomingSectionsUri() {
            return buildSectionsUri("upcoming");
        }

        public static Uri buildClearanceSectionsUri() {
            return buildSectionsUri(EVENT + "/" + "605989");
        }

        public static Uri buildValue365SectionsUri() {
            return buildSectionsUri("jump/value365");
        }

        public static Uri buildAccountSecuritySectionsUri() {
            return buildSectionsUri("account/security");
        }

        public static Uri buildCustomerServiceSectionsUri() {
            return buildSectionsUri("account/customerService");
        }

        public static Uri buildAccountManageUri() {
            return buildNavigationUriBuilderForPath("account/manage").build();
        }

        /**
         * view/browse with target=browse: SectionObjectCache gives CODE_BROWSE (276), which
         * isBrowseUri checks, while fragmentUriMatcher reads it as CODE_VIEW.
         */
        public static Uri buildBrowseUri() {
            return buildNavigationUriBuilderForPath("view/browse")
                    .appendQueryParameter("target", "browse")
                    .build();
        }

        /**
         * view/search with target=search; SectionObjectCache gives CODE_VIEW_SEARCH (351).
         */
        public static Uri buildSearchUri() {
            return buildNavigationUriBuilderForPath("view/search")
                    .appendQueryParameter("target", "search")
                    .build();
        }

        /**
         * The path is the tab name exactly as given, under the app scheme and action.show.
         */
        public static Uri buildSearchTabUri(@NonNull String targetTabName) {
            return buildNavigationUriBuilderForPath(targetTabName).build();
        }

        /**
         * Appends analytics after target=browse when sourceAnalyticsUri is non-null; otherwise the
         * result equals buildBrowseUri().
         */
        public static Uri buildBrowseUri(final Uri sourceAnalyticsUri) {
            final Uri.Builder uriBuilder = buildBrowseUri().buildUpon();
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            return uriBuilder.build();
        }

        /**
         * returnUri and forwardUri must be non-null because toString is called on them; both are
         * stored as full URI strings. Code CODE_KID_MODE_SETUP (94).
         */
        public static Uri buildKidModeSetupUri(final Uri sourceAnalyticsUri, final Uri returnUri, final Uri forwardUri) {
            final Uri.Builder uriBuilder = buildNavigationUriBuilderForPath("account/myAccount/kids");
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            uriBuilder.appendQueryParameter("return_uri", returnUri.toString());
            uriBuilder.appendQueryParameter("forward_uri", forwardUri.toString());
            return uriBuilder.build();
        }

        public static Uri buildKidModeCheckUri(final Uri sourceAnalyticsUri, final Uri returnUri, final Uri forwardUri) {
            // Defaults adapterPosition to -1, written into the query like any other value.
            return buildKidModeCheckUri(sourceAnalyticsUri, returnUri, forwardUri, -1);
        }

        /**
         * Query order: analytics (optional), return_uri, forward_uri, adapterPosition. Code
         * CODE_KID_MODE_CHECK (95). The two URIs must be non-null.
         */
        public static Uri buildKidModeCheckUri(final Uri sourceAnalyticsUri, final Uri returnUri, final Uri forwardUri, final int adapterPosition) {
            final Uri.Builder uriBuilder = buildNavigationUriBuilderForPath("cart/kidModeCheck");
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            uriBuilder.appendQueryParameter("return_uri", returnUri.toString());
            uriBuilder.appendQueryParameter("forward_uri", forwardUri.toString());
            uriBuilder.appendQueryParameter(PARAM_KIDMODE_ADAPTER_POSITION, String.valueOf(adapterPosition));
            return uriBuilder.build();
        }

        /**
         * Needs onApplicationCreate to have run, since the title is read from the stored Context;
         * widget_location holds a fixed app URI string. Code CODE_ACCOUNT_EMAIL (431).
         */
        public static Uri buildAccountEmailUri() {
            final Uri.Builder uriBuilder = buildNavigationUriBuilderForPath("account/newsletter");
            uriBuilder.appendQueryParameter(PARAM_WIDGET_LOCATION, "dortatia://action.show/email_preferences");
            uriBuilder.appendQueryParameter("title", UriHelper.I.context.getString(R.string.account_email_title));
            return uriBuilder.build();
        }

        /**
         * Appends rather than replaces: a URI that already has analytics ends up with two values,
         * and getQueryParameter then returns the first. replaceAnalyticsUriParam is the replacing
         * variant. A null navigationUri gives null; a null source gives an unchanged rebuilt copy.
         */
        public static Uri appendAnalyticsUri(Uri navigationUri, final Uri sourceAnalyticsUri) {
            if (navigationUri == null) {
                return null;
            }

            final Uri.Builder uriBuilder = navigationUri.buildUpon();
            if (sourceAnalyticsUri != null) {
                uriBuilder.appendQueryParameter(Navigation.KEY_ANALYTICS, sourceAnalyticsUri.toString());
            }
            return uriBuilder.build();
        }

        /**
         * Mutates the given builder and returns it for chaining; a null source leaves it
         * untouched.
         */
        public static Uri.Builder appendAnalyticsUri(Uri.Builder navigationUriBuilder, final Uri sourceAnalyticsUri) {
            if (sourceAnalyticsUri != null) {
                navigationUriBuilder.appendQueryParameter(Navigation.KEY_ANALYTICS, sourceAnalyticsUri.toString());
            }
            return navigationUriBuilder;
        }

        public static Uri buildViewOrdersUri() {
            return new Uri.Builder().scheme(SCHEME).authority(ACTION_SHOW).path("view").appendPath("orders").build();
        }

        /**
         * Both order builders produce the path /view/orders: path() keeps this literal's own
         * leading slash, and the other builder gets one from the authority.
         */
        public static Uri buildNewAccountOrdersUri() {
            return buildNavigationUriBuilderForPath("/view/orders").build();
        }

        public static Uri buildMyFavoritesUri() {
            return UriHelper.Navigation.buildNavigationUriBuilderForPath("favorite/myFavorites").build();
        }

        /**
         * Also used by Finder to turn a back-stack tag into a URI. The path goes through path(),
         * so slashes in it split segments.
         */
        private static Uri.Builder buildNavigationUriBuilderForPath(String path) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(path);
        }

        public static Uri buildAdminUri() {
            return UriHelper.Navigation.buildNavigationUriBuilderForPath("admin").build();
        }

        public static Uri buildCustomerServiceUri() {
            return buildNavigationUriBuilderForPath("account/customerService").build();
        }

        public static Uri buildGiftCardUri() {
            return buildNavigationUriBuilderForPath("view/account/giftCard").build();
        }

        public static Uri buildGiftCard2020Uri() {
            return buildNavigationUriBuilderForPath("view/jump/giftcardshop").build();
        }

        public static Uri buildGiftCardAmountSelectTargetUri() {
            return buildNavigationUriBuilderForPath("select-gift-card-amount").build();
        }

        public static Uri buildForceUpgradeUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("upgrade/force")
                    .build();
        }

        /**
         * Scheme-less navDrawer, code CODE_NAV_DRAWER (370); the selection variant adds its index
         * as text.
         */
        public static Uri.Builder buildNavigationDrawerUriBuilder() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("navDrawer");
        }

        public static Uri buildNavigationDrawerUri() {
            return buildNavigationDrawerUriBuilder().build();
        }

        public static Uri buildNavigationDrawerUri(final String selectionIndex) {
            final Uri.Builder builder = buildNavigationDrawerUriBuilder();
            builder.appendQueryParameter("selection", selectionIndex);
            return builder.build();
        }

        /**
         * Everything except the path travels in the JSON internal bundle;
         * buildOrderSuccessDestinationInfo decides the keys. The route is CODE_ORDER_CONFIRMATION
         * (380).
         */
        public static Uri buildOrderSuccessUri(final String orderId, final String ordersOrderNumberTextSpan,
                                               @Nullable final PaymentResponse.Promo orderSuccessPromo,
                                               @Nullable final PaymentResponse.Order.IneligibleItems orderIneligibleItems,
                                               @Nullable final String shippingLowestETATextSpan,
                                               @Nullable final String shippingLowestETALinkUri,
                                               @Nullable final String extraCreditDrawTextSpan,
                                               @Nullable final String extraCreditDrawUri) {
            final Uri.Builder orderConfirmationNavigationUriBuilder = new Uri.Builder();
            orderConfirmationNavigationUriBuilder.scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("cart/orderConfirmation");
            final Map<String, String> destinationInfo = buildOrderSuccessDestinationInfo(orderId,
                    ordersOrderNumberTextSpan,
                    orderSuccessPromo,
                    orderIneligibleItems,
                    shippingLowestETATextSpan,
                    shippingLowestETALinkUri,
                    extraCreditDrawTextSpan,
                    extraCreditDrawUri);
            return appendDestinationInfo(orderConfirmationNavigationUriBuilder.build(), destinationInfo);
        }

        private static Map<String, String> buildOrderSuccessDestinationInfo(final String orderId,
                                                                            final String ordersOrderNumberTextSpan,
                                                                            @Nullable final PaymentResponse.Promo orderSuccessPromo,
                                                                            @Nullable final PaymentResponse.Order.IneligibleItems orderIneligibleItems,
                                                                            @Nullable final String shippingLowestETATextSpan,
                                                                            @Nullable final String shippingLowestETALinkUri,
                                                                            @Nullable final String extraCreditDrawTextSpan,
                                                                            @Nullable final String extraCreditDrawUri) {
            // Null text and link values are stored as empty strings, so readers always find the
            // order, shipping and credit keys. orderId is stored as given.
            final Map<String, String> destinationInfo = new HashMap<>();
            destinationInfo.put("order_id", orderId);
            destinationInfo.put("shipping_text_span", ordersOrderNumberTextSpan == null ? "" : ordersOrderNumberTextSpan);
            destinationInfo.put("shipping_window_text_span", shippingLowestETATextSpan == null ? "" : shippingLowestETATextSpan);
            destinationInfo.put("shipping_window_uri", shippingLowestETALinkUri == null ? "" : shippingLowestETALinkUri);
            destinationInfo.put("extra_credit_text_span", extraCreditDrawTextSpan == null ? "" : extraCreditDrawTextSpan);
            destinationInfo.put("extra_credit_uri", extraCreditDrawUri == null ? "" : extraCreditDrawUri);
            // Promo keys appear only when a promo is present; promo_protocol_url is copied as is,
            // while the other promo values are turned from null into empty strings.
            if (orderSuccessPromo != null) {
                destinationInfo.put("promo_protocol_url", orderSuccessPromo.protocolUri);
                destinationInfo.put("promo_text_span", orderSuccessPromo.textSpan == null ? "" : orderSuccessPromo.textSpan);
                destinationInfo.put("promo_button_image", orderSuccessPromo.buttonImage == null ? "" : orderSuccessPromo.buttonImage);
                destinationInfo.put("promo_button_text_span", orderSuccessPromo.buttonTextSpan == null ? "" : orderSuccessPromo.buttonTextSpan);
                destinationInfo.put("promo_button_color", orderSuccessPromo.buttonColor == null ? "" : orderSuccessPromo.buttonColor);
            }
            // The ineligible items are serialized to a JSON string that then sits as one value
            // inside the bundle's JSON, so readers parse twice.
            if (orderIneligibleItems != null) {
                destinationInfo.put("ineligible_items",
                        GsonManager.getGson().toJson(orderIneligibleItems));
            }
            return destinationInfo;
        }

        public static Uri buildCheckoutPaypalUri(final String paypalInstallmentUrl,
                                                 final String dortatiaCheckoutPaypalCancelUrl,
                                                 final String dortatiaCheckoutPaypalSuccessUrl) {
            // is_ez_pay defaults to false.
            return buildCheckoutPaypalUri(paypalInstallmentUrl,
                    dortatiaCheckoutPaypalCancelUrl,
                    dortatiaCheckoutPaypalSuccessUrl,
                    false);
        }

        public static Uri buildCheckoutPaypalUri(final String paypalInstallmentUrl,
                                                 final String dortatiaCheckoutPaypalCancelUrl,
                                                 final String dortatiaCheckoutPaypalSuccessUrl,
                                                 boolean isEzPay) {
            // Scheme-less cart/checkout/paypal, code 86; the three URLs are stored as encoded
            // query values and is_ez_pay is always present as true or false.
            final Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.authority(ACTION_SHOW)
                    .path("cart/checkout/paypal");
            uriBuilder.appendQueryParameter("redirect_url", paypalInstallmentUrl);
            uriBuilder.appendQueryParameter("cancel_url", dortatiaCheckoutPaypalCancelUrl);
            uriBuilder.appendQueryParameter("success_url", dortatiaCheckoutPaypalSuccessUrl);
            uriBuilder.appendQueryParameter("is_ez_pay", String.valueOf(isEzPay));
            return uriBuilder.build();
        }

        public static final Uri buildCheckoutUri() {
            // view/checkout under the app scheme; SectionObjectCache gives CODE_VIEW_CHECKOUT, so
            // isCheckoutUri is true for it.
            return buildCheckoutUriBuilder().build();
        }

        private static final Uri.Builder buildCheckoutUriBuilder() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("view/checkout");
        }

        /**
         * product/<id>/option, code 71; AnalyticsNew reads segment 1 back as the id.
         */
        public static Uri buildProductCustomOptionsFragment(int productId) {
            final String productUriPattern = "product/#/option";
            final String productUri = productUriPattern.replace("#", String.valueOf(productId));
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(productUri)
                    .build();
        }

        /**
         * product/<id>/zoom, code 72, with the id at the same segment position.
         */
        public static Uri buildProductImageZoomUri(int productId) {
            final String productUriPattern = "product/#/zoom";
            final String productUri = productUriPattern.replace("#", String.valueOf(productId));
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(productUri)
                    .build();
        }

        /**
         * Starts at share and lets AnalyticsNew.buildShareUriBuilderForAnalytics add type, id and
         * service segments: PRODUCT, NONE and 42 give share/product/42 (code 520); with FACEBOOK,
         * share/product/42/facebook (550). name and image_url are added only when non-null.
         */
        private static Uri.Builder buildShareTargetUriBuilder(
                final ShareHelper.ShareType shareType,
                final ShareHelper.Service service,
                final int id,
                final String name,
                final String imageUrl) {
            final Uri.Builder builder = new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("share");
            AnalyticsNew.buildShareUriBuilderForAnalytics(builder, shareType, service, id);
            if (name != null) {
                builder.appendQueryParameter("name", name);
            }
            if (imageUrl != null) {
                builder.appendQueryParameter("image_url", imageUrl);
            }
            return builder;
        }

        /**
         * Writes all six share URL keys when share is non-null, nothing otherwise.
         */
        private static void appendShareObject(final Uri.Builder uriBuilder, final ShareHelper.ShareType type, Share share) {
            if (share != null) {
                uriBuilder.appendQueryParameter("share_url_facebook", share.getFacebook());
                uriBuilder.appendQueryParameter("share_url_twitter", share.getTwitter());
                uriBuilder.appendQueryParameter("share_url_pinterest", share.getPinterest());
                uriBuilder.appendQueryParameter("share_url_email", share.getEmail());
                uriBuilder.appendQueryParameter("share_url_generic", share.getGeneric());
                uriBuilder.appendQueryParameter("share_url_sms", share.getSms());
            }
        }

        /**
         * Copies the six share keys from an earlier share URI onto the builder.
         */
        private static void appendShareNavigationUriShareObjectInfo(Uri.Builder uriBuilder, final
        Uri shareUri) {
            uriBuilder.appendQueryParameter("share_url_facebook", shareUri.getQueryParameter("share_url_facebook"));
            uriBuilder.appendQueryParameter("share_url_twitter", shareUri.getQueryParameter("share_url_twitter"));
            uriBuilder.appendQueryParameter("share_url_pinterest", shareUri.getQueryParameter("share_url_pinterest"));
            uriBuilder.appendQueryParameter("share_url_email", shareUri.getQueryParameter("share_url_email"));
            uriBuilder.appendQueryParameter("share_url_generic", shareUri.getQueryParameter("share_url_generic"));
            uriBuilder.appendQueryParameter("share_url_sms", shareUri.getQueryParameter("share_url_sms"));
        }

        public static Uri buildDrawerCartLockUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("navDrawer/cart/lock")
                    .build();
        }

        public static Uri buildDrawerCartUnlockUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("navDrawer/cart/unlock")
                    .build();
        }


        public static Uri buildFavoriteIntentUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("favorite/intent")
                    .build();
        }

        public static Uri buildShareIntentUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("share/intent")
                    .build();
        }

        /**
         * @param shareType                Type of object being shared
         * @param id                       Id of object being shared
         * @param name                     Name of the object being shared
         * @param imageUrl                 Image URL of the object being shared
         * @param shareObjectFromApiCalled The Share object returned from the API.
         * @return Formed Share URI
         */
        public static Uri buildShareTargetUri(
                final ShareHelper.ShareType shareType,
                final int id,
                final String name,
                final String imageUrl,
                final Share shareObjectFromApiCalled) {
            // Service NONE, so no service segment is added; the share URLs come from the API
            // object when it is non-null.
            final Uri.Builder builder = buildShareTargetUriBuilder(shareType, ShareHelper.Service.NONE, id, name, imageUrl);
            appendShareObject(builder, shareType, shareObjectFromApiCalled);
            return builder.build();
        }

        public static Uri buildShareTargetUri(
                final Uri shareNavigationUri,
                final ShareHelper.Service service) {
            // Only product and event shares are rebuilt; any other type gives null. The last path
            // segment must parse as an int, so the input must end with its id, as
            // share/product/<id> does; otherwise NumberFormatException propagates to the caller.
            final ShareHelper.ShareType shareType = ShareHelper.ShareType.findEnumByNavigationUri(shareNavigationUri);
            Uri.Builder builder = null;
            if ((ShareHelper.ShareType.PRODUCT == shareType) || (ShareHelper.ShareType.EVENT == shareType)) {
                builder = buildShareTargetUriBuilder(
                        shareType,
                        service,
                        Integer.parseInt(shareNavigationUri.getLastPathSegment()),
                        shareNavigationUri.getQueryParameter("name"),
                        shareNavigationUri.getQueryParameter("image_url"));
                appendShareNavigationUriShareObjectInfo(builder, shareNavigationUri);
            }
            return (builder == null) ? null : builder.build();
        }

        /**
         * path and position are query values on the placeholder route, code 710.
         */
        public static Uri buildPlaceholderUri(String xtcls, int position) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("placeholder")
                    .appendQueryParameter("path", xtcls)
                    .appendQueryParameter("position", String.valueOf(position))
                    .build();
        }

        public static Uri buildBmlAddUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("add_bml")
                    .build();
        }

        public static Uri buildSampleTextUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("sampleText")
                    .build();
        }

        public static Uri buildSampleSectionsUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("view/sample")
                    .build();
        }

        public static Uri buildSampleIconsUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("sampleIcons")
                    .build();
        }

        //region Filter Uris
        public static Uri buildFilterUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("filter")
                    .build();
        }

        public static Uri buildOnChangedFilterSelectionUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("filter/selection/onchange")
                    .build();
        }

        /**
         * filterStateChange is stored through its toString; the route is
         * CODE_FILTER_ON_EXPAND_COLLAPSE_SELECTION (650).
         */
        public static Uri buildFilterStateChange(@NonNull String filterName, @NonNull ExpandableFilterBottomSheetView.OnFilterStateChange filterStateChange) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("filter/selection/onExpandCollapse")
                    .appendQueryParameter("filterType", filterName)
                    .appendQueryParameter("filterStateChange", filterStateChange.toString())
                    .build();
        }

        /**
         * A null pair gives a bare filter/toggle URI (code 618); otherwise the pair's first and
         * second become filterToggleName and filterToggleValue.
         */
        public static Uri buildFilterToggleUri(@Nullable Pair<String, String> selectedPathParams) {
            Uri.Builder builder = new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("filter/toggle");
            if (selectedPathParams != null) {
                builder.appendQueryParameter("filterToggleName", selectedPathParams.first);
                builder.appendQueryParameter("filterToggleValue", selectedPathParams.second);
            }
            return builder.build();
        }

        /**
         * sort/<name>, code 614; the name is appended as one encoded segment.
         */
        public static Uri buildInvokeSortUri(String sortName) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("sort")
                    .appendPath(sortName)
                    .build();
        }

        public static Uri buildInvokeFilterUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("filterInvoke")
                    .build();
        }

        /**
         * Same text as AnalyticsNew.PATH_FILTER_BAR_TAB_SELECTION with the tab name appended as an
         * encoded segment.
         */
        public static Uri buildFilterBarTabSelectedUri(String tabName) {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("/shopByCategory/filterBar")
                    .appendPath(tabName)
                    .build();
        }

        public static Uri buildFilterBarApplyClickedUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("/shopByCategory/filterBar/apply")
                    .build();
        }

        public static Uri buildFilterBarResetClickedUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("/shopByCategory/filterBar/reset")
                    .build();
        }
        //endregion

        public static Uri buildFilterToggleButtonSelectedUri(String refinementId, String filter){
            // # and ~ in the template become refinementId and filter, the same layout as
            // AnalyticsNew.PATH_FILTER_BAR_TOGGLE_SELECTION.
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("/shopByCategory/filterBar/#/~".replace("#", refinementId).replace("~", filter))
                    .build();
        }

        public static Uri buildFilterBarTabSelectedUri(String tab, String tabName){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("/shopByCategory/filterBar")
                    .build();
        }

        /**
         * filterType/<index>, code 612 for non-negative indexes.
         */
        public static Uri buildFilterTypeSelectedUri(int filterTypeIndex){
                return new Uri.Builder()
                    .authority("action.show")
                    .path("filterType/#".replace("#", Integer.toString(filterTypeIndex)))
                    .build();
        }

        public static Uri buildGiftCardOtherAmountEnteredUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("giftCardOtherAmountEntered")
                    .build();
        }

        public static Uri buildGiftCardDeliveryDateSetUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("giftCardDeliveryDateSet")
                    .build();
        }

        /**
         * Public counterpart of buildNavigationUriBuilderForPath: app scheme, action.show and the
         * given path.
         */
        public static Uri buildUriFromPath(String path) {
            return buildUriBuilderFromPath(path).build();
        }

        public static Uri.Builder buildUriBuilderFromPath(String path) {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path(path);
        }

        public static Uri buildProductNotifyMe(int offerItemId) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/notifyMe".replace("#", String.valueOf(offerItemId)))
                    .build();
        }
        /**
         * cart/add/<variant> with eventId; it reads as CODE_CART_ADD_VARIATION (623) only when the
         * variant id is all digits.
         */
        public static Uri buildAddToCartUri(String productVariantId, String eventId) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/add")
                    .appendPath(productVariantId)
                    .appendQueryParameter("eventId", eventId)
                    .build();
        }
        public static Uri buildProductCustomizeUri() {
           return new Uri.Builder()
                    .authority("action.show")
                    .path("customizeRequested")
                    .build();
        }

        /**
         * Example: 2 gives productVariationSelected/2, code 620.
         */
        public static Uri buildProductVariationSelectedUri(int variationType){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("productVariationSelected/#".replace("#", variationType+""))
                    .build();
        }

        public static Uri buildProductRequirementsCompletedUri(){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("productRequirementsCompleted")
                    .build();
        }

        public static Uri buildProductRequirementsDismissedUri(){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("productRequirementsDismissed")
                    .build();
        }

        public static Uri buildProductVariantNotifyMe(int variantId) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/#/notifyMe".replace("#", String.valueOf(variantId)))
                    .build();
        }

        public static Uri buildProductCustomizeDonePressedUri() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customizeDonePressed")
                    .build();
        }

        public static Uri buildExitTargetUri(){
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("exit").build();
        }

        /**
         * alertDialog route, CODE_MODAL_DIALOG; AnalyticsNew maps it to a TAP alertDialog target
         * whose targetUri is this URI.
         */
        public static Uri buildAlertDialogUri(String message, String negativeTitle){
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("alertDialog").
                    appendQueryParameter("message",message).
                    appendQueryParameter("negativeButtonTitle", negativeTitle).build();
        }

        /**
         * Overloads fill missing body and cart id with null, which leaves those keys out.
         */
        public static Uri buildRequestAndUpdate(String url, HttpMethod httpMethod, @Nullable Uri targetUriWithAnalytics) {
            return buildRequestAndUpdate(url, httpMethod, null, targetUriWithAnalytics);
        }

        public static Uri buildRequestAndUpdate(String url, Navigation.HttpMethod httpMethod, String requestBody, @Nullable Uri targetUriWithAnalytics) {
            return buildRequestAndUpdate(url, httpMethod, requestBody, targetUriWithAnalytics, null);
        }

        /**
         * path and method are always written; body, targetUriWithAnalytics and cart_id only when
         * non-null. httpMethod must be non-null because name() is called on it.
         */
        public static Uri buildRequestAndUpdate(String url, HttpMethod httpMethod, String requestBody, @Nullable Uri targetUriWithAnalytics, @Nullable String cartId) {
            Uri.Builder builder = new Uri.Builder()
                    .authority("action.show")
                    .path("internal/requestAndUpdate")
                    .appendQueryParameter("path", url)
                    .appendQueryParameter("method", httpMethod.name());
            if (requestBody != null) {
                builder.appendQueryParameter("body", requestBody);
            }
            if (targetUriWithAnalytics != null) {
                builder.appendQueryParameter("targetUriWithAnalytics", targetUriWithAnalytics.toString());
            }
            if (cartId != null) {
                builder.appendQueryParameter("cart_id", cartId);
            }
            return builder.build();
        }

        /**
         * display_main_content is present with an empty value, so readers can only test whether
         * the key exists.
         */
        public static Uri buildGiftCardRequestUri(String path, HttpMethod httpMethod, String requestBody, @Nullable Uri targetUriWithAnalytics) {
            Uri requestAndUpdateUri = buildRequestAndUpdate(path, httpMethod, requestBody, targetUriWithAnalytics, null);
            return requestAndUpdateUri.buildUpon().appendQueryParameter("display_main_content", "").build();
        }

        /**
         * Scheme-less cart/checkout, code CODE_CART_CHECKOUT (85).
         */
        public static Uri buildCheckoutSubmitUri(){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/checkout")
                    .build();
        }

        /**
         * Prefixes view/ to a path taken from an analytics URI; scheme-less.
         */
        public static Uri buildNavigationUriFromAnalyticsViewUriPath(String analyticsPath){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("view/" + analyticsPath)
                    .build();
        }

        /**
         * view/account/country?target=bottomsheet; code 50 in both the Navigation and
         * SectionObjectCache matchers.
         */
        public static Uri buildCountryCurrencySelectUri(){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("view/account/country")
                    .appendQueryParameter("target", "bottomsheet")
                    .build();
        }

        /**
         * Whole-string regex on toString, so the scheme must be present; URIs built without it
         * never match. Example: order/55/address/add under the app scheme already matches the
         * first pattern. A null uri throws at toString.
         */
        public static boolean isAddressWorkflowLaunchedFromOrderDetails(Uri uri) {
			if (TextUtils.isEmpty(uri.toString())) {
                return false;
            }
	        return uri.toString().matches("dortatia://action.show/order/\\d*/address.*")
                    || uri.toString().matches("dortatia://action.show/order/\\d*/address/add.*"); //checking for both ez and add a new address flow
        }

		/**
		 * Same rules as the address check: a null argument throws, the whole string must match,
		 * the order id may be empty, and only dortatia-scheme strings match.
		 */
		public static boolean isPaymentWorkflowLaunchedFromOrderDetails(Uri mTargetUri){
			if (TextUtils.isEmpty(mTargetUri.toString())) {
				return false;
			}

			return mTargetUri.toString().matches("dortatia://action.show/order/\\d*/payment.*")
                    || mTargetUri.toString().matches("dortatia://action.show/order/\\d*/payment/add.*");//checking for both ez and add a new payment method flow
		}


        /**
         * name() is written as the method value, for example PATCH, so renaming a constant changes
         * the text readers of that URI receive.
         */
        public enum HttpMethod {
            DELETE,
            PATCH,
            POST
        }
    }

    /**
     * A static class that holds the section object cache uri matcher.
     */
    public static class SectionObjectCache {
        /**
         * A second matcher over the same AUTHORITY, used for classification by isEventUri,
         * isBrowseUri, isCheckoutUri and isProductUri. Its numbers overlap with
         * fragmentUriMatcher's but name different routes; 10 here is view/newToday.
         */
        public static final UriMatcher sectionObjectCacheUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        static {
            // Event ids here are * rather than #, so a non-numeric event id still gives
            // CODE_VIEW_EVENT.
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/event/*", 53);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/event/*/*", 53);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/product/*/customize", 74);

            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/product/*/reviews",
                    50);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/browse", 276);

            // These two reuse the numbers of the old home routes, CODE_LAST_CHANCE and
            // CODE_NEW_TODAY.
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/lastChance", 30);
            sectionObjectCacheUriMatcher.addURI(Navigation.AUTHORITY, "view/newToday", 10);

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

            // All search forms share CODE_VIEW_SEARCH (351), including two paths without the view
            // prefix.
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

    /**
     * Shared numbers for the three matchers and for the switch in
     * AnalyticsNew.findAnalyticsTargetUri. Several names share a number, such as 10 three times
     * and 100 for the invite routes, so a switch can list only one of them.
     */
    public static class MatcherCodes {
        public static final int CODE_ADMIN = 490;
        public static final int CODE_ALL_REFINEMENTS_FILTER_VALUE = 615;
        public static final int CODE_ALL_REFINEMENTS_SORT_VALUE = 617;
        public static final int CODE_ALL_REFINEMENTS_SWITCH_VALUE = 616;
        public static final int CODE_APP_STOREFRONT = 200;
        public static final int CODE_BABY = 245;
        public static final int CODE_BACK = 1000;
        public static final int CODE_BEST_SELLERS__LEGACY = 20;
        public static final int CODE_BOYS = 240;
        public static final int CODE_BROWSE = 276;
        public static final int CODE_BUG_SUBMIT = 820;
        public static final int CODE_BUG_SUBMIT_IMAGE_ZOOM = 821;
        public static final int CODE_CART_ADD = 622;
        public static final int CODE_CART_ADDRESS = 88;
        public static final int CODE_CART_ADDRESS_ADD = 83;
        /**
         * Registered only in AnalyticsNew.analyticsUriMatcher, not in fragmentUriMatcher.
         */
        public static final int CODE_CART_ADDRESS_VALIDATE = 89;
        public static final int CODE_CART_ADD_VARIATION = 623;
        public static final int CODE_CART_CHECKOUT = 85;
        public static final int CODE_CART_CHECKOUT_PAYPAL = 86;
        public static final int CODE_CART_CLOSE = 640;
        public static final int CODE_CART_PAYMENT = 84;
        public static final int CODE_CART_PAYMENT_ADD = 80;
        public static final int CODE_CART_PAYPAL_ADD = 82;
        public static final int CODE_CART_REMOVE = 90;
        public static final int CODE_CART_SUBMIT_ORDER = 1400;
        public static final int CODE_CART_UPDATE_EZ_PAY = 580;
        public static final int CODE_CART_UPDATE_EZ_PAY_PAYMENT = 590;
        public static final int CODE_CART_UPDATE_QTY = 91;
        public static final int CODE_CART_WISHLIST_ADD = 96;
        public static final int CODE_CART__LEGACY = 79;
        public static final int CODE_CART_SAVED = 1110;
        public static final int CODE_CART_CART = 1111;
        public static final int CODE_CHECKOUT_WISHLIST_ADD = 97;
        public static final int CODE_CRASH = 510;
        /**
         * CODE_DEFAULT, CODE_NEW_TODAY and CODE_SHIPPING are all 10, so a switch can name only
         * one; findAnalyticsTargetUri uses CODE_DEFAULT.
         */
        public static final int CODE_DEFAULT = 10;
        public static final int CODE_DEFAULT__LEGACY = 42;
        public static final int CODE_ERROR = 500;
        public static final int CODE_EVENT = 300;
        public static final int CODE_EVENT_CATEGORY_NAME_ = 320;
        public static final int CODE_EVENT_CATEGORY__LEGACY = 310;
        public static final int CODE_EVENT__LEGACY = 60;
        /**
         * Differs from the 100030 held by AnalyticsNew.CODE_FACEBOOK; the analytics matcher and
         * findAnalyticsTargetUri use the AnalyticsNew numbers.
         */
        public static final int CODE_FACEBOOK = 195;
        public static final int CODE_FAVORITE = 160;
        public static final int CODE_FAVORITE_INTENT = 518;
        public static final int CODE_FILTER = 610;
        public static final int CODE_FILTER_INVOKE = 611;
        public static final int CODE_FILTER_ON_CHANGE_SELECTION = 619;
        public static final int CODE_FILTER_ON_EXPAND_COLLAPSE_SELECTION = 650;
        public static final int CODE_FILTER_SELECTION_DONE = 613;
        public static final int CODE_FILTER_TOGGLE = 618;
        public static final int CODE_FILTER_TYPE_SELECTED = 612;
        public static final int CODE_GEOTARGET_SUBMIT = 810;
        public static final int CODE_GIFT_CARD_DELIVERY_DATE_SET = 631;
        public static final int CODE_GIFT_CARD_OTHER_AMOUNT_ENTERED = 630;
        public static final int CODE_GIRLS = 230;
        public static final int CODE_GOOGLE = 196;
        public static final int CODE_HEALTH = 271;
        public static final int CODE_HOLIDAY = 274;
        public static final int CODE_HOME = 250;
        /**
         * Both account/invite and /invite register this code.
         */
        public static final int CODE_INVITE = 100;
        public static final int CODE_KID_MODE_CHECK = 95;
        public static final int CODE_KID_MODE_SETUP = 94;
        public static final int CODE_LAST_CHANCE = 30;
        public static final int CODE_LOGOUT = 283;
        public static final int CODE_MEN = 220;
        public static final int CODE_MORE_WAYS = 41;
        public static final int CODE_NAV_SIDEBAR = 400;
        public static final int CODE_NAV_DRAWER = 370;
        public static final int CODE_NAV_DRAWER_CART_LOCK = 371;
        public static final int CODE_NAV_DRAWER_CART_UNLOCK = 372;
        public static final int CODE_NEW_TODAY = 10;
        public static final int CODE_NO_ACTION = 0;
        public static final int CODE_ORDER_CONFIRMATION = 380;
        public static final int CODE_OSS_LICENSES = 960;
        public static final int CODE_OTHER = 275;
        public static final int CODE_PAGE_SELECT = 830;
        public static final int CODE_PAYMENT_PROFILES_REMOVE = 1500;
        public static final int CODE_PLACEHOLDER = 710;
        public static final int CODE_PRODUCT = 70;
        public static final int CODE_PRODUCT_ADD_TO_BASKET = 626;
        public static final int CODE_PRODUCT_CUSTOMIZE_ADD_TO_BASKET = 805;
        public static final int CODE_PRODUCT_CUSTOMIZE_DONE_PRESSED = 629;
        public static final int CODE_PRODUCT_CUSTOM_OPTIONS = 71;
        public static final int CODE_PRODUCT_CUSTOMIZE_DROPDOWN_CHANGE = 806;
        public static final int CODE_PRODUCT_CUSTOMIZE_EDIT_TEXT_CHANGE = 804;
        public static final int CODE_PRODUCT_CUSTOMIZE_EDIT_TEXT_SUBMIT = 803;
        public static final int CODE_PRODUCT_CUSTOMIZE_EDIT_TEXT_CLICK = 801;
        public static final int CODE_PRODUCT_CUSTOMIZE_IMAGE_SELECTED = 802;
        public static final int CODE_PRODUCT_CUSTOMIZE_REQUESTED = 624;
        public static final int CODE_PRODUCT_CUSTOMIZE_VIEW_STEP = 800;
        public static final int CODE_PRODUCT_FEEDBACK = 73;
        public static final int CODE_PRODUCT_IMAGE_ZOOM = 72;
        public static final int CODE_PRODUCT_NOTIFY_ME = 625;
        public static final int CODE_PRODUCT_PERSONALIZATION = 74;
        public static final int CODE_PRODUCT__LEGACY = 61;
        public static final int CODE_PRODUCT_REQUIREMENTS_COMPLETED = 621;
        public static final int CODE_PRODUCT_REQUIREMENTS_DISMISSED = 628;
        public static final int CODE_PRODUCT_VARIANT_NOTIFY_ME = 627;
        public static final int CODE_PRODUCT_VARIATION_SELECTED = 620;
        public static final int CODE_READY_TO_SHIP = 260;
        public static final int CODE_REQUEST_AND_UPDATE = 1100;
        public static final int CODE_RETURN_CONTACT_US = 480;
        public static final int CODE_RETURN_ITEM_SELECTION = 440;
        public static final int CODE_RETURN_ITEM_SELECTION_VALIDATION_ERROR = 450;
        public static final int CODE_RETURN_SHIPPING_SELECTION = 460;
        public static final int CODE_RETURN_STATUS = 470;
        public static final int CODE_SAMPLE_ICONS = 601;
        public static final int CODE_SAMPLE_TEXT = 600;
        public static final int CODE_SEARCH__LEGACY = 350;
        public static final int CODE_SHARE_EVENT = 530;
        public static final int CODE_SHARE_EVENT_VIA_SERVICE = 560;
        public static final int CODE_SHARE_INTENT = 519;
        public static final int CODE_SHARE_ORDER = 540;
        public static final int CODE_SHARE_ORDER_VIA_SERVICE = 570;
        public static final int CODE_SHARE_PRODUCT = 520;
        public static final int CODE_SHARE_PRODUCT_VIA_SERVICE = 550;
        public static final int CODE_SHIPPING = 10;
        public static final int CODE_SHOES = 272;
        public static final int CODE_SHOP_BY_BRAND = 278;
        public static final int CODE_SIGN_IN_UP__LEGACY = 280;
        public static final int CODE_SIGNIN = 282;
        public static final int CODE_SIGNUP = 281;
        public static final int CODE_SORT = 614;
        public static final int CODE_TOP = 100000;
        public static final int CODE_TOYS = 270;
        public static final int CODE_UPCOMING = 40;
        public static final int CODE_UPGRADE_FORCE = 340;
        public static final int CODE_UPGRADE_NAG = 330;
        /**
         * Shared by every view route in fragmentUriMatcher and by several SectionObjectCache
         * routes.
         */
        public static final int CODE_VIEW = 50;
        public static final int CODE_VIEW_ADDRESSES = 352;
        public static final int CODE_VIEW_CHECKOUT = 353;
        public static final int CODE_VIEW_EVENT = 53;
        public static final int CODE_VIEW_GIFT_CARD = 55;
        public static final int CODE_VIEW_PRODUCT = 54;
        public static final int CODE_VIEW_SEARCH = 351;
        public static final int CODE_WEB = 190;
        public static final int CODE_WOMEN = 210;
        public static final int CODE_WOMENS_PLUS_SIZE = 273;
        public static final int CODE_ACCOUNT_COUNTRY = 92;
        public static final int CODE_ACCOUNT_CURRENCY = 93;
        public static final int CODE_ADD_BML = 290;
        public static final int CODE_ACCOUNT_EMAIL = 431;
        public static final int CODE_ACCOUNT_MANAGE = 410;
        public static final int CODE_ACCOUNT_MY_FAVORITES = 432;
        public static final int CODE_ACCESSORIES = 277;
        public static final int CODE_IMAGE_GALLERY_MODAL = 1300;
        public static final int CODE_MODAL_DIALOG = 360;
        public static final int CODE_NOTIFY_DATA_SET_REMOVED = 700;
        public static final int CODE_NOTIFY_DATA_SET_ADDED = 701;
        public static final int CODE_NOTIFY_DATA_SET_CHANGED = 702;
        public static final int CODE_ORDER_DETAILS_SELECT_SHIPPING_ADDRESS = 1200;
        public static final int CODE_ORDER_DETAILS_ADD_NEW_SHIPPING_ADDRESS = 1201;
        public static final int CODE_ORDER_DETAILS_SELECT_PAYMENT_METHOD = 1202;
        public static final int CODE_ORDER_DETAILS_ADD_NEW_PAYMENT_METHOD = 1203;
        public static final int CODE_ORDER_DETAILS_RETRY_PAYMENT_METHOD = 1204;
        public static final int CODE_ORDER_MAIN_APPLY_FILTER = 1205;
        public static final int CODE_ZUCARD_QUICK_APP = 950;

    }

    /**
     * Static lookups over MainActivity's fragment managers. The top fragment is found by the
     * newest back-stack entry's name used as a fragment tag, so this works only when fragments are
     * committed with a back-stack name equal to their tag.
     */
    public static class Finder {
        /**
         * Set by onActivityCreated and never cleared here; every no-argument method dereferences
         * it and throws NullPointerException before the first call.
         */
        private static MainActivity mainActivty;

        /**
         * Each call replaces the stored activity, so after a new activity is created the lookups
         * read its managers.
         */
        public static void onActivityCreated(MainActivity activity) {
            mainActivty = activity;
        }

        /**
         * null when the top fragment's URI is null or has no analytics mapping;
         * findAnalyticsTargetUri logs those cases.
         */
        public static Uri findTopFragmentAnalyticsUri() {
            return AnalyticsNew.findAnalyticsTargetUri(findTopFragmentNavigationUri());
        }

        public static Uri findTopNonDrawerFragmentAnalyticsUri() {
            return AnalyticsNew.findAnalyticsTargetUri(findTopNonDrawerFragmentNavigationUri());
        }

        public static Uri findTopFragmentNavigationUri() {
            return findTopFragmentNavigationUri(mainActivty.getTopFragmentManager());
        }

        public static Uri findTopNonDrawerFragmentNavigationUri() {
            return findTopFragmentNavigationUri(mainActivty.getMainFragmentManager());
        }

        /**
         * null for an empty stack, a missing fragment, or a fragment that does not implement
         * FragmentUriProvider; each case leaves a Crashlytics key instead of throwing.
         */
        public static Uri findTopFragmentNavigationUri(@NonNull final FragmentManager fragmentManager) {
            Fragment topFragment = getTopFragment(fragmentManager);
            Uri uri = null;
            if (topFragment != null) {
                if (topFragment instanceof MainActivity.FragmentUriProvider) {

                    uri = ((MainActivity.FragmentUriProvider)topFragment).getNavigationUri();

                    if (uri == null) {
                        Crashlytics.setString("UriHelper#findTopFragmentNavigationUri", "Fragment#getNavigationUri is null, but shouldn't be... frag: "
                                + topFragment.toString());
                    }

                } else {
                    Crashlytics.setString("UriHelper#findTopFragmentNavigationUri", "Fragment is not an instance of FragmentUriProvider and probably should be... frag: "
                            + topFragment.toString());
                }
            }

            return uri;
        }

        public static Uri findOneBelowTopFragmentNavigationUri() {
            return findOnebelowTopFragmentNavigationUri(mainActivty.getTopFragmentManager());
        }

        /**
         * When the second-newest fragment is missing or not a provider, a URI is built from that
         * entry's name instead. With fewer than two entries the name is null and the fallback is
         * built from it.
         */
        public static Uri findOnebelowTopFragmentNavigationUri(FragmentManager fragmentManager) {
            Uri uri = null;

            Fragment fragment = getSecondToTopFragment(fragmentManager);
            if (fragment != null && fragment instanceof MainActivity.FragmentUriProvider) {
                uri = ((MainActivity.FragmentUriProvider)fragment).getNavigationUri();
           } else {
                uri = Navigation.buildNavigationUriBuilderForPath(findOnebelowBackstackEntryTag(fragmentManager)).build();
            }

            return uri;
        }

        @Nullable
        public static String findTopFragmentPageName() {
            return findTopFragmentPageName(mainActivty.getTopFragmentManager());
        }

        /**
         * null unless the top fragment implements PageNameProvider.
         */
        @Nullable
        public static String findTopFragmentPageName(FragmentManager fragmentManager) {
            String pageName = null;

            Fragment topFragment = getTopFragment(fragmentManager);
            if (topFragment != null && topFragment instanceof MainActivity.PageNameProvider) {
                pageName = ((MainActivity.PageNameProvider)topFragment).getAnalyticsPageName();
            }

            return pageName;
        }

        /**
         * Sections and homepage fragments supply their own tags; any other top fragment, or none,
         * gives a new empty map.
         */
        @Nullable
        public static Map<String, Object> findTopFragmentTags(FragmentManager fragmentManager) {
            Map<String, Object> tags;

            Fragment topFragment = getTopFragment(fragmentManager);
            if (topFragment instanceof SectionsFragment) {
                tags = ((SectionsFragment) topFragment).getPageAnalyticsTags();
            } else if (topFragment instanceof HomepageFragment) {
                tags = ((HomepageFragment) topFragment).getPageAnalyticsTags();
            } else {
                tags = new HashMap<String, Object>();
            }

            return tags;
        }

        public static Fragment getTopFragment() {
            return getTopFragment(mainActivty.getTopFragmentManager());
        }

        /**
         * Figure out the top fragment in the stack. It should correspond to the current active fragment.
         * @return The top fragment in the stack
         */
        @Nullable
        public static Fragment getTopFragment(FragmentManager fragmentManager) {
            Fragment fragment = null;

            // A null manager returns null silently, while an empty stack or a missing tag leaves a
            // Crashlytics key.
            if (fragmentManager != null) {
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
                    String fragmentTag = backStackEntry.getName();
                    if (fragmentTag != null) {
                        fragment = fragmentManager.findFragmentByTag(fragmentTag);

                        if (fragment == null) {
                            Crashlytics.setString("UriHelper#getTopFragment", "Fragment couldn't be found in backstack for tag: " + fragmentTag);
                        }
                    } else {
                        Crashlytics.setString("UriHelper#getTopFragment", "BackEntry#getName is null: " + backStackEntry.toString());
                        Crashlytics.setString("UriHelper#getTopFragment", "Fragment backstack is null or empty.");
                    }
                } else {
                    Crashlytics.setString("UriHelper#getTopFragment", "Fragment backstack is null or empty.");
                }
            }

            return fragment;
        }

        public static List<Fragment> getNonTopFragments() {
            return getNonTopFragments(mainActivty.getTopFragmentManager());
        }

        /**
         * Walks entries from oldest up to, but not including, the newest; entries with null names
         * or no fragment are skipped, so the list can be shorter than count minus one. Example: 3
         * entries give at most 2 fragments, oldest first. A null manager returns null, not an
         * empty list.
         */
        public static List<Fragment> getNonTopFragments(FragmentManager fragmentManager) {
            List<Fragment> nonTopFragments = null;

            if (fragmentManager != null) {
                nonTopFragments = new ArrayList<>(Math.max(fragmentManager.getBackStackEntryCount() - 1, 0));

                Fragment fragment;
                FragmentManager.BackStackEntry backStackEntry;
                String fragmentTag;
                for (int i = 0; i < fragmentManager.getBackStackEntryCount() - 1; i++) {
                    backStackEntry = fragmentManager.getBackStackEntryAt(i);
                    fragmentTag = backStackEntry.getName();
                    if (fragmentTag != null) {
                        fragment = fragmentManager.findFragmentByTag(fragmentTag);
                        if (fragment != null) {
                            nonTopFragments.add(fragment);
                        }
                    }
                }
            }

            return nonTopFragments;
        }

        /**
         * Needs at least two entries; the manager must be non-null because it is used without a
         * check.
         */
        public static Fragment getSecondToTopFragment(FragmentManager fragmentManager) {
            Fragment fragment = null;

            if (fragmentManager.getBackStackEntryCount() > 1) {
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2);
                String fragmentTag = backStackEntry.getName();
                if (fragmentTag != null) {
                    fragment = fragmentManager.findFragmentByTag(fragmentTag);
                }
            }

            return fragment;
        }

        /**
         * Name of the second-newest entry, or null with fewer than two entries; the manager must
         * be non-null.
         */
        public static String findOnebelowBackstackEntryTag(FragmentManager fragmentManager) {
            String tag = null;

            if (fragmentManager.getBackStackEntryCount() > 1) {
                // Get One below backstack nav entry:
                FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2);
                tag = backStackEntry.getName();
            }

            return tag;
        }

        public static Fragment getTopMainFragment() {
            return getTopFragment(mainActivty.getMainFragmentManager());
        }

        public static Uri findCartNavigationTargetUri() {
            Uri uri = null;

            // An empty cart stack gives a null fragment, which fails the instanceof and is logged
            // through ErrorHelper.
            Fragment fragment = getTopFragment(mainActivty.getCartFragmentManager());
            if (fragment instanceof MainActivity.FragmentUriProvider) {
                uri = ((MainActivity.FragmentUriProvider) fragment).getNavigationUri();
            } else {
                ErrorHelper
                        .log(new Exception("Cart fragment isn't instance of FragmentUriProvider").fillInStackTrace());
            }

            return uri;
        }

        public static Uri findCartAnalyticsTargetUri() {
            return AnalyticsNew.findAnalyticsTargetUri(findCartNavigationTargetUri());
        }
    }

    /**
     * Builders for analytics action URIs (dortatia://analytics.action/...).
     *
     * String and number values handed to other code. Changing a value changes what that code
     * receives, even where the constant name stays the same.
     *
     * Holds the dortatia scheme and path constants, the analytics matcher, and builders that turn a
     * navigation uri into an analytics uri. The builders never throw; every failure ends in null,
     * so callers must handle null.
     *
     * Maps navigation URIs to analytics target URIs and appends the shared analytics query
     * parameters. Every builder here starts from the dortatia scheme.
     *
     * Each screen follows one pattern. A Builder method sets the screen path, and a Target method
     * builds it with nothing added. A Referrer method passes that builder through appendBaseParams
     * with the zip, the action object and a related Uri. path() replaces any path the builder
     * already had, so each screen path starts from exactly the string given.
     */
    public static class AnalyticsNew {

        private static final String ACTION_PATH = "actionPath";

        /**
         * The same key Navigation writes through its private KEY_ANALYTICS and
         * stripUriAnalyticsParam removes.
         */
        public static final String PARAM_ANALYTICS_URI = "analytics";

        /**
         * Used by analyticsUriMatcher and buildActionBuilderWithTarget; buildActionBuilder, behind
         * most builders here, sets action.show instead, so those outputs are read by
         * fragmentUriMatcher patterns.
         */
        public static final String AUTHORITY_ACTION = "analytics.action";
        /**
         * The authority buildViewBuilder sets.
         */
        public static final String AUTHORITY_VIEW = "analytics.view";

        public static final String PATH_ENTER_APP = "enter";
        public static final String PATH_BACK = "back";
        public static final String PATH_ERROR = "error";
        public static final String PATH_CRASH = "crash";
        public static final String PATH_PAGE_SELECTED = "pageSelected";
        public static final String PATH_BUG_SUBMIT_IMAGE_ZOOM = "bugSubmitImageZoom";
        public static final String PATH_ALL_REFINEMENTS_MODAL = "modal/allRefinements";

        public static final String PATH_BUTTON_MERCHANT = "buttonMerchant";
        public static final String PATH_PRODUCT = "product";
        public static final String PATH_PRODUCT_ADD_TO_BASKET = "product/addToBasket";
        public static final String PATH_CART = "cart";
        public static final String PATH_CART_VARIATION_EDIT = "cart/variation/edit";
        /**
         * Template whose # becomes an id, as buildCartAddTargetUriForAnalytics does with its
         * numeric overload.
         */
        public static final String PATH_CART_ADD_VARIATION = "cart/add/#";

        public static final String PATH_BEST_SELLERS = "bestSellers";
        public static final String PATH_CATEGORY_HOME = "category/home";
        public static final String PATH_CATEGORY_WOMEN = "category/women";
        public static final String PATH_CATEGORY_WOMENS_PLUS_SIZE = "category/plusSize";
        public static final String PATH_CATEGORY_MEN = "category/men";
        public static final String PATH_CATEGORY_GIRLS = "category/girls";
        public static final String PATH_CATEGORY_BOYS = "category/boys";
        public static final String PATH_CATEGORY_BABY = "category/babyMaternity";
        public static final String PATH_CATEGORY_HEALTH_BEAUTY = "category/healthBeauty";
        public static final String PATH_CATEGORY_TOYS = "category/toys";
        public static final String PATH_CATEGORY_SHOES = "category/shoes";
        public static final String PATH_CATEGORY_ACCESSORIES = "category/womenAccessories";
        public static final String PATH_CATEGORY_HOLIDAY = "category/holiday";
        public static final String PATH_CATEGORY_OTHER = "category/other";
        public static final String PATH_CATEGORY_READY_TO_SHIP = "category/readyToShip";
        public static final String PATH_CATEGORY_TREE_MODAL = "modal/categoryTree";

        public static final String PATH_ADMIN = "admin";
        public static final String PATH_BUG_SUBMIT = "bugSubmit";

        public static final String PATH_CANCEL_ITEM = "cancelItem";

        public static final String PATH_FILTER = "filter";
        public static final String PATH_FILTER_TYPE_SELECTED = "filterType/#";
        public static final String PATH_FILTER_TOGGLE = "filter/toggle";
        /**
         * These paths start with a slash, matching the Navigation filter bar builders.
         */
        public static final String PATH_FILTER_BAR_TAB_SELECTION = "/shopByCategory/filterBar";
        public static final String PATH_FILTER_BAR_TOGGLE_SELECTION = "/shopByCategory/filterBar/#/~";
        public static final String PATH_FILTER_BAR_RESET = "/shopByCategory/filterBar/reset";
        public static final String PATH_FILTER_BAR_APPLY = "/shopByCategory/filterBar/apply";

        public static final String PATH_FILTER_SELECTION_DONE = "filterSelectionDone";
        public static final String PATH_INVOKE_FILTER = "filterInvoke";
        public static final String PATH_NEW_TODAY = "newToday";
        public static final String PATH_ON_CHANGE_FILTER_SELECTION = "filter/selection/onchange";
        public static final String PATH_ON_EXPAND_COLLAPSE_FILTER_SELECTION = "filter/selection/onExpandCollapse";
        public static final String PATH_CHECKOUT_REMOVE = "checkout/remove/#";
        public static final String PATH_CHECKOUT_WISHLIST_ADD = "checkout/wishlist/add/#";
        public static final String PATH_LAST_CHANCE = "lastChance";
        public static final String PATH_FAVORITE = "favorite";
        public static final String PATH_FAVORITE_INTENT = "favorite/intent";

        public static final String PATH_GOOGLE = "google";
        public static final String PATH_FACEBOOK = "facebook";
        public static final String PATH_EMAIL = "email";
        public static final String PATH_NOTIFICATION = "notification";

        public static final String PATH_NAV_DRAWER = "navDrawer";
        public static final String PATH_NAV_DRAWER_CART_LOCK = "navDrawer/cart/lock";
        public static final String PATH_NAV_DRAWER_CART_UNLOCK = "navDrawer/cart/unlock";
        public static final String PATH_NAV_SIDEBAR = "navSidebar";

        public static final String PATH_ACCOUNT = "account";
        public static final String PATH_ACCOUNT_SIGNIN = "account/login";
        public static final String PATH_CART_ADDRESSES_VERIFY = "checkout/addresses/verify";
        public static final String PATH_CART_ADDRESSES_CREATE = "view/checkout/addresses/create";
        public static final String PATH_CART_ADDRESSES_EDIT = "view/checkout/addresses/#/edit";
        public static final String PATH_CART_ADDRESSES_COUNTRY_SELECT = "country-select";
        public static final String PATH_CART_ADDRESSES_COUNTRY_SELECTION = "modal/country-selection";
        public static final String PATH_CART_ADDRESSES_REGION_SELECT = "region-select";
        public static final String PATH_CART_ADDRESSES_REGION_SELECTION = "modal/region-selection";
        public static final String PATH_ACCOUNT_SIGNUP = "account/create";
        public static final String PATH_ACCOUNT_SIGNUP_LOGIN = "account/signupLogin";
        /**
         * Leading-slash form, equal to what buildNewAccountOrdersUri passes to path().
         */
        public static final String PATH_ACCOUNT_ORDERS_NEW = "/view/orders";
        public static final String PATH_ACCOUNT_MY_FAVORITES = "favorite/myFavorites";
        public static final String PATH_ACCOUNT_NOTIFICATION = "account/notifications";
        public static final String PATH_ACCOUNT_EMAIL = "account/newsletter";
        public static final String PATH_ACCOUNT_CURRENCY = "account/currency";
        public static final String PATH_ACCOUNT_COUNTRY = "view/account/country";
        public static final String PATH_ACCOUNT_SETUP_KID_MODE = "account/myAccount/kids";
        public static final String PATH_ACCOUNT_DEFAULT = "account/default";
        public static final String PATH_ACCOUNT_MANAGE = "account/manage";
        public static final String PATH_ACCOUNT_LOGOUT = "account/logout";
        public static final String PATH_ACCOUNT_KID_MODE_ENABLED = "account/myAccount/kids/on";
        public static final String PATH_ACCOUNT_KID_MODE_DISABLED = "account/myAccount/kids/off";

        public static final String PATH_INVITE = "account/invite";
        public static final String PATH_INVITE_DEEPLINK = "/invite";
        public static final String PATH_INVITE_SHARE = "invite/share";
        public static final String PATH_INVITE_REFER = "invite/refer";

        public static final String PATH_PAYMENT_PROFILES_REMOVE = "checkout/payment-profiles/#";

        /**
         * Same * layout as the fragmentUriMatcher patterns they name.
         */
        public static final String PATH_ALL_REFINEMENTS_FILTER_VALUE = "modal/allRefinements/*/*";
        public static final String PATH_ALL_REFINEMENTS_SORT_VALUE = "modal/allRefinements/sort/*/*";
        public static final String PATH_ALL_REFINEMENTS_SWITCH_VALUE = "modal/allRefinements/switch/*";

        public static final String PATH_ORDERS = "orders";

        public static final String PATH_ORDER_DETAILS_PAYMENT_RETRY = "mapi-request/order_details_frame_v1";
        public static final String PATH_ORDER_MAIN_APPLY_FILTER = "mapi-request/order_main_page_frame_v1";

        /**
         * Key the EZ pay builders write their true/false flag under.
         */
        public static final String PARAM_EZ_PAY = "using_installments";

        public static final String PATH_ADDED_TO_BASKET_MODAL = "modal/addedToBasket";

        public static final String PATH_MORE_WAYS_TO_SHOP = "moreWaysToShop";

        public static final String PATH_PLACEHOLDER = "placeholder";

        public static final String PATH_EVENT = "event";
        public static final String PATH_EVENT_FAVORITE = "event/favorite/#";
        public static final String PATH_EVENT_UNFAVORITE = "event/unfavorite/#";

        public static final String PATH_ALERT_MODAL = "modal/alert";

        public static final String PATH_CART_CART = "cart/basket";

        public static final String PATH_CART_ADD = "cart/add";

        public static final String PATH_ORDER_CONFIRMATION = "cart/orderConfirmation";
        public static final String PATH_ORDER_DETAILS_ADDRESS = "order/#/address";
        public static final String PATH_ORDER_DETAILS_ADDRESS_ADD = "order/#/address/add";
        public static final String PATH_ORDER_DETAILS_PAYMENT = "order/#/payment";
        public static final String PATH_ORDER_DETAILS_PAYMENT_ADD = "order/#/payment/add";
        public static final String PATH_ORDER_DETAILS_PAYMENT_SELECT = "order/payment/select";
        public static final String PATH_ORDER_DETAILS_SHIPPING_ADDRESS_SELECT = "order/address/select";

        public static final String PATH_CART_WISHLIST_ADD = "cart/wishlist/add/#";
        public static final String PATH_CART_QUANTITY = "cart/quantity/#";
        public static final String PATH_CART_QUANTITY_EDIT = "cart/quantity/edit";
        public static final String PATH_CART_REMOVE = "cart/remove/#";

        public static final String PATH_CART_UPDATE_QTY = "cart/update/qty/#";

        public static final String PATH_CART_SAVED = "cart/saved";
        /**
         * Absolute forms with the leading slash, suitable for comparing against getPath().
         */
        public static final String ABSOLUTE_PATH_VIEW_CART_SAVED = "/view/cart/saved";
        public static final String ABSOLUTE_PATH_VIEW_CART_WISHLIST = "/view/cart/wishlist";
        public static final String ABSOLUTE_PATH_VIEW_CART = "/view/cart";

        public static final String PATH_CART_CLOSE = "cart/close";
        public static final String PATH_CART_CHECKOUT_PAYPAL = "cart/checkout/paypal";

        public static final String PATH_CART_CHECKOUT_PAYPAL_INIT = "cart/checkout/paypal/init";
        public static final String PATH_CART_CHECKOUT_SUBMIT_ORDER = "cart/checkout/submit";

        public static final String PATH_ORDER_ACTIONS = "view/orders/#/items/$";

        public static final String PATH_CART_ADDRESS_ADD = "cart/address/add";
        public static final String PATH_CART_ADDRESS_VALIDATE = "cart/address/validate";
        public static final String PATH_CART_ADDRESS_ADDED = "cart/address/add/submit";
        public static final String PATH_CART_ADDRESS_REMOVED = "cart/address/remove";
        public static final String PATH_CART_ADDRESS_SELECTED = "cart/address/select";
        public static final String PATH_CART_CHECKOUT = "cart/checkout";
        public static final String PATH_CART_KID_MODE_CHECK = "cart/kidModeCheck";

        public static final String PATH_CART_PAYMENT_ADD = "cart/payment/add";
        public static final String PATH_CART_PAYMENT_ADDED = "cart/payment/add/submit";
        public static final String PATH_CART_PAYMENT_REMOVED = "cart/payment/removed";
        public static final String PATH_CART_PAYMENT_SELECTED = "cart/payment/select";
        public static final String PATH_CART_PAYMENT = "cart/payment";

        public static final String PATH_CART_SHIPPING_ADDRESSES_ADDRESS_SELECT = "select-address";
        public static final String PATH_CART_SHIPPING_ADDRESSES = "view/checkout/addresses";

        public static final String PATH_CART_PAYMENT_SELECTION_SELECT_PAYMENT_OPTION = "select-payment";
        public static final String PATH_CART_PAYMENT_SELECTION_SET_NEW_PAYMENT = "payment/set";
        public static final String PATH_PAYMENT_SELECTION = "view/checkout/payment-profiles";

        public static final String PATH_CART_ADDRESS_EDIT = "cart/address/edit/save";

        public static final String PATH_MODAL_DIALOG = "alertDialog";

        public static final String PATH_CART_SAVE_OR_REMOVE = "cart/saveOrRemove";

        public static final String PATH_AGE_VERIFICATION = "modal/age-verification";

        public static final String PATH_BRANCH = "branch";

        public static final String PATH_PRODUCT_CUSTOMIZATION_MODAL = "modal/productCustomization";
        public static final String PATH_INVENTORY_UPDATE_MODAL = "modal/inventoryUpdate";

        public static final String PATH_IMAGE_GALLERY_MODAL = "modal/image-gallery";

        public static final String PATH_PRODUCT_CUSOTMIZE_DROPDOWN_CHANGE = "product/customize/dropdown/change";
        public static final String PATH_PRODUCT_CUSOTMIZE_ADD_TO_BASKET = "product/customize/basket/add";

        public static final String PATH_AFFILIATE_LINK_COPY = "affiliateLink/copy";

        public static final String PATH_CUSTOMER_SERVICE = "account/customerService";

        public static final String PATH_ORDER_DETAILS = "view/orders";

        public static final String PATH_CUSTOMIZE_PRODUCT = "view/customizeProduct";

        public static final String PATH_MODAL_SYSTEM_SHARE = "modal/system-share";
        public static final String PATH_EXPRESS_CHECKOUT = "express-checkout";
        public static final String PATH_ORDER_ACTIONS_CANCEL_REASONS_MODAL = "/view/modal/cancel_reason_modal";
        public static final String PATH_CONFIRM_PRODUCT_CUSTOMIZATION_MODAL =
                "modal/confirmProductCustomization";
        public static final String PATH_CART_ADDRESS = "cart/address";

        public static final String PATH_GEOTARGET_SUBMIT = "geotarget/submit";
        public static final String PATH_GIFT_CARD_DELIVERY_DATE_SET = "giftCardDeliveryDateSet";
        public static final String PATH_GIFT_CARD_OTHER_AMOUNT_ENTERED = "giftCardOtherAmountEntered";


        /**
         * The analytics matcher registers notification, email, facebook, google and enter under
         * these numbers; the two favorite codes are not registered there.
         */
        public static final int CODE_NOTIFICATION = 100010;
        public static final int CODE_EMAIL = 100050;
        public static final int CODE_ENTER_APP = 100060;
        public static final int CODE_FACEBOOK = 100030;
        public static final int CODE_GOOGLE = 100031;
        public static final int CODE_EVENT_FAVORITE = 100070;
        public static final int CODE_EVENT_UNFAVORITE = 100080;

        // argument keys
        public static final String ARG_WEB__URL = "url";
        public static final String PATH_NEW_CART_PAYMENT_ADD = "view/checkout/payment-profiles/create";
        public static final String PATH_NEW_CART_PAYMENT_SELECT_NEW_BILLING_ADDRESS = "select-new-billing-address";
        public static final String PATH_NEW_CART_PAYMENT_SELECT_BILLING_ADDRESS = "select-billing-address";
        public static final String PATH_NEW_CART_PAYMENT_ADD_REGION_SELECTION = "modal/region-selection";
        public static final String PATH_NEW_CART_PAYMENT_ADD_REGION_SELECT = "region-select";
        public static final String PATH_NEW_CART_PAYMENT_ADD_COUNTRY_SELECTION = "modal/country-selection";
        public static final String PATH_NEW_CART_PAYMENT_ADD_COUNTRY_SELECT = "country-select";
        public static final String PATH_CANCEL_ORDER_ITEM_MODAL = "modal/cancelOrderItem";
        public static final String PATH_CART_SHIPPING_METHOD_SELECTED = "cart/shippingMethod/selected";

        public static final String PATH_CART_UPDATE_EZ_PAY_PAYMENT = "cart/payment/ez_pay/#";
        public static final String PATH_CART_UPDATE_EZ_PAY = "cart/update/ez_pay/#";
        public static final String PARAM_QTY = "qty";
        public static final String PATH_ADD_BML = "cart/bml/add";


        // region constants
        public static final String URI_SCHEME = "dortatia";

        // region query params
        public static final String QUERY_PARAM_MESSAGE = "message";
        public static final String QUERY_PARAM_NEGATIVE_BUTTON_TITLE = "negativeButtonTitle";
        /**
         * target key; the values below are the target texts used on navigation URIs.
         */
        public static final String QUERY_PARAM_TARGET = "target";
        public static final String QUERY_PARAM_EVENT_ID = "eventId";
        public static final String QUERY_PARAM_CART_ID = "cart_id";
        public static final String QUERY_PARAM_IS_BUY_NOW = "is_buy_now";
        public static final String QUERY_COUNTRY_CODE = "country_code";
        // endregion

        // region query param target values
        public static final String QUERY_PARAM_TARGET__TODAY = "today";
        public static final String QUERY_PARAM_TARGET__BROWSE = "browse";
        public static final String QUERY_PARAM_TARGET__ACCOUNT = "account";
        public static final String QUERY_PARAM_TARGET__BASKET = "basket";
        public static final String QUERY_PARAM_TARGET__BOTTOMSHEET = "bottomsheet";
        public static final String QUERY_PARAM_TARGET__SEARCH = "search";
        /**
         * Used by buildBuyNowCheckoutUriTargetForAnalytic.
         */
        public static final String QUERY_PARAM_TARGET__SECTION_NAVIGATION_DIALOG = "section_navigation_dialog";
        public static final String QUERY_PARAM_TARGET__INVITE = "invite";
        // endregion

        // region paths

        public static final String PATH_STOREFRONT = "storefront";
        public static final String PATH_UPCOMING = "upcoming";

        public static final String PATH_WEB = "web";

        public static final String PATH_SHIPPING = "shipping";

        public static final String PATH_VIEW_CART = "view/cart";
        public static final String PATH_VIEW_CART_SAVED = "view/cart/saved";
        public static final String PATH_VIEW_CART_WISHLIST = "view/cart/wishlist";

        public static final String PATH_VIEW_CHECKOUT = "view/checkout";

        public static final String PATH_UPGRADE_NAG = "upgrade/nag";
        public static final String PATH_UPGRADE_FORCE = "upgrade/force";

        public static final String PATH_SEARCH_INTENT = "search/intent";
        public static final String PATH_SEARCH_RESULT = "search/results";

        public static final String PATH_VIEW_GIFT_CARD = "view/account/giftCard";
        public static final String PATH_VIEW_GIFT_CARD_2020 = "view/jump/giftcardshop";

        public static final String PATH_RETURN_ITEM_SELECTION = "return/eligibleItems";
        public static final String PATH_RETURN_ITEM_SELECTION_VALIDATION_ERROR = "return/eligibleItems/validationError";
        public static final String PATH_RETURN_SHIPPING_SELECTION = "return/shippingOptions";
        public static final String PATH_RETURN_STATUS = "return/status";
        public static final String PATH_RETURN_SUBMIT = "return/submit";
        public static final String PATH_RETURN_CONTACT_US = "return/contactUs";

        public static final String PATH_SHARE = "share";
        public static final String PATH_SHARE_INTENT = "share/intent";
        public static final String PATH_SHARE_PRODUCT = "share/product/#";
        public static final String PATH_SHARE_PRODUCT_VIA_SERVICE = "share/product/#/*";
        public static final String PATH_SHARE_EVENT = "share/event/#";
        public static final String PATH_SHARE_EVENT_VIA_SERVICE = "share/event/#/*";
        public static final String PATH_SHARE_ORDER = "share/orderConfirm/#";
        public static final String PATH_SHARE_ORDER_VIA_SERVICE = "share/orderConfirm/*";

        public static final String PATH_UPCOMING_EVENT = "upcoming/#";
        public static final String PATH_SHOP_BY_BRAND = "shopByBrand";

        public static final String PATH_QUANTITY_SELECT_MODAL = "modal/quantitySelect";
        public static final String PATH_VARIATION_SELECT_MODAL = "modal/variationSelect";
        public static final String PATH_VARIATION_SELECT =  "view/variationSelect";

        public static final String PATH_ZUCARD_QUICK_APP_OFFER = "zucard/quickapp/offer";
        public static final String PATH_ZUCARD_QUICK_APP_TERMS = "zucard/quickapp/terms";
        public static final String PATH_ZUCARD_QUICK_APP_SUBMIT = "zucard/quickapp/submit";
        public static final String PATH_ZUCARD_QUICK_APP_DECLINE = "zucard/quickapp/decline";
        public static final String PATH_ZUCARD_QUICK_APP_SUCCESS = "zucard/quickapp/apply/success";
        public static final String PATH_ZUCARD_QUICK_APP_FAILURE = "zucard/quickapp/apply/failure";
        public static final String PATH_ZUCARD_QUICK_APP_APPLICATION = "zucard/quickapp/application";

        public static final String PATH_SORT = "sort/*";

        public static final String PATH_REQUEST_AND_UPDATE = "internal/requestAndUpdate";

        public static final String PATH_VIEW_NEW_TODAY = "view/newToday";

        public static final String PATH_SELECT_GIFT_CARD_AMOUNT = "select-gift-card-amount";

        public static final String PATH_SAVE_OR_REMOVE_MODAL = "modal/saveOrRemove";

        // region product pages
        public static final String PATH_PRODUCT_NOTIFY_ME = "product/notifyMe";
        public static final String PATH_PRODUCT_VARIANT_NOTIFY_ME = "product/#/notifyMe";
        public static final String PATH_PRODUCT_FEEDBACK = "product/feedback/#/#";
        public static final String PATH_PRODUCT_FEEDBACK_SUBMIT = "product/feedback/#/#/submit";
        public static final String PATH_PRODUCT_CUSTOM_OPTIONS = "product/#/option";
        public static final String PATH_PRODUCT_CUSTOM_OPTIONS_SELECTED = "product/#/option/selected";
        public static final String PATH_PRODUCT_CUSTOMIZE = "product/#/customize";
        public static final String PATH_PRODUCT_CUSTOMIZE_CONFIRM = "product/#/customize/confirm";
        public static final String PATH_PRODUCT_CUSTOMIZE_ENTERED = "product/#/customize/entered";
        public static final String PATH_PRODUCT_CUSTOMIZE_IMAGE_SELECTED = "product/#/customize/select/image";

        // Special UI interactions
        public static final String PATH_PRODUCT_CUSTOMIZE_DONE_PRESSED = "product/customizeDonePressed";

        // product custom - edit text
        public static final String PATH_PRODUCT_CUSTOMIZE_EDIT_TEXT_CHANGE = "product/customize/editText/change";
        public static final String PATH_PRODUCT_CUSTOMIZE_EDIT_TEXT_CLICK = "product/customize/editText/click";
        public static final String PATH_PRODUCT_CUSTOMIZE_EDIT_TEXT_SUBMIT = "product/customize/editText/submit";

        // product custom - step
        public static final String PATH_PRODUCT_CUSTOMIZE_VIEW_STEP = "product/customize/step/#";

        public static final String PATH_SAMPLE_SECTIONS = "view/sample";
        public static final String PATH_SAMPLE_ICONS = "sampleIcons";
        public static final String PATH_SAMPLE_TEXT = "sampleText";
        public static final String PATH_PRODUCT_SMARTCART = "product/#/smartcart";
        public static final String PATH_PRODUCT_IMAGE_ZOOM = "product/#/zoom";
        
        /**
         * Matches only the analytics.action authority, so output of buildActionBuilder, which uses
         * action.show, is not classified here. Codes repeat the MatcherCodes numbers for
         * corresponding routes, for example cart/basket 1111.
         */
        public static final UriMatcher analyticsUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        static {
            // region old home
            analyticsUriMatcher.addURI("analytics.action", "newToday", 10);
            analyticsUriMatcher.addURI("analytics.action", "bestSellers", 20);
            analyticsUriMatcher.addURI("analytics.action", "lastChance", 30);
            analyticsUriMatcher.addURI("analytics.action", "upcoming", 40);
            analyticsUriMatcher.addURI("analytics.action", "shopByBrand", 278);
            // The analytics path moreWaysToShop differs from the navigation path more_ways but
            // shares code 41.
            analyticsUriMatcher.addURI("analytics.action", "moreWaysToShop", 41);
            analyticsUriMatcher.addURI("analytics.action", "category/women", 210);
            analyticsUriMatcher.addURI("analytics.action", "category/men", 220);
            analyticsUriMatcher.addURI("analytics.action", "category/girls", 230);
            analyticsUriMatcher.addURI("analytics.action", "category/boys", 240);
            analyticsUriMatcher.addURI("analytics.action", "category/babyMaternity", 245);
            analyticsUriMatcher.addURI("analytics.action", "category/home", 250);
            analyticsUriMatcher.addURI("analytics.action", "category/toys", 270);
            analyticsUriMatcher.addURI("analytics.action", "category/readyToShip", 260);
            analyticsUriMatcher.addURI("analytics.action", "category/healthBeauty", 271);
            analyticsUriMatcher.addURI("analytics.action", "category/shoes", 272);
            analyticsUriMatcher.addURI("analytics.action", "category/holiday", 274);
            analyticsUriMatcher.addURI("analytics.action", "category/womenAccessories", 277);
            analyticsUriMatcher.addURI("analytics.action", "category/plusSize", 273);
            analyticsUriMatcher.addURI("analytics.action", "category/other", 275);
            // endregion

            // region views
            // view/ with one to eight path segments
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*",
                    50);
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*",
                    50);
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*/*",
                    50);
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*/*/*",
                    50);
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*/*/*/*",
                    50);
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*/*/*/*/*",
                    50);
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*/*/*/*/*/*",
                    50);
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*/*/*/*/*/*/*",
                    50);
            // endregion

            // region Events
            // event/eventId
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "event/#",
                    300);
            // endregion

            // region Products
            // product/productId
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "product/#",
                    70);
            // product/productId/option
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "product/#/option",
                    71);
            // product/productId/zoom
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "product/#/zoom",
                    72);
            // endregion

            // region cart
            // cart/
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart",
                    79);
            // cart/payment
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/payment",
                    84);
            // cart/payment/add
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/payment/add",
                    80);
            // cart/address
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/address",
                    88);
            // cart/address/add
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/address/add",
                    83);
            // cart/address/validate
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/address/validate",
                    89);
            // cart/checkout
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/checkout",
                    85);
            // cart/checkout/paypal
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/checkout/paypal",
                    86);

            // cart/payment/ez_pay/$cardId
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/payment/ez_pay/#",
                    590);

            // cart/checkout/paypal/init
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/checkout/paypal/init",
                    82);
            // cart/bml/add
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/bml/add",
                    290);
            // cart/remove/$position
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/remove/#",
                    90);
            // cart/update/qty/#
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/update/qty/#",
                    91);

            // cart/update/ez_pay/#cardId
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/update/ez_pay/#",
                    580);

            // geo-blocking
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "geotarget/submit",
                    810);

            // view/account/country
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/account/country",
                    50);

            // account/currency
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "account/currency",
                    93);

            // account/myAccount/kids
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "account/myAccount/kids",
                    94);

            // cart/kidModeCheck
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/kidModeCheck",
                    95);

            // account/invite
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "account/invite",
                    100);
            // endregion

            // region other
            // favorite
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "favorite",
                    160);
            // shipping
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "shipping",
                    10);
            // web
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "web",
                    190);
            // email
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "email",
                    100050);
            // facebook
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "facebook",
                    100030);
            // google
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "google",
                    100031);
            // storefront
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "storefront",
                    200);
            // upgrade_nag
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    PATH_UPGRADE_NAG,
                    330);
            // upgrade_force
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    PATH_UPGRADE_FORCE,
                    340);
            // search results
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    PATH_SEARCH_RESULT,
                    350);
            // notification
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "notification",
                    100010);
            // navDrawer
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "navDrawer",
                    370);
            // orderConfirmation
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "cart/orderConfirmation",
                    380);
            // navSidebar
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "navSidebar",
                    400);
            // account/manage
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "account/manage",
                    410);
            // account/newsletter
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "account/newsletter",
                    431);
            // return/eligibleItems
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "return/eligibleItems",
                    440);
            // return/eligibleItems/validationError
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "return/eligibleItems/validationError",
                    450);
            // return/shippingOptions
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "return/shippingOptions",
                    460);
            // return/status
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "return/status",
                    470);
            // return/contactUs
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "return/contactUs",
                    480);
            // share/event/#
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "share/event/#",
                    530);
            // share/product/#
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "share/product/#",
                    520);
            // share/orderConfirm/#
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "share/orderConfirm/#",
                    540);
            // share/event/#/*
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "share/event/#/*",
                    560);
            // share/product/#/*
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "share/product/#/*",
                    550);
            // share/orderConfirm/*
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "share/orderConfirm/*",
                    570);
            // admin
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "admin",
                    490);
            // error
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "error",
                    500);
            // crash
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "crash",
                    510);
            // enter
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "enter",
                    100060);
            // endregion

            // cart/saved
            analyticsUriMatcher.addURI("analytics.action",
                            "cart/saved",
                            1110);

            // cart/basket
            analyticsUriMatcher.addURI("analytics.action",
                            "cart/basket",
                            1111);
        }

        /**
         * Codes 53 and 54 come from SectionObjectCache, the others from fragmentUriMatcher, so the
         * caller must pass the code from the matcher it ran on uri. Segments exclude the leading
         * slash: /view/event/45 gives view, event, 45. An index past the end ends as null.
         */
        public static String getEventId(int actionFound, Uri uri) {
            String value = null;
            try {
                switch(actionFound) {
                    case MatcherCodes.CODE_VIEW:
                    case MatcherCodes.CODE_VIEW_EVENT: {
                        // startsWith relies on the leading slash getPath returns for hierarchical
                        // URIs with an authority.
                        if (uri.getPath().startsWith("/view/event/")) {
                            value = uri.getPathSegments().get(2);
                        } else {
                            value = uri.getQueryParameter("eventId");
                        }
                        break;
                    }
                    case MatcherCodes.CODE_EVENT: {
                        value = uri.getPathSegments().get(1);
                        break;
                    }
                    case MatcherCodes.CODE_SHARE_EVENT: {
                        value = uri.getPathSegments().get(2);
                        break;
                    }
                    case MatcherCodes.CODE_VIEW_PRODUCT: {
                        value = uri.getQueryParameter("eventId");
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // path too short, no event id
            }
            return value;
        }

        /**
         * CODE_VIEW counts only view/product/<id>, taking the third segment; CODE_PRODUCT takes
         * the last segment and CODE_SHARE_PRODUCT the third. Example: share/product/42 gives 42.
         * There is no query fallback.
         */
        public static String getProductId(int actionFound, Uri uri) {
            String value = null;
            try {
                switch(actionFound) {
                    case MatcherCodes.CODE_VIEW: {
                        if (uri.getPath().startsWith("/view/product/")) {
                            value = uri.getPathSegments().get(2);
                        }
                        break;
                    }
                    case MatcherCodes.CODE_PRODUCT: {
                        value = uri.getLastPathSegment();
                        break;
                    }
                    case MatcherCodes.CODE_SHARE_PRODUCT: {
                        value = uri.getPathSegments().get(2);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // path too short, no product id
            }
            return value;
        }

        /**
         * Steps: classify with fragmentUriMatcher, extract event and product ids, map the code to
         * a target, then copy action, actionObject and targetUri from the nested analytics value
         * and add the ids. Returns null after logging on a null input or an unmapped code; any
         * thrown error is logged and also gives null.
         */
        public static Uri buildAnalyticsViewUri(Uri navigationUri
        ) {
            try {
                if (navigationUri == null) {
                    ErrorHelper.log(
                            new Exception("navigationUri == null")
                                    .fillInStackTrace());
                    return null;
                }

                int actionFound = Navigation.fragmentUriMatcher.match(navigationUri);
                String productId = null;
                String eventId = null;

                switch(actionFound) {
                    case MatcherCodes.CODE_VIEW: {
                        eventId = getEventId(actionFound, navigationUri);
                        productId = getProductId(actionFound, navigationUri); 
                        if (eventId == null) {
                            eventId = navigationUri.getQueryParameter("eventId");
                        }
                        break;
                    }
                    case MatcherCodes.CODE_PRODUCT: {
                        eventId = navigationUri.getQueryParameter("eventId");
                        productId = getProductId(actionFound, navigationUri);
                        break;
                    }
                    case MatcherCodes.CODE_EVENT: {
                        eventId = getEventId(actionFound, navigationUri);
                        break;
                    }
                    case MatcherCodes.CODE_SHARE_PRODUCT: {
                        productId = getProductId(actionFound, navigationUri);
                        break;
                    }
                    case MatcherCodes.CODE_SHARE_EVENT: {
                        eventId = getEventId(actionFound, navigationUri);
                        break;
                    }
                    case MatcherCodes.CODE_VIEW_EVENT: {
                        eventId = getEventId(actionFound, navigationUri);
                        break;
                    }
                    default: {
                        break;
                    }
                }

                Uri targetUri =
                        findAnalyticsTargetUri(actionFound, navigationUri);
                if (null == targetUri) {
                    ErrorHelper.log(
                            new Exception("null == uri")
                                    .fillInStackTrace());
                    return null;
                }

                Uri.Builder analyticsUriBuilder =
                        targetUri.buildUpon();

                // the 'analytics' query param holds a nested uri with action, actionObject and targetUri
                String analyticsValue =
                        navigationUri.getQueryParameter(
                                "analytics");

                // analyticsUri is non-null whenever the parameter exists, since Uri.parse accepts
                // any string.
                Uri analyticsUri = null;
                if (null != analyticsValue) {
                    analyticsUri = Uri.parse(analyticsValue);
                }
                if (null != analyticsUri) {
                    String actionZipName =
                            analyticsUri.getQueryParameter("action");
                    // action must name an ActionZip constant in any letter case; an unknown name
                    // throws IllegalArgumentException, caught below as Throwable, so the whole
                    // result becomes null.
                    AnalyticsHelper.ActionZip actionZip = (null == actionZipName)
                            ? null : AnalyticsHelper.ActionZip.valueOf(actionZipName.toUpperCase());
                    String actionObjectName =
                            analyticsUri.getQueryParameter("actionObject");
                    AnalyticsHelper.ActionObject actionObject =
                            (null == actionObjectName)
                            ? null
                            : AnalyticsHelper.ActionObject.buildFromString(actionObjectName);

                    appendBaseParams(analyticsUriBuilder,
                            actionZip,
                            actionObject,
                            analyticsUri.getQueryParameter("targetUri"),
                            eventId, productId);
                } else {
                    // Without a nested analytics URI only the ids are added. Example:
                    // product/123?eventId=45 gives the target product/123 plus
                    // eventId=45&productId=123.
                    appendBaseParams(analyticsUriBuilder, eventId, productId);
                }

                return analyticsUriBuilder.build();
            } catch (HandledException e) {
                // HandledException is not logged again
                return null;
            } catch (Throwable t) {
                ErrorHelper.log(t);
                return null;
            }
        }

        /**
         * Keeps the navigation URI's scheme, authority and remaining query, the nested analytics
         * value included, and replaces its path with destinationUri; no matcher is consulted and
         * no ids are added.
         */
        public static Uri buildAnalyticsViewUri(Uri navigationUri,
                                                   String destinationUri) {
            try {
                if (navigationUri == null) {
                    ErrorHelper.log(
                            new Exception("navigationUri == null")
                                    .fillInStackTrace());
                    return null;
                }

                String analyticValue =
                        navigationUri.getQueryParameter(
                                "analytics");

                Uri analyticsUri = null;
                if (null != analyticValue) {
                    analyticsUri = Uri.parse(analyticValue);
                }

                // start from the navigation uri without its extra analytics params
                Uri.Builder analyticsUriBuilder =
                        UriHelper.stripExtraUriAnalyticsParams(navigationUri).buildUpon();

                // set new destination uri
                analyticsUriBuilder.path(destinationUri);

                // Without a nested analytics value the result is just the rebuilt URI with its new
                // path.
                if (null != analyticsUri) {
                    String actionZipName =
                            analyticsUri.getQueryParameter("action");
                    AnalyticsHelper.ActionZip actionZip = (null == actionZipName)
                            ? null : AnalyticsHelper.ActionZip.valueOf(actionZipName.toUpperCase());
                    String actionObjectName =
                            analyticsUri.getQueryParameter("actionObject");
                    AnalyticsHelper.ActionObject actionObject =
                            (null == actionObjectName)
                                    ? null
                                    : AnalyticsHelper.ActionObject.buildFromString(actionObjectName);

                    appendBaseParams(analyticsUriBuilder,
                            actionZip,
                            actionObject,
                            analyticsUri.getQueryParameter("targetUri"));
                }

                return analyticsUriBuilder.build();
            } catch (HandledException e) {
                // HandledException is not logged again
                return null;
            } catch (Throwable t) {
                ErrorHelper.log(t);
                return null;
            }
        }

        /**
         * Always the action.show/crash target; nothing is copied from elsewhere.
         */
        public static Uri buildCrashAnalyticsViewUri() {
            try {
                // 510 is the "crash" action
                return findAnalyticsTargetUri(510, null).buildUpon().build();
            } catch (HandledException e) {
                // HandledException is not logged again
                return null;
            } catch (Throwable t) {
                ErrorHelper.log(t);
                return null;
            }
        }

        /**
         * Builds on the error target and copies only action, actionObject and targetUri from the
         * nested analytics value.
         */
        public static Uri buildAnalyticsErrorViewUri(Uri navigationUri) {
            try {
                if (navigationUri == null) {
                    ErrorHelper.log(
                            new Exception("navigationUri == null")
                                    .fillInStackTrace());
                    return null;
                }

                Uri.Builder analyticsUriBuilder =
                        buildErrorTargetUriForAnalytics().buildUpon();

                String analyticValue =
                        navigationUri.getQueryParameter(
                                "analytics");

                Uri analyticsUri = null;
                if (null != analyticValue) {
                    analyticsUri = Uri.parse(analyticValue);
                }

                if (null != analyticsUri) {
                    String actionZipName =
                            analyticsUri.getQueryParameter("action");
                    AnalyticsHelper.ActionZip actionZip = (null == actionZipName)
                            ? null : AnalyticsHelper.ActionZip.valueOf(actionZipName.toUpperCase());
                    String actionObjectName =
                            analyticsUri.getQueryParameter("actionObject");
                    AnalyticsHelper.ActionObject actionObject =
                            (null == actionObjectName)
                                    ? null
                                    : AnalyticsHelper.ActionObject.buildFromString(actionObjectName);

                    appendBaseParams(analyticsUriBuilder,
                            actionZip,
                            actionObject,
                            analyticsUri.getQueryParameter("targetUri"));
                }

                return analyticsUriBuilder.build();
            } catch (HandledException e) {
                // HandledException is not logged again
                return null;
            } catch (Throwable t) {
                ErrorHelper.log(t);
                return null;
            }
        }

        /**
         * Case-insensitive; a null scheme gives false. uri must be non-null.
         */
        public static boolean isHttpUri(Uri uri) {
            final String scheme = uri.getScheme();
            return "http".equalsIgnoreCase(scheme)
                || "https".equalsIgnoreCase(scheme);
        }

        /**
         * Case-insensitive match on the dortatia scheme; a null scheme gives false.
         */
        public static boolean isDortatiaUri(Uri uri) {
            final String scheme = uri.getScheme();
            return URI_SCHEME.equalsIgnoreCase(scheme);
        }

        /**
         * Accepts two fixed hosts and any subdomain of them; the endsWith checks include the
         * leading dot, so a host that merely ends in the same letters without a dot boundary is
         * rejected. Comparison is case-sensitive, and no host gives false.
         */
        public static boolean isDortatiaHost(Uri uri) {
            final String host = uri.getHost();
            if (null == host) {
                return false;
            }
            return host.equals("shop.example")
                   || host.endsWith(".shop.example")
                   || host.equals("shop-uk.example")
                   || host.endsWith(".shop-uk.example") ;
        }
        /**
         * http and https URIs skip the matcher and become a web target carrying the full page URI
         * under url. Everything else is mapped by its fragmentUriMatcher code. Null input,
         * unmapped codes and thrown errors are logged, HandledException excepted, and give null.
         */
        public static Uri findAnalyticsTargetUri(final Uri navigationUri) {
            try {
                if (navigationUri == null) {
                    ErrorHelper.log(new Throwable("null == navigationUri").fillInStackTrace());
                    return null;
                }

                // Checked before matching, so a web page's own path never reaches
                // fragmentUriMatcher.
                if (isHttpUri(navigationUri)) {
                    return buildWebTargetUriForAnalytics(navigationUri);
                }

                final Uri targetUri = findAnalyticsTargetUri(Navigation.fragmentUriMatcher.match(navigationUri), navigationUri);
                if (targetUri == null) {
                    ErrorHelper.log(new Exception("No analytics URI for navigation URI. nav=" + navigationUri).fillInStackTrace());
                } else {
                    return targetUri;
                }
            } catch (HandledException e) {
                // This has already been handled
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }

            return null;
        }

        /**
         * Gets analytics eligible {@link Uri} from provided parameters.  These can be further
         * refined using {@link #appendBaseParams(android.net.Uri.Builder, com.dortatia.android.util.AnalyticsHelper.ActionZip, com.dortatia.android.util.AnalyticsHelper.ActionObject, android.net.Uri)}.
         * @param navigationUriId Match code from the navigation fragment URI matcher.
         * @param navigationUri From {@link Uri}.
         * @return {@link Uri} eligible for analytics, or null if one cannot be created.
         */
        public static Uri findAnalyticsTargetUri(final int navigationUriId, final Uri navigationUri) {
            // Can throw: parsing ids from segments or query values (product, event, legacy event,
            // cart add and the product sub-routes) raises NumberFormatException on a missing or
            // oversized value; the one-argument overload catches it. buildCrashAnalyticsViewUri
            // passes a null navigationUri, which only cases that ignore the URI tolerate.
            switch (navigationUriId) {
                case MatcherCodes.CODE_CART__LEGACY:
                    return buildCartTargetUriForAnalytics();

                case MatcherCodes.CODE_CART_PAYMENT_ADD:
                    return buildCartPaymentAddTargetForAnalytics();
                case MatcherCodes.CODE_CART_ADDRESS:
                    return buildCartAddressTargetForAnalytics();
                case MatcherCodes.CODE_CART_ADDRESS_ADD:
                    return buildCartAddressAddTargetForAnalytics();
                case MatcherCodes.CODE_CART_ADDRESS_VALIDATE:
                    return buildCartAddressValidateTargetForAnalytics();
                case MatcherCodes.CODE_CART_UPDATE_EZ_PAY_PAYMENT:
                    return buildCartEzPayPaymentTargetUriForAnalytics();

                case MatcherCodes.CODE_PRODUCT:
                    // The last segment is the numeric id matched by product/#; a value above
                    // Integer.MAX_VALUE makes parseInt throw.
                    return buildProductUriTargetForAnalytics(Integer.parseInt(navigationUri.getLastPathSegment()));

        /*
        * Home
         */

                case MatcherCodes.CODE_DEFAULT:
                    // Code 10 covers new_today, shipping, default and continueShopping, so all
                    // four report as default.
                    return buildTargetUriForAnalytics("default");

                case MatcherCodes.CODE_VIEW:
                    // view paths map to the same path with view/ removed, query kept:
                    // view/event/45?x=1 becomes event/45?x=1 under action.show.
                    return buildSectionsTargetUriForAnalytics(navigationUri);

                case MatcherCodes.CODE_EVENT__LEGACY:
                    // The legacy id comes from the eventId query value; missing or non-numeric
                    // throws NumberFormatException.
                    return buildEventTargetUriForAnalytics(Integer.parseInt(navigationUri.getQueryParameter("eventId")));

                case MatcherCodes.CODE_SHARE_PRODUCT:
                case MatcherCodes.CODE_SHARE_EVENT:
                case MatcherCodes.CODE_SHARE_ORDER:
                case MatcherCodes.CODE_SHARE_PRODUCT_VIA_SERVICE:
                case MatcherCodes.CODE_SHARE_EVENT_VIA_SERVICE:
                case MatcherCodes.CODE_SHARE_ORDER_VIA_SERVICE:
                    // All six share forms copy the navigation path verbatim onto the action
                    // builder.
                    return buildShareUriTargetForAnalytics(navigationUri);

                case MatcherCodes.CODE_EVENT:
                    return buildEventTargetUriForAnalytics(Integer.parseInt(navigationUri.getLastPathSegment()));

                case MatcherCodes.CODE_PRODUCT_CUSTOM_OPTIONS:
                    // Segment 1 is the id in product/<id>/option; zoom below reads the same
                    // position.
                    return buildProductCustomOptionsTargetUriForAnalytics(Integer.parseInt(navigationUri.getPathSegments().get(1)));

                case MatcherCodes.CODE_PRODUCT_IMAGE_ZOOM:
                    return buildProductImageZoomTargetUriForAnalytics(Integer.parseInt(navigationUri.getPathSegments().get(1)));

                case MatcherCodes.CODE_PRODUCT_FEEDBACK:
                    // product/feedback/<a>/<b>: segments 2 and 3 are passed as eventId then
                    // styleId.
                    return buildProductFeedbackTargetUriForAnalytics(navigationUri.getPathSegments().get(2), navigationUri.getPathSegments().get(3));

                case MatcherCodes.CODE_CART_PAYMENT:
                    return buildCartPaymentTargetForAnalytics();

        /*
        * Checkout/Cart
         */
                case MatcherCodes.CODE_CART_PAYPAL_ADD:
                    return buildCheckoutWithPaypalInitTargetUriForAnalytics();

                case MatcherCodes.CODE_CART_CHECKOUT_PAYPAL:
                    return buildCheckoutWithPaypalTargetUriForAnalytics();

        /*
        * minor navigation targets
         */

                case MatcherCodes.CODE_CART_ADD:
                    // The id comes from a variationId query value; if absent, Integer.valueOf
                    // throws NumberFormatException.
                    return buildCartAddTargetUriForAnalytics(Integer.valueOf(navigationUri.getQueryParameter("variationId")));

                case MatcherCodes.CODE_ADD_BML:
                    return buildBmlAddTargetUriForAnalytics();

                case MatcherCodes.CODE_KID_MODE_SETUP:
                    return buildKidModeSetupUriForAnalytics();
                case MatcherCodes.CODE_KID_MODE_CHECK:
                    return buildKidModeCheckUriForAnalytics();

                case MatcherCodes.CODE_NAV_DRAWER:
                    return buildNavDrawerTargetUriForAnalytics();

                case MatcherCodes.CODE_NAV_SIDEBAR:
                    return buildNavigationSidebarTargetUriForAnalytics();

                case MatcherCodes.CODE_MODAL_DIALOG:
                    // The whole navigation URI becomes targetUri, with action TAP and a
                    // DEFAULT/BUTTON action object.
                    return buildModalDialogTargetUriForAnalytics(navigationUri);

        /*
        * Invites/Web
         */
                case MatcherCodes.CODE_INVITE:
                    return buildInviteUriForAnalytics();
                case MatcherCodes.CODE_WEB:
                    // The url query value is parsed as the page; a web action without url makes
                    // Uri.parse throw NullPointerException.
                    return buildWebTargetUriForAnalytics(Uri.parse(navigationUri.getQueryParameter("url")));

        /*
        * Browse
         */
                case MatcherCodes.CODE_BROWSE:
                    return buildBrowseTargetUriForAnalytics();

        /*
        * sign up/in
         */

                case MatcherCodes.CODE_SIGN_IN_UP__LEGACY:
                    return buildAccountSignInUpUriForAnalytics();
                case MatcherCodes.CODE_SIGNUP:
                    return buildAccountSignupUriForAnalytics();
                case MatcherCodes.CODE_SIGNIN:
                    return buildAccountSigninUriForAnalytics();

        /*
        * MISC
         */

                case MatcherCodes.CODE_ERROR:
                    return buildErrorTargetUriForAnalytics();

                case MatcherCodes.CODE_CRASH:
                    return buildCrashTargetUriForAnalytics();

                case MatcherCodes.CODE_ADMIN:
                    return buildAdminTargetUriForAnalytics();

                case MatcherCodes.CODE_UPGRADE_NAG:
                    return buildUpgradeNagUriTargetForAnalytics();

                case MatcherCodes.CODE_UPGRADE_FORCE:
                    return buildUpgradeForceUriTargetForAnalytics();

                case MatcherCodes.CODE_SEARCH__LEGACY:
                    return buildSearchResultUriTargetForAnalytics();

                // Equal to AnalyticsNew.CODE_FACEBOOK and CODE_GOOGLE, the numbers the analytics
                // matcher uses.
                case 100030:
                    return buildFacebookTargetUriForAnalytics();

                case 100031:
                    return buildGoogleTargetUriForAnalytics();

                case MatcherCodes.CODE_ORDER_CONFIRMATION:
                    return buildOrderConfirmationTargetUriForAnalytics();

                case MatcherCodes.CODE_RETURN_ITEM_SELECTION:
                    return buildReturnItemSelectionTargetUriForAnalytics();

                case MatcherCodes.CODE_RETURN_ITEM_SELECTION_VALIDATION_ERROR:
                    return buildReturnItemSelectionValidationErrorTargetUriForAnalytics();

                case MatcherCodes.CODE_RETURN_SHIPPING_SELECTION:
                    return buildReturnShippingSelectionTargetUriForAnalytics();

                case MatcherCodes.CODE_RETURN_STATUS:
                    return buildReturnStatusTargetUriForAnalytics();

                case MatcherCodes.CODE_RETURN_CONTACT_US:
                    return buildReturnContactUsTargetUriForAnalytics();

                case MatcherCodes.CODE_ACCOUNT_MANAGE:
                    return buildAccountManageTargetUriForAnalytics();
                case MatcherCodes.CODE_ACCOUNT_EMAIL:
                    return buildAccountEmailTargetUriForAnalytics();
                case MatcherCodes.CODE_ACCOUNT_MY_FAVORITES:
                    return buildAccountMyFavoritesTargetUriForAnalytics();
        /*
        * EVERYTHING KNOWN SHOULD HAVE A TARGET ABOVE
         */
                default:
                    // Routes such as cart variations, search filters and product personalization
                    // reach here and yield null.
                    return null;
            }
        }

        /**
         * Uri.parse throws NullPointerException when analytics is missing, so call only on URIs
         * known to carry it.
         */
        public static Uri getAnalyticsUriFromUriParam(final Uri uri){
            return Uri.parse(uri.getQueryParameter("analytics"));
        }

        private static Uri.Builder buildViewBuilder() {
            return new Uri.Builder().scheme("dortatia")
                    .authority("analytics.view");
        }

        /**
         * Base of most builders here: app scheme plus action.show, the navigation authority, so
         * fragmentUriMatcher can classify these targets.
         */
        private static Uri.Builder buildActionBuilder() {
            return new Uri.Builder().scheme("dortatia")
                    .authority("action.show");
        }

        /**
         * Creates an action builder with the target source already appended.
         * @param targetSource
         * @return a builder with authority "analytics.action".
         */
        public static Uri.Builder buildActionBuilderWithTarget(final String targetSource) {
            // analytics.action authority, with targetUri added only when targetSource is non-null;
            // analyticsUriMatcher recognizes this form.
            final Uri.Builder builder = new Uri.Builder().scheme("dortatia")
                    .authority("analytics.action");
            appendBaseParamTargetUri(builder, targetSource);
            return builder;
        }

        /**
         * @param uri
         * @return null if null uri, or property is not set.
         */
        public static final String getAnalyticsActionPathFromUri(final Uri uri) {
            if (uri != null) {
                return uri.getQueryParameter("actionPath");
            } else {
                return null;
            }
        }

        /**
         * Remove-then-append keeps exactly one actionPath, placed last; the strip also drops any
         * fragment. Null in gives null out.
         */
        public static final Uri setAnalyticsActionPathToUri(final Uri uri, final String actionPath) {
            if (uri != null) {
                return removeAnalyticsActionPathFromUri(uri).buildUpon()
                        .appendQueryParameter("actionPath", actionPath).build();
            } else {
                return null;
            }
        }

        /**
         * Null passes through as null.
         */
        public static final Uri removeAnalyticsActionPathFromUri(final Uri uri) {
            return uri != null ? stripUriParam(uri, "actionPath") : uri;
        }

        /**
         * position is written as pos after the base params; builders here pass ids such as
         * product, variation, event or list index into this slot.
         */
        public static final Uri.Builder appendBaseParams(final Uri.Builder builder, final ActionZip action, final ActionObject actionObject, final Uri targetUri, final int position) {
            appendBaseParams(builder, action, actionObject, targetUri);
            appendPositionParam(builder, position);
            return builder;
        }

        /**
         * A null Uri becomes a null string, which appendBaseParamTargetUri skips, so no empty
         * targetUri appears.
         */
        public static final Uri.Builder appendBaseParams(final Uri.Builder builder, final ActionZip action, final ActionObject actionObject, final Uri targetUri) {
            return appendBaseParams(builder, action, actionObject, targetUri == null ? null : targetUri.toString());
        }

        /**
         * Base params first, then eventId and productId, each only when non-null.
         */
        public static final Uri.Builder appendBaseParams(final Uri.Builder builder, final ActionZip action, final ActionObject actionObject, final String targetUri, final String eventId, final String productId) {
            appendBaseParams(builder, action, actionObject, targetUri);
            return appendBaseParams(builder, eventId, productId);
        }

        public static final Uri.Builder appendBaseParams(final Uri.Builder builder, final String eventId, final String productId) {
            if (eventId != null) {
                builder.appendQueryParameter("eventId", eventId);
            }
            if (productId != null) {
                builder.appendQueryParameter("productId", productId);
            }
            return builder;
        }

        /**
         * Fixed order: targetUri, action, actionObject, each through toString, so how those types
         * print is the text readers receive.
         */
        public static final Uri.Builder appendBaseParams(final Uri.Builder builder, final ActionZip action, final ActionObject actionObject, final String targetUri) {
            appendBaseParamTargetUri(builder, targetUri);
            if (action != null) {
                builder.appendQueryParameter("action", action.toString());
            }
            if (actionObject != null) {
                builder.appendQueryParameter("actionObject", actionObject.toString());
            }
            return builder;
        }

        /**
         * Null leaves the builder untouched; an empty string would still be written as an empty
         * value.
         */
        public static final Uri.Builder appendBaseParamTargetUri(final Uri.Builder builder, @Nullable final String targetUri) {
            if (targetUri != null) {
                builder.appendQueryParameter("targetUri", targetUri);
            }
            return builder;
        }

        /**
         * Decimal text, so -1 gives pos=-1.
         */
        private static final Uri.Builder appendPositionParam(final Uri.Builder builder, final int position) {
            return builder.appendQueryParameter("pos", String.valueOf(position));
        }

        /**
         * The argument named authority becomes the path under action.show, and productId is
         * written as pos.
         */
        public static final Uri buildReferrerUriForAnalytics(final String authority, final int productId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildActionBuilder().path(authority), action, actionObject, targeturi, productId).build();
        }

        /**
         * Target for the legacy cart route and the default targetUri in Navigation.buildCartUri's
         * launch referrer.
         */
        private static Uri.Builder buildCartUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart");
        }

        public static Uri buildCartViewUriForAnalytics() {
            return buildActionBuilder().path("view/cart").build();
        }

        /*
        Cart
         */
        public static final Uri buildCartTargetUriForAnalytics() {
            return buildCartUriBuilderForAnalytics().build();
        }

        public static final Uri buildCartReferrerUriForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartUriBuilderForAnalytics(), action, actionObject, targeturi).build();
        }

        /**
         * variationId travels as pos.
         */
        public static final Uri buildCartReferrerUriForAnalytics(final int variationId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartUriBuilderForAnalytics(), action, actionObject, targeturi, variationId).build();
        }

        public static final Uri.Builder buildCartPaymentAddReferrerUriBuilder() {
            return buildActionBuilder().path("cart/payment/add");
        }

        public static final Uri.Builder buildNewCartPaymentAddReferrerUriBuilder() {
            return buildActionBuilder().path("view/checkout/payment-profiles/create");
        }

        public static final Uri buildPaymentSelectionTargetForAnalytics() {
            return buildPaymentSelectionUriBuilder().build();
        }

        public static final Uri.Builder buildPaymentSelectionUriBuilder() {
            return buildActionBuilder().path("view/checkout/payment-profiles");
        }

        /**
         * Navigation-style URI that fragmentUriMatcher maps to CODE_PAYMENT_PROFILES_REMOVE (1500)
         * when the id is numeric; the id replaces # as path text.
         */
        public static Uri buildRemovePaymentProfileUri(final String paymentId){
            final String TEMPLATE = "checkout/payment-profiles/#";
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path(TEMPLATE.replace("#", paymentId))
                    .build();
        }

        public static final Uri buildCartPaymentAddTargetForAnalytics() {
            return buildCartPaymentAddReferrerUriBuilder().build();
        }

        public static final Uri buildNewCartPaymentAddTargetForAnalytics() {
            return buildNewCartPaymentAddReferrerUriBuilder().build();
        }

        public static final Uri buildCartPaymentAddReferrerUriForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartPaymentAddReferrerUriBuilder(), action, actionObject, targeturi).build();
        }

        public static final Uri buildCartPaymentAddedTargetUriForAnalytics() {
            return buildActionBuilder().path("cart/payment/add/submit").build();
        }

        public static final Uri buildCartAddressAddedTargetUriForAnalytics() {
            return buildActionBuilder().path("cart/address/add/submit").build();
        }

        public static final Uri buildCartAddressEditTargetUriForAnalytics() {
            return buildActionBuilder().path("cart/address/edit/save").build();
        }

        /**
         * Example: 9 and 3 give cart/quantity/9?quantity=3.
         */
        public static final Uri buildCartItemQuantityTargetForAnalytics(final int variationId, final int newQuantity) {
            final String TEMPLATE = "cart/quantity/#";
            return buildActionBuilder().path(TEMPLATE.replace("#", String.valueOf(variationId)))
                    .appendQueryParameter("quantity", String.valueOf(newQuantity))
                    .build();
        }

        public static final Uri.Builder buildCartPaymentUriBuilder() {
            return buildActionBuilder().path("cart/payment");
        }

        public static final Uri buildCartPaymentTargetForAnalytics() {
            return buildCartPaymentUriBuilder().build();
        }

        public static final Uri buildCartPaymentReferrerForAnalytics(final int eventId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            // eventId travels as pos.
            return appendBaseParams(buildCartPaymentUriBuilder(), action, actionObject, targeturi, eventId).build();
        }

        public static final Uri buildCartPaymentReferrerForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartPaymentUriBuilder(), action, actionObject, targeturi).build();
        }

        public static final Uri.Builder buildCartAddressAddUriBuilder() {
            return buildActionBuilder().path("cart/address/add");
        }

        /**
         * Same path as the plain add-address builder plus cart_id.
         */
        public static final Uri.Builder buildCartAddressAddBuyNowUriBuilder(final String cartId) {
            return buildActionBuilder().path("cart/address/add")
                    .appendQueryParameter("cart_id", cartId);
        }

        public static final Uri buildCartAddressAddTargetForAnalytics() {
            return buildCartAddressAddUriBuilder().build();
        }

        public static final Uri buildCartAddressAddReferrerForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartAddressAddUriBuilder(), action, actionObject, targeturi).build();
        }

        public static final Uri.Builder buildCartAddressValidateUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart/address/validate");
        }

        public static final Uri buildCartAddressValidateTargetForAnalytics() {
            return buildCartAddressValidateUriBuilderForAnalytics().build();
        }

        public static final Uri buildCartAddressValidateReferrerUriForAnalytics(final int eventId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartAddressValidateUriBuilderForAnalytics(), action, actionObject, targeturi, eventId).build();
        }

        public static final Uri.Builder buildCartAddressUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart/address");
        }

        public static final Uri.Builder buildCartAddressBuyNowUriBuilderForAnalytics(final String cartId){
            return buildActionBuilder().path("cart/address")
                    .appendQueryParameter("cart_id", cartId);
        }

        public static final Uri buildCartAddressesVerifyTargetForAnalytics() {
            return buildCartAddressesVerifyUriBuilderForAnalytics().build();
        }

        public static final Uri buildCartAddressesVerifyBuyNowTargetForAnalytics(final String cartId) {
            return buildCartAddressesVerifyBuyNowUriBuilderForAnalytics(cartId).build();
        }

        public static final Uri.Builder buildCartAddressesVerifyUriBuilderForAnalytics() {
            return buildActionBuilder().path("checkout/addresses/verify");
        }

        public static final Uri.Builder buildCartAddressesVerifyBuyNowUriBuilderForAnalytics(final String cartId){
            return buildActionBuilder().path("checkout/addresses/verify").appendQueryParameter("cart_id", cartId);
        }

        public static final Uri buildCartShippingAddressesTargetForAnalytics() {
            return buildCartShippingAddressesUriBuilderForAnalytics().build();
        }

        public static final Uri buildCartShippingAddressesBuyNowTargetForAnalytics(final String cartId) {
            return buildCartShippingAddressesBuyNowUriBuilderForAnalytics(cartId).build();
        }

        public static final Uri.Builder buildCartShippingAddressesUriBuilderForAnalytics() {
            return buildActionBuilder().path("view/checkout/addresses");
        }

        public static final Uri.Builder buildCartShippingAddressesBuyNowUriBuilderForAnalytics(final String cartId) {
            return buildActionBuilder().path("view/checkout/addresses").appendQueryParameter("cart_id", cartId);
        }

        public static final Uri buildCartAddressesCreateChangeCountryTargetForAnalytics(final String countryCode) {
            /*
            dortatia://action.show/view/checkout/addresses/create?country_code=[country_code]
             */
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/checkout/addresses/create")
                    .appendQueryParameter("country_code", countryCode)
                    .build();
        }
        public static final Uri buildCartAddressesCreateBuyNowChangeCountryTargetForAnalytics(final String countryCode, final String cartId) {
            /*
            dortatia://action.show/view/checkout/addresses/create?country_code=[country_code]&cart_id=[cart_id]
             */
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/checkout/addresses/create")
                    .appendQueryParameter("country_code", countryCode)
                    .appendQueryParameter("cart_id", cartId)
                    .build();
        }

        public static final Uri buildBuyNowCheckoutUriTargetForAnalytic(final String cartId) {
            /*dortatia://action.show/view/checkout?cart_id=[cart_id]&target=section_navigation_dialog
             */

            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/checkout")
                    .appendQueryParameter("cart_id", cartId)
                    .appendQueryParameter("target", "section_navigation_dialog")
                    .build();
        }

        public static final Uri buildCartAddressesEditChangeCountryTargetForAnalytics(final String id, final String countryCode) {
            /*
            dortatia://action.show/view/checkout/addresses/[id]/edit?country_code=[country_code]
             */
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/checkout/addresses/#/edit".replace("#", String.valueOf(id)))
                    .appendQueryParameter("country_code", countryCode)
                    .build();
        }

        public static final Uri buildCartAddressesEditChangeCountryBuyNowTargetForAnalytics(final String id, final String countryCode, final String cartId) {
            /*
            dortatia://action.show/view/checkout/addresses/[id]/edit?country_code=[country_code]&cart_id=[cart_id]
             */
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/checkout/addresses/#/edit".replace("#", String.valueOf(id)))
                    .appendQueryParameter("country_code", countryCode)
                    .appendQueryParameter("cart_id", cartId)
                    .build();
        }

        public static final Uri buildCartPaymentSelectionTargetForAnalytics(final String hasVenmo) {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/checkout/payment-profiles")
                    .appendQueryParameter("has_venmo", hasVenmo)
                    .build();
        }

        public static final Uri buildCartPaymentBuyNowSelectionTargetForAnalytics(final String hasVenmo, final String cartId) {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("view/checkout/payment-profiles")
                    .appendQueryParameter("has_venmo", hasVenmo)
                    .appendQueryParameter("cart_id", cartId)
                    .build();
        }

        public static final Uri buildCartAddressesCreateTargetForAnalytics() {
            return buildCartAddressesCreateUriBuilderForAnalytics().build();
        }

        public static final Uri buildCartAddressesCreateBuyNowTargetForAnalytics(final String cartId) {
            return buildCartAddressesCreateBuyNowUriBuilderForAnalytics(cartId).build();
        }

        public static final Uri.Builder buildCartAddressesCreateUriBuilderForAnalytics() {
            return buildActionBuilder().path("view/checkout/addresses/create");
        }

        public static final Uri.Builder buildCartAddressesCreateBuyNowUriBuilderForAnalytics(final String cartId) {
            return buildActionBuilder().path("view/checkout/addresses/create").appendQueryParameter("cart_id", cartId);
        }

        public static final Uri buildCartAddressesCountrySelectionTargetForAnalytics() {
            return buildCartAddressesCountrySelectionUriBuilderForAnalytics().build();
        }

        public static final Uri.Builder buildCartAddressesCountrySelectionUriBuilderForAnalytics() {
            return buildActionBuilder().path("modal/country-selection");
        }

        public static final Uri buildCartAddressesCountrySelectTargetForAnalytics() {
            return buildCartAddressesCountrySelectUriBuilderForAnalytics().build();
        }

        public static final Uri.Builder buildCartAddressesCountrySelectUriBuilderForAnalytics() {
            return buildActionBuilder().path("country-select");
        }

        public static final Uri buildCartAddressesRegionSelectionTargetForAnalytics() {
            return buildCartAddressesRegionSelectionUriBuilderForAnalytics().build();
        }

        public static final Uri.Builder buildCartAddressesRegionSelectionUriBuilderForAnalytics() {
            return buildActionBuilder().path("modal/region-selection");
        }

        public static final Uri buildCartAddressesRegionSelectTargetForAnalytics() {
            return buildCartAddressesRegionSelectUriBuilderForAnalytics().build();
        }

        public static final Uri.Builder buildCartAddressesRegionSelectUriBuilderForAnalytics() {
            return buildActionBuilder().path("region-select");
        }

        public static final Uri buildCartAddressTargetForAnalytics() {
            return buildCartAddressUriBuilderForAnalytics().build();
        }

        public static final Uri buildCartAddressBuyNowTargetForAnalytics(final String cartId) {
            return buildCartAddressBuyNowUriBuilderForAnalytics(cartId).build();
        }

        public static final Uri buildCartAddressReferrerUriForAnalytics(final int eventId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartAddressUriBuilderForAnalytics(), action, actionObject, targeturi, eventId).build();
        }

        public static final Uri buildCartAddressReferrerUriForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartAddressUriBuilderForAnalytics(), action, actionObject, targeturi).build();
        }

        /**
         * Appends even when the key is present, so getQueryParameter keeps returning the earlier
         * value.
         */
        public static Uri addQueryParamToExistingUri(final String existingUri, final String key, final String value){
            return Uri.parse(existingUri).buildUpon()
                    .appendQueryParameter(key, value).build();
        }

        /**
         * The # stays in the template and is percent-encoded as %23 in the built path, unlike
         * buildCartEZPayPaymentTargetUriForAnalytics, which substitutes an id.
         */
        public static final Uri.Builder buildCartEzPayPaymentUriBuilder() {
            return buildActionBuilder().path("cart/payment/ez_pay/#");
        }

        public static final Uri buildCartEzPayPaymentTargetUriForAnalytics() {
            return buildCartEzPayPaymentUriBuilder().build();
        }

        /**
         * targetId replaces #, and using_installments records the flag as true or false.
         */
        public static final Uri buildCartEZPayPaymentTargetUriForAnalytics(String targetId, boolean using_installments) {
            final String TEMPLATE = "cart/payment/ez_pay/#";
            return buildActionBuilder().path(TEMPLATE.replace("#", String.valueOf(targetId)))
                    .appendQueryParameter("using_installments", String.valueOf(using_installments))
                    .build();
        }

        public static final Uri buildCartEzPayPaymentReferrerForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartEzPayPaymentUriBuilder(), action, actionObject, targeturi).build();
        }

        public static final Uri buildCartShippingMethodSelectedTargetForAnalytics(final String shippingMethodId) {
            return buildActionBuilder().path("cart/shippingMethod/selected").appendQueryParameter("selected", shippingMethodId).build();
        }

        public static final Uri buildCartAddressSelectedTargetForAnalytics() {
            return buildActionBuilder().path("cart/address/select").build();
        }
        public static final Uri buildCartShippingAddressesSelectTargetForAnalytics(){
            return buildActionBuilder().path("select-address").build();
        }

        public static final Uri buildCartAddressRemovedTargetForAnalytics() {
            return buildActionBuilder().path("cart/address/remove").build();
        }

        public static final Uri buildCartPaymentSelectedTargetForAnalytics() {
            return buildActionBuilder().path("cart/payment/select").build();
        }
    public static final Uri buildCartPaymentRemovedTargetForAnalytics() {
      return buildActionBuilder().path("cart/payment/removed").build();
    }

    public static final Uri buildSaveOrRemoveTargetForAnalytics() {
      return buildActionBuilder().path("cart/saveOrRemove").build();
    }

    public static final Uri buildCartQuantityEditTargetForAnalytics() {
      return buildActionBuilder().path("cart/quantity/edit").build();
    }

    public static final Uri buildCartVariationEditTargetForAnalytics() {
      return buildActionBuilder().path("cart/variation/edit").build();
    }

    /**
     * styleId replaces # in product/#/customize; buildProductCustomizeUriBuilderForAnalytics
     * builds the same path.
     */
    public static final Uri.Builder buildProductPersonalizationUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/customize".replace("#", String.valueOf(styleId)));
    }

    public static final Uri buildProductPersonalizationUriReferrerForAnalytics(final int styleId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductPersonalizationUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri).build();
    }

    public static final Uri.Builder buildProductUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product").appendPath(String.valueOf(styleId));
    }

    public static final Uri buildProductUriReferrerForAnalytics(final int styleId,
        final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri).build();
    }

    /**
     * eventId travels as pos.
     */
    public static final Uri buildProductUriReferrerForAnalytics(final int styleId, final int eventId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri, eventId).build();
    }

    public static final Uri.Builder buildProductCustomizeUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/customize".replace("#", String.valueOf(styleId)));
    }

    public static final Uri buildProductCustomizeTargetUriForAnalytics(final int styleId) {
      return buildProductCustomizeUriBuilderForAnalytics(styleId).build();
    }

    public static final Uri buildProductCustomizeUriReferrerForAnalytics(final int styleId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductCustomizeUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri).build();
    }

    public static final Uri.Builder buildProductCustomizeConfirmUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/customize/confirm".replace("#", String.valueOf(styleId)));
    }

    public static final Uri buildProductCustomizeConfirmTargetUriForAnalytics(final int styleId, final boolean isConfirmed) {
      // confirmed or declined becomes the last segment: 7 and true give
      // product/7/customize/confirm/confirmed.
      return buildProductCustomizeConfirmUriBuilderForAnalytics(styleId).appendPath(isConfirmed ? "confirmed" : "declined").build();
    }

    public static final Uri buildProductCustomizeConfirmUriReferrerForAnalytics(final int styleId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductCustomizeConfirmUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri).build();
    }

    public static final Uri.Builder buildProductCustomizeEnteredUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/customize/entered".replace("#", String.valueOf(styleId)));
    }

    public static final Uri buildProductCustomizeEnteredTargetUriForAnalytics(final int styleId) {
      return buildProductCustomizeEnteredUriBuilderForAnalytics(styleId).build();
    }

    public static final Uri buildProductUriTargetForAnalytics(final int styleId) {
      return buildProductUriBuilderForAnalytics(styleId).build();
    }

    public static final Uri.Builder buildProductFeedbackUriBuilderForAnalytics(final String eventId, final String styleId) {
      // The first # becomes eventId and the next styleId: 10 and 7 give product/feedback/10/7.
      // replaceFirst treats $ and backslash in replacement text as special, so ids must not
      // contain them.
      return buildActionBuilder().path("product/feedback/#/#".replaceFirst("#", eventId).replaceFirst("#", styleId));
    }

    public static final Uri buildProductFeedbackTargetUriForAnalytics(final String eventId, final String styleId) {
      return buildProductFeedbackUriBuilderForAnalytics(eventId, styleId).build();
    }

    private static final Uri.Builder buildEventUriBuilderForAnalytics(final int eventId) {
      return buildActionBuilder().path("event").appendPath(String.valueOf(eventId));
    }

    public static final Uri buildEventTargetUriForAnalytics(final int eventId) {
      return buildEventUriBuilderForAnalytics(eventId).build();
    }

    /**
     * Throws NumberFormatException for a non-numeric eventId.
     */
    public static final Uri buildEventTargetUriForAnalytics(final String eventId) {
      return buildEventUriBuilderForAnalytics(Integer.parseInt(eventId)).build();
    }

    public static final Uri buildEventReferrerUriForAnalytics(final int eventId, final int styleId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      // styleId travels as pos.
      return appendBaseParams(buildEventUriBuilderForAnalytics(eventId), actionZip, actionObject, targetUri, styleId).build();
    }

    public static final Uri buildEventReferrerUriForAnalytics(final int eventId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildEventUriBuilderForAnalytics(eventId), actionZip, actionObject, targetUri).build();
    }

    /**
     * Maps targetUri to its analytics target, null if none, drops any analytics key that target
     * inherited, and records sourceUri under targetUri with the action values.
     */
    public static Uri buildReferrerUriForAnalytics(final Uri targetUri, final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri sourceUri) {
      if (targetUri == null) {
        return null;
      }

      final Uri analyticsTargetUri = findAnalyticsTargetUri(targetUri);

      if (analyticsTargetUri == null) {
        return null;
      }

      return appendBaseParams(UriHelper.stripUriParam(analyticsTargetUri, "analytics").buildUpon(), actionZip, actionObject, sourceUri).build();
    }

    /**
     * Reads actionPath and parses it; null when the URI or the key is absent.
     */
    public static AnalyticsHelper.ActionObject buildReferrerActionObjectForAnalytics(final Uri uri) {
      if (uri == null) {
        return null;
      }

      final String referrerPath = getAnalyticsActionPathFromUri(uri);

      if (referrerPath == null) {
        return null;
      }

      return AnalyticsHelper.ActionObject.buildFromString(referrerPath);
    }

    public static final Uri.Builder buildSearchResultUriBuilderForAnalytics() {
      return buildActionBuilder().path("search/results");
    }

    public static final Uri buildSearchResultUriTargetForAnalytics() {
      return buildSearchResultUriBuilderForAnalytics().build();
    }

    public static final Uri buildSearchResultUriReferrerForAnalytics(final int listIndex, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      // listIndex travels as pos.
      return appendBaseParams(buildSearchResultUriBuilderForAnalytics(), actionZip, actionObject, targetUri, listIndex).build();
    }

    public static final Uri.Builder buildUpgradeNagUriBuilderForAnalytics() {
      return buildActionBuilder().path("upgrade/nag");
    }

    public static final Uri buildUpgradeNagUriTargetForAnalytics() {
      return buildUpgradeNagUriBuilderForAnalytics().build();
    }

    public static final Uri.Builder buildUpgradeForceUriBuilderForAnalytics() {
      return buildActionBuilder().path("upgrade/force");
    }

    public static final Uri buildUpgradeForceUriTargetForAnalytics() {
      return buildUpgradeForceUriBuilderForAnalytics().build();
    }

    public static Uri buildInviteUriForAnalytics() {
      return buildActionBuilder().path("account/invite").build();
    }

    public static Uri.Builder buildInviteShareUriBuilderForAnalytics(final String medium) {
      return buildActionBuilder().path("invite/share").appendPath(medium);
    }

    public static Uri buildInviteShareReferrerUriForAnalytics(
        final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject,
        final String medium) {
      // medium is both the last path segment and the targetUri value.
      return appendBaseParams(buildInviteShareUriBuilderForAnalytics(medium), actionZip, actionObject, medium).build();
    }

    private static Uri.Builder buildKidModeSetupUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/myAccount/kids");
    }

    public static Uri buildKidModeSetupUriForAnalytics() {
      return buildKidModeSetupUriBuilderForAnalytics().build();
    }

    public static Uri buildKidModeSetupReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildKidModeSetupUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildKidModeEnabledUriForAnalytics() {
      return buildActionBuilder().path("account/myAccount/kids/on").build();
    }

    public static Uri buildKidModeDisabledUriForAnalytics() {
      return buildActionBuilder().path("account/myAccount/kids/off").build();
    }

    private static Uri.Builder buildKidModeCheckUriBuilderForAnalytics() {
      return buildActionBuilder().path("cart/kidModeCheck");
    }

    public static Uri buildKidModeCheckUriForAnalytics() {
      return buildKidModeCheckUriBuilderForAnalytics().build();
    }

    public static Uri buildKidModeCheckReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildKidModeCheckUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    /**
     * Example: promo and true give account/notifications/promo/true.
     */
    public static Uri buildAccountNotificationSettingUriForAnalytics(final String preferenceId, final boolean isEnabled) {
      return buildActionBuilder().path("account/notifications/" + preferenceId + "/" + isEnabled).build();
    }

    public static Uri.Builder buildAccountSignInUpUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/signupLogin");
    }

    public static Uri buildAccountSignInUpUriForAnalytics() {
      return buildAccountSignInUpUriBuilderForAnalytics().build();
    }

    /**
     * The signup target is chosen only when targetUri matches account/create; every other URI,
     * account/signupLogin included, gets the login target. targetUri must be non-null for the
     * matcher.
     */
    public static Uri buildAccountSignInUpReferrerUriForAnalytics(final Uri targetUri, final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri sourceUri) {
      final Uri.Builder uriBuilder;

      final int matchCode = UriHelper.Navigation.fragmentUriMatcher.match(targetUri);

      if (matchCode == MatcherCodes.CODE_SIGNUP) {
        uriBuilder = appendBaseParams(buildAccountSignupUriBuilderForAnalytics(), actionZip, actionObject, sourceUri);
      } else {
        uriBuilder = appendBaseParams(buildAccountSigninUriBuilderForAnalytics(), actionZip, actionObject, sourceUri);
      }

      return uriBuilder.build();
    }

    private static Uri.Builder buildAccountLogoutUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/logout");
    }

    public static Uri buildAccountLogoutUriForAnalytics() {
      return buildAccountLogoutUriBuilderForAnalytics().build();
    }

    public static Uri buildAccountLogoutReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildAccountLogoutUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    private static Uri.Builder buildAccountSignupUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/create");
    }

    public static Uri buildAccountSignupUriForAnalytics() {
      return buildAccountSignupUriBuilderForAnalytics().build();
    }

    private static Uri.Builder buildAccountSigninUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/login");
    }

    public static Uri buildAccountSigninUriForAnalytics() {
      return buildAccountSigninUriBuilderForAnalytics().build();
    }

    /**
     * Query set before path; the output still renders path then query, device?type=...
     */
    public static Uri buildDeviceProfileUriForAnalytics(final String profileJson) {
      return buildActionBuilder().appendQueryParameter("type", profileJson).path("device").build();
    }

    public static Uri.Builder buildLaunchUriBuilderForAnalytics() {
      return buildActionBuilder().path("enter");
    }

    /**
     * Path enter; Navigation.buildCartUri uses this as its default analytics value.
     */
    public static Uri buildLaunchReferrerUriForAnalytics(
        final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject,
        final Uri targetUri) {
      return appendBaseParams(buildLaunchUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri.Builder buildOrderConfirmationUriBuilderForAnalytics() {
      return buildActionBuilder().path("cart/orderConfirmation");
    }

    public static Uri buildOrderConfirmationReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildOrderConfirmationUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildOrderConfirmationTargetUriForAnalytics() {
      return buildOrderConfirmationUriBuilderForAnalytics().build();
    }

    public static Uri buildReturnSubmitTargetUriForAnalytics() {
      return buildActionBuilder().path("return/submit").build();
    }

    public static Uri.Builder buildReturnItemSelectionUriBuilderForAnalytics() {
      return buildActionBuilder().path("return/eligibleItems");
    }

    public static Uri buildReturnItemSelectionReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildReturnItemSelectionUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildReturnItemSelectionTargetUriForAnalytics() {
      return buildReturnItemSelectionUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildReturnItemSelectionValidationErrorUriBuilderForAnalytics() {
      return buildActionBuilder().path("return/eligibleItems/validationError");
    }

    public static Uri buildReturnItemSelectionValidationErrorReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildReturnItemSelectionValidationErrorUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildReturnItemSelectionValidationErrorTargetUriForAnalytics() {
      return buildReturnItemSelectionValidationErrorUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildReturnShippingSelectionUriBuilderForAnalytics() {
      return buildActionBuilder().path("return/shippingOptions");
    }

    public static Uri buildReturnShippingSelectionReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildReturnShippingSelectionUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildReturnShippingSelectionTargetUriForAnalytics() {
      return buildReturnShippingSelectionUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildReturnStatusUriBuilderForAnalytics() {
      return buildActionBuilder().path("return/status");
    }

    public static Uri buildReturnStatusReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildReturnStatusUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildReturnStatusTargetUriForAnalytics() {
      return buildReturnStatusUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildReturnContactUsUriBuilderForAnalytics() {
      return buildActionBuilder().path("return/contactUs");
    }

    public static Uri buildReturnContactUsReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildReturnContactUsUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildReturnContactUsTargetUriForAnalytics() {
      return buildReturnContactUsUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildNavigationSidebarUriBuilderForAnalytics() {
      return buildActionBuilder().path("navSidebar");
    }

    public static Uri buildNavigationSidebarReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildNavigationSidebarUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildNavigationSidebarTargetUriForAnalytics() {
      return buildNavigationSidebarUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildBrowseUriBuilderForAnalytics() {
      return buildActionBuilder().path("browse");
    }

    public static Uri buildBrowseReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildBrowseUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildBrowseTargetUriForAnalytics() {
      return buildBrowseUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildAccountManageUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/manage");
    }

    public static Uri buildAccountManageReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildAccountManageUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildAccountManageTargetUriForAnalytics() {
      return buildAccountManageUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildAccountEmailUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/newsletter");
    }

    public static Uri buildAccountEmailReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildAccountEmailUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildAccountEmailTargetUriForAnalytics() {
      return buildAccountEmailUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildAccountMyFavoritesUriBuilderForAnalytics() {
      return buildActionBuilder().path("favorite/myFavorites");
    }

    public static Uri buildAccountMyFavoritesReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildAccountMyFavoritesUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildAccountMyFavoritesTargetUriForAnalytics() {
      return buildAccountMyFavoritesUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildProductFeedbackUriBuilderForAnalytics(final String eventId, final int styleId) {
      return buildActionBuilder().path("product/feedback/#/#".replaceFirst("#", eventId).replaceFirst("#", String.valueOf(styleId)));
    }

    public static Uri buildProductFeedbackReferrerUriForAnalytics(final String eventId, final int styleId, final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductFeedbackUriBuilderForAnalytics(eventId, styleId), actionZip, actionObject, targetUri).build();
    }

    public static Uri.Builder buildProductFeedbackSubmitUriBuilderForAnalytics(final String eventId, final int styleId) {
      return buildActionBuilder().path("product/feedback/#/#/submit".replaceFirst("#", eventId).replaceFirst("#", String.valueOf(styleId)));
    }

    public static Uri buildProductFeedbackSubmitTargetUriForAnalytics(final String eventId, final int styleId) {
      return buildProductFeedbackSubmitUriBuilderForAnalytics(eventId, styleId).build();
    }

    public static Uri.Builder buildAdminUriBuilderForAnalytics() {
      return buildActionBuilder().path("admin");
    }

    public static Uri buildAdminReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildAdminUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildAdminTargetUriForAnalytics() {
      return buildAdminUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildErrorUriBuilderForAnalytics() {
      return buildActionBuilder().path("error");
    }

    public static Uri buildErrorReferrerUriForAnalytics(final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildErrorUriBuilderForAnalytics(), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildErrorTargetUriForAnalytics() {
      return buildErrorUriBuilderForAnalytics().build();
    }

    public static Uri.Builder buildCrashUriBuilderForAnalytics() {
      return buildActionBuilder().path("crash");
    }

    public static Uri buildCrashTargetUriForAnalytics() {
      return buildCrashUriBuilderForAnalytics().build();
    }

    private static Uri.Builder buildProductCustomOptionsUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/option".replace("#", String.valueOf(styleId)));
    }

    public static Uri buildProductCustomOptionsReferrerUriForAnalytics(final int styleId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductCustomOptionsUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildProductCustomOptionsTargetUriForAnalytics(final int styleId) {
      return buildProductCustomOptionsUriBuilderForAnalytics(styleId).build();
    }

    private static Uri.Builder buildProductCustomOptionSelectedUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/option/selected".replace("#", String.valueOf(styleId)));
    }

    public static Uri buildProductCustomOptionSelectedTargetUriForAnalytics(final int styleId, final String styleName) {
      // styleName is stored under the styleId key.
      return buildProductCustomOptionSelectedUriBuilderForAnalytics(styleId).appendQueryParameter("styleId", styleName).build();
    }

    private static Uri.Builder buildProductImageZoomUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/zoom".replace("#", String.valueOf(styleId)));
    }

        // Product Image Zoom
        public static Uri buildProductImageZoomReferrerUriForAnalytics(final int productId,
                                                                        final AnalyticsHelper.ActionZip zip,
                                                                        final AnalyticsHelper.ActionObject object,
                                                                        final Uri targetUri) {
            return appendBaseParams(buildProductImageZoomUriBuilderForAnalytics(productId), zip, object,
                    targetUri).build();
        }

        public static Uri buildProductImageZoomTargetUriForAnalytics(final int productId) {
            return buildProductImageZoomUriBuilderForAnalytics(productId).build();
        }

        // View Checkout
        public static Uri buildViewCheckoutUriForAnalytics() {
            return buildActionBuilder().path("view/checkout").build();
        }

        // View Checkout Buy Now
        public static Uri buildViewCheckoutBuyNowUriForAnalytics(final String cartId) {
            return buildActionBuilder().path("view/checkout").appendQueryParameter("cart_id", cartId).build();
        }

        // Checkout with default payment method
        public static Uri.Builder buildCheckoutWithDefaultMethodUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart/checkout");
        }

        public static Uri buildCheckoutWithDefaultMethodTargetUriForAnalytics() {
            return buildCheckoutWithDefaultMethodUriBuilderForAnalytics().build();
        }

        // Checkout paypal
        public static Uri.Builder buildCheckoutWithPaypalUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart/checkout/paypal");
        }

        public static Uri buildCheckoutWithPaypalTargetUriForAnalytics() {
            return buildCheckoutWithPaypalUriBuilderForAnalytics().build();
        }

        public static Uri.Builder buildCheckoutWithPaypalInitUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart/checkout/paypal/init");
        }

        public static Uri buildCheckoutWithPaypalInitTargetUriForAnalytics() {
            return buildCheckoutWithPaypalInitUriBuilderForAnalytics().build();
        }


        // Navigation Drawer

        public static Uri.Builder buildNavDrawerUriBuilderForAnalytics() {
            return buildActionBuilder().path("navDrawer");
        }

        public static Uri buildNavDrawerTargetUriForAnalytics() {
            return buildNavDrawerUriBuilderForAnalytics().build();
        }

        public static Uri buildNavDrawerReferrerUriForAnalytics(final AnalyticsHelper.ActionZip zip,
                                                                        final AnalyticsHelper.ActionObject object,
                                                                        final Uri targetUri) {
            return appendBaseParams(buildNavDrawerUriBuilderForAnalytics(), zip, object, targetUri).build();
        }

        // More Ways

        private static Uri.Builder buildMoreWaysUriBuilderForAnalytics() {
            return buildActionBuilder().path("moreWaysToShop");
        }

        public static Uri buildMoreWaysUriForAnalytics(final AnalyticsHelper.ActionZip zip,
                                                       final AnalyticsHelper.ActionObject object,
                                                       final Uri targetUri) {
            // path is set again after the params; path() replaces only the path, so the query
            // stays.
            return appendBaseParams(buildMoreWaysUriBuilderForAnalytics(), zip, object, targetUri)
                               .path("moreWaysToShop").build();
        }

        public static Uri buildMoreWaysUriForAnalytics() {
            return buildMoreWaysUriBuilderForAnalytics().build();
        }

        // Notifications

        private static Uri.Builder buildNotificationUriBuilderForAnalytics() {
            return buildActionBuilder().path("notification");
        }

        /**
         * Create a notification referrer uri using the jobId found on the targetUri.
         *
         * @param targetUri to grab a jobId from. Must not be null.
         * @return a referrer uri describing the event of opening the deep link.
         */
        public static Uri buildNotificationReferrerUriForAnalytics(final Uri targetUri) {
            // jobId is copied only when present; targetUri is the mapped analytics target, omitted
            // when mapping fails. Action TAP, region CHROME.
            final String jobId = targetUri.getQueryParameter("jobId");
            final Uri.Builder builder = buildNotificationUriBuilderForAnalytics();
            if (null != jobId) {
                builder.appendQueryParameter("jobId", jobId);
            }
            return appendBaseParams(builder, AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.CHROME),
                    findAnalyticsTargetUri(targetUri)).build();
        }

        // Facebook

        private static Uri.Builder buildFacebookReferrerUriBuilderForAnalytics() {
            return buildActionBuilder().path("facebook");
        }

        public static Uri buildFacebookTargetUriForAnalytics() {
            return buildFacebookReferrerUriBuilderForAnalytics().build();
        }

        /**
         * Fixed TAP and DEFAULT region; targetUri is passed through unmapped, as in the google,
         * branch and button builders, unlike email and web.
         */
        public static Uri buildFacebookReferrerUriForAnalytics(final Uri targetUri) {
            return appendBaseParams(buildFacebookReferrerUriBuilderForAnalytics(),
                    AnalyticsHelper.ActionZip.TAP, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    targetUri).build();
        }

        // Google

        private static Uri.Builder buildGoogleReferrerUriBuilderForAnalytics() {
            return buildActionBuilder().path("google");
        }

        public static Uri buildGoogleTargetUriForAnalytics() {
            return buildGoogleReferrerUriBuilderForAnalytics().build();
        }

        public static Uri buildGoogleReferrerUriForAnalytics(final Uri targetUri) {
            return appendBaseParams(buildGoogleReferrerUriBuilderForAnalytics(),
                    AnalyticsHelper.ActionZip.TAP, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    targetUri).build();
        }

        // Branch

        private static Uri.Builder buildBranchReferrerUriBuilderForAnalytics() {
            return buildActionBuilder().path("branch");
        }

        public static Uri buildBranchTargetUriForAnalytics() {
            return buildBranchReferrerUriBuilderForAnalytics().build();
        }

        public static Uri buildBranchReferrerUriForAnalytics(final Uri targetUri) {
            return appendBaseParams(buildBranchReferrerUriBuilderForAnalytics(),
                    AnalyticsHelper.ActionZip.TAP, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    targetUri).build();
        }

        // Button merchant

        private static Uri.Builder buildButtonReferrerUriBuilderForAnalytics() {
            return buildActionBuilder().path("buttonMerchant");
        }

        public static Uri buildButtonTargetUriForAnalytics() {
            return buildButtonReferrerUriBuilderForAnalytics().build();
        }

        public static Uri buildButtonReferrerUriForAnalytics(final Uri targetUri) {
            return appendBaseParams(buildButtonReferrerUriBuilderForAnalytics(),
                    AnalyticsHelper.ActionZip.TAP, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    targetUri).build();
        }

        // Web

        private static Uri.Builder buildWebUriBuilderForAnalytics() {
            return buildActionBuilder().path("web");
        }

        /**
         * The page URI's full string becomes url.
         */
        private static Uri buildWebTargetUriForAnalytics(final Uri targetUri) {
            return buildWebUriBuilderForAnalytics().appendQueryParameter("url", targetUri.toString()).build();
        }

        public static Uri buildWebReferrerUriForAnalytics(final Uri targetUri) {
            return buildWebReferrerUriForAnalytics(buildWebUriBuilderForAnalytics(), targetUri);
        }

        /**
         * Starts from incomingUri, keeping its path and query, and appends TAP params with the
         * mapped target.
         */
        public static Uri buildWebReferrerUriForAnalytics(final Uri incomingUri, final Uri targetUri) {
            return buildWebReferrerUriForAnalytics(incomingUri.buildUpon(), targetUri);
        }

        private static Uri buildWebReferrerUriForAnalytics(final Uri.Builder uriBuilder, final Uri targetUri) {
            return appendBaseParams(uriBuilder, AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT), findAnalyticsTargetUri(targetUri))
                               .build();
        }

        // Void Referrer TAP

        public static Uri buildVoidReferrerUriForAnalytics(final Uri targetUri) {
            // A builder with no scheme, authority or path, so the result is only a query string
            // starting with ?; the AUTO variant differs only in action.
            return appendBaseParams(new Uri.Builder(), AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    findAnalyticsTargetUri(targetUri)).build();
        }

        // Void Referrer AUTO

        public static Uri buildVoidAutoReferrerUriForAnalytics(final Uri targetUri) {
            return appendBaseParams(new Uri.Builder(), AnalyticsHelper.ActionZip.AUTO,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    findAnalyticsTargetUri(targetUri)).build();
        }

        // Email

        private static Uri.Builder buildEmailUriBuilderForAnalytics() {
            return buildActionBuilder().path("email");
        }

        /**
         * Unlike the facebook group, targetUri is mapped through findAnalyticsTargetUri first.
         */
        public static Uri buildEmailReferrerUriForAnalytics(final Uri targetUri) {
            return appendBaseParams(buildEmailUriBuilderForAnalytics(), AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    findAnalyticsTargetUri(targetUri)).build();
        }

        // BML cart add

        private static Uri.Builder buildBmlAddUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart/bml/add");
        }

        public static Uri buildBmlAddTargetUriForAnalytics() {
            return buildBmlAddUriBuilderForAnalytics().build();
        }

        // Customer service

        public static Uri.Builder buildCustomerServiceUriBuilderForAnalytics() {
            return buildActionBuilder().path("account/customerService");
        }

        public static Uri buildCustomerServiceTargetUriForAnalytics() {
            return buildCustomerServiceUriBuilderForAnalytics().build();
        }

        public static Uri buildCustomerServiceReferrerUriForAnalytics(final AnalyticsHelper.ActionZip zip,
                                                                        final AnalyticsHelper.ActionObject object,
                                                                        final Uri targetUri) {
            return appendBaseParams(buildCustomerServiceUriBuilderForAnalytics(), zip, object, targetUri).build();
        }

        public static Uri buildUriFromPathForAnalytics(final String path) {
            return buildActionBuilder().path(path).build();
        }

        /**
         * Forces the app scheme and analytics.action authority while keeping the parsed path,
         * query and fragment; analyticsUriMatcher can read the result.
         */
        public static Uri buildUriFromIncompleteUriString(final String incompleteUriString) {
            return Uri.parse(incompleteUriString).buildUpon().scheme("dortatia").authority("analytics.action").build();
        }

        // Sections Home

        public static Uri.Builder buildSectionsUriBuilderForAnalytics(final Uri sectionHomepageUri){
            // replace removes every view/ in the path and the encoded query is copied as is:
            // /view/category/men?sort=new gives /category/men?sort=new.
            return buildActionBuilder().path(sectionHomepageUri.getPath().replace("view/", "")).encodedQuery(sectionHomepageUri.getEncodedQuery());
        }

        public static Uri buildSectionsTargetUriForAnalytics(final Uri sectionHomepageUri){
            return buildSectionsUriBuilderForAnalytics(sectionHomepageUri).build();
        }

        // Modal Dialog

        private static Uri.Builder buildModalDialogUriBuilderForAnalytics() {
            return buildActionBuilder().path("alertDialog");
        }

        /**
         * The given URI becomes targetUri under path alertDialog with TAP and DEFAULT/BUTTON.
         */
        public static Uri buildModalDialogTargetUriForAnalytics(final Uri targetUri) {
            return appendBaseParams(buildModalDialogUriBuilderForAnalytics(), AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                    targetUri).build();
        }

        // SmartCart Taps

        public static Uri buildSmartCartTapTargetUriForAnalytics(final int productId) {
            return buildActionBuilder().path("product/#/smartcart".replace("#", String.valueOf(productId))).build();
        }

        // Cart adds

        public static Uri buildCartAddTargetUriForAnalytics(final int productId) {
            return buildActionBuilder().path("cart/add/#".replace("#", String.valueOf(productId))).build();
        }

        public static Uri buildCartAddTargetUriForAnalytics() {
            return buildActionBuilder().path("cart/add").build();
        }

        // Cart removals

        public static Uri buildCartRemoveTargetUriForAnalytics(final int productId) {
            return buildActionBuilder().path("cart/remove/#".replace("#", String.valueOf(productId))).build();
        }

        // Cart item qty updates

        public static Uri buildCartUpdateQtyTargetUriForAnalytics(final String itemUrl, final int newQty) {
            // Example: abc and 2 give cart/update/qty/abc?qty=2.
            return buildActionBuilder().path("cart/update/qty/#".replace("#", String.valueOf(itemUrl)))
                    .appendQueryParameter("qty", String.valueOf(newQty)).build();
        }

        // Cart item EZ Pay updates

        public static Uri buildCartUpdateEZPayTargetUriForAnalytics(final String itemUrl, final int period,
                                                                    final boolean usingEzPay) {
            // period is written under qty, followed by using_installments.
            return buildActionBuilder().path("cart/update/ez_pay/#".replace("#", String.valueOf(itemUrl)))
                    .appendQueryParameter("qty", String.valueOf(period))
                    .appendQueryParameter("using_installments", String.valueOf(usingEzPay)).build();
        }

        // Event Favoriting

        public static Uri buildEventFavoriteUriTargetForAnalytics(final int eventId) {
            return buildActionBuilder().path("event/favorite/#".replace("#", String.valueOf(eventId))).build();
        }

        public static Uri buildEventUnFavoriteUriTargetForAnalytics(final int eventId) {
            return buildActionBuilder().path("event/unfavorite/#".replace("#", String.valueOf(eventId))).build();
        }

        // Affiliates

        public static Uri buildAffiliateLinkCopyUriTargetForAnalytics() {
            return buildActionBuilder().path("affiliateLink/copy").build();
        }

        // ##################################
        // SHARE

        public static Uri buildShareUriTargetForAnalytics(final Uri shareUri) {
            // The share path is copied verbatim under action.show.
            return buildActionBuilder().path(shareUri.getPath()).build();
        }

        public static Uri buildShareUriTargetForAnalytics(final ShareHelper.ShareType type, final int entityId) {
            return buildShareUriBuilderForAnalytics(type, ShareHelper.Service.NONE, entityId).build();
        }

        public static Uri buildShareReferrerUriForAnalytics(final Uri shareUri, final AnalyticsHelper.ActionZip zip,
                                                            final AnalyticsHelper.ActionObject object, final Uri targetUri) {
            return appendBaseParams(buildShareUriTargetForAnalytics(shareUri).buildUpon(), zip, object,
                    targetUri).build();
        }

        private static Uri.Builder buildShareUriBuilderForAnalytics(final ShareHelper.ShareType type,
                                                                    final ShareHelper.Service service, final int id) {
            return buildShareUriBuilderForAnalytics(buildActionBuilder().path("share"), type, service, id);
        }

        /**
         * Segments are added as type, id, service; an unlisted type or service adds nothing.
         * Example: EVENT, TWITTER, 9 gives share/event/9/twitter; INVITE, NONE, MIN_VALUE gives
         * share/invite.
         */
        private static Uri.Builder buildShareUriBuilderForAnalytics(final Uri.Builder builder,
                                                                    final ShareHelper.ShareType type, final ShareHelper.Service service,
                                                                    final int id) {
            Uri.Builder newBuilder = builder;
            switch (type) {
                case PRODUCT:
                    newBuilder = newBuilder.appendPath("product");
                    break;
                case EVENT:
                    newBuilder = newBuilder.appendPath("event");
                    break;
                case ORDER_CONFIRMATION:
                    newBuilder = newBuilder.appendPath("orderConfirm");
                    break;
                case INVITE:
                    newBuilder = newBuilder.appendPath("invite");
                    break;
            }
            // Integer.MIN_VALUE means no entity id
            if (Integer.MIN_VALUE != id) {
                newBuilder = newBuilder.appendPath(String.valueOf(id));
            }

            // NONE and any other unlisted service add no segment.
            switch (service) {
                case FACEBOOK:
                    newBuilder = newBuilder.appendPath("facebook");
                    break;
                case TWITTER:
                    newBuilder = newBuilder.appendPath("twitter");
                    break;
                case PINTEREST:
                    newBuilder = newBuilder.appendPath("pinterest");
                    break;
                case EMAIL:
                    newBuilder = newBuilder.appendPath("email");
                    break;
            }
            return newBuilder;
        }

        // ##################################
        // GENERIC

        public static final Uri buildTargetUriForAnalytics(final String location) {
            return buildActionBuilder().path(location).build();
        }

        public static final Uri buildReferrerUriForAnalytics(final String location, final AnalyticsHelper.ActionZip zip,
                                                             final AnalyticsHelper.ActionObject object, final Uri targetUri) {
            return appendBaseParams(buildActionBuilder().path(location), zip, object, targetUri).build();
        }

        // ##################################
        // ORDERS

        public static final Uri buildOrderDetailsAddressUriForAnalytics(final String orderId) {
            return buildActionBuilder().path("order/#/address".replace("#", String.valueOf(orderId))).build();
        }

        public static final Uri buildOrderDetailsAddressAddUriForAnalytics(final String orderId) {
            return buildActionBuilder().path("order/#/address/add".replace("#", String.valueOf(orderId))).build();
        }

        public static final Uri buildOrderDetailsPaymentUriForAnalytics(final String orderId) {
            return buildActionBuilder().path("order/#/payment".replace("#", String.valueOf(orderId))).build();
        }

        public static final Uri buildAnalyticsTargetUriForOrderPaymentSelect() {
            return buildActionBuilder().path("order/payment/select").build();
        }

        public static final Uri buildAnalyticsTargetUriForOrderShippingAddressSelect() {
            return buildActionBuilder().path("order/address/select").build();
        }

        public static Uri buildExpressCheckoutTargetUri(@NonNull String orderID) {
            return buildActionBuilder().path("express-checkout").appendPath(orderID).build();
        }

        // ##################################
        // CART PAYMENTS SELECTION

        private static Uri.Builder buildCartPaymentsCountrySelectionUriBuilderForAnalytics() {
            return buildActionBuilder().path("modal/country-selection");
        }

        public static Uri buildCartPaymentsCountrySelectionTargetForAnalytics() {
            return buildCartPaymentsCountrySelectionUriBuilderForAnalytics().build();
        }

        private static Uri.Builder buildCartPaymentsCountrySelectUriBuilderForAnalytics() {
            return buildActionBuilder().path("country-select");
        }

        public static Uri buildCartPaymentsCountrySelectTargetForAnalytics() {
            return buildCartPaymentsCountrySelectUriBuilderForAnalytics().build();
        }

        public static Uri buildCartPaymentsCreateChangeCountryTargetForAnalytics(final String country) {
            return buildNewCartPaymentAddReferrerUriBuilder().appendQueryParameter("country_code", country).build();
        }

        private static Uri.Builder buildCartPaymentsRegionSelectionUriBuilderForAnalytics() {
            return buildActionBuilder().path("modal/region-selection");
        }

        public static Uri buildCartPaymentsRegionSelectionTargetForAnalytics() {
            return buildCartPaymentsRegionSelectionUriBuilderForAnalytics().build();
        }

        private static Uri.Builder buildCartPaymentsRegionSelectUriBuilderForAnalytics() {
            return buildActionBuilder().path("region-select");
        }

        public static Uri buildCartPaymentsRegionSelectTargetForAnalytics() {
            return buildCartPaymentsRegionSelectUriBuilderForAnalytics().build();
        }

        private static Uri.Builder buildCartPaymentsSelectBillingAddressUriBuilderForAnalytics() {
            return buildActionBuilder().path("select-billing-address");
        }

        private static Uri.Builder buildCartPaymentSelectionChangePaymentOptionUriBuilderForAnalytics() {
            return buildActionBuilder().path("select-payment");
        }

        public static Uri buildCartPaymentSelectionChangePaymentOptionTargetForAnalytics() {
            return buildCartPaymentSelectionChangePaymentOptionUriBuilderForAnalytics().build();
        }

        private static Uri.Builder buildCartPaymentSelectionSetNewPaymentUriBuilderForAnalytics() {
            return buildActionBuilder().path("payment/set");
        }

        public static Uri buildCartPaymentSelectionSetNewPaymentTargetForAnalytics() {
            return buildCartPaymentSelectionSetNewPaymentUriBuilderForAnalytics().build();
        }

        public static Uri buildCartPaymentsSelectBillingAddressTargetForAnalytics() {
            return buildCartPaymentsSelectBillingAddressUriBuilderForAnalytics().build();
        }

        private static Uri.Builder buildCartPaymentsSelectNewBillingAddressUriBuilderForAnalytics() {
            return buildActionBuilder().path("select-new-billing-address");
        }

        public static Uri buildCartPaymentsSelectNewBillingAddressTargetForAnalytics() {
            return buildCartPaymentsSelectNewBillingAddressUriBuilderForAnalytics().build();
        }
    }

    /**
     * Builders for mostly relative analytics URIs: most have no scheme or authority, giving paths
     * such as event/12?pos=3, while a few build full app-scheme action.show URIs.
     */
    public static class Analytics {
        // ##################################
        // NOTIFICATION

        private static Uri.Builder buildNotificationUriBuilderForAnalytics() {
            // Absolute path /notify/daily with no scheme or authority.
            return new Uri.Builder().path("/notify/daily");
        }

        /**
         * Flags first, only those that are true, then productId.
         */
        public static Uri buildProductNotificationUriReferrerForAnalytics(final String productId, final boolean upcomingNotify,
                                                                          final boolean favoriteNotify,
                                                                          final boolean multipleEvents) {
            final Uri.Builder builder = buildNotificationUriBuilderForAnalytics();
            appendNotificationParams(builder, upcomingNotify, favoriteNotify, multipleEvents);
            builder.appendQueryParameter("productId", productId);
            return builder.build();
        }

        public static Uri buildEventNotificationUriReferrerForAnalytics(final String eventId, final boolean upcomingNotify,
                                                                        final boolean favoriteNotify, final boolean multipleEvents) {
            final Uri.Builder builder = buildNotificationUriBuilderForAnalytics();
            appendNotificationParams(builder, upcomingNotify, favoriteNotify, multipleEvents);
            builder.appendQueryParameter("eventId", eventId);
            return builder.build();
        }

        /**
         * Each flag is written only when true, as the text true; the same builder is returned.
         */
        private static Uri.Builder appendNotificationParams(final Uri.Builder builder, final boolean upcomingNotify,
                                                            final boolean favoriteNotify, final boolean multipleEvents) {
            Uri.Builder newBuilder = builder;
            if (upcomingNotify) {
                newBuilder = builder.appendQueryParameter("upcoming_notify", Boolean.TRUE.toString());
            }
            if (favoriteNotify) {
                newBuilder = builder.appendQueryParameter("favorite_notify", Boolean.TRUE.toString());
            }
            if (multipleEvents) {
                newBuilder = builder.appendQueryParameter("multipleEvents", Boolean.TRUE.toString());
            }
            return newBuilder;
        }

        // ##################################
        // CART

        public static final Uri buildCartUriForAnalytics(final int detailViewPos) {
            // Relative cart?pos=<n>.
            return new Uri.Builder().path("cart").appendQueryParameter("pos", String.valueOf(detailViewPos)).build();
        }

        // ##################################
        // PRODUCTS

        public static final Uri buildProductYmalPathForAnalytics(final int productId, final int detailViewPos) {
            // Example: 5 and 2 give product/5/ymal?pos=2.
            return buildProductPathForAnalytics(productId).buildUpon().appendPath("ymal")
                    .appendQueryParameter("pos", String.valueOf(detailViewPos)).build();
        }

        public static final Uri buildProductPathForAnalytics(final int productId) {
            return new Uri.Builder().path("product").appendPath(String.valueOf(productId)).build();
        }

        // ##################################
        // EVENTS

        public static final Uri buildEventPathForAnalytics(final int eventId, final int detailViewPos) {
            // Example: 12 and 3 give event/12?pos=3.
            final Uri.Builder builder = buildEventPathForAnalytics(eventId).buildUpon();
            builder.appendQueryParameter("pos", String.valueOf(detailViewPos));
            return builder.build();

        }

        public static final Uri buildEventPathForAnalytics(final int eventId) {
            return new Uri.Builder().path("event").appendPath(String.valueOf(eventId)).build();
        }

        // ##################################
        // SEARCH

        public static final Uri buildActionSearchUriForAnalytics() {
            return new Uri.Builder().path("action/search").build();
        }

        public static final Uri buildSearchUriForAnalytics() {
            return new Uri.Builder().path("search").build();
        }

        // ##################################
        // INVITE

        public static Uri buildInviteUriForAnalytics() {
            return new Uri.Builder().path("invite").build();
        }

        public static final Uri buildInviteReferUriForAnalytics() {
            // Full app-scheme action.show URI, unlike the relative invite builder above.
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("invite/refer").build();
        }

        // ##################################
        // SYSTEM SHARE MODAL TARGET

        public static final Uri buildSystemShareModalTargetUriForAnalytics() {
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("modal/system-share").build();
        }

        // ##################################
        // FILTER MODAL

        public static final Uri buildFilterModalUriForAnalytics() {
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("filter").build();
        }

        // #######################################
        // DEVICE PROFILE

        public static Uri buildDeviceProfileUriForAnalytics(final String deviceType) {
            // Relative device?type=...
            return new Uri.Builder().appendQueryParameter("type", deviceType).path("device").build();
        }

        // #######################################
        // AB TEST

        public static Uri buildABTestBucketUriForAnalytics(final String name, final Integer bucket) {
            // bucket must be non-null for toString; name is path text after abtest/: checkout and
            // 2 give abtest/checkout?bucket=2.
            return new Uri.Builder().appendQueryParameter("bucket", bucket.toString()).path("abtest/" + name).build();
        }

        // ##################################
        // AGE VERIFICATION

        public static final Uri buildAgeVerificationUriForAnalytics() {
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("modal/age-verification").build();
        }
    }
}
