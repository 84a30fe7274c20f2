/*
 * Binds a BackPressListenerEditText with id edit_text, inside a material TextInputLayout, to a
 * personalization TextField. An input filter drops characters outside the field's allowed set and
 * toasts each rejected one. validate then checks surrounding whitespace and the min and max
 * length, shows the error under the field and stores the text in userInput. onFinishInflate must
 * run before setData, and setData before typing or validate, since both dereference editText and
 * mTextField. Editor click, focus, back-press and text-change events reach an optional
 * ValidationListener.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.dortatia.android.R;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import java.util.Arrays;
import java.util.List;

public class ValidationTextInputLayout extends TextInputLayout implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener, BackPressListenerEditText.BackPressListener {

    public ValidationTextInputLayout(Context context) {
        super(context);
    }

    public ValidationTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidationTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looked up in onFinishInflate; later methods use it without a null check.
     */
    private BackPressListenerEditText editText;
    private ValidationListener mListener;
    private String mAllowedCharacters;
    /**
     * Every one of these digits must be allowed before the numeric keyboard is requested.
     */
    private List<Integer> numbers = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    /**
     * Zero or negative disables both the max-length error and the character counter.
     */
    private int mMaxCharacters;
    private int mMinCharacters;
    private ProductPersonalizationV1Model.PersonalizationStep.TextField mTextField;
    /**
     * Holds the toast on screen so the next invalid character can cancel it first.
     */
    private Toast errorToast;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // The cast requires the edit_text child to be a BackPressListenerEditText; a failure
            // is logged and leaves editText null.
            editText = (BackPressListenerEditText) findViewById(R.id.edit_text);
            editText.addTextChangedListener(this);
            editText.setOnFocusChangeListener(this);
            editText.setOnClickListener(this);
            editText.setBackPressListener(this);
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.TextField textField) {

        //default input to default value
        if (textField.userInput == null) {
            // This mutates the shared model, so userInput holds the default even if the user never
            // edits.
            textField.userInput = textField.defaultValue;
        }

        editText.setSelectAllOnFocus(true);

        mAllowedCharacters = textField.allowedCharacters;
        // Set before setText below, because setText triggers afterTextChanged and validate, which
        // read mTextField and the length limits.
        this.mTextField = textField;

        final boolean showNumberKeyboard = shouldShowNumberKeyboard(mAllowedCharacters);
        // For example, "0123456789 " asks for digits, but "0123456789x" does not. The filter still
        // decides what is accepted.
        if (showNumberKeyboard) {
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }

        mMaxCharacters = textField.maxLength;
        mMinCharacters = textField.minLength;

        if (mMaxCharacters > 0) {
            setCounterEnabled(true);
            setCounterMaxLength(textField.maxLength);
        }

        // setText runs before setFilters, so the initial text bypasses the allowed-character
        // check.
        if (TextUtils.isEmpty(textField.userInput)) {
            String defaultValue = TextUtils.isEmpty(textField.defaultValue) ? "" : textField.defaultValue;
            editText.setText(defaultValue);
        } else {
            editText.setText(textField.userInput);
        }

        //note: this is run when the user enters characters or pastes entire strings.
        editText.setFilters(new InputFilter[]{inputFilter});
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
        // Exactly 1 gives single-line mode; anything else allows multiple lines.
        editText.setSingleLine(maxLines == 1 ? true : false);
    }


    public String getText() {
        // Returns the model value kept up to date by validate, not the raw editor contents.
        return mTextField.userInput;
    }

    public void setValidationListener(ValidationListener listener) {
        this.mListener = listener;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Also runs for the setText call inside setData.
            validate(false);
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private boolean isCharAllowed(char c) {
        // Membership test against the allowed string; an empty string rejects every character.
        if (mAllowedCharacters.contains(String.valueOf(c))) {
            return true;
        }
        return false;
    }

    private void showErrorToast(String text) {

        if (errorToast != null) {
            errorToast.cancel();
        }

        errorToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        errorToast.show();
    }

    /**
     * Receives the inserted slice source[start, end). Null keeps it as is, and a returned sequence
     * replaces it. With allowed "abc", typing "abx" gives "ab" and one toast for x; several bad
     * characters toast in turn, each cancelling the last.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                boolean returnSource = true;
                StringBuilder filtered = new StringBuilder(end - start);

                // Check source against valid characters
                char character;
                for (int i = start; i < end; i++) {
                    character = source.charAt(i);
                    if (isCharAllowed(character)) {
                        filtered.append(character);
                    } else {
                        returnSource = false;
                        // The message prefix comes from a string resource; a space is shown quoted
                        // so it stays visible.
                        showErrorToast(getResources().getString(R.string.toast_invalid_character_generic) + (Character.isSpaceChar(character) ? "' '" : String.valueOf(character)));
                    }
                }

                if (returnSource) {
                    // If all characters are valid, return null, don't
                    // filter anything
                    return null;
                } else {
                    // Return the sanitized characters

                    SpannableString sp;
                    // Copier for the different sequence types
                    if (source instanceof Spanned) {
                        sp = new SpannableString(filtered);
                        // A null kind copies all span types from the source onto the sanitized
                        // text.
                        TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, sp, 0);
                        return sp;
                    } else {
                        return filtered;
                    }
                }
            } catch (HandledException hex) {

            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

            // Only reached after a caught exception; null accepts the original input.
            return null;
        }
    };

    private boolean shouldShowNumberKeyboard(String allowedCharacters) {
        // Any letter disqualifies the numeric keyboard immediately.
        for (char i : allowedCharacters.toCharArray()) {
            if (Character.isLetter(i)) {
                return false;
            }
        }

        for (int number : numbers) {
            // Uses the field, which setData has already set to the same string as the parameter.
            if (!mAllowedCharacters.contains(String.valueOf(number))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            if (mListener != null) {
                mListener.onFocusChange(v, hasFocus);
            }
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onBackPress() {
        try {
            if (mListener != null) {
                mListener.onBackPress();
            }
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (mListener != null) {
                mListener.onTextClick();
            }
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void validate(boolean afterDecidePressed) {
        try {
            String text = this.editText.getText().toString();

            // Nothing runs when not forced, the editor is empty, and the stored userInput is null
            // or empty. Passing true validates even an empty field.
            if (afterDecidePressed || !TextUtils.isEmpty(text) || (mTextField.userInput != null && !mTextField.userInput.equals(text))) {

                String trimmed = text.trim();
                // Applies only when the field asks for it, and it outranks the length rules. "  "
                // gets the empty-string message, and " ab" gets the trim message even if it is
                // also under the minimum length.
                if (mTextField.preventSurroundingWhitespace() && trimmed.length() != text.length()) {
                    if (trimmed.length() == 0) {
                        this.setError(getResources().getString(R.string.text_validation_empty_string));
                    } else {
                        this.setError(getResources().getString(R.string.text_validation_trim_whitespace));
                    }
                    this.setErrorEnabled(true);
                } else if (text.length() < mMinCharacters) {
                    this.setError(getResources().getString(R.string.text_validation_min_characters) + mMinCharacters);
                    this.setErrorEnabled(true);
                } else if (text.length() > mMaxCharacters && mMaxCharacters > 0) {
                    this.setError(getResources().getString(R.string.text_validation_max_characters) + mMaxCharacters);
                    this.setErrorEnabled(true);
                } else {
                    this.setErrorEnabled(false);
                }

                // Saved whether or not an error was set, so getText may return an invalid value.
                mTextField.userInput = text;

                if (mListener != null) {
                    // Notified after every validation pass that reaches this block.
                    mListener.onTextChange();
                }
            }
        } catch (HandledException hex) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }


    /**
     * Receives click, focus and back-press events from the editor, plus onTextChange after each
     * stored edit.
     */
    public interface ValidationListener {
        void onTextClick();

        void onTextChange();

        void onFocusChange(View v, boolean hasFocus);

        void onBackPress();
    }
}
