/*
 * Bundles the display models for a card and billing-address entry form into one immutable value,
 * which the view model builds in a single step and posts to the screen. The saved-address radio
 * group, its title and the two region inputs are nullable: region can come as a dropdown or as a
 * free-text field, so the form shows whichever the section supplies.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.button.ButtonModel
import com.dortatia.android.design.components.dropdown.DropdownModel
import com.dortatia.android.design.components.radiooptions.models.RadioGroupModel

data class PaymentEntryFormUIModel(
  val titleSpan: String,
  val requirementsSpan: String,
  val cardNumber: TextEntryFieldModel,
  val cardExpiration: TextEntryFieldModel,
  val cardCvv: TextEntryFieldModel,

  val billingAddressGroup: RadioGroupModel?,
  val billingAddressTitleSpan: String?,

  val countryDropdown: DropdownModel,
  val firstName: TextEntryFieldModel,
  val lastName: TextEntryFieldModel,

  val address: TextEntryFieldModel,
  val apartment: TextEntryFieldModel,
  val city: TextEntryFieldModel,

  val regionDropDown: DropdownModel?,
  val regionTextField: TextEntryFieldModel?,
  val zipCode: TextEntryFieldModel,
  val phoneNumber: TextEntryFieldModel,

  val saveButton: ButtonModel,
  val cancelButton: ButtonModel
)
