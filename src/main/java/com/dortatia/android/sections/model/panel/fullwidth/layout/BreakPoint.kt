/*
 * Holds one Gson-mapped layout step, keyed by a minimum width in points, and derives pixel offsets
 * from its padding and spacing.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

import com.google.gson.annotations.SerializedName

data class BreakPoint(
    @SerializedName("min_width") val minWidthPt: Int,
    @SerializedName("padding") val padding: Padding,
    @SerializedName("spacing") val spacing: Spacing
) {
    /**
     * Integer division rounds down, so 15 px of spacing gives 7, and 20 px of left padding becomes
     * 13.
     */
    val spacingHorizontalHalfPx: Int
        get() = spacing.horizontalPx / 2

    // Side padding reduced by half of the horizontal spacing
    val paddingLeftWithSpacingOffsetPx: Int
        get() = padding.leftPx - spacingHorizontalHalfPx

    val paddingRightWithSpacingOffsetPx: Int
        get() = padding.rightPx - spacingHorizontalHalfPx
}
