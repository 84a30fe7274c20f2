package com.dortatia.android.sections.model.panel.fullwidth

/**
 * The message to show for a card tokenising error code.
 */
data class MotuExceptionDTO(
    val code: String,
    val message: String?
)
