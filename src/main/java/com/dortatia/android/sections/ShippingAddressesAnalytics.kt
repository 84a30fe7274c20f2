/*
 * Logs user actions on the shipping-address page through AnalyticsHelper, each tagged with the
 * current page uri and name and with no position. Both lateinit properties must be set before any
 * log method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.dortatia.android.sections

import android.net.Uri
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.UriHelper
import java.util.HashMap

class ShippingAddressesAnalytics {
    lateinit var currentPageUri: Uri
    lateinit var currentPageName: String

    /**
     * Logs a click against the fixed cart shipping-addresses select target and discards the uri
     * that the helper returns.
     */
    fun logChangeAddressOption(tags: Map<String, Any>?) {
        AnalyticsHelper.logHandledUserActionNoPosition(
                currentPageUri,
                currentPageName,
                AnalyticsHelper.DLRAction.CLICK,
                UriHelper.AnalyticsNew.buildCartShippingAddressesSelectTargetForAnalytics(),
                tags,
                null
        )
    }

    /**
     * Logged as an automatic action. The target is the buy-now checkout uri when buyNowCartId is
     * given, and the normal checkout uri otherwise.
     */
    fun logSetNewShippingAddressSuccessUserAction(pageViewId: String?, buyNowCartId: String?): Uri {
        val logMap: MutableMap<String, @JvmSuppressWildcards Any> = HashMap()
        // pageViewId is added only when it is non-null, so a null id logs an empty tag map.
        pageViewId?.let {
            logMap["pageViewId"] = it
        }

        return AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.AUTO,
            if (buyNowCartId == null) UriHelper.AnalyticsNew.buildViewCheckoutUriForAnalytics()
                else UriHelper.AnalyticsNew.buildViewCheckoutBuyNowUriForAnalytics(buyNowCartId),
            logMap,
            null
        )
    }

    fun logUserActionWithTargetUri(targetUri: String, tags: Map<String, Any>?): Uri {
        return AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.CLICK,
            Uri.parse(targetUri),
            tags,
            null
        )
    }
}
