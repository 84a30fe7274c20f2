/*
 * Maps vertical and horizontal gaps in points and converts them through DisplayUtil on each read.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

import com.google.gson.annotations.SerializedName
import com.dortatia.android.util.DisplayUtil

data class Spacing(
    @SerializedName("vertical") private val verticalPt: Int,
    @SerializedName("horizontal") private val horizontalPt: Int
) {
    val verticalPx: Int
        get() = DisplayUtil.convertPtToPx(verticalPt)

    /**
     * Halves after conversion, so integer division drops the odd pixel: 9 px gives 4.
     */
    val verticalHalfPx: Int
        get() = DisplayUtil.convertPtToPx(verticalPt) / 2

    val horizontalPx: Int
        get() = DisplayUtil.convertPtToPx(horizontalPt)

    val horizontalDp: Int
        get() = DisplayUtil.convertPtToDp(horizontalPt)
}
