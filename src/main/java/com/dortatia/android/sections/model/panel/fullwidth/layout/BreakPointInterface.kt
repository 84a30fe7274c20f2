/*
 * Picks the BreakPoint for a width in points, or returns null.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

interface BreakPointInterface {
    fun getBreakPoint(forWidthInPoints: Int): BreakPoint?
}
