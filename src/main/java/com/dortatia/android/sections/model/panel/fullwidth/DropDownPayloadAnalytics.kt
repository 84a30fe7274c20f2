/*
 * Value type pairing a payload id with a protocol URI.
 */
package com.dortatia.android.sections.model.panel.fullwidth

data class DropDownPayloadAnalytics(
    val payloadId: String,
    val protocolUri: String
)
