/*
 * Pairs an image URL with its non-null alternative text.
 */
package com.dortatia.android.design.common

data class LeadingImage(
    val imageUrl: String,
    val altText: String
)
