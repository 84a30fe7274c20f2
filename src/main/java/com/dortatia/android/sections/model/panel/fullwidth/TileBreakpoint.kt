/*
 * Pairs a minimum width with a tile count, which default to 0 and 1.6.
 */
package com.dortatia.android.sections.model.panel.fullwidth

data class TileBreakpoint(
    val minWidth: Int = 0,
    val tiles: Float = 1.6f
)
