/*
 * Pairs an optional title span with the action cell to render.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.actioncell.models.ActionCellModel

data class ActionCellUIModel(
    val titleSpan: String?,
    val actionCell: ActionCellModel
)
