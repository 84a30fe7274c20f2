/*
 * Plain data holder grouping affiliate-mode text, toggle, ID, buttons and protocol URI.
 */
package com.dortatia.android.network.dto

import com.dortatia.android.util.ButtonDTOWrapper

/**
 * Subtitle, entry field and both buttons may be null.
 */
data class AffiliateModeObjectDto(
    val titleSpan : String,
    val subtitleSpan: String?,
    val impactIdTextEntryField: ImpactIdEntryObjectDto?,
    val toggle: ToggleModelDto,
    val impactId: String,
    val saveButton: ButtonDTOWrapper?,
    val cancelButton: ButtonDTOWrapper?,
    val protocolUri: String
)
