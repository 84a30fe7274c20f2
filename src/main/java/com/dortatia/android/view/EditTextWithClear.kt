/*
 * Provides an edit text that shows a 16 dp clear icon at its right end while it holds text and the
 * icon is enabled, and empties the text when a press lands on that icon. A text watcher added in
 * init re-checks the icon on every change, and setClearButtonEnabled re-checks it immediately. The
 * view can also show a card-type icon in the left slot and cap input length by card type; those
 * methods change only the left drawable and the input filters.
 */
package com.dortatia.android.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.design.CreditCardTextWatcher
import com.dortatia.android.util.DisplayUtil

class EditTextWithClear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Starts false, so the init check hides the icon until setClearButtonEnabled(true) is called.
     */
    private var isClearButtonEnabled = false

    fun setClearButtonEnabled(value: Boolean) {
        isClearButtonEnabled = value
        checkTextToShowClearButton(text)
    }

    /**
     * Extra pixels added on every side of the icon's touch area; with 0, hits are limited to the
     * icon's width and the padded height.
     */
    var fuzz: Int = 0

    private var drawableRight: Drawable? = null

    init {
        drawableRight = ContextCompat.getDrawable(context, R.drawable.ic_clear_edit_text)
        checkTextToShowClearButton(text)
        this.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                checkTextToShowClearButton(text)
            }

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Null or empty text hides the icon even when it is enabled.
     */
    private fun checkTextToShowClearButton(text: CharSequence?) {
        if (text != null && text.isNotEmpty() && this.isClearButtonEnabled) {
            showClearButton()
        } else {
            hideClearButton()
        }
    }

    private fun showClearButton() {
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws using the drawable's
        // own bounds, so they must be set here; onTouchEvent reads the same bounds for hit
        // testing.
        drawableRight?.setBounds(0, 0, DisplayUtil.convertDpToPx(16), DisplayUtil.convertDpToPx(16))
        // Slots are ordered left, top, right, bottom; only the right slot changes and the other
        // three are passed back as they are.
        this.setCompoundDrawables(
            this.compoundDrawables[0],
            this.compoundDrawables[1],
            this.drawableRight,
            this.compoundDrawables[3]
        )
    }

    private fun hideClearButton() {
        this.setCompoundDrawables(
            this.compoundDrawables[0],
            this.compoundDrawables[1],
            null,
            this.compoundDrawables[3]
        )
    }

    fun showCreditCardImage(cardType: CreditCardTextWatcher.CreditCardType) {
        compoundDrawablePadding = DisplayUtil.convertDpToPx(16)
        val creditCardIcon = ContextCompat.getDrawable(context, cardType.resourceId)
        creditCardIcon?.setBounds(0, 0, DisplayUtil.convertDpToPx(32), DisplayUtil.convertDpToPx(20))
        this.setCompoundDrawables(
            creditCardIcon,
            this.compoundDrawables[1],
            this.compoundDrawables[2],
            this.compoundDrawables[3]
        )
    }

    /**
     * Replaces every existing input filter with a single length limit: 15 characters for AMEX, 16
     * for any other type.
     */
    fun updateCreditCardCharacterLimit(cardType: CreditCardTextWatcher.CreditCardType) {
        val filterArray = when (cardType) {
            CreditCardTextWatcher.CreditCardType.AMEX -> arrayOf(InputFilter.LengthFilter(15))
            else -> (arrayOf(InputFilter.LengthFilter(16)))
        }
        filters = filterArray
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a press made while the clear icon is enabled and currently shown is hit-tested;
        // every other event goes to the default handling.
        if (event.action == MotionEvent.ACTION_DOWN && this.isClearButtonEnabled && compoundDrawables[2] != null) {
            // Example: width 400, icon bounds 48 px wide, paddingRight 20 and fuzz 10 accept x
            // from 322 to 390.
            val x = event.x.toInt()
            val y = event.y.toInt()
            val bounds: Rect? = drawableRight?.bounds

            // A touch on the clear icon area (widened by fuzz) clears the text
            if (bounds != null &&
                x >= width - bounds.width() - paddingRight - fuzz &&
                x <= width - paddingRight + fuzz &&
                y >= paddingTop - fuzz &&
                y <= (height - paddingBottom) + fuzz
            ) {
                text?.clear()
                // Returning true marks the press as handled and skips super.onTouchEvent for it.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
