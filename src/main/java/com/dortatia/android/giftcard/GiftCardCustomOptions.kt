/*
 * Holds what a buyer enters for a gift card (sender, recipient, amount, send date, message). It
 * turns these into the string map sent as cart custom options, keyed by the serialized names.
 */
package com.dortatia.android.giftcard

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dortatia.android.network.gson.GsonManager

data class GiftCardCustomOptions(
        @SerializedName("giftcard_sender_email") val senderEmail: String,
        @SerializedName("giftcard_sender_name") val senderName: String,
        @SerializedName("giftcard_recipient_email") val recipientEmail: String,
        @SerializedName("giftcard_recipient_name") val recipientName: String,
        @SerializedName("giftcard_amount") val amount: Int,
        @SerializedName("giftcard_send_date") val sendDate: String,
        @SerializedName("giftcard_message") val message: String) {

    /**
     * Round-trips through Gson. Serializing applies the SerializedName keys, and parsing back as
     * Map<String, String> turns the Int amount into text, so 25 becomes "25" under
     * "giftcard_amount".
     */
    fun getCustomOptionsMap(): Map<String, String> {
        val jsonObj = GsonManager.getGson().toJson(this)
        return GsonManager.getGson().fromJson<Map<String, String>>(jsonObj, object : TypeToken<Map<String, String>>() {}.type)
    }
}
