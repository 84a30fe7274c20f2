/*
 * Keeps a card expiry field as plain MMYY digits while showing a slash after the month.
 * onTextChanged records whether the edit added text, then afterTextChanged may pad the month with
 * a zero, strips typed '/' characters and rebuilds one SlashSpan over the second digit, so the
 * slash is drawn but never stored in the text.
 */
package com.dortatia.android.design

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher

class CreditCardExpirationTextWatcher : TextWatcher {
    /**
     * Cleared while afterTextChanged edits the text, since those edits call this watcher again and
     * would otherwise recurse.
     */
    private var listenerEnabled: Boolean = true
    private var mChangeWasAddition: Boolean = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        mChangeWasAddition = lengthAfter > lengthBefore
    }

    override fun afterTextChanged(editable: Editable) {
        if (listenerEnabled) {
            listenerEnabled = false
            // Only after an addition: "2" to "9" typed alone becomes "02" to "09", and "13" to
            // "19" becomes "013" to "019", read as month 01 followed by the first year digit.
            if (shouldPrependZero(editable)) {
                prependLeadingZero(editable)
            }

            removeDateSlashChar(editable)
            removeDateSlashSpan(editable)
            // Needs at least two characters; the span covers index 1, so "0225" is drawn as
            // "02/25".
            addDateSlash(editable)
            listenerEnabled = true
        }
    }

    private fun shouldPrependZero(editable: Editable): Boolean {
        if (!mChangeWasAddition) {
            return false
        }
        if (editable.length == 1 && Character.getNumericValue(editable[0]) >= 2) {
            return true
        }
        if (editable.length == 2 && Character.getNumericValue(editable[0]) == 1 && Character.getNumericValue(
                editable[1]
            ) >= 3
        ) {
            return true
        }
        return false
    }

    private fun prependLeadingZero(editable: Editable) {
        when (editable.length) {
            1 -> {
                val char: Char = editable[0]
                editable.replace(0, 1, "0").append(char)
                return
            }
            2 -> {
                val string: String = editable.toString()
                editable.replace(0, 2, "0").append(string)
                return
            }
            else -> {}
        }
    }

    private fun removeDateSlashChar(editable: Editable) {
        // Catches pasted or typed slashes, e.g. "12/25" becomes "1225" before the span is added
        // back.
        if (editable.contains('/')) {
            editable.replace(0, editable.length, editable.replace("/".toRegex(), ""))
        }
    }

    private fun removeDateSlashSpan(editable: Editable) {
        for (slashSpan: SlashSpan in editable.getSpans(
            0,
            editable.length,
            SlashSpan::class.java
        )) {
            editable.removeSpan(slashSpan)
        }
    }

    private fun addDateSlash(editable: Editable) {
        if (SLASH_INDEX <= editable.length) {
            editable.setSpan(
                SlashSpan(),
                1,
                SLASH_INDEX,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    companion object {
        private const val SLASH_INDEX: Int = 2
    }
}
