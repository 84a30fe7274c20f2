/*
 * Models an image as one of three display shapes: round, rectangular, or rectangular with rounded
 * corners. Each shape carries a URL and a content description that defaults to null.
 */
package com.dortatia.android.design.common

import java.math.BigDecimal

sealed class Image {
    abstract val url: String
    abstract val contentDescription: String?

    data class RoundImage(
        override val url: String,
        override val contentDescription: String? = null
    ) : Image()

    data class RectImage(
        override val url: String,
        override val contentDescription: String? = null
    ) : Image()

    /**
     * Only this shape has a corner radius, and nothing here checks its sign or scale.
     */
    data class RectImageRoundedCorner(
        override val url: String,
        val cornerRadius: BigDecimal,
        override val contentDescription: String? = null
    ) : Image()
}
