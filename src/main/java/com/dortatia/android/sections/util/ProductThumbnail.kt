/*
 * Holds a product image URL and its alternative text as an immutable value.
 */
package com.dortatia.android.sections.util

data class ProductThumbnail(val imageUrl: String, val altText: String)
