/*
 * Bundles an ActionCellModel with a protocol URI string and a nullable section analytics container
 * as plain value data.
 */
package com.dortatia.android.util

import com.dortatia.android.design.components.actioncell.models.ActionCellModel
import com.dortatia.android.sections.model.SectionModel

data class ActionCellModelWrapper(
    val actionCell: ActionCellModel,
    val protocolUri: String,
    val analytics: SectionModel.SectionAnalyticsContainer?,
) {
}
