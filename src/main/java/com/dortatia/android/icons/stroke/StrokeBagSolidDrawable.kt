/*
 * Splits the bag shape across the two paths. makePath strokes only the handle arc, and
 * makeFillPath draws the closed body so it renders solid while the handle stays a line.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeBagSolidDrawable : BaseStrokeSolidDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(6.5f, 6.71f)
        t.cubicTo(6.5f, 5.18f, 7.04f, 3.66f, 8.11f, 2.49f)
        t.cubicTo(10.26f, 0.17f, 13.74f, 0.17f, 15.89f, 2.49f)
        t.cubicTo(16.96f, 3.66f, 17.5f, 5.18f, 17.5f, 6.71f)
    }

    override fun makeFillPath(t: Path) {
        t.moveTo(19.41f, 23.29f)
        t.lineTo(4.59f, 23.29f)
        t.cubicTo(3.93f, 22.74f, 4.27f, 23.29f, 4.0f, 23.06f)
        t.lineTo(1.01f, 7.52f)
        t.cubicTo(1.67f, 6.71f, 0.93f, 7.1f, 1.25f, 6.71f)
        t.lineTo(22.33f, 6.71f)
        t.cubicTo(22.99f, 7.52f, 22.75f, 6.71f, 23.07f, 7.1f)
        t.lineTo(20.07f, 22.74f)
        t.cubicTo(19.41f, 23.29f, 20.0f, 23.06f, 19.73f, 23.29f)
        // Closing the path joins the body's stroke back at (19.41, 23.29) instead of leaving an
        // open gap.
        t.close()

    }
}
