/*
 * Selects which icon DialogHeaderView shows on its button.
 */
package com.dortatia.android.view

internal enum class ButtonIcon {
    ARROW,
    CLOSE
}
