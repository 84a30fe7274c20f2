/*
 * Plain data for a row's title, image, border color, path, optional trailing action and analytics
 * URI; only requestBody is mutable, defaulting to null.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.design.common.LeadingImage

data class AppliedCode(
    val titleSpan: String,
    val leadingImage: LeadingImage,
    val borderColor: String,
    val path: String,
    var requestBody: List<RequestBody>? = null,
    val trailingActionSpan: String?,
    val trailingActionIconUrl: String?,
    val analyticsUri: String,
)
