/*
 * Masks the whole uncropped bitmap with a rounded rectangle of fixed radius; the key appends that
 * radius so each radius caches separately.
 */
package com.dortatia.android.util.images

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.dortatia.android.sections.util.Image

internal class RectangleRoundedCornersTransform(private val cornerRadius: Float) : BitmapCornerTransform() {
    override fun draw(canvas: Canvas, paint: Paint, width: Int, height: Int) {
        canvas.drawRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                cornerRadius,
                cornerRadius,
                paint)
    }

    override fun key(): String {
        return Image.MaskType.SQUIRCLE.name + cornerRadius
    }
}
