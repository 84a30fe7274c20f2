/*
 * Draws an X made of two separate diagonal strokes that span 6 to 18 on both axes.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeCloseDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(18f, 18f)
        t.lineTo(6f, 6f)
        t.moveTo(18f, 6f)
        t.lineTo(6f, 18f)
    }
}
