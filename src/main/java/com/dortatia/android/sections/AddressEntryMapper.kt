/*
 * Converts the address form view state into add and edit request models and into a
 * VerifyAddressModel. It also turns a VerifyAddressModel back into add and edit requests. Those
 * VerifyAddressModel conversions take names, telephone and the default flag as parameters rather
 * than reading them from the model, and they copy its suggestionUsed value into the request.
 */
package com.dortatia.android.sections

import com.dortatia.android.network.dto.AddAddressRequest
import com.dortatia.android.network.dto.EditAddressRequest
import com.dortatia.android.sections.model.frame.VerifyAddressModel
import com.dortatia.android.sections.viewModel.AddressEntryFormV1ViewState

fun AddressEntryFormV1ViewState.toAddAddressRequest(): AddAddressRequest {
    // The this@ labels are required because the request has same-named properties, such as street,
    // city and region, that would otherwise shadow the receiver's.
    val addAddressRequest = AddAddressRequest().apply {
        firstname = this@toAddAddressRequest.firstName
        lastname = this@toAddAddressRequest.lastName
        street = this@toAddAddressRequest.street
        street2 = this@toAddAddressRequest.street2
        city = this@toAddAddressRequest.city
        region = this@toAddAddressRequest.region
        postcode = this@toAddAddressRequest.zipCode
        country = this@toAddAddressRequest.country
        telephone = this@toAddAddressRequest.phoneNumber
        isDefault = this@toAddAddressRequest.defaultShippingAddressCheckbox
    }

    return addAddressRequest
}

/**
 * Only address fields are replaced. The default checkbox and any other view state keep their
 * current values, because isDefault is not copied back.
 */
fun AddressEntryFormV1ViewState.toAddressEntryFormV1ViewState(model: AddAddressRequest): AddressEntryFormV1ViewState =
    this.copy(
        country = model.country,
        firstName = model.firstname,
        lastName = model.lastname,
        street = model.street,
        street2 = model.street2,
        city = model.city,
        region = model.region,
        zipCode = model.postcode,
        phoneNumber = model.telephone
    )

/**
 * Carries addressId but not the phone number or the default flag.
 */
fun AddressEntryFormV1ViewState.toVerifyAddress() = VerifyAddressModel(
    firstName = firstName,
    lastName = lastName,
    street = street,
    street2 = street2,
    city = city,
    region = region,
    country = country,
    postcode = zipCode,
    addressId = addressId
)


/**
 * Arguments are positional and must follow EditAddressRequest's constructor order. The default
 * flag becomes 1 for true and 0 for false, whereas the add request takes a Boolean.
 */
fun AddressEntryFormV1ViewState.toEditAddressRequest(addressId: String): EditAddressRequest =
    EditAddressRequest(firstName, lastName, street, street2, city, region, country, zipCode, phoneNumber, if (defaultShippingAddressCheckbox) 1 else 0, addressId)

fun VerifyAddressModel.toEditAddressRequest(firstName: String, lastName: String, addressId: String, telephone: String, isDefaultAddress: Boolean): EditAddressRequest =
    EditAddressRequest(
        firstName = firstName,
        lastName = lastName,
        street = street,
        street2 = street2,
        city = city,
        region = region,
        country = country,
        postcode = postcode,
        telephone = telephone,
        default = if (isDefaultAddress) 1 else 0,
        addressId = addressId,
        suggestionUsed = suggestionUsed
    )

fun VerifyAddressModel.toAddAddressRequest(firstName: String, lastName: String, telephone: String, isDefaultAddress: Boolean): AddAddressRequest {
    val addAddressRequest = AddAddressRequest().apply {
        firstname = firstName
        lastname = lastName
        street = this@toAddAddressRequest.street
        street2 = this@toAddAddressRequest.street2
        city = this@toAddAddressRequest.city
        region = this@toAddAddressRequest.region
        postcode = this@toAddAddressRequest.postcode
        country = this@toAddAddressRequest.country
        // The this. prefix is needed because the telephone parameter shadows the request property
        // inside apply.
        this.telephone = telephone
        isDefault = isDefaultAddress
        suggestionUsed = this@toAddAddressRequest.suggestionUsed
    }
    return addAddressRequest
}
