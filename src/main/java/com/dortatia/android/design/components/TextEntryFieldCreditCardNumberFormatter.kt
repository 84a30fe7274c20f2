/*
 * Credit card number formatter that builds a new CreditCardTextWatcher on each call.
 */
package com.dortatia.android.design.components

import android.text.TextWatcher

import com.dortatia.android.design.CreditCardTextWatcher

class TextEntryFieldCreditCardNumberFormatter: TextEntryFieldFormatter {
    override fun createTextWatcher(): TextWatcher? = CreditCardTextWatcher()
}
