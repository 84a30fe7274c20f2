/*
 * Pairs a DropdownDTO with its AnalyticsData as one value.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.linden.models.DropdownDTO

data class DropdownComponentWrapper(val dropdown: DropdownDTO, val analyticsData: AnalyticsData)
