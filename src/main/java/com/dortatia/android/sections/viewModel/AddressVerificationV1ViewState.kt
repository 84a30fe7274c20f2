/*
 * Holds the chosen option id as parcelable view state, so it can be written to a Parcel and
 * rebuilt from one.
 */
package com.dortatia.android.sections.viewModel

import android.os.Parcel
import android.os.Parcelable

import com.dortatia.android.sections.mvvm.SectionViewState

data class AddressVerificationV1ViewState constructor(
        val selectionOptionId: String = ""
) : SectionViewState {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes exactly one string, which createFromParcel reads back in the same order.
        out.writeString(selectionOptionId)
    }

    class Creator : Parcelable.Creator<AddressVerificationV1ViewState> {
        /**
         * The non-null assertion throws if the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel) =
                AddressVerificationV1ViewState(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AddressVerificationV1ViewState?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressVerificationV1ViewState> = Creator()
    }
}
