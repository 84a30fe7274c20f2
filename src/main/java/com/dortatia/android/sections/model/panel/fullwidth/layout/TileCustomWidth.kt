/*
 * Lets a tile report its own width in pixels.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

interface TileCustomWidth {
    fun getTileWidthPx(): Int
}
