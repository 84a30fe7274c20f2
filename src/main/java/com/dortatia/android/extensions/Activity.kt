package com.dortatia.android.extensions

import android.app.Activity

/**
 * Hides the soft keyboard from the focused view, or from the window when nothing has focus. A
 * null activity does nothing.
 */
fun Activity?.hideKeyboard() {
  (this?.currentFocus ?: this?.window?.decorView)?.hideKeyboard()
}
