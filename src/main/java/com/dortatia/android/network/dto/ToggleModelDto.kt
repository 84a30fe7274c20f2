/*
 * Carries an enabled flag paired with a protocol URI string as plain immutable data.
 */
package com.dortatia.android.network.dto

data class ToggleModelDto(
    val isEnabled: Boolean,
    val protocolUri: String
)
