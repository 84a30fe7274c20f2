/*
 * Computes a tile's pixel height from the container width, the column count and an optional
 * breakpoint. It subtracts the gaps and padding, splits the remaining width evenly across columns,
 * scales it by tile type and adds a text container height read from dimension resources. The class
 * is open, so subclasses may override the calculation.
 */
package com.dortatia.android.util

import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint

open class TileHeight {

    /**
     * Example: 360dp wide, 2 columns, 8dp spacing, 16dp padding per side gives 360-8-32 = 320, so
     * 160dp per column; PRODUCT then uses 160*605/506 = 191dp before conversion and adds the text
     * height.
     */
    open fun getHeightPx(tileType: TileType, containerViewWidthDp: Int, colCount: Int, breakPoint: BreakPoint?): Int {
        var availWidthDp = containerViewWidthDp
        if (breakPoint != null) {
            // subtract spacing and padding from available width before dividing across columns
            availWidthDp -= if (colCount > 1) (colCount - 1) * breakPoint.spacing.horizontalDp else 0
            availWidthDp -= (breakPoint.padding.leftDp + breakPoint.padding.rightPd)
        }
        // Integer division drops the remainder, and colCount must be at least 1 because zero
        // throws ArithmeticException.
        val colWidthDp = availWidthDp / colCount

        // The remaining tile types get no height from this method and return 0.
        return when (tileType) {
            TileType.EVENT -> DisplayUtil.convertDpToPx(colWidthDp) + eventVerticalTextContainerHeightPx
            TileType.EVENT_TILE_V1 -> DisplayUtil.convertDpToPx(colWidthDp) + eventTileV1VerticalTextContainerHeightPx
            TileType.PRODUCT -> DisplayUtil.convertDpToPx(colWidthDp * 605 / 506) + productVerticalTextContainerHeightPx
            // The tall product tile adds a fixed 14dp to the scaled width before it is converted
            // to pixels.
            TileType.PRODUCT_TALL -> DisplayUtil.convertDpToPx(colWidthDp * 605 / 506 + 14) + productVerticalTextContainerHeightPx
            else -> 0
        }
    }

    /**
     * Each access reads the resource again through the application context.
     */
    val eventVerticalTextContainerHeightPx: Int
        get() = ContextHelper.I.appContext.resources.getDimensionPixelSize(R.dimen.event_vertical_text_container_height)

    private val eventTileV1VerticalTextContainerHeightPx: Int
        get() = ContextHelper.I.appContext.resources.getDimensionPixelSize(R.dimen.event_tile_v1_vertical_text_container_height)

    private val productVerticalTextContainerHeightPx: Int
        get() = ContextHelper.I.appContext.resources.getDimensionPixelSize(R.dimen.product_vertical_text_container_height)
}
