/*
 * Pairs a ButtonModel with its protocol URI string and optional section analytics container.
 */
package com.dortatia.android.util

import com.dortatia.android.design.components.button.ButtonModel
import com.dortatia.android.sections.model.SectionModel

data class ButtonModelWrapper(
    val button: ButtonModel,
    val protocolUri: String,
    val analytics: SectionModel.SectionAnalyticsContainer?
)
