/*
 * Builds a form input from a title, an editable field and a hint line that also shows errors, all
 * configured by setData. setData stores the normal colours, hint text and clear-button flag in a
 * CachedStyle, applies styling and limits, installs a watcher for the text format, sets the text
 * and then applies the model state. setError replaces the normal look with red error styling.
 * clearError restores the look from the cache, and listeners added through onTextChanged call it
 * on the first edit after an error. validate checks the current text against the required flag,
 * the length limit and the minimum.
 */
package com.dortatia.android.design.components

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.dortatia.android.R
import com.dortatia.android.design.CreditCardTextWatcher
import com.dortatia.android.design.CreditCardTextWatcher.CreditCardType
import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.applyTo
import com.dortatia.android.design.common.TextColor
import com.dortatia.android.view.EditTextWithClear
import com.dortatia.linden.models.TextEntryFieldDTO
import com.dortatia.linden.models.TypeRampDTO

open class TextEntryFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives true when the credit-card watcher reports ZUCARD, HSN, QVC15 or QVC16, and false
     * for every other card type.
     */
    var onDortatiaCardSelectedListener: ((Boolean) -> Unit)? = null

    private val title: TextView
    private val editText: EditTextWithClear
    private val hint: TextView

    /**
     * Until the first setData this is null: clearError then hides the hint without restoring
     * colours, and setEnabledOrDisabled turns the clear button off.
     */
    private var cachedStyle: CachedStyle? = null
    /**
     * True from setError until clearError, so the onTextChanged listeners clear the error only
     * once and not on every keystroke.
     */
    private var isErrorState: Boolean = false


    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TextEntryFieldView)
        val enableSingleLine = attributes.getBoolean(R.styleable.TextEntryFieldView_enableSingleLine, false)
        attributes.recycle()

        inflate(context, R.layout.text_entry_field_view, this)
        title = findViewById(R.id.text_field_component_title)
        editText = findViewById(R.id.text_field_component_edit_text)
        hint = findViewById(R.id.text_field_component_hint)

        // Single-line fields move on to the next field from the keyboard action; all others use
        // Done.
        editText.imeOptions = if (enableSingleLine) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE

        FontTypeRamp(TypeRampDTO.HEADER_14_BOLD).applyToTextView(title)
        FontTypeRamp(TypeRampDTO.BODY_12_BOOK).applyToTextView(editText)
        FontTypeRamp(TypeRampDTO.BODY_12_BOOK).applyToTextView(hint)
    }

    /**
     * Holds the formatter watcher that is currently attached, so updateTextWatcher can remove it
     * before adding a new one.
     */
    private var textWatcher: TextWatcher? = null
    private var isRequired: Boolean = false
    private var characterLimit: Int? = null
    private var characterMinimum: Int? = null
    fun editText() = editText

    fun setData(dto: TextEntryFieldDTO) {
        setData(TextEntryFieldModel(dto))
    }

    fun setData(model: TextEntryFieldModel) {
        // Cached before any styling is applied so that the clearError call below, and any later
        // one, restores this model's look.
        cachedStyle = CachedStyle(
            editTextColor = model.entryField.textColor,
            hintTextColor = model.hint?.textColor,
            hintText = model.hint?.text,
            isClearButtonEnabled = model.entryField.enableClearButton
        )
        model.title.applyTo(title)
        if (model.hint != null) {
            hint.visibility = View.VISIBLE
            model.hint?.applyTo(hint)
        } else {
            hint.visibility = View.GONE
        }
        editText.hint = model.entryField.placeholderText ?: ""
        // The new watcher is attached before setText below, so the initial text also passes
        // through the format's watcher.
        updateTextWatcher(model.entryField.textFormat)
        editText.inputType = model.entryField.textFormat.inputType
        editText.setTextColor(model.entryField.textColor.getColor(editText.context))
        model.entryField.typeRamp.applyToTextView(editText)
        editText.setClearButtonEnabled(model.entryField.enableClearButton)

        editText.clearFocus()

        // The view may be bound again to a new model, so any error look or disabled look left from
        // an earlier model is reset here.
        clearError()
        setEnabledOrDisabled(true)

        isRequired = model.isRequired
        characterMinimum = model.entryField.characterMinimum
        characterLimit = model.entryField.characterLimit
        // Filters are replaced only when a limit exists; with a null limit the current filters
        // stay as they are.
        characterLimit?.let { editText.filters = arrayOf(InputFilter.LengthFilter(it)) }

        editText.setText(model.entryField.text ?: "")

        // The state is applied last because the clearError and setEnabledOrDisabled(true) calls
        // above would otherwise undo it.
        when (model.state) {
            TextEntryFieldModel.State.Focused -> editText.requestFocus()
            TextEntryFieldModel.State.Error -> setError(model.errorMessage)
            TextEntryFieldModel.State.Disabled -> setEnabledOrDisabled(false)
            else -> { /* nop */ }
        }
    }

    /**
     * Each call adds another listener, and nothing here removes it, not even setData.
     */
    fun onTextChanged(action: (String) -> Unit) = editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) { /* do nothing */ }
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* do nothing */ }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (isErrorState) clearError()
            action(s?.toString() ?: "")
        }
    })

    fun validate(): Boolean {
        val editTextContent = editText.text

        // An empty field fails only when it is required. An empty optional field still goes on to
        // the minimum check.
        if (isRequired && editTextContent.isNullOrEmpty()) return false
        val editTextLength = editTextContent?.length ?: 0
        // ifValid gives back the limit only when it is exceeded, so a non-null result means
        // failure. Example: limit 5, minimum 2, text "abcdefgh" (8 > 5) returns false; text "abc"
        // passes both checks.
        characterLimit.ifValid { editTextLength > it }?.let { return false }
        characterMinimum.ifValid { editTextLength < it }?.let { return false }
        return true
    }

    fun setEnabledOrDisabled(enabled: Boolean) {
        editText.isEnabled = enabled
        // The clear button shows only when the field is enabled and the cached style allows it, so
        // it defaults to off before setData.
        editText.setClearButtonEnabled(enabled && cachedStyle?.isClearButtonEnabled ?: false)
        editText.alpha = if (enabled) 1f else 0.25f
    }

    fun setError(errorMessage: String?) {
        val errorColor = ResourcesCompat.getColor(context.resources, R.color.attention_red, context.theme)

        editText.setBackgroundResource(R.drawable.text_entry_field_background_error)
        editText.setTextColor(errorColor)

        hint.setTextColor(errorColor)
        // A null message hides the hint line, so the error is shown only by the red text and
        // background.
        hint.visibility = if (errorMessage != null) View.VISIBLE else View.GONE
        hint.text = errorMessage
        // Resets the hint font to BODY_12_BOOK, replacing whatever type ramp the model's hint
        // styling had applied.
        FontTypeRamp(TypeRampDTO.BODY_12_BOOK).applyToTextView(hint)

        // The clear button is turned on during an error whatever the cached flag says. clearError
        // restores the cached value.
        editText.setClearButtonEnabled(true)
        isErrorState = true
    }

    fun clearError() {
        editText.setBackgroundResource(R.drawable.text_entry_field_background)
        val hintText = cachedStyle?.hintText
        // The hint stays visible only when the cached hint text is non-empty.
        hint.visibility = if (!hintText.isNullOrEmpty()) View.VISIBLE else View.GONE

        cachedStyle?.apply {
            editText.setTextColor(editTextColor.getColor(context))
            hint.text = hintText

            // When no hint colour is cached, the hint keeps the colour it currently has.
            hintTextColor?.let {
                hint.setTextColor(it.getColor(context))
            }

            editText.setClearButtonEnabled(isClearButtonEnabled)
        }
        isErrorState = false
    }

    /**
     * Remove the old [TextWatcher] and adds a new one.
     */
    private fun updateTextWatcher(format: TextEntryFieldModel.TextFormat) {
        // Removing the old watcher keeps two formatters from running on the field after setData is
        // called again.
        textWatcher?.let { editText.removeTextChangedListener(it) }

        // For card input, each change of card type updates the card icon and the character limit,
        // then reports whether the card is one of the listed types.
        textWatcher = format.formatter.createTextWatcher()
        (textWatcher as? CreditCardTextWatcher)?.onCardTypeChangedListener = { type ->
            editText.showCreditCardImage(type)
            editText.updateCreditCardCharacterLimit(type)

            invokeDortatiaCardListener(type)
        }

        textWatcher?.let { editText.addTextChangedListener(it) }
    }

    /**
     * Invokes the [onDortatiaCardSelectedListener] based on the [CreditCardType].
     */
    private fun invokeDortatiaCardListener(type: CreditCardTextWatcher.CreditCardType) {
        when (type) {
            CreditCardType.ZUCARD, CreditCardType.HSN, CreditCardType.QVC15, CreditCardType.QVC16 -> {
                onDortatiaCardSelectedListener?.invoke(true)
            }
            else -> {
                onDortatiaCardSelectedListener?.invoke(false)
            }
        }
    }

    /**
     * A snapshot of the normal styling from the last setData, used by clearError and
     * setEnabledOrDisabled.
     */
    data class CachedStyle(
        val editTextColor: TextColor,
        val hintTextColor: TextColor?,
        val hintText: String?,
        val isClearButtonEnabled: Boolean
    )
}

/**
 * Returns the integer if it is non-null and passes the test check, otherwise null.
 */
private inline fun Int?.ifValid(test: (Int) -> Boolean) : Int? = if (this != null && test(this)) {
    // Example: with a limit of 5 and length 8, the test 8 > 5 is true, so 5 is returned and
    // validate fails. A null receiver always gives null.
    this
} else {
    null
}
