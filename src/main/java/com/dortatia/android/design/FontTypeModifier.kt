/*
 * Styling variant applied by FontTypeRamp: plain, all caps, or underlined.
 */
package com.dortatia.android.design

enum class FontTypeModifier {
    DEFAULT, ALL_CAPS, UNDERLINE
}
