/*
 * Shows a web page inside a dialog fragment, and the navigation URI passed to newInstance drives
 * all of its behaviour: its url query parameter names the page, and other query flags choose
 * fullscreen layout, header title, JavaScript, DOM storage, viewport, zoom and link handling.
 * onCreate reads fullscreen_dialog to pick a theme, onStart sizes the window, and onCreateView
 * configures the WebView and installs a client that hands mailto: and tel: links to other apps and
 * reports load errors through ErrorHelper. Closing by back key, done button or touch outside each
 * ends in navigateBackwards, and the dismissFromOutsideTouch flag keeps onDismiss from repeating
 * that navigation.
 */
package com.dortatia.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.UpdateDialogHeaderListener;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A {@link DialogFragment} that can be used to render web site via WebView.
 */
public class GenericWebViewFragment extends DialogFragment implements MainActivity.FragmentUriProvider, MainActivity.PageNameProvider, View.OnClickListener {
    /**
     * These keys are read with Uri.getBooleanQueryParameter, so a value of "false" or "0" turns a
     * flag off, any other present value turns it on, and an absent key falls back to the default
     * given at each call site.
     */
    public static final String PARAM_ENABLE_JAVASCRIPT = "enable_javascript";
    /**
     * Because the default is true, a URI without disable_links keeps links blocked; only
     * disable_links=false (or 0) lets allowLinks return true.
     */
    public static final String PARAM_DISABLE_LINKS = "disable_links"; //defaults to true
    public static final String PARAM_DISABLE_ZOOM = "disable_zoom";
    public static final String PARAM_ENABLE_DOM_STORAGE = "enable_dom_storage";
    public static final String PARAM_ENABLE_WIDE_VIEW_PORT = "enable_wide_view_port";
    public static final String PARAM_ENABLE_OVERLAY_MODE = "enable_overlay_mode";
    /**
     * Bundle key under which newInstance stores the navigation URI and getNavigationUri reads it
     * back.
     */
    private static final String ARG_URI = "uri";
    public static final String TAG = GenericWebViewFragment.class.getSimpleName();
    /**
     * Set once in onCreate from fullscreen_dialog, then read by onStart and onCreateView, so both
     * must run after onCreate.
     */
    private boolean isFullscreen = false;
    /**
     * Starts true and is cleared only by the back key and done button paths, just before they
     * navigate; onDismiss then skips its own navigation so one close gives one navigateBackwards
     * call.
     */
    private boolean dismissFromOutsideTouch = true;

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment GenericWebViewFragment.
     */
    public static GenericWebViewFragment newInstance(Uri uri) {
        // getNavigationUri reads the arguments set here, so creating the fragment any other way
        // leaves it without a URI.
        GenericWebViewFragment fragment = new GenericWebViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setStyle must be called before the dialog is built, which is why the theme is chosen
            // here rather than in onCreateDialog.
            isFullscreen = getNavigationUri().getBooleanQueryParameter("fullscreen_dialog", false);
            // Tablets always get the windowed dialog theme, even when fullscreen_dialog=true; only
            // phones get the fullscreen theme.
            if (isFullscreen && !DeviceHelper.INSTANCE.isTablet()) {
                setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_NoActionBar_Fullscreen);
            } else {
                setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog_NoActionBar);
            }
        } catch (HandledException ex) {
            // Exception already logged by local handler
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Dialog size is 90% of the stored screen size, with width and height swapped in landscape.
        try {
            if (getDialog() != null) {
                // Matches the check in onCreate: only a fullscreen dialog on a phone keeps the
                // fullscreen theme's size; every other case is resized here.
                if (!isFullscreen || DeviceHelper.INSTANCE.isTablet()) {
                    int x = 0;
                    int y = 0;
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Example: stored 1080 by 1920 in portrait gives 972 by 1728; in landscape
                        // the same stored values give 1728 by 972. intValue truncates any
                        // fraction.
                        x = Double.valueOf(DortatiaPreferences.getInstance().getScreenWidth() * 0.9).intValue();
                        y = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight() * 0.9).intValue();

                    } else { // Landscape
                        x = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight() * 0.9).intValue();
                        y = Double.valueOf(DortatiaPreferences.getInstance().getScreenWidth() * 0.9).intValue();
                    }
                    getDialog().getWindow().setLayout(x, y);
                }
            }
        } catch (HandledException ex) {
            // Exception already logged by local handler
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_generic_webview, container, false);

            // Header
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.header_container);
            // The header row shows whenever fullscreen_dialog is set, including on tablets where
            // the theme stays windowed.
            if (isFullscreen) {
                linearLayout.setVisibility(View.VISIBLE);

                final TextView headerTitle = (HtmlTextView) view.findViewById(R.id.header_title);
                final HtmlTextView doneButton = (HtmlTextView) view.findViewById(R.id.done_button);

                // The title keeps the layout's text when the URI has no dialog_header parameter.
                String dialogHeaderTitle = getNavigationUri().getQueryParameter("dialog_header");
                if (dialogHeaderTitle != null) {
                    headerTitle.setText(dialogHeaderTitle);
                }
                doneButton.setHtmlFromString(getString(R.string.generic_webview_header_done_button_text));
                // onClick only reacts to this button, identified by R.id.done_button.
                doneButton.setOnClickListener(this);
            } else {
                linearLayout.setVisibility(View.GONE);
            }

            WebView mWebView = (WebView) view.findViewById(R.id.generic_web_view);

            Uri uri = getNavigationUri();

            if (uri.getBooleanQueryParameter(PARAM_ENABLE_JAVASCRIPT, false)) {
                mWebView.getSettings().setJavaScriptEnabled(true);
            }
            if (uri.getBooleanQueryParameter(PARAM_ENABLE_DOM_STORAGE, false)) {
                mWebView.getSettings().setDomStorageEnabled(true);
            }
            if (uri.getBooleanQueryParameter(PARAM_ENABLE_WIDE_VIEW_PORT, false)) {
                mWebView.getSettings().setUseWideViewPort(true);
            }
            if (uri.getBooleanQueryParameter(PARAM_ENABLE_OVERLAY_MODE, false)) {
                mWebView.getSettings().setLoadWithOverviewMode(true);
            }
            // Zoom is on unless disable_zoom is set; display controls are turned off so pinch zoom
            // works without on-screen zoom buttons.
            if (!uri.getBooleanQueryParameter(PARAM_DISABLE_ZOOM, false)) {
                // enable zoom in WebView
                mWebView.getSettings().setSupportZoom(true);
                mWebView.getSettings().setBuiltInZoomControls(true);
                mWebView.getSettings().setDisplayZoomControls(false);
            }

            // Clear the parent's dialog header
            if (getParentFragment() instanceof UpdateDialogHeaderListener) {
                ((UpdateDialogHeaderListener) getParentFragment()).updateHeader(null, null);
            }

            // Captured as final so the client below can compare redirects against it and name it
            // in error reports.
            final String urlString = getWebUrl();
            mWebView.loadUrl(urlString);

            mWebView.setWebViewClient(new WebViewClient() {

                /**
                 * Handles mailto: and tel: links with external apps; other links are either
                 * loaded inside this WebView or blocked, depending on allowLinks().
                 */
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // A true return tells the WebView this method handled the URL; any exception
                    // falls through to false, letting the WebView load the URL itself.
                    try {
                        // Allow us to link to email clients via mailto links
                        if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                        // Allow us to link to apps that can call via tel: links
                        if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                            // resolveActivity guards against devices with no dialer; there a toast
                            // is shown instead, and true is still returned so the WebView never
                            // tries to load the tel: URL.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(url));
                            if (intent.resolveActivity(ActivityHelper.I.getMainActivity().getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(getContext(), getString(R.string.alert_wrong_device_type), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        }
                        // Block all other links; only the original URL may load
                        if (!allowLinks()) {
                            // Returning false lets the WebView load the URL itself, which only
                            // happens when it equals the first URL, for example a reload of that
                            // page.
                            return !urlString.equals(url);
                        } else {
                            // With links allowed, navigation stays inside this same WebView rather
                            // than opening a browser.
                            webView.loadUrl(url);
                            return true;
                        }
                    } catch (HandledException ex) {
                        // Exception already logged by local handler
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Legacy overload taking an int code; the report names urlString, the first
                    // page loaded, not failingUrl.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    try {
                        String message = "onReceivedError occurred. Error: " + errorCode + " - " + description + "\nURL: " + urlString;
                        ErrorHelper.log(ErrorHelper.makeReport(message).fillInStackTrace());
                    } catch (HandledException ex) {
                        // Exception already logged by local handler
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    try {
                        String message;
                        // WebResourceError.getErrorCode and getDescription need API 23, so older
                        // devices log the URL alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            message = "onReceivedError occurred. Error: " + error.getErrorCode() + " - " + error.getDescription() + "\nURL: " + urlString;
                            ErrorHelper.log(ErrorHelper.makeReport(message).fillInStackTrace());
                        } else {
                            message = "onReceivedError occurred. URL: " + urlString;
                            ErrorHelper.log(ErrorHelper.makeReport(message).fillInStackTrace());
                        }
                    } catch (HandledException ex) {
                        // Exception already logged by local handler
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default WebViewClient implementation cancels the load, so a page with a
                    // certificate error is not shown; the code only adds a report.
                    super.onReceivedSslError(view, handler, error);
                    try {
                        String message = "onReceivedSslError occurred. Error: " + error.getPrimaryError() + "\nURL: " + urlString;
                        ErrorHelper.log(ErrorHelper.makeReport(message).fillInStackTrace());
                    } catch (HandledException ex) {
                        // Exception already logged by local handler
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    try {
                        // Called for HTTP error status responses, which the WebView still loads;
                        // only a report is logged.
                        String message = "onReceivedHttpError occurred. HTTP Status Code: " + errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase() + "\nURL: " + urlString;
                        ErrorHelper.log(ErrorHelper.makeReport(message).fillInStackTrace());
                    } catch (HandledException ex) {
                        // Exception already logged by local handler
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });

            Uri parsedUrl = Uri.parse(urlString);
            getNavigationUri();
            parsedUrl.getBooleanQueryParameter("NOTRACK", false);

            return view;
        } catch (HandledException ex) {
            // Exception already logged by local handler
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Reached only after an exception was caught, leaving the fragment with no view.
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            Dialog dialog = super.onCreateDialog(savedInstanceState);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    try {
                        // Only ACTION_DOWN is handled, so one press navigates once; returning true
                        // consumes the key so the dialog does not also cancel itself.
                        if ((keyCode == KeyEvent.KEYCODE_BACK)
                                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                            dismissFromOutsideTouch = false;
                            navigateBackwards("back_button");
                            return true;
                        }
                    } catch (HandledException ex) {
                        // Exception already logged by local handler
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return false;
                }
            });
            return dialog;
        } catch (HandledException ex) {
            // Exception already logged by local handler
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Reached only after an exception was caught, in which case no dialog object is returned.
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            ((MainActivity) getActivity()).logAnalyticsTouchOutside(this);
            // Runs when the dialog is cancelled, such as by touching outside: the fragment's back
            // stack entry is popped and a DialogFragmentPopEvent is posted on the shared event
            // bus.
            getFragmentManager().popBackStack();
            EventBusProvider.getInstance().post(new DialogFragmentPopEvent());
        } catch (HandledException ex) {
            // Exception already logged by local handler
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private String getWebUrl() {
        Uri navUri = getNavigationUri();
        // Expects a url query parameter on the navigation URI; without one the parse throws and
        // onCreateView's catch logs it.
        String urlString = Uri.parse(navUri.getQueryParameter("url")).toString();
        Uri uri = Uri.parse(urlString);
        if (UriHelper.AnalyticsNew.isDortatiaHost(uri) && uri.getQueryParameter("NOTRACK") == null) {
            urlString = uri.buildUpon().appendQueryParameter("NOTRACK", "1").build().toString();
        }
        return urlString;
    }

    private boolean allowLinks() {
        // Inverts disable_links, whose default of true makes blocked links the normal case.
        return !getNavigationUri().getBooleanQueryParameter(PARAM_DISABLE_LINKS, true);
    }

    @Override
    public Uri getNavigationUri() {
        // Reads the arguments on every call, so it needs the Bundle set in newInstance.
        return getArguments().getParcelable(ARG_URI);
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.done_button) {
                dismissFromOutsideTouch = false;
                navigateBackwards("done_button");
            }
        } catch (HandledException ex) {
            // Exception already logged by local handler
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Only fire navigation when user clicks outside without using the done button or back button
            if (dismissFromOutsideTouch) {
                navigateBackwards("outside_modal");
            }
        } catch (HandledException ex) {
            // Exception already logged by local handler
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Perform navigation action back to the previous fragment.
     * @param staticType the control that triggered the navigation, logged for analytics
     */
    private void navigateBackwards(String staticType) {
        // The target is the navigation URI of the fragment just below the top of this fragment
        // manager's back stack.
        Uri navigationTarget = UriHelper.Finder.findOnebelowTopFragmentNavigationUri(getFragmentManager());
        Map<String, Object> extraData = new HashMap<>();
        extraData.put("staticType", staticType);
        // staticType is one of back_button, done_button or outside_modal, sent in extraData. The
        // URI returned by the analytics call is then passed to the main activity's
        // onFragmentInteraction.
        Uri result = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), getAnalyticsPageName(), AnalyticsHelper.DLRAction.CLICK, navigationTarget , extraData, null);
        ActivityHelper.I.getMainActivity().onFragmentInteraction(result);
    }

    @Override
    public String getAnalyticsPageName() {
        // Fixed page name used both for analytics in navigateBackwards and by MainActivity through
        // PageNameProvider.
        return "web";
    }
}
