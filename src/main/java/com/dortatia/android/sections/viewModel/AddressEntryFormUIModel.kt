package com.dortatia.android.sections.viewModel

import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.dropdown.DropdownModel
import com.dortatia.android.util.ButtonModelWrapper
import com.dortatia.linden.models.CheckboxOptionDTO

/**
 * the fields of the address entry form
 */
data class AddressEntryFormUIModel(

    val titleSpan: String,
    val requirementSpan: String,

    val country: DropdownModel,

    val firstName: TextEntryFieldModel,
    val lastName: TextEntryFieldModel,
    val street: TextEntryFieldModel,
    val street2: TextEntryFieldModel,
    val city: TextEntryFieldModel,
    val regionDropDown: DropdownModel?,
    val regionTextField: TextEntryFieldModel?,

    val zipCode: TextEntryFieldModel,
    val phoneNumber: TextEntryFieldModel,
    val defaultShippingAddressCheckbox: CheckboxOptionDTO,

    val saveButton: ButtonModelWrapper,
    val cancelButton: ButtonModelWrapper
)
