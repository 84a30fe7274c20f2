package com.dortatia.android.design

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws the covered characters followed by [suffix], so a separator shows on screen without being
 * part of the text.
 */
abstract class SuffixSpan(private val suffix: String) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Filling fm keeps the line height of plain text.
        if (fm != null) paint.getFontMetricsInt(fm)
        return Math.ceil((paint.measureText(text, start, end) + paint.measureText(suffix)).toDouble()).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.drawText(text.subSequence(start, end).toString() + suffix, x, y.toFloat(), paint)
    }
}

/** The "/" between the month and the year of a card expiry date. */
class SlashSpan : SuffixSpan("/")

/** The gap after each digit group of a card number. */
class SpaceSpan : SuffixSpan(" ")
