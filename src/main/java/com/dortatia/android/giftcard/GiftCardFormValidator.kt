/*
 * Checks a gift card form's chosen amount, typed custom amount, recipient name and email, sender
 * name and message, and reports every failing field in one pass. validateForm starts from a valid
 * Result and, for each failed check, swaps in a copy that sets isValid to false and fills that
 * field's pair of string resource ids. The checks are independent, so a later check never clears
 * an earlier error. No state is kept between calls.
 */
package com.dortatia.android.giftcard

import android.text.Editable
import android.util.Patterns
import androidx.annotation.StringRes
import com.dortatia.android.R
import com.dortatia.android.sections.model.frame.GiftCardFrameV2Model

class GiftCardFormValidator {
    /**
     * Each field pairs a message shown to the user with one meant for logging; null means that
     * field passed.
     */
    data class Result(
            val isValid: Boolean,
            @StringRes val chooseAmountError: Int? = null,
            @StringRes val chooseAmountLogError: Int? = null,
            @StringRes val customAmountError: Int? = null,
            @StringRes val customAmountLogError: Int? = null,
            @StringRes val recipientNameError: Int? = null,
            @StringRes val recipientNameLogError: Int? = null,
            @StringRes val recipientEmailError: Int? = null,
            @StringRes val recipientEmailLogError: Int? = null,
            @StringRes val senderNameError: Int? = null,
            @StringRes val senderNameLogError: Int? = null,
            @StringRes val messageBodyError: Int? = null,
            @StringRes val messageBodyLogError: Int? = null
    )

    /**
     * selectedAmount and customAmount are checked separately, so a negative selectedAmount fails
     * the form even when a valid custom amount was typed.
     */
    fun validateForm(
            customAmountModel: GiftCardFrameV2Model.CustomAmount,
            selectedAmount: Int,
            customAmount: Editable?,
            recipientName: Editable?,
            recipientEmail: Editable?,
            senderName: Editable?,
            messageBody: Editable?
    ): Result {
        var result = Result(isValid = true)

        // A negative selected amount means no amount was chosen
        if (selectedAmount < 0) {
            result = result.copy(
                    isValid = false,
                    chooseAmountError = R.string.gift_card_error_amount_not_selected,
                    chooseAmountLogError = R.string.gift_card_log_error_missing_amount)
        }

        // The custom amount is only checked when something was entered
        if (customAmount?.isNotBlank() == true) {
            // Only digit characters pass, so "-5", "12.5" or " 12" get the not-a-number message
            // here, not the range message.
            val isAmountADigit = customAmount.all { Character.isDigit(it) }
            if (!isAmountADigit) {
                result = result.copy(
                        isValid = false,
                        customAmountError = R.string.gift_card_error_custom_value_not_number,
                        customAmountLogError = R.string.gift_card_log_error_custom_amount_invalid)
            } else {
                // toIntOrNull yields null when the digits overflow Int, such as "99999999999",
                // which then gets the range message. The bounds are inclusive: with a minimum of
                // 10 and a maximum of 500, both 10 and 500 pass and 501 fails.
                val customAmountValue = customAmount.toString().toIntOrNull()
                if (customAmountValue == null || customAmountValue > customAmountModel.maxAmount || customAmountValue < customAmountModel.minAmount) {
                    result = result.copy(
                            isValid = false,
                            customAmountError = R.string.gift_card_error_custom_value_invalid,
                            customAmountLogError = R.string.gift_card_log_error_custom_amount_invalid
                    )
                }
            }
        }

        /**
         * isNullOrBlank treats null, empty and whitespace-only text alike as missing, the same as
         * for sender and message.
         */
        if (recipientName.isNullOrBlank()) {
            result = result.copy(
                    isValid = false,
                    recipientNameError = R.string.gift_card_error_empty_recipient_name,
                    recipientNameLogError = R.string.gift_card_log_error_missing_recipient_name)
        }

        /**
         * Null or blank input short-circuits before the matcher, and matches() requires the whole
         * string to fit the platform pattern.
         */
        val isEmailValid = !recipientEmail.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(recipientEmail.toString()).matches()
        if (!isEmailValid) {
            result = result.copy(
                    isValid = false,
                    recipientEmailError = R.string.gift_card_error_invalid_email_address,
                    recipientEmailLogError = R.string.gift_card_log_error_invalid_recipient_email)
        }

        if (senderName.isNullOrBlank()) {
            result = result.copy(
                    isValid = false,
                    senderNameError = R.string.gift_card_error_empty_sender_name,
                    senderNameLogError = R.string.gift_card_log_error_missing_sender_name)
        }

        if (messageBody.isNullOrBlank()) {
            result = result.copy(
                    isValid = false,
                    messageBodyError = R.string.gift_card_error_empty_message,
                    messageBodyLogError = R.string.gift_card_log_error_missing_msg)
        }

        return result
    }
}
