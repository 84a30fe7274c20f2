/*
 * Holds a text entry field together with the string shown as its edit button span.
 */
package com.dortatia.android.network.dto

import com.dortatia.linden.models.TextEntryFieldDTO

data class ImpactIdEntryObjectDto(
    val editButtonSpan: String,
    val textEntryField: TextEntryFieldDTO
)
