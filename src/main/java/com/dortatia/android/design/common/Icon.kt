package com.dortatia.android.design.common

/**
 * Icon.applyTo sets the tint first, then the drawable.
 */
data class Icon(
    /**
     * The icon drawable to display.
     */
    val icon: IconDrawable,

    /**
     * The color to use on top of the default icon drawable color.
     */
    val color: Color? = null,
)
