/*
 * Singleton view state that carries no data and survives a Parcel round trip. Writing stores one
 * int, and reading always returns this same object.
 */
package com.dortatia.android.sections.mvvm

import android.os.Parcel
import android.os.Parcelable

object EmptySectionViewState : SectionViewState {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<EmptySectionViewState> {
        override fun createFromParcel(parcel: Parcel): EmptySectionViewState {
            // The int is read and dropped so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return EmptySectionViewState
        }

        override fun newArray(size: Int): Array<EmptySectionViewState?> {
            return arrayOfNulls(size)
        }
    }
}
