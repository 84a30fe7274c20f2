/*
 * Draws three horizontal strokes from x 2 to 22 at y 6.5, 12.5 and 18.5. Each stroke is its own
 * subpath.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeHamburgerDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(2f, 18.5f)
        t.lineTo(22f, 18.5f)
        t.moveTo(2f, 12.5f)
        t.lineTo(22f, 12.5f)
        t.moveTo(2f, 6.5f)
        t.lineTo(22f, 6.5f)
    }
}
