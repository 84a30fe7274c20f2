package com.dortatia.android.sections.viewModel

/**
 * Pairs a message with whether it should currently be displayed.
 */
data class FieldError(val showError: Boolean, val message: String)
