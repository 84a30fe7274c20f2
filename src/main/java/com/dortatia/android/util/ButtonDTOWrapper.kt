/*
 * Pairs a ButtonDTO with its protocol URI and optional section analytics.
 */
package com.dortatia.android.util

import com.dortatia.android.sections.model.SectionModel
import com.dortatia.linden.models.ButtonDTO

data class ButtonDTOWrapper(
    val button: ButtonDTO,
    val protocolUri: String,
    val analytics: SectionModel.SectionAnalyticsContainer?
)
