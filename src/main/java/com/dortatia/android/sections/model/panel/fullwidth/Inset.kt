package com.dortatia.android.sections.model.panel.fullwidth

import com.google.gson.annotations.SerializedName

/**
 * @param startScrollingInset The inset to use when on the leftmost end of the carousel and scrolling right. Could be interpreted as maxWidth.
 * @param minWidth The minWidth to use for the inset
 */
data class Inset(
    @SerializedName("startScrollingInset")
    val startScrollingInsetPt: Int,
    @SerializedName("minWidth")
    val minWidthPt: Int
)
