/*
 * Holds a toggle's on/off state and an optional URI attached to it.
 */
package com.dortatia.android.network

data class ToggleModel(
    val isEnabled: Boolean,
    val protocolUri: String?,
)
