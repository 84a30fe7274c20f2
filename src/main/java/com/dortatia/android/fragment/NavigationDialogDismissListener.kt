package com.dortatia.android.fragment

/**
 * Used to notify the fragment that owns a dialog fragment that the
 * dialog fragment is now hidden.
 */
interface NavigationDialogDismissListener {
    /**
     * Called once the owned dialog fragment is no longer shown.
     */
    fun onNavigationDialogDismiss()
}
