/*
 * Holds the display data for a payment selection frame: two HTML titles, saved methods as a radio
 * group, further payment options and the buttons.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel
import com.dortatia.android.util.ButtonModelWrapper

/**
 * Saved-method payloads sit in a String-keyed map beside the radio group model; of the two
 * buttons, only the cancel button can never be null.
 */
data class PaymentSelectionFrameV1UIModel(
  val titleHtml: String?,
  val addMoreTitleHtml: String?,
  val savedPaymentMethodsModel: RadioGroupModel?,
  val savedPaymentMethodPayloads: Map<String, PaymentMethodPayload>,
  val additionalPaymentsModel: List<ActionCellModelWrapper>,
  val saveButtonModel: ButtonModelWrapper?,
  val cancelButtonModel: ButtonModelWrapper
)
