/*
 * Holds the values a user typed into an address form, plus an optional existing address id, and
 * lets that state be stored in a Parcel. writeToParcel and CREATOR.createFromParcel have to handle
 * the fields in the same order.
 */
package com.dortatia.android.sections.viewModel

import android.os.Parcel
import android.os.Parcelable

import com.dortatia.android.sections.mvvm.SectionViewState

data class AddressEntryFormV1ViewState(
    val country: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val street: String = "",
    val street2: String = "",
    val city: String = "",
    val region: String = "",
    val zipCode: String = "",
    val phoneNumber: String = "",
    val defaultShippingAddressCheckbox: Boolean = false,
    val addressId: String? = null
) : SectionViewState, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. createFromParcel reads them back in exactly this
     * sequence, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(street)
        parcel.writeString(street2)
        parcel.writeString(city)
        parcel.writeString(region)
        parcel.writeString(zipCode)
        parcel.writeString(phoneNumber)
        // The Boolean is stored as 1 or 0, and any non-zero value is read back as true.
        parcel.writeInt(if (defaultShippingAddressCheckbox) 1 else 0)
        parcel.writeString(addressId)
    }

    companion object CREATOR : Parcelable.Creator<AddressEntryFormV1ViewState> {
        /**
         * The nine text fields are asserted non-null on read. Only addressId may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = AddressEntryFormV1ViewState(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AddressEntryFormV1ViewState>(size)
    }
}
