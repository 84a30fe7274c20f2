/*
 * Account screen fragment that shows server-configured widgets for the location named in its Uri.
 * The Uri is kept in the arguments bundle. newInstance checks it, onCreateView builds a
 * WidgetManager over the widget container, and onResume, while a view exists, subscribes to the
 * event bus, fetches the config and hands it to the WidgetManager. An IAppStatus view switches
 * between progress and error, and tapping the error view retries the load. Users who are not
 * signed in are sent to login instead. Nearly every callback ignores HandledException and logs any
 * other Throwable.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.AccountOptions;
import com.dortatia.android.Event.AccountSectionOptionHighlightEvent;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.AppConfigUpdatedEvent;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.ui.WidgetManager;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AccountWidgetsFragment extends Fragment implements View.OnClickListener, MainActivity.FragmentUriProvider {


    /**
     * Query parameter naming the widget location. newInstance refuses a Uri without it, and
     * onCreateView passes it to WidgetManager.
     */
    public static final String PARAM_WIDGET_LOCATION = "widget_location";
    /**
     * Optional query parameter used as the action bar title; when it is missing, the title is
     * empty.
     */
    public static final String PARAM_TITLE = "title";
    /**
     * Bundle key holding the navigation Uri. onCreateView and getNavigationUri read it, and
     * onNewUri replaces it.
     */
    private static final String ARG_URI = "uri";
    public static final String TAG = AccountWidgetsFragment.class.getSimpleName();

    private WidgetManager mWidgetManager;
    /**
     * Status view found in onCreateView. The error delegate and the config success callback also
     * drive it, so it must be set before any load starts.
     */
    private IAppStatus progressSwitcher;
    private OnFragmentInteractionListener mListener;
    private View contentView;

    /**
     * Rejects a null, empty or whitespace-only widget_location with a RuntimeException. For
     * example, a value of a single space fails because trim() leaves it empty. Only the Uri is
     * stored, and onCreateView reads the location from it again.
     */
    public static AccountWidgetsFragment newInstance(Uri uri) {
        String location = uri.getQueryParameter(PARAM_WIDGET_LOCATION);
        if (location == null || location.trim().isEmpty()){
            throw new RuntimeException(PARAM_WIDGET_LOCATION + " is empty");
        }

        AccountWidgetsFragment fragment = new AccountWidgetsFragment();

        Bundle args = new Bundle();
        fragment.setUri(args, uri);
        fragment.setArguments(args);

        return fragment;

    }

    public AccountWidgetsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            contentView = inflater.inflate(R.layout.fragment_account_widgets, container, false);
            progressSwitcher = (IAppStatus) contentView.findViewById(R.id.app_status_view);
            // The fragment's onClick handles taps on the status view's error view, which is how
            // retries start.
            progressSwitcher.setOnErrorViewClickListener(this);

            Uri uri = getArguments().getParcelable(ARG_URI);
            String location = uri.getQueryParameter(PARAM_WIDGET_LOCATION);
            @SuppressWarnings("ConstantConditions")
            ViewGroup widgetsContainer = (ViewGroup)contentView.findViewById(R.id.account_widgets);
            // mErrorDelegate is a field initializer, so it already exists here even though it is
            // declared further down the class.
            mWidgetManager = new WidgetManager(this, this, location, widgetsContainer, progressSwitcher, mErrorDelegate, null);
        } catch (HandledException ignored){
            abortOnCreateView();
            return new View(getActivity());
        } catch (Throwable t) {
            ErrorHelper.log(t);
            abortOnCreateView();
            return null;
        }
        return contentView;
    }

    /**
     * Leaves the screen by popping the back stack. Failures here are caught, so view creation can
     * still return a value.
     */
    public void abortOnCreateView(){
        try {
            getFragmentManager().popBackStack();
        } catch (HandledException ignored) {} catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    /**
     * Without a signed-in user, asks the host to open login with origin ACCOUNT, or pops the back
     * stack when no listener is attached. Otherwise it shows progress and requests the config.
     */
    private void loadPageContent() {
        if (!DortatiaPreferences.getInstance().isUserAuthenticated()){
            if (mListener != null) {
                mListener.onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.ACCOUNT));
            } else {
               getFragmentManager().popBackStack();
            }
            return;
        }
        loadConfig(new ZuCallback<ConfigResponse>(mErrorDelegate) {
            @Override
            public void success(ConfigResponse configResponse, Response response) {
                // On success the widgets are built from the config and the method returns early.
                // The error handling below runs only when loadWidgets threw.
                try {
                    mWidgetManager.loadWidgets(configResponse);
                    return;
                } catch (HandledException ignored) {
                } catch (Throwable t){
                    ErrorHelper.log(t);
                }
                // loading the widgets failed, show the error view instead
                try {
                    progressSwitcher.showError();
                } catch (HandledException ignored){} catch (Throwable t2){
                    ErrorHelper.log(t2);
                }
            }

        });

    }

    /**
     * Error handler shared by config requests. Errors are always logged, but the UI reacts only
     * while the fragment is added. A network error shows the retry view; any other error goes to
     * MainActivity.handleError, which assumes the host is a MainActivity.
     */
    private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                ErrorHelper.log(error);
                if(isAdded()) {
                    if (error.isNetworkError()) {
                        progressSwitcher.showError();
                    } else {
                        ((MainActivity) getActivity()).handleError(error);
                    }
                }
            } catch (HandledException ignored){

            } catch (Throwable t){
                ErrorHelper.log(t);
            }
        }
    };


    /**
     * Progress is shown before the request, so the status view covers the container until success
     * or an error replaces it.
     */
    private void loadConfig(ZuCallback<ConfigResponse> callback){
        progressSwitcher.showProgress();
        DortatiaClient.getService().config(callback);
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the error view triggers a reload, and the reload runs the sign-in check again.
            if (v.getId() == R.id.error_view) {
                loadPageContent();
            }
        } catch (HandledException ignored) {} catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement OnFragmentInteractionListener, the failed cast is
            // logged and mListener stays null. loadPageContent then pops the back stack instead of
            // opening login.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (HandledException ignored) {
        } catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            mListener = null;
        } catch (HandledException ignored) {} catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getView() != null) { // proceed only if view is created
                // Registration is paired with the unregister in onPause under the same getView()
                // check, so subscriptions last only while resumed. Each resume also reloads the
                // content and reports a screen view to analytics.
                EventBusProvider.getInstance().register(this);
                EventBusProvider.getInstance().post(new AccountSectionOptionHighlightEvent(AccountOptions.ACCOUNT));
                loadPageContent();
                AnalyticsHelper.INSTANCE.logZipView(UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri()));
                EventBusProvider.getInstance().post(new ActionBarTitleEvent(getTitle()));
            }
        } catch (HandledException ignored) {} catch (Throwable t){
            ErrorHelper.log(t);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (getView() != null) { // proceed only if view is created
                EventBusProvider.getInstance().unregister(this);
            }
        } catch (HandledException ignored) {} catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    /**
     * Falls back to an empty string when the Uri has no title parameter, so ActionBarTitleEvent
     * never receives null.
     */
    private String getTitle() {
        String title = getNavigationUri().getQueryParameter(PARAM_TITLE);
        if(title == null){
            title = "";
        }
        return title;
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    @Subscribe
    public void handleDialogFragmentPopEvent(DialogFragmentPopEvent event){
        try {
            AnalyticsHelper.INSTANCE.logZipView(UriHelper.AnalyticsNew.buildAnalyticsViewUri(getNavigationUri()));
            EventBusProvider.getInstance().post(new ActionBarTitleEvent(getTitle()));
        } catch (HandledException ignored) {
        } catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    @Subscribe
    public void handleAppConfigUpdated(AppConfigUpdatedEvent event){
        try {
            loadPageContent();
        } catch (HandledException ignored) {
        } catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    /**
     * Replaces the stored Uri in the existing arguments, so later getNavigationUri and getTitle
     * calls see the new one. WidgetManager is not rebuilt and keeps the location read at view
     * creation. getArguments() must be non-null, as it is for fragments made through newInstance.
     */
    public void onNewUri(Uri uri) {
        Bundle args = getArguments();
        setUri(args, uri);
    }

    private void setUri(Bundle args, Uri uri) {
        args.putParcelable(ARG_URI, uri);
    }

    private void refreshData() {
        loadPageContent();
    }

}
