/*
 * Shows a zip code entry bar with an icon, a text span and an edit field, and submits the entered
 * code. setData fills the views from the model, prefers a zip code stored in preferences over the
 * model's value, picks a number keyboard when only digits are allowed, and installs touch and
 * editor listeners. submit checks the length limits, stores the code and triggers the geotarget
 * submit interaction. showError shows the error popup again after a delay whenever a touch, the
 * back key or a bind may have hidden it.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.GeotargetV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.Arrays;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GeotargetV1View extends LinearLayout {
    /**
     * Digits 0 to 9; shouldShowNumberKeyboard requires every one of them in the allowed
     * characters.
     */
    private static List<Integer> mNumbers = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    public ImageView mIconImage;
    public HtmlTextView mTextSpan;
    public EditText mEditText;
    public SectionsHelper.SectionContext mSectionContext;
    public GeotargetV1Model mGeotargetBarV1;

    public GeotargetV1View(Context context) {
        super(context);
    }

    public GeotargetV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeotargetV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            mIconImage = (ImageView) findViewById(R.id.icon);
            mTextSpan = (HtmlTextView) findViewById(R.id.text_span);
            mEditText = (EditText) findViewById(R.id.edit_text);
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(GeotargetV1Model geotargetBarV1, SectionsHelper.SectionContext sectionContext) {
        this.mGeotargetBarV1 = geotargetBarV1;
        mSectionContext = sectionContext;

        // A null model leaves the views unchanged; a non-null model must have a non-null icon.
        if (geotargetBarV1 != null) {

            if (!TextUtils.isEmpty(geotargetBarV1.icon.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(mIconImage, mGeotargetBarV1.icon.imageUrl);
                mIconImage.setVisibility(VISIBLE);
            } else {
                mIconImage.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(mGeotargetBarV1.icon.textSpan)) {
                mTextSpan.setHtmlFromString(mGeotargetBarV1.icon.textSpan);
            } else {
                mTextSpan.setHtmlFromString("");
            }

            if (!TextUtils.isEmpty(mGeotargetBarV1.placeholder)) {
                mEditText.setHint(mGeotargetBarV1.placeholder);
            } else {
                mEditText.setHint("");
            }

            if (!TextUtils.isEmpty(mGeotargetBarV1.value)) {
                mEditText.setText(mGeotargetBarV1.value);
            } else {
                mEditText.setText("");
            }

            // Persist geotarget_zip_code when none is stored yet
            if (TextUtils.isEmpty(DortatiaPreferences.getInstance().getGeotargetZipCode())) {
                DortatiaPreferences.getInstance().setGeotargetZipCode(mGeotargetBarV1.value);
            }
            if (!TextUtils.isEmpty(DortatiaPreferences.getInstance().getGeotargetZipCode())) {
                mEditText.setText(DortatiaPreferences.getInstance().getGeotargetZipCode());
            }

            if (!TextUtils.isEmpty(mGeotargetBarV1.errorText)) {
                mEditText.setError(mGeotargetBarV1.errorText);
            } else {
                mEditText.setError(null);
            }

            // Only switches to number input; a model that allows letters leaves the input type as
            // it was.
            if (shouldShowNumberKeyboard()) {
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // Always re-enabled on bind, undoing any earlier enableZipCodeEntry(false).
            enableZipCodeEntry(true);

            // Listeners are replaced on each bind. Returning false lets the field still handle the
            // touch itself.
            mEditText.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        showError();
                    } catch (HandledException e) {
                        //nothing to do, already logged
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }

                    return false;
                }
            });

            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    try {
                        // && binds tighter than ||, so this submits on Enter when an event is
                        // given, or on the Done action with or without an event. Returning false
                        // leaves the framework's own handling of the action in place.
                        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                            submit();
                        }
                    } catch (HandledException e) {
                        //nothing to do, already logged
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }

                    return false;
                }
            });

            // Takes off any error set above and puts it back after the delay.
            showError();
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        try {
            // On a key up for the back button, clear the error and show it again after a delay.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                showError();
            }
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Clears the error so no popup remains after the view leaves the window.
            mEditText.setError(null);
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void submit() {
        try {
            String input = mEditText.getText().toString();

            // if length is greater than zero and less than min length error
            if (input.length() > 0 && input.length() < mGeotargetBarV1.minLength) {
                mEditText.setError(getResources().getString(R.string.text_validation_min_characters) + mGeotargetBarV1.minLength);
                return;
            }

            // if the length is greater than zero and we have a max length check length.
            if (input.length() > 0 && (input.length() > mGeotargetBarV1.maxLength && mGeotargetBarV1.maxLength > 0)) {
                mEditText.setError(getResources().getString(R.string.text_validation_max_characters) + mGeotargetBarV1.maxLength);
                return;
            }

            // Persist geotarget_zip_code
            DortatiaPreferences.getInstance().setGeotargetZipCode(mEditText.getText().toString());
            mEditText.setError(null);

            AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildGeotargetSubmitUri(), null, null);
        } catch (HandledException e) {
            //nothing to do, already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void enableZipCodeEntry(boolean enabled) {
        mEditText.setEnabled(enabled);
    }

    private void showError() {
        // Removes the current error and, if there was one, sets the same text again 450 ms later;
        // with no error nothing is scheduled.
        final CharSequence error = mEditText.getError();
        mEditText.setError(null);

        if (error != null) {
            // delay showing the error long enough for the keyboard to go away
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The view is refreshed and laid out again before the error is set back on
                        // the field.
                        invalidate();
                        requestLayout();
                        mEditText.setError(error);
                    } catch (HandledException e) {
                        //nothing to do, already logged
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            }, 450L);
        }
    }

    private boolean shouldShowNumberKeyboard() {
        // Any letter rules out the number keyboard, while other symbols are allowed. For example,
        // "0123456789" and "0123456789-" give true, "0123456789AB" gives false, and "12345" gives
        // false because digits are missing. allowedCharacters must be non-null.
        for (char c : mGeotargetBarV1.allowedCharacters.toCharArray()) {
            if (Character.isLetter(c)) {
                return false;
            }
        }

        for (int number : mNumbers) {
            if (!mGeotargetBarV1.allowedCharacters.contains(String.valueOf(number))) {
                return false;
            }
        }

        return true;
    }
}
