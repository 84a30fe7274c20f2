package com.dortatia.android.util;

import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.activity.MainActivity;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum UriHelper {

    I; // Singleton

    /**
     * Static builders for action.show URIs. Some set the "dortatia" scheme and others leave it out.
     */
    public static class Navigation {

        /** Matches a {@link Uri} to the code of the Fragment it represents. */
        public static final UriMatcher fragmentUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        public static Uri convertLegacyUri(String uriString, boolean isLegacyUriInRightNav) {
            Uri uri = convertLegacyUri(uriString);
            if (uri != null && isLegacyUriInRightNav) {
                // The parameter has an empty value; only its presence matters. It is added only
                // when conversion gave a non-null URI.
                uri = uri.buildUpon().appendQueryParameter("keep_right_drawer_open", "").build();
            }
            return uri;
        }

        public static Uri convertLegacyUri (String uriString) {
            // Null input is recorded as a Crashlytics key and yields null instead of throwing.
            if (uriString == null) {
                Crashlytics.setString("UriHelper#getTopFragment(String)", "Called with null uri");
                return null;
            } else {
                return convertLegacyUri(Uri.parse(uriString));
            }
        }

        public static Uri convertLegacyUri (Uri uri) {
            // Null input is recorded as a Crashlytics key and yields null instead of throwing.
            if (uri == null) {
                Crashlytics.setString("UriHelper#getTopFragment(Uri)", "Called with null uri");
                return null;
            }

            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                // Uris without a scheme are returned unchanged.
                return uri;
            }

            // An http or https URI is rebuilt by buildWebUri and keeps the source's analytics
            // parameter. A MalformedURLException returns null, so callers must handle null for bad
            // web URIs as well as for null input.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                try {
                    uri = appendAnalyticsQueryParam(uri, buildWebUri(uri));
                } catch (MalformedURLException e) {
                    ErrorHelper.log(e);
                    return null;
                }
            }

            // Matching runs on the URI after any web conversion above, not on the original. Any
            // code not listed here, including UriMatcher.NO_MATCH, falls through and returns the
            // URI as it stands.
            switch (fragmentUriMatcher.match(uri)) {
                case 20:
                    return uri.buildUpon().path("view/bestSellers").build();
                case 42:
                    // Only the analytics parameter of the incoming URI survives; its path and
                    // other parameters are dropped.
                    return appendAnalyticsQueryParam(uri, buildDefaultUri());
                case 50:
                    return getCodeViewUri(uri);
                case 60:
                    String eventId = uri.getQueryParameter("eventId");
                    if (StringUtils.isNotBlank(eventId)) {
                        // path() replaces the whole path but keeps scheme, authority and query, so
                        // the now-redundant eventId parameter is stripped. For example
                        // "?eventId=123" becomes "view/event/123".
                        return UriHelper.stripUriParam(uri.buildUpon().path("view/event/" + eventId).build(), "eventId");
                    } else {
                        ErrorHelper.log(ErrorHelper.makeReport("Legacy event URI (" + uri.toString() + ") doesn't contain event ID.").fillInStackTrace());
                        return uri;
                    }
                case 61:
                    String productId = uri.getQueryParameter("productId");
                    if (StringUtils.isNotBlank(productId)) {
                        return UriHelper.stripUriParam(uri.buildUpon().path("view/product/" + productId).build(), "productId");
                    } else {
                        ErrorHelper.log(ErrorHelper.makeReport("Legacy product URI (" + uri.toString() + ") doesn't contain product ID.").fillInStackTrace());
                        return uri;
                    }
                case 79:
                    // This builds a fresh cart URI. The incoming query, including any analytics
                    // parameter, is not carried over.
                    return buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, true);
                case 280:
                    return uri.buildUpon().path("account/login").build();
                case 310:
                    String categoryName = uri.getQueryParameter("name");
                    if (StringUtils.isNotBlank(categoryName)) {
                        // Matching is exact and case-sensitive, so "Boys" does not match. Unknown
                        // names leave the switch and reach the log below. "toys" and
                        // "toys-playtime" both map to category/toys.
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
                    ErrorHelper.log(ErrorHelper.makeReport("Legacy event category URI (" + uri.toString() + ") is unknown.").fillInStackTrace());
                    return uri;
                case 350:
                    // A missing term becomes an empty searchTerm, so the results URI always has
                    // the parameter. For example "?term=red" gives
                    // "view/search/results?searchTerm=red", with term removed.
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
            String path = uri.getPath();
            Uri modifiedUri = uri;

            // Only the first matching branch applies, and replace rewrites every occurrence in the
            // path. The URI must be hierarchical, because getPath() returns null otherwise.
            if (path.contains("newtoday")) {
                modifiedUri = uri.buildUpon().path(path.replace("newtoday", "newToday")).build();
            } else if (path.contains("lastchance")) {
                modifiedUri = uri.buildUpon().path(path.replace("lastchance", "lastChance")).build();
            }

            return modifiedUri;
        }

        private static Uri appendAnalyticsQueryParam(Uri source, Uri target) {
            String analyticsUri = source.getQueryParameter("analytics");
            // The analytics value is itself a URI string and is parsed before merging. If it is
            // missing or empty, target is returned unchanged.
            if (!TextUtils.isEmpty(analyticsUri)) {
                target = MainActivity.appendAnalyticsUriParam(target, Uri.parse(analyticsUri));
            }
            return target;
        }

        public static String getEventId(Uri uri) {
            try {
                // Any IndexOutOfBoundsException raised while reading the id yields null instead of
                // propagating.
                return AnalyticsNew.getEventId(fragmentUriMatcher.match(uri), uri);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        public static boolean isEventUri(Uri uri) {
            int fragmentUriMatch = fragmentUriMatcher.match(uri);
            int sectionObjectCacheUriMatch = SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

            // Both matchers are consulted, and a hit in either one counts as an event URI.
            return fragmentUriMatch == 300 ||
                    sectionObjectCacheUriMatch == 53 ||
                    fragmentUriMatch == 60;
        }

        public static boolean isBrowseUri(Uri uri) {
            int sectionObjectCacheUriMatch = SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

            return sectionObjectCacheUriMatch == 276;
        }

        public static boolean isNewTodayUri(Uri uri) {
            int match = fragmentUriMatcher.match(uri);
            // The path must equal one of these exactly, so a trailing slash or an extra segment
            // does not count. The query is ignored, and the URI must have a non-null path.
            return uri.getPath().equals("/view/newToday") ||
                uri.getPath().equals("/newToday") ||
                match == 10;
        }

        public static boolean isAddressesCreateUri(Uri uri) {
            int match = fragmentUriMatcher.match(uri);
            // The path is compared exactly, ignoring the query.
            return uri.getPath().equals("/view/checkout/addresses/create") ||
                    match == 352;
        }

        public static boolean isCheckoutUri(Uri uri) {
            int sectionObjectCacheUriMatch = SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

            return sectionObjectCacheUriMatch == 353;
        }

        public static String getStyleId(Uri uri) {
            try {
                // Any IndexOutOfBoundsException raised while reading the id yields null instead of
                // propagating.
                return AnalyticsNew.getProductId(fragmentUriMatcher.match(uri), uri);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        public static boolean isProductUri(Uri uri) {
            return fragmentUriMatcher.match(uri) == 70
                    || SectionObjectCache.sectionObjectCacheUriMatcher.match(uri) == 54;
        }

        /**
         * Strips the analytics, parent tag and internal bundle parameters and returns the path,
         * followed by '?' and the encoded query if one is left.
         */
        public static String getPathWithEncodedQuery(Uri _uri) {
            String path;
            Uri uri;

            // Parameters are stripped before the path and query are read. For example
            // "/view/cart?target=basket&analytics=x" gives "/view/cart?target=basket". The query
            // stays in encoded form.
            uri = UriHelper.stripUriParam(_uri, "analytics", "parent_tag", "internal_bundle");
            path = uri.getPath();
            // StringBuilder throws on a null path, so the URI must be hierarchical.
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
            // All login overloads funnel into the six-argument one. Unless a caller passes
            // openDrawer, it defaults to true.
            return buildLoginUri(origin, true, null);
        }

        public static final Uri buildLoginUri(LoginSuccessEvent.UserLoginOrigin origin, String eventBusId) {
            // openDrawer defaults to true here as well.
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
            Uri.Builder b = new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("account/login")
                    .appendQueryParameter("open_drawer", String.valueOf(openDrawer));

            Map<String, String> params = new HashMap<>();
            // origin must be non-null, because name() is called on it. The other values are added
            // only when non-null. HashMap gives no fixed order for these entries.
            params.put("origin", origin.name());
            if (eventBusId != null) {
                params.put("event_bus_id", eventBusId);
            }
            if (emailInit != null) {
                params.put("email_init", emailInit);
            }
            if (protocolUri != null) {
                // protocolUri is stored as its string form.
                params.put("protocol_uri", String.valueOf(protocolUri));
            }

            return UriHelper.appendDestinationInfo(b.build(), params);
        }

        public static final Uri buildCartUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, boolean refreshCart) {
            // refresh_cart is appended last, after the analytics parameter.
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
            return buildCartUri(origin, openDrawer, productIndex, null);
        }

        /**
         * @see #buildCartUri(LoginSuccessEvent.UserLoginOrigin, boolean, int)
         */
        public static final Uri buildCartUri(LoginSuccessEvent.UserLoginOrigin origin, boolean openDrawer, int productIndex, Uri intentUri) {
            // The index is written in decimal after the analytics parameter, so 3 gives
            // "scroll_to_product=3".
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
            // Parameters follow target=basket in this order: origin, open_drawer, then the
            // analytics URI. origin must be non-null.
            Uri.Builder b = buildCartUriBuilder()
                    .appendQueryParameter("origin", origin.name())
                    .appendQueryParameter("open_drawer", String.valueOf(openDrawer));

            // With no intentUri, a default launch-referrer URI is built, so every URI from this
            // overload carries analytics.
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
            return UriHelper.Navigation.buildCartUriBuilder().build();
        }

        @NonNull
        public static Uri buildCartCloseUri() {
            return new Uri.Builder()
                    .scheme("dortatia")
                    .authority("action.show")
                    .path("cart/close")
                    .build();
        }

        public static final Uri buildCartWishlistUri() {
            // path() replaces view/cart but keeps the scheme, authority and target=basket.
            return UriHelper.Navigation.buildCartUriBuilder()
                    .path("view/cart/wishlist")
                    .build();
        }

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
            return buildCartPaymentAddUri(intentUri, false);
        }

        public static final Uri buildCartPaymentAddUri(Uri intentUri, boolean isEzPay) {
            // No scheme is set, so this builds "//action.show/cart/payment/add". convertLegacyUri
            // returns such scheme-less URIs unchanged.
            Uri.Builder b = new Uri.Builder()
                    .authority("action.show")
                    .path("cart/payment/add");
            if (isEzPay) {
                b.appendQueryParameter("is_ez_pay", String.valueOf(isEzPay));
            }

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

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
            Uri.Builder b = buildCartPaymentUriBuilder();

            if (disallowedPaymentTypes != null) {
                // The list is joined with commas, so ["a", "b"] gives "a,b". An empty list still
                // adds the parameter with an empty value.
                b.appendQueryParameter("disallowed_payment_types", TextUtils.join(",", disallowedPaymentTypes));
            }

            appendAnalyticsUri(b, intentUri); // Should go before the profile ID.

            // profile_id is added only when an intentUri is given; without one, profileId is
            // ignored.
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
         * No scheme is set, so this builds "//action.show/cart/payment".
         */
        public static final Uri.Builder buildCartPaymentUriBuilder() {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/payment");
        }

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
            Uri.Builder b = new Uri.Builder()
                    .authority("action.show")
                    .path("cart/address");

            appendAnalyticsUri(b, intentUri);

            return b.build();
        }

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

        public static final Uri buildCartEZPayPaymentUri(String orderId) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/payment/ez_pay/#".replace("#", String.valueOf(orderId)))
                    .build();
        }

        public static final Uri.Builder buildProductUriBuilder(int productId, int productSortId, Uri intentUri) {
            // The eventId parameter carries productSortId. For example 42 and 7 give
            // "//action.show/view/product/42?eventId=7", followed by any analytics.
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
            Uri.Builder b =  new Uri.Builder()
                    .authority("action.show")
                    .path("view/product")
                    .appendPath(productId);
            // A blank eventId is omitted here, unlike the int overload, which always adds one.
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
            // addParents is always present as "true" or "false".
            Uri.Builder b = buildProductUriBuilder(productId, productSortId, intentUri)
                    .appendQueryParameter("addParents", Boolean.valueOf(addParents).toString());

            // fromSearch is added only when true, so its absence means false.
            if (isSearch) {
                b.appendQueryParameter("fromSearch", Boolean.valueOf(isSearch).toString());
            }

            return b.build();
        }

        public static Uri buildProductPersonalizationStepForPositionUri(int position) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/customize/step/#".replace("#", String.valueOf(position)))
                    .build();
        }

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

        public static Uri buildProductPersonalizationImageSelectUri(Uri uri, int agePos, int imagePos) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("product/#/customize/select/image".replace("#", uri.getPathSegments().get(2)))
                    .appendQueryParameter("step", String.valueOf(agePos))
                    .appendQueryParameter("imagePos", String.valueOf(imagePos))
                    .build();
        }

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
    }
}
