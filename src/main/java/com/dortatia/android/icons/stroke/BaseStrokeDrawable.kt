/*
 * Base class for line icons drawn on a 24 by 24 design grid. Subclasses supply the outline in
 * makePath. draw scales that outline to the bounds, applies any extra matrix steps from the
 * subclass, and strokes it with a round-capped, antialiased paint. The path and matrix are reused
 * fields that are rebuilt on every draw.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

abstract class BaseStrokeDrawable : Drawable() {

    protected val paint: Paint
    protected val path: Path
    protected val m: Matrix

    protected var cf: ColorFilter? = null

    /**
     * The setter invalidates, so a new width triggers a redraw.
     */
    open var strokeWidth: Float
        get() = paint.strokeWidth
        set(strokeWidth) {
            paint.strokeWidth = strokeWidth
            invalidateSelf()
        }

    init {
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = Color.rgb(0, 0, 0)
        }

        path = Path()
        m = Matrix()
    }

    public override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()

        // The scale uses the smaller ratio so the icon keeps its proportions. Bounds of 48 by 36
        // give min(2, 1.5) = 1.5, which makes the icon 36 by 36. No translation is added, so the
        // grid starts at the canvas origin.
        val targetSize = min(width / ORIGINAL_WIDTH, height / ORIGINAL_HEIGHT)

        m.reset()
        m.setScale(targetSize, targetSize)

        // This runs after scaling, so subclass pivots are in pixels and not in grid units.
        addTransformations(m, width, height)

        // The stored filter is applied at each draw rather than in setColorFilter.
        paint.colorFilter = cf

        path.reset()
        makePath(path)
        path.transform(m)
        canvas.drawPath(path, paint)
    }

    protected abstract fun makePath(t: Path)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        cf = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    protected open fun addTransformations(m: Matrix, w: Int, h: Int) {}

    companion object {
        private const val ORIGINAL_HEIGHT = 24f
        private const val ORIGINAL_WIDTH = 24f
    }
}
