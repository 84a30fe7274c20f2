/*
 * Draws a heart outline. It starts near the bottom tip at (11.85, 21.52), rises through the left
 * lobe, dips at the centre, then goes round the right lobe and back down. The path is never
 * closed.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeOtherFavoriteDrawable : BaseStrokeDrawable() {
    override fun makePath(t: Path) {
        t.moveTo(11.85f, 21.52f)
        t.lineTo(2.17f, 12.29f)
        t.cubicTo(1.14f, 11.26f, 0.5f, 9.72f, 0.5f, 8.17f)
        t.cubicTo(0.5f, 6.78f, 1.19f, 5.42f, 2.17f, 4.42f)
        t.cubicTo(4.43f, 2.12f, 6.8f, 2.03f, 8.64f, 2.99f)
        t.cubicTo(10.09f, 3.73f, 11.28f, 5.61f, 11.85f, 7.21f)
        // These two short curves form the dip between the lobes at (12, 7.35).
        t.cubicTo(11.88f, 7.31f, 11.93f, 7.35f, 12f, 7.35f)
        t.cubicTo(12.06f, 7.35f, 12.11f, 7.31f, 12.14f, 7.21f)
        t.cubicTo(12.72f, 5.61f, 13.91f, 3.73f, 15.35f, 2.99f)
        t.cubicTo(17.2f, 2.03f, 19.57f, 2.12f, 21.83f, 4.42f)
        t.cubicTo(22.81f, 5.42f, 23.5f, 6.78f, 23.5f, 8.17f)
        t.cubicTo(23.5f, 9.72f, 22.86f, 11.26f, 21.83f, 12.29f)
        t.lineTo(12.14f, 21.52f)
        // The last two curves round off the bottom tip at (12, 21.58).
        t.cubicTo(12.1f, 21.56f, 12f, 21.58f, 12f, 21.58f)
        t.cubicTo(12f, 21.58f, 11.9f, 21.56f, 11.85f, 21.52f)
    }
}
