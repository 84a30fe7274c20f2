package com.dortatia.android.design.common

/**
 * Background and border colors applied to a view.
 */
data class Background(
    val backgroundColor: Color?,
    val borderColor: Color?,
)
