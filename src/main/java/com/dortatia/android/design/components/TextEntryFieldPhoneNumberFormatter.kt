/*
 * Phone number formatter that returns a new platform PhoneNumberFormattingTextWatcher on each
 * call.
 */
package com.dortatia.android.design.components

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextWatcher

class TextEntryFieldPhoneNumberFormatter: TextEntryFieldFormatter {
    override fun createTextWatcher(): TextWatcher? = PhoneNumberFormattingTextWatcher()
}
