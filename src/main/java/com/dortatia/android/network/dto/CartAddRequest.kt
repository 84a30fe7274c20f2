/*
 * Request body for adding a product quantity to an event's cart, serialized by Gson with the
 * snake_case keys below.
 */
package com.dortatia.android.network.dto

import com.google.gson.annotations.SerializedName
import com.dortatia.android.network.CustomOptionChoices

data class CartAddRequest (
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("custom_options")
    val customOptionsJson: String?,
    @SerializedName("has_coupon")
    val hasCoupon: Boolean?) {

    /**
     * Takes option choices as a map; a null or empty map stores null, otherwise it stores
     * CustomOptionChoices' string form.
     */
    constructor(
        eventId: String,
        productId: String,
        quantity: Int,
        customOptions: Map<String, String>?,
        hasCoupon: Boolean?
    ) : this(
        eventId,
        productId,
        quantity,
        if (customOptions.isNullOrEmpty()) null else CustomOptionChoices(customOptions).toString(),
        hasCoupon
    )
}
