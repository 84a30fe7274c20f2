package com.dortatia.android.util

/**
 * Lets a caller toggle options menu icons without knowing the concrete screen.
 */
interface OptionsMenuIconsSwitch {
    /**
     * Shows or hides icons in the Options Menu.
     *
     * @param visible toggle icons on or off
     */
    fun setIconsVisible(visible: Boolean)
}
