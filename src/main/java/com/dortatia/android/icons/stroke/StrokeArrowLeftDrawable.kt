/*
 * Rotates the down chevron 90 degrees clockwise about the bounds centre, so it points left.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Matrix

class StrokeArrowLeftDrawable : StrokeArrowDownDrawable() {
    override fun addTransformations(m: Matrix, w: Int, h: Int) {
        m.postRotate(90f, w / 2f, h / 2f)
    }
}
