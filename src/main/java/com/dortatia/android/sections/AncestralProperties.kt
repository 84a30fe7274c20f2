/*
 * Carries tile impression options, a nested-scrolling flag and an optional tab index, defaulting
 * to empty, false and null.
 */
package com.dortatia.android.sections

import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model

data class AncestralProperties(
    val tileImpressionOptions: List<OneColumnFrameV1Model.ImpressionType> = listOf(),
    val utilizeTileImpressionOptionsForNestedScrollingViews: Boolean = false,
    val tabIndex: Int? = null
)
