package com.dortatia.android.util;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.PaymentResponse;
import com.dortatia.android.network.dto.Share;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.view.ExpandableFilterBottomSheetView;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The enum has a single constant, so exactly one instance holds the Context that builders such as
 * buildAccountEmailUri read.
 */
public enum UriHelper {

    I;

    private Context context;

    // Builds the dortatia action URIs used for navigation, modals, filters, sharing and checkout.
    public static class Navigation {

        private static final String KEY_ANALYTICS = "analytics";

        private static final String SCHEME = "dortatia";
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
         * Same value as VARIATION_SELECT. The two are told apart only by their "modal/" or "view/"
         * prefix.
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
            // appendPath encodes refinementId as a single segment, so a "/" inside it becomes %2F
            // rather than adding a path level.
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(modalPathSegment)
                    .appendPath(refinementId)
                    .appendQueryParameter("selected", selectionAsNumeric)
                    .build();
        }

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
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(GEOTARGET + "/" + "submit")
                    .build();
        }

        /**
         * The path is "bugSubmit". The file name and both back-stack lists are percent-encoded
         * query values.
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

        public static Uri buildBugSubmitImageZoomUri(String screenShotBitmapFileName) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path(BUG + "SubmitImageZoom")
                    .appendQueryParameter("image", screenShotBitmapFileName)
                    .build();
        }

        /**
         * No scheme is set. eventId is encoded as one segment under view/event.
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
         * Both ints become separate path segments. adapterId 3 and positionStart 10 give
         * //action.show/notifydataadded/3/10, with no scheme.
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
         * The split literal concatenates to "notifydataremoved". Keep it equal to whatever matches
         * that path.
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
         * The split literal concatenates to "notifydatachanged". Segments follow the same
         * adapterId/positionStart order as the added and removed variants.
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
         * pageUri is required (toString on null throws). It is nested whole as an encoded page_uri
         * value, and position is sent in decimal.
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
         * searchTerm is percent-encoded, so "red shoes" is sent as searchTerm=red%20shoes.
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

        public static Uri buildNewTodayUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("new_today")
                    .build();
        }

        public static Uri buildContinueShoppingUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("continueShopping")
                    .build();
        }

        /**
         * Identical to buildDefaultUri() unless withRefresh is true, which adds refresh_cart=true.
         */
        public static Uri buildDefaultUri(final boolean withRefresh) {
            final Uri.Builder defaultBuilder = buildDefaultUri().buildUpon();
            if (withRefresh) {
                defaultBuilder.appendQueryParameter("refresh_cart", "true");
            }
            return defaultBuilder.build();
        }

        public static Uri buildDefaultUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path(PATH_DEFAULT)
                    .build();
        }

        public static Uri buildBaseUri() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .build();
        }

        public static Uri buildBackUri() {
            return Uri.withAppendedPath(buildBaseUri(), "back");
        }

        @SuppressWarnings("unused")
        public static Uri buildImageGalleryModalUri() {
            return Uri.withAppendedPath(buildBaseUri(), MODALS + "/" + IMAGE_GALLERY);
        }

        public static Uri buildWebUri(final Uri previousUri) throws MalformedURLException {
            final String previousAnalyticsFromUri = previousUri.getQueryParameter(KEY_ANALYTICS);
            String analyticsFromUri = null;
            // Blank values (null, empty or whitespace only) are not carried over, so the outer URI
            // gets no analytics parameter for them.
            if (!StringUtils.isBlank(previousAnalyticsFromUri)) {
                analyticsFromUri = previousAnalyticsFromUri;
                UriHelper.stripUriParam(previousUri, KEY_ANALYTICS);
            }
            final Uri.Builder webUriBuilder = buildWebUriBuilder(previousUri.toString());
            if (analyticsFromUri != null) {
                webUriBuilder.appendQueryParameter(KEY_ANALYTICS, analyticsFromUri);
            }
            return webUriBuilder.build();
        }

        /**
         * Returns a builder rather than a Uri so the dialog, chrome tab and web-view variants can
         * append their own flags. Every variant goes through the URL check first.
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

        public static Uri buildWebDialogUri(final String url) throws MalformedURLException {
            return buildWebUriBuilder(url)
                    .appendQueryParameter(KEY_DIALOG, Boolean.TRUE.toString())
                    .build();
        }

        public static Uri buildWebChrometabUri(final String url) throws MalformedURLException {
            return buildWebUriBuilder(url)
                    .appendQueryParameter(KEY_NAVCONTROLS, Boolean.TRUE.toString())
                    .build();
        }

        /**
         * Requests DOM storage, JavaScript, overlay mode and wide view port, shown as a dialog.
         * Note that disable_zoom is sent as "false", so zoom stays enabled.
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

        public static Uri buildNagUpgradeUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("upgrade/nag")
                    .build();
        }

        public static Uri buildMoreWaysUri(final Uri sourceAnalyticsUri) {
            final Uri.Builder uriBuilder = new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("more_ways");
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            return uriBuilder.build();
        }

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

        public static Uri buildBrowseUri() {
            return buildNavigationUriBuilderForPath("view/browse")
                    .appendQueryParameter("target", "browse")
                    .build();
        }

        public static Uri buildSearchUri() {
            return buildNavigationUriBuilderForPath("view/search")
                    .appendQueryParameter("target", "search")
                    .build();
        }

        /**
         * targetTabName is used as the whole path, so any "/" in it creates extra segments.
         */
        public static Uri buildSearchTabUri(@NonNull String targetTabName) {
            return buildNavigationUriBuilderForPath(targetTabName).build();
        }

        public static Uri buildBrowseUri(final Uri sourceAnalyticsUri) {
            final Uri.Builder uriBuilder = buildBrowseUri().buildUpon();
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            return uriBuilder.build();
        }

        /**
         * returnUri and forwardUri are required. Calling toString on a null one throws
         * NullPointerException before any URI is built.
         */
        public static Uri buildKidModeSetupUri(final Uri sourceAnalyticsUri, final Uri returnUri, final Uri forwardUri) {
            final Uri.Builder uriBuilder = buildNavigationUriBuilderForPath("account/myAccount/kids");
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            uriBuilder.appendQueryParameter("return_uri", returnUri.toString());
            uriBuilder.appendQueryParameter("forward_uri", forwardUri.toString());
            return uriBuilder.build();
        }

        /**
         * Passes -1 as the adapter position when the caller has none. The parameter is therefore
         * always present, as "-1" in that case.
         */
        public static Uri buildKidModeCheckUri(final Uri sourceAnalyticsUri, final Uri returnUri, final Uri forwardUri) {
            return buildKidModeCheckUri(sourceAnalyticsUri, returnUri, forwardUri, -1);
        }

        public static Uri buildKidModeCheckUri(final Uri sourceAnalyticsUri, final Uri returnUri, final Uri forwardUri, final int adapterPosition) {
            final Uri.Builder uriBuilder = buildNavigationUriBuilderForPath("cart/kidModeCheck");
            appendAnalyticsUri(uriBuilder, sourceAnalyticsUri);
            uriBuilder.appendQueryParameter("return_uri", returnUri.toString());
            uriBuilder.appendQueryParameter("forward_uri", forwardUri.toString());
            uriBuilder.appendQueryParameter(PARAM_KIDMODE_ADAPTER_POSITION, String.valueOf(adapterPosition));
            return uriBuilder.build();
        }

        public static Uri buildAccountEmailUri() {
            final Uri.Builder uriBuilder = buildNavigationUriBuilderForPath("account/newsletter");
            uriBuilder.appendQueryParameter(PARAM_WIDGET_LOCATION, "dortatia://action.show/email_preferences");
            // Reads the private context of the single enum instance. If it is still null, this
            // line throws NullPointerException.
            uriBuilder.appendQueryParameter("title", UriHelper.I.context.getString(R.string.account_email_title));
            return uriBuilder.build();
        }

        /**
         * Returns null when navigationUri is null. With a null sourceAnalyticsUri the result
         * equals navigationUri. Otherwise the whole source URI, encoded, is added as the analytics
         * parameter. The input Uri is never changed; a new one is built.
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
         * Unlike the Uri overload, this mutates the builder passed in and returns that same
         * builder. It must not be null. A null sourceAnalyticsUri adds nothing.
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
         * With an authority set, the path is absolute either way, so the leading slash gives the
         * same view/orders path as buildViewOrdersUri.
         */
        public static Uri buildNewAccountOrdersUri() {
            return buildNavigationUriBuilderForPath("/view/orders").build();
        }

        public static Uri buildMyFavoritesUri() {
            return UriHelper.Navigation.buildNavigationUriBuilderForPath("favorite/myFavorites").build();
        }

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

        public static Uri.Builder buildNavigationDrawerUriBuilder() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("navDrawer");
        }

        public static Uri buildNavigationDrawerUri() {
            return buildNavigationDrawerUriBuilder().build();
        }

        /**
         * selectionIndex is sent as given, as the selection parameter of //action.show/navDrawer.
         */
        public static Uri buildNavigationDrawerUri(final String selectionIndex) {
            final Uri.Builder builder = buildNavigationDrawerUriBuilder();
            builder.appendQueryParameter("selection", selectionIndex);
            return builder.build();
        }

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
            // The map is built first, from the same arguments, and then attached to the bare
            // cart/orderConfirmation URI.
            return appendDestinationInfo(orderConfirmationNavigationUriBuilder.build(), destinationInfo);
        }

        /**
         * Every optional string maps to "" when null, so those keys are always present. The
         * promo_* keys appear only when a promo is given. promo_protocol_url is stored as-is and
         * may be null. ineligible_items appears only when given, serialized to JSON with the
         * shared Gson instance.
         */
        private static Map<String, String> buildOrderSuccessDestinationInfo(final String orderId,
                                                                            final String ordersOrderNumberTextSpan,
                                                                            @Nullable final PaymentResponse.Promo orderSuccessPromo,
                                                                            @Nullable final PaymentResponse.Order.IneligibleItems orderIneligibleItems,
                                                                            @Nullable final String shippingLowestETATextSpan,
                                                                            @Nullable final String shippingLowestETALinkUri,
                                                                            @Nullable final String extraCreditDrawTextSpan,
                                                                            @Nullable final String extraCreditDrawUri) {
            final Map<String, String> destinationInfo = new HashMap<>();
            destinationInfo.put("order_id", orderId);
            destinationInfo.put("shipping_text_span", ordersOrderNumberTextSpan == null ? "" : ordersOrderNumberTextSpan);
            destinationInfo.put("shipping_window_text_span", shippingLowestETATextSpan == null ? "" : shippingLowestETATextSpan);
            destinationInfo.put("shipping_window_uri", shippingLowestETALinkUri == null ? "" : shippingLowestETALinkUri);
            destinationInfo.put("extra_credit_text_span", extraCreditDrawTextSpan == null ? "" : extraCreditDrawTextSpan);
            destinationInfo.put("extra_credit_uri", extraCreditDrawUri == null ? "" : extraCreditDrawUri);
            if (orderSuccessPromo != null) {
                destinationInfo.put("promo_protocol_url", orderSuccessPromo.protocolUri);
                destinationInfo.put("promo_text_span", orderSuccessPromo.textSpan == null ? "" : orderSuccessPromo.textSpan);
                destinationInfo.put("promo_button_image", orderSuccessPromo.buttonImage == null ? "" : orderSuccessPromo.buttonImage);
                destinationInfo.put("promo_button_text_span", orderSuccessPromo.buttonTextSpan == null ? "" : orderSuccessPromo.buttonTextSpan);
                destinationInfo.put("promo_button_color", orderSuccessPromo.buttonColor == null ? "" : orderSuccessPromo.buttonColor);
            }
            if (orderIneligibleItems != null) {
                // The nested object is flattened to a JSON string so it fits into a single string
                // value of the map.
                destinationInfo.put("ineligible_items",
                        GsonManager.getGson().toJson(orderIneligibleItems));
            }
            return destinationInfo;
        }

        public static Uri buildCheckoutPaypalUri(final String paypalInstallmentUrl,
                                                 final String dortatiaCheckoutPaypalCancelUrl,
                                                 final String dortatiaCheckoutPaypalSuccessUrl) {
            return buildCheckoutPaypalUri(paypalInstallmentUrl,
                    dortatiaCheckoutPaypalCancelUrl,
                    dortatiaCheckoutPaypalSuccessUrl,
                    false);
        }

        /**
         * Sends is_ez_pay as the literal "true" or "false". The three-argument overload always
         * sends "false". No scheme is set, so the result starts with
         * //action.show/cart/checkout/paypal.
         */
        public static Uri buildCheckoutPaypalUri(final String paypalInstallmentUrl,
                                                 final String dortatiaCheckoutPaypalCancelUrl,
                                                 final String dortatiaCheckoutPaypalSuccessUrl,
                                                 boolean isEzPay) {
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
            return buildCheckoutUriBuilder().build();
        }

        private static final Uri.Builder buildCheckoutUriBuilder() {
            return new Uri.Builder()
                    .scheme(SCHEME)
                    .authority(ACTION_SHOW)
                    .path("view/checkout");
        }

        /**
         * Substitutes the id into the pattern: productId 42 gives the path product/42/option, and
         * -5 gives product/-5/option. No scheme is set, so the string starts with //action.show.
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
         * Same substitution as above: productId 42 gives //action.show/product/42/zoom.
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
         * No scheme is set. name and image_url are appended only when non-null, so absent values
         * leave no empty parameters.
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
         * A null share adds no share_url_* parameters at all.
         */
        private static void appendShareObject(final Uri.Builder uriBuilder, final ShareHelper.ShareType type, Share share) {
            if (share != null) {
                uriBuilder.appendQueryParameter("share_url_facebook", share.getFacebook());
                uriBuilder.appendQueryParameter("share_url_twitter", share.getTwitter());
                uriBuilder.appendQueryParameter("share_url_twitter", share.getPinterest());
                uriBuilder.appendQueryParameter("share_url_email", share.getEmail());
                uriBuilder.appendQueryParameter("share_url_generic", share.getGeneric());
                uriBuilder.appendQueryParameter("share_url_sms", share.getSms());
            }
        }

        private static void appendShareNavigationUriShareObjectInfo(Uri.Builder uriBuilder, final
        Uri shareUri) {
            uriBuilder.appendQueryParameter("share_url_facebook", shareUri.getQueryParameter("share_url_facebook"));
            uriBuilder.appendQueryParameter("share_url_twitter", shareUri.getQueryParameter("share_url_twitter"));
            uriBuilder.appendQueryParameter("share_url_email", shareUri.getQueryParameter("share_url_email"));
            uriBuilder.appendQueryParameter("share_url_twitter", shareUri.getQueryParameter("share_url_twitter"));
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
            final Uri.Builder builder = buildShareTargetUriBuilder(shareType, ShareHelper.Service.NONE, id, name, imageUrl);
            appendShareObject(builder, shareType, shareObjectFromApiCalled);
            return builder.build();
        }

        /**
         * Only PRODUCT and EVENT share types produce a URI; every other type returns null. The
         * last path segment must be a decimal int, for example .../share/123 gives id 123. A
         * missing or non-numeric segment throws NumberFormatException from parseInt.
         */
        public static Uri buildShareTargetUri(
                final Uri shareNavigationUri,
                final ShareHelper.Service service) {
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
         * No scheme is set. position is sent in decimal alongside the given path value.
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
         * filterStateChange is sent through its toString(), so renaming its values changes the
         * URI.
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
         * A null pair adds no toggle parameters, leaving the bare filter/toggle URI.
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

        public static Uri buildInvokeSortUri(String sortName) {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("sort/*")
                    .path(sortName)
                    .build();
        }

        public static Uri buildInvokeFilterUri() {
            return new Uri.Builder()
                    .authority(ACTION_SHOW)
                    .path("filterInvoke")
                    .build();
        }

        /**
         * tabName is encoded as one segment after shopByCategory/filterBar.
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
    }

}
