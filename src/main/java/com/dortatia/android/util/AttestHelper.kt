/*
 * Both companion functions have empty bodies, so calls to them have no effect.
 */
package com.dortatia.android.util

import android.app.Activity

class AttestHelper {
    companion object {
        fun showAccessibilityFAB(activity: Activity) {
        }

        fun hideAccessibilityFAB() {}
    }
}
