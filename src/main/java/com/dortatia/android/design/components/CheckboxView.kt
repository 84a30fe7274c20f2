/*
 * Renders one checkbox option as a FrameLayout holding an inflated container, a title text view
 * and a checkbox. setData copies the title text, color, type ramp and required flag from a
 * CheckboxOptionDTO, then calls setState to set the checked, enabled and error visuals. Taps on
 * the checkbox and on the whole view both end in setCheckedOrUnchecked through the checkbox's
 * change listener. The isError setter and setCheckedOrUnchecked both write the container
 * background, so whichever runs last decides what is shown. validate() marks a required, unchecked
 * box as an error.
 */
package com.dortatia.android.design.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.isBodyFontType
import com.dortatia.android.design.isHeaderFontType
import com.dortatia.android.design.common.TextColor
import com.dortatia.android.util.ErrorHelper
import com.dortatia.linden.models.CheckboxOptionDTO
import com.dortatia.linden.models.TextColorDTO
import com.dortatia.linden.models.TypeRampDTO

class CheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by setData and read only by validate.
     */
    private var isRequired = false
    var isError = false
        /**
         * False always repaints the unchecked background, even on a checked box, so callers that
         * clear the error must repaint the checked background afterwards.
         */
        private set(value) {
            field = value
            if (value) {
                msgBox.setTextColor(ContextCompat.getColor(context, R.color.attention_red))
                container.background = ContextCompat.getDrawable(context, R.drawable.checkbox_error_background)
            } else {
                // Restores whatever titleTextColor holds now, so setData updates the color before
                // calling setState.
                msgBox.setTextColor(titleTextColor)
                container.background = ContextCompat.getDrawable(context, R.drawable.checkbox_unchecked_background)
            }
        }

    private val container: View
    private val msgBox: AppCompatTextView
    private val checkIcon: AppCompatCheckBox

    /**
     * Resolved once at construction as the default; setData replaces it only when the title gives
     * a color.
     */
    private var titleTextColor = TextColor(TextColorDTO.RICH_BLACK).getColor(context)
    private var titleTextFont = FontTypeRamp(TypeRampDTO.HEADER_12_BOLD)

    init {
        // Attaches the layout to this view, so the findViewById lookups below resolve its
        // children.
        inflate(context, R.layout.checkbox_view, this)
        container = findViewById(R.id.checkbox_view_container)
        msgBox = findViewById(R.id.checkbox_view_text_view)
        checkIcon = findViewById(R.id.checkbox_view_check_icon)

        // Fires on real changes only, whether from a tap, the click handler or setChecked.
        checkIcon.setOnCheckedChangeListener { _, isChecked ->
            setCheckedOrUnchecked(isChecked)
        }

        // Clicking anywhere on the view toggles the checkbox.
        setOnClickListener {
            // Flipping the box fires the listener above, which updates the background.
            checkIcon.isChecked = !checkIcon.isChecked
        }
    }

    fun isChecked(): Boolean = checkIcon.isChecked

    fun setChecked(value: Boolean) {
        checkIcon.isChecked = value
    }

    fun setData(model: CheckboxOptionDTO) {
        msgBox.text = model.title.text
        // A null color keeps the previous one, which is the default or the last color set.
        model.title.color?.let { titleTextColor = TextColor(it).getColor(context) }
        msgBox.setTextColor(titleTextColor)
        // A null type ramp keeps the previous font; an unsupported ramp is logged but still
        // applied.
        model.title.typeRamp?.let {
            checkFontTypeRamp(it)
            titleTextFont = FontTypeRamp(it)
        }
        titleTextFont.applyToTextView(msgBox)
        isRequired = model.isRequired
        // Called last so the error or checked visuals use the title color that was just set.
        setState(model.state)
    }

    private fun checkFontTypeRamp(fontTypeRamp: TypeRampDTO) {
        if (!fontTypeRamp.isHeaderFontType() && !fontTypeRamp.isBodyFontType()) {
            ErrorHelper.log(IllegalArgumentException("fontTypeRamp is not header or body for checkbox!"))
        }
    }

    fun setState(state: CheckboxOptionDTO.State) {
        // ERROR only sets the error visuals; the checked and enabled settings keep their previous
        // values.
        if (state == CheckboxOptionDTO.State.ERROR) {
            isError = true
            return
        }
        isError = false
        setChecked(isCheckedState(state))
        // Called directly because the listener stays silent when the value is unchanged, and
        // isError = false has just painted the unchecked background.
        setCheckedOrUnchecked(isCheckedState(state))
        // For example, DISABLED_CHECKED gives checked true and enabled false, so the box stays
        // checked at alpha 0.25.
        setEnabledOrDisabled(isEnabledState(state))
    }

    private fun isCheckedState(state: CheckboxOptionDTO.State): Boolean {
        return state == CheckboxOptionDTO.State.CHECKED || state == CheckboxOptionDTO.State.DISABLED_CHECKED
    }

    private fun isEnabledState(state: CheckboxOptionDTO.State): Boolean {
        return state == CheckboxOptionDTO.State.CHECKED || state == CheckboxOptionDTO.State.UNCHECKED
    }

    private fun setCheckedOrUnchecked(isChecked: Boolean) {
        // When checked, clearing the error first paints the unchecked background, and the next
        // statement then replaces it with the checked one.
        if (isChecked) isError = false
        container.background = if (isChecked) {
            ContextCompat.getDrawable(context, R.drawable.checkbox_checked_background)
        } else {
            ContextCompat.getDrawable(context, R.drawable.checkbox_unchecked_background)
        }
    }

    private fun setEnabledOrDisabled(enabled: Boolean) {
        isEnabled = enabled
        isClickable = enabled
        alpha = if (enabled) 1f else 0.25f
    }

    /**
     * Marks a required but unchecked box as an error and returns whether the box is free of errors.
     */
    fun validate(): Boolean {
        // Once set, the error clears only when the box becomes checked or a non-error state is set.
        if (isRequired && !isChecked()) {
            // A checked box leaves isError as it is, so an existing error still makes this return
            // false.
            isError = true
        }
        return !isError
    }
}
