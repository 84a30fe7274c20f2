/*
 * Hosts the form for adding a new shipping address and sends it on to be saved or validated. After
 * the view exists it checks that the shipping country list is loaded, fetching config first if it
 * is not, and only then fills the form. The done button logs a click, collects the fields into a
 * Bundle, and either posts non-US addresses straight through MainActivity's retained fragment,
 * whose reply comes back in deliverAddAddressResponse, or pushes a ValidateAddressFragment for US
 * addresses. progressSwitcher holds the progress, content or error state, and
 * hasloggedAnalyticsView limits the page view to one log per drawer opening or push.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.AddAddressResponseListener;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddAddressRequest;
import com.dortatia.android.network.dto.AddAddressResponse;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.ui.EnterAddressLayout;
import com.dortatia.android.util.AddressHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers with MainActivity as a child of SelectAddressFragment for back navigation, as a drawer
 * listener for analytics, and as the receiver of add-address responses.
 */
public class EnterAddressFragment extends Fragment implements MainActivity.FragmentParentProvider, MainActivity.FragmentUriProvider,
        View.OnClickListener, AddAddressResponseListener,
        MainActivity.OnNewUriListener, MainActivity.DrawerOpenCloseListener {
    public static final String TAG = EnterAddressFragment.class.getSimpleName();

    private static final String ARG_URI = "uri";

    private OnFragmentInteractionListener mListener;

    private EnterAddressLayout mEnterAddress;

    private View mContentView;
    private ZuButton mDoneBtn;

    private IAppStatus progressSwitcher;
    /**
     * Set from the navigation Uri's cart_id query parameter in onCreateView; it stays null when
     * the parameter is absent, which selects the regular cart flow over the buy-now flow.
     */
    private String buyNowCartId = null;

    /**
     * Shared by the add-address request and the config fetch. The error state is shown only while
     * the fragment is attached, because failures can arrive after it has left the screen.
     */
    private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                ErrorHelper.log(error);
                if (isAdded()) {
                    progressSwitcher.showError();
                }
            } catch (HandledException e) {
                //nop
            } catch (Throwable e) {
                ErrorHelper.log(e);
                progressSwitcher.showError();
            }
        }
    };

    /**
     * Stores the Uri in the arguments Bundle so it survives fragment recreation; getNavigationUri
     * reads it back from there.
     */
    public static EnterAddressFragment newInstance(Uri uri) {
        EnterAddressFragment fragment = new EnterAddressFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    public EnterAddressFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener, the ClassCastException is caught by
            // the Throwable branch and logged, and mListener stays null.
            mListener = (OnFragmentInteractionListener) activity;
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            mListener = null;
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view is inflated without attaching it, because the fragment manager adds the
            // returned view to the container.
            mContentView = inflater.inflate(R.layout.fragment_add_shipping_address, container, false);
            mEnterAddress = (EnterAddressLayout) mContentView.findViewById(R.id.enter_address);

            ScrollView parentScrollView = (ScrollView) mContentView.findViewById(R.id.cart_address_parent_scrollview);
            mEnterAddress.setParentScrollView(parentScrollView);

            mDoneBtn = (ZuButton) mContentView.findViewById(R.id.edit_address_done_btn);
            mDoneBtn.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            mDoneBtn.setOnClickListener(new AddAddressButtonOnClickListener());
            mEnterAddress.setOnDoneListener(mDoneBtn);

            // progressSwitcher is set here, so every later state change depends on onCreateView
            // having succeeded.
            progressSwitcher = (IAppStatus) mContentView.findViewById(R.id.app_status_view);
            progressSwitcher.setOnErrorViewClickListener(this);

            // If the Uri has no cart_id, getQueryParameter gives null, which keeps the non-buy-now
            // paths.
            buyNowCartId = getNavigationUri().getQueryParameter("cart_id");
            return mContentView;
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
        // Any failure above is logged and leaves the fragment with no view.
        return null;
    }

    @Override
    public void onClick(View v) {
        try {
            // Tapping the error view only switches back to the form content and retries the
            // page-view log; it does not resend the request.
            if (v.getId() == R.id.error_view) {
                progressSwitcher.showContent();
                logViewIfNecessary();

            }
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void deliverAddAddressResponse(AddAddressResponse response) {

        // Responses that arrive after the fragment is detached are dropped, because
        // getFragmentManager and the views are no longer usable then.
        if (isAdded()) {
            if (response.isSuccess()) {
                FragmentManager fm = getFragmentManager();
                // With flags 0 the pop is not inclusive, so every entry above
                // SelectAddressFragment's entry is removed and that screen ends up on top.
                fm.popBackStack(SelectAddressFragment.TAG, 0);

                mEnterAddress.clear();
            } else {
                try {
                    String errorMessage = response.getError().getMessage();
                    // A missing or empty server message falls back to the generic error screen. A
                    // message is handed to the form as a field-level error, and content is shown
                    // again to replace the progress view.
                    if (errorMessage == null || errorMessage.isEmpty()) {
                        progressSwitcher.showError();
                    } else {
                        mEnterAddress.setError(response.getError());
                        progressSwitcher.showContent();
                    }
                }
                catch (HandledException e) {
                    //nop
                }
                catch (Throwable e) {
                    ErrorHelper.log(e);
                    progressSwitcher.showError();
                }
            }
        }
    }

    private class AddAddressButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // In the order-details flow, the second path segment of the navigation Uri is taken as
            // the order id for the analytics target.
            if (UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri())) {

                String orderId = getNavigationUri().getPathSegments().get(1);
                AnalyticsHelper.logHandledUserActionNoPosition(
                        getNavigationUri(),
                        "orderDetailsAddressAdd",
                        AnalyticsHelper.DLRAction.CLICK,
                        UriHelper.AnalyticsNew.buildOrderDetailsAddressAddUriForAnalytics(orderId),
                        null,
                        null);
            } else {
                AnalyticsHelper.logHandledUserActionNoPosition(
                        getNavigationUri(),
                        "cartAddressesAdd",
                        AnalyticsHelper.DLRAction.CLICK,
                        UriHelper.AnalyticsNew.buildCartAddressAddedTargetUriForAnalytics(),
                        null,
                        null);
            }

            // hide keyboard first
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden with the window token of the button's parent view before any
            // request or screen change starts.
            imm.hideSoftInputFromWindow(((View) v.getParent()).getWindowToken(), 0);

            Bundle updatedAddressFields = new Bundle();
            mEnterAddress.populateBundeWithAllFields(updatedAddressFields);

            String countryISO = updatedAddressFields.getString("country");
            // Writing the comparison as "US".equals(...) also handles a null country, which takes
            // the direct-submit branch.
            if (!"US".equals(countryISO)) {
                AddAddressRequest req = new AddAddressRequest();
                AddressHelper.buildAddAddressRequestFromBundle(updatedAddressFields, req);
                // Progress stays visible until deliverAddAddressResponse or mErrorDelegate
                // replaces it.
                progressSwitcher.showProgress();
                ((MainActivity) getActivity()).getRetainedFragment().addShippingAddress(req, EnterAddressFragment.this, mErrorDelegate);
            } else {
                validateUSAddress(updatedAddressFields);
            }
        }
    }

    private void validateUSAddress(Bundle updatedAddressFields) {
        try {

            final int fragmentContentId;
            final Uri navigationUri;
            final FragmentManager frgMgr;
            // The workflow decides where the validation screen goes. The order-details flow uses
            // MainActivity's sections container and manager, while the cart flow uses the cart
            // drawer's container and manager with a buy-now Uri when a cart id exists.
            if (UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri())) {
                String orderId = getNavigationUri().getPathSegments().get(1);
                navigationUri = UriHelper.AnalyticsNew.buildOrderDetailsAddressAddUriForAnalytics(orderId);
                fragmentContentId = ((MainActivity) getActivity()).getFragmentContentIdForSectionsNavigation();
                frgMgr = ((MainActivity) getActivity()).getFragmentManagerForSectionsNavigation();
            } else {
                if(buyNowCartId == null) {
                    navigationUri = UriHelper.AnalyticsNew.buildCartAddressAddUriBuilder().build();
                } else {
                    navigationUri = UriHelper.AnalyticsNew.buildCartAddressAddBuyNowUriBuilder(buyNowCartId).build();
                }
                fragmentContentId = R.id.cart_drawer_content;
                frgMgr = ((MainActivity) getActivity()).getCartFragmentManager();
            }

            // When validation returns false, no screen is pushed and the progress state is left as
            // it was.
            boolean dataIsValidated = mEnterAddress.validateShippingAddressFields(false);


            if (dataIsValidated) {

                ValidateAddressFragment fragment = ValidateAddressFragment.newInstance(updatedAddressFields, navigationUri);

                // The validation screen replaces this one with fade animations. Because it is
                // added to the back stack under its own tag, pressing back returns to this form.
                frgMgr.beginTransaction()
                        .setCustomAnimations(
                                R.anim.abc_fade_in,
                                R.anim.abc_fade_out,
                                R.anim.abc_fade_in,
                                R.anim.abc_fade_out)
                        .replace(fragmentContentId,
                                ErrorHelper.checkForNull(fragment),
                                ValidateAddressFragment.TAG
                        )
                        .addToBackStack(ValidateAddressFragment.TAG)
                        .commit();

                // Resetting the flag lets the page view be logged again the next time
                // logViewIfNecessary runs.
                onFragmentPush();
            }
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
            progressSwitcher.showError();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        try {
            // A null country list means config has not been loaded yet, so it is fetched first and
            // setupUI waits for the callback.
            if (LocaleHelper.INSTANCE.getShippingCountries() == null) {
                ZuCallback<ConfigResponse> configCallback = new ZuCallback<ConfigResponse>(mErrorDelegate) {
                    @Override
                    public void success(ConfigResponse configResponse, Response response) {
                        try {
                            // If the callback arrives after detach, it is ignored so that no view
                            // is touched.
                            if (isAdded()) {
                                if (configResponse.isSuccess()) {
                                    // setupUI reads the country list back from LocaleHelper, so
                                    // the config update must come first.
                                    ConfigHelper.INSTANCE.updateConfig(configResponse.getConfig());
                                    setupUI();
                                } else {
                                    mErrorDelegate.handleError(configResponse.getError());
                                }
                            }
                        }
                        catch (HandledException e) {
                            //nop
                        }
                        catch (Throwable e) {
                            ErrorHelper.log(e);
                        }
                    }
                };
                progressSwitcher.showProgress();
                DortatiaClient.getService().config(configCallback);
            } else {
                setupUI();
            }
        }
        catch (HandledException e) {
            //nop
        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Returns true only when the form was filled. A null country list is logged and returns false,
     * and a missing country code shows the error state.
     */
    private boolean setupUI() {
        List<EnterAddressLayout.CountryEntry> shippingCountries = LocaleHelper.INSTANCE.getShippingCountries();
        if (null == shippingCountries) {
            ErrorHelper.log(new Exception("null == shippingCountries").fillInStackTrace());
            return false;
        } else {
            String defaultCountryISO = LocaleHelper.INSTANCE.getCountryCode();
            // A blank default country code, for example "  ", is treated like null, which leads to
            // the error state below.
            if (null != defaultCountryISO && defaultCountryISO.trim().isEmpty()){
                defaultCountryISO = null;
            }
            if (defaultCountryISO == null){

                progressSwitcher.showError();
                return false;

            }
            mEnterAddress.setupUI(defaultCountryISO, shippingCountries, null, false);
            progressSwitcher.showContent();
            logViewIfNecessary();
            return true;
        }
    }

    /**
     * An open event only logs; a close event first clears the flag so that the next opening logs
     * again.
     */
    @Override
    public void onDrawerEvent(boolean isOpen) {
        onDrawerStatusUpdate(isOpen);
        logViewIfNecessary();
    }

    @Override
    public void onDrawerStatusUpdate(boolean isDrawerOpen) {
        if (!isDrawerOpen) {
            hasloggedAnalyticsView = false;
        }
    }

    /**
     * True once the page view has been logged. It is cleared when the drawer closes or a screen is
     * pushed.
     */
    boolean hasloggedAnalyticsView = false;

    /**
     * Logs the page view only when the cart drawer is open and content, not progress or error, is
     * showing, and at most once until the flag is cleared.
     */
    private void logViewIfNecessary() {
        boolean isCartDrawerOpen = ((MainActivity) getActivity()).isCartDrawerOpen();
        boolean isShowingErrorState = !progressSwitcher.isContentDisplayed();

        if (isCartDrawerOpen && !isShowingErrorState) {
            if (!hasloggedAnalyticsView) {
                AnalyticsHelper.logPageView(getNavigationUri(), "cartAddressesAdd");
                hasloggedAnalyticsView = true;
            }
        }
    }

    private void onFragmentPush() {
        hasloggedAnalyticsView = false;
    }

    /**
     * Links this screen to SelectAddressFragment, the back-stack entry that a successful add pops
     * to.
     */
    @Override
    public String getParentTag() {
        return SelectAddressFragment.TAG;
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    @Override
    public Uri getParentUri() {
        // No parent Uri is given; only the parent tag is supplied.
        return null;
    }

    @Override
    public void onNewUri(Uri navigationUri) {}
}
