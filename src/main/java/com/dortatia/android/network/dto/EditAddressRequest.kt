package com.dortatia.android.network.dto

/**
 * Data object for request body in Edit Address api
 */

data class EditAddressRequest(
    val firstName: String,
    val lastName: String,
    val street: String,
    val street2: String = "",
    val city: String,
    val region: String,
    val country: String,
    val postcode: String,
    val telephone: String,
    val default: Int,
    val addressId: String,
    val suggestionUsed: Int = 0
)
