/*
 * Shows a cancelable alert dialog with an HTML message and positive and negative buttons, reports
 * the user's choice to an OnDecisionListener and logs analytics for each interaction. newInstance
 * packs the title, message, button labels and URIs into the arguments Bundle, and onCreateDialog
 * reads them back to build the dialog. When a message URI is given, the message is shown in a
 * clickable HtmlTextView whose tap hands that URI to MainActivity; otherwise it is set as plain
 * HTML text. Button taps, cancels and the back key run through onClick, onCancel and onKey, which
 * each log a "staticType" action and dismiss.
 */
package com.dortatia.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;
import com.dortatia.android.util.UriHelper;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CustomAlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        DialogInterface.OnKeyListener {
    public static final String TAG = "CustomAlertDialogFragment";
    /**
     * Sentinel for titleArg in newInstance meaning "no title"; any other value is stored and later
     * passed to setTitle as a string resource id.
     */
    public static final int NO_TITLE_ARG = -1;

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CHOICE_POSITIVE = "positive";
    private static final String ARG_CHOICE_NEGATIVE = "negative";
    private static final String ARG_URI = "uri";
    private static final String ARG_MESSAGE_URI = "message_uri";

    public static final String ANALYTICS_ALERT_MODAL_PAGE_NAME =  "alertDialogModal";

    /**
     * Throws before building anything if listener is null. A non-empty header is joined to the
     * body with two HTML line breaks, e.g. "Oops" and "Try again" give "Oops<br/><br/>Try again";
     * a null or empty header leaves the body alone.
     */
    public static CustomAlertDialogFragment newInstance(Uri uri, OnDecisionListener listener, int titleArg, String messageHeader,
                                                        String messageBody, String positiveButtonText, String negativeButtonText,
                                                        String messageUri) {
        if (listener == null) {
            throw new RuntimeException("listener == null");
        }
        CustomAlertDialogFragment customAlertDialogFragment = new CustomAlertDialogFragment();
        customAlertDialogFragment.setDecisionListener(listener);
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        // The title key is stored only for a real title, so the containsKey check in
        // onCreateDialog skips setTitle for the sentinel.
        if (titleArg != NO_TITLE_ARG) {
            args.putInt(ARG_TITLE, titleArg);
        }
        String message;
        if (!TextUtils.isEmpty(messageHeader)) {
            message = messageHeader + "<br/><br/>" + messageBody;
        } else {
            message = messageBody;
        }
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_CHOICE_POSITIVE, positiveButtonText);
        args.putString(ARG_CHOICE_NEGATIVE, negativeButtonText);
        args.putString(ARG_MESSAGE_URI, messageUri);
        customAlertDialogFragment.setArguments(args);
        return customAlertDialogFragment;
    }

    public interface OnDecisionListener {
        void onDecision(boolean positive);
    }

    /**
     * Held in a field, not in the arguments; onClick and onCancel call it, onKey does not.
     */
    OnDecisionListener listener;

    public void setDecisionListener(OnDecisionListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Registering this as the cancel listener routes a tap outside the dialog to onCancel,
            // which counts it as a negative choice.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setOnCancelListener(this)
                    .setPositiveButton(getArguments().getString(ARG_CHOICE_POSITIVE), this)
                    .setNegativeButton(getArguments().getString(ARG_CHOICE_NEGATIVE), this);

            if (getArguments().containsKey(ARG_TITLE)) {
                builder.setTitle(getArguments().getInt(ARG_TITLE));
            }

            // A non-null message URI selects the clickable custom view instead of the builder's
            // own message text.
            if (getArguments().getString(ARG_MESSAGE_URI) != null) {
                HtmlTextView messageTextView = (HtmlTextView) getActivity().getLayoutInflater().inflate(R.layout.clickable_dialog_message, null);
                builder.setView(messageTextView);
                messageTextView.setHtmlFromString(getArguments().getString(ARG_MESSAGE));
                messageTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The URI is parsed when tapped, not when built; any failure here,
                            // including a host that is not MainActivity, is logged and the dialog
                            // dismissed, while HandledException is dropped silently.
                            Uri uri = Uri.parse(getArguments().getString(ARG_MESSAGE_URI));
                            ((MainActivity) getActivity()).onFragmentInteraction(uri);
                        } catch (HandledException he) {
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                            try {
                                dismiss();
                            } catch (HandledException he) {
                            } catch (Throwable t1) {
                                ErrorHelper.log(t1);
                            }
                        }
                    }
                });
            } else {
                // Without a message URI the HTML is converted to styled text with the library's
                // tag handler and the copy style and icon helpers.
                builder.setMessage(Html.fromHtml(getArguments().getString(ARG_MESSAGE), new HtmlTagHandler(),
                        new SpannableCopyStyleMapHelper(), new SpannableCopyIconMapHelper()));
            }

            // logging alert modal as page view
            if (getNavigationUri() != null) {
                // Logged only when a navigation URI was passed; the page-view URI is the alert
                // modal URI with the "internal_bundle" query value copied from the navigation URI.
                AnalyticsHelper.logPageView(UriHelper.Navigation.buildAlertModalUri()
                                .buildUpon()
                                .appendQueryParameter("internal_bundle",
                                        getNavigationUri().getQueryParameter("internal_bundle"))
                                .build(),
                        ANALYTICS_ALERT_MODAL_PAGE_NAME);
            }

            return builder.create();
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
            dismiss();
        }
        // Reached only after an exception; an empty dialog is returned because onCreateDialog must
        // still return a Dialog.
        return new AlertDialog.Builder(getActivity()).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here rather than in onCreateDialog because getDialog() is only available once the
        // dialog exists; failures are handled by SafetyHelper.
        SafetyHelper.tryCatch(() -> {
            getDialog().setOnKeyListener(this);
            getDialog().setOnDismissListener(this);
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Map<String, Object> options = new HashMap<>();
            // Any other which value skips the listener and logging and only dismisses.
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    listener.onDecision(true);
                    options.put("staticType", "ok_button");
                    logDialogAction(options);
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    listener.onDecision(false);
                    options.put("staticType", "close_button");
                    logDialogAction(options);
                    break;
            }
            dismiss();
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
            try {
                dismiss();
            } catch (HandledException he) {
                //no-op
            } catch (Throwable t1) {
                ErrorHelper.log(t1);
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        try {
            // Only the key-down half of a back press is handled, so one press logs once; returning
            // true consumes it, and the listener is not told.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                Map<String, Object> options = new HashMap<>();
                options.put("staticType", "back_button");
                logDialogAction(options);
                dismiss();
                return true;
            }
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            // A cancel is reported to the listener as a negative decision, the same as the
            // negative button, but logged as "outside_modal".
            listener.onDecision(false);
            Map<String, Object> options = new HashMap<>();
            options.put("staticType", "outside_modal");
            logDialogAction(options);
            dismiss();
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
            try {
                dismiss();
            } catch (HandledException he) {
                //no-op
            } catch (Throwable t1) {
                ErrorHelper.log(t1);
            }
        }
    }

    /**
     * Returns the URI stored under ARG_URI by newInstance, or null when the fragment has no
     * arguments.
     */
    public Uri getNavigationUri() {
        if (getArguments() != null) {
            return getArguments().getParcelable(ARG_URI);
        }
        return null;
    }

    /**
     * The action is logged against the top fragment's navigation URI, then the URI returned by
     * that log call is logged as a page view under the top fragment's page name.
     */
    private void logDialogAction(Map<String, Object> options) {
        Uri currentUri = UriHelper.Finder.findTopFragmentNavigationUri();
        if (shouldLogAnalytics(currentUri)) {
            Uri uri = AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Navigation.buildAlertModalUri(),
                    ANALYTICS_ALERT_MODAL_PAGE_NAME, AnalyticsHelper.DLRAction.CLICK, currentUri, options, null);
            AnalyticsHelper.logPageView(uri, UriHelper.Finder.findTopFragmentPageName());
        }
    }

    private boolean shouldLogAnalytics(Uri uri) {
        // A plain substring match on the whole URI string, so any URI containing
        // "view/checkout/payment-profiles" anywhere turns off both action and page-view logging.
        if (uri.toString().contains("view/checkout/payment-profiles")) {
            return false;
        }
        return true;
    }
}
