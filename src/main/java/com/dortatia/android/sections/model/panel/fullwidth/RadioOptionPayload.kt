package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.model.SectionModel

// Represents the radio button item in the payload
data class RadioOptionPayload(
    val optionId: String,
    val path: String,
    val analyticsUri: String,
    val shippingMethodId: Int,
    val analytics: SectionModel.SectionAnalyticsContainer?
)
