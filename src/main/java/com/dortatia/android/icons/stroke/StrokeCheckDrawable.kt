/*
 * Draws a check mark: a stroke from the upper right down to a rounded bottom near (8.5, 19.5),
 * then up to (1.5, 12.45).
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeCheckDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(22.5f, 4.5f)
        t.lineTo(9.14f, 19.23f)
        t.cubicTo(8.82f, 19.59f, 8.29f, 19.59f, 7.97f, 19.23f)
        t.lineTo(1.5f, 12.45f)
    }
}
