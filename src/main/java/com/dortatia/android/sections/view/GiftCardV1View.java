/*
 * Renders a gift card entry form from a GiftCardV1Model and submits the entered code. bindView
 * fills the title, the rows of codes already applied, labels, hints and field text from the model.
 * Text watchers then write each edit back into the model's userInput fields and turn the apply
 * button on or off. A code that starts with one of the physical card's security prefixes reveals
 * the CVV and expiration fields with a scale animation. apply either posts the plain code through
 * the model's fragment interaction or, for a physical card, runs a token request, a Motu profile
 * request and a final POST of the returned payload. onFinishInflate must run before bindView,
 * because every view reference used later is looked up there.
 */
package com.dortatia.android.sections.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.DortatiaClientMotu;
import com.dortatia.android.network.dto.MotuResponse;
import com.dortatia.android.network.dto.PaymentMotuAuthResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.GiftCardV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The view is its own click, text-change and editor-action listener, so each handler tells its
 * sources apart by view id, or by tag for the close icons.
 */
public class GiftCardV1View extends ConstraintLayout implements View.OnClickListener, TextWatcher,
        TextView.OnEditorActionListener {

    /**
     * Key under which the Motu response payload is put into physicalCardConfig.requestBody before
     * the final POST.
     */
    private static final String MOTU_PAYLOAD_KEY = "motu_encrypted_payload";
    /**
     * Key looked up in the motuExceptions map for the fallback message, used when a specific
     * exception type has no entry or none is given.
     */
    private static final String MOTU_GENERIC_EXCEPTION = "blackhawk.general.exception";
    /**
     * Drawable alpha runs from 0 to 255, so 64 is about a quarter opacity; it dims the apply
     * button background when the button is disabled and when it is first bound.
     */
    private static final int OPACITY_25_PERCENT = 64;
    private static final int OPACITY_100_PERCENT = 255;
    private HtmlTextView titleTextView;
    private HtmlTextView errorTextView;
    private EditText codeEditText;
    private ZuButton applyButton;
    private LinearLayout appliedCodesContainer;
    private GiftCardV1Model giftCardV1Model;
    private HtmlTextView codeLabel;
    private HtmlTextView cvvLabel;
    private HtmlTextView expirationLabel;
    private EditText cvvEditText;
    private EditText expirationEditText;
    /**
     * Set to true by the afterTextChanged of every watcher and reset to false at the end of
     * bindView; apply uses it to let the user resubmit a code from a model marked invalid only
     * after they have edited something.
     */
    private boolean hasTextChanged = false;
    /**
     * Holds the target state of the last show or hide request, not the finished visibility; it
     * keeps show and hide from running twice and decides where Enter or Done moves focus.
     */
    private boolean isShowingCvvExpiration = false;
    /**
     * Kept so that each new invalid-character toast cancels the previous one instead of queueing
     * behind it.
     */
    private Toast errorToast;

    public GiftCardV1View(Context context) {
        super(context);
    }

    public GiftCardV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftCardV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A failure during lookup or wiring is logged, not rethrown, and every field after the
        // failing assignment stays null; HandledException is swallowed without logging.
        try {
            titleTextView = findViewById(R.id.title_span);
            errorTextView = findViewById(R.id.error_span);
            codeEditText = findViewById(R.id.gift_card_code);
            applyButton = findViewById(R.id.apply_button);
            appliedCodesContainer = findViewById(R.id.applied_codes_container);
            codeLabel = findViewById(R.id.code_label);
            cvvLabel = findViewById(R.id.cvv_label);
            expirationLabel = findViewById(R.id.expiration_label);
            cvvEditText = findViewById(R.id.gift_card_cvv);
            expirationEditText = findViewById(R.id.gift_card_expiration);

            // The code field's own TextWatcher is not added here; bindView adds it only after
            // setting the text, so binding does not count as a user edit.
            codeEditText.setOnEditorActionListener(this);
            cvvEditText.setOnEditorActionListener(this);
            // CVV and expiration each get their own anonymous watcher, because this class's
            // TextWatcher methods serve only the code field.
            cvvEditText.addTextChangedListener(cvvTextWatcher);
            expirationEditText.addTextChangedListener(dateTextWatcher);
            expirationEditText.setOnEditorActionListener(this);

            applyButton.setOnClickListener(this);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void bindView(GiftCardV1Model model) {
        // The model reference is kept, and every later handler reads and writes this same
        // instance, so its userInput fields hold the live form state between binds.
        giftCardV1Model = model;

        if (!TextUtils.isEmpty(model.titleSpan)) {
            titleTextView.setHtmlFromString(model.titleSpan);
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        // Rows are rebuilt on every bind. A code with an empty titleSpan is inflated but not
        // added, yet i still counts it, so each close icon's tag is its index in
        // model.appliedCodes, not its position in the container.
        appliedCodesContainer.removeAllViews();
        if (model.appliedCodes != null) {
            int appliedCodesSize = model.appliedCodes.size();
            for (int i = 0; i < appliedCodesSize; i++) {
                ConstraintLayout appliedCodeLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(
                        R.layout.cart_applied_codes_layout_v1, appliedCodesContainer, false
                );
                GiftCardV1Model.AppliedCode appliedCode = model.appliedCodes.get(i);
                if (!TextUtils.isEmpty(appliedCode.titleSpan)) {
                    setUpAppliedCodeContent(appliedCode, appliedCodeLayout, i);
                    appliedCodesContainer.addView(appliedCodeLayout);
                }
            }
        }

        GiftCardV1Model.PhysicalCardConfig.EntryField codeField = model.codeField;
        // When codeField is null, the code label and hint keep whatever an earlier bind set.
        if (codeField != null) {
            if (!TextUtils.isEmpty(codeField.titleSpan)) {
                codeLabel.setHtmlFromString(model.codeField.titleSpan);
                codeLabel.setVisibility(VISIBLE);
            } else {
                codeLabel.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(model.codeField.fieldHint)) {
                codeEditText.setHint(model.codeField.fieldHint);
            } else {
                codeEditText.setHint(null);
            }
        }

        Button applyButtonStyle = model.applyButton;

        // The button is shown only when it has both text and a background colour. It starts dimmed
        // to 64 of 255, but its enabled flag is not touched here; the code field's watcher later
        // sets the full state through enableButton.
        if (applyButtonStyle != null && !TextUtils.isEmpty(applyButtonStyle.textSpan) && !TextUtils.isEmpty(applyButtonStyle.backgroundColor)) {
            applyButton.setHtmlFromString(model.applyButton.textSpan);
            applyButton.setStyle(model.applyButton, ZuButton.ButtonHeight.TALL);
            applyButton.getBackground().setAlpha(OPACITY_25_PERCENT);
            applyButton.setVisibility(VISIBLE);
        } else {
            applyButton.setVisibility(GONE);
        }

        GiftCardV1Model.PhysicalCardConfig physicalCardModel = model.physicalCardConfig;
        // This branch fills labels, hints and saved input but does not change the fields'
        // visibility; the else branch hides all four. Setting the expiration text runs
        // dateTextWatcher, so a saved value of exactly two characters, such as "12", is shown as
        // "12/".
        if (physicalCardModel != null) {
            cvvLabel.setHtmlFromString(model.physicalCardConfig.cvvField.titleSpan);
            expirationLabel.setHtmlFromString(model.physicalCardConfig.expirationField.titleSpan);

            if (!TextUtils.isEmpty(model.physicalCardConfig.cvvField.fieldHint)) {
                cvvEditText.setHint(model.physicalCardConfig.cvvField.fieldHint);
            } else {
                cvvEditText.setHint(null);
            }

            if (!TextUtils.isEmpty(model.physicalCardConfig.cvvField.userInput)) {
                cvvEditText.setText(model.physicalCardConfig.cvvField.userInput);
            } else {
                cvvEditText.setText("");
            }

            if (!TextUtils.isEmpty(model.physicalCardConfig.expirationField.fieldHint)) {
                expirationEditText.setHint(model.physicalCardConfig.expirationField.fieldHint);
            } else {
                expirationEditText.setHint(null);
            }

            if (!TextUtils.isEmpty(model.physicalCardConfig.expirationField.userInput)) {
                expirationEditText.setText(model.physicalCardConfig.expirationField.userInput);
            } else {
                expirationEditText.setText("");
            }
        } else {
            cvvLabel.setVisibility(GONE);
            expirationLabel.setVisibility(GONE);
            cvvEditText.setVisibility(GONE);
            expirationEditText.setVisibility(GONE);
        }

        // Called while the code field's watcher from an earlier bind is still attached. showError
        // reads codeField.userInput, so an invalid model needs a non-null codeField.
        if (!giftCardV1Model.getIsValid()) {
            showError();
        }

        // remove existing input filter when setting new text.
        codeEditText.removeTextChangedListener(this);
        // With no filter, the bound text may hold characters outside allowedCharacters without
        // raising the invalid-character toast. With the watcher detached, setText does not rewrite
        // userInput or change the button.
        codeEditText.setFilters(new InputFilter[]{});
        // set text for input box
        if (model.codeField != null && !TextUtils.isEmpty(model.codeField.userInput)) {
            // Saved user input takes priority over the model's value; when both are empty the box
            // is cleared.
            codeEditText.setText(model.codeField.userInput);
        } else {
            if (TextUtils.isEmpty(model.value)) {
                codeEditText.setText("");
            } else {
                codeEditText.setText(model.value);
            }
        }
        // re-add input filter.
        codeEditText.setFilters(new InputFilter[]{inputFilter});
        codeEditText.addTextChangedListener(this);
        // The CVV and expiration setText calls above ran their watchers, which set this flag;
        // clearing it here makes a fresh bind count as unedited.
        hasTextChanged = false;
    }

    private void setUpAppliedCodeContent(GiftCardV1Model.AppliedCode appliedCode, ConstraintLayout appliedCodeLayout, int position) {
        // Insets of 10 on the left and right and 0 on the top and bottom are passed to the border
        // helper, together with zu_green_1 as the fallback for borderColor.
        Rect borderRect = new Rect();
        borderRect.left = 10;
        borderRect.top = 0;
        borderRect.right = 10;
        borderRect.bottom = 0;
        SectionsHelper.setRoundedBorderBackgroundRectangleForView(appliedCodeLayout,
                ColorHelper.parseColor(appliedCode.borderColor, getResources().getColor(R.color.zu_green_1)), borderRect);

        HtmlTextView appliedCodeTitleTextView = appliedCodeLayout.findViewById(R.id.title_span);
        appliedCodeTitleTextView.setHtmlFromString(appliedCode.titleSpan);

        HtmlTextView iconClose = appliedCodeLayout.findViewById(R.id.icon_close);
        // Without an actionSpan, the close control shows the remove icon from string resources.
        if (!TextUtils.isEmpty(appliedCode.actionSpan)) {
            iconClose.setHtmlFromString(appliedCode.actionSpan);
        } else {
            iconClose.setHtmlFromString(getResources().getString(R.string.cart_gift_card_remove_icon));
        }
        // set the icon close action's position to get the applied code from the model.
        iconClose.setTag(position);
        // Every close icon shares R.id.icon_close, so onClick casts this Integer tag back to find
        // which applied code was tapped.
        iconClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // Dispatches on view id. The apply button closes the keyboard before applying, and a
            // close icon uses its tag to pick an entry from appliedCodes.
            int viewId = v.getId();
            if (viewId == R.id.apply_button) {
                closeKeyboard();
                apply();
            } else if (viewId == R.id.icon_close) {
                int appliedCodePosition = (int) v.getTag();
                GiftCardV1Model.AppliedCode appliedCode = giftCardV1Model.appliedCodes.get(appliedCodePosition);

                // remove the applied code
                if (!TextUtils.isEmpty(appliedCode.path)) {
                    if (appliedCode.requestBody != null) {
                        giftCardV1Model.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(appliedCode.path,
                                UriHelper.Navigation.HttpMethod.PATCH, GsonManager.getGson().toJson(appliedCode.requestBody),
                                null), SectionsHelper.NO_POSITION);
                    } else {
                        giftCardV1Model.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(appliedCode.path,
                                UriHelper.Navigation.HttpMethod.DELETE, null), SectionsHelper.NO_POSITION);
                    }

                    // log applied code removal
                    AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(
                            giftCardV1Model.getNavigationUri(),
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.buildFromString(giftCardV1Model.getActionPath(AnalyticsHelper.ActionUI.BUTTON.toString())),
                            Uri.parse(appliedCode.analyticsUri)));
                }
            }
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    private void showErrorToast(String message) {
        // Cancelling first means rapid invalid keystrokes show only the latest message rather than
        // a queue of toasts.
        if (errorToast != null) {
            errorToast.cancel();
        }
        errorToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        errorToast.show();
    }

    // filters out all characters outside of the allowed character set.
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                StringBuilder builder = new StringBuilder(end - start);
                // This flag stays true only when every character passes isCharAllowed; in that
                // case null is returned and the input is kept as typed. For example, typing "A-B"
                // when '-' is not allowed builds "AB", shows the toast for '-', clears the flag
                // and returns "AB".
                boolean allInvalid = true;

                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isCharAllowed(c))
                        builder.append(c);
                    else {
                        // A space is shown as "' '" in the toast so that it is visible; any other
                        // character is appended as is.
                        showErrorToast(getResources().getString(R.string.toast_gift_card_invalid_character) +
                                (Character.isSpaceChar(c) ? "' '" : c));
                        allInvalid = false;
                    }
                }

                if (allInvalid) {
                    return null;
                } else if (source instanceof Spanned) {
                    // Spans from the source, such as the keyboard's composing spans, are copied
                    // onto the filtered text; a null kind selects spans of every type.
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(),
                            null, sp, 0);
                    return sp;
                } else {
                    return builder;
                }
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            // Reached only after an exception. Returning null then accepts the typed text without
            // filtering.
            return null;
        }
    };

    private boolean isCharAllowed(char ch) {
        // The character is tested as a one-character String against the model's allowedCharacters
        // with contains.
        return giftCardV1Model.allowedCharacters.contains(String.valueOf(ch));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Non-blank text enables the button, clears red styling and stores the untrimmed text
            // as codeField.userInput, and the prefix check then shows or hides the extra fields.
            // Blank text such as "   " stores "" and disables the button but leaves the extra
            // fields as they were. For example, with prefixes ["60"], typing "6012" shows them and
            // changing it to "5012" hides them.
            if (s.toString().trim().length() > 0) {
                enableButton(true);
                clearError();
                giftCardV1Model.codeField.userInput = s.toString();

                // check security code prefixes to see if cvv and expiration should be shown
                GiftCardV1Model.PhysicalCardConfig physicalCardModel = giftCardV1Model.physicalCardConfig;
                if (physicalCardModel != null && matchesSecurityPrefix(physicalCardModel.securityPrefixes, s.toString())) {
                    showCvvExpiration();
                } else {
                    hideCvvExpiration();
                }
            } else {
                giftCardV1Model.codeField.userInput = "";
                enableButton(false);
            }
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    private boolean matchesSecurityPrefix(List<String> securityPrefixes, String code) {
        // Returns false for a null list or code. The match is case-sensitive, and an empty prefix
        // in the list matches every code.
        if (securityPrefixes == null || code == null) {
            return false;
        }

        for (String prefix : securityPrefixes) {
            if (code.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to the code field marks the form as changed, so apply can resubmit a model that
        // was marked invalid.
        hasTextChanged = true;
    }

    private void enableButton(boolean enabled) {
        // The text colour is smart_white in both branches; only the enabled flag and the
        // background alpha (255 or 64) differ.
        if (enabled) {
            applyButton.setEnabled(true);
            applyButton.setTextColor(getResources().getColor(R.color.smart_white));
            applyButton.getBackground().setAlpha(OPACITY_100_PERCENT);
        } else {
            applyButton.setEnabled(false);
            applyButton.setTextColor(getResources().getColor(R.color.smart_white));
            applyButton.getBackground().setAlpha(OPACITY_25_PERCENT);
        }
    }

    private void showCvvExpiration() {
        // Returning early on an unchanged state means only a state change starts an animation, not
        // every keystroke.
        if (isShowingCvvExpiration) {
            return;
        }
        isShowingCvvExpiration = true;
        beginCvvExpirationShowHideAnimation(true);
    }

    private void hideCvvExpiration() {
        if (!isShowingCvvExpiration) {
            return;
        }
        isShowingCvvExpiration = false;
        beginCvvExpirationShowHideAnimation(false);
    }

    private void beginCvvExpirationShowHideAnimation(boolean isShowing) {
        // When showing, the fields are first made INVISIBLE so they take layout space while
        // scaling to 1, and each becomes VISIBLE only when its animation ends. When hiding, they
        // shrink while still visible and become GONE at the end. If scaleY is already 1, the
        // animation changes nothing on screen, but its end still sets VISIBLE.
        if (isShowing) {
            cvvLabel.setVisibility(INVISIBLE);
            cvvEditText.setVisibility(INVISIBLE);
            expirationLabel.setVisibility(INVISIBLE);
            expirationEditText.setVisibility(INVISIBLE);
        }
        // Each listener captures endScaleY, so it sets the visibility for the direction in which
        // its animation was started.
        final float endScaleY = isShowing ? 1.0f : 0.0f;

        cvvLabel.animate()
                .scaleY(endScaleY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cvvLabel.setVisibility(endScaleY == 1.0f ? VISIBLE : GONE);
                    }
                });

        cvvEditText.animate()
                .scaleY(endScaleY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cvvEditText.setVisibility(endScaleY == 1.0f ? VISIBLE : GONE);
                    }
                });

        expirationLabel.animate()
                .scaleY(endScaleY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        expirationLabel.setVisibility(endScaleY == 1.0f ? VISIBLE : GONE);
                    }
                });

        expirationEditText.animate()
                .scaleY(endScaleY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        expirationEditText.setVisibility(endScaleY == 1.0f ? VISIBLE : GONE);
                    }
                });
    }

    // Appends a slash after the month and trims the date back when the slash is deleted.
    TextWatcher dateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            // Android passes start, count removed and count inserted, in that order. The condition
            // holds when three characters are present, such as "12/", and the pending edit removes
            // one more than it inserts. The text is then replaced by its first character, "1",
            // with the watcher detached so that setText does not call it again, and the cursor is
            // moved to the end.
            try {
                String date = expirationEditText.getText().toString();
                if (date.length() == 3 && before == count + 1) {
                    String newDate = date.substring(0, 1);
                    expirationEditText.removeTextChangedListener(dateTextWatcher);
                    expirationEditText.setText(newDate);
                    expirationEditText.addTextChangedListener(dateTextWatcher);
                    expirationEditText.setSelection(expirationEditText.getText().length());
                }
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {
                // Reads the whole field rather than s. At exactly two characters a slash is
                // appended, so "12" becomes "12/", again with this watcher detached and the cursor
                // at the end. The text, including any added slash, is stored as
                // expirationField.userInput; a null physicalCardConfig makes this write throw, and
                // the error is logged.
                String date = expirationEditText.getText().toString();

                if (date.length() == 2) {
                    date += "/";
                    expirationEditText.removeTextChangedListener(dateTextWatcher);
                    expirationEditText.setText(date);
                    expirationEditText.addTextChangedListener(dateTextWatcher);
                    expirationEditText.setSelection(expirationEditText.getText().length());
                }
                giftCardV1Model.physicalCardConfig.expirationField.userInput = date;
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Enables the button only when the code field has non-blank text; it never
                // disables it, and it marks the form as edited for apply.
                hasTextChanged = true;
                if (!TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
                    enableButton(true);
                }
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

    };

    /**
     * Mirrors the CVV text into physicalCardConfig.cvvField.userInput, and skips the write when
     * the config or its cvvField is null.
     */
    TextWatcher cvvTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {
                if (giftCardV1Model.physicalCardConfig == null || giftCardV1Model.physicalCardConfig.cvvField == null) {
                    return;
                }
                giftCardV1Model.physicalCardConfig.cvvField.userInput = cvvEditText.getText().toString();
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                hasTextChanged = true;
                if (!TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
                    enableButton(true);
                }
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            // Acts on an Enter key event or IME Done. While the extra fields are shown, focus
            // moves code, then CVV, then expiration, and true consumes the action at each move.
            // With the fields hidden, only the code field submits, and CVV or expiration do
            // nothing. Returning false after apply leaves the editor's default action to run.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || (actionId == EditorInfo.IME_ACTION_DONE)) {
                switch (v.getId()) {
                    case R.id.gift_card_code:
                        if (isShowingCvvExpiration) {
                            cvvEditText.requestFocus();
                            return true;
                        }
                        closeKeyboard();
                        apply();
                        break;
                    case R.id.gift_card_cvv:
                        if (isShowingCvvExpiration) {
                            expirationEditText.requestFocus();
                            return true;
                        }
                        break;
                    case R.id.gift_card_expiration:
                        if (isShowingCvvExpiration) {
                            closeKeyboard();
                            apply();
                        }
                }
            }
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        return false;
    }

    private void apply() {
        // Proceeds only when the model is valid or the user has edited a field since the last
        // bind; otherwise it shows the model's error again. Analytics are logged before the
        // physical-card checks, so a submit that fails validation is still logged.
        if (giftCardV1Model.getIsValid() || hasTextChanged) {
            errorTextView.setVisibility(GONE);
            clearError();
            final String couponCode = codeEditText.getText().toString().trim(); // trim surrounding spaces
            logGiftCardModelAnalytics(giftCardV1Model);

            // physical card with cvv and expiration fields shown
            if (giftCardV1Model.physicalCardConfig != null && isShowingCvvExpiration) {
                if (!isPhysicalCardValid()) {
                    if (!isCodeValid()) {
                        showErrorMessage(getContext().getString(R.string.cart_gift_card_enter_code));
                        showErrorStateForEditText(codeEditText);
                    } else if (!isCvvValid()) {
                        showErrorMessage(getContext().getString(R.string.cart_gift_card_enter_cvv));
                        showErrorStateForEditText(cvvEditText);
                    } else {
                        showErrorMessage(getContext().getString(R.string.cart_gift_card_enter_expiration));
                        showErrorStateForEditText(expirationEditText);
                    }
                    return;
                }
                // The progress view is shown before the request chain starts; the callbacks and
                // errorDelegate put the main content back or show the error view.
                giftCardV1Model.showProgressView();
                submitPhysicalGiftCard();
            } else {
                // The plain path POSTs the trimmed code, wrapped in GiftCardRequestBody and
                // serialised by Gson, to the model's path.
                giftCardV1Model.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(giftCardV1Model.path,
                        UriHelper.Navigation.HttpMethod.POST, GsonManager.getGson().toJson(new GiftCardRequestBody(couponCode)),
                        null), SectionsHelper.NO_POSITION);
            }
        } else {
            // applying an invalid code without ever changing text in edit box.
            showError();
        }
    }

    private void logGiftCardModelAnalytics(GiftCardV1Model model) {
        // Logs the untrimmed text under "applied_code" as a click, with the model's analyticsUri
        // as the target.
        HashMap<String, Object> params = new HashMap<>();
        params.put("applied_code", codeEditText.getText().toString());
        AnalyticsHelper.logHandledUserActionNoPosition(model.getNavigationUri(),
                model.getPageName(), AnalyticsHelper.DLRAction.CLICK,
                Uri.parse(model.analyticsUri),
                params,
                null);
    }

    private boolean isPhysicalCardValid() {
        // All three checks must pass; short-circuiting stops at the first failure.
        return isCodeValid() && isCvvValid() && isExpirationValid();
    }

    private boolean isCodeValid() {
        // Counts untrimmed length, so only an empty box fails; text made only of spaces passes
        // here.
        return codeEditText.getText().length() > 0;
    }

    // CVV length is 3 characters
    private boolean isCvvValid() {
        // "123" passes, while "12a" and "1234" fail. The length check comes first, so the empty
        // string never reaches isDigitsOnly.
        String cvvText = cvvEditText.getText().toString();
        return cvvText.length() == 3 && TextUtils.isDigitsOnly(cvvText);
    }

    // Expiration length is 5 characters with a slash at index 2.
    private boolean isExpirationValid() {
        // Checks shape only: "12/34" passes, while "1/234" fails because index 2 is not a slash.
        // The digit values are not checked against any range.
        String expField = expirationEditText.getText().toString();
        return expField.length() == 5 && TextUtils.isDigitsOnly(expField.substring(0, 2)) && expField.charAt(2) == '/'
                && TextUtils.isDigitsOnly(expField.substring(3, 5));
    }

    private void showError() {
        // The model's errorSpan is shown only when non-empty. The code setText runs before the red
        // styling because the attached watcher calls clearError on non-blank text, which would
        // undo styling applied earlier; disabling the button comes last for the same reason.
        if (!TextUtils.isEmpty(giftCardV1Model.errorSpan)) {
            errorTextView.setHtmlFromString(giftCardV1Model.errorSpan);
            errorTextView.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(giftCardV1Model.codeField.userInput)) {
            codeEditText.setText(giftCardV1Model.codeField.userInput);
            showErrorStateForEditText(codeEditText);
        } else {
            codeEditText.setText("");
        }
        enableButton(false);
    }

    private void showPhysicalCardError(String errorMessage) {
        // All three fields are styled red together and the button is disabled, since this path
        // receives a single message.
        showErrorMessage(errorMessage);
        showErrorStateForEditText(codeEditText);
        showErrorStateForEditText(cvvEditText);
        showErrorStateForEditText(expirationEditText);
        enableButton(false);
    }

    private void showErrorMessage(String errorMessage) {
        // An empty message changes nothing, so any earlier error text stays visible. Others are
        // wrapped in a span with the error text classes before display.
        if (!TextUtils.isEmpty(errorMessage)) {
            // Format error message with error text styling.
            errorMessage = "<span class='zu_description_md zu_red_1'>" + errorMessage + "</span>";
            errorTextView.setHtmlFromString(errorMessage);
            errorTextView.setVisibility(VISIBLE);
        }
    }

    private void showMotuErrorMessage(String exceptionType) {
        // Resolution order: the message mapped for the specific exception type, then the generic
        // message, then the model's error view. For example, a type missing from the map while the
        // generic key is present shows the generic text with all fields red, and an empty type
        // goes straight to the generic message.
        String genericExceptionMessage = getMotuException(MOTU_GENERIC_EXCEPTION, giftCardV1Model.physicalCardConfig.motuExceptions);
        // exception message for the specific exception type.
        if (!TextUtils.isEmpty(exceptionType)) {
            if (giftCardV1Model.physicalCardConfig != null
                    && giftCardV1Model.physicalCardConfig.motuExceptions != null) {
                String mappedMessage = getMotuException(exceptionType, giftCardV1Model.physicalCardConfig.motuExceptions);
                if (mappedMessage != null) {
                    showPhysicalCardError(mappedMessage);
                } else if (genericExceptionMessage != null) {
                    showPhysicalCardError(genericExceptionMessage);
                } else {
                    giftCardV1Model.showErrorView();
                }
            } else {
                giftCardV1Model.showErrorView();
            }
        } else if (genericExceptionMessage != null) {
            showPhysicalCardError(genericExceptionMessage);
        } else {
            // fallback to generic error.
            giftCardV1Model.showErrorView();
        }
    }

    private void showErrorStateForEditText(EditText editText) {
        // Swaps in the error drawable and red text; clearError is the only method here that
        // restores the normal look.
        editText.setBackground(getResources().getDrawable(R.drawable.rounded_corner_error));
        editText.setTextColor(getResources().getColor(R.color.zu_red_1));
    }

    private void clearError() {
        // Resets all three fields to gray text and the normal background, then re-enables the
        // button, so it also reopens submission after a validation failure.
        codeEditText.setTextColor(getResources().getColor(R.color.zu_gray_1));
        codeEditText.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
        cvvEditText.setTextColor(getResources().getColor(R.color.zu_gray_1));
        cvvEditText.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
        expirationEditText.setTextColor(getResources().getColor(R.color.zu_gray_1));
        expirationEditText.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
        enableButton(true);
    }

    private void closeKeyboard() {
        try {
            // Hides the soft keyboard using this view's window token, with no flags.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        } catch (HandledException e) {
            // do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @VisibleForTesting
    public String getMotuException(String exceptionType, Map<String, String> motuErrorMapping) {
        // Returns null when either argument is null or no key equals exceptionType; otherwise it
        // returns the value of the first matching entry found by a linear scan.
        if (exceptionType != null && motuErrorMapping != null) {
            for (Map.Entry<String, String> entry : motuErrorMapping.entrySet()) {
                if (entry.getKey().equals(exceptionType)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    private void submitPhysicalGiftCard() {
        // Two chained calls. First the token request; if its response reports success, the code,
        // CVV and split expiration go to the Motu profile call with the auth token. Both callbacks
        // return early once the fragment is no longer added, leaving the view untouched, and both
        // use errorDelegate for transport errors.
        ZuCallback<PaymentMotuAuthResponse> paymentMotuAuthToken =
                new ZuCallback<PaymentMotuAuthResponse>(errorDelegate) {
                    @Override
                    public void success(PaymentMotuAuthResponse paymentMotuAuthResponse, Response response) {
                        try {
                            if (!giftCardV1Model.isFragmentAdded()) {
                                return;
                            }

                            // A token response without success shows the model's error view, and
                            // the Motu call is not made.
                            if (!paymentMotuAuthResponse.isSuccess()) {
                                giftCardV1Model.showErrorView();
                                return;
                            }
                            // Splitting the validated "NN/NN" shape gives two parts, so "12/34"
                            // becomes "12" and "34". The field text is read when this callback
                            // runs, not when apply was called.
                            String[] expDate = expirationEditText.getText().toString().split("/");
                            DortatiaClientMotu.getService().giftCardNewProfile(paymentMotuAuthResponse.getMotuRequestAuth(),
                                    codeEditText.getText().toString(),
                                    cvvEditText.getText().toString(),
                                    expDate[0],
                                    expDate[1],
                                    new ZuCallback<MotuResponse>(errorDelegate) {
                                        @Override
                                        public void success(MotuResponse motuResponse, Response response) {
                                            try {
                                                if (!giftCardV1Model.isFragmentAdded()) {
                                                    return;
                                                }

                                                if (motuResponse.isSuccess()) {
                                                    // The payload is put into the config's own
                                                    // requestBody map, so a repeated submit overwrites
                                                    // the same key before that map is posted to the
                                                    // config's path.
                                                    giftCardV1Model.physicalCardConfig.requestBody.put(MOTU_PAYLOAD_KEY, motuResponse.payload);
                                                    giftCardV1Model.onFragmentInteraction(
                                                            UriHelper.Navigation.buildGiftCardRequestUri(giftCardV1Model.physicalCardConfig.path,
                                                                    UriHelper.Navigation.HttpMethod.POST,
                                                                    GsonManager.getGson().toJson(giftCardV1Model.physicalCardConfig.requestBody),
                                                                    null), SectionsHelper.NO_POSITION);
                                                } else {
                                                    // On a Motu failure, the form is restored from the
                                                    // progress view first, and the response message is
                                                    // then used as the exception type to look up.
                                                    giftCardV1Model.showMainContent();
                                                    showMotuErrorMessage(motuResponse.message);
                                                }

                                            } catch (HandledException e) {
                                                // do nothing
                                            } catch (Throwable throwable) {
                                                ErrorHelper.log(throwable);
                                            }
                                        }
                                    });
                        } catch (HandledException e) {
                            // do nothing
                        } catch (Throwable throwable) {
                            ErrorHelper.log(throwable);
                        }
                    }
                };
        // The chain starts here; both callbacks run later, after the network responds.
        DortatiaClient.getService().paymentMotuToken(paymentMotuAuthToken);
    }

    /**
     * Shared by both calls in the chain. Any RetrofitError restores the main content and shows the
     * model's error through showError, with no check that the fragment is still added.
     */
    ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                giftCardV1Model.showMainContent();
                showError();
            } catch (HandledException e) {
                // do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    };

    /**
     * Gson serialises this for the plain-code POST; its single field holds the trimmed code taken
     * in apply.
     */
    private static class GiftCardRequestBody {
        private final String couponCode;

        public GiftCardRequestBody(String couponCode) {
            this.couponCode = couponCode;
        }
    }
}
