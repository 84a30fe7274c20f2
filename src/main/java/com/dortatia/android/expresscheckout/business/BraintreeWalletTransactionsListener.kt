/*
 * Callbacks through which BraintreeWalletManager reports configuration changes, cancellations,
 * added payment methods and errors.
 */
package com.dortatia.android.expresscheckout.business

interface BraintreeWalletTransactionsListener {
    fun onConfigurationChanged()
    fun onTransactionCancelled()
    fun onPaymentSuccessfullyAdded(redirectUriString: String?)
    fun onTransactionError(errorMessage: String?)
}
