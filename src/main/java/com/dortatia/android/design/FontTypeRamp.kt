/*
 * Turns a TypeRampDTO style into concrete text settings and applies them to a TextView. The init
 * block picks a size dimension, a font resource, an optional caps or underline modifier and, for
 * caps styles, letter spacing; applyToTextView converts these and sets them on the view. Equality
 * and hashing use size, font and modifier.
 */
package com.dortatia.android.design

import android.graphics.Paint
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.dortatia.android.R
import com.dortatia.android.design.FontTypeModifier.ALL_CAPS
import com.dortatia.android.design.FontTypeModifier.UNDERLINE
import com.dortatia.linden.models.TypeRampDTO

class FontTypeRamp(dto: TypeRampDTO) {
    @DimenRes
    private var sizeDimen: Int = 0
    @FontRes
    private var font: Int = 0
    private var modifier: FontTypeModifier = FontTypeModifier.DEFAULT
    private var letterSpacing: Float = 0f

    fun applyToTextView(textView: TextView) {
        val metrics = textView.resources.displayMetrics
        // getDimensionPixelSize returns pixels; dividing by scaledDensity turns them back into sp,
        // the unit the textSize setter takes.
        val scaledSize = textView.resources.getDimensionPixelSize(sizeDimen) / metrics.scaledDensity

        textView.textSize = scaledSize
        textView.typeface = ResourcesCompat.getFont(textView.context, font)
        // Both caps and underline are set or cleared on every call, so a view restyled from a caps
        // or link style loses the old look.
        textView.isAllCaps = modifier == ALL_CAPS

        // Zero leaves the view's current letter spacing as it is.
        if (letterSpacing != 0f) {
            // TextView letter spacing is in ems, so the spacing is divided by the size: if
            // font_size_16 resolves to 16sp, CAPS_16_BOOK's 1.6 becomes 0.1 em.
            textView.letterSpacing = letterSpacing / scaledSize
        }

        if (modifier == UNDERLINE) {
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    /**
     * Every branch sets size and font; modifier stays DEFAULT and letter spacing stays 0 unless
     * the style sets them.
     */
    init {
        when (dto) {
            TypeRampDTO.HEADER_32_LIGHT -> {
                sizeDimen = R.dimen.font_size_32
                font = R.font.belltown_light
            }
            TypeRampDTO.HEADER_24_LIGHT -> {
                sizeDimen = R.dimen.font_size_24
                font = R.font.belltown_light
            }
            TypeRampDTO.HEADER_20_BOLD -> {
                sizeDimen = R.dimen.font_size_20
                font = R.font.belltown_bold
            }
            TypeRampDTO.HEADER_16_BOLD -> {
                sizeDimen = R.dimen.font_size_16
                font = R.font.belltown_bold
            }
            TypeRampDTO.HEADER_14_BOLD -> {
                sizeDimen = R.dimen.font_size_14
                font = R.font.belltown_bold
            }
            TypeRampDTO.HEADER_12_BOLD -> {
                sizeDimen = R.dimen.font_size_12
                font = R.font.belltown_bold
            }
            TypeRampDTO.HEADER_11_BOLD -> {
                sizeDimen = R.dimen.font_size_11
                font = R.font.belltown_bold
            }
            TypeRampDTO.CAPS_16_BOOK -> {
                sizeDimen = R.dimen.font_size_16
                font = R.font.belltown_book
                modifier = ALL_CAPS
                // Caps spacing grows with size, from 1.6 for the 16 style down to 1 for the 11
                // style.
                letterSpacing = 1.6f
            }
            TypeRampDTO.CAPS_14_BOOK -> {
                sizeDimen = R.dimen.font_size_14
                font = R.font.belltown_book
                modifier = ALL_CAPS
                letterSpacing = 1.4f
            }
            TypeRampDTO.CAPS_12_BOOK -> {
                sizeDimen = R.dimen.font_size_12
                font = R.font.belltown_book
                modifier = ALL_CAPS
                letterSpacing = 1.2f
            }
            TypeRampDTO.CAPS_11_BOOK -> {
                sizeDimen = R.dimen.font_size_11
                font = R.font.belltown_book
                modifier = ALL_CAPS
                letterSpacing = 1f
            }
            TypeRampDTO.BODY_16_BOOK -> {
                sizeDimen = R.dimen.font_size_16
                font = R.font.belltown_book
            }
            TypeRampDTO.BODY_14_BOOK -> {
                sizeDimen = R.dimen.font_size_14
                font = R.font.belltown_book
            }
            TypeRampDTO.BODY_12_BOOK -> {
                sizeDimen = R.dimen.font_size_12
                font = R.font.belltown_book
            }
            TypeRampDTO.BODY_11_BOOK -> {
                sizeDimen = R.dimen.font_size_11
                font = R.font.belltown_book
            }
            TypeRampDTO.LINK_16_BOOK -> {
                sizeDimen = R.dimen.font_size_16
                font = R.font.belltown_book
                modifier = UNDERLINE
            }
            TypeRampDTO.LINK_14_BOOK -> {
                sizeDimen = R.dimen.font_size_14
                font = R.font.belltown_book
                modifier = UNDERLINE
            }
            TypeRampDTO.LINK_12_BOOK -> {
                sizeDimen = R.dimen.font_size_12
                font = R.font.belltown_book
                modifier = UNDERLINE
            }
            TypeRampDTO.LINK_11_BOOK -> {
                sizeDimen = R.dimen.font_size_11
                font = R.font.belltown_book
                modifier = UNDERLINE
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // A non-FontTypeRamp falls back to Any.equals, which is identity, so it is never equal.
        // Letter spacing is not compared, but each caps style has its own size, so no two DTO
        // styles differ only by spacing.
        val otherFontTypeRamp: FontTypeRamp = other as? FontTypeRamp ?: return super.equals(other)
        return sizeDimen == otherFontTypeRamp.sizeDimen &&
                font == otherFontTypeRamp.font &&
                modifier == otherFontTypeRamp.modifier
    }

    /**
     * Built from the same three fields as equals, so equal ramps hash alike; 31 mixes each field
     * into the running result.
     */
    override fun hashCode(): Int {
        var result: Int
        result = sizeDimen
        result = 31 * result + font
        result = 31 * result + modifier.hashCode()
        return result
    }
}
