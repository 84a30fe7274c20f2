/*
 * Maps four Gson-read point values for the side insets. The getters convert them through
 * DisplayUtil on each read, as pixels for every side and as dp for left and right.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

import com.google.gson.annotations.SerializedName
import com.dortatia.android.util.DisplayUtil

data class Padding(
    @SerializedName("left") private val leftPt: Int,
    @SerializedName("top") private val topPt: Int,
    @SerializedName("right") private val rightPt: Int,
    @SerializedName("bottom") private val bottomPt: Int
) {
    val leftPx: Int
        get() = DisplayUtil.convertPtToPx(leftPt)

    val leftDp: Int
        get() = DisplayUtil.convertPtToDp(leftPt)


    val topPx: Int
        get() = DisplayUtil.convertPtToPx(topPt)

    val rightPx: Int
        get() = DisplayUtil.convertPtToPx(rightPt)

    /**
     * Right side in dp, the counterpart of leftDp.
     */
    val rightPd: Int
        get() = DisplayUtil.convertPtToDp(rightPt)

    val bottomPx: Int
        get() = DisplayUtil.convertPtToPx(bottomPt)
}
