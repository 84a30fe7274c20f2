package com.dortatia.android.util;
import android.content.UriMatcher;
import android.net.Uri;

/**
 * Single-instance enum; the members shown are all static and are reached through AnalyticsNew.
 */
public enum UriHelper {
    I;

    /**
     * Holds the dortatia scheme and path constants, the analytics matcher, and builders that turn a
     * navigation uri into an analytics uri. The builders never throw; every failure ends in null,
     * so callers must handle null.
     */
    public static class AnalyticsNew {

        // region constants
        public static final String URI_SCHEME = "dortatia";

        // region query params
        public static final String QUERY_PARAM_MESSAGE = "message";
        public static final String QUERY_PARAM_NEGATIVE_BUTTON_TITLE = "negativeButtonTitle";
        /**
         * Values for this key are the QUERY_PARAM_TARGET__ constants below.
         */
        public static final String QUERY_PARAM_TARGET = "target";
        /**
         * Same literal key that getEventId and buildAnalyticsViewUri read, so renaming it here
         * alone splits them.
         */
        public static final String QUERY_PARAM_EVENT_ID = "eventId";
        /**
         * These keys are snake_case, unlike eventId; they must be used exactly as written.
         */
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

        /**
         * Also registered in analyticsUriMatcher (330 and 340), so changing these values changes
         * what that matcher accepts.
         */
        public static final String PATH_UPGRADE_NAG = "upgrade/nag";
        public static final String PATH_UPGRADE_FORCE = "upgrade/force";

        /**
         * PATH_SEARCH_RESULT is registered in analyticsUriMatcher as 350, so its value is also a
         * match pattern.
         */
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
        /**
         * '#' (digits only) and '*' (any text) are UriMatcher wildcards, so these are patterns for
         * addURI, not paths to put into a uri.
         */
        public static final String PATH_SHARE_PRODUCT = "share/product/#";
        public static final String PATH_SHARE_PRODUCT_VIA_SERVICE = "share/product/#/*";
        public static final String PATH_SHARE_EVENT = "share/event/#";
        public static final String PATH_SHARE_EVENT_VIA_SERVICE = "share/event/#/*";
        public static final String PATH_SHARE_ORDER = "share/orderConfirm/#";
        public static final String PATH_SHARE_ORDER_VIA_SERVICE = "share/orderConfirm/*";

        /**
         * Pattern: matches upcoming followed by one all-digit segment.
         */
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

        /**
         * Pattern: one segment of any text after sort.
         */
        public static final String PATH_SORT = "sort/*";

        public static final String PATH_REQUEST_AND_UPDATE = "internal/requestAndUpdate";

        public static final String PATH_VIEW_NEW_TODAY = "view/newToday";

        public static final String PATH_SELECT_GIFT_CARD_AMOUNT = "select-gift-card-amount";

        public static final String PATH_SAVE_OR_REMOVE_MODAL = "modal/saveOrRemove";

        // region product pages
        public static final String PATH_PRODUCT_NOTIFY_ME = "product/notifyMe";
        /**
         * Pattern: the product id sits in the middle segment, e.g. product/55/notifyMe.
         */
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
         * Filled once in the static block below. Every entry uses authority analytics.action, so a
         * uri with another host never matches. Unregistered paths return NO_MATCH (-1); e.g. host
         * analytics.action with path category/women gives 210.
         */
        public static final UriMatcher analyticsUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        static {
            // region old home
            analyticsUriMatcher.addURI("analytics.action", "newToday", 10);
            analyticsUriMatcher.addURI("analytics.action", "bestSellers", 20);
            analyticsUriMatcher.addURI("analytics.action", "lastChance", 30);
            analyticsUriMatcher.addURI("analytics.action", "upcoming", 40);
            analyticsUriMatcher.addURI("analytics.action", "shopByBrand", 278);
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
            // UriMatcher matches an exact segment count, so each depth of view needs its own
            // entry; view/a/b lands here.
            analyticsUriMatcher.addURI(
                    "analytics.action",
                    "view/*/*",
                    50);
            // These wildcards are added before the exact view/account/country entry further down.
            // Since the first child that fits wins, that path resolves through the wildcards; both
            // give 50.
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
            // Deepest view entry: eight segments after view. Nine or more get NO_MATCH.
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
         * Pulls the event id for an action code, from the path or from the eventId query param.
         * Returns null for unhandled codes, a missing param, or a path too short for the expected
         * index.
         */
        public static String getEventId(int actionFound, Uri uri) {
            String value = null;
            try {
                switch(actionFound) {
                    case 50:
                    case 53: {
                        // /view/event/123 splits into [view, event, 123], so index 2 is "123".
                        // /view/event/ has only two segments; get(2) throws, the catch leaves
                        // null, and the query param is not tried.
                        if (uri.getPath().startsWith("/view/event/")) {
                            value = uri.getPathSegments().get(2);
                        } else {
                            value = uri.getQueryParameter("eventId");
                        }
                        break;
                    }
                    case 300: {
                        // event/456 gives [event, 456], so the id is index 1.
                        value = uri.getPathSegments().get(1);
                        break;
                    }
                    case 530: {
                        // share/event/789 gives [share, event, 789]; index 2.
                        value = uri.getPathSegments().get(2);
                        break;
                    }
                    // Query param only; the path is not read.
                    case 54: {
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
         * Pulls the product id for an action code from the path only. No query fallback; null for
         * unhandled codes or short paths.
         */
        public static String getProductId(int actionFound, Uri uri) {
            String value = null;
            try {
                switch(actionFound) {
                    case 50: {
                        // Only /view/product/55 style paths carry an id here, giving "55"; every
                        // other view path yields null.
                        if (uri.getPath().startsWith("/view/product/")) {
                            value = uri.getPathSegments().get(2);
                        }
                        break;
                    }
                    case 70: {
                        // Correct only because product/# has nothing after the id; product/55
                        // gives "55".
                        value = uri.getLastPathSegment();
                        break;
                    }
                    case 520: {
                        // share/product/55 gives [share, product, 55]; index 2.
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
         * Builds the analytics uri for a navigation uri: picks a target for its action, then
         * appends event and product ids plus any nested analytics params. Returns null, after
         * logging, on a null input, a missing target or any exception.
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

                // Codes come from the navigation matcher, not analyticsUriMatcher. getEventId and
                // getProductId read segments by position, so the codes switched on here must stand
                // for the path shapes those methods expect.
                int actionFound = Navigation.fragmentUriMatcher.match(navigationUri);
                String productId = null;
                String eventId = null;

                switch(actionFound) {
                    case 50: {
                        eventId = getEventId(actionFound, navigationUri);
                        productId = getProductId(actionFound, navigationUri); 
                        // Covers /view/event/ with no id segment: getEventId returns null there
                        // without trying the query, so /view/event/?eventId=9 still gets "9".
                        if (eventId == null) {
                            eventId = navigationUri.getQueryParameter("eventId");
                        }
                        break;
                    }
                    // The product id comes from the path; the event id can only come from the
                    // query.
                    case 70: {
                        eventId = navigationUri.getQueryParameter("eventId");
                        productId = getProductId(actionFound, navigationUri);
                        break;
                    }
                    case 300: {
                        eventId = getEventId(actionFound, navigationUri);
                        break;
                    }
                    case 520: {
                        productId = getProductId(actionFound, navigationUri);
                        break;
                    }
                    case 530: {
                        eventId = getEventId(actionFound, navigationUri);
                        break;
                    }
                    case 53: {
                        eventId = getEventId(actionFound, navigationUri);
                        break;
                    }
                    default: {
                        break;
                    }
                }

                // A null target is logged and ends the build with null.
                Uri targetUri =
                        findAnalyticsTargetUri(actionFound, navigationUri);
                if (null == targetUri) {
                    ErrorHelper.log(
                            new Exception("null == uri")
                                    .fillInStackTrace());
                    return null;
                }

                // Base params are appended onto the target uri, not onto the navigation uri.
                Uri.Builder analyticsUriBuilder =
                        targetUri.buildUpon();

                // the 'analytics' query param holds a nested uri with action, actionObject and targetUri
                String analyticsValue =
                        navigationUri.getQueryParameter(
                                "analytics");

                Uri analyticsUri = null;
                if (null != analyticsValue) {
                    // The nested uri is parsed only to read its query params: action, actionObject
                    // and targetUri.
                    analyticsUri = Uri.parse(analyticsValue);
                }
                if (null != analyticsUri) {
                    String actionZipName =
                            analyticsUri.getQueryParameter("action");
                    // Upper-casing lets a lower-case action name match the upper-case enum
                    // constant. A name with no constant makes valueOf throw
                    // IllegalArgumentException, which the Throwable catch logs, so the whole
                    // result is null.
                    AnalyticsHelper.ActionZip actionZip = (null == actionZipName)
                            ? null : AnalyticsHelper.ActionZip.valueOf(actionZipName.toUpperCase());
                    String actionObjectName =
                            analyticsUri.getQueryParameter("actionObject");
                    AnalyticsHelper.ActionObject actionObject =
                            (null == actionObjectName)
                            ? null
                            : AnalyticsHelper.ActionObject.buildFromString(actionObjectName);

                    // With nested analytics, the action, action object and target uri travel
                    // alongside the ids.
                    appendBaseParams(analyticsUriBuilder,
                            actionZip,
                            actionObject,
                            analyticsUri.getQueryParameter("targetUri"),
                            eventId, productId);
                } else {
                    // Without nested analytics, only the ids are appended.
                    appendBaseParams(analyticsUriBuilder, eventId, productId);
                }

                return analyticsUriBuilder.build();
            } catch (HandledException e) {
                // HandledException is not logged again
                return null;
            } catch (Throwable t) {
                // Catching Throwable means even Errors end in null instead of propagating.
                ErrorHelper.log(t);
                return null;
            }
        }

        /**
         * Keeps the navigation uri's scheme, authority and query (minus what
         * stripExtraUriAnalyticsParams removes) and replaces its whole path with destinationUri.
         * No event or product ids are added.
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

                // With no nested analytics, the result is the stripped uri with only its path
                // changed.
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
         * Uses no navigation uri, so findAnalyticsTargetUri is called with null for 510. A null
         * target throws here, and that exception is logged and yields null.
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
         * The target is always the error target, whatever the navigation path. The navigation uri
         * only supplies nested analytics params; no event or product ids are added.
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
         * Case-insensitive, so HTTPS counts. A uri with no scheme gives a null scheme, and
         * equalsIgnoreCase(null) is false. The uri itself must not be null.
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
         * A uri without a host returns false. The leading dot in the suffix checks limits matches
         * to real subdomains: m.shop.example matches, othershop.example does not.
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
    }
}
