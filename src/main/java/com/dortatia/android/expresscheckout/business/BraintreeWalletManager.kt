package com.dortatia.android.expresscheckout.business

import android.app.Activity
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.Venmo
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.ConfigurationListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PayPalCreditFinancing
import com.braintreepayments.api.models.PayPalCreditFinancingAmount
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PostalAddress
import com.braintreepayments.api.models.VenmoAccountNonce
import com.dortatia.android.R
import com.dortatia.android.expresscheckout.models.NonceSendRequest
import com.dortatia.android.expresscheckout.models.ProcessorProperties
import com.dortatia.android.expresscheckout.models.ZuPaypalCreditFinancing
import com.dortatia.android.expresscheckout.models.ZuPaypalCreditFinancingAmount
import com.dortatia.android.expresscheckout.models.ZuPostalAddress
import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.network.ZuCallback
import com.dortatia.android.network.ZuErrorDelegate
import com.dortatia.android.network.dto.PaymentsAddResponse
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.DortatiaPreferences
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper
import retrofit.client.Response

class BraintreeWalletManager {

    /**
     * These are the wire names of the supported wallets; extractWalletType compares the URI's
     * second path segment with value, so these strings must match what the URI carries.
     */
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

    /**
     * Returns null when the URI lacks the wallet prefix or has no tokenization_key parameter;
     * connectToWallet passes the result straight to BraintreeFragment.newInstance.
     */
    fun extractTokenizationKey(uri: Uri): String? {
        if (uri.toString().isNotEmpty() &&
                uri.toString().startsWith(WALLET_URI_PREFIX)) {
            return uri.getQueryParameter(QUERY_PARAM_TOKENIZATION_KEY)
        }
        return null
    }

    fun extractShippingAddressFlag(uri: Uri): Boolean {
        if (uri.toString().isNotEmpty() &&
                uri.toString().startsWith(WALLET_URI_PREFIX)) {
            val shippingAddressKey = uri.getQueryParameter(QUERY_PARAM_REQUEST_SHIPPING_KEY)
            // String.toBoolean is true only for a case-insensitive "true", so
            // request_shipping=TRUE asks for an address while request_shipping=1 or a missing
            // parameter does not.
            return shippingAddressKey?.toBoolean() ?: false
        }
        return false
    }

    /**
     * Reads the redirect_uri parameter and, for a buy-now flow, adds cart_id=<buyNowCartId> to it
     * through UriHelper; otherwise the parameter is returned unchanged, which may be null.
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
        try {
            // An empty URI does nothing: no fragment is created and no listener callback fires.
            if (uri.toString().isNotEmpty()) {
                val tokenization = extractTokenizationKey(uri)
                val walletType = extractWalletType(uri)

                // The fragment is tied to the activity and authorized with the tokenization key.
                // The listeners must be added before connectToPaypal or connectToVenmo starts the
                // flow, because results come back only through them.
                val braintreeFragment = BraintreeFragment.newInstance(activity, tokenization)
                val redirectUrl = extractRedirectUriString(uri, buyNowCartId)

                configureBraintreeSdkListeners(braintreeFragment, listener, activity, redirectUrl, buyNowCartId)

                // An unknown or missing wallet type is only logged; the fragment and listeners
                // already exist, but no flow starts and the caller's listener is not called.
                when (walletType) {
                    WalletType.PAYPAL -> connectToPaypal(braintreeFragment, extractShippingAddressFlag(uri))
                    WalletType.VENMO -> connectToVenmo(braintreeFragment, activity, listener)
                    else -> ErrorHelper.log("Invalid WalletType for URI: $uri")
                }
            }
        } catch (exception: InvalidArgumentException) {
            // BraintreeFragment.newInstance declares InvalidArgumentException for an authorization
            // it cannot accept; the exception is logged and the caller gets no callback.
            ErrorHelper.log("BraintreeWalletManager: connectToWallet() error ${exception.localizedMessage}")
        }
    }

}

/**
 * These query keys and the prefix are shared by the extract functions, and every extractor rejects
 * a URI that does not start with WALLET_URI_PREFIX.
 */
internal const val QUERY_PARAM_TOKENIZATION_KEY = "tokenization_key"
internal const val QUERY_PARAM_REQUEST_SHIPPING_KEY = "request_shipping"
internal const val QUERY_PARAM_REQUEST_REDIRECT_URI = "redirect_uri"
internal const val WALLET_URI_PREFIX = "dortatia://action.show/wallet/"
/**
 * These processor ids go into each NonceSendRequest to identify which wallet produced the nonce.
 */
private const val PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE = "braintree_paypal"
private const val PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE = "braintree_venmo"

internal fun configureBraintreeSdkListeners(
        braintreeFragment: BraintreeFragment,
        walletTransactionsListener: BraintreeWalletTransactionsListener,
        context: Activity,
        redirectUrl: String?,
        buyNowCartId: String?) {

    // Builds four listeners and attaches them to the fragment; redirectUrl and buyNowCartId are
    // captured so the later nonce callback can forward them to addAndSetPaymentMethod.
    SafetyHelper.tryCatch {

        // Listener for when BraintreeFragment successfully tokenizes payment credentials into a Nonce
        // The Nonce should be handed off to the server for processing in the form of a Payment Method
        val braintreeNonceCreatedListener = PaymentMethodNonceCreatedListener { paymentMethodNonce ->
            if (paymentMethodNonce is PayPalAccountNonce) {

                // Extract properties from PayPalAccountNonce
                val nonceString: String = paymentMethodNonce.getNonce()
                // PayPal nonces carry payer details; a null address or null credit financing stays
                // null through the converters.
                val billingAddress: ZuPostalAddress? = convertNonceAddress(paymentMethodNonce.getBillingAddress())
                val shippingAddress: ZuPostalAddress? = convertNonceAddress(paymentMethodNonce.getBillingAddress())
                val email: String? = paymentMethodNonce.getEmail()
                val firstName: String? = paymentMethodNonce.getFirstName()
                val lastName: String? = paymentMethodNonce.getLastName()
                val phone: String? = paymentMethodNonce.getPhone()
                val clientMetadataId: String? = paymentMethodNonce.getClientMetadataId()
                val payerId: String? = paymentMethodNonce.getPayerId()
                val creditFinancing: ZuPaypalCreditFinancing? = convertPaypalCreditFinancing(paymentMethodNonce.getCreditFinancing())

                // Prepare object for transmission
                val processorProperties = ProcessorProperties(nonceString, billingAddress, shippingAddress, null, email, firstName, lastName, phone, clientMetadataId, payerId, creditFinancing)
                // The PayPal request fills every ProcessorProperties field except the fourth,
                // which is the Venmo username slot.
                val nonceSendRequest = NonceSendRequest(processorProperties, PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE)
                addAndSetPaymentMethod(nonceSendRequest, walletTransactionsListener, redirectUrl, buyNowCartId)

            } else if (paymentMethodNonce is VenmoAccountNonce) {

                // Extract properties from VenmoAccountNonce
                val username: String? = paymentMethodNonce.getUsername()
                val nonceString: String = paymentMethodNonce.getNonce()

                // Prepare object for transmission
                val processorProperties = ProcessorProperties(nonceString, null, null, username)
                // Venmo nonces carry only the nonce and the username, passed through the
                // four-argument ProcessorProperties constructor. Any other nonce type is ignored,
                // and the caller is not notified.
                val nonceSendRequest = NonceSendRequest(processorProperties, PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE)
                addAndSetPaymentMethod(nonceSendRequest, walletTransactionsListener, redirectUrl, buyNowCartId)

            }
        }

        val braintreePayPalConfigurationListener = ConfigurationListener { configuration ->
            SafetyHelper.tryCatch {
                // Runs when Braintree loads its configuration: whether the configuration reports
                // Venmo as enabled for this context is saved in DortatiaPreferences before the
                // caller is told to refresh.
                DortatiaPreferences.getInstance().setIsVenmoAvailable(configuration.payWithVenmo.isEnabled(context))
                walletTransactionsListener.onConfigurationChanged()
            }
        }

        // Listener for when the user cancels a payment
        val braintreeCancelListener = BraintreeCancelListener { requestCode ->
            SafetyHelper.tryCatch {
                ErrorHelper.log("BraintreeWalletManager: braintreeCancelListener transaction cancelled with requestCode {$requestCode}")
                // A cancelled PayPal or Venmo screen only logs the request code and notifies the
                // caller; no backend call is made.
                walletTransactionsListener.onTransactionCancelled()
            }
        }

        // Listener for when errors occur that are not caught in other listeners
        val braintreeErrorListener = BraintreeErrorListener { error ->
            SafetyHelper.tryCatch {
                walletTransactionsListener.onTransactionError(error.message)
            }
        }

        // All four listeners are registered on the same fragment, and BraintreeFragment sends each
        // event to the listener type that handles it.
        braintreeFragment.addListener(braintreeNonceCreatedListener)
        braintreeFragment.addListener(braintreePayPalConfigurationListener)
        braintreeFragment.addListener(braintreeCancelListener)
        braintreeFragment.addListener(braintreeErrorListener)
    }
}

/**
 * Posts the nonce to the backend and maps the reply to the caller's listener. Only success is
 * overridden on the callback: a response with isSuccess true reports the redirect URL captured at
 * connect time, while a null body or isSuccess false is reported as an error carrying the server's
 * errorMessage.
 */
private fun addAndSetPaymentMethod(
        nonceSendRequest: NonceSendRequest,
        walletTransactionsListener: BraintreeWalletTransactionsListener,
        redirectUrl: String?,
        buyNowCartId: String?) {

    val errorDelegate = ZuErrorDelegate()
    val callback = object : ZuCallback<PaymentsAddResponse>(errorDelegate) {

        override fun success(paymentsAddResponse: PaymentsAddResponse?, response: Response?) {
            SafetyHelper.tryCatch {
                if (paymentsAddResponse != null && paymentsAddResponse.isSuccess) {
                    walletTransactionsListener.onPaymentSuccessfullyAdded(redirectUrl)
                } else {
                    walletTransactionsListener.onTransactionError(paymentsAddResponse?.errorMessage
                            ?: "")
                }
            }
        }
    }

    // A buy-now flow adds the payment method against its own cart id; otherwise the plain add
    // endpoint is used.
    if (buyNowCartId == null) {
        DortatiaClient.getService().addCreditCard(nonceSendRequest, callback)
    } else {
        DortatiaClient.getService().addCreditCardBuyNow(nonceSendRequest, buyNowCartId, callback)
    }
}

internal fun connectToPaypal(braintreeFragment: BraintreeFragment, requestShippingAddress: Boolean) {
    SafetyHelper.tryCatch {
        val payPalRequest = PayPalRequest()
                .shippingAddressRequired(requestShippingAddress) // Request a shipping address when asked to

        // Uses the billing-agreement (vault) flow rather than a one-time checkout. The resulting
        // PayPalAccountNonce arrives through the nonce listener added in
        // configureBraintreeSdkListeners.
        PayPal.requestBillingAgreement(braintreeFragment, payPalRequest)
    }
}

/**
 * Checks whether Venmo is installed at call time instead of relying on isVenmoAvailable or the
 * stored preference. If the app is missing, the error goes through onTransactionError and no
 * authorization starts.
 */
internal fun connectToVenmo(
        braintreeFragment: BraintreeFragment,
        context: Activity,
        walletTransactionsListener: BraintreeWalletTransactionsListener) {

    SafetyHelper.tryCatch {
        // Show our own message when the Venmo app is not installed
        if (Venmo.isVenmoInstalled(context.applicationContext)) {
            Venmo.authorizeAccount(braintreeFragment, true) // Explicitly authorize account, vault immediately
        } else {
            walletTransactionsListener.onTransactionError(context.getString(R.string.express_checkout_venmo_not_installed_msg))
        }
    }
}

/**
 * Copies a Braintree PostalAddress field by field into the app's ZuPostalAddress, keeping the
 * two-letter country code; a null input gives null.
 */
internal fun convertNonceAddress(postalAddress: PostalAddress?): ZuPostalAddress? {
    return if (postalAddress != null) {
        ZuPostalAddress(postalAddress.recipientName, postalAddress.streetAddress,
                postalAddress.extendedAddress, postalAddress.locality,
                postalAddress.region, postalAddress.postalCode,
                postalAddress.countryCodeAlpha2)
    } else {
        null
    }
}

/**
 * Copies PayPal credit financing terms into ZuPaypalCreditFinancing, converting each of the three
 * money amounts (monthly payment, total cost, total interest) with
 * convertPaypalCreditFinancingAmount; null financing gives null.
 */
internal fun convertPaypalCreditFinancing(payPalCreditFinancing: PayPalCreditFinancing?): ZuPaypalCreditFinancing? {
    return if (payPalCreditFinancing != null) {
        val isCardAmountImmutable = payPalCreditFinancing.isCardAmountImmutable
        val monthlyPayment = payPalCreditFinancing.monthlyPayment
        val monthlyPaymentConverted = convertPaypalCreditFinancingAmount(monthlyPayment)

        val payerAcceptance = payPalCreditFinancing.hasPayerAcceptance()

        val term = payPalCreditFinancing.term
        val totalCost = payPalCreditFinancing.totalCost
        val totalCostConverted = convertPaypalCreditFinancingAmount(totalCost)

        val totalInterest = payPalCreditFinancing.totalInterest
        val totalInterestConverted = convertPaypalCreditFinancingAmount(totalInterest)

        ZuPaypalCreditFinancing(isCardAmountImmutable, monthlyPaymentConverted,
                payerAcceptance, term, totalCostConverted, totalInterestConverted)
    } else {
        null
    }
}

internal fun convertPaypalCreditFinancingAmount(creditFinancingAmount: PayPalCreditFinancingAmount): ZuPaypalCreditFinancingAmount {
    return ZuPaypalCreditFinancingAmount(creditFinancingAmount.currency,
            creditFinancingAmount.value)
}
