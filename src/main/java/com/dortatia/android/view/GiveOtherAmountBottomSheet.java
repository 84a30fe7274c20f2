/*
 * Shows a bottom sheet where the user types a whole-number gift card amount, checks it against a
 * maximum from the model, and writes it back into that model. newInstance creates the fragment and
 * hands it the section context and OtherAmount model through setData. onCreateDialog inflates the
 * views, fills them from the model, forces the keyboard open and sizes the sheet after its first
 * layout. Every edit runs onTextChanged, which enables or greys the set-amount button. The button
 * click and the keyboard's enter or done key both go through submit, which stores the value, logs
 * an analytics interaction and dismisses the sheet.
 */
package com.dortatia.android.view;

import android.app.Dialog;
import android.app.Service;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.GiftCardFrameV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The fragment is its own click listener, text watcher and editor action listener, and
 * onCreateDialog attaches it to its views.
 */
public class GiveOtherAmountBottomSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    private View mRootView;
    /**
     * setData stores the caller's object, not a copy. submit writes amount.value into it and
     * onSaveInstanceState sets shouldOpen, so code holding the same object sees both changes.
     */
    private GiftCardFrameV1Model.GiveTab.OtherAmount mOtherAmount;
    private SectionsHelper.SectionContext mSectionContext;
    private EditText mValue;
    private HtmlTextView mNote;
    private HtmlTextView mTitle;
    private HtmlTextView mSetAmountButton;
    /**
     * Set during state saving so that a sheet coming back through onResume closes itself.
     */
    private boolean dismissOnResume = false;
    /**
     * Assigned in onCreateDialog and then used by both the layout listener and the state callback
     * defined there.
     */
    private BottomSheetBehavior behavior;

    public static GiveOtherAmountBottomSheet newInstance(SectionsHelper.SectionContext sectionContext, GiftCardFrameV1Model.GiveTab.OtherAmount otherAmount) {
        GiveOtherAmountBottomSheet fragment = null;
        try {
            fragment = new GiveOtherAmountBottomSheet();

            // The bundle stays empty because the data goes through setData instead. A recreated
            // fragment therefore has no model, and onCreateDialog handles that case.
            Bundle args = new Bundle();
            fragment.setData(sectionContext, otherAmount);
            fragment.setArguments(args);
        } catch (HandledException ex) {
            // Do nothing
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
        // Null if construction threw.
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = null;
        try {
            // After recreation the model fields were never set again, so the sheet dismisses
            // itself and returns a plain dialog rather than an empty sheet.
            if (savedInstanceState != null) {
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            }

            bottomSheetDialog = new BottomSheetDialog(getActivity(), getTheme());
            mRootView = View.inflate(getContext(), R.layout.bottom_sheet_give_other, null);
            mTitle = mRootView.findViewById(R.id.title);
            mValue = mRootView.findViewById(R.id.other_amount_value);
            mNote = mRootView.findViewById(R.id.other_amount_note);
            mSetAmountButton = mRootView.findViewById(R.id.set_amount_button);

            // Each text view is hidden when its span is empty, and all filling is skipped when no
            // model was set.
            if(mOtherAmount != null) {
                if (TextUtils.isEmpty(mOtherAmount.titleSpan)) {
                    mTitle.setText("");
                    mTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setHtmlFromString(mOtherAmount.titleSpan);
                    mTitle.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(mOtherAmount.textSpan)) {
                    mNote.setText("");
                    mNote.setVisibility(View.GONE);
                } else {
                    mNote.setHtmlFromString(mOtherAmount.textSpan);
                    mNote.setVisibility(View.VISIBLE);
                }

                // The watcher is attached before setText, so the prefill runs onTextChanged and
                // sets the button's starting state. A null amount leaves the text empty, the parse
                // fails and the button starts disabled.
                mValue.addTextChangedListener(this);
                if (mOtherAmount.amount != null) {
                    mValue.setText(String.valueOf(mOtherAmount.amount.value));
                } else {
                    mValue.setText("");
                }

                if (TextUtils.isEmpty(mOtherAmount.buttonSpan)) {
                    mSetAmountButton.setText("");
                    mSetAmountButton.setVisibility(View.GONE);
                } else {
                    mSetAmountButton.setHtmlFromString(mOtherAmount.buttonSpan);
                    ButtonStyleHelper.setButtonColor(mSetAmountButton, mOtherAmount.buttonColor);
                }
            }

            mSetAmountButton.setOnClickListener(this);
            mValue.setOnEditorActionListener(this);

            bottomSheetDialog.setContentView(mRootView);

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the soft keyboard as soon as the dialog is built; closeKeyboard
            // hides it again on submit.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            behavior = BottomSheetBehavior.from((FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
            final BottomSheetDialog finalBottomSheetDialog = bottomSheetDialog;
            // This runs after the first layout, once the measured height is known, and removes
            // itself on success so it does not run again on later layouts.
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    try {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        finalBottomSheetDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int dialogMinWidth = DisplayUtil.convertDpToPx(533);
                        // The screen width is passed through convertPxToDp and compared with 533.
                        // When it is larger, the window is limited to convertDpToPx(533) wide and
                        // full height; otherwise the default width stays.
                        int dialogWidth = DisplayUtil.convertPxToDp(displayMetrics.widthPixels);

                        if (dialogWidth > 533) {
                            finalBottomSheetDialog.getWindow().setLayout(dialogMinWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        // Setting the peek height to the content's full measured height makes the
                        // collapsed sheet show all of its content.
                        behavior.setPeekHeight(mRootView.getMeasuredHeight());
                        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (HandledException ex) {
                        // Do nothing
                    } catch (Throwable ex) {
                        ErrorHelper.log(ex);
                    }
                }
            });


            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet down until it is hidden dismisses the fragment, so the
                    // fragment and its dialog close together.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        try {
                            dismiss();
                        } catch (HandledException ex) {
                            // Do nothing
                        } catch (Throwable ex) {
                            ErrorHelper.log(ex);
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } catch (HandledException ex) {
            // Do nothing
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }

        return bottomSheetDialog;
    }

    public void setData(SectionsHelper.SectionContext sectionContext, GiftCardFrameV1Model.GiveTab.OtherAmount otherAmount) {
        mSectionContext = sectionContext;
        mOtherAmount = otherAmount;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(dismissOnResume) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if(view.getId() == R.id.set_amount_button) {
                submit();
            }
        } catch (HandledException ex) {
            // Do nothing
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Marks the shared model so code holding it can tell the sheet should be shown again;
            // onResume then closes this instance.
            mOtherAmount.shouldOpen = true;
            dismissOnResume = true;
        } catch (HandledException ex) {
            // Do nothing
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            // Clears any error left by an earlier submit that failed to parse.
            mValue.setError(null);
            int number = 0;
            try {
                // parseInt fails on empty text, non-digit text and values beyond int range. All of
                // these disable the button and grey it out.
                number = Integer.parseInt(charSequence.toString());
            } catch (NumberFormatException ex) {
                mSetAmountButton.setEnabled(false);
                ButtonStyleHelper.setButtonColor(mSetAmountButton, getResources().getColor(R.color.zu_gray_2));
                return;
            }

            // Only the upper bound is checked, and the maximum itself is allowed. With max 500,
            // typing 500 enables the button in its model color and 501 disables and greys it.
            if (number <= mOtherAmount.max) {
                mSetAmountButton.setEnabled(true);
                ButtonStyleHelper.setButtonColor(mSetAmountButton, mOtherAmount.buttonColor);
            } else {
                mSetAmountButton.setEnabled(false);
                ButtonStyleHelper.setButtonColor(mSetAmountButton, getResources().getColor(R.color.zu_gray_2));
            }
        } catch (HandledException ex) {
            // Do nothing
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        try {
            // A key event carrying ENTER or the IME Done action triggers submit. The event can be
            // null for IME actions, hence the null check.
            if((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
                submit();
            }
        } catch (HandledException ex) {
            // Do nothing
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
        }

        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    private void submit() {
        // The enabled flag holds the outcome of the last check in onTextChanged, so text that
        // failed parsing or exceeded the maximum is never stored.
        if(mSetAmountButton.isEnabled()) {
            closeKeyboard();
            try {
                // The text is parsed again from the field. If that fails, an error is shown on the
                // field and the sheet stays open without logging or dismissing.
                mOtherAmount.amount.value = Integer.parseInt(mValue.getText().toString());
            } catch (NumberFormatException ex) {
                mValue.setError(getString(R.string.error_invalid_amount));
                return;
            }

            // The analytics interaction is sent only after the value has been written to the
            // model, and dismissal follows it.
            AnalyticsHelper.performInteractionNoPosition(mSectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildGiftCardOtherAmountEnteredUri(), null, null);
            dismiss();
        }
    }

    private void closeKeyboard() {
        // Hides the keyboard for the window that holds the inflated root view.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
    }
}
