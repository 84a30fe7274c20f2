/*
 * Turns a bitmap into a shaped copy for Picasso. createBitmap makes a working bitmap, which
 * becomes the shader of an anti-aliased paint. The subclass draw paints a shape with that paint
 * onto a blank canvas of the same size, so only the shape shows the image.
 */
package com.dortatia.android.util.images

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.HandledException

abstract class BitmapCornerTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap? {
        return try {
            val bitmap = createBitmap(source)
            // Bitmap.createBitmap can return the source itself, and recycling it then would
            // destroy the bitmap still in use.
            if (bitmap != source) {
                //if a new bitmap has been created, we need to recycle the old one
                source.recycle()
            }
            val canvasBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
            val canvas = Canvas(canvasBitmap)
            val paint = Paint().apply {
                shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                isAntiAlias = true
            }
            draw(canvas, paint, bitmap.width, bitmap.height)
            bitmap.recycle()
            canvasBitmap
        } catch (e: HandledException) {
            null
        } catch (e: Throwable) {
            ErrorHelper.log(e)
            null
        }
    }

    protected open fun createBitmap(source: Bitmap): Bitmap {
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height)
    }

    abstract override fun key(): String

    abstract fun draw(canvas: Canvas, paint: Paint, width: Int, height: Int)
}
