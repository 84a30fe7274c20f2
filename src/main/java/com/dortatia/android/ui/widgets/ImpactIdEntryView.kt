/*
 * Extends the text entry field with an extra HtmlTextView placed over the end of the edit text,
 * shown only while the field is unfocused and that overlay holds text. A focus handler on the
 * inner edit text refreshes the overlay, then forwards the event to any listener registered
 * through setOnFocusChangeListener. It also toggles the clear button and calls hideKeyboard when
 * focus is lost. setData fills both the field and the overlay text.
 */
package com.dortatia.android.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.dortatia.android.R
import com.dortatia.android.design.components.TextEntryFieldView
import com.dortatia.android.extensions.hideKeyboard
import com.dortatia.android.network.ImpactIdEntryObject

import org.sufficientlysecure.htmltextview.HtmlTextView

class ImpactIdEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextEntryFieldView(context, attrs, defStyleAttr) {

    /**
     * Holds the caller's listener so it is called only for focus changes of the inner edit text,
     * not of this outer view.
     */
    private var listener: OnFocusChangeListener? = null
    /**
     * Built during property initialisation, before init runs, so addTextViewToLayout can use it.
     */
    private val editTextView = createEditTextView(context)

    init {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.global_layout)
        addTextViewToLayout(constraintLayout)

        editText().setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
    }

    /**
     * Stores the listener instead of attaching it, so onFocusChange is what invokes it.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        this.listener = listener
    }

    private fun onFocusChange(v: View, hasFocus: Boolean) {
        // Runs before the listener, so the overlay's visibility already matches the new focus
        // state when the caller reacts.
        checkTextToShowEditButton()
        listener?.onFocusChange(v, hasFocus)

        if (hasFocus)
            editText().setClearButtonEnabled(true)
        else {
            hideKeyboard()
            editText().setClearButtonEnabled(false)
        }
    }

    private fun addTextViewToLayout(layout: ConstraintLayout) {

        layout.addView(editTextView)
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        // Matches the edit text's top and bottom, and aligns the overlay's end with the edit
        // text's end, inset by the horizontal margin.
        constraintSet.connect(editTextView.id, ConstraintSet.TOP, R.id.text_field_component_edit_text, ConstraintSet.TOP)
        constraintSet.connect(editTextView.id, ConstraintSet.BOTTOM, R.id.text_field_component_edit_text, ConstraintSet.BOTTOM)
        constraintSet.connect(editTextView.id, ConstraintSet.END, R.id.text_field_component_edit_text, ConstraintSet.END,
                resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin))
        constraintSet.applyTo(layout)
    }

    private fun createEditTextView(context: Context): HtmlTextView {
        val editTextView = HtmlTextView(context).apply {
            // A generated id is needed because ConstraintSet.connect refers to views by id.
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return editTextView
    }

    fun setData(impactIdTextEntryField: ImpactIdEntryObject) {
        setData(impactIdTextEntryField.textEntryField)
        editTextView.setHtmlFromString(impactIdTextEntryField.editButtonSpan)
        // The clear button starts off here; onFocusChange turns it on only while focused.
        editText().setClearButtonEnabled(false)
    }

    private fun checkTextToShowEditButton() {
        // For example, gaining focus hides the overlay, and losing focus with a non-empty span
        // shows it.
        if (!editText().hasFocus() && editTextView.text.isNotEmpty())
            showEditButton()
        else
            hideEditButton()
    }

    private fun showEditButton() {
        editTextView.visibility = View.VISIBLE
    }

    private fun hideEditButton() {
        editTextView.visibility = View.GONE
    }
}
