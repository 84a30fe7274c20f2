/*
 * Maps a TextColorDTO to a color resource ID and later resolves that ID to a color integer through
 * a Context.
 */
package com.dortatia.android.design.common

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.dortatia.android.R
import com.dortatia.linden.models.TextColorDTO

data class TextColor(
    @ColorRes val colorRes: Int
) {
    constructor(dto: TextColorDTO) : this(
        colorRes = when (dto) {
            TextColorDTO.RICH_BLACK -> R.color.rich_black
            TextColorDTO.MEDIUM_GRAY -> R.color.medium_gray
            TextColorDTO.CHARCOAL_GRAY -> R.color.gray
            TextColorDTO.DISCOVERY_PURPLE -> R.color.discovery_purple
            TextColorDTO.SMART_WHITE -> R.color.smart_white
            TextColorDTO.ATTENTION_RED -> R.color.attention_red
            TextColorDTO.LINK_BLUE -> R.color.link_blue
        }
    )

    /**
     * Looks up the resource again on every call, using the given context's resources and theme.
     */
    @ColorInt
    fun getColor(context: Context) = ResourcesCompat.getColor(context.resources, colorRes, context.theme)
}
