/*
 * Shows a gift card entry section: a title, a list of already applied codes, a code field, and CVV
 * and expiration fields that appear only when the typed code matches the view model's security
 * prefix. The view model holds the typed values, the error strings and the card-field flag, so the
 * view can rebuild its inputs from that state when it is inflated again. Text watchers push each
 * edit into the view model and recompute whether the apply button is enabled. LiveData observers
 * then redraw the section, show field or general errors, and close the keyboard.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortatia.android.R
import com.dortatia.android.design.components.TextEntryFieldModel
import com.dortatia.android.design.components.TextEntryFieldView
import com.dortatia.android.design.components.button.ButtonModel
import com.dortatia.android.design.components.button.ButtonView
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.AppliedCode
import com.dortatia.android.sections.model.panel.fullwidth.GiftCardV2Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.GiftCardV2UIModel
import com.dortatia.android.sections.viewModel.GiftCardV2ViewModel
import com.dortatia.android.sections.viewModel.PhysicalCardConfigUIModel
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.ErrorHelper
import com.dortatia.android.util.HandledException
import com.dortatia.android.util.ImageLoaderHelper
import com.dortatia.android.util.ImageType
import org.sufficientlysecure.htmltextview.HtmlTextView

class GiftCardV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SectionView<GiftCardV2Model, GiftCardV2ViewModel, EmptySectionViewState>(context, attrs) {

    /**
     * Read throughout onFinishInflate right after the injection call, so it must be available by
     * the time that call returns.
     */
    override lateinit var viewModel: GiftCardV2ViewModel

    private lateinit var titleTextView: HtmlTextView
    private lateinit var appliedCodesContainer: LinearLayout
    private lateinit var errorSpan: HtmlTextView
    private lateinit var codeTextEntryField: TextEntryFieldView
    private lateinit var cvvTextEntryField: TextEntryFieldView
    private lateinit var expirationTextEntryField: TextEntryFieldView
    private lateinit var applyButton: ButtonView

    override fun onFinishInflate() {
        super.onFinishInflate()
        Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this@GiftCardV2View)

        // Bind the child views, restore the input state and wire up the listeners
        try {
            titleTextView = findViewById(R.id.title_span)
            appliedCodesContainer = findViewById(R.id.applied_codes_container)
            errorSpan = findViewById(R.id.error_span)
            codeTextEntryField = findViewById(R.id.gift_card_code)
            cvvTextEntryField = findViewById(R.id.gift_card_cvv)
            expirationTextEntryField = findViewById(R.id.gift_card_expiration)
            applyButton = findViewById(R.id.apply_button)
            // Input state is restored before the text watchers are attached. Calling setText here
            // therefore does not trigger the watchers, which would clear errors and write the same
            // values back to the view model.
            bindInputState()
            // Sets the initial enabled state from the restored values, because no watcher has
            // fired yet.
            bindApplyButtonState()

            codeTextEntryField.editText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                // Order matters here: the card-field visibility updates the view model's flag
                // before bindApplyButtonState reads it. Typing a code that stops matching the
                // prefix hides the CVV and expiration fields, and then only the code itself is
                // needed to enable the button.
                override fun afterTextChanged(s: Editable) {
                    codeTextEntryField.clearError()
                    // Any edit to the code dismisses a shown general error by resetting it in the
                    // view model.
                    if (errorSpan.text.isNotEmpty()) {
                        viewModel.generalError = ""
                    }
                    if (viewModel.matchesSecurityPrefix(s.toString())) {
                        setCardFieldsVisibility(View.VISIBLE)
                    } else {
                        setCardFieldsVisibility(View.GONE)
                    }
                    viewModel.giftCode = s.toString()
                    bindApplyButtonState()
                }
            })
            cvvTextEntryField.editText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                override fun afterTextChanged(s: Editable) {
                    // Editing a field clears only that field's error, and then the button state is
                    // recomputed against the new value.
                    cvvTextEntryField.clearError()
                    viewModel.giftCardCvv = s.toString()
                    bindApplyButtonState()
                }
            })
            expirationTextEntryField.editText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                override fun afterTextChanged(s: Editable) {
                    expirationTextEntryField.clearError()
                    viewModel.giftCardExpiration = s.toString()
                    bindApplyButtonState()
                }
            })
            // The apply button shares the view model's click listener with the trailing icon and
            // text of each applied code.
            applyButton.setOnClickListener(viewModel.onClickListener)
        } catch (ignored: HandledException) {
        } catch (t: Throwable) {
            ErrorHelper.log(t)
        }
    }

    public override fun onLifecycleOwnerAttached() {
        // Each new UI model rebuilds the title, the applied codes, the field configs and the
        // button. The typed text and the enabled state are left as they are.
        viewModel.giftCardV2UIModelLiveData.observe(this) { giftCardV2UIModel -> bindView(giftCardV2UIModel) }
        viewModel.closeKeyboardLiveData.observe(this) { shouldClose ->
            if (shouldClose) {
                closeKeyboard()
            }
        }
        // The three field error streams go to their matching entry fields, and the general error
        // goes to the shared error span.
        viewModel.cardCodeErrorLiveData.observe(this) { error -> showCardFieldError(error, codeTextEntryField) }
        viewModel.expirationErrorLiveData.observe(this) { error -> showCardFieldError(error, expirationTextEntryField) }
        viewModel.cvvErrorLiveData.observe(this) { error -> showCardFieldError(error, cvvTextEntryField) }
        viewModel.generalErrorLiveData.observe(this) { error -> showGeneralError(error) }
    }

    fun bindView(cardV2ViewModel: GiftCardV2UIModel) {
        bindTitle(cardV2ViewModel.titleSpan)
        bindCardCodes(cardV2ViewModel.appliedCodes)
        bindCardCodeConfig(cardV2ViewModel.giftCardTextEntryField)
        bindPhysicalCardConfig(cardV2ViewModel.physicalCardConfig)
        bindApplyButton(cardV2ViewModel.applyButtonModel)
    }

    private fun bindTitle(titleSpan: String?) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title.
        if (!TextUtils.isEmpty(titleSpan)) {
            titleTextView.setHtmlFromString(titleSpan)
            titleTextView.visibility = VISIBLE
        } else {
            titleTextView.visibility = GONE
        }
    }

    private fun bindCardCodes(appliedCodes: Array<AppliedCode>?) {
        // The container is cleared first, so repeated binds replace the list instead of appending
        // to it.
        appliedCodesContainer.removeAllViews()

        // A null array hides the container, but an empty array leaves it visible with no rows.
        if (appliedCodes != null) {
            appliedCodesContainer.visibility = VISIBLE

            (appliedCodes.indices).forEach { index ->
                val inflater = LayoutInflater.from(context)
                val appliedCodeLayout =
                    inflater.inflate(R.layout.cart_applied_codes_layout_v2, appliedCodesContainer, false) as ConstraintLayout
                val appliedCode = appliedCodes.get(index)
                if (!TextUtils.isEmpty(appliedCode.titleSpan)) {
                    // The index passed on is the position in the full array, not among the added
                    // rows. For example, with codes [no title, "A"], row "A" carries index 1.
                    setUpAppliedCodeContent(appliedCode, appliedCodeLayout, index)
                    appliedCodesContainer.addView(appliedCodeLayout)
                }
            }
        } else {
            appliedCodesContainer.visibility = GONE
        }
    }

    private fun bindCardCodeConfig(giftCardEntryFieldModel: TextEntryFieldModel) {
        codeTextEntryField.setData(giftCardEntryFieldModel)
    }

    private fun bindPhysicalCardConfig(physicalCardConfig: PhysicalCardConfigUIModel?) {
        // A null config, or a null field inside it, leaves that field's earlier data unchanged.
        if (physicalCardConfig?.cvvTextEntryField != null) {
            cvvTextEntryField.setData(physicalCardConfig.cvvTextEntryField!!);
        }

        if (physicalCardConfig?.expirationDateTextEntryField != null) {
            expirationTextEntryField.setData(physicalCardConfig.expirationDateTextEntryField)
        }
    }

    private fun bindApplyButton(buttonModel: ButtonModel) {
        applyButton.setData(buttonModel)
    }

    /**
     * The code text is restored first, because the prefix check on it decides whether the CVV and
     * expiration values and errors are restored at all.
     */
    private fun bindInputState() {
        codeTextEntryField.editText().setText(viewModel.giftCode)
        val showCardFields: Boolean = viewModel.matchesSecurityPrefix(codeTextEntryField.editText().text.toString())
        if (showCardFields) {
            setCardFieldsVisibility(View.VISIBLE)
            cvvTextEntryField.editText().setText(viewModel.giftCardCvv)
            // CVV and expiration errors are restored only when those fields are visible. errorCode
            // is restored on the code field below.
            if (viewModel.errorCvv.isNotEmpty()) {
                showCardFieldError(viewModel.errorCvv, cvvTextEntryField)
            }
            expirationTextEntryField.editText().setText(viewModel.giftCardExpiration)
            if (viewModel.errorExpiration.isNotEmpty()) {
                showCardFieldError(viewModel.errorExpiration, expirationTextEntryField)
            }
        } else {
            setCardFieldsVisibility(View.GONE)
        }
        if (viewModel.errorCode.isNotEmpty()) {
            showCardFieldError(viewModel.errorCode, codeTextEntryField)
        }
    }

    /**
     * These helpers set clickability and the enabled look together, so a disabled button also
     * ignores taps.
     */
    private fun GiftCardV2View.setButtonEnabled(view: GiftCardV2View) {
        view.applyButton.isClickable = true
        view.applyButton.isButtonEnabled = true
    }

    private fun GiftCardV2View.setButtonDisabled(view: GiftCardV2View) {
        view.applyButton.isClickable = false
        view.applyButton.isButtonEnabled = false
    }

    /**
     * When the card fields are shown, all three values must be non-empty. For example, code "ABC",
     * CVV "123" and expiration "" leave the button disabled. Otherwise a non-empty code is enough.
     */
    private fun bindApplyButtonState() {
        val isGiftCodeEntered = viewModel.giftCode.isNotEmpty()
        val isExpirationEntered = viewModel.giftCardExpiration.isNotEmpty()
        val isCvvEntered = viewModel.giftCardCvv.isNotEmpty()

        if (viewModel.flagCardFieldsVisible) {
            if (isGiftCodeEntered && isExpirationEntered && isCvvEntered) {
                setButtonEnabled(this@GiftCardV2View)
            } else {
                setButtonDisabled(this@GiftCardV2View)
            }
        } else {
            if (isGiftCodeEntered) {
                setButtonEnabled(this@GiftCardV2View)
            } else {
                setButtonDisabled(this@GiftCardV2View)
            }
        }
    }

    private fun setUpAppliedCodeContent(appliedCode: AppliedCode,
                                        appliedCodeLayout: ConstraintLayout,
                                        index: Int) {
        // The border color is parsed from the applied code's value, with light gray as the
        // fallback. On API 23 and above the theme-aware getColor overload is used.
        SectionsHelper.setRoundedBorderBackgroundRectangleForView(
            appliedCodeLayout,
            ColorHelper.parseColor(
                appliedCode.borderColor,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(R.color.light_gray, context.theme) else
                    resources.getColor(R.color.light_gray)
            ),
            0,
            APPLIED_CODE_DEFAULT_CORNER_RADIUS,
            Rect()
        )

        val leadingSpan = appliedCodeLayout.findViewById<HtmlTextView>(R.id.leading_text)
        val trailingSpan = appliedCodeLayout.findViewById<HtmlTextView>(R.id.trailing_text)
        val leadingIcon = appliedCodeLayout.findViewById<ImageView>(R.id.leading_image)
        val trailingIcon = appliedCodeLayout.findViewById<ImageView>(R.id.trailing_image)

        //leading section
        leadingSpan.setHtmlFromString(appliedCode.titleSpan)
        // The leading image is always loaded, with its alt text. Only the trailing parts are
        // optional.
        ImageLoaderHelper.loadImageFromUrl(leadingIcon,
            ImageType.EVENT_LIST.buildUrl(appliedCode.leadingImage.imageUrl),
            appliedCode.leadingImage.altText)
        // Trailing Image
        if (appliedCode.trailingActionIconUrl != null) {
            ImageLoaderHelper.loadImageFromUrl(trailingIcon,
                ImageType.EVENT_LIST.buildUrl(appliedCode.trailingActionIconUrl))
            trailingIcon.setVisibility(View.VISIBLE)
            // The tag carries the row's array index, so the shared click listener can tell which
            // applied code was tapped.
            trailingIcon.tag = index
            trailingIcon.setOnClickListener(viewModel.onClickListener)
        } else {
            trailingIcon.setVisibility(View.GONE)
        }

        // Trailing Text
        if (!TextUtils.isEmpty(appliedCode.trailingActionSpan)) {
            // The trailing text gets the same index tag and listener as the trailing icon, so both
            // act on the same code.
            trailingSpan.setHtmlFromString(appliedCode.trailingActionSpan)
            trailingSpan.setOnClickListener(viewModel.onClickListener)
            trailingSpan.tag = index
            trailingSpan.visibility = View.VISIBLE
        } else {
            trailingSpan.visibility = View.GONE
        }
    }

    private fun showGeneralError(errorMessage: String) {
        // The message is always wrapped in styled span markup, so visibility is decided from the
        // raw message: an empty message still sets the markup but hides the span.
        val incomingError = "<span class='zu_description_md zu_red_1'>$errorMessage</span>"
        errorSpan.setHtmlFromString(incomingError)
        errorSpan.visibility = if (errorMessage.isNotEmpty()) VISIBLE else GONE
    }

    private fun setCardFieldsVisibility(visibility: Int) {
        // Values other than the three View visibility constants are ignored, and the flag is left
        // untouched. INVISIBLE hides the fields and also sets the flag to false, so the button
        // then needs only the code.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            cvvTextEntryField.visibility = visibility
            expirationTextEntryField.visibility = visibility
            // bindApplyButtonState reads this flag, so it must be updated before that call.
            viewModel.flagCardFieldsVisible = visibility == View.VISIBLE
        }
    }

    private fun showCardFieldError(errorMessage: String, field: TextEntryFieldView) {
        // Showing a field error is delegated to the field itself. The watchers clear it on the
        // next edit of that field.
        field.setError(errorMessage)
    }

    private fun closeKeyboard() {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard for the window this view is attached to. Failures are
            // handled like those in onFinishInflate.
            imm.hideSoftInputFromWindow(windowToken, 0)
        } catch (ignored: HandledException) {
        } catch (t: Throwable) {
            ErrorHelper.log(t)
        }
    }

    companion object {
        /**
         * Passed as the corner radius of each applied-code row's rounded border.
         */
        private const val APPLIED_CODE_DEFAULT_CORNER_RADIUS = 2
    }
}
