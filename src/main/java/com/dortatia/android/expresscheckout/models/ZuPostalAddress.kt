package com.dortatia.android.expresscheckout.models

import com.google.gson.annotations.SerializedName

/**
 * PostalAddress model
 */
internal data class ZuPostalAddress (
    val recipientName: String?,
    val streetAddress: String?,
    val extendedAddress: String?,
    val locality: String?,
    val region: String?,
    val postalCode: String?,
    @SerializedName("country_code_alpha_2")
    val countryCodeAlpha2: String?
)
