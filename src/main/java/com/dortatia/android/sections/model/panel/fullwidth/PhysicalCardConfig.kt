/*
 * Carries the configuration for entering a physical card. Every property except requestBody is
 * nullable, and requestBody starts as an empty mutable list that callers can add to.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.linden.models.TextEntryFieldDTO

data class PhysicalCardConfig (
    val securityPrefixes: List<String>?,
    val expirationDateTextEntryField: TextEntryFieldDTO?,
    var cvvTextEntryField: TextEntryFieldDTO?,
    val path: String?,
    val motuExceptions: List<MotuExceptionDTO>?,
    val requestBody: MutableList<RequestBody> = mutableListOf()
)
