/*
 * Reports a card addition as singleton success or error with optional message.
 */
package com.dortatia.android.sections.viewModel

sealed class CardAdditionStatus {
    object Success : CardAdditionStatus()
    data class Error(val errorMsg: String?) : CardAdditionStatus()
}
