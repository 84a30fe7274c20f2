package com.dortatia.android.util;

import android.net.Uri;
import android.text.TextUtils;
import androidx.annotation.Nullable;

/**
 * A one-constant enum, so the JVM keeps INSTANCE as the single instance.
 */
public enum UriHelper {
    INSTANCE;

    /**
     * Plain int constants with no range; values are not contiguous and CODE_NO_ACTION is 0.
     * Changing a value changes the meaning of any code already stored or compared elsewhere.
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
        public static final int CODE_DEFAULT = 10;
        public static final int CODE_DEFAULT__LEGACY = 42;
        public static final int CODE_ERROR = 500;
        public static final int CODE_EVENT = 300;
        public static final int CODE_EVENT_CATEGORY_NAME_ = 320;
        public static final int CODE_EVENT_CATEGORY__LEGACY = 310;
        public static final int CODE_EVENT__LEGACY = 60;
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
        /**
         * CODE_NEW_TODAY, CODE_DEFAULT and CODE_SHIPPING all hold 10, so code that branches on
         * these ints cannot tell them apart.
         */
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

    public static class Navigation {

        public static Uri buildFilterToggleButtonSelectedUri(String refinementId, String filter){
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
         * Uri.Builder adds a leading "/" to a relative path once an authority is set. Example:
         * index 3 gives the path /filterType/3; a negative index keeps its sign, as in
         * /filterType/-3.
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

        public static Uri buildUriFromPath(String path) {
            return buildUriBuilderFromPath(path).build();
        }

        /**
         * Returns the builder, not the built Uri, so callers can append query parameters before
         * building. The path is taken as given, with slashes kept and other reserved characters
         * encoded.
         */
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
        public static Uri buildAddToCartUri(String productVariantId, String eventId) {
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/add/#")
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
         * Example: variationType 2 gives the path /productVariationSelected/2.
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

        /**
         * Example: variantId 42 gives the path /product/42/notifyMe.
         */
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
         * The negative title goes under the key "negativeButtonTitle", not the argument's name.
         * Both values are query-encoded.
         */
        public static Uri buildAlertDialogUri(String message, String negativeTitle){
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("alertDialog").
                    appendQueryParameter("message",message).
                    appendQueryParameter("negativeButtonTitle", negativeTitle).build();
        }

        /**
         * Shorthand with no request body and no cart id.
         */
        public static Uri buildRequestAndUpdate(String url, HttpMethod httpMethod, @Nullable Uri targetUriWithAnalytics) {
            return buildRequestAndUpdate(url, httpMethod, null, targetUriWithAnalytics);
        }

        /**
         * Shorthand with no cart id.
         */
        public static Uri buildRequestAndUpdate(String url, Navigation.HttpMethod httpMethod, String requestBody, @Nullable Uri targetUriWithAnalytics) {
            return buildRequestAndUpdate(url, httpMethod, requestBody, targetUriWithAnalytics, null);
        }

        /**
         * Parameters go in a fixed order: path, method, then body, targetUriWithAnalytics and
         * cart_id, each only when not null. An empty string is still appended, so only null leaves
         * a key out.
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
                // The nested URI is stored as one encoded query value, so its own query string and
                // fragment come back whole from getQueryParameter.
                builder.appendQueryParameter("targetUriWithAnalytics", targetUriWithAnalytics.toString());
            }
            if (cartId != null) {
                builder.appendQueryParameter("cart_id", cartId);
            }
            return builder.build();
        }

        public static Uri buildGiftCardRequestUri(String path, HttpMethod httpMethod, String requestBody, @Nullable Uri targetUriWithAnalytics) {
            Uri requestAndUpdateUri = buildRequestAndUpdate(path, httpMethod, requestBody, targetUriWithAnalytics, null);
            // The key is added with an empty value ("display_main_content="), so only its presence
            // carries meaning. Gift card requests never carry a cart_id.
            return requestAndUpdateUri.buildUpon().appendQueryParameter("display_main_content", "").build();
        }

        public static Uri buildCheckoutSubmitUri(){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("cart/checkout")
                    .build();
        }

        /**
         * Plain concatenation, so a null analyticsPath becomes the segment "null" and a leading
         * "/" in analyticsPath gives "view//...". Example: "account/country" gives
         * /view/account/country.
         */
        public static Uri buildNavigationUriFromAnalyticsViewUriPath(String analyticsPath){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("view/" + analyticsPath)
                    .build();
        }

        /**
         * Same path that "account/country" produces above, plus target=bottomsheet.
         */
        public static Uri buildCountryCurrencySelectUri(){
            return new Uri.Builder()
                    .authority("action.show")
                    .path("view/account/country")
                    .appendQueryParameter("target", "bottomsheet")
                    .build();
        }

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
         * The only verbs request-and-update URIs can carry.
         */
        public enum HttpMethod {
            DELETE,
            PATCH,
            POST
        }
    }
}
