/*
 * Draws a downward chevron of two lines meeting at (12, 15.5). The other arrows rotate this shape.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

open class StrokeArrowDownDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(18.358f, 9.349f)
        t.lineTo(12f, 15.5f)
        t.lineTo(5.642f, 9.349f)
    }
}
