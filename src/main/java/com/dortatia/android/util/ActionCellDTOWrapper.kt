/*
 * Pairs an ActionCellDTO with its protocol URI and optional section analytics.
 */
package com.dortatia.android.util

import com.dortatia.android.sections.model.SectionModel
import com.dortatia.linden.models.ActionCellDTO

data class ActionCellDTOWrapper(
    val actionCell: ActionCellDTO,
    val protocolUri: String,
    val analytics: SectionModel.SectionAnalyticsContainer?
)
