package com.dortatia.android.sections

class PaymentEntryFormV1Validator {
    /**
     * For example, a valid number with a bad CVV passes only when dortatiaCard is true.
     */
    fun checkIfCardIsValid(
        cardNumberValid: Boolean,
        dortatiaCard: Boolean,
        cardCVVValid: Boolean,
        cardExpirationValid: Boolean): Boolean {
        // Dortatia cards only need a card number; other cards also need a valid CVV and expiration
        if (cardNumberValid) {
            return dortatiaCard || (cardCVVValid && cardExpirationValid)
        }
        // An invalid number always fails, whatever the other flags.
        return false
    }

    /**
     * When isNewAddress is false, isNewAddressValid is ignored.
     */
    fun checkIfFormValid(
        isCardValid:Boolean,
        isNewAddress: Boolean,
        isNewAddressValid: Boolean): Boolean {
        // A new address must also be valid
        return isCardValid && (!isNewAddress || isNewAddressValid)
    }

    fun checkIfNewAddressIsValid(
        isFirstNameValid: Boolean,
        isLastNameValid: Boolean,
        isAddressLineOneValid: Boolean,
        isCityValid: Boolean,
        isStateValid: Boolean,
        isPostalCodeValid: Boolean,
        isPhoneNumberValid: Boolean): Boolean {
        // All validations must pass
        return isFirstNameValid && isLastNameValid && isAddressLineOneValid && isCityValid && isStateValid && isPostalCodeValid && isPhoneNumberValid
    }
}
