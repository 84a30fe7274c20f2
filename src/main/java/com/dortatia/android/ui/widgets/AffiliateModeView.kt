package com.dortatia.android.ui.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity

import com.dortatia.android.databinding.AffiliateModeViewLayoutBinding
import com.dortatia.android.network.AffiliateModeObject
import com.dortatia.android.util.SafetyHelper

class AffiliateModeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0  // only used for API 21 +

) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var data: AffiliateModeObject? = null

    // callback for toggle changes and saving the Impact ID
    private var action: AffiliateModeAction? = null

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child at
     * construction.
     */
    private val binding = AffiliateModeViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    // Original soft input mode of the window, restored on detach
    private var originalSoftInputMode: Int? = null

    init {
        binding.affiliateImpactIdEntryView.apply {
            onTextChanged { updateSaveButtonModel() }
            setOnFocusChangeListener { _, _ -> updateButtonVisibility() }
        }
        binding.cancelButton.setOnClickListener {
            cancelBtnClick()
        }
        // Calls back only when the new switch state differs from the model, so setting isChecked
        // in updateData does not echo back to action.
        binding.affiliateModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            val alreadyApplied = isChecked == data?.toggle?.isEnabled
            if (!alreadyApplied) action?.updateToggleState(isChecked) }
        binding.saveButton.onClick {
            action?.sendImpactId(binding.affiliateImpactIdEntryView.editText().text.toString())
        }
    }

    // Populate the widgets in the layout with data
    fun updateData(
        model: AffiliateModeObject?, action: AffiliateModeAction
    ) {
        // A null model only hides the view; the previous data and widget contents stay as they
        // were.
        visibility = when (model) {
            null -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }
        this.action = action
        // Use data elements to populate view
        if (model != null) {
            // Assigned before isChecked is set below, so the switch listener sees the matching
            // state and skips updateToggleState.
            this.data = model
            if (model.isImpactIdInvalid()) scrollDownAndStartEditing()
            binding.affiliateModeSwitch.isChecked = model.toggle.isEnabled

            binding.affiliateModeTitle.apply {
                setHtmlFromString(model.titleSpan)
            }

            model.subtitleSpan?.let {
                binding.affiliateModeSubtitle.apply {
                    setHtmlFromString(it)
                }
            }
            binding.affiliateModeSubtitle.visibility = if (model.subtitleSpan != null) View.VISIBLE else View.GONE

            model.impactIdTextEntryField?.let { binding.affiliateImpactIdEntryView.setData(it)}

            // This only hides if view whole component is gone. Not the button themselves.
            binding.affiliateImpactIdEntryView.visibility = if (model.toggle.isEnabled) View.VISIBLE else View.GONE

            // Cancel Button
            model.cancelButton?.button?.let {
                binding.cancelButton.setData(it)
            }

            // Save Button
            updateSaveButtonModel()

            updateButtonVisibility()
        }
    }

    /**
     * Scrolls only if parent.parent is a ScrollView. The keyboard opens after 100 ms and the
     * second scroll runs at 200 ms, once the window has resized.
     */
    private fun scrollDownAndStartEditing() {
        // Scroll down to bring Impact EditText into view
        val parent = parent.parent
        (parent as? ScrollView)?.fullScroll(ScrollView.FOCUS_DOWN)

        // delay showing keyboard so the layout window resizes before showing keyboard
        Handler(Looper.getMainLooper()).postDelayed({
            // click down on field and allow to begin editing
            binding.affiliateImpactIdEntryView.editText().apply {
                // performClick triggers the edittext to accept keyboard input
                performClick()
                // request focus
                requestFocusFromTouch()
                // show keyboard
                val imm = this@AffiliateModeView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.affiliateImpactIdEntryView.editText(), InputMethodManager.SHOW_IMPLICIT)
            }
        }, 100)

        // Scroll to the bottom again once the keyboard has shrunk the window.
        Handler(Looper.getMainLooper()).postDelayed({
            // Scroll to bottom again now that keyboard is displayed
            (this@AffiliateModeView.parent?.parent as? ScrollView)?.fullScroll(ScrollView.FOCUS_DOWN)
        }, 200)
    }

    // Switch the window to resize mode while attached; the original mode is restored on detach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws when context is not an AppCompatActivity. In that case
        // originalSoftInputMode stays null, and detach leaves the window mode untouched.
        SafetyHelper.tryCatch {
            originalSoftInputMode = (context as AppCompatActivity).window.attributes.softInputMode
            (context as AppCompatActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

    }
    override fun onDetachedFromWindow() {
        SafetyHelper.tryCatch {
            // Null when attach did not record a mode.
            originalSoftInputMode?.let {
                (context as AppCompatActivity).window.setSoftInputMode(it)
            }
        }
        super.onDetachedFromWindow()
    }

    private fun cancelBtnClick() {
        // Reset the text entry field to the Impact ID
        binding.affiliateImpactIdEntryView.editText().apply {
            // setText fires onTextChanged, which refreshes Save. clearFocus fires the focus
            // listener, which hides Cancel and Save.
            setText((data?.impactId))
            clearFocus()
        }
    }

    private fun updateButtonVisibility() {
        // Cancel and Save show only while the entry field is focused and the model supplies that
        // button.
        binding.cancelButton.visibility = if (data?.cancelButton != null && binding.affiliateImpactIdEntryView.editText().hasFocus()) View.VISIBLE else View.GONE
        binding.saveButton.visibility = if (data?.saveButton != null && binding.affiliateImpactIdEntryView.editText().hasFocus()) View.VISIBLE else View.GONE
    }

    private fun updateSaveButtonModel() {
        data?.saveButton?.button?.let {
            val currentText = binding.affiliateImpactIdEntryView.editText().text?.toString()
            // Save is enabled only for non-blank text that differs from the model's field text;
            // for example "abc" against "abc" stays disabled.
            val updateModel = !currentText.isNullOrBlank() && currentText != data?.impactIdTextEntryField?.textEntryField?.entryField?.text
            val newModel = it.copy(isEnabled = updateModel)
            binding.saveButton.setData(newModel)
        }
    }
}
