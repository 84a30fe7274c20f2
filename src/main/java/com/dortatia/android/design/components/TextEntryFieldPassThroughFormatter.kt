/*
 * Formatter that supplies no TextWatcher, used by the generic text and number formats.
 */
package com.dortatia.android.design.components

import android.text.TextWatcher

class TextEntryFieldPassThroughFormatter: TextEntryFieldFormatter {
    override fun createTextWatcher(): TextWatcher? = null
}
