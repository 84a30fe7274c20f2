/*
 * Splits the magnifier across the two paths. The lens circle and neck are stroked, while the
 * rotated-rectangle handle is closed and filled solid in makeFillPath.
 */
package com.dortatia.android.icons.stroke

import android.graphics.Path

class StrokeSearchSolidDrawable : BaseStrokeSolidDrawable() {
    override fun makePath(t: Path) {
        t.addCircle(8.5f, 8.5f, 8f, Path.Direction.CW)
        t.moveTo(14.2f, 14.2f)
        t.lineTo(17f, 17f)
    }

    override fun makeFillPath(t: Path) {
        t.moveTo(17f, 17f)
        t.lineTo(16.3f, 17.7f)
        t.lineTo(22.11f, 23.56f)
        t.lineTo(23.56f, 22.11f)
        t.lineTo(17.7f, 16.3f)
        t.lineTo(17f, 17f)
        t.close()
    }
}
