package com.dortatia.android.util;

import android.net.Uri;

public enum UriHelper {
  I;

  /**
   * Each screen follows one pattern. A Builder method sets the screen path, and a Target method
   * builds it with nothing added. A Referrer method passes that builder through appendBaseParams
   * with the zip, the action object and a related Uri. path() replaces any path the builder
   * already had, so each screen path starts from exactly the string given.
   */
  public static class AnalyticsNew {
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

    public static final Uri.Builder buildProductPersonalizationUriBuilderForAnalytics(final int styleId) {
      // String.replace swaps every '#', and the template holds exactly one. Example: styleId 42
      // gives "product/42/customize", and -42 gives "product/-42/customize". This is the same path
      // that buildProductCustomizeUriBuilderForAnalytics produces, so the two events share it.
      return buildActionBuilder().path("product/#/customize".replace("#", String.valueOf(styleId)));
    }

    public static final Uri buildProductPersonalizationUriReferrerForAnalytics(final int styleId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductPersonalizationUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri).build();
    }

    public static final Uri.Builder buildProductUriBuilderForAnalytics(final int styleId) {
      // styleId is added as its own segment after "product". Example: 42 gives "product/42".
      return buildActionBuilder().path("product").appendPath(String.valueOf(styleId));
    }

    public static final Uri buildProductUriReferrerForAnalytics(final int styleId,
        final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductUriBuilderForAnalytics(styleId), actionZip, actionObject, targetUri).build();
    }

    public static final Uri buildProductUriReferrerForAnalytics(final int styleId, final int eventId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      // The path holds only styleId; eventId is handed to appendBaseParams as the extra argument.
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
      // The outcome is appended as one more segment. Example: 42 and true give
      // "product/42/customize/confirm/confirmed", while false ends in "declined".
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
      // replaceFirst fills the two '#' marks left to right, so eventId goes in the first slot and
      // styleId in the second. Both ids must be free of '$' and '\', which the regex replacer
      // reads as special in replacement text. eventId must also be free of '#', or the second call
      // would replace that mark instead. Example: eventId "77" and styleId "42" give
      // "product/feedback/77/42".
      return buildActionBuilder().path("product/feedback/#/#".replaceFirst("#", eventId).replaceFirst("#", styleId));
    }

    public static final Uri buildProductFeedbackTargetUriForAnalytics(final String eventId, final String styleId) {
      return buildProductFeedbackUriBuilderForAnalytics(eventId, styleId).build();
    }

    /**
     * This is private; the public int and String event overloads both route through it, so the
     * event path shape is set in one place.
     */
    private static final Uri.Builder buildEventUriBuilderForAnalytics(final int eventId) {
      return buildActionBuilder().path("event").appendPath(String.valueOf(eventId));
    }

    public static final Uri buildEventTargetUriForAnalytics(final int eventId) {
      return buildEventUriBuilderForAnalytics(eventId).build();
    }

    public static final Uri buildEventTargetUriForAnalytics(final String eventId) {
      // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or out-of-range
      // text. Callers must pass a decimal int such as "123"; a leading '+' or '-' is accepted.
      return buildEventUriBuilderForAnalytics(Integer.parseInt(eventId)).build();
    }

    public static final Uri buildEventReferrerUriForAnalytics(final int eventId, final int styleId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      // The path holds only eventId; styleId is handed to appendBaseParams as the extra argument.
      return appendBaseParams(buildEventUriBuilderForAnalytics(eventId), actionZip, actionObject, targetUri, styleId).build();
    }

    public static final Uri buildEventReferrerUriForAnalytics(final int eventId, final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildEventUriBuilderForAnalytics(eventId), actionZip, actionObject, targetUri).build();
    }

    public static Uri buildReferrerUriForAnalytics(final Uri targetUri, final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri sourceUri) {
      // This returns null rather than throwing, both here and when findAnalyticsTargetUri finds
      // nothing, so callers must handle a null referrer.
      if (targetUri == null) {
        return null;
      }

      final Uri analyticsTargetUri = findAnalyticsTargetUri(targetUri);

      if (analyticsTargetUri == null) {
        return null;
      }

      // Unlike the screen-specific referrers, the base here is the resolved target after
      // stripUriParam with "analytics", not a fixed screen path. sourceUri is what goes to
      // appendBaseParams.
      return appendBaseParams(UriHelper.stripUriParam(analyticsTargetUri, "analytics").buildUpon(), actionZip, actionObject, sourceUri).build();
    }

    public static AnalyticsHelper.ActionObject buildReferrerActionObjectForAnalytics(final Uri uri) {
      if (uri == null) {
        return null;
      }

      // A null uri and a uri with no action path both end in null before buildFromString is
      // reached.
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
      // The results path carries no id; listIndex is handed to appendBaseParams as the extra
      // argument.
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
      // appendPath encodes medium as a single segment, so a '/' in it does not add path levels.
      // Example: "sms" gives "invite/share/sms".
      return buildActionBuilder().path("invite/share").appendPath(medium);
    }

    public static Uri buildInviteShareReferrerUriForAnalytics(
        final AnalyticsHelper.ActionZip actionZip,
        final AnalyticsHelper.ActionObject actionObject,
        final String medium) {
      // medium is used twice: as the last path segment, and as the extra argument to
      // appendBaseParams, where the other referrers pass a Uri.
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
      // Kid mode state is a path segment, "on" or "off", rather than a query parameter, so
      // enabling and disabling produce distinct paths.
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

    public static Uri buildAccountNotificationSettingUriForAnalytics(final String preferenceId, final boolean isEnabled) {
      // preferenceId is joined into path(), which leaves '/' intact. So a '/' in preferenceId adds
      // extra path levels, where appendPath would have encoded it. A null preferenceId prints as
      // "null". Example: "promo" and true give "account/notifications/promo/true".
      return buildActionBuilder().path("account/notifications/" + preferenceId + "/" + isEnabled).build();
    }

    public static Uri.Builder buildAccountSignInUpUriBuilderForAnalytics() {
      return buildActionBuilder().path("account/signupLogin");
    }

    public static Uri buildAccountSignInUpUriForAnalytics() {
      return buildAccountSignInUpUriBuilderForAnalytics().build();
    }

    public static Uri buildAccountSignInUpReferrerUriForAnalytics(final Uri targetUri, final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri sourceUri) {
      final Uri.Builder uriBuilder;

      // Only the match code chooses between sign-up and sign-in. targetUri never appears in the
      // result; the base params come from sourceUri.
      final int matchCode = UriHelper.Navigation.fragmentUriMatcher.match(targetUri);

      // 281 is the sign-up fragment's match code
      if (matchCode == 281) {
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

    public static Uri buildDeviceProfileUriForAnalytics(final String profileJson) {
      // Calling appendQueryParameter before path() is harmless, since path() sets only the path
      // and keeps the query. The JSON is percent-encoded as a query value, so its quotes and
      // braces survive the build.
      return buildActionBuilder().appendQueryParameter("type", profileJson).path("device").build();
    }

    public static Uri.Builder buildLaunchUriBuilderForAnalytics() {
      return buildActionBuilder().path("enter");
    }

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
      // This has the same left-to-right fill as the String overload. Only eventId carries the '$',
      // '\' and '#' limits here, since String.valueOf of an int yields only digits and a minus
      // sign.
      return buildActionBuilder().path("product/feedback/#/#".replaceFirst("#", eventId).replaceFirst("#", String.valueOf(styleId)));
    }

    public static Uri buildProductFeedbackReferrerUriForAnalytics(final String eventId, final int styleId, final AnalyticsHelper.ActionZip actionZip, final AnalyticsHelper.ActionObject actionObject, final Uri targetUri) {
      return appendBaseParams(buildProductFeedbackUriBuilderForAnalytics(eventId, styleId), actionZip, actionObject, targetUri).build();
    }

    public static Uri.Builder buildProductFeedbackSubmitUriBuilderForAnalytics(final String eventId, final int styleId) {
      // This uses the same fill order and eventId limits as the feedback builder, with "submit"
      // added at the end. Example: "77" and 42 give "product/feedback/77/42/submit".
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
      // The query key "styleId" carries styleName, while the numeric styleId sits in the path.
      // appendQueryParameter encodes the value, so spaces and '&' stay inside it. Example: 42 and
      // "Red" give "product/42/option/selected?styleId=Red".
      return buildProductCustomOptionSelectedUriBuilderForAnalytics(styleId).appendQueryParameter("styleId", styleName).build();
    }

    private static Uri.Builder buildProductImageZoomUriBuilderForAnalytics(final int styleId) {
      return buildActionBuilder().path("product/#/zoom".replace("#", String.valueOf(styleId)));
    }

  }
}
