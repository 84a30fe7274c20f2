/*
 * Holds an encrypted payload and profile type that Gson serialises under snake_case keys.
 */
package com.dortatia.android.sections.viewModel

import com.google.gson.annotations.SerializedName

data class MotuRequestBody(
    @SerializedName("motu_encrypted_payload")
    val payload: String?,
    @SerializedName("profile_type")
    val profileType: String?
)
