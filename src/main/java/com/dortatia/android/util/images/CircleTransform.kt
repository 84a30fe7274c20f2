/*
 * Masks the centred square crop with its inscribed circle; for size 200 the centre coordinates and
 * radius are all 100.
 */
package com.dortatia.android.util.images

import android.graphics.Canvas
import android.graphics.Paint
import com.dortatia.android.sections.util.Image

internal class CircleTransform : BitmapSquaredCornerTransform() {
    override fun draw(canvas: Canvas, paint: Paint, size: Int) {
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
    }

    override fun key(): String {
        return Image.MaskType.CIRCLE.name
    }
}
