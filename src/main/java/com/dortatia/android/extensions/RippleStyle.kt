/*
 * Chooses the bounded or unbounded selectable-background ripple used by addRipple.
 */
package com.dortatia.android.extensions

enum class RippleStyle {
  BORDERED, BORDERLESS
}
