/*
 * Saved UI state holding only the selected radio option id, made Parcelable by hand. writeToParcel
 * and createFromParcel must keep the same field order, and the read uses !! because the non-null
 * field is always written.
 */
package com.dortatia.android.sections.viewModel

import android.os.Parcel
import android.os.Parcelable

import com.dortatia.android.sections.mvvm.SectionViewState

data class ShippingAddressesViewState(
        val selectionOptionId: String = ""
) : SectionViewState {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selectionOptionId)
    }

    companion object CREATOR : Parcelable.Creator<ShippingAddressesViewState> {
        override fun createFromParcel(parcel: Parcel): ShippingAddressesViewState {
            return ShippingAddressesViewState(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShippingAddressesViewState?> {
            return arrayOfNulls(size)
        }
    }
}
