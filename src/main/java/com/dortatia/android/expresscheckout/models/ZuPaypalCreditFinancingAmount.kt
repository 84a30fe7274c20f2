/*
 * Pairs a currency with its value, both held as nullable strings.
 */
package com.dortatia.android.expresscheckout.models

internal data class ZuPaypalCreditFinancingAmount(
    val currency: String?,
    val value: String?
)
