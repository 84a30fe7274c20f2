/*
 * Implements a dropdown button that shows either a placeholder or a selected payload in a child
 * payload view, beside an arrow icon. setData copies the arrow colour, placeholder and default
 * selection from a model, then sets the enabled and error states. Every selection change goes
 * through the selectedPayload setter, which renders the content and notifies the listener. reset
 * restores the default selection from the last setData call.
 */
package com.dortatia.android.design.components.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dortatia.android.R
import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.applyTo
import com.dortatia.android.design.components.dropdown.DropdownModel.DropdownButtonModel
import com.dortatia.android.design.components.dropdown.DropdownModel.PayloadModel

class DropdownButtonView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // This must run before the property initialisers below, because they look up child views
        // that only exist once the layout is inflated.
        inflate(context, R.layout.dropdown_button_view, this)
    }

    private val dropdownPayloadView = findViewById<DropdownPayloadView>(R.id.dropdown_button_view_content)
    private val downArrowView = findViewById<AppCompatImageView>(R.id.dropdown_button_view_arrow)

    /**
     * The size flag lives in the payload view; setting it also switches the minimum height between
     * the small and normal dimensions.
     */
    var isSmall: Boolean
        get() = dropdownPayloadView.isSmall
        set(value) {
            setMinHeight(value)
            dropdownPayloadView.isSmall = value
        }
    private var placeholderText: String? = null
    private var placeholderTypeRamp: FontTypeRamp? = null
    private var defaultSelectedPayload: PayloadModel? = null
    var selectedPayload: PayloadModel? = null
        set(value) {
            // The first assignment is always applied so the placeholder or payload gets rendered
            if (field != value || !isInitialized) {
                isInitialized = true

                // The old value is kept so the listener gets both the new and the previous
                // selection.
                val previous = field
                field = value

                if (value == null) {
                    dropdownPayloadView.setPlaceholder(placeholderText, placeholderTypeRamp)
                } else {
                    dropdownPayloadView.setPayload(value, isSmall)
                }

                // The listener also fires on the first assignment, even null to null, with
                // previous being null.
                onSelectedPayloadChangedListener?.invoke(field, previous)
            }
        }
    /**
     * Stays false until the first selectedPayload assignment, so that first assignment is applied
     * even when it sets null.
     */
    private var isInitialized = false

    var onSelectedPayloadChangedListener: ((current: PayloadModel?, previous: PayloadModel?) -> Unit)? = null

    init {
        setNormalBackground()
        orientation = HORIZONTAL
        setIsEnabled(true)
    }

    fun setData(model: DropdownButtonModel, isError: Boolean = false) {
        model.arrowColor.applyTo(downArrowView)

        placeholderText = model.placeholderText
        placeholderTypeRamp = model.placeholderTypeRamp

        defaultSelectedPayload = model.selectedPayload
        selectedPayload = defaultSelectedPayload
        // After the first call, a null default equal to the current null skips the setter, so the
        // placeholder is applied here to show any new placeholder text.
        if (selectedPayload == null) {
            dropdownPayloadView.setPlaceholder(placeholderText, placeholderTypeRamp)
        }

        setIsEnabled(model.enabled)
        setError(isError)
    }

    fun reset() {
        // Goes through the setter, so the listener fires only if the selection actually differs
        // from the default.
        selectedPayload = defaultSelectedPayload
    }

    private fun setMinHeight(small: Boolean) {
        val heightResId = if (small) R.dimen.dropdown_button_minheight_small else R.dimen.dropdown_button_minheight_normal
        minimumHeight = resources.getDimensionPixelSize(heightResId)
    }

    private fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
        isClickable = enabled
        // A disabled button is drawn at 25% opacity and ignores clicks.
        alpha = if (enabled) 1.0f else 0.25f
    }

    fun setError(isError: Boolean) {
        if (isError) {
            setErrorBackground()
        } else {
            setNormalBackground()
        }
    }

    private fun setErrorBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.dropdown_error_background)
    }

    private fun setNormalBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.dropdown_background)
    }
}
