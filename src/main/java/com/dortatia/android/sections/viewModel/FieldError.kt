/*
 * Pairs a field's error flag with the message to show.
 */
package com.dortatia.android.sections.viewModel

data class FieldError(val isError: Boolean, val errorMessage: String)
