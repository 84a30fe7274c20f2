/*
 * Plain value holder for one shipping option; only descriptionSpan may be null.
 */
package com.dortatia.android.sections.model.panel.fullwidth

data class ShippingOption(
        val titleSpan: String,
        val descriptionSpan: String?,
        val imageUrl: String
)
