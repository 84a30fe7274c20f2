/*
 * Groups a dropdown modal's view analytics with a list of per-payload dropdown analytics.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.model.SectionModel

data class AnalyticsData(
    val dropdownModalViewAnalytics : SectionModel.SectionAnalyticsContainer,
    val dropdownPayloadAnalytics : List<DropDownPayloadAnalytics>
)
