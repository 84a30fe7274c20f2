/*
 * Bundles an action cell with its protocol URI and an optional analytics container carried
 * alongside it.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.actioncell.models.ActionCellModel
import com.dortatia.android.sections.model.SectionModel

data class ActionCellModelWrapper(
    val actionCell: ActionCellModel,
    val protocolUri: String,
    val analytics: SectionModel.SectionAnalyticsContainer?
)
