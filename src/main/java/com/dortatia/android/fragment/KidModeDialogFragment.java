/*
 * Runs a four-box passcode dialog that either sets a kid mode code or checks one, depending on
 * which matcher code the navigation URI passed to newInstance resolves to. All four EditTexts
 * share this fragment as text watcher, key listener and touch listener, and afterTextChanged uses
 * focus to tell which box changed, moving focus forward or back and, once the last box is filled,
 * finishing the entry. Setup takes the code twice: the first entry is held in mFirstCode, and the
 * second must match it before the code is saved in DortatiaPreferences. Outcomes leave through
 * KidModeEvent posts on the event bus and analytics logs, and a correct check also navigates to
 * the forward URI carried in the navigation URI's query.
 */
package com.dortatia.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.KidModeEvent;
import com.dortatia.android.R;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.AnalyticsHelper.ActionObject;
import com.dortatia.android.util.AnalyticsHelper.ActionRegion;
import com.dortatia.android.util.AnalyticsHelper.ActionUI;
import com.dortatia.android.util.AnalyticsHelper.ActionZip;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

/**
 * One instance handles events from all four digit boxes, so the callbacks tell the boxes apart by
 * focus, and in onTouch also by view ID.
 */
public class KidModeDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        TextWatcher, View.OnKeyListener, View.OnTouchListener {

    public static final String TAG =  "KidModeDialogFragment";

    private static final String ARG_URI = "uri";
    /**
     * Both parameters are read from the navigation URI's query. The return URI is only used in the
     * cancel and back analytics, while the forward URI is logged and, after a correct check,
     * passed to the main activity.
     */
    public static final String PARAM_RETURN_URI = "return_uri";
    public static final String PARAM_FORWARD_URI = "forward_uri";

    /**
     * Sentinel for mFirstCode meaning that the next full entry is a first entry, not the
     * confirming one.
     */
    private static final int UNSET_CODE_VALUE =  -1;

    private EditText mDigit0;
    private EditText mDigit1;
    private EditText mDigit2;
    private EditText mDigit3;
    private TextView mUserPrompt;

    private View mContentView;

    // Save the first code if we're setting up a code, so we can compare against the second code.
    private int mFirstCode =  UNSET_CODE_VALUE;

    /**
     * Set while a 700 ms delayed reset is pending. Until the reset runs, onKey and onTouch consume
     * every event, so keys and taps cannot change the boxes. Text changes themselves are not gated
     * by it.
     */
    private boolean disableInput =  false;

    /**
     * The URI goes into the fragment arguments, so getNavigationUri still finds it after the
     * framework recreates the fragment. The URI decides between setup and check mode and carries
     * the return and forward query parameters.
     */
    public static KidModeDialogFragment newInstance(Uri uri) {
        KidModeDialogFragment fragment = new KidModeDialogFragment();

        Bundle bundle = new Bundle();
        fragment.setNavigationUri(bundle, uri);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A null parent is passed when inflating, because the view is handed to the AlertDialog
     * builder rather than attached here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {

            mContentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_kid_mode, null);

            mDigit0 = (EditText) mContentView.findViewById(R.id.kid_mode_digit_edittext_0);
            mDigit1 = (EditText) mContentView.findViewById(R.id.kid_mode_digit_edittext_1);
            mDigit2 = (EditText) mContentView.findViewById(R.id.kid_mode_digit_edittext_2);
            mDigit3 = (EditText) mContentView.findViewById(R.id.kid_mode_digit_edittext_3);
            mUserPrompt = (TextView) mContentView.findViewById(R.id.kid_mode_reenter_prompt);

            mDigit0.addTextChangedListener(this);
            mDigit1.addTextChangedListener(this);
            mDigit2.addTextChangedListener(this);
            mDigit3.addTextChangedListener(this);

            mDigit0.setOnKeyListener(this);
            mDigit1.setOnKeyListener(this);
            mDigit2.setOnKeyListener(this);
            mDigit3.setOnKeyListener(this);

            mDigit0.setOnTouchListener(this);
            mDigit1.setOnTouchListener(this);
            mDigit2.setOnTouchListener(this);
            mDigit3.setOnTouchListener(this);

            TextView kidModeMessage = (TextView) mContentView.findViewById(R.id.kid_mode_message);

            // A URI that matches neither mode is only logged. The dialog is still built, just
            // without the mode-specific instructions.
            if (isKidModeSetupUri()) {
                kidModeMessage.setText(R.string.kid_mode_instructions_setup);
            } else if (isKidModeCheckUri()) {
                kidModeMessage.setText(R.string.kid_mode_instructions_unlock);
            } else {
                ErrorHelper.log(new Exception("Unknown uri type. " + getNavigationUri()));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.kid_mode_title);
            builder.setView(mContentView);
            // Only a negative button is set, and it routes to onClick, which records a cancel. A
            // successful entry completes when the last digit is typed, not through a button.
            builder.setNegativeButton(getString(R.string.kid_mode_alert_dialog_cancel_button_label), this);
            AlertDialog retVal = builder.create();

            // Sets the window to keep the soft keyboard visible, since entry happens only by
            // typing into the boxes.
            showKeyboard(retVal);

            AnalyticsHelper.INSTANCE.logZipView(UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri()));
            return retVal;
        } catch (HandledException he){
            // Do nothing. Error has already been logged
        } catch (Throwable t){
            ErrorHelper.log(t);
        }

        // Reached only after building failed and the error was logged or had already been handled.
        // The framework then receives a null dialog.
        return null;
    }

    /**
     * Reused by onTouch to reopen the keyboard after taps on the boxes.
     */
    private void showKeyboard (Dialog dialog) {
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog has no other button, so this check only guards the cancel path.
        if (which == AlertDialog.BUTTON_NEGATIVE) {

            try {
                // The inner try contains any failure while building or logging the analytics URI,
                // so the FAIL event below is still posted.
                try {
                    Uri uri = getNavigationUri();

                    // Get the URI to return to, in case of cancelation
                    Uri returnUri = Uri.parse(uri.getQueryParameter(PARAM_RETURN_URI));

                    Uri analyticsUri = null;

                    if (isKidModeCheckUri()) {
                        analyticsUri = UriHelper.AnalyticsNew.buildKidModeCheckReferrerUriForAnalytics(ActionZip.TAP, ActionObject.build(ActionRegion.DEFAULT, ActionUI.BUTTON), returnUri);
                    } else {
                        analyticsUri = UriHelper.AnalyticsNew.buildKidModeSetupReferrerUriForAnalytics(ActionZip.TAP, ActionObject.build(ActionRegion.DEFAULT, ActionUI.BUTTON), returnUri);
                    }

                    AnalyticsHelper.INSTANCE.logZip(analyticsUri);
                } catch (HandledException e){
                    // continue
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }

                // FAIL is posted in both modes. Listeners receive the navigation URI to tell setup
                // from check.
                EventBusProvider.getInstance().post(new KidModeEvent(KidModeEvent.RESULT.FAIL, getNavigationUri()));

                // Only a cancelled check closes the main activity's drawers; a cancelled setup
                // just reports FAIL.
                if (isKidModeCheckUri()) {
                    ActivityHelper.I.getMainActivity().forceCloseDrawers();
                }
            } catch (HandledException e){
                // continue
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }


    @Override
   public void onResume() {
        super.onResume();

        try {
            // Focus is sent to the first box 500 ms after resume, not immediately. If the user has
            // reached a box in the meantime, the check inside leaves that focus alone.
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              // Do not steal the focus if one of the digits is already focused.
                                              if (!mDigit0.isFocused() && !mDigit1.isFocused() && !mDigit2.isFocused() && !mDigit3.isFocused())
                                              mDigit0.requestFocus();
                                          }
                                      }, 500
            );
        } catch (HandledException e){
            //
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Serves all four boxes and infers the edited box from focus. An emptied box moves focus one
     * box back, and a filled box moves it one box forward. When none of the first three boxes
     * holds focus, the filled box is taken as the last one and the full code is handled.
     */
    @Override
    public void afterTextChanged(Editable s) {

        try {
            // Boxes are emptied by clearDigits and by the delete key in onKey. onKey clears the
            // previous box while focus is still on the later one, so focus follows the cleared box
            // back.
            if (0 == s.length()) {
                if (mDigit1.isFocused())
                    mDigit0.requestFocus();
                else if (mDigit2.isFocused())
                    mDigit1.requestFocus();
                else if (mDigit3.isFocused())
                    mDigit2.requestFocus();
            } else {
                if (mDigit0.isFocused())
                    mDigit1.requestFocus();
                else if (mDigit1.isFocused())
                    mDigit2.requestFocus();
                else if (mDigit2.isFocused())
                    mDigit3.requestFocus();
                else {
                    // An unset first code means this completes either the first pass of setup or a
                    // check.
                    if (UNSET_CODE_VALUE == mFirstCode) {

                        if (isKidModeSetupUri()) {

                            // Input is locked for the 700 ms before the boxes are cleared, so the
                            // fourth digit stays on screen and cannot be changed in the meantime.
                            disableInput = true;

                            // Posting through a digit view's handler runs the reset on that view's
                            // thread after the delay.
                            mDigit1.getHandler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {

                                            disableInput = false;

                                            // The digits may be empty or invalid; handle it gracefully.

                                            try {
                                                // With boxes holding 1, 2, 3 and 4 from left to
                                                // right, the stored first code is 4321, because
                                                // calculateCode treats the first box as the units
                                                // digit.
                                                mFirstCode = calculateCode();
                                            } catch (NumberFormatException nfe) {
                                                mFirstCode = UNSET_CODE_VALUE;
                                                clearDigits();
                                                mUserPrompt.setText(R.string.kid_mode_code_do_not_match_prompt);
                                                mUserPrompt.setVisibility(View.VISIBLE);
                                                return;
                                            }

                                            // The boxes are cleared for the confirming entry.
                                            // mFirstCode is now set, so the next full entry takes
                                            // the comparison branch below.
                                            clearDigits();
                                            mUserPrompt.setText(R.string.kid_mode_reenter_prompt);
                                            mUserPrompt.setVisibility(View.VISIBLE);
                                        }
                                    }, 700
                            );

                        } else if (isKidModeCheckUri()) {

                            try {
                                int codeValue = calculateCode();

                                // The stored code is compared using the same weighting, so a code
                                // saved from the entry 1-2-3-4 matches only that same sequence of
                                // taps.
                                if (DortatiaPreferences.getInstance().getKidModeCode() == codeValue) {

                                    Uri forwardUri = null;
                                    // If an exception occurs before forwardUri is assigned,
                                    // including one from parsing a missing forward parameter,
                                    // forwardUri stays null and is still passed on below.
                                    try {
                                        Uri uri = getNavigationUri();

                                        // Get the uri to forward to onSuccess
                                        forwardUri = Uri.parse(uri.getQueryParameter(PARAM_FORWARD_URI));

                                        Uri analyticsUri = UriHelper.AnalyticsNew.buildKidModeCheckReferrerUriForAnalytics(ActionZip.AUTO, ActionObject.build(ActionRegion.DEFAULT), forwardUri);
                                        AnalyticsHelper.INSTANCE.logZip(analyticsUri);
                                    } catch (HandledException e){
                                        // continue
                                    } catch (Throwable t) {
                                        ErrorHelper.log(t);
                                    }

                                    // The pass time is recorded before the SUCCESS event and the
                                    // dismissal, so onDismiss, which runs after dismiss, reads
                                    // preferences that already include this update.
                                    DortatiaPreferences.getInstance().updateKidModePassTime();

                                    EventBusProvider.getInstance().post(new KidModeEvent(KidModeEvent.RESULT.SUCCESS, getNavigationUri()));

                                    // The dialog is dismissed before navigating to the forward
                                    // URI, which may be null if reading it failed above.
                                    this.dismiss();
                                    ActivityHelper.I.getMainActivity().onFragmentInteraction(forwardUri);
                                } else {
                                    // A wrong code locks input, then after 700 ms clears the boxes
                                    // and shows the invalid passcode prompt. This code neither
                                    // counts nor limits attempts.
                                    disableInput = true;

                                    mDigit1.getHandler().postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    disableInput = false;

                                                    clearDigits();
                                                    mUserPrompt.setText(R.string.kid_mode_code_invalid_passcode);
                                                    mUserPrompt.setVisibility(View.VISIBLE);

                                                }
                                            }, 700
                                    );

                                }
                            } catch (NumberFormatException nfe) {
                                // An empty or non-numeric box ends the check immediately rather
                                // than after a delay, with the boxes cleared and the mismatch
                                // prompt shown.
                                clearDigits();
                                mUserPrompt.setText(R.string.kid_mode_code_do_not_match_prompt);
                                mUserPrompt.setVisibility(View.VISIBLE);
                                return;
                            }

                        } else {
                            ErrorHelper.log(new Exception("Unknown URI: " + getNavigationUri()).fillInStackTrace());
                        }
                    } else if (UNSET_CODE_VALUE != mFirstCode) {
                        // Reached only on the confirming entry of setup, after the first code has
                        // been stored.
                        int secrondCode = calculateCode();
                        if (secrondCode == mFirstCode) {

                            Uri forwardUri = null;
                            try {
                                Uri uri = getNavigationUri();

                                // Get the uri to forward to onSuccess
                                forwardUri = Uri.parse(uri.getQueryParameter(PARAM_FORWARD_URI));

                                Uri analyticsUri = UriHelper.AnalyticsNew.buildKidModeSetupReferrerUriForAnalytics(ActionZip.AUTO, ActionObject.build(ActionRegion.DEFAULT), forwardUri);
                                AnalyticsHelper.INSTANCE.logZip(analyticsUri);
                            } catch (HandledException e){
                                // continue
                            } catch (Throwable t) {
                                ErrorHelper.log(t);
                            }

                            // The code is saved, and the pass time reset, before SUCCESS is posted
                            // and the dialog dismissed.
                            DortatiaPreferences.getInstance().setKidModeCode(secrondCode);
                            DortatiaPreferences.getInstance().resetKidModePassTime();

                            EventBusProvider.getInstance().post(new KidModeEvent(KidModeEvent.RESULT.SUCCESS, getNavigationUri()));

                            this.dismiss();
                        } else {
                            // A mismatch restarts setup from the first entry by unsetting
                            // mFirstCode and clearing the boxes. The prompt was made visible on
                            // the first pass, so only its text changes here.
                            clearDigits();
                            mFirstCode = UNSET_CODE_VALUE;
                            mUserPrompt.setText(R.string.kid_mode_code_do_not_match_prompt);
                        }
                    }
                }
            }
        } catch (HandledException e) {
            // continue
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Returning true consumes the key. While input is locked, every key is swallowed, back
     * included.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        try {
            if (disableInput)
                return true;

            // Back cancels like the negative button but logs ActionUI.BACK instead of BUTTON, and
            // it dismisses the dialog itself. Returning false lets the key continue to default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                try {
                    Uri uri = getNavigationUri();

                    // Get the URI to return to, in case of cancelation
                    Uri returnUri = Uri.parse(uri.getQueryParameter(PARAM_RETURN_URI));

                    Uri analyticsUri = null;

                    if (isKidModeCheckUri()) {
                        analyticsUri = UriHelper.AnalyticsNew.buildKidModeCheckReferrerUriForAnalytics(ActionZip.TAP, ActionObject.build(ActionRegion.DEFAULT, ActionUI.BACK), returnUri);
                    } else {
                        analyticsUri = UriHelper.AnalyticsNew.buildKidModeSetupReferrerUriForAnalytics(ActionZip.TAP, ActionObject.build(ActionRegion.DEFAULT, ActionUI.BACK), returnUri);
                    }

                    AnalyticsHelper.INSTANCE.logZip(analyticsUri);
                } catch (HandledException e){
                    // continue
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }


                EventBusProvider.getInstance().post(new KidModeEvent(KidModeEvent.RESULT.FAIL, getNavigationUri()));
                if (isKidModeCheckUri()) {
                    ActivityHelper.I.getMainActivity().forceCloseDrawers();
                }
                this.dismiss();
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Only key down clears; key up is consumed without acting.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return true;

                // Delete in a later box clears the previous box, and the afterTextChanged that
                // follows on that box moves focus back. Because the key is consumed, the focused
                // box's own text is not deleted, and in the first box the key does nothing.
                if (mDigit1.isFocused())
                    mDigit0.setText("");
                else if (mDigit2.isFocused())
                    mDigit1.setText("");
                else if (mDigit3.isFocused())
                    mDigit2.setText("");

                return true;
            }
        } catch (HandledException he){
            // Do nothing. Error has already been logged
        } catch (Throwable t){
            ErrorHelper.log(t);
        }

        return false;
    }

    /**
     * Each setText fires afterTextChanged with empty text, which may step focus backward. The
     * final requestFocus leaves focus on the first box in every case.
     */
    private void clearDigits() {
        mDigit0.setText("");
        mDigit1.setText("");
        mDigit2.setText("");
        mDigit3.setText("");
        mDigit0.requestFocus();
    }

    // This may throw a NumberFormatException
    private int calculateCode() {
        // The first box is the units digit and the fourth the thousands, so boxes 5, 0, 0, 9 give
        // 5 + 0 + 0 + 9000 = 9005. An empty box makes parseInt throw. With one digit per box, the
        // result lies between 0 and 9999.
        return
                1 * Integer.parseInt(mDigit0.getText().toString()) +
                        10 * Integer.parseInt(mDigit1.getText().toString()) +
                        100 * Integer.parseInt(mDigit2.getText().toString()) +
                        1000 * Integer.parseInt(mDigit3.getText().toString());
    }

    /**
     * Touching a box clears it and every later box and moves focus there, so entry resumes with no
     * filled boxes after the focused one. A box after the focused one cannot be jumped to: the
     * touch only reopens the keyboard and is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {

            if (disableInput)
                return true;

            switch (v.getId()) {
                // Touching the first box restarts the whole entry.
                case R.id.kid_mode_digit_edittext_0:
                    mDigit3.setText("");
                    mDigit2.setText("");
                    mDigit1.setText("");
                    mDigit0.setText("");
                    mDigit0.requestFocus();
                    break;
                case R.id.kid_mode_digit_edittext_1:
                    if (mDigit0.isFocused()) {
                        showKeyboard(getDialog());
                        return true;
                    }
                    mDigit3.setText("");
                    mDigit2.setText("");
                    mDigit1.setText("");
                    mDigit1.requestFocus();
                    break;
                case R.id.kid_mode_digit_edittext_2:
                    // With focus on the second box, a tap on the third box clears nothing and is
                    // consumed. With focus on the fourth box, the same tap clears boxes three and
                    // four and moves focus to the third.
                    if (!mDigit0.isFocused() && !mDigit1.isFocused()) {
                        mDigit3.setText("");
                        mDigit2.setText("");
                        mDigit2.requestFocus();
                    }
                    else {
                        showKeyboard(getDialog());
                        return true;
                    }
                    break;
                case R.id.kid_mode_digit_edittext_3:
                    if (!mDigit0.isFocused() && !mDigit1.isFocused() && !mDigit2.isFocused()) {
                        mDigit3.setText("");
                        mDigit3.requestFocus();
                    }
                    else {
                        showKeyboard(getDialog());
                        return true;
                    }
                    break;

            }

            showKeyboard(getDialog());
        } catch (HandledException he){
            // Do nothing. Error has already been logged
        } catch (Throwable t){
            ErrorHelper.log(t);
        }

        // After a permitted move the touch is not consumed, so the EditText handles it too. The
        // locked and blocked cases have already returned true.
        return false;
    }

    private void setNavigationUri(Bundle bundle, Uri uri) {
        bundle.putParcelable(ARG_URI, uri);
    }

    /**
     * The fragment must have been built through newInstance. Without arguments this call throws,
     * and the callers' catch blocks log the error.
     */
    private Uri getNavigationUri() {
        return (Uri) getArguments().getParcelable(ARG_URI);
    }

    /**
     * Both mode tests rerun the fragment URI matcher on each call, and a URI matching neither
     * makes both return false.
     */
    private boolean isKidModeCheckUri() {
        return UriHelper.MatcherCodes.CODE_KID_MODE_CHECK == UriHelper.Navigation.fragmentUriMatcher.match(getNavigationUri());
    }

    private boolean isKidModeSetupUri() {
        return UriHelper.MatcherCodes.CODE_KID_MODE_SETUP == UriHelper.Navigation.fragmentUriMatcher.match(getNavigationUri());
    }

    /**
     * Runs after every dismissal, including those from onKey, afterTextChanged and the negative
     * button.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        try {
            boolean checkRequired = DortatiaPreferences.getInstance().isKidModeCheckRequired();
            // True when there is no activity or the activity is finishing.
            boolean dismissed = (this.getActivity() == null || this.getActivity().isFinishing());
            // A check that is dismissed while one is still required and the activity remains
            // closes the drawers again. A setup that ends with kid mode not enabled reports FAIL.
            if (isKidModeCheckUri() && checkRequired && !dismissed) {
                ActivityHelper.I.getMainActivity().forceCloseDrawers();
            } else if (isKidModeSetupUri() && !DortatiaPreferences.getInstance().isKidModeEnabled()) {
                EventBusProvider.getInstance().post(new KidModeEvent(KidModeEvent.RESULT.FAIL, getNavigationUri()));
            }

            // When the activity is gone or finishing and no check is required, the pass time is
            // refreshed.
            if (dismissed && !DortatiaPreferences.getInstance().isKidModeCheckRequired()) {
                DortatiaPreferences.getInstance().updateKidModePassTime();
            }
        } catch (HandledException e){
            // continue
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
