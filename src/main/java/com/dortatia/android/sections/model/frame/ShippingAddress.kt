/*
 * Holds one saved shipping address option: its option and address ids, optional analytics and an
 * optional action payload.
 */
package com.dortatia.android.sections.model.frame

import com.dortatia.android.design.common.ActionPayload
import com.dortatia.android.sections.model.SectionModel

data class ShippingAddress (
        val analytics: SectionModel.SectionAnalyticsContainer?,
        val optionId: String,
        val addressId: String,
        val actionPayload: ActionPayload?
)
