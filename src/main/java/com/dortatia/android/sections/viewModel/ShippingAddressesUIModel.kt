/*
 * Immutable bundle of what the screen renders: the title span, an optional radio group and save
 * button, and an add-address cell and cancel button that are always present.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.android.util.ActionCellModelWrapper
import com.dortatia.android.util.ButtonModelWrapper

data class ShippingAddressesUIModel(
        val titleSpan: String,
        val radioGroup: RadioGroupModel?,
        val addNewAddressActionCell: ActionCellModelWrapper,
        val saveButton: ButtonModelWrapper?,
        val cancelButton: ButtonModelWrapper
)
