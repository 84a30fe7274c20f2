/*
 * Rotates the down chevron 180 degrees about the bounds centre, so it points up.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Matrix

class StrokeArrowUpDrawable : StrokeArrowDownDrawable() {
    override fun addTransformations(m: Matrix, w: Int, h: Int) {
        m.postRotate(180f, w / 2f, h / 2f)
    }
}
