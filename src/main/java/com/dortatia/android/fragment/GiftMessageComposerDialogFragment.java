/*
 * Shows a dialog where the user writes a gift message, capped at a character limit from the model,
 * with a live remaining-character footnote, and sends a PATCH request through the model when Done
 * is pressed. newInstance keeps the model and prefilled text in fields and only the page uri in
 * arguments. onViewCreated binds the views from the model. onResume sizes the window, focuses the
 * box, attaches the text watcher and draws the first count. afterTextChanged then keeps the count
 * current while the Done button, dismiss icon and back key close the dialog with analytics.
 */
package com.dortatia.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.squareup.phrase.Phrase;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.dto.GiftMessageRequest;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.GiftMessageV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The fragment is its own click, text and key listener, so one instance handles the Done and
 * dismiss clicks, every edit in the message box, and the hardware back key.
 */
public class GiftMessageComposerDialogFragment extends DialogFragment implements View.OnClickListener,
        TextWatcher, MainActivity.FragmentUriProvider, DialogInterface.OnKeyListener {

    /**
     * Argument key under which newInstance stores the page uri as a string; onViewCreated and
     * getNavigationUri read it back.
     */
    private static final String BUNDLE_KEY_URI = "uri";
    /**
     * Placeholder key in the model's footnoteSpan Phrase template that is replaced with the
     * remaining character count.
     */
    private static final String CHAR_REMAINING_LABEL = "remaining_characters";
    /**
     * Margin per side in dp for the revamp layout; setDialogSizeRevamp subtracts it twice, once
     * for each side.
     */
    private static final int DIALOG_PADDING_DP = 22;

    private LinearLayout giftMsgComposerHeader;
    private HtmlTextView giftMsgComposerTitle;
    private EditText msgBoxEditText;
    private HtmlTextView charRemainingView;
    private ZuButton giftMsgComposerDoneBtn;
    private ImageView giftMsgComposerDismissView;
    /**
     * Text placed in the box when the view is created; it lives only in this field, not in the
     * arguments bundle.
     */
    private String prePopulatedMsg;

    public static final String TAG = com.dortatia.android.fragment.GiftMessageComposerDialogFragment.class.getSimpleName();
    private GiftMessageV1Model giftMessageV1Model;

    /**
     * pageUri must be non-null because toString is called on it; the model and message are set
     * through setters rather than the bundle.
     */
    public static com.dortatia.android.fragment.GiftMessageComposerDialogFragment newInstance(GiftMessageV1Model giftMessageV1Model,
                                                                                            Uri pageUri,
                                                                                            String prePopulatedMsg) {

        com.dortatia.android.fragment.GiftMessageComposerDialogFragment giftMessageComposerDialogFragment =
                new com.dortatia.android.fragment.GiftMessageComposerDialogFragment();
        giftMessageComposerDialogFragment.setGiftMessageModel(giftMessageV1Model);
        giftMessageComposerDialogFragment.setPrePopulatedMsg(prePopulatedMsg);
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_URI, pageUri.toString());
        giftMessageComposerDialogFragment.setArguments(args);
        return giftMessageComposerDialogFragment;
    }

    public void setGiftMessageModel(GiftMessageV1Model giftMessageV1Model) {
        this.giftMessageV1Model = giftMessageV1Model;
    }

    public void setPrePopulatedMsg(String prePopulatedMsg) {
        this.prePopulatedMsg = prePopulatedMsg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The feature toggle picks between the redesigned layout and the original one; both must
        // contain the same view ids that onViewCreated looks up.
        if(FeatureToggleHelper.INSTANCE.isCheckoutRevampEnabled()){
            return inflater.inflate(R.layout.fragment_compose_gift_message_redesign, container);
        }
        return inflater.inflate(R.layout.fragment_compose_gift_message, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);
            // A non-null state means the fragment was recreated, and the model and prefilled text,
            // held only in fields, are no longer set, so the dialog closes itself instead of
            // binding views; the typed text was already handed to the retained fragment in
            // onSaveInstanceState.
            if (savedInstanceState != null) {
                dismiss();
                return;
            }

            giftMsgComposerHeader = (LinearLayout) view.findViewById(R.id.gift_msg_composer_header);
            giftMsgComposerTitle = (HtmlTextView) view.findViewById(R.id.gift_msg_composer_title);
            giftMsgComposerTitle.setHtmlFromString(
                    giftMessageV1Model.giftMessageComposer.titleSpan);
            giftMsgComposerHeader.setBackgroundColor(
                    ColorHelper.parseColor(giftMessageV1Model.giftMessageComposer.headerBackgroundColor));

            msgBoxEditText = (EditText) view.findViewById(R.id.gift_msg_composer_box);
            msgBoxEditText.setBackground(ButtonStyleHelper.createBorderDrawable(giftMessageV1Model.giftMessageComposer.borderStyle,
                    ColorHelper.parseColor(giftMessageV1Model.giftMessageComposer.backgroundColor)));
            // The length filter is set before setText, so the limit also applies to the prefilled
            // message and caps anything the user types at charLimit.
            msgBoxEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(giftMessageV1Model.giftMessageComposer.charLimit)});
            msgBoxEditText.setText(prePopulatedMsg);

            charRemainingView = (HtmlTextView) view.findViewById(R.id.gift_msg_composer_char_remaining);

            giftMsgComposerDoneBtn = (ZuButton) view.findViewById(R.id.gift_msg_composer_done_button);
            giftMsgComposerDoneBtn.setStyle(giftMessageV1Model.giftMessageComposer.doneButton,
                    ZuButton.ButtonHeight.TALL);
            giftMsgComposerDoneBtn.setHtmlFromString(giftMessageV1Model.giftMessageComposer.doneButton.textSpan);
            giftMsgComposerDoneBtn.setOnClickListener(this);

            giftMsgComposerDismissView = (ImageView) view.findViewById(R.id.gift_msg_composer_dismiss_icon);
            giftMsgComposerDismissView.setContentDescription(giftMessageV1Model.giftMessageComposer.cancelAccessibilityLabel);
            giftMsgComposerDismissView.setOnClickListener(this);
            // Registers onKey so the back key is logged as a cancel before the dialog closes.
            if (getDialog() != null) {
                getDialog().setOnKeyListener(this);
            }

            // The page view uses the uri saved by newInstance; a missing argument would fail in
            // Uri.parse and land in the catch below.
            AnalyticsHelper.logPageView(Uri.parse(getArguments().getString(BUNDLE_KEY_URI)),
                    giftMessageV1Model.giftMessageComposer.analytics.pageName);
        } catch (HandledException ignore) {
        } catch (Throwable t) {
            // Any unexpected failure while binding is logged rather than crashing, which can leave
            // the dialog partly set up.
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The revamp path sets a custom window background and a width-based size; the older path
        // sizes by device type.
        if(FeatureToggleHelper.INSTANCE.isCheckoutRevampEnabled()){
            if(getDialog() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_backgoround);
            }
            setDialogSizeRevamp();
        }else{
            setDialogSize();
        }
        // The watcher is attached only after onViewCreated has set the prefilled text, so
        // setCharRemainingView draws the starting count itself.
        configureMsgBox();
        setCharRemainingView();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.gift_msg_composer_done_button:
                    // Empty or whitespace-only text is ignored and the dialog stays open;
                    // otherwise the message is saved and the dialog closed.
                    if (!TextUtils.isEmpty(msgBoxEditText.getText().toString().trim())) {
                        saveGiftMessage();
                        dismiss();
                    }
                    break;

                // The dismiss icon logs a cancel click with the model's cancel uri and closes
                // without saving.
                case R.id.gift_msg_composer_dismiss_icon:
                    AnalyticsHelper.logHandledUserActionNoPosition(
                            Uri.parse(giftMessageV1Model.giftMessageComposer.analytics.pageUri),
                            giftMessageV1Model.giftMessageComposer.analytics.pageName,
                            AnalyticsHelper.DLRAction.CLICK,
                            Uri.parse(giftMessageV1Model.giftMessageComposer.cancelAnalyticsUri),
                            null,
                            null);
                    dismiss();


                    break;
            }
        } catch (HandledException ignore) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Passes the current, untrimmed text to the retained fragment with the flag true before
        // the state is saved.
        if (outState != null) {
            try {
                ActivityHelper.I.getMainActivity().getRetainedFragment()
                        .loadGiftMsgComposerData(msgBoxEditText.getText().toString(), true);
            } catch (HandledException ignore) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        try {
            // Only the back key's ACTION_DOWN is handled; returning true consumes it, so the
            // dialog's default back handling does not run for it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                Map<String, Object> params = new HashMap<>();
                params.put("staticType", "back_button");
                AnalyticsHelper.logHandledUserActionNoPosition(
                        Uri.parse(giftMessageV1Model.giftMessageComposer.analytics.pageUri),
                        giftMessageV1Model.giftMessageComposer.analytics.pageName,
                        AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(giftMessageV1Model.giftMessageComposer.cancelAnalyticsUri),
                        params,
                        null);
                dismiss();
                return true;
            }
        } catch (HandledException ignore) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Any other key, or a failure while logging, returns false so the dialog processes the
        // event normally.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Redraws the footnote after every edit with the limit minus the current length; for
        // example, a limit of 200 and 150 typed characters shows 50.
        try {
            charRemainingView.setHtmlFromString(Phrase.from(giftMessageV1Model.giftMessageComposer.footnoteSpan)
                    .put(CHAR_REMAINING_LABEL, getCharCountDiff())
                    .format().toString());
        } catch (HandledException ignore) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public Uri getNavigationUri() {
        // The uri is stored as a string in newInstance
        String uri = getArguments().getString(BUNDLE_KEY_URI);
        // Returns null when the argument is missing rather than parsing it.
        return uri != null ? Uri.parse(uri) : null;
    }

    private void setDialogSize() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // isAdded guards getResources, and a missing dialog or window skips sizing entirely.
        if (isAdded() && window != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = 0;
            int height = 0;
            // On a phone the dialog spans the full width and half the height, for example 1080 by
            // 1920 pixels gives 1080 by 960; on a tablet it takes three quarters of the width, so
            // 1600 by 2560 gives 1200 by 1280.
            if (DeviceHelper.INSTANCE.isPhone()) {
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels / 2;
            } else if (DeviceHelper.INSTANCE.isTablet()) {
                width = displayMetrics.widthPixels * 3 / 4;
                height = displayMetrics.heightPixels / 2;
            }
            window.setLayout(width, height);
        }
    }

    private void setDialogSizeRevamp(){
        if(isAdded() && getDialog() != null){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Both margins in pixels; at a density of 2.0, 44 dp becomes 88 px, so a 1080 px wide
            // screen gives a 992 px wide dialog whose height wraps its content.
            int dialogPadding = DisplayUtil.convertDpToPx(DIALOG_PADDING_DP * 2);
            int width = displayMetrics.widthPixels - dialogPadding;
            getDialog().getWindow().setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void configureMsgBox() {
        msgBoxEditText.requestFocus();
        // Moves the cursor to the end of any prefilled text so typing continues after it.
        if (!TextUtils.isEmpty(msgBoxEditText.getText())) {
            msgBoxEditText.setSelection(msgBoxEditText.getText().toString().length());
        }
        msgBoxEditText.addTextChangedListener(this);
    }

    private void setCharRemainingView() {
        String messageAvailCharCount;
        // Shows 0 when the text is at or above the limit; below it, the difference is shown, for
        // example 200 minus 120 gives 80.
        if (msgBoxEditText.getText().length() >= giftMessageV1Model.giftMessageComposer.charLimit) {
            messageAvailCharCount = Phrase.from(giftMessageV1Model.giftMessageComposer.footnoteSpan)
                    .put(CHAR_REMAINING_LABEL, 0).format().toString();
        } else {
            messageAvailCharCount = Phrase.from(giftMessageV1Model.giftMessageComposer.footnoteSpan)
                    .put(CHAR_REMAINING_LABEL, getCharCountDiff()).format().toString();
        }
        charRemainingView.setHtmlFromString(messageAvailCharCount);
    }

    private int getCharCountDiff() {
        // Counts UTF-16 characters from the current text, the same unit the length filter uses.
        return giftMessageV1Model.giftMessageComposer.charLimit - msgBoxEditText.getText().length();
    }

    private void saveGiftMessage() {
        // Logs the Done click and uses the uri it returns as the return target embedded in the
        // update request.
        Uri returnUri = AnalyticsHelper.logHandledUserActionNoPosition(
                Uri.parse(giftMessageV1Model.giftMessageComposer.analytics.pageUri),
                giftMessageV1Model.giftMessageComposer.analytics.pageName,
                AnalyticsHelper.DLRAction.CLICK,
                Uri.parse(giftMessageV1Model.giftMessageComposer.doneButton.protocolUri),
                null, null);

        // The trimmed message becomes the request body, serialized to JSON with the shared Gson
        // instance.
        GiftMessageRequest giftMessageRequest = new GiftMessageRequest(msgBoxEditText.getText().toString().trim());

        String updateBody = GsonManager.getGson().toJson(giftMessageRequest);

        // Builds a navigation uri describing a PATCH of that body to the model's path.
        Uri navigationUri = UriHelper.Navigation.buildRequestAndUpdate(
                giftMessageV1Model.giftMessageComposer.path,
                UriHelper.Navigation.HttpMethod.PATCH,
                updateBody,
                returnUri);

        // The model dispatches the request; no list position applies here.
        giftMessageV1Model.onFragmentInteraction(navigationUri, SectionsHelper.NO_POSITION);
        try {
            // After dispatch, an automatic analytics event is logged against the model's current
            // navigation uri and the returned uri is stored back on the model; a failure here is
            // only logged and does not undo the save.
            Uri autoUri = AnalyticsHelper.logHandledUserActionNoPosition(
                    Uri.parse(giftMessageV1Model.giftMessageComposer.analytics.pageUri),
                    giftMessageV1Model.giftMessageComposer.analytics.pageName,
                    AnalyticsHelper.DLRAction.AUTO,
                    giftMessageV1Model.getNavigationUri(),
                    null,
                    null);
            giftMessageV1Model.setNavigationUri(autoUri);
        } catch (HandledException ignore) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

}
