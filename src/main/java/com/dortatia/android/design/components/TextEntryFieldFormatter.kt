/*
 * Contract for entry-field formatters: supply a TextWatcher, or null for none.
 */
package com.dortatia.android.design.components

import android.text.TextWatcher

interface TextEntryFieldFormatter {
    fun createTextWatcher(): TextWatcher?
}
