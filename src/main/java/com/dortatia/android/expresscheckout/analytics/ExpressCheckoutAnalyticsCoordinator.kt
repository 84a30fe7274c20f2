/*
 * Sends express-checkout wallet events to AnalyticsHelper: two user clicks (choosing a wallet and
 * flipping the wallets toggle) and one automatic redirect to checkout. Each call runs inside
 * SafetyHelper.tryCatch and uses shoppingCart as the page name when none is given.
 */
package com.dortatia.android.expresscheckout.analytics

import android.net.Uri

import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.AnalyticsHelper.DLRAction
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper

import java.util.HashMap

class ExpressCheckoutAnalyticsCoordinator {

    fun logUserActionOnWalletClick(currentPageUrl: Uri, currentPageName: String?, targetUri: String) {
        SafetyHelper.tryCatch {
            AnalyticsHelper.logHandledUserActionNoPosition(currentPageUrl, currentPageName ?: ANALYTICS_DEFAULT_PAGE_NAME,
                    DLRAction.CLICK,
                    Uri.parse(targetUri), null, null)
        }
    }

    fun logUserActionOnWalletToggle(currentPageUrl: Uri, currentPageName: String?, toggleState: String) {
        SafetyHelper.tryCatch {
            // The toggle event, unlike the plain wallet click, carries static_type=wallets_toggle
            // as extra data, and its target URI is built from the toggle state rather than parsed
            // from a string.
            val staticData = HashMap<String, Any>()
            staticData[ANALYTICS_TAG_STATIC_TYPE_KEY] = ANALYTICS_TAG_STATIC_TYPE_VALUE
            AnalyticsHelper.logHandledUserActionNoPosition(currentPageUrl, currentPageName ?: ANALYTICS_DEFAULT_PAGE_NAME,
                    DLRAction.CLICK,
                    UriHelper.AnalyticsNew.buildExpressCheckoutTargetUri(toggleState), staticData, null)
        }
    }

    /**
     * The page URL may be null here, and the event is logged as DLRAction.AUTO through
     * AnalyticsHelper.INSTANCE with the raw target string instead of a parsed Uri.
     */
    fun logAutoUserActionOnRedirectToCheckout(currentPageUrl: Uri?, currentPageName: String?, targetUri: String) {
        SafetyHelper.tryCatch {
            AnalyticsHelper.INSTANCE.logUserAction(currentPageUrl, currentPageName ?: ANALYTICS_DEFAULT_PAGE_NAME,
                    DLRAction.AUTO,
                    targetUri, null, null, null,
                    null, true)
        }
    }

    companion object {
        private const val ANALYTICS_TAG_STATIC_TYPE_KEY = "static_type"
        private const val ANALYTICS_TAG_STATIC_TYPE_VALUE = "wallets_toggle"
        private const val ANALYTICS_DEFAULT_PAGE_NAME = "shoppingCart"
    }
}
