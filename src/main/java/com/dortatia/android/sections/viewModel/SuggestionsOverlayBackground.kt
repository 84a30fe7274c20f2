package com.dortatia.android.sections.viewModel

/*
 * Defines the alpha of the overlay.
 */
enum class SuggestionsOverlayBackground(val alpha: Float) {
    /**
     * Alpha 1 fully covers the content behind; 0.8 lets some show.
     */
    FULLY_OPAQUE(1f), SEMI_OPAQUE(0.8f)
}
