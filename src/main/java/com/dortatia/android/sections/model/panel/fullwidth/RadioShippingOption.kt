package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.linden.models.RadioGroupDTO

// Represents the radio button group in the payload
data class RadioShippingOption(
    val radioGroup: RadioGroupDTO,
    val radioOptionPayloads: List<RadioOptionPayload>
)
