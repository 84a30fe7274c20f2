/*
 * Logs an AUTO action from the product detail page to the buy-now checkout uri built from a cart
 * id, and returns the uri the helper gives back. currentPageUri and currentPageName are lateinit
 * and must be set first.
 */
package com.dortatia.android.sections

import android.net.Uri

import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.UriHelper

class ProductDetailFrameAnalytics {
    lateinit var currentPageUri: Uri
    lateinit var currentPageName: String

    fun logOpenBuyNowCheckoutUserAction(cartId: String, tags: Map<String, Any>?): Uri {
        //Log auto
        val navUri = AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            AnalyticsHelper.DLRAction.AUTO,
            UriHelper.AnalyticsNew.buildBuyNowCheckoutUriTargetForAnalytic(cartId),
            tags,
            null)

        return navUri
    }
}
