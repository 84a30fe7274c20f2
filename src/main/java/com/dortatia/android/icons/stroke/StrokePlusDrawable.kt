/*
 * Draws a plus sign: two crossing strokes through (12, 12), each spanning 1.5 to 22.5.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokePlusDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(22.5f, 12f)
        t.lineTo(1.5f, 12f)
        t.moveTo(12f, 22.5f)
        t.lineTo(12f, 1.5f)
    }
}
