/*
 * Lists the signed-in user's shipping addresses and lets the user pick one, add a new one or
 * remove one, in either a cart flow or an order-details flow chosen from the navigation uri.
 * Addresses are requested through the activity's retained fragment on every resume and arrive back
 * in deliverShippingAddressesData. In the cart flow a selection is sent through
 * setCartShippingAddress, and its answer in deliverCartData either shows a GDPR consent modal or
 * navigates back. In the order-details flow the selection is sent straight to the service and its
 * callback navigates back. The navigation uri lives in the arguments bundle, and
 * hasloggedAnalyticsView limits page-view logging to once per drawer-open or push cycle.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.fragment.listener.ShippingAddressesDataListener;
import com.dortatia.android.fragment.listener.UpdateDialogHeaderListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddedAddress;
import com.dortatia.android.network.dto.AddressResponse;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.Settings;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.GdprHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.SelectAddressAdapter;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This {@link Fragment} shows the shipping address(s) assigned to the user.  They can select, add or remove them.
 */
public class SelectAddressFragment extends Fragment implements ShippingAddressesDataListener, CartDataListener,
        View.OnClickListener, MainActivity.FragmentUriProvider, MainActivity.OnNewUriListener, MainActivity.DrawerOpenCloseListener, SelectAddressAdapter.AddressChangeListener {

    /**
     * Used as the log tag when ZuLog warns about a response without an address list.
     */
    public static final String TAG = SelectAddressFragment.class.getSimpleName();
    /**
     * Set by changeAddress on each selection so setAddressPostGDPRConsent can resend the same
     * address after consent is given; it is null until the first selection.
     */
    private String mostRecentAddressIdTheUserHasTriedToSelect;
    /**
     * Read from the "cart_id" query parameter in onCreateView. When it is null the normal cart
     * builders and calls are used; otherwise the buy-now variants receive this id.
     */
    private String buyNowCartId = null;
    /** The adapter holding the user's addresses. */
    private SelectAddressAdapter mAdapter;
    /** Inflated mContentView before acquiring references to its internal ui elements. */
    private View mContentView;
    /**
     * Assigned by casting the activity in onAttach and cleared again in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Found in onCreateView, so the callbacks that switch between progress, error and content
     * assume the view has been created.
     */
    private IAppStatus progressSwitcher;
    private ListView mListView;
    private ZuButton mAddNewAddress;
    /**
     * Key for the navigation uri in the arguments bundle; setUri and onNewUri write it and
     * getNavigationUri reads it.
     */
    private static final String ARG_URI = "uri";
    /**
     * Copied from each AddressResponse; in the cart flow it picks the new entry form over the old
     * add fragment. It stays false until the first response arrives.
     */
    private boolean shouldUseNewForm;

    /**
     * Only a positive decision does anything: the customer is updated with consent, and on success
     * the last attempted address selection is retried. Declining sends no request.
     */
    CustomAlertDialogFragment.OnDecisionListener onDecisionListener = new  CustomAlertDialogFragment.OnDecisionListener() {
        @Override
        public void onDecision(boolean consentGiven) {
            if(consentGiven){
                try {
                    // errorDelegate is read when onDecision runs, not when this field is
                    // initialised, so its later declaration does not leave it null here.
                    GdprHelper.updateCustomer(true, new ZuCallback<CustomerResponse>(errorDelegate) {
                        @Override
                        public void success(CustomerResponse customerResponse, Response response) {
                            try {
                                // Resends the address the user last tried to select; the result
                                // arrives again in deliverCartData through this fragment as
                                // listener.
                                setAddressPostGDPRConsent();
                            } catch (HandledException e) {
                                //no-op
                            } catch (Throwable t) {
                                ErrorHelper.log(t);
                            }
                        }
                    });
                } catch (HandledException e) {
                    //no-op
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        }
    };


    public SelectAddressFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the uri in the arguments so getNavigationUri can read it, including after the
     * framework recreates the fragment.
     */
    public static SelectAddressFragment newInstance(Uri uri) {
        SelectAddressFragment fragment = new SelectAddressFragment();
        Bundle args = new Bundle();
        fragment.setUri(args, uri);
        fragment.setArguments(args);
        return fragment;
    }

    private void setUri(Bundle args, Uri uri) {
        args.putParcelable(ARG_URI, uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The adapter is built before the view exists so onCreateView can attach it. It starts
            // empty and is refilled by refreshAddressList, and passing this routes the adapter's
            // select and remove events to changeAddress and removeAddress.
            mAdapter = new SelectAddressAdapter(getActivity(), new ArrayList<AddedAddress>(), this);
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {

            // Inflate the layout for this fragment
            mContentView = inflater.inflate(R.layout.fragment_shipto, container, false);

            // Assign references to any interactive elements
            mListView = (ListView) mContentView.findViewById(R.id.shipto_address_list);
            // Attaches the adapter that onCreate built.
            mListView.setAdapter(mAdapter);
            mAddNewAddress = (ZuButton) mContentView.findViewById(R.id.shipto_footer);
            mAddNewAddress.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            // A footer click reaches onClick, which starts the add-address flow.
            mAddNewAddress.setOnClickListener(this);
            progressSwitcher = (IAppStatus) mContentView.findViewById(R.id.app_status_view);
            // A click on the error view also reaches onClick, which reloads the addresses as a
            // retry.
            progressSwitcher.setOnErrorViewClickListener(this);

            // getQueryParameter returns null when the parameter is absent, which keeps the normal,
            // non buy-now cart path.
            buyNowCartId = getNavigationUri().getQueryParameter("cart_id");

            // Passes nulls to the parent's updateHeader only when the parent implements
            // UpdateDialogHeaderListener.
            if (getParentFragment() instanceof UpdateDialogHeaderListener) {
                ((UpdateDialogHeaderListener) getParentFragment()).updateHeader(null, null);
            }

            return mContentView;
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Reached only after a caught throwable, leaving the fragment without a view.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener, the ClassCastException is caught by
            // the Throwable branch and logged, and mListener stays null.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloading on every resume means that returning from the add form shows the newly
            // added address.
            reloadAddresses();
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            mListener = null;
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Sets the action-bar title only outside the order-details flow. An unauthenticated user is
     * sent to login instead. Otherwise progress is shown and the list is requested, with results
     * going to deliverShippingAddressesData and errors to errorDelegate.
     */
    private void reloadAddresses() {

        // Update the action bar.
        if (!UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri())) {
            ((MainActivity) getActivity()).updateActionBarTitle(getResources().getString(R.string.select_address_screen_title_text), null, null, null);
        }

        // Authentication is checked before any address request is made.
        DortatiaPreferences preferences = DortatiaPreferences.getInstance();
        // make sure we have a user
        if (!preferences.isUserAuthenticated()) {
            // ask the user to sign in
            ((MainActivity) getActivity()).onFragmentInteraction(UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.CART));
            // Resets the analytics flag so the page view is logged again when the user returns.
            onFragmentPush();
        } else {
            // Set the view(s) we want to show
            progressSwitcher.showProgress();
            // Get the list of addresses.
            if (UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri())) {

                // The order id is taken from the second path segment, index 1, of the navigation
                // uri.
                String orderId = getNavigationUri().getPathSegments().get(1);
                ((MainActivity) getActivity()).getRetainedFragment().getShippingAddressListForOrder(orderId, this, errorDelegate);
            } else {
                ((MainActivity) getActivity()).getRetainedFragment().getShippingAddressList(this, errorDelegate);
            }
        }
    }


    /**
     * Responses that arrive after the fragment is removed are dropped, because the views and
     * resources they would touch may be gone.
     */
    public void deliverShippingAddressesData(AddressResponse addressResponse) {
        if (isAdded()) {
            // Updated on every load, so the form choice follows the latest server response.
            shouldUseNewForm = addressResponse.getShouldUseNewForm();
            refreshAddressList(addressResponse);
        }
    }

    /**
     * Receives the result of setCartShippingAddress calls made with this fragment as listener.
     * Results that arrive after the fragment is removed are ignored.
     */
    public void deliverCartData(CartResponse cartResponse) {
        if (!isAdded()) return;
        if (cartResponse.isSuccess()) {

            // The global config is updated first, so the GDPR check below and later screens see
            // the settings that were just returned.
            ConfigHelper.INSTANCE.updateConfig(cartResponse.getConfig());

            Settings settings = cartResponse.getConfig().getSettings();
            // When the server asks for consent, the modal is shown instead of navigating, and
            // onDecisionListener retries the selection after consent.
            if (settings.showGdprModal()) {
                showGdprConsentModal(cartResponse.getConfig());
            } else {
                //set to cart fragment position
                Uri uri;
                // The uri of the screen below this one is used as the back destination.
                uri = UriHelper.Finder.findOnebelowTopFragmentNavigationUri(getFragmentManager());

                try {
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("staticType", "back_button");
                    // Logging returns the uri to navigate to; if it throws, the uri from the
                    // finder is still used.
                    uri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "cartAddresses", AnalyticsHelper.DLRAction.AUTO, uri,  extras, null);
                } catch (HandledException e) {
                    //no-op
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }

                // Navigates even when the analytics logging failed.
                ActivityHelper.I.getMainActivity().onFragmentInteraction(uri);
                onFragmentPush();
            }

        } else {
            // An unsuccessful cart response shows the error view, and tapping it reloads the
            // addresses.
            progressSwitcher.showError();
        }
    }

    private void showGdprConsentModal(ConfigResponse.Config config) {
        // The modal text comes from the settings in the cart response's config.
        GdprHelper.showGdprModal(config.getSettings().getTextStrings().consentSwitchGdpr, onDecisionListener);
    }

    private void setAddressPostGDPRConsent() {
        ((MainActivity) getActivity()).getRetainedFragment().setCartShippingAddress(mostRecentAddressIdTheUserHasTriedToSelect, buyNowCartId, this, errorDelegate);
    }

    /**
     * Clears the adapter first, so a null or failed response leaves an empty list. Each address
     * flagged as associated is passed to setAssociatedAddress as well as being added.
     */
    private void refreshAddressList(AddressResponse addressResponse) {

        mAdapter.clear();
        if (addressResponse != null && addressResponse.isSuccess()) {
            Collection<AddedAddress> addresses = addressResponse.getAddresses();
            if (addresses != null) {
                for (AddedAddress address : addresses) {
                    mAdapter.add(address);
                    if (address.isAssociated()) {
                        mAdapter.setAssociatedAddress(address);
                    }
                }
            } else {
                ZuLog.w(TAG, "AddressResponse did not contain a CustomerAddress list!");
            }
        }
        // Content is shown even for a failed response, so that case shows an empty list rather
        // than the error view.
        progressSwitcher.showContent();
        mAdapter.notifyDataSetInvalidated();
        // The page view can be logged only now that content is displayed.
        logViewIfNecessary();
    }


    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            switch (id) {
                case R.id.shipto_footer:
                    // Passes a null uri into the destination builders.
                    launchShippingAddressAddFragment(null);
                    break;
                case R.id.error_view:
                    // The error view acts as a retry button.
                    reloadAddresses();
                    break;
            }
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Picks the add destination by flow and form type; each branch logs a click that returns the
     * destination uri. The method then navigates and resets the analytics flag.
     */
    private void launchShippingAddressAddFragment(Uri uri) {
        Uri dest = null;
        if (UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri())) {
            String orderId = getNavigationUri().getPathSegments().get(1);

            // In the order-details flow the add destination carries the order id from path segment
            // 1.
            dest = UriHelper.Navigation.buildOrderDetailsAddressAddUri(uri, orderId);
            dest = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "cartAddresses",
                    AnalyticsHelper.DLRAction.CLICK,
                    dest, null, null);
        } else {
            // Depends on the last address response; it is false until one has arrived.
            if (shouldUseNewForm) {
                dest = launchNewAddressEntryFromFragment();
            } else {
                dest = launchOldShippingAddressAddFragment(uri);
            }
        }

        ((MainActivity) getActivity()).onFragmentInteraction(dest);
        onFragmentPush();
    }

    /**
     * The target uri comes from the analytics builders; the value returned by the logging call is
     * the destination that launchShippingAddressAddFragment navigates to.
     */
    private Uri launchNewAddressEntryFromFragment() {
        Uri target;
        if (buyNowCartId == null) {
            target = UriHelper.AnalyticsNew.buildCartAddressesCreateTargetForAnalytics();
        } else {
            target = UriHelper.AnalyticsNew.buildCartAddressesCreateBuyNowTargetForAnalytics(buyNowCartId);
        }

        return AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "cartAddresses", AnalyticsHelper.DLRAction.CLICK,
                target, null, null);
    }

    /**
     * Uses the buy-now variant of the add uri when a cart id came in the query.
     */
    private Uri launchOldShippingAddressAddFragment(Uri uri) {
        Uri dest = null;
        if (buyNowCartId == null) {
            dest = UriHelper.Navigation.buildCartAddressAddUri(uri);
        } else {
            dest = UriHelper.Navigation.buildCartAddressAddBuyNowUri(uri, buyNowCartId);
        }
        return AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "cartAddresses", AnalyticsHelper.DLRAction.CLICK,
                dest, null, null);
    }

    /**
     * The status is updated first, so a drawer close resets the flag before logging is attempted.
     */
    @Override
    public void onDrawerEvent(boolean drawerEnabled) { //call when open and close events happen
        onDrawerStatusUpdate(drawerEnabled);
        logViewIfNecessary();
    }

    @Override
    public void onDrawerStatusUpdate(boolean drawerEnabled) {
        // Closing the drawer resets the flag, so the next open logs one new page view.
        if (!drawerEnabled) {
            hasloggedAnalyticsView = false;
        }
    }

    /**
     * Guards against duplicate page views; it is reset by a drawer close and by onFragmentPush,
     * and set after each logged view.
     */
    boolean hasloggedAnalyticsView = false;

    private void logViewIfNecessary() {
        // Logs only while content is displayed, not during progress or error. The open-drawer
        // branch is checked first, so with the drawer open an order-details screen is still logged
        // as "cartAddresses".
        if (((MainActivity) getActivity()).isCartDrawerOpen() && progressSwitcher.isContentDisplayed() && !hasloggedAnalyticsView) {
            AnalyticsHelper.logPageView(this.getNavigationUri(), "cartAddresses");
            hasloggedAnalyticsView = true;
        } else if (UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri()) && progressSwitcher.isContentDisplayed() && !hasloggedAnalyticsView) {
            AnalyticsHelper.logPageView(this.getNavigationUri(), "orderAddresses");
            hasloggedAnalyticsView = true;
        }
    }

    /**
     * Called after each navigation away, so returning to this screen logs its page view again.
     */
    private void onFragmentPush() {
        hasloggedAnalyticsView = false;
    }

    @Override
    public Uri getNavigationUri() {
        // The arguments are set by newInstance or onNewUri; a fragment made only through the
        // constructor has none, and this call would then throw.
        return getArguments().getParcelable(ARG_URI);
    }

    @Override
    public void onNewUri(Uri uri) {
        // Replaces the whole arguments bundle with a new one that holds only the uri.
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        setArguments(args);
    }

    /**
     * Shared by address loads, cart selections and cart reloads. Network errors show the retryable
     * error view, and other Retrofit errors go to the activity, but only while the fragment is
     * added.
     */
    private ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                ErrorHelper.log(error);
                if (isAdded()) {
                    if (error.isNetworkError()) {
                        progressSwitcher.showError();
                    } else {
                        ((MainActivity) getActivity()).handleError(error);
                    }
                }
            } catch (HandledException e) {
                //no-op
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void handleError(Throwable throwable) {
            // Unlike the RetrofitError path, this does not check isAdded before touching the view.
            progressSwitcher.showError();
        }

        @Override
        public void handleError(BaseResponse.Error error) {
            // A null error or a blank message falls back to the generic error view.
            if (error != null && StringUtils.isNotBlank(error.getMessage())) {
                progressSwitcher.showError(error.getMessage());
            } else {
                progressSwitcher.showError();
            }
        }
    };

    /**
     * Handles errors in the same way as errorDelegate: the network or activity split for Retrofit
     * errors, and server messages when they are not blank.
     */
    private ErrorDelegate setAddressErrorDelegate = new ErrorDelegate() {

        @Override
        public void handleError(RetrofitError error) {
            try {
                ErrorHelper.log(error);
                if (isAdded()) {
                    if (error.isNetworkError()) {
                        progressSwitcher.showError();
                    } else {
                        ((MainActivity) getActivity()).handleError(error);
                    }
                }
            } catch (HandledException e) {
                //no-op
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void handleError(Throwable throwable) {
            progressSwitcher.showError();
        }

        @Override
        public void handleError(BaseResponse.Error error) {
            if (error != null && StringUtils.isNotBlank(error.getMessage())) {
                progressSwitcher.showError(error.getMessage());
            } else {
                progressSwitcher.showError();
            }
        }
    };

    @Override
    public void changeAddress(String addressId, int position) {
        try {
            // Remembered so the GDPR consent path can retry this same selection.
            mostRecentAddressIdTheUserHasTriedToSelect = addressId;
            HashMap<String, Object> extras = new HashMap<>();
            // The address id is attached as an extra to the click analytics event.
            extras.put("address_id", addressId);

            if (UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri())) {
                // The order id comes from path segment 1, the same as in reloadAddresses.
                String orderId = String.valueOf(getNavigationUri().getPathSegments().get(1));
                handleChangeAddressResponseForOrderDetails(extras, orderId,addressId);
            } else {
                handleChangeAddressResponseForCart(extras, addressId);
            }
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void handleChangeAddressResponseForCart(HashMap<String, Object> extras, String addressId) {

        // In the cart flow the click is logged and progress shown; the result arrives in
        // deliverCartData.
        Uri uri = UriHelper.AnalyticsNew.buildCartAddressSelectedTargetForAnalytics();
        AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "cartAddresses",
                AnalyticsHelper.DLRAction.CLICK,
                uri, extras, null);
        progressSwitcher.showProgress();
        ((MainActivity) getActivity()).getRetainedFragment().setCartShippingAddress(addressId, buyNowCartId, this, errorDelegate);
    }

    private void handleChangeAddressResponseForOrderDetails(HashMap<String, Object> extras, String orderId, String addressId) {

        Uri uri = UriHelper.AnalyticsNew.buildAnalyticsTargetUriForOrderShippingAddressSelect();

        AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "orderAddresses",
                AnalyticsHelper.DLRAction.CLICK,
                uri, extras, null);

        progressSwitcher.showProgress();

        // The order flow calls the service directly, so its result is handled in this callback and
        // not in deliverCartData.
        DortatiaClient.getService().setShippingAddressForOrder(orderId, addressId, new Callback<EmptyResponse>() {
            public void success(EmptyResponse emptyResponse, Response response) {
                try {
                    // An unsuccessful response only shows a toast and logs the message; navigation
                    // back still happens below.
                    if (!emptyResponse.isSuccess()) {
                        Toast.makeText(getContext(), emptyResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        ErrorHelper.log(emptyResponse.getErrorMessage());
                    }

                    // Goes back to the screen below this one, as the cart flow does.
                    Uri uri = UriHelper.Finder.findOnebelowTopFragmentNavigationUri(getFragmentManager());

                    HashMap<String, Object> extras = new HashMap<>();

                    extras.put("staticType", "back_button");

                    uri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "orderAddresses",
                            AnalyticsHelper.DLRAction.AUTO, uri, extras, null);

                    // Navigates with the uri returned by the analytics logging call.
                    ActivityHelper.I.getMainActivity().onFragmentInteraction(uri);

                } catch (HandledException e) {
                    //no-op
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }

            public void failure(RetrofitError error) {
                try {

                    // On failure no navigation happens.
                    ErrorHelper.log(error.getMessage());
                    // On transport failure the list is shown again with a toast. No navigation happens.
                    progressSwitcher.showContent();
                    // The fragment must still be attached, because getContext() is used to build
                    // the toast.
                    Toast.makeText(getContext(), getContext().getString(R.string.address_change_failure), Toast.LENGTH_SHORT).show();
                } catch (HandledException e) {
                    //no-op
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        });
    }

    @Override
    public void removeAddress(String addressId) {
        try {
            // No progress is shown while the removal request runs.
            DortatiaClient.getService().removeShippingAddress(addressId, new Callback<EmptyResponse>() {

                @Override
                public void success(EmptyResponse emptyResponse, Response response) {
                    try {
                        // A server-side failure shows a toast and returns, leaving the list
                        // unchanged.
                        if (!emptyResponse.isSuccess()) {
                            ErrorHelper.log(emptyResponse.getErrorMessage());
                            Toast.makeText(getContext(), getContext().getString(R.string.address_remove_failure), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // On success the removal is logged, the address list reloads, and cart
                        // data is reloaded through the retained fragment.
                        AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), "cartAddresses", AnalyticsHelper.DLRAction.CLICK,
                                UriHelper.AnalyticsNew.buildCartAddressRemovedTargetForAnalytics(), null, null);
                        // Reloading brings the progress view back until the new list arrives.
                        reloadAddresses();
                        ((MainActivity) getActivity()).getRetainedFragment().loadCartData(true, null, errorDelegate);
                    } catch (HandledException e) {
                        //no-op
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The list is left as it is; a toast tells the user that the removal failed.
                    try {
                        // Transport failures show the same toast as a server-side failure.
                        Toast.makeText(getContext(), getContext().getString(R.string.address_remove_failure), Toast.LENGTH_SHORT).show();
                    } catch (HandledException e) {
                        //no-op
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

}
