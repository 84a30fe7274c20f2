/*
 * Logs analytics for a payment entry form: clicks from the form page, the country and region
 * selection modals, billing address choices and adding a payment method. Each dropdown click, for
 * country and for region, stores the uri returned by the helper, and the matching modal page view
 * later uses that uri, so the click must come before its page view. A selection inside a modal
 * logs a click and then an AUTO action from that modal. The country path returns the AUTO uri to
 * the caller, while the region path logs the form's page view with it. currentPageUri starts as an
 * empty parsed uri and pageName as "paymentForm" until callers change them.
 */
package com.dortatia.android.sections

import android.net.Uri

import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.UriHelper

class PaymentEntryFormAnalytics {
    /**
     * Null until logCountryDropDownClickedUserAction runs, and logCountryModalPageView passes
     * whatever it holds, including null.
     */
    private var paymentCountrySelectionNavUri: Uri? = null
    private var paymentRegionSelectionNavUri: Uri? = null

    /**
     * Parses to an empty uri until the caller assigns the form's real page uri.
     */
    var currentPageUri: Uri = Uri.parse("")
    var pageName: String = "paymentForm"

    fun logCountryDropDownClickedUserAction() {
        paymentCountrySelectionNavUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            pageName,
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentsCountrySelectionTargetForAnalytics(),
            null,
            null)
    }

    fun logCountryModalPageView() {
        AnalyticsHelper.logPageView(paymentCountrySelectionNavUri, "countrySelectionModal")
    }

    /**
     * The country string only shapes the AUTO target uri, and the returned uri comes from that
     * AUTO action rather than from the click.
     */
    fun logCountrySelectionUserAction(country: String): Uri {
        //Log click
        AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.AnalyticsNew.buildCartPaymentsCountrySelectionTargetForAnalytics(),
            "countrySelectionModal",
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentsCountrySelectTargetForAnalytics(),
            null,
            null)

        //Log auto
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.AnalyticsNew.buildCartPaymentsCountrySelectionTargetForAnalytics(),
            "countrySelectionModal",
            AnalyticsHelper.DLRAction.AUTO,
            UriHelper.AnalyticsNew.buildCartPaymentsCreateChangeCountryTargetForAnalytics(country),
            null,
            null)

        return navUri
    }

    /**
     * Mirrors the country dropdown click but stores its result in paymentRegionSelectionNavUri for
     * logRegionModalPageView.
     */
    fun logRegionDropDownClickedUserAction() {
        paymentRegionSelectionNavUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            pageName,
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentsRegionSelectionTargetForAnalytics(),
            null,
            null)
    }

    fun logRegionModalPageView() {
        AnalyticsHelper.logPageView(paymentRegionSelectionNavUri, "regionSelectionModal")
    }

    /**
     * Unlike the country path this returns nothing and logs the form's page view under pageName
     * itself, using the uri from the AUTO action that targets the new payment add page.
     */
    fun logRegionSelectionUserAction() {
        //Log click
        AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.AnalyticsNew.buildCartPaymentsRegionSelectionTargetForAnalytics(),
            "regionSelectionModal",
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentsRegionSelectTargetForAnalytics(),
            null,
            null)

        //Log auto
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.AnalyticsNew.buildCartPaymentsRegionSelectionTargetForAnalytics(),
            "regionSelectionModal",
            AnalyticsHelper.DLRAction.AUTO,
            UriHelper.AnalyticsNew.buildNewCartPaymentAddTargetForAnalytics(),
            null,
            null)

        logPaymentsCreatePageView(navUri)
    }

    private fun logPaymentsCreatePageView(navUri: Uri) {
        AnalyticsHelper.logPageView(navUri, pageName)
    }

    /**
     * Both address choices log a click from the form page and differ only in the target uri.
     */
    fun logChooseSavedAddress() {
        AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            pageName,
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentsSelectBillingAddressTargetForAnalytics(),
            null,
            null)
    }

    fun logChooseNewAddress() {
        AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            pageName,
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentsSelectNewBillingAddressTargetForAnalytics(),
            null,
            null)
    }

    fun logAddPaymentMethodUserAction() {
        AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            pageName,
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentAddedTargetUriForAnalytics(),
            null,
            null)
    }

    /**
     * A null buyNowCartId targets the plain checkout uri, and any other id targets the buy-now
     * checkout uri built from that id; the action is logged as AUTO.
     */
    fun logAddPaymentMethodSuccessUserAction(buyNowCartId: String?): Uri {
        val targetUri = if (buyNowCartId == null) {
            UriHelper.AnalyticsNew.buildViewCheckoutUriForAnalytics()
        } else {
            UriHelper.AnalyticsNew.buildViewCheckoutBuyNowUriForAnalytics(buyNowCartId)
        }

        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            pageName,
            AnalyticsHelper.DLRAction.AUTO,
            targetUri,
            null,
            null)
        return navUri
    }

    /**
     * The caller supplies the target, and the uri returned by the helper for this click is passed
     * back unchanged.
     */
    fun logCancelButtonUserAction(targetUri: Uri): Uri {
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            pageName,
            AnalyticsHelper.DLRAction.CLICK,
            targetUri,
            null,
            null)
        return navUri
    }
}
