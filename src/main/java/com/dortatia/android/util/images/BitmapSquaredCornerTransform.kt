/*
 * Crops the source to a centred square before the base class draws, so subclasses only fill a
 * size-by-size area.
 */
package com.dortatia.android.util.images

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.min

abstract class BitmapSquaredCornerTransform : BitmapCornerTransform() {
    override fun createBitmap(source: Bitmap): Bitmap {
        val size = getSize(source.width, source.height)
        return Bitmap
                .createBitmap(
                        source,
                        (source.width - size) / 2,
                        (source.height - size) / 2,
                        size,
                        size)
    }

    private fun getSize(width: Int, height: Int): Int {
        return min(width, height)
    }

    override fun draw(canvas: Canvas, paint: Paint, width: Int, height: Int) {
        val size = getSize(width, height)
        draw(canvas, paint, size)
    }

    abstract fun draw(canvas: Canvas, paint: Paint, size: Int)

    abstract override fun key(): String
}
