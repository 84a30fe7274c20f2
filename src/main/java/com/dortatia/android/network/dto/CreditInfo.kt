package com.dortatia.android.network.dto

/**
 * Credit information: the total credit and the individual credit items.
 */
data class CreditInfo(
    val totalCredit : TotalCredit?,
    val creditItems: List<CreditItem>?
) {

    /**
     * Model for total credit information.
     */
    data class TotalCredit(
        val totalCreditLabelSpan: String?,
        val totalCreditAmountSpan: String?
    )

    /**
     * Model for a single credit item.
     */
    data class CreditItem(
        val titleSpan: String?,
        val subtitleSpan: String?,
        val detailsSpan: String?,
        val creditAmountSpan: String?,
        val protocolUri: String?
    )
}
