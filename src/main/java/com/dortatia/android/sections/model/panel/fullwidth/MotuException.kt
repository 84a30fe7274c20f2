/*
 * Pairs a MotuExceptionType with a message string as one value.
 */
package com.dortatia.android.sections.model.panel.fullwidth

data class MotuException(val type: MotuExceptionType, val message: String)
