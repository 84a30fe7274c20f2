/*
 * Holds a person's name, a postal address and suggestion and option values, and converts them to
 * and from an Android Parcel so the model can pass between components. writeToParcel and the
 * nested Creator must handle the same eleven fields in the same order, and CREATOR gives the
 * platform access to that Creator.
 */
package com.dortatia.android.sections.model.frame

import android.os.Parcel
import android.os.Parcelable

data class VerifyAddressModel(
    val firstName: String = "",
    val lastName: String = "",
    val street: String = "",
    val street2: String = "",
    val city: String = "",
    val region: String = "",
    val country: String = "",
    val postcode: String = "",
    val suggestionUsed: Int = 0,
    val optionId: String = "",
    val addressId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(street)
        out.writeString(street2)
        out.writeString(city)
        out.writeString(region)
        out.writeString(country)
        out.writeString(postcode)
        out.writeInt(suggestionUsed)
        out.writeString(optionId)
        out.writeString(addressId)
    }

    class Creator : Parcelable.Creator<VerifyAddressModel> {
        override fun createFromParcel(parcel: Parcel): VerifyAddressModel {
            // Reads values by position in the order writeToParcel wrote them. The nine strings
            // other than addressId are asserted with !!, so a null in any of them throws, while
            // addressId may come back null.
            return VerifyAddressModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerifyAddressModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyAddressModel> = Creator()
    }
}
