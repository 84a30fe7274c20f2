package com.dortatia.android.sections.viewModel

import android.os.Parcel
import android.os.Parcelable

import com.dortatia.android.sections.mvvm.SectionViewState

/**
 * View model for the PaymentEntryFormV1 section
 *
 * @param email: String
 * @param currency: String
 * @param cardName: String
 * @param cardNumber: String
 * @param cardExpiration: String?
 * @param cardCvv: String?
 * @param country: String
 * @param firstName: String
 * @param lastName: String
 * @param state: String
 * @param addressLineOne: String
 * @param addressLineTwo: String
 * @param addressCity: String
 * @param addressPostalCode: String
 * @param phoneNumber: String
 */
data class PaymentEntryFormV1ViewState(
  val email: String = "",
  val currency: String = "",
  val cardName: String = "",
  val cardNumber: String = "",
  val cardExpiration: String? = "",
  val cardCvv: String? = "",
  val country: String = "",
  val firstName: String = "",
  val lastName: String = "",
  val state: String = "",
  val addressLineOne: String = "",
  val addressLineTwo: String = "",
  val addressCity: String = "",
  val addressPostalCode: String = "",
  val phoneNumber: String = ""
) : SectionViewState, Parcelable {
  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in constructor order, and createFromParcel reads them back by position, so
   * both lists must change together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(email)
    parcel.writeString(currency)
    parcel.writeString(cardName)
    parcel.writeString(cardNumber)
    // Expiration and CVV are the only nullable fields; a null is written as-is and read back
    // without an assertion.
    parcel.writeString(cardExpiration)
    parcel.writeString(cardCvv)
    parcel.writeString(country)
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    parcel.writeString(state)
    parcel.writeString(addressLineOne)
    parcel.writeString(addressLineTwo)
    parcel.writeString(addressCity)
    parcel.writeString(addressPostalCode)
    parcel.writeString(phoneNumber)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentEntryFormV1ViewState?> = object :
      Parcelable.Creator<PaymentEntryFormV1ViewState?> {
      override fun createFromParcel(source: Parcel): PaymentEntryFormV1ViewState {
        // Arguments are positional and follow the write order. Every field except expiration and
        // CVV is asserted non-null, so a null there throws on restore.
        return PaymentEntryFormV1ViewState(
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString(),
          source.readString(),
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!
        )
      }

      override fun newArray(size: Int): Array<PaymentEntryFormV1ViewState?> {
        return arrayOfNulls(size)
      }
    }
  }
}
