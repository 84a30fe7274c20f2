/*
 * Three button styles: filled, outlined, and background shown only when pressed, as ButtonView
 * draws them.
 */
package com.dortatia.android.design.components.button

enum class ButtonVariant {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
