/*
 * Holds what the shipping options section shows: a title, an optional single shipping option, an
 * optional converted radio group and a background colour.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.android.sections.model.panel.fullwidth.ShippingOption

data class ShippingOptionUIModel(
    val titleSpan: String,
    val singleShippingOption: ShippingOption?,
    val radioGroup: RadioGroupModel?,
    val backgroundColor: String
)
