/*
 * Immutable screen model for an affiliate mode setting, holding display text, an optional impact
 * ID entry, a toggle, optional buttons and a URI.
 */
package com.dortatia.android.network

import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.util.ButtonModelWrapper

data class AffiliateModeObject(
    val titleSpan: String,
    val subtitleSpan: String?,
    val impactIdTextEntryField: ImpactIdEntryObject?,
    val toggle: ToggleModel,
    val impactId: String,
    val saveButton: ButtonModelWrapper?,
    val cancelButton: ButtonModelWrapper?,
    val protocolUri: String?,
) {
    /**
     * Returns true only when the entry field exists and its state is Error; a null entry field
     * yields false, since null never equals Error.
     */
    fun isImpactIdInvalid(): Boolean =
        impactIdTextEntryField?.textEntryField?.state == TextEntryFieldModel.State.Error
}
