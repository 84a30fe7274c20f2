/*
 * Holds the UI state for a gift card section: title, apply button, entry field, optional
 * physical-card config and the codes already applied.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.button.ButtonModel
import com.dortatia.android.sections.model.panel.fullwidth.AppliedCode

data class GiftCardV2UIModel(
    val titleSpan: String,
    val applyButtonModel: ButtonModel,
    val appliedCodes: Array<AppliedCode>?,
    val giftCardTextEntryField: TextEntryFieldModel,
    val physicalCardConfig: PhysicalCardConfigUIModel?,
) {
    /**
     * Equality and hashCode compare only appliedCodes, by array content, so models that differ in
     * any other field still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GiftCardV2UIModel

        if (!appliedCodes.contentEquals(other.appliedCodes)) return false

        return true
    }

    override fun hashCode(): Int {
        return appliedCodes.contentHashCode()
    }
}
