/*
 * Shows a dialog that takes its settings from the query parameters of a navigation Uri, posts a
 * parameter string to a capture URL in an embedded WebView, and watches the URLs the page tries to
 * load. When a URL's path matches the update, cancel or success URL path, it closes the dialog,
 * returns to the cart, or sends the success URL's token, reference_id and rspCd values to
 * captureBillMeLater. The fragment must be built with newInstance so that onCreate finds its
 * arguments. onAttach keeps the activity as the listener that the cancel and success paths notify.
 * Errors from the capture call reach mErrorDelegate, which switches the status view to its error
 * state.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BillMeLaterWebViewFragment extends DialogFragment implements MainActivity.FragmentUriProvider {

    public static final String TAG = BillMeLaterWebViewFragment.class.getSimpleName();
    /**
     * newInstance stores the Uri query values under these keys, and onCreate copies them back into
     * the fields below.
     */
    private static final String ARG_BML = "bml_object";
    private static final String ARG_PAYCAPTURE_URL = "paycapture_url";
    private static final String ARG_UPDATE_URL = "update_url";
    private static final String ARG_CANCEL_URL = "cancel_url";
    private static final String ARG_SUCCESS_URL = "success_url";
    private static final String ARG_URI = "uri";

    /**
     * Sent as the UTF-8 body of the POST in onResume; it is null when the Uri had no param_string.
     */
    private String bmlObject;
    private String payCaptureUrl;
    private String updateUrl;
    private String cancelUrl;
    private String successUrl;
    /**
     * Looked up in onCreateView and used by mErrorDelegate to show the error state after a failed
     * capture call.
     */
    private IAppStatus progressSwitcher;

    /**
     * The fragment may already be removed when the callback arrives, so it reacts only while
     * isAdded is true.
     */
    private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                if (isAdded()) {
                    // Network errors only switch the view to its error state and are not logged.
                    if (!error.isNetworkError()) {
                        ErrorHelper.log(error);
                    }
                    progressSwitcher.showError();
                }
            } catch (HandledException e) {
                // Ignored exception
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    };

    private OnFragmentInteractionListener mListener;

    WebView webView;

    public BillMeLaterWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Each query parameter is read once. A parameter that is missing is stored as null, and
     * shouldOverrideUrlLoading then skips the matching check. The Uri itself is also kept so
     * getNavigationUri can return it.
     */
    public static BillMeLaterWebViewFragment newInstance(Uri uri) {
        BillMeLaterWebViewFragment fragment = new BillMeLaterWebViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        args.putString(ARG_BML, uri.getQueryParameter("param_string"));
        args.putString(ARG_PAYCAPTURE_URL, uri.getQueryParameter("capture_url"));
        args.putString(ARG_UPDATE_URL, uri.getQueryParameter("update_url"));
        args.putString(ARG_CANCEL_URL, uri.getQueryParameter("cancel_url"));
        args.putString(ARG_SUCCESS_URL, uri.getQueryParameter("success_url"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                bmlObject = getArguments().getString(ARG_BML);
                payCaptureUrl = getArguments().getString(ARG_PAYCAPTURE_URL);
                updateUrl = getArguments().getString(ARG_UPDATE_URL);
                cancelUrl = getArguments().getString(ARG_CANCEL_URL);
                successUrl = getArguments().getString(ARG_SUCCESS_URL);
            }
            setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // setting up dialog landscape/portrait size
        try {
            int dialogWidth, dialogHeight;
            // The size is 90% of the stored screen sizes, and width and height are swapped in
            // landscape. For example, a stored width of 1080 and height of 1920 gives 972x1728 in
            // portrait and 1728x972 in landscape.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                dialogWidth =Double.valueOf(DortatiaPreferences.getInstance().getScreenWidth()*0.9).intValue();
                dialogHeight = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight()*0.9).intValue();
            } else {
                dialogWidth = Double.valueOf(DortatiaPreferences.getInstance().getScreenHeight()*0.9).intValue();
                dialogHeight = Double.valueOf(DortatiaPreferences.getInstance().getScreenWidth()*0.9).intValue();
            }
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            // Inflated without a parent view. On any failure this method logs the error and
            // returns null.
            View view  = inflater.inflate(R.layout.fragment_generic_webview,null);
            webView = (WebView)view.findViewById(R.id.generic_web_view);
            WebSettings webSettings = webView.getSettings();
            // JavaScript and saved form data are enabled for the page loaded from the capture URL.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSaveFormData(true);
            webView.setWebViewClient(new BMLWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            progressSwitcher = (IAppStatus)view.findViewById(R.id.app_status_view);
            // Reporting ZIP View to Analytics
            AnalyticsHelper.INSTANCE.logZipView(UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri()));
            return view;
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // getUrl stays null until the first load, so the POST is made only once and later
            // resumes do not restart the page.
            if (webView.getUrl() == null) {
                webView.postUrl(payCaptureUrl, bmlObject.getBytes("UTF-8"));
            }
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        try {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // A touch outside the dialog cancels it.
            dialog.setCanceledOnTouchOutside(true);
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Panel);
            return dialog;
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
        return null;
    }

    /**
     * Closes the dialog, then asks the activity to navigate to a Uri with authority action.show
     * and path cart.
     */
    private void launchCancelIntent() {
        dismiss();
        mListener.onFragmentInteraction(new Uri.Builder()
                .authority("action.show")
                .path("cart")
                .build());
    }

    private void launchSuccessIntent(String url) {
        captureBML(url);
    }

    /**
     * Closes the dialog without any navigation.
     */
    private void launchUpdateIntent() {
        dismiss();
    }

    /**
     * Only URL paths are compared, so host and query are ignored. A URL with path /bml/success and
     * a token query value matches a success URL with the same path. The checks run in the order
     * update, cancel, success, and the first match wins. Returning true stops the WebView from
     * loading that URL, and returning false lets it load normally.
     */
    private class BMLWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url != null) {
                    if (updateUrl != null) {
                        if (Uri.parse(url).getPath().equals(Uri.parse(updateUrl).getPath())) {
                            ZuLog.v(TAG, "URL Matched for updateUrl");
                            launchUpdateIntent();
                            return true;
                        }
                    }
                    if (cancelUrl != null) {
                        if (Uri.parse(url).getPath().equals(Uri.parse(cancelUrl).getPath())) {
                            ZuLog.v(TAG, "URL Matched for cancelUrl");
                            launchCancelIntent();
                            return true;
                        }
                    }
                    if (successUrl != null) {
                        if (Uri.parse(url).getPath().equals(Uri.parse(successUrl).getPath())) {
                            ZuLog.v(TAG, "URL Matched for successUrl");
                            launchSuccessIntent(url);
                            return true;
                        }
                    }
                }
            } catch (HandledException e) {
                // Ignored exception
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            return false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (HandledException e) {
            // Ignored exception
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Any of the three query values may be null if the success URL lacks it, and it is passed on
     * as null.
     */
    private void captureBML(String url) {
        Uri bmlUri = Uri.parse(url);
        String token = bmlUri.getQueryParameter("token");
        String referenceId = bmlUri.getQueryParameter("reference_id");
        String rspCd = bmlUri.getQueryParameter("rspCd");
        ZuCallback callback = new ZuCallback<EmptyResponse>(mErrorDelegate) {
            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                try {
                    // The dialog closes on every success response while the fragment is added. The
                    // cart is opened only when the response is present and neither
                    // failedWithoutMesssage nor hasMessage is true.
                    if (BillMeLaterWebViewFragment.this.isAdded()) {
                        dismiss();
                        if (emptyResponse == null || emptyResponse.failedWithoutMesssage() || emptyResponse.hasMessage()) {
                            return;
                        }
                        mListener.onFragmentInteraction(UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.OTHER, true));
                    }
                } catch (HandledException e) {
                    // Ignored exception
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }
        };
        DortatiaClient.getService().captureBillMeLater(rspCd,token,referenceId,callback);
    }

    @Override
    public Uri getNavigationUri() {
        // Returns the Uri given to newInstance; onCreateView builds its analytics view Uri from
        // it.
        return getArguments().getParcelable(ARG_URI);
    }
}
