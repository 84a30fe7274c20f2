/*
 * Holds optional section analytics together with an optional protocol URI for an action.
 */
package com.dortatia.android.design.common

import com.dortatia.android.sections.model.SectionModel

data class ActionPayload(
    val analytics: SectionModel.SectionAnalyticsContainer?,
    val protocolUri: String?
)
