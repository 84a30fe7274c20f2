/*
 * Wraps a color resource id and resolves it to an ARGB int through the given context's resources
 * and theme.
 */
package com.dortatia.android.design.common

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

data class Color(@ColorRes val colorRes: Int) {
    @ColorInt
    fun getColor(context: Context): Int =
        ResourcesCompat.getColor(context.resources, colorRes, context.theme)
}
