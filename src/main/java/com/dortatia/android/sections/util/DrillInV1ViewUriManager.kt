package com.dortatia.android.sections.util

import android.net.Uri
import com.dortatia.android.expresscheckout.business.BraintreeWalletManager
import com.dortatia.android.util.UriHelper

/**
 * Private to this file, so no other file can refer to this path.
 */
private const val NEW_PAYMENT_SELECTION_URI = "/view/checkout/payment-profiles"

object DrillInV1ViewUriManager {

    /**
     * Uri for navigation is the same as passed to section view
     * for all Uris except for those that needs some modifications to support
     * extra features like Venmo selection for cart payment first launch.
     *
     * @param protocolUri section or button uri for the section view
     * @return original Uri or modified one.
     */
    fun getNavigationUri(protocolUri: String): Uri {
        val uri = Uri.parse(protocolUri)
        // Only this path is rewritten. Every other uri is returned exactly as parsed.
        if (uri.path == NEW_PAYMENT_SELECTION_URI) {
            val cartId = uri.getQueryParameter("cart_id")

            // Venmo availability is sent as "1" or "0". A cart_id query parameter selects the Buy
            // Now target over Checkout Start.
            val isVenmoAvailable = if (BraintreeWalletManager.isVenmoAvailable()) "1" else "0"
            return if (cartId == null) {
                // Checkout Start flow
                UriHelper.AnalyticsNew.buildCartPaymentSelectionTargetForAnalytics(isVenmoAvailable)
            } else {
                // Buy Now flow: Checkout Payment for a Product is being added to Cart
                UriHelper.AnalyticsNew.buildCartPaymentBuyNowSelectionTargetForAnalytics(isVenmoAvailable, cartId)
            }
        }
        return uri
    }
}
