/*
 * Draws a magnifier. The lens is a circle of radius 8 centred at (8.5, 8.5), and a neck stroke
 * runs to (17, 17).
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeSearchDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.addCircle(8.5f, 8.5f, 8f, Path.Direction.CW)
        t.moveTo(14.2f, 14.2f)
        t.lineTo(17f, 17f)
        // The handle is outlined as a rotated rectangle that ends back at (17, 17).
        t.lineTo(16.3f, 17.7f)
        t.lineTo(22.11f, 23.56f)
        t.lineTo(23.56f, 22.11f)
        t.lineTo(17.7f, 16.3f)
        t.lineTo(17f, 17f)
    }
}
