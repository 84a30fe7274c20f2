/*
 * Contract for views that accept a FilterV1Model through setFilter.
 */
package com.dortatia.android.sections.view

import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model

interface ZuFilter {
    fun setFilter(filterV1: FilterV1Model)
}
