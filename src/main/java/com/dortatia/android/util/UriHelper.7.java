package com.dortatia.android.util;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.dortatia.android.util.AnalyticsHelper.ActionObject;
import com.dortatia.android.util.AnalyticsHelper.ActionZip;

// Helper class for navigation and analytics URIs
public enum UriHelper {
    I;

    /**
     * Maps navigation URIs to analytics target URIs and appends the shared analytics query
     * parameters. Every builder here starts from the dortatia scheme.
     */
    public static class AnalyticsNew {
        /**
         * This never throws. It returns null for a null input, for a match code with no target, or
         * when building fails. HandledException is swallowed without logging because it was
         * already reported. Any other Throwable is logged, including parse failures from the int
         * overload.
         */
        public static Uri findAnalyticsTargetUri(final Uri navigationUri) {
            try {
                if (navigationUri == null) {
                    ErrorHelper.log(new Throwable("null == navigationUri").fillInStackTrace());
                    return null;
                }

                // http and https links skip the fragment matcher and are reported through the web
                // target builder. Case 190 sends its embedded url the same way.
                if (isHttpUri(navigationUri)) {
                    return buildWebTargetUriForAnalytics(navigationUri);
                }

                // A null result here means the match code fell to the default branch. That is
                // logged so unmapped navigation targets show up.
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
            // Preconditions per case: the segment or query parameter read must exist and, where
            // parsed, be a decimal int. Called directly, this overload lets those exceptions
            // escape. Only the Uri overload above catches them. Unknown codes return null.
            switch (navigationUriId) {
                case 79:
                    return buildCartTargetUriForAnalytics();

                case 80:
                    return buildCartPaymentAddTargetForAnalytics();
                case 88:
                    return buildCartAddressTargetForAnalytics();
                case 83:
                    return buildCartAddressAddTargetForAnalytics();
                case 89:
                    return buildCartAddressValidateTargetForAnalytics();
                case 590:
                    return buildCartEzPayPaymentTargetUriForAnalytics();

                case 70:
                    // The last path segment must parse as an int product id. For example, a path
                    // ending in "/123" gives 123.
                    return buildProductUriTargetForAnalytics(Integer.parseInt(navigationUri.getLastPathSegment()));

        /*
        * Home
         */

                case 10:
                    return buildTargetUriForAnalytics("default");

                case 50:
                    return buildSectionsTargetUriForAnalytics(navigationUri);

                case 60:
                    // A missing eventId query parameter reaches Integer.parseInt as null and
                    // throws NumberFormatException.
                    return buildEventTargetUriForAnalytics(Integer.parseInt(navigationUri.getQueryParameter("eventId")));

                // All six share match codes report through one builder, which reads the navigation
                // URI itself.
                case 520:
                case 530:
                case 540:
                case 550:
                case 560:
                case 570:
                    return buildShareUriTargetForAnalytics(navigationUri);

                case 300:
                    return buildEventTargetUriForAnalytics(Integer.parseInt(navigationUri.getLastPathSegment()));

                case 71:
                    // This needs at least two path segments. The second is the product id.
                    return buildProductCustomOptionsTargetUriForAnalytics(Integer.parseInt(navigationUri.getPathSegments().get(1)));

                case 72:
                    return buildProductImageZoomTargetUriForAnalytics(Integer.parseInt(navigationUri.getPathSegments().get(1)));

                case 73:
                    // This needs at least four path segments. The third and fourth are passed as
                    // raw strings without parsing.
                    return buildProductFeedbackTargetUriForAnalytics(navigationUri.getPathSegments().get(2), navigationUri.getPathSegments().get(3));

                case 84:
                    return buildCartPaymentTargetForAnalytics();

        /*
        * Checkout/Cart
         */
                case 82:
                    return buildCheckoutWithPaypalInitTargetUriForAnalytics();

                case 86:
                    return buildCheckoutWithPaypalTargetUriForAnalytics();

        /*
        * minor navigation targets
         */

                case 622:
                    // variationId must be present and numeric. Integer.valueOf throws
                    // NumberFormatException otherwise.
                    return buildCartAddTargetUriForAnalytics(Integer.valueOf(navigationUri.getQueryParameter("variationId")));

                case 290:
                    return buildBmlAddTargetUriForAnalytics();

                case 94:
                    return buildKidModeSetupUriForAnalytics();
                case 95:
                    return buildKidModeCheckUriForAnalytics();

                case 370:
                    return buildNavDrawerTargetUriForAnalytics();

                case 400:
                    return buildNavigationSidebarTargetUriForAnalytics();

                case 360:
                    return buildModalDialogTargetUriForAnalytics(navigationUri);

        /*
        * Invites/Web
         */
                case 100:
                    return buildInviteUriForAnalytics();
                case 190:
                    // The nested url query parameter is reported as a web target. It must be
                    // present for Uri.parse to have a string to parse.
                    return buildWebTargetUriForAnalytics(Uri.parse(navigationUri.getQueryParameter("url")));

        /*
        * Browse
         */
                case 276:
                    return buildBrowseTargetUriForAnalytics();

        /*
        * sign up/in
         */

                case 280:
                    return buildAccountSignInUpUriForAnalytics();
                case 281:
                    return buildAccountSignupUriForAnalytics();
                case 282:
                    return buildAccountSigninUriForAnalytics();

        /*
        * MISC
         */

                case 500:
                    return buildErrorTargetUriForAnalytics();

                case 510:
                    return buildCrashTargetUriForAnalytics();

                case 490:
                    return buildAdminTargetUriForAnalytics();

                case 330:
                    return buildUpgradeNagUriTargetForAnalytics();

                case 340:
                    return buildUpgradeForceUriTargetForAnalytics();

                case 350:
                    return buildSearchResultUriTargetForAnalytics();

                case 100030:
                    return buildFacebookTargetUriForAnalytics();

                case 100031:
                    return buildGoogleTargetUriForAnalytics();

                case 380:
                    return buildOrderConfirmationTargetUriForAnalytics();

                case 440:
                    return buildReturnItemSelectionTargetUriForAnalytics();

                case 450:
                    return buildReturnItemSelectionValidationErrorTargetUriForAnalytics();

                case 460:
                    return buildReturnShippingSelectionTargetUriForAnalytics();

                case 470:
                    return buildReturnStatusTargetUriForAnalytics();

                case 480:
                    return buildReturnContactUsTargetUriForAnalytics();

                case 410:
                    return buildAccountManageTargetUriForAnalytics();
                case 431:
                    return buildAccountEmailTargetUriForAnalytics();
                case 432:
                    return buildAccountMyFavoritesTargetUriForAnalytics();
        /*
        * EVERYTHING KNOWN SHOULD HAVE A TARGET ABOVE
         */
                default:
                    // Returning null here is what triggers the "No analytics URI" log in the
                    // caller.
                    return null;
            }
        }

        public static Uri getAnalyticsUriFromUriParam(final Uri uri){
            // Precondition: uri is non-null and has an analytics query parameter holding a URI
            // string.
            return Uri.parse(uri.getQueryParameter("analytics"));
        }

        private static Uri.Builder buildViewBuilder() {
            return new Uri.Builder().scheme("dortatia")
                    .authority("analytics.view");
        }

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
            // Uses authority analytics.action, unlike buildActionBuilder's action.show. A null
            // targetSource adds no targetUri parameter.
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
            // A null uri, or a uri with no actionPath parameter, gives null.
            if (uri != null) {
                return uri.getQueryParameter("actionPath");
            } else {
                return null;
            }
        }

        /**
         * Any existing actionPath is taken out before the new one is appended.
         * appendQueryParameter adds a repeat rather than replacing, so skipping the removal would
         * leave two actionPath values. A null uri gives null.
         */
        public static final Uri setAnalyticsActionPathToUri(final Uri uri, final String actionPath) {
            if (uri != null) {
                return removeAnalyticsActionPathFromUri(uri).buildUpon()
                        .appendQueryParameter("actionPath", actionPath).build();
            } else {
                return null;
            }
        }

        public static final Uri removeAnalyticsActionPathFromUri(final Uri uri) {
            // A null uri is returned as null without stripping.
            return uri != null ? stripUriParam(uri, "actionPath") : uri;
        }

        /**
         * pos is always appended, even for 0 or negative positions, and it comes after the base
         * parameters.
         */
        public static final Uri.Builder appendBaseParams(final Uri.Builder builder, final ActionZip action, final ActionObject actionObject, final Uri targetUri, final int position) {
            appendBaseParams(builder, action, actionObject, targetUri);
            appendPositionParam(builder, position);
            return builder;
        }

        public static final Uri.Builder appendBaseParams(final Uri.Builder builder, final ActionZip action, final ActionObject actionObject, final Uri targetUri) {
            // A null target becomes a null string, so no targetUri parameter is added.
            return appendBaseParams(builder, action, actionObject, targetUri == null ? null : targetUri.toString());
        }

        /**
         * The action parameters come first, then eventId and productId. Null ids are omitted.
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
         * Parameters are appended in a fixed order: targetUri, action, actionObject. Null
         * arguments are skipped rather than written as empty values.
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

        public static final Uri.Builder appendBaseParamTargetUri(final Uri.Builder builder, @Nullable final String targetUri) {
            if (targetUri != null) {
                builder.appendQueryParameter("targetUri", targetUri);
            }
            return builder;
        }

        private static final Uri.Builder appendPositionParam(final Uri.Builder builder, final int position) {
            // String.valueOf gives the decimal form. For example, 3 becomes "3".
            return builder.appendQueryParameter("pos", String.valueOf(position));
        }

        public static final Uri buildReferrerUriForAnalytics(final String authority, final int productId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildActionBuilder().path(authority), action, actionObject, targeturi, productId).build();
        }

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
         * variationId goes in as the position, so it is written as the pos query parameter.
         */
        public static final Uri buildCartReferrerUriForAnalytics(final int variationId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartUriBuilderForAnalytics(), action, actionObject, targeturi, variationId).build();
        }

        /**
         * The builder is returned unbuilt so callers can append referrer parameters before
         * build().
         */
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

        /**
         * eventId goes in as the position, so it is written as the pos query parameter, not as
         * eventId.
         */
        public static final Uri buildCartPaymentReferrerForAnalytics(final int eventId, final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartPaymentUriBuilder(), action, actionObject, targeturi, eventId).build();
        }

        public static final Uri buildCartPaymentReferrerForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartPaymentUriBuilder(), action, actionObject, targeturi).build();
        }

        public static final Uri.Builder buildCartAddressAddUriBuilder() {
            return buildActionBuilder().path("cart/address/add");
        }

        public static final Uri.Builder buildCartAddressAddBuyNowUriBuilder(final String cartId) {
            // Same path as buildCartAddressAddUriBuilder. The buy-now flow differs only by the
            // added cart_id parameter.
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
            // eventId is written as the pos query parameter, as in the other int referrer
            // overloads.
            return appendBaseParams(buildCartAddressValidateUriBuilderForAnalytics(), action, actionObject, targeturi, eventId).build();
        }

        public static final Uri.Builder buildCartAddressUriBuilderForAnalytics() {
            return buildActionBuilder().path("cart/address");
        }

        public static final Uri.Builder buildCartAddressBuyNowUriBuilderForAnalytics(final String cartId){
            // Same path as buildCartAddressUriBuilderForAnalytics plus cart_id, so the two flows
            // share one target path.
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
            // Same path as the non buy-now verify builder plus cart_id.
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
            // Same path as the non buy-now shipping addresses builder plus cart_id.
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
            // has_venmo is passed through as given. The caller decides its text, for example
            // "true".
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
            // Same path as the non buy-now create builder plus cart_id.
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
            // eventId is written as the pos query parameter, as in the other int referrer
            // overloads.
            return appendBaseParams(buildCartAddressUriBuilderForAnalytics(), action, actionObject, targeturi, eventId).build();
        }

        public static final Uri buildCartAddressReferrerUriForAnalytics(final ActionZip action, final ActionObject actionObject, final Uri targeturi) {
            return appendBaseParams(buildCartAddressUriBuilderForAnalytics(), action, actionObject, targeturi).build();
        }

        public static Uri addQueryParamToExistingUri(final String existingUri, final String key, final String value){
            // This appends rather than replaces, so an existing parameter with the same key is
            // kept alongside the new one.
            return Uri.parse(existingUri).buildUpon()
                    .appendQueryParameter(key, value).build();
        }

        public static final Uri.Builder buildCartEzPayPaymentUriBuilder() {
            // The # is left in place here, unlike in buildCartEZPayPaymentTargetUriForAnalytics,
            // which swaps in an id. Case 590 in the switch resolves to this placeholder form, so
            // every EZ Pay navigation reports one shared target.
            return buildActionBuilder().path("cart/payment/ez_pay/#");
        }

        public static final Uri buildCartEzPayPaymentTargetUriForAnalytics() {
            return buildCartEzPayPaymentUriBuilder().build();
        }

        public static final Uri buildCartEZPayPaymentTargetUriForAnalytics(String targetId, boolean using_installments) {
            final String TEMPLATE = "cart/payment/ez_pay/#";
            // String.valueOf turns a null targetId into the text "null". For example, ("abc",
            // true) gives cart/payment/ez_pay/abc?using_installments=true.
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
    }
}
