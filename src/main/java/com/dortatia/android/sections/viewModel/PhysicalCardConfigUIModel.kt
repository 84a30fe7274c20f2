/*
 * Pairs optional text entry field models for a card's expiration date and CVV.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.TextEntryFieldModel

data class PhysicalCardConfigUIModel(
  val expirationDateTextEntryField: TextEntryFieldModel?,
  var cvvTextEntryField: TextEntryFieldModel?,
)
