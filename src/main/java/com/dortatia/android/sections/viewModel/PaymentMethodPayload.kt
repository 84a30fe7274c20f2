/*
 * Holds the data for one saved payment method: a required profile id, plus analytics and an action
 * payload, both of which may be null.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.common.ActionPayload
import com.dortatia.android.sections.model.SectionModel

data class PaymentMethodPayload(
  val analytics: SectionModel.SectionAnalyticsContainer?,
  val paymentProfileId: String,
  val actionPayload: ActionPayload?
)
