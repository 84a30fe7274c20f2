/*
 * Pairs a dropdown model with its analytics data so both travel together as one value.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.dropdown.DropdownModel
import com.dortatia.android.sections.model.panel.fullwidth.AnalyticsData

data class DropdownUIComponentWrapper(
        val dropdown: DropdownModel,
        val analyticsData: AnalyticsData
)
