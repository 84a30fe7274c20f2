/*
 * Masks the centred square crop with a rounded square whose corner radius is one eighth of the
 * side, so 200 pixels gives 25.
 */
package com.dortatia.android.util.images

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.dortatia.android.sections.util.Image

internal class SquareRoundedCornersTransform : BitmapSquaredCornerTransform() {
    override fun draw(canvas: Canvas, paint: Paint, size: Int) {
        val cornerRadius = size / 8f
        canvas.drawRoundRect(RectF(0f, 0f, size.toFloat(), size.toFloat()), cornerRadius, cornerRadius, paint)
    }

    override fun key(): String {
        return Image.MaskType.SQUIRCLE.name
    }
}
