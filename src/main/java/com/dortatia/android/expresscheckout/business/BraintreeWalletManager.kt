package com.dortatia.android.expresscheckout.business

import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Venmo
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.UriHelper

/**
 * Parses wallet URIs that start with WALLET_URI_PREFIX and starts the Braintree flow for the
 * wallet they name.
 */
class BraintreeWalletManager {

    enum class WalletType(val value: String) {
        PAYPAL("paypal"),
        VENMO("venmo")
    }

    companion object {
        // Whether the Venmo app is installed on this device
        fun isVenmoAvailable(): Boolean {
            return Venmo.isVenmoInstalled(ContextHelper.I.getAppContext())
        }
    }

    fun extractWalletType(uri: Uri): WalletType? {
        if (uri.toString().isNotEmpty() &&
                uri.toString().startsWith(WALLET_URI_PREFIX) &&
                uri.pathSegments.isNotEmpty() && uri.pathSegments.size >= 2) {
            val walletName = uri.pathSegments[1]
            for (wallet in WalletType.values()) {
                if (wallet.value == walletName) {
                    return wallet
                }
            }
        }
        return null
    }

    fun extractTokenizationKey(uri: Uri): String? {
        if (uri.toString().isNotEmpty() &&
                uri.toString().startsWith(WALLET_URI_PREFIX)) {
            return uri.getQueryParameter(QUERY_PARAM_TOKENIZATION_KEY)
        }
        return null
    }

    /**
     * String.toBoolean is true only for "true" in any case, so a missing or other value gives
     * false.
     */
    fun extractShippingAddressFlag(uri: Uri): Boolean {
        if (uri.toString().isNotEmpty() &&
                uri.toString().startsWith(WALLET_URI_PREFIX)) {
            val shippingAddressKey = uri.getQueryParameter(QUERY_PARAM_REQUEST_SHIPPING_KEY)
            return shippingAddressKey?.toBoolean() ?: false
        }
        return false
    }

    /**
     * cart_id is appended only in the buy-now flow. Otherwise the redirect_uri value is returned
     * unchanged, and it may be null.
     */
    fun extractRedirectUriString(uri: Uri, buyNowCartId: String?): String? {
        if (uri.toString().isNotEmpty() &&
                uri.toString().startsWith(WALLET_URI_PREFIX)) {
            val uriStringWithoutRedirect = uri.getQueryParameter(QUERY_PARAM_REQUEST_REDIRECT_URI)
            return if (buyNowCartId != null) {
                UriHelper.AnalyticsNew.addQueryParamToExistingUri(uriStringWithoutRedirect, "cart_id", buyNowCartId).toString()
            } else {
                uriStringWithoutRedirect
            }
        }
        return null
    }

    fun connectToWallet(
            activity: AppCompatActivity,
            uri: Uri,
            buyNowCartId: String?,
            listener: BraintreeWalletTransactionsListener) {
        // Only InvalidArgumentException is caught here. A bad tokenization key is logged and no
        // wallet flow starts.
        try {
            if (uri.toString().isNotEmpty()) {
                val tokenization = extractTokenizationKey(uri)
                val walletType = extractWalletType(uri)

                val braintreeFragment = BraintreeFragment.newInstance(activity, tokenization)
                val redirectUrl = extractRedirectUriString(uri, buyNowCartId)

                // Listeners must be attached before the PayPal or Venmo request so the nonce,
                // cancel and error callbacks are in place when the SDK reports back.
                configureBraintreeSdkListeners(braintreeFragment, listener, activity, redirectUrl, buyNowCartId)

                // A missing or unknown wallet type still leaves the fragment created and the
                // listeners attached, but it only logs.
                when (walletType) {
                    WalletType.PAYPAL -> connectToPaypal(braintreeFragment, extractShippingAddressFlag(uri))
                    WalletType.VENMO -> connectToVenmo(braintreeFragment, activity, listener)
                    else -> ErrorHelper.log("Invalid WalletType for URI: $uri")
                }
            }
        } catch (exception: InvalidArgumentException) {
            ErrorHelper.log("BraintreeWalletManager: connectToWallet() error ${exception.localizedMessage}")
        }
    }

}
