/*
 * Logs analytics for a payment selection screen and its remove-profile alert dialog. Actions on
 * the screen are logged from currentPageUri and currentPageName, both lateinit, so they must be
 * set before those calls. The remove-profile methods use the alert modal uri and the name
 * "alertDialogModal" instead and do not read those fields. Methods that return a Uri pass back the
 * helper's result to the caller. The success and cancel paths of the dialog both end by logging a
 * "payments" page view with the uri from their action.
 */
package com.dortatia.android.sections

import android.net.Uri

import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.UriHelper

class PaymentSelectionAnalytics {
    lateinit var currentPageUri: Uri
    lateinit var currentPageName: String

    fun logChangePaymentOption(tags: Map<String, Any>?) {
        AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentSelectionChangePaymentOptionTargetForAnalytics(),
            tags,
            null)
    }

    fun logSetNewPaymentProfileUserAction(tags: Map<String, Any>?) {
        AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildCartPaymentSelectionSetNewPaymentTargetForAnalytics(),
            tags,
            null)
    }

    /**
     * A null buyNowCartId picks the plain checkout target, and any other id picks the buy-now
     * target built from it; logged as AUTO with no tags.
     */
    fun logSetNewPaymentProfileSuccessUserAction(buyNowCartId: String?): Uri {
        val targetUri = if (buyNowCartId == null) {
            UriHelper.AnalyticsNew.buildViewCheckoutUriForAnalytics()
        } else {
            UriHelper.AnalyticsNew.buildViewCheckoutBuyNowUriForAnalytics(buyNowCartId)
        }

        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.AUTO,
            targetUri,
            null,
            null)
        return navUri
    }

    fun logClickDeleteButtonUserAction(targetUri: Uri, tags: Map<String, Any>?): Uri {
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.CLICK,
            targetUri,
            tags,
            null)
        return navUri
    }

    /**
     * Tags are fixed to the alert dialog option element, so no caller tags are taken.
     */
    fun logRemovePaymentProfileUserAction(profileId: String) {
        AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.Navigation.buildAlertModalUri(),
            "alertDialogModal",
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildRemovePaymentProfileUri(profileId),
            mapOf("uiElement" to "alert_dialog_option"),
            null)
    }

    fun logRemovePaymentProfileSuccessUserAction() {
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.Navigation.buildAlertModalUri(),
            "alertDialogModal",
            AnalyticsHelper.DLRAction.AUTO,
            UriHelper.AnalyticsNew.buildPaymentSelectionTargetForAnalytics(),
            null,
            null)
        AnalyticsHelper.logPageView(navUri, "payments")
    }

    /**
     * Cancel is a CLICK tagged as a dialog option, while the success path is an untagged AUTO
     * action; both target the payment selection uri.
     */
    fun logRemovePaymentProfileCancelUserAction() {
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            UriHelper.Navigation.buildAlertModalUri(),
            "alertDialogModal",
            AnalyticsHelper.DLRAction.CLICK,
            UriHelper.AnalyticsNew.buildPaymentSelectionTargetForAnalytics(),
            mapOf("uiElement" to "alert_dialog_option"),
            null)
        AnalyticsHelper.logPageView(navUri, "payments")
    }

    /**
     * Makes the same call as logClickDeleteButtonUserAction: a CLICK from the current page to the
     * given target, returning the helper's uri.
     */
    fun logUserActionWithTargetUri(targetUri: Uri, tags: Map<String, Any>?): Uri {

        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.CLICK,
            targetUri,
            tags,
            null)
        return navUri
    }
}
