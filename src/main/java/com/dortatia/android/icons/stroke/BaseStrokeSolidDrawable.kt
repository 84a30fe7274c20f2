/*
 * Adds a second, filled path to the stroke icon. draw first lets the base class stroke makePath.
 * It then reuses the same path and the matrix the base class left behind to fill makeFillPath,
 * using a paint that shares the stroke's width, alpha and colour filter.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

abstract class BaseStrokeSolidDrawable : BaseStrokeDrawable() {

    private val paintFill: Paint

    /**
     * Both paints are kept at the same width so the fill's outline matches the stroke.
     */
    override var strokeWidth: Float
        get() = paint.strokeWidth
        set(strokeWidth) {
            paint.strokeWidth = strokeWidth
            paintFill.strokeWidth = strokeWidth
            invalidateSelf()
        }

    init {
        paintFill = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = Color.rgb(0, 0, 0)
        }
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)
        paintFill.colorFilter = cf
        // setAlpha only touches the stroke paint, so its alpha is copied here on each draw.
        paintFill.alpha = paint.alpha
        path.reset()
        makeFillPath(path)
        // m still holds the base class transform, including any subclass rotation.
        path.transform(m)
        canvas.drawPath(path, paintFill)
    }

    protected abstract fun makeFillPath(t: Path)

}
