/*
 * Holds a badge's required title text, with an optional background color and an optional tagline.
 */
package com.dortatia.android.sections.model

data class Badge(val titleSpan: String, val backgroundColor: String? = null,
                 val taglineSpan: String? = null)
