/*
 * Logs analytics for an address entry form and its country and region selection modals, sending
 * every event through AnalyticsHelper. Form clicks use pageUri and currentPageName as their
 * source. Each drop-down click stores the URI it gets back, so the matching modal page view can
 * report it. If a modal page view is logged before its drop-down click, it passes null as that
 * URI. currentPageName is lateinit and must be assigned before any method that reads it.
 */
package com.dortatia.android.sections

import android.net.Uri
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.AnalyticsHelper.DLRAction
import com.dortatia.android.util.UriHelper

class AddressEntryFormAnalytics {
    /**
     * Set by the matching drop-down click method and read only by the matching modal page view.
     */
    private var addressCountrySelectionNavUri: Uri? = null
    private var addressRegionSelectionNavUri: Uri? = null

    /**
     * Nullable, unlike currentPageName, and read only through pageUri.
     */
    var currentPageUri: Uri?  = null
    lateinit var currentPageName: String

    fun logCountryDropDownClickedUserAction() {
        addressCountrySelectionNavUri =
            AnalyticsHelper.logHandledUserActionNoPosition(
                pageUri,
                currentPageName,
                DLRAction.CLICK,
                UriHelper.AnalyticsNew.buildCartAddressesCountrySelectionTargetForAnalytics(),
                null,
                null
            )
    }

    fun logCountryModalPageView() {
        AnalyticsHelper.logPageView(addressCountrySelectionNavUri, "countrySelectionModal")
    }

    /**
     * Logs two events: the click on a country inside the modal, then an AUTO event toward the next
     * form target. The let discards the first result, so the returned Uri is the second call's.
     */
    fun logCountrySelectionUserAction(country: String, addressId: String?, buyNowCartId: String?): Uri =
        AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.AnalyticsNew.buildCartAddressesCountrySelectionTargetForAnalytics(),
            "countrySelectionModal",
            DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartAddressesCountrySelectTargetForAnalytics(),
            null,
            null
        ).let {
            AnalyticsHelper.logHandledUserActionNoPosition(
                UriHelper.AnalyticsNew.buildCartAddressesCountrySelectionTargetForAnalytics(),
                "countrySelectionModal",
                DLRAction.AUTO,
                buyNowCartId?.let {
                    // Target choice works as follows. A cart id with an address id gives edit
                    // buy-now, a cart id alone gives create buy-now, an address id alone gives
                    // edit, and neither gives create. For example, addressId "a1" with a null
                    // buyNowCartId picks the edit change-country target built from "a1" and the
                    // country.
                    addressId?.let { UriHelper.AnalyticsNew.buildCartAddressesEditChangeCountryBuyNowTargetForAnalytics(it, country, buyNowCartId) }
                        ?: UriHelper.AnalyticsNew.buildCartAddressesCreateBuyNowChangeCountryTargetForAnalytics(country, it)
                } ?: addressId?.let { UriHelper.AnalyticsNew.buildCartAddressesEditChangeCountryTargetForAnalytics(it, country) }
                ?: UriHelper.AnalyticsNew.buildCartAddressesCreateChangeCountryTargetForAnalytics(country),
                null,
                null
            )
        }

    fun logRegionDropDownClickedUserAction() {
        addressRegionSelectionNavUri =
            AnalyticsHelper.logHandledUserActionNoPosition(
                pageUri,
                currentPageName,
                DLRAction.CLICK,
                UriHelper.AnalyticsNew.buildCartAddressesRegionSelectionTargetForAnalytics(),
                null,
                null
            )
    }

    fun logRegionModalPageView() {
        AnalyticsHelper.logPageView(addressRegionSelectionNavUri, "regionSelectionModal")
    }

    /**
     * Takes no region and returns nothing. The also block logs an AUTO event toward the address
     * create target, then logs a page view for the URI that event returned.
     */
    fun logRegionSelectionUserAction() {
        AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.AnalyticsNew.buildCartAddressesRegionSelectionTargetForAnalytics(),
            "regionSelectionModal",
            DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartAddressesRegionSelectTargetForAnalytics(),
            null,
            null
        ).also {
            val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
                UriHelper.AnalyticsNew.buildCartAddressesRegionSelectionTargetForAnalytics(),
                "regionSelectionModal",
                DLRAction.AUTO,
                UriHelper.AnalyticsNew.buildCartAddressesCreateTargetForAnalytics(),
                null,
                null
            )
            // This page view uses currentPageName rather than the modal name, so that field must
            // already be set.
            logAddressesCreatePageView(navUri)
        }
    }

    /**
     * A non-null buyNowCartId selects the buy-now verify target; otherwise the plain verify target
     * is used.
     */
    fun logVerifyAddressUserAction(buyNowCartId: String?): Uri =
        AnalyticsHelper.logHandledUserActionNoPosition(
            pageUri,
            currentPageName,
            DLRAction.CLICK,
            buyNowCartId?.let { UriHelper.AnalyticsNew.buildCartAddressesVerifyBuyNowTargetForAnalytics(buyNowCartId) }
                ?: UriHelper.AnalyticsNew.buildCartAddressesVerifyTargetForAnalytics(),
            null,
            null
        )

    fun logAddAddressUserAction() {
        AnalyticsHelper.logHandledUserActionNoPosition(
            pageUri,
            currentPageName,
            DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartAddressAddedTargetUriForAnalytics(),
            null,
            null
        )
    }

    fun logEditAddressUserAction() {
        AnalyticsHelper.logHandledUserActionNoPosition(
            pageUri,
            currentPageName,
            DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartAddressEditTargetUriForAnalytics(),
            null,
            null
        )
    }

    /**
     * isEditFlow chooses between the shipping-addresses target and the view-checkout target.
     * Within each, a non-null buyNowCartId picks the buy-now variant, so false plus a cart id
     * gives the buy-now checkout URI.
     */
    fun logSetShippingAddressSuccessUserAction(isEditFlow: Boolean, buyNowCartId: String?): Uri =
        AnalyticsHelper.logHandledUserActionNoPosition(
            pageUri,
            currentPageName,
            DLRAction.AUTO,
            if (isEditFlow) {
                buyNowCartId?.let { UriHelper.AnalyticsNew.buildCartShippingAddressesBuyNowTargetForAnalytics(it) }
                    ?: UriHelper.AnalyticsNew.buildCartShippingAddressesTargetForAnalytics()
            } else {
                buyNowCartId?.let { UriHelper.AnalyticsNew.buildViewCheckoutBuyNowUriForAnalytics(buyNowCartId) }
                    ?: UriHelper.AnalyticsNew.buildViewCheckoutUriForAnalytics()
            },
            null,
            null
        )

    /**
     * The target comes entirely from the caller's string, parsed with Uri.parse.
     */
    fun logCancelButtonUserAction(uri: String): Uri =
        AnalyticsHelper.logHandledUserActionNoPosition(
            pageUri,
            currentPageName,
            DLRAction.CLICK,
            Uri.parse(uri),
            null,
            null
        )

    private fun logAddressesCreatePageView(navUri: Uri) {
        AnalyticsHelper.logPageView(navUri, currentPageName)
    }

    /**
     * When currentPageUri is null this falls back to parsing an empty string, so the helper still
     * gets a non-null Uri.
     */
    private val pageUri get() = currentPageUri ?: Uri.parse("")
}
