/*
 * Turns a section alignment, or the default when it is null, into LinearLayout gravity.
 */
package com.dortatia.android.extensions

import android.view.Gravity
import android.widget.LinearLayout
import com.dortatia.android.sections.util.SectionAlignment

fun LinearLayout.setAlignment(alignment: SectionAlignment?, defaultAlignment: SectionAlignment) {
  val sectionAlignment = alignment ?: defaultAlignment
  val gravity = when (sectionAlignment) {
    SectionAlignment.LEFT -> Gravity.START
    SectionAlignment.CENTER -> Gravity.CENTER
    SectionAlignment.RIGHT -> Gravity.END
  }

  // The horizontal gravity is OR-ed with CENTER_VERTICAL, so children are always centred
  // vertically.
  this.gravity = gravity or Gravity.CENTER_VERTICAL
}
