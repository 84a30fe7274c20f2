/*
 * Builds the SMS sign-up entry form from an SMSSwitch.EntryFormModal and connects it to an
 * SMSPreferenceViewModel. setData fills the title, body, buttons and phone field, then forwards
 * each text change, button press and body tap to the view model. Errors come back the other way:
 * the view model's viewState is observed with the hosting activity as lifecycle owner, and each
 * emitted form state goes to render. Nothing is shown or wired until setData is called.
 */
package com.dortatia.android.sms

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.dortatia.android.R
import com.dortatia.android.design.components.TextEntryFieldView
import com.dortatia.android.sections.util.Button
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.ZuButton
import com.dortatia.linden.models.TextEntryFieldDTO
import com.dortatia.linden.models.TextEntryFieldEntryFieldDTO

import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * View controls for sign-up modal data-entry form.
 *
 * Renders [SMSViewState.Form.error] from [SMSPreferenceViewModel] and forwards
 * typed text and button presses to the view model.
 */
internal class SMSEntryFormView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/**
	 * Declared before the view properties because Kotlin runs init blocks and property
	 * initializers in source order, and the findViewById lookups below need the layout to be
	 * inflated first.
	 */
	init {
		inflate(context, R.layout.sms_entry_form, this)
	}

	private val title: HtmlTextView = findViewById(R.id.sms_entry_form_title)
	private val numberEntryField: TextEntryFieldView = findViewById(R.id.sms_entry_form_text_field)
	private val body: HtmlTextView = findViewById(R.id.sms_entry_form_body)
	private val cancelButton: ZuButton = findViewById(R.id.sms_entry_form_cancel_button)
	private val confirmButton: ZuButton = findViewById(R.id.sms_entry_form_confirm_button)

	fun setData(model: SMSSwitch.EntryFormModal, viewModel: SMSPreferenceViewModel) {
		SafetyHelper.tryCatch {

			// A missing or unparseable color string gives white, so the steps below, the listeners
			// included, still run.
			setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, Color.WHITE))

			title.setHtmlFromString(model.titleSpan)
			body.setHtmlFromString(model.bodySpan)
			setButton(model.cancelButton, cancelButton)
			setButton(model.confirmButton, confirmButton)

			// The field's own entryField is kept, but its text is replaced with the prepopulated
			// number from phoneNumberFieldConfig.
			val dto = model.phoneNumberField.copy(
				entryField = model.phoneNumberField.entryField.copy(
					text = model.phoneNumberFieldConfig.prepopulatedNumber))
			numberEntryField.setData(dto)
			numberEntryField.editText().addTextChangedListener(object : TextWatcher {
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// A null sequence is forwarded as an empty string, so textTyped always
					// receives a non-null value.
					val str = s?.toString() ?: ""
					viewModel.textTyped(str)
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

				override fun afterTextChanged(s: Editable?) {}
			})
			numberEntryField.editText().requestFocus()

			cancelButton.setOnClickListener { viewModel.pressedCancel() }
			confirmButton.setOnClickListener { viewModel.pressedConfirm() }
			body.setOnClickListener { viewModel.pressedFormBody() }

			(context as? AppCompatActivity)?.let { activity ->
				viewModel.viewState.observe(activity) { state ->
					render(state.form)
				}
			}
		}
	}

	/**
	 * Runs only through the viewState observer, which exists only when the context is an
	 * AppCompatActivity. For error "", takeIf yields null and the elvis calls clearError. A
	 * non-empty error is set, and also returns it non-null, so clearError is skipped.
	 */
	private fun render(form: SMSViewState.Form) {
		form.error?.takeIf { it.isNotEmpty() }
			?.also { numberEntryField.setError(it) }
			?: numberEntryField.clearError()
	}

	/**
	 * Both buttons get the tall height, with their style and label taken from the Button model.
	 */
	private fun setButton(model: Button, view: ZuButton) {
		view.setStyle(model, ZuButton.ButtonHeight.TALL)
		view.setHtmlFromString(model.textSpan)
	}
}
