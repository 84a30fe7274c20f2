package com.dortatia.android.sections.model.frame

import com.dortatia.android.sections.model.SectionModel
import com.dortatia.linden.models.ActionCellDTO

/**
 * This wrapper object contains a parsed ActionCellDTO, its
 * protocol URI, but also its analytics container that is
 * outside of the data object. Layouts that populate from an
 * ActionCellDTO should take this object as the model.
 */
data class ActionCellDTOWrapper(
        val actionCell: ActionCellDTO,
        val protocolUri: String,
        val analytics: SectionModel.SectionAnalyticsContainer?)
