package com.dortatia.android.sections.model.panel.fullwidth

/**
 * One key/value pair that a request built from this section must carry.
 */
data class RequestBody(
    val key: String,
    val value: String?
)
