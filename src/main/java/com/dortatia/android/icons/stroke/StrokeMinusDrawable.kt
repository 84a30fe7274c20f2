/*
 * Draws a single horizontal stroke from x 1.5 to 22.5 at y 12.375.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeMinusDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(22.5f, 12.375f)
        t.lineTo(1.5f, 12.375f)
    }
}
