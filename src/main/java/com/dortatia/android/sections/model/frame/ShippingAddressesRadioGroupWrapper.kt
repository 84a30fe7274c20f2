/*
 * Pairs the saved shipping addresses, read from the radio_option_data_list JSON key, with their
 * RadioGroupDTO.
 */
package com.dortatia.android.sections.model.frame

import com.google.gson.annotations.SerializedName
import com.dortatia.linden.models.RadioGroupDTO

data class ShippingAddressesRadioGroupWrapper(
        @SerializedName("radio_option_data_list")
        val shippingAddresses: List<ShippingAddress>,
        val radioGroup: RadioGroupDTO
)
