package com.dortatia.android.orders.confirmation

import android.net.Uri
import com.dortatia.android.util.AnalyticsHelper

/**
 * Encapsulates all the order confirmation analytics events
 */
class OrderConfirmationAnalyticsHelper {

    /**
     * Logs the click-out clicks that go to the orders page. The source is the destination the user
     * was on when we clicked out and the target is the destination the user will be on.
     * @param pageName the page they're on
     * @param pageUri the page they're on
     * @param targetUri the destination the user will be on
     * @return the full uri of the [targetUri]
     */
    fun logClickToLaunchMyOrders(pageName: String, pageUri: Uri, targetUri: Uri): Uri {
        // Both trailing arguments are null, and the Uri returned is passed back unchanged from the
        // helper to the caller.
        return AnalyticsHelper.logHandledUserActionNoPosition(pageUri, pageName, AnalyticsHelper.DLRAction.CLICK, targetUri, null, null)
    }

}
