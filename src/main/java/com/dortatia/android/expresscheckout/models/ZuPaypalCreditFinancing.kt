/*
 * Groups a financing term, two boolean flags and three amounts, each nullable, as one immutable
 * value.
 */
package com.dortatia.android.expresscheckout.models

internal data class ZuPaypalCreditFinancing(
    val cardAmountImmutable: Boolean,
    val monthlyPayment: ZuPaypalCreditFinancingAmount?,
    val payerAcceptance: Boolean,
    val term: Int,
    val totalCost: ZuPaypalCreditFinancingAmount?,
    val totalInterest: ZuPaypalCreditFinancingAmount?
)
