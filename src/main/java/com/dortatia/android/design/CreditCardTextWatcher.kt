/*
 * Formats a card number field: after each edit it clears the old SpaceSpans, matches the digits
 * against prefix patterns to pick a CreditCardType, calls onCardTypeChangedListener only when that
 * type changes, then adds SpaceSpans at group boundaries chosen by the type. Gaps are drawn by the
 * spans, so the text and the patterns see digits only. SuffixSpan does the drawing for both
 * SpaceSpan and SlashSpan.
 */
package com.dortatia.android.design

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import com.dortatia.android.R

class CreditCardTextWatcher : TextWatcher {
    /**
     * Starts null, so the first edit always reports a type, even OTHER.
     */
    private var lastSelectedCreditCard: CreditCardType? = null
    var onCardTypeChangedListener: ((CreditCardType) -> Unit)? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        removeSpaceSpan(s)

        val cardType: CreditCardType = getCardType(s.toString())
        // Span rebuilding below still runs on every edit, even when the type is unchanged.
        if (lastSelectedCreditCard != cardType) {
            lastSelectedCreditCard = cardType

            // Copied to a local so the null check smart-casts; a mutable property can't be
            // smart-cast.
            val onCardTypeChangedListener = onCardTypeChangedListener

            if (onCardTypeChangedListener != null) {
                onCardTypeChangedListener.invoke(cardType)
            }
        }

        var currentEditableIndex: Int = 0
        var cardNumberIndex: Int = 0
        // Each index from 0 to length-1 is checked, so the boundary at index 4 gets its gap only
        // once a fifth digit exists: "4111" shows no gap, "41111" shows "4111 1".
        while (cardNumberIndex < s.length) {
            cardNumberIndex++
            if (currentEditableIndex < s.length) {
                if (lastSelectedCreditCard == CreditCardType.AMEX) {
                    if (AMEX_INDEXES.contains(currentEditableIndex)) {
                        addSpaceSpan(currentEditableIndex, s)
                    }
                } else {
                    if (STANDARD_INDEXES.contains(currentEditableIndex)) {
                        addSpaceSpan(currentEditableIndex, s)
                    }
                }
            }

            currentEditableIndex++
        }
    }

    private fun removeSpaceSpan(editable: Editable) {
        for (spaceSpan: SpaceSpan in editable.getSpans(
            0,
            editable.length,
            SpaceSpan::class.java
        )) {
            editable.removeSpan(spaceSpan)
        }
    }

    /**
     * The span covers the character before index, so the gap is drawn after it; callers pass only
     * indexes of 4 or more.
     */
    private fun addSpaceSpan(index: Int, editable: Editable) {
        editable.setSpan(
            SpaceSpan(),
            index - 1,
            index,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }

    // Visa starts with 4xxx without length restriction
    // Mastercard starts with 51xx - 55xx
    // Amex starts with 34xx or 37xx
    // Discover starts with 6011 or 65xx
    // ZuCard starts with 604413
    // QVC cards start with 649601, 649604, 649605, 649691, or 604576
    // HSN cards start with 604581
    // We default to OTHER for any others
    private fun getCardType(cardNumber: String): CreditCardType {
        // With these patterns no two prefixes overlap, e.g. "604413..." fails Discover's 6011 and
        // 65 and reaches ZUCARD. A lone "4" or "5" gives OTHER because each pattern needs its full
        // prefix, and any non-digit character also gives OTHER.
        when {
            REGEX_CARD_VISA.matches(cardNumber) -> {
                return CreditCardType.VISA
            }
            REGEX_CARD_MASTERCARD.matches(cardNumber) -> {
                return CreditCardType.MASTERCARD
            }
            REGEX_CARD_AMERICAN_EXPRESS.matches(cardNumber) -> {
                return CreditCardType.AMEX
            }
            REGEX_CARD_DISCOVER.matches(cardNumber) -> {
                return CreditCardType.DISCOVER
            }
            REGEX_CARD_ZUCARD.matches(cardNumber) -> {
                return CreditCardType.ZUCARD
            }
            REGEX_CARD_Q15CARD.matches(cardNumber) -> {
                return CreditCardType.QVC15
            }
            REGEX_CARD_Q16CARD.matches(cardNumber) -> {
                return CreditCardType.QVC16
            }
            REGEX_CARD_HSNCARD.matches(cardNumber) -> {
                return CreditCardType.HSN
            }
            else -> return CreditCardType.OTHER
        }
    }

    /**
     * resourceId is the card drawable; QVC15 and QVC16 share one.
     */
    enum class CreditCardType(val resourceId: Int) {
        VISA(R.drawable.card_visa),
        MASTERCARD(R.drawable.card_mastercard),
        AMEX(R.drawable.card_amex),
        DISCOVER(R.drawable.card_discover),
        ZUCARD(R.drawable.card_dortatia),
        QVC15(R.drawable.card_qvc),
        QVC16(R.drawable.card_qvc),
        HSN(R.drawable.card_hsn),
        OTHER(R.drawable.card_generic)
    }

    companion object {
        private const val AMEX_FIRST_SPACE: Int = 4
        private const val AMEX_SECOND_SPACE: Int = 10
        private const val STANDARD_FIRST_SPACE: Int = 4
        private const val STANDARD_SECOND_SPACE: Int = 8
        private const val STANDARD_THIRD_SPACE: Int = 12
        /**
         * AMEX gaps follow digits 4 and 10, a 4-6-5 grouping for 15 digits; other types follow 4,
         * 8 and 12, a 4-4-4-4 grouping.
         */
        private val AMEX_INDEXES: Set<Int> = setOf(AMEX_FIRST_SPACE, AMEX_SECOND_SPACE)
        private val STANDARD_INDEXES: Set<Int> =
            setOf(STANDARD_FIRST_SPACE, STANDARD_SECOND_SPACE, STANDARD_THIRD_SPACE)

        /**
         * Each pattern is anchored and allows only digits after the prefix.
         */
        private val REGEX_CARD_VISA: Regex = """^4[0-9]\d*$""".toRegex()
        private val REGEX_CARD_MASTERCARD: Regex = """^5[1-5]\d*$""".toRegex()
        private val REGEX_CARD_AMERICAN_EXPRESS: Regex = """^3[47]\d*$""".toRegex()
        private val REGEX_CARD_DISCOVER: Regex = """^6(?:011|5)\d*$""".toRegex()
        private val REGEX_CARD_ZUCARD: Regex = """^604413\d*$""".toRegex()
        private val REGEX_CARD_Q15CARD: Regex = """^6496(?:01|04|05|91)\d*$""".toRegex()
        private val REGEX_CARD_Q16CARD: Regex = """^604576\d*$""".toRegex()
        private val REGEX_CARD_HSNCARD: Regex = """^604581\d*$""".toRegex()
    }
}

/**
 * Draws the covered characters followed by [suffix], so a separator shows on screen without being
 * part of the text.
 */
abstract class SuffixSpan(private val suffix: String) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Filling fm keeps the line height of plain text.
        if (fm != null) paint.getFontMetricsInt(fm)
        // Width is the covered text plus the suffix, rounded up to whole pixels.
        return Math.ceil((paint.measureText(text, start, end) + paint.measureText(suffix)).toDouble()).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Drawn at the span's baseline y, so the suffix sits on the same line as the digits.
        canvas.drawText(text.subSequence(start, end).toString() + suffix, x, y.toFloat(), paint)
    }
}

/** The "/" between the month and the year of a card expiry date. */
class SlashSpan : SuffixSpan("/")

/** The gap after each digit group of a card number. */
class SpaceSpan : SuffixSpan(" ")
