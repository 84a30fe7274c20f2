/*
 * Shows a checkout web page inside a dialog and watches where it navigates, closing the dialog
 * when a success or cancel address is reached. newInstance copies the redirect, cancel and success
 * URLs from the launching Uri's query into the arguments, onCreate copies them into fields, and
 * onResume loads the redirect URL once the WebView exists. PayPalWebViewClient compares the path
 * of each load against the success and cancel paths. A success match dismisses the dialog, hands
 * the matched URL to the DialogFinishListener and calls unsetPayPalSelected. A cancel match only
 * dismisses. JavaScript confirm prompts are shown as native alert dialogs.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;

/**
 * getNavigationUri hands back the whole Uri the fragment was created from, so the host activity
 * can see which address opened this dialog.
 */
public class PayPalWebViewFragment extends DialogFragment implements MainActivity.FragmentUriProvider {
    public static final String TAG = PayPalWebViewFragment.class.getSimpleName();
    /**
     * Used both as the query parameter name read in newInstance and as the argument key read by
     * isEZPay.
     */
    public static final String PARAM_IS_EZ_PAY = "is_ez_pay";

    private static final String ARG_REDIRECT_URL = "redirect_url";
    private static final String ARG_CANCEL_URL = "cancel_url";
    private static final String ARG_SUCCESS_URL = "success_url";
    private static final String ARG_URI = "uri";

    /**
     * These three fields are null when the launching Uri has no such query parameter. A null
     * cancel or success URL turns off that match in PayPalWebViewClient.
     */
    private String redirectUrl;
    private String cancelUrl;
    private String successUrl;

    /**
     * Assigned in onCreateView and read in onResume, so onResume depends on the view having been
     * created.
     */
    WebView webView;

    private OnFragmentInteractionListener mListener;
    /**
     * Called only on the success path, so it must be set through setDialogFinishListener before
     * the success page loads.
     */
    private DialogFinishListener listener;

    public interface DialogFinishListener {
        public void onDismiss(String successUrl);
    }

    public PayPalWebViewFragment() {
        // Required empty public constructor
    }

    public static PayPalWebViewFragment newInstance(Uri uri) {
        PayPalWebViewFragment fragment = new PayPalWebViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        args.putString(ARG_REDIRECT_URL, uri.getQueryParameter("redirect_url"));
        args.putString(ARG_CANCEL_URL, uri.getQueryParameter("cancel_url"));
        args.putString(ARG_SUCCESS_URL, uri.getQueryParameter("success_url"));

        args.putBoolean(PARAM_IS_EZ_PAY, uri.getBooleanQueryParameter(PARAM_IS_EZ_PAY, false));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                redirectUrl = getArguments().getString(ARG_REDIRECT_URL);
                cancelUrl = getArguments().getString(ARG_CANCEL_URL);
                successUrl = getArguments().getString(ARG_SUCCESS_URL);
            }
            // A theme id of 0 keeps the default dialog theme while dropping the title bar.
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            // sets style for Dialog (can be STYLE_NORMAL, STYLE_NO_TITLE, STYLE_NO_FRAME or STYLE_NO_INPUT)
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        try {
            int width, height;
            // The window takes 90% of the stored screen size, with the stored width and height
            // swapped in landscape. With stored values 1080 and 1920 the window is 972 by 1728 in
            // portrait and 1728 by 972 in landscape.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = Double.valueOf(DortatiaPreferences.getInstance().getScreenWidth() * .9).intValue();
                height = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight() * .9).intValue();
            } else {
                width = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight() * .9).intValue();
                height = Double.valueOf(DortatiaPreferences.getInstance().getScreenWidth() * .9).intValue();
            }
            getDialog().getWindow().setLayout(width, height);
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        try {
            View view = inflater.inflate(R.layout.fragment_generic_webview, null);

            webView = (WebView) view.findViewById(R.id.generic_web_view);
            WebSettings webSettings = webView.getSettings();

            // Page scripts need JavaScript, and their confirm() calls arrive at the
            // WebChromeClient set below.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSaveFormData(true);
            webView.setWebViewClient(new PayPalWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    try {
                        if (isAdded()) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        result.confirm();
                                                    } catch (HandledException handledException) {
                                                        // Swallow handled exceptions
                                                    } catch (Throwable throwable) {
                                                        ErrorHelper.log(throwable);
                                                    }
                                                }
                                            })
                                    .setNegativeButton(android.R.string.cancel,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        result.cancel();
                                                    } catch (HandledException handledException) {
                                                        // Swallow handled exceptions
                                                    } catch (Throwable throwable) {
                                                        ErrorHelper.log(throwable);
                                                    }
                                                }
                                            })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        public void onCancel(DialogInterface dialog) {
                                            result.cancel();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            result.cancel();
                        }
                        return true;
                    } catch (HandledException handledException) {
                        // Swallow handled exceptions
                    } catch (Throwable throwable) {
                        ErrorHelper.log(throwable);
                    }
                    return false;
                }
            });

            // Logs an analytics view built from the navigation Uri each time the view is created.
            AnalyticsHelper.INSTANCE.logZipView(UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri()));
            return view;
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        // Reached only after a failure, in which case the dialog has no content view.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This runs on every resume, but redirectUrl is loaded only while the WebView has no page yet.
            if (webView.getUrl() == null) {
                webView.loadUrl(redirectUrl);
            }
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        try {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Tapping outside cancels the dialog. That closes it without the success callback,
            // just like the cancel path.
            dialog.setCanceledOnTouchOutside(true);

            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Panel);

            return dialog;
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        // Fallback after a failure: an empty alert dialog, so the fragment still has a Dialog to
        // show.
        return new AlertDialog.Builder(getActivity()).create();
    }

    private class PayPalWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // onPageStarted also sees loads started by loadUrl, which do not pass through
                // shouldOverrideUrlLoading. Success is checked before cancel, so if both share a
                // path, success wins here.
                if (successUrl != null && Uri.parse(url).getPath().equals(Uri.parse(successUrl).getPath())) {
                    ZuLog.v("DEVTAG", "URL Matched for paypalSuccessUrl");

                    // The full loaded URL, query included, is what the listener receives.
                    launchSuccessIntent(url);
                    DortatiaPreferences.getInstance().unsetPayPalSelected();
                } else if (cancelUrl != null && Uri.parse(url).getPath().equals(Uri.parse(cancelUrl).getPath())) {
                    ZuLog.v("DEVTAG", "URL Matched for paypalCancelUrl");

                    launchCancelIntent();
                }
            } catch (HandledException handledException) {
                // Swallow handled exceptions
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            try {
                // Loads of the redirect URL itself are left to the WebView
                if (url != null && (redirectUrl == null || !Uri.parse(url).getPath().equals(Uri.parse(redirectUrl).getPath()))) {
                    if (cancelUrl != null && Uri.parse(url).getPath().equals(Uri.parse(cancelUrl).getPath())) {

                        launchCancelIntent();
                        // Returning true stops the WebView from loading the cancel page, because
                        // the dialog is already closing.
                        return true;
                    } else if (successUrl != null && Uri.parse(url).getPath().equals(Uri.parse(successUrl).getPath())) {

                        launchSuccessIntent(url);
                        DortatiaPreferences.getInstance().unsetPayPalSelected();
                        return true;
                    }
                }
            } catch (HandledException handledException) {
                // Swallow handled exceptions
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            // False lets the WebView load the URL itself, including after an error.
            return false;
        }
    }

    public void setDialogFinishListener(DialogFinishListener listener) {
        this.listener = listener;
    }

    private void launchCancelIntent() {
        // Cancelling only dismisses: the DialogFinishListener is not told.
        dismiss();
    }

    private void launchSuccessIntent(String url) {
        // The dialog is dismissed before the listener is notified. A null listener means success
        // only closes the dialog.
        dismiss();
        if (listener != null) {
            listener.onDismiss(url);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement OnFragmentInteractionListener, the
            // ClassCastException is logged and mListener stays null.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            mListener = null;
        } catch (HandledException handledException) {
            // Swallow handled exceptions
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public Uri getNavigationUri() {
        // Depends on the arguments set by newInstance; getArguments returning null would make this
        // throw.
        return (Uri) getArguments().getParcelable(ARG_URI);
    }

    private boolean isEZPay() {
        // Reads the flag stored by newInstance, defaulting to false.
        return getArguments().getBoolean(PARAM_IS_EZ_PAY, false);
    }
}
