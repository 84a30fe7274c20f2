package com.dortatia.android.util;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Helpers for creating application internal URIs that can be used for routing and analytics.
 */
public enum UriHelper {

    /**
     * The enum has a single constant, and every builder is a static method of a nested class, so
     * none of them reads that constant.
     */
    I;

    /**
     * Builders for analytics action URIs (dortatia://analytics.action/...).
     */
    public static class AnalyticsNew {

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
            // This uses the same path as the plain checkout view; only the cart_id parameter marks
            // the buy-now flow.
            return buildActionBuilder().path("view/checkout").appendQueryParameter("cart_id", cartId).build();
        }

        // Checkout with default payment method
        public static Uri.Builder buildCheckoutWithDefaultMethodUriBuilderForAnalytics() {
            // The builder is returned so callers can add parameters before building; the Target
            // variant below builds it with none.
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
            // path() replaces the whole path on the builder, so the result's path is
            // "moreWaysToShop" whatever appendBaseParams left there. Query parameters already
            // added stay in place.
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
            // getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI,
            // and a null targetUri throws NullPointerException. When the target has no jobId, the
            // referrer simply carries none.
            final String jobId = targetUri.getQueryParameter("jobId");
            final Uri.Builder builder = buildNotificationUriBuilderForAnalytics();
            if (null != jobId) {
                builder.appendQueryParameter("jobId", jobId);
            }
            // The notification, web, email and void referrers pass
            // findAnalyticsTargetUri(targetUri) as the target. The Facebook, Google, Branch and
            // Button referrers pass targetUri unchanged.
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

        public static Uri buildFacebookReferrerUriForAnalytics(final Uri targetUri) {
            // The target is passed through as given, not through findAnalyticsTargetUri.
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

        private static Uri buildWebTargetUriForAnalytics(final Uri targetUri) {
            // The whole target, including its own query and fragment, is encoded into the single
            // "url" query value.
            return buildWebUriBuilderForAnalytics().appendQueryParameter("url", targetUri.toString()).build();
        }

        public static Uri buildWebReferrerUriForAnalytics(final Uri targetUri) {
            return buildWebReferrerUriForAnalytics(buildWebUriBuilderForAnalytics(), targetUri);
        }

        public static Uri buildWebReferrerUriForAnalytics(final Uri incomingUri, final Uri targetUri) {
            // buildUpon starts from incomingUri, so its scheme, authority, path and query are
            // kept. The base params are added to them instead of to the "web" path.
            return buildWebReferrerUriForAnalytics(incomingUri.buildUpon(), targetUri);
        }

        private static Uri buildWebReferrerUriForAnalytics(final Uri.Builder uriBuilder, final Uri targetUri) {
            return appendBaseParams(uriBuilder, AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT), findAnalyticsTargetUri(targetUri))
                               .build();
        }

        // Void Referrer TAP

        public static Uri buildVoidReferrerUriForAnalytics(final Uri targetUri) {
            // The builder has no scheme, authority or path, so the result carries only what
            // appendBaseParams adds. This variant differs from the AUTO one only in using
            // ActionZip.TAP.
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

        public static Uri buildUriFromIncompleteUriString(final String incompleteUriString) {
            return Uri.parse(incompleteUriString).buildUpon().scheme("dortatia").authority("analytics.action").build();
        }

        // Sections Home

        public static Uri.Builder buildSectionsUriBuilderForAnalytics(final Uri sectionHomepageUri){
            // Every occurrence of "view/" is removed, not only a leading one, so
            // "/view/sections/home" becomes "/sections/home". getPath() returns null for a URI
            // without a path, and replace then throws. The query is copied still encoded, so it is
            // not encoded a second time.
            return buildActionBuilder().path(sectionHomepageUri.getPath().replace("view/", "")).encodedQuery(sectionHomepageUri.getEncodedQuery());
        }

        public static Uri buildSectionsTargetUriForAnalytics(final Uri sectionHomepageUri){
            return buildSectionsUriBuilderForAnalytics(sectionHomepageUri).build();
        }

        // Modal Dialog

        private static Uri.Builder buildModalDialogUriBuilderForAnalytics() {
            return buildActionBuilder().path("alertDialog");
        }

        public static Uri buildModalDialogTargetUriForAnalytics(final Uri targetUri) {
            // Despite the Target name, this adds the base params and marks the object as a button
            // in the default region.
            return appendBaseParams(buildModalDialogUriBuilderForAnalytics(), AnalyticsHelper.ActionZip.TAP,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                    targetUri).build();
        }

        // SmartCart Taps

        public static Uri buildSmartCartTapTargetUriForAnalytics(final int productId) {
            // A negative id keeps its minus sign, so -5 gives product/-5/smartcart.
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
            // itemUrl goes through path(), so any "/" in it adds path segments, and a null itemUrl
            // becomes the text "null". itemUrl "abc" with newQty 3 gives
            // cart/update/qty/abc?qty=3.
            return buildActionBuilder().path("cart/update/qty/#".replace("#", String.valueOf(itemUrl)))
                    .appendQueryParameter("qty", String.valueOf(newQty)).build();
        }

        // Cart item EZ Pay updates

        public static Uri buildCartUpdateEZPayTargetUriForAnalytics(final String itemUrl, final int period,
                                                                    final boolean usingEzPay) {
            // The period is sent under the "qty" key, and usingEzPay is sent as "true" or "false".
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
            // Only the path of shareUri is kept; its scheme, authority and query are dropped.
            return buildActionBuilder().path(shareUri.getPath()).build();
        }

        public static Uri buildShareUriTargetForAnalytics(final ShareHelper.ShareType type, final int entityId) {
            // Service.NONE has no case in the switch, so no service segment is added. PRODUCT with
            // id 42 gives share/product/42.
            return buildShareUriBuilderForAnalytics(type, ShareHelper.Service.NONE, entityId).build();
        }

        public static Uri buildShareReferrerUriForAnalytics(final Uri shareUri, final AnalyticsHelper.ActionZip zip,
                                                            final AnalyticsHelper.ActionObject object, final Uri targetUri) {
            // The referrer starts from the same path as the share target, so both describe the
            // same share.
            return appendBaseParams(buildShareUriTargetForAnalytics(shareUri).buildUpon(), zip, object,
                    targetUri).build();
        }

        private static Uri.Builder buildShareUriBuilderForAnalytics(final ShareHelper.ShareType type,
                                                                    final ShareHelper.Service service, final int id) {
            return buildShareUriBuilderForAnalytics(buildActionBuilder().path("share"), type, service, id);
        }

        /**
         * Segments are added in the order type, id, service, so PRODUCT, 42 and FACEBOOK give
         * share/product/42/facebook. A type or service with no case below adds no segment, and a
         * null type or service throws at its switch.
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
            // location goes through path(), so it may hold several "/"-separated segments, and a
            // leading "/" is optional.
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
            // appendPath encodes the order id as a single segment, so "A/B" becomes
            // express-checkout/A%2FB. The "#" replacements elsewhere go through path(), which
            // keeps "/" as a separator.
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
     * Unlike AnalyticsNew, most URIs here have no scheme or authority, only a path and a query.
     * The action.show builders below are the exceptions.
     */
    public static class Analytics {
        // ##################################
        // NOTIFICATION

        private static Uri.Builder buildNotificationUriBuilderForAnalytics() {
            return new Uri.Builder().path("/notify/daily");
        }

        public static Uri buildProductNotificationUriReferrerForAnalytics(final String productId, final boolean upcomingNotify,
                                                                          final boolean favoriteNotify,
                                                                          final boolean multipleEvents) {
            // Flags are appended before productId. With upcomingNotify and multipleEvents true and
            // productId "7", the result is
            // /notify/daily?upcoming_notify=true&multipleEvents=true&productId=7.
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
         * Uri.Builder methods change the builder and return it, so newBuilder is always the same
         * object as builder and callers ignore the return value. A false flag leaves its parameter
         * out entirely rather than writing "false".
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
            return new Uri.Builder().path("cart").appendQueryParameter("pos", String.valueOf(detailViewPos)).build();
        }

        // ##################################
        // PRODUCTS

        public static final Uri buildProductYmalPathForAnalytics(final int productId, final int detailViewPos) {
            // The product path is rebuilt and then extended, so product 42 at position 3 gives
            // product/42/ymal?pos=3.
            return buildProductPathForAnalytics(productId).buildUpon().appendPath("ymal")
                    .appendQueryParameter("pos", String.valueOf(detailViewPos)).build();
        }

        public static final Uri buildProductPathForAnalytics(final int productId) {
            return new Uri.Builder().path("product").appendPath(String.valueOf(productId)).build();
        }

        // ##################################
        // EVENTS

        public static final Uri buildEventPathForAnalytics(final int eventId, final int detailViewPos) {
            // Event 9 at position 1 gives event/9?pos=1.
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
            // The query can be set before the path because build() always writes the path first.
            // "phone" gives device?type=phone.
            return new Uri.Builder().appendQueryParameter("type", deviceType).path("device").build();
        }

        // #######################################
        // AB TEST

        public static Uri buildABTestBucketUriForAnalytics(final String name, final Integer bucket) {
            // A null bucket throws on toString. name is joined into the path as it is, so a "/" in
            // it adds segments. "checkout" with bucket 2 gives abtest/checkout?bucket=2.
            return new Uri.Builder().appendQueryParameter("bucket", bucket.toString()).path("abtest/" + name).build();
        }

        // ##################################
        // AGE VERIFICATION

        public static final Uri buildAgeVerificationUriForAnalytics() {
            return new Uri.Builder().scheme("dortatia").authority("action.show").path("modal/age-verification").build();
        }
    }
}
