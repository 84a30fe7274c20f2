/*
 * Pairs an image URL with its alternative text as one immutable value.
 */
package com.dortatia.android.sections.util

data class ImageWithAltText(val imageUrl: String, val altText: String)
