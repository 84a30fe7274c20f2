/*
 * Callback contract for an affiliate toggle change and a submitted ID.
 */
package com.dortatia.android.ui.widgets

interface AffiliateModeAction {
    fun updateToggleState(state: Boolean)
    fun sendImpactId (impactIdValue: String)
}
