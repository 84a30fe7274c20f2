/*
 * Lists the input formats a text entry field can ask for, such as phone or card numbers.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

enum class TextFormatDTO(val value: kotlin.String) {
    @SerializedName("generic")
    GENERIC("generic"),

    @SerializedName("phone_number")
    PHONE_NUMBER("phone_number"),

    @SerializedName("credit_card_number")
    CREDIT_CARD_NUMBER("credit_card_number"),

    @SerializedName("credit_card_exp_date")
    CREDIT_CARD_EXP_DATE("credit_card_exp_date"),

    @SerializedName("generic_number")
    GENERIC_NUMBER("generic_number");

    /**
     * Gives the wire string, so PHONE_NUMBER becomes phone_number.
     */
    override fun toString(): String = value
}
