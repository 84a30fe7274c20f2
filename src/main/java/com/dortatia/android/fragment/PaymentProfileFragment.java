/*
 * Shows the saved payment profiles for either the cart or an existing order, and lets the user
 * pick one, remove one, add a card, or link PayPal or Venmo through the Braintree SDK. All
 * navigation state lives in a URI kept in the fragment arguments. The order id derived from that
 * URI's path decides whether profiles come from the order-specific or the cart request; both go
 * through the activity's retained fragment and return through deliverPaymentsData.
 * refreshPaymentProfileList stores the profiles and creates one BraintreeFragment from the first
 * profile that has a tokenization key. The adapter then draws the profiles followed by four fixed
 * rows. A nonce returned by Braintree becomes a NonceSendRequest that is posted as a new payment
 * method, and a successful add or cart change navigates to the screen below this one.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.Venmo;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.ConfigurationListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.Configuration;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PayPalCreditFinancing;
import com.braintreepayments.api.models.PayPalCreditFinancingAmount;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.PostalAddress;
import com.braintreepayments.api.models.VenmoAccountNonce;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.fragment.listener.PaymentsDataListener;
import com.dortatia.android.fragment.listener.UpdateDialogHeaderListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.ZuErrorDelegate;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.Cart;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.ChangePaymentResponse;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.PaymentsAddResponse;
import com.dortatia.android.network.dto.PaymentsResponse;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.PaymentMethodTypes;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuDrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;

/**
 * Hosted in the right drawer. It implements the data listeners so the retained fragment can hand
 * back payments and cart responses, and the activity interfaces so MainActivity can read its URI
 * and report drawer opening, drawer closing and back presses.
 */
public class PaymentProfileFragment extends Fragment implements PaymentsDataListener,
        CartDataListener,
        View.OnClickListener,
        MainActivity.FragmentUriProvider,
        MainActivity.DrawerOpenCloseListener,
        MainActivity.OnBackPressedListener {

    /**
     * Query parameter keys read from the navigation URI. The profile key holds the id of the
     * currently chosen profile and is rewritten by updatePaymentProfileId. The disallowed key
     * holds a comma-separated list that setUri splits. The shipping key is read as a boolean by
     * requestPayPalShippingAddress.
     */
    static public final String PARAM_PROFILE = "profile_id";
    static public final String PARAM_DISALLOWED_PAYMENT_TYPES = "disallowed_payment_types";
    static public final String PARAM_REQUEST_PAYPAL_SHIPPING_ADDRESS = "request_paypal_shipping_address";

    /**
     * Tags set on clickable views in the row holders; each holder's onClick switches on the tag
     * string to tell a tap on the whole card from a tap on its remove icon.
     */
    static public final String PAYMENT_PROFILE_REMOVE_TAG = "remove";
    static public final String PAYMENT_PROFILE_CONTAINER_TAG = "container";

    /**
     * Profile ids compared with Cart.Profile.getId(). The PayPal id selects the wide layout and
     * the PayPal logo, and the zucard id is looked up in the disallowed list to hide the ZuCard
     * row.
     */
    public static final String PAYMENT_PROFILE_ID__TEST_PURCHASE = "test-purchase";
    public static final String PAYMENT_PROFILE_ID__ZUCARD = "zucard";
    public static final String PAYMENT_PROFILE_ID__PAYPAL = "paypal";

    /**
     * Processor ids compared with Cart.Profile.getProcessorId() to find Braintree-backed profiles.
     * They are also written into NonceSendRequest.processorId, so the server learns which
     * processor issued a nonce.
     */
    public static final String PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE = "braintree_paypal";
    public static final String PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE = "braintree_venmo";

    public static final String TAG = PaymentProfileFragment.class.getSimpleName();

    /**
     * Bundle key under which the navigation URI is stored; getUri and getNavigationUri both read
     * it back.
     */
    private static final String ARG_URI = "uri";


    /**
     * Replaced as a whole by each valid payments response. Adapter positions below its size index
     * straight into it, and every position from its size onward is a fixed extra row.
     */
    private List<Cart.Profile> mProfiles = new ArrayList<>();

    private RecyclerView mListView;
    private PaymentProfileRecyclerViewAdapter mProfileAdapter;
    private View mRightDrawerView;
    private ZuDrawerLayout mDrawerLayout;
    /**
     * Both flags come from the last payments response. The form flag only chooses the analytics
     * target when adding a card. The delinquent flag makes rows that are neither associated nor
     * current draw in red with a hazard icon.
     */
    private boolean mShowNewAddPaymentForm;
    private boolean mIsDelinquent;
    private OnFragmentInteractionListener mListener;
    private IAppStatus progressSwitcher;
    /**
     * Seeded from the URI by setUri. A payments response replaces it only when it carries a
     * non-empty list, so an empty server list keeps the URI's values.
     */
    private List<String> mDisallowedPaymentTypes = new ArrayList<>();
    /**
     * Taken from the payments response and parsed when the ZuCard row is tapped.
     */
    private String zucardApplyProtocolUri;
    /**
     * Read from the "cart_id" query parameter in onCreateView. When it is set, card adds go to the
     * buy-now endpoint, and profile selection passes it along to target that cart.
     */
    private String buyNowCartId = null;
    /**
     * Cached result of getOrderIdAsString, refreshed before each load.
     */
    private String orderId;
    private View contentView;

    /**
     * Created at most once, in refreshPaymentProfileList, and released in onDetach. The flag is
     * set just before the PayPal or Venmo flow is launched; the next reloadPaymentProfiles then
     * skips one cart reload and clears it, so returning from that flow does not reload the list
     * over the pending nonce.
     */
    private BraintreeFragment braintreeFragment = null;
    private boolean userNavigatedToBraintree = false;

    /**
     * Use the factory method to create the fragment with parameters.
     *
     * @return new instance of fragment PaymentProfileFragment
     */
    public static PaymentProfileFragment newInstance(Uri uri) {
        // setUri stores the URI and also parses the disallowed payment types, so the new fragment
        // has both before it is attached.
        PaymentProfileFragment fragment = new PaymentProfileFragment();
        Bundle args = new Bundle();
        fragment.setUri(args, uri);
        fragment.setArguments(args);
        return fragment;
    }

    public PaymentProfileFragment() {

    }

    /**
     * Called when the activity routes a new URI to this existing fragment. Unlike onResume it
     * reloads with reset set to true, so the cart list is fetched again even when the status view
     * is showing an error.
     */
    public void onNewUri(Uri uri) {
        setUri(getArguments(), uri);
        orderId = getOrderIdAsString();
        if (orderId != null) {
            getEzPayPaymentProfilesList(orderId);
        } else {
            // just reload the api
            reloadPaymentProfiles(true);
        }
    }

    /**
     * Keeps the URI and splits the disallowed types on commas; for example "zucard,paypal" gives
     * the list [zucard, paypal]. When the parameter is absent the earlier list is left unchanged,
     * not cleared.
     */
    private void setUri(Bundle bundle, Uri uri) {
        bundle.putParcelable(ARG_URI, uri);

        String paramsString = uri.getQueryParameter(PARAM_DISALLOWED_PAYMENT_TYPES);
        if (paramsString != null) {
            mDisallowedPaymentTypes = new ArrayList<String>(Arrays.asList(paramsString.split(",")));
        }
    }

    /**
     * Same value as getNavigationUri; getArguments() must not be null, which newInstance
     * guarantees.
     */
    private Uri getUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    /**
     * Runs setUri again on the URI already stored in the arguments, because
     * mDisallowedPaymentTypes is a plain field and is empty after the fragment is recreated. As in
     * every lifecycle method here, a HandledException is ignored and any other Throwable is
     * logged, not thrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle arguments = getArguments();
            Uri   uri = getNavigationUri();
            setUri(arguments, uri);
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Paired with the register call in onResume, so the event bus only delivers to this fragment
     * while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Registers for events and fetches the profiles on every resume; getProfiles passes reset as
     * false, so a displayed error is left in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            EventBusProvider.getInstance().register(this);
            getProfiles();
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Builds the list and status view. If any step throws, the catch falls through to popping this
     * fragment off the back stack and returning null, so a broken screen is removed instead of
     * shown empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = null;
        try {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_payment_profile, container, false);

            // Set the adapter
            mListView = (RecyclerView) rootView.findViewById(R.id.payment_profile_list);
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            mListView.setHasFixedSize(true);
            // use a linear layout manager
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            // A fresh adapter is attached on each view creation; it reads mProfiles directly, so
            // it sees whatever list the last response stored.
            mListView.setLayoutManager(mLayoutManager);
            mProfileAdapter = new PaymentProfileRecyclerViewAdapter();
            mListView.setAdapter(mProfileAdapter);

            // The layout's status view is cast to IAppStatus. Its error view's taps come back to
            // this fragment's onClick, which retries the load.
            progressSwitcher = (IAppStatus) rootView.findViewById(R.id.app_status_view);

            progressSwitcher.setOnErrorViewClickListener(PaymentProfileFragment.this);
            // Network failures reported through this delegate by the ZuCallback and
            // retained-fragment calls now show in this view.
            errorDelegate.setAppStatus(progressSwitcher);

            // buyNowCartId is set only here, so any add or selection made before the view exists
            // uses the plain cart endpoints.
            buyNowCartId = getNavigationUri().getQueryParameter("cart_id");
            contentView = rootView;

            // When nested in a dialog-like parent, clears its header by passing null title and
            // subtitle.
            if (getParentFragment() instanceof UpdateDialogHeaderListener) {
                ((UpdateDialogHeaderListener) getParentFragment()).updateHeader(null, null);
            }
            return rootView;
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        // Reached only after a failure in the block above.
        try {
            getFragmentManager().popBackStack();
        } catch (HandledException e1) {

        } catch (Throwable e1) {
            ErrorHelper.log(e1);
        }
        return null;
    }

    /**
     * Chooses the order-specific list when the URI names an order; otherwise reloads the cart list
     * without forcing past an error.
     */
    private void getProfiles() {
        try {
            orderId = getOrderIdAsString();
            if (orderId != null) {
                getEzPayPaymentProfilesList(orderId);
            } else {
                reloadPaymentProfiles(false);
            }
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * True when any profile has the Braintree PayPal processor id, as an exact match, and a
     * non-empty tokenization key. Such a profile is an "add PayPal" entry, not a saved account.
     */
    private boolean shouldShowPaypalBraintreeCreate(List<Cart.Profile> profiles)
    {
        boolean should = false;
        for (Cart.Profile profile : profiles) {
            if (PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE.equals(profile.getProcessorId()) == true
                    && TextUtils.isEmpty(profile.tokenizationKey) == false) {
                should = true;
                break;
            }
        }
        return should;
    }

    /**
     * Same test as shouldShowPaypalBraintreeCreate, but it returns the first matching profile in
     * mProfiles, or null when none matches. Callers read its shipping-address flag.
     */
    private Cart.Profile getBraintreePaypalAddProfile(){
       Cart.Profile profile = null;
        for (Cart.Profile p : mProfiles) {
            if (PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE.equals(p.getProcessorId()) == true
                    && TextUtils.isEmpty(p.tokenizationKey) == false) {
               profile = p;
                break;
            }
        }
        return profile;
    }

    /**
     * Venmo counterpart of the PayPal test: a Venmo processor profile with a tokenization key
     * means the Venmo add row is shown.
     */
    private boolean shouldShowVenmoBraintreeCreate(List<Cart.Profile> profiles)
    {
        boolean should = false;
        for (Cart.Profile profile : profiles) {
            if (PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE.equals(profile.getProcessorId()) == true
                    && TextUtils.isEmpty(profile.tokenizationKey) == false) {
                should = true;
                break;
            }
        }
        return should;
    }

    /**
     * First profile with the Venmo processor id, with or without a tokenization key, so it can be
     * either a saved account or the add entry; null when the list has none.
     */
    private Cart.Profile getBraintreeVenmoProfile(){
        Cart.Profile profile = null;
        for (Cart.Profile p : mProfiles) {
            if (PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE.equals(p.getProcessorId()) == true) {
                profile = p;
                break;
            }
        }
        return profile;
    }

    /**
     * The host activity is expected to implement OnFragmentInteractionListener; a failing cast is
     * logged instead of crashing the attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Removes all four listeners added in refreshPaymentProfileList and drops the reference. A
     * later refresh then builds a new BraintreeFragment for the new activity instead of calling
     * back into a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            mListener = null;
            if (braintreeFragment != null) {
                braintreeFragment.removeListener(paymentMethodNonceCreatedListener);
                braintreeFragment.removeListener(braintreeCancelListener);
                braintreeFragment.removeListener(braintreeErrorListener);
                braintreeFragment.removeListener(configurationListener);
                braintreeFragment = null;
            }
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Posts a new payment method. It uses the buy-now endpoint with the cart id when one came from
     * the URI, and the general add endpoint otherwise.
     */
    private void addCreditCard(@Body Object request, Callback<PaymentsAddResponse> callback) {
        if (buyNowCartId == null) {
            DortatiaClient.getService().addCreditCard(request, callback);
        } else {
            DortatiaClient.getService().addCreditCardBuyNow(request, buyNowCartId, callback);
        }
    }

    /**
     * Declared before the nonce listener, whose callback takes it when the fragment is built.
     */
    private ZuErrorDelegate errorDelegate = new ZuErrorDelegate();

    /**
     * Braintree calls this once the user approves a PayPal billing agreement or a Venmo
     * authorization. It turns the nonce into a request body and posts it through addCreditCard.
     */
    PaymentMethodNonceCreatedListener paymentMethodNonceCreatedListener = new PaymentMethodNonceCreatedListener() {

        // One callback shared by both PayPal and Venmo adds. A server-side failure shows the
        // returned message in the status view, and a network failure goes to errorDelegate.
        ZuCallback<PaymentsAddResponse> zuCallback = new ZuCallback<PaymentsAddResponse>(errorDelegate) {

            @Override
            public void success(PaymentsAddResponse addCardResponse, Response response) {
                try {
                    PaymentProfileFragment fragment = PaymentProfileFragment.this;
                    // The response can arrive after the fragment is gone; without this check
                    // navigation and the status view would run against a detached fragment.
                    if (fragment.isAdded()) {
                        if (addCardResponse.isSuccess()) {
                            navigateOneBelow();
                        } else {
                            fragment.progressSwitcher.showError(addCardResponse.getErrorMessage());
                        }
                    }
                } catch (HandledException e) {

                } catch (Throwable t){
                    ErrorHelper.log(t);
                }
            }
        };

        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
            try {
                if (paymentMethodNonce instanceof PayPalAccountNonce) {
                    PayPalAccountNonce payPalAccountNonce = (PayPalAccountNonce) paymentMethodNonce;

                    // The shipping address is converted only when the add profile asks for one;
                    // otherwise it stays null, and newPaypal leaves that property unset.
                    Cart.Profile braintreePaypalAddProfile = getBraintreePaypalAddProfile();
                    ZuPostalAddress shippingAddress = null;
                    if (braintreePaypalAddProfile != null && braintreePaypalAddProfile.shouldRequestShippingAddress()) {
                        shippingAddress = convertNonceAddress(payPalAccountNonce.getShippingAddress());
                    }

                    // The billing address is always converted, and convertNonceAddress reads from
                    // its argument directly, so the nonce must carry one.
                    NonceSendRequest request = NonceSendRequest.newPaypal(payPalAccountNonce.getNonce(),
                            convertNonceAddress(payPalAccountNonce.getBillingAddress()),
                            shippingAddress,
                            payPalAccountNonce.getEmail(),
                            payPalAccountNonce.getFirstName(),
                            payPalAccountNonce.getLastName(),
                            payPalAccountNonce.getPhone(),
                            payPalAccountNonce.getClientMetadataId(),
                            payPalAccountNonce.getPayerId(),
                            convertPaypalCreditFinancing(payPalAccountNonce.getCreditFinancing()));

                    // The result comes back in zuCallback, which navigates away on success.
                    addCreditCard(request, zuCallback);
                } else if (paymentMethodNonce instanceof VenmoAccountNonce) {
                    // A Venmo add sends only the username and the nonce.
                    VenmoAccountNonce venmoAccountNonce = (VenmoAccountNonce) paymentMethodNonce;
                    NonceSendRequest request = NonceSendRequest.newVenmo(venmoAccountNonce.getUsername(),
                            venmoAccountNonce.getNonce());

                    addCreditCard(request, zuCallback);
                }
            } catch (HandledException e) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Records whether the Braintree configuration enables Venmo on this device, then rebinds every
     * row so ViewHolderVenmo reads the new flag and shows or hides itself.
     */
    ConfigurationListener configurationListener = new ConfigurationListener() {
        @Override
        public void onConfigurationFetched(Configuration configuration) {
            try {
                DortatiaPreferences.getInstance().setIsVenmoAvailable(configuration.getPayWithVenmo().isEnabled(getContext()));
                mProfileAdapter.notifyDataSetChanged();
            } catch (HandledException e) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * The user backed out of PayPal or Venmo; this restores the list hidden by the showProgress
     * call made before launching the flow.
     */
    BraintreeCancelListener braintreeCancelListener = new BraintreeCancelListener() {
        @Override
        public void onCancel(int requestCode) {
            try {
                progressSwitcher.showContent();
            } catch (HandledException e) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * A Braintree failure switches to the error view, where a tap retries the load, and is logged.
     */
    BraintreeErrorListener braintreeErrorListener = new BraintreeErrorListener() {
        @Override
        public void onError(Exception e) {
            try {
                progressSwitcher.showError();
                ErrorHelper.log(e);
            } catch (HandledException e1) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Copies the seven address fields into a private class that Gson serializes. Only the country
     * code has an explicit JSON name; the other keys come from the field names.
     */
    private static ZuPostalAddress convertNonceAddress(PostalAddress postalAddress) {
        ZuPostalAddress zuPostalAddress = new ZuPostalAddress();
        zuPostalAddress.recipientName = postalAddress.getRecipientName();
        zuPostalAddress.streetAddress = postalAddress.getStreetAddress();
        zuPostalAddress.extendedAddress = postalAddress.getExtendedAddress();
        zuPostalAddress.locality = postalAddress.getLocality();
        zuPostalAddress.region = postalAddress.getRegion();
        zuPostalAddress.postalCode = postalAddress.getPostalCode();
        zuPostalAddress.countryCodeAlpha2 = postalAddress.getCountryCodeAlpha2();
        return zuPostalAddress;
    }

    /**
     * A nonce without financing data yields null, so the creditFinancing property is left null in
     * the request.
     */
    private static ZuPaypalCreditFinancing convertPaypalCreditFinancing(PayPalCreditFinancing payPalCreditFinancing) {
        if (payPalCreditFinancing == null) {
            return null;
        }

        ZuPaypalCreditFinancing zuFinancing = new ZuPaypalCreditFinancing();
        zuFinancing.cardAmountImmutable = payPalCreditFinancing.isCardAmountImmutable();
        zuFinancing.monthlyPayment = convertPaypalCreditFinancingAmount(payPalCreditFinancing.getMonthlyPayment());
        zuFinancing.payerAcceptance = payPalCreditFinancing.hasPayerAcceptance();
        zuFinancing.term = payPalCreditFinancing.getTerm();
        zuFinancing.totalCost = convertPaypalCreditFinancingAmount(payPalCreditFinancing.getTotalCost());
        zuFinancing.totalInterest = convertPaypalCreditFinancingAmount(payPalCreditFinancing.getTotalInterest());
        return zuFinancing;
    }

    /**
     * Copies currency and value as the strings the SDK returns, with no parsing or rounding.
     */
    private static ZuPaypalCreditFinancingAmount convertPaypalCreditFinancingAmount(PayPalCreditFinancingAmount amount) {
        ZuPaypalCreditFinancingAmount zuAmount = new ZuPaypalCreditFinancingAmount();
        zuAmount.currency = amount.getCurrency();
        zuAmount.value = amount.getValue();
        return zuAmount;
    }

    /**
     * Called back by the retained fragment after setCartPaymentProfile. A successful cart update
     * closes this screen by moving one entry down; a failed one changes nothing here.
     */
    @Override
    public void deliverCartData(CartResponse cartResponse) {
        if (isAdded()) {
            if (cartResponse.isSuccess()) {
                navigateOneBelow();
            }
        }
    }

    /**
     * Leaves this screen. It finds the navigation URI of the back-stack entry just below the top,
     * lets analytics wrap it as an automatic action, and hands it to MainActivity. If analytics
     * throws, the unwrapped URI is still used.
     */
    private void navigateOneBelow() {
        Uri uri;
        FragmentManager rightDrawerFragmentManager =
                getFragmentManager();
        uri = UriHelper.Finder.findOnebelowTopFragmentNavigationUri(rightDrawerFragmentManager);

        try {
            Uri originUri = getNavigationUri();
            uri = AnalyticsHelper.logHandledUserActionNoPosition(originUri,
                    "cartPaymentProfiles",
                    AnalyticsHelper.DLRAction.AUTO,
                    uri, null, null);
        } catch (HandledException e) {

        } catch (Throwable t){
            ErrorHelper.log(t);
        }
        ActivityHelper.I.getMainActivity()
                .onFragmentInteraction(uri);

        // Restores the content view and logs a page view, which only counts once content is
        // displayed.
        progressSwitcher.showContent();
        logViewIfNecessary();
    }


    /**
     * A null, unsuccessful or profile-less response shows the error view and logs a report. A
     * valid one replaces the profiles and the flags from the response.
     */
    private void refreshPaymentProfileList(PaymentsResponse response) {
        if (response == null || response.isSuccess() == false || response.getProfiles() == null) {
            progressSwitcher.showError();
            ErrorHelper.log(ErrorHelper.makeReport("payments response not valid").fillInStackTrace());
        } else {
            zucardApplyProtocolUri = response.getZucardApplyProtocolUri();
            mProfiles = response.getProfiles();
            mIsDelinquent = response.isDelinquent();
            mShowNewAddPaymentForm = response.shouldUseNewForm();

            if (response.getDisallowedPaymentTypes() != null && response.getDisallowedPaymentTypes().size() > 0) {
                mDisallowedPaymentTypes = response.getDisallowedPaymentTypes();
            }

            // Takes the first profile whose processor, compared ignoring case, is Braintree PayPal
            // or Venmo and which has a key. When no fragment exists yet it creates one with that
            // key and adds the four listeners. The break leaves the loop after the first such
            // profile, so one key serves both processors. If creation throws, the loop goes on to
            // the next matching profile.
            for (Cart.Profile profile : mProfiles) {
                if (profile.getProcessorId() != null
                        && TextUtils.isEmpty(profile.tokenizationKey) == false
                        && (profile.getProcessorId().equalsIgnoreCase(PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE) ||
                        profile.getProcessorId().equalsIgnoreCase(PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE))) {
                    try {
                        if (braintreeFragment == null) {
                            braintreeFragment = BraintreeFragment.newInstance(getActivity(), profile.tokenizationKey);
                            braintreeFragment.addListener(paymentMethodNonceCreatedListener);
                            braintreeFragment.addListener(braintreeCancelListener);
                            braintreeFragment.addListener(braintreeErrorListener);
                            braintreeFragment.addListener(configurationListener);
                        }

                        break;
                    } catch (HandledException e) {

                    } catch (Throwable t){
                        ErrorHelper.log(t);
                    }
                }
            }

            // Rebinds after the possible Braintree setup so the rows see the new list, then shows
            // content and logs the view.
            mProfileAdapter.notifyDataSetChanged();
            progressSwitcher.showContent();
            logViewIfNecessary();
        }
    }

    /**
     * Order mode always fetches again. In cart mode the fetch is skipped once when returning from
     * Braintree, and also while an error is shown unless reset is true. For example, resuming
     * after the PayPal flow sees the flag set, sends no request and clears the flag, so the
     * following resume reloads normally.
     */
    private void reloadPaymentProfiles(boolean reset) {
        orderId = getOrderIdAsString();
        if (orderId != null) {
            getEzPayPaymentProfilesList(orderId);
        } else {
            if (!userNavigatedToBraintree && (reset || !progressSwitcher.isErrorShown())) {
                progressSwitcher.showProgress();
                ((MainActivity) getActivity()).getRetainedFragment().getPaymentProfilesList(this, errorDelegate);
            }
            userNavigatedToBraintree = false;
        }
    }

    /**
     * Results for both the cart and the order request arrive here; they are ignored once the
     * fragment is no longer added.
     */
    @Override
    public void deliverPaymentsData(PaymentsResponse paymentsResponse) {
        if (isAdded()) {
            refreshPaymentProfileList(paymentsResponse);
        }
    }

    /**
     * Consumes the back press only on the update-EZ-pay-payment URI: it logs the back action and
     * closes the drawers. Every other URI returns false so the activity handles back itself.
     */
    @Override
    public boolean onBackPressed() {
        boolean eat = false;
        Uri uri = getNavigationUri();
        int match = UriHelper.Navigation.fragmentUriMatcher.match(uri);
        switch (match) {
            case UriHelper.MatcherCodes.CODE_CART_UPDATE_EZ_PAY_PAYMENT:{
                eat = true;
                FragmentManager rightManager = getFragmentManager();
                MainActivity mainActivity = (MainActivity)getActivity();
                mainActivity.logAnalyticsBack(this, true, rightManager);
                mainActivity.forceCloseDrawers();
                break;
            }
        }
        return eat;
    }

    /**
     * Strips the old profile parameter before appending the new one, so the URI carries exactly
     * one; setUri then stores the result in the arguments.
     */
    private void updatePaymentProfileId(String id) {
        Uri uri = UriHelper.stripUriParam(getNavigationUri(), PARAM_PROFILE);
        uri = uri.buildUpon()
                .appendQueryParameter(PARAM_PROFILE, id)
                .build();
        Bundle arguments = getArguments();
        setUri(arguments, uri);
    }

    /**
     * Shows progress and asks the server to remove the profile. On success it logs two analytics
     * events, reloads the cart, takes the first billing profile as the new current one, and
     * reloads the list. On failure it shows a toast and brings the list back.
     */
    private void deleteProfile(Cart.Profile profile) {
        progressSwitcher.showProgress();

        Callback<EmptyResponse> callback = new Callback<EmptyResponse>() {

            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                try {
                    Uri analyticsOrigin;
                    analyticsOrigin = UriHelper.AnalyticsNew.buildCartAddressReferrerUriForAnalytics(
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            UriHelper.AnalyticsNew.buildCartPaymentRemovedTargetForAnalytics());
                    AnalyticsHelper.INSTANCE.logZip(analyticsOrigin);

                    analyticsOrigin = UriHelper.AnalyticsNew.buildCartPaymentReferrerForAnalytics(
                            AnalyticsHelper.ActionZip.AUTO,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            UriHelper.AnalyticsNew.buildCartTargetUriForAnalytics()
                    );
                    AnalyticsHelper.INSTANCE.logZip(analyticsOrigin);

                    ((MainActivity) getActivity()).getRetainedFragment().loadCartData(true, new CartDataListener() {
                        @Override
                        public void deliverCartData(CartResponse cartResponse) {
                            try {
                                // Each link is checked because the cart may have no billing
                                // profile left after the removal; in that case the current profile
                                // parameter is left as it was.
                                if (cartResponse != null
                                        && cartResponse.getCart() != null
                                        && cartResponse.getCart().getBilling() != null
                                        && cartResponse.getCart().getBilling().getProfile() != null
                                        && cartResponse.getCart().getBilling().getProfile().size() > 0
                                        && cartResponse.getCart().getBilling().getProfile().get(0) != null
                                        && cartResponse.getCart().getBilling().getProfile().get(0).getId() != null) {
                                    updatePaymentProfileId(cartResponse.getCart().getBilling().getProfile().get(0).getId());
                                }

                                // Reset is true because the status view is still showing progress
                                // from the removal and the list must be fetched again regardless.
                                reloadPaymentProfiles(true);
                            } catch (HandledException e) {

                            } catch (Throwable t){
                                ErrorHelper.log(t);
                                // Brings the list back so the user is not left on the progress
                                // view.
                                progressSwitcher.showContent();
                            }
                        }
                    }, errorDelegate);
                } catch (HandledException e) {

                } catch (Throwable t){
                    ErrorHelper.log(t);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    Toast.makeText(getContext(), getContext().getString(R.string.payment_remove_failure), Toast.LENGTH_SHORT).show();
                    progressSwitcher.showContent();
                } catch (HandledException e) {

                } catch (Throwable t){
                    ErrorHelper.log(t);
                }
            }
        };

        DortatiaClient.getService().removeCreditCard(profile.getId(), callback);

    }

    /**
     * Only the status view's error view is wired to this listener; a tap logs the retry and
     * reloads, forcing past the displayed error.
     */
    @Override
    public void onClick(View v) {
        try {
            switch(v.getId()) {
                case R.id.error_view:{
                    Uri uri;
                    uri = UriHelper.AnalyticsNew.buildErrorReferrerUriForAnalytics(
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                            UriHelper.AnalyticsNew.buildCartPaymentTargetForAnalytics());
                    AnalyticsHelper.INSTANCE.logZip(uri);
                    reloadPaymentProfiles(true);
                    break;
                }
            }
        } catch (HandledException e) {

        } catch (Throwable t){
            ErrorHelper.log(t);
        }

    }

    /**
     * Positions 0 to size-1 are profiles. After them come the ZuCard row at size+0, add card at
     * size+1, PayPal add at size+2 and Venmo add at size+3. View types are layout resource ids,
     * which onCreateViewHolder switches on directly. Rows that must not appear use the empty item
     * layout.
     */
    public class PaymentProfileRecyclerViewAdapter extends RecyclerView.Adapter<PaymentProfileRecyclerViewAdapter.ViewHolderBase> {

        /**
         * Offsets from the profile count to each fixed row, in the order the rows appear.
         */
        private static final int PROFILE_INDEX_OFFSET__ZUCARD = 0;
        private static final int PROFILE_INDEX_OFFSET__ADD_NEW_CREDIT_CARD = 1;
        private static final int PROFILE_INDEX_OFFSET__PAYPAL_BRAINTREE_CREATE = 2;
        private static final int PROFILE_INDEX_OFFSET__VENMO_BRAINTREE_CREATE = 3;
        /**
         * Number of fixed rows added after the profiles in getItemCount.
         */
        private static final int PROFILE_INDEX_OFFSET__OFFSET = 4;

        /**
         * Holds a label returned by toString. Its bind does nothing, which is all the empty rows
         * and the fallback holder need.
         */
        public class ViewHolderBase extends RecyclerView.ViewHolder {
            public ViewHolderBase(View itemView, String viewDescription) {
                super(itemView);
                this.viewDescription = viewDescription;
            }

            private String viewDescription;

            @Override
            public String toString() {
                return viewDescription;
            }

            public void bind(int position) {

            }
        }

        /**
         * Adds the click listener contract for rows that react to taps; each subclass decides
         * which views it attaches to.
         */
        public abstract class ViewHolderClickableBase
                extends ViewHolderBase
                implements View.OnClickListener {
            public ViewHolderClickableBase(View itemView, String viewDescription) {
                super(itemView, viewDescription);
            }
        }

        /**
         * Used for both the wide PayPal layout and the credit-card layout, so every view lookup
         * must exist in both or be null-checked.
         */
        public class ViewHolderPaymentProfile extends ViewHolderClickableBase {
            public View mItemView;
            public RelativeLayout mCardContainer;
            public TextView mNickname;
            public TextView mExpiration;
            public ImageView mCardImage;
            public HtmlTextView selectedIcon;
            public AppCompatImageView removeIcon;

            public ViewHolderPaymentProfile(View itemView) {
                super(itemView, "Payment profile");
                mItemView = itemView;
                mCardContainer = (RelativeLayout) itemView.findViewById(R.id.cc_layout);
                mNickname = (TextView) itemView.findViewById(R.id.payment_profile_nickname);
                mExpiration = (TextView) itemView.findViewById(R.id.payment_profile_exp_monthyear);
                mCardImage = (ImageView) itemView.findViewById(R.id.payment_profile_card_image);
                selectedIcon = (HtmlTextView) itemView.findViewById(R.id.payment_profile_selected_icon);
                removeIcon = (AppCompatImageView) itemView.findViewById(R.id.payment_profile_remove);
            }

            /**
             * Reads the profile at the adapter position, wires the tap targets, then sets the
             * selection marker, the text colours, the image and the texts.
             */
            @Override
            public void bind(int position) {
                Cart.Profile profile = mProfiles.get(position);

                mCardContainer.setTag(PAYMENT_PROFILE_CONTAINER_TAG);
                mCardContainer.setOnClickListener(this);

                // findViewById returns null when the inflated layout has no remove view, so the
                // icon is optional. The listener is cleared when the profile cannot be deleted, so
                // a recycled row cannot keep an old delete action.
                if (removeIcon != null){
                    removeIcon.setTag(PAYMENT_PROFILE_REMOVE_TAG);
                    if (profile.canDelete()) {
                        removeIcon.setVisibility(View.VISIBLE);
                        removeIcon.setOnClickListener(this);
                    } else {
                        removeIcon.setVisibility(View.GONE);
                        removeIcon.setOnClickListener(null);
                    }
                }

                // In order mode the check mark goes on the profile named in the URI, unless the
                // preferences record that PayPal is selected.
                if (!TextUtils.isEmpty(getOrderIdAsString()) && profile.getId().equals(getCurrentProfile()) && !DortatiaPreferences.getInstance().isPayPalSelected()) {
                    selectedIcon.setHtmlFromString(ICON_CHECK_SPAN);
                    selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    selectedIcon.setVisibility(View.INVISIBLE);
                }

                // An associated profile, or in cart mode the profile named in the URI, gets dark
                // text and a check. Otherwise a delinquent account gets red text and a hazard
                // icon. PayPal rows keep their text styling in both cases.
                if (profile.isAssociated() || (TextUtils.isEmpty(getOrderIdAsString()) && profile.getId().equals(getCurrentProfile()))) {
                    if (!PAYMENT_PROFILE_ID__PAYPAL.equalsIgnoreCase(profile.getId())){
                        mNickname.setTextColor(getResources().getColor(R.color.default_dark_text));
                        mNickname.setVisibility(View.VISIBLE);
                        mExpiration.setTextColor(getResources().getColor(R.color.default_dark_text));
                    }
                    selectedIcon.setHtmlFromString(ICON_CHECK_SPAN);
                    selectedIcon.setVisibility(View.VISIBLE);
                } else if (mIsDelinquent) {
                    if (!PAYMENT_PROFILE_ID__PAYPAL.equalsIgnoreCase(profile.getId())){
                        mNickname.setTextColor(getResources().getColor(R.color.zu_red_1));
                        mNickname.setVisibility(View.VISIBLE);
                        mExpiration.setTextColor(getResources().getColor(R.color.zu_red_1));
                    }
                    selectedIcon.setHtmlFromString(ICON_HAZZARD_SPAN);
                    selectedIcon.setVisibility(View.VISIBLE);
                }

                // A PayPal row shows the PayPal logo. Other rows show card art from the URL when
                // present, otherwise a brand logo; an unknown brand leaves whatever image the
                // recycled view had.
                if (PAYMENT_PROFILE_ID__PAYPAL.equalsIgnoreCase(profile.getId())){
                    mCardImage.setImageResource(R.drawable.paypal_logo);
                } else {
                    if (StringUtils.isBlank(profile.cardArtUrl)) {
                        Integer paymentTypeImage = getPaymentTypeImage(profile.getCcType());
                        if (paymentTypeImage != null) {
                            mCardImage.setImageResource(paymentTypeImage);
                        }
                    } else {
                        ImageLoaderHelper.loadImageFromUrl(mCardImage, profile.cardArtUrl);
                    }

                    // Falls back from the nickname to a masked "xxxx-" plus the last four digits;
                    // with neither, the nickname view is hidden.
                    if (!TextUtils.isEmpty(profile.getNickname())) {
                        mNickname.setText(profile.getNickname());
                    } else if (!TextUtils.isEmpty(profile.getCcLast4())) {
                        mNickname.setText("xxxx-" + profile.getCcLast4());
                    } else {
                        mNickname.setVisibility(View.GONE);
                    }

                    // The expiry shows as month and year joined by a slash only when both are
                    // present; otherwise the view is hidden.
                    if (!TextUtils.isEmpty(profile.getCcExpMonth()) && !TextUtils.isEmpty(profile.getCcExpYear())) {
                        mExpiration.setText(profile.getCcExpMonth() + "/" + profile.getCcExpYear());
                    } else {
                        mExpiration.setVisibility(View.GONE);
                    }
                }

            }

            /**
             * Hands the profile, the order and the confirmation texts to a dialog shown on this
             * fragment's manager.
             */
            public void showUpdatePaymentDialog(String id, String orderId, String subject, String message) {
                FragmentManager fm = getFragmentManager();
                UpdatePaymentDialogFragment dialog = UpdatePaymentDialogFragment.newInstance(id, orderId, subject, message);
                dialog.show(fm, "dialog");
            }

            /**
             * A container tap has three outcomes. In the order-details workflow it changes the
             * order's payment on the server. With some other order id it asks for confirmation in
             * a dialog. In the cart it logs the choice and sets the cart profile, whose result
             * returns through deliverCartData.
             */
            @Override
            public void onClick(View v) {
                try {
                    switch (v.getTag().toString()) {

                        case PAYMENT_PROFILE_CONTAINER_TAG: {
                            // The position is taken from the list at tap time rather than captured
                            // in bind, so it stays correct after rows move.
                            final int pos = mListView.getChildPosition(mItemView);
                            final Cart.Profile profile = mProfiles.get(pos);

                            if (UriHelper.Navigation.isPaymentWorkflowLaunchedFromOrderDetails(getNavigationUri())){

                                progressSwitcher.showProgress();
                                handleChangePaymentMethodForOrders(profile);

                            } else if (!TextUtils.isEmpty(getOrderIdAsString())) {

                                // Reads the profile's confirmation texts; in this branch they must
                                // be present.
                                showUpdatePaymentDialog(profile.getId(), getOrderIdAsString(), profile.confirmation.subjectSpan, profile.confirmation.bodySpan);

                            } else {
                                progressSwitcher.showProgress();
                                try {
                                    HashMap<String, Object> extraAnalytics = new HashMap<>();
                                    extraAnalytics.put("payment_name",
                                            PaymentMethodTypes.getPaymentMethodType(profile.getProcessorId()).getName());

                                    AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                            "cartPaymentProfiles",
                                            AnalyticsHelper.DLRAction.CLICK,
                                            UriHelper.AnalyticsNew.buildCartPaymentSelectedTargetForAnalytics(),
                                            extraAnalytics,
                                            null);

                                } catch (HandledException e){

                                } catch (Throwable t) {
                                    ErrorHelper.log(t);
                                }

                                ((MainActivity) getActivity()).getRetainedFragment().setCartPaymentProfile(profile.getId(), buyNowCartId, PaymentProfileFragment.this, errorDelegate);
                            }

                            break;
                        }

                        // Removes the profile at this row's current position.
                        case PAYMENT_PROFILE_REMOVE_TAG: {
                            int pos = mListView.getChildPosition(mItemView);
                            Cart.Profile profile = mProfiles.get(pos);
                            deleteProfile(profile);
                            break;
                        }

                    }
                } catch (HandledException e) {

                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        }

        /**
         * Used for both a saved Venmo row and the Venmo add row. In both cases bind and onClick
         * work on the first Venmo-processor profile, not on the position.
         */
        public class ViewHolderVenmo extends ViewHolderClickableBase {
            public View mItemView;
            public ViewGroup mCardContainer;
            public TextView mNickname;
            public ImageView mCardImage;
            public HtmlTextView selectedIcon;
            public ImageView venmoAddView;

            public ViewHolderVenmo(View itemView) {
                super(itemView, "Payment profile Venmo");
                mItemView = itemView;
                mCardContainer = (ViewGroup) itemView.findViewById(R.id.venmo_layout);
                mNickname = (TextView) itemView.findViewById(R.id.payment_profile_nickname);
                mCardImage = (ImageView) itemView.findViewById(R.id.payment_profile_card_image);
                selectedIcon = (HtmlTextView) itemView.findViewById(R.id.payment_profile_selected_icon);
                venmoAddView = (ImageView) itemView.findViewById(R.id.venmo_add_view);
            }

            @Override
            public void bind(int position) {
                try {
                    Cart.Profile profile = getBraintreeVenmoProfile();
                    // The row appears only when the stored configuration flag is set and the Venmo
                    // app is installed; otherwise the container is hidden and the row takes no
                    // space.
                    if (DortatiaPreferences.getInstance().isVenmoAvailable() && Venmo.isVenmoInstalled(getContext())) {
                        mCardContainer.setVisibility(View.VISIBLE);

                        mCardContainer.setTag(PAYMENT_PROFILE_CONTAINER_TAG);
                        mCardContainer.setOnClickListener(this);

                        // The id is null-checked before comparing, so a Venmo profile with no id
                        // never shows as selected.
                        if (!TextUtils.isEmpty(getOrderIdAsString()) && profile.getId() != null && profile.getId().equals(getCurrentProfile())) {
                            selectedIcon.setHtmlFromString(ICON_CHECK_SPAN);
                            selectedIcon.setVisibility(View.VISIBLE);
                        } else {
                            selectedIcon.setVisibility(View.INVISIBLE);
                        }

                        if (profile.isAssociated() || (TextUtils.isEmpty(getOrderIdAsString()) && profile.getId() != null && profile.getId().equals(getCurrentProfile()))) {
                            mNickname.setTextColor(getResources().getColor(R.color.default_dark_text));
                            mNickname.setVisibility(View.VISIBLE);
                            selectedIcon.setHtmlFromString(ICON_CHECK_SPAN);
                            selectedIcon.setVisibility(View.VISIBLE);
                        }

                        if (StringUtils.isBlank(profile.cardArtUrl)) {
                            mCardImage.setVisibility(View.GONE);
                        } else {
                            mCardImage.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.loadImageFromUrl(mCardImage, profile.cardArtUrl);
                        }

                        // The add badge shows when the profile carries a tokenization key, that
                        // is, when the row adds an account instead of showing a saved one.
                        if (!TextUtils.isEmpty(profile.tokenizationKey)) {
                            venmoAddView.setVisibility(View.VISIBLE);
                        } else {
                            venmoAddView.setVisibility(View.GONE);
                        }

                        mNickname.setText(profile.getNickname());
                    }
                    else
                    {
                        mCardContainer.setVisibility(View.GONE);
                    }
                } catch (HandledException e) {

                } catch (Throwable t){
                    ErrorHelper.log(t);
                }
            }

            /**
             * With a tokenization key the tap logs "new_venmo", sets the return flag and starts
             * Venmo authorization on the shared BraintreeFragment. Otherwise it logs "venmo" and
             * selects the saved Venmo profile for the cart.
             */
            @Override
            public void onClick(View v) {
                try {
                    switch (v.getTag().toString()) {

                        case PAYMENT_PROFILE_CONTAINER_TAG: {
                            final int pos = mListView.getChildPosition(mItemView);
                            final Cart.Profile profile = getBraintreeVenmoProfile();
                            HashMap<String, Object> extraAnalytics = new HashMap<>();

                            progressSwitcher.showProgress();

                            if (profile.getProcessorId().equalsIgnoreCase(PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE) &&
                                    TextUtils.isEmpty(profile.tokenizationKey) == false) {
                                extraAnalytics.put("payment_name", "new_venmo");

                                AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                        "cartPaymentProfiles",
                                        AnalyticsHelper.DLRAction.CLICK,
                                        UriHelper.AnalyticsNew.buildCartPaymentSelectedTargetForAnalytics(),
                                        extraAnalytics,
                                        null);
                                // Set before leaving the app so the reload on return does not
                                // replace the list while the nonce listener is still pending.
                                userNavigatedToBraintree = true;
                                Venmo.authorizeAccount(braintreeFragment, true);
                            } else {
                                try {
                                    extraAnalytics.put("payment_name", "venmo");

                                    AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                            "cartPaymentProfiles",
                                            AnalyticsHelper.DLRAction.CLICK,
                                            UriHelper.AnalyticsNew.buildCartPaymentSelectedTargetForAnalytics(),
                                            extraAnalytics,
                                            null);

                                } catch (HandledException e){

                                } catch (Throwable t) {
                                    ErrorHelper.log(t);
                                }

                                ((MainActivity) getActivity()).getRetainedFragment().setCartPaymentProfile(profile.getId(), buyNowCartId, PaymentProfileFragment.this, errorDelegate);
                            }
                            break;
                        }

                        case PAYMENT_PROFILE_REMOVE_TAG: {
                            Cart.Profile profile = getBraintreeVenmoProfile();
                            deleteProfile(profile);
                            break;
                        }

                    }
                } catch (HandledException e) {

                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        }


        /**
         * The whole row is the tap target. The analytics call returns the navigation URI: in the
         * order-details workflow it is the order's add-payment URI, otherwise the cart add target,
         * old or new form depending on mShowNewAddPaymentForm.
         */
        public class ViewHolderAddCreditCard extends ViewHolderClickableBase {

            public ViewHolderAddCreditCard(View itemView) {
                super(itemView, "Payment profile add credit card");
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                try {
                    Uri uri = null;
                    HashMap<String, Object> extraAnalytics = new HashMap<>();
                    extraAnalytics.put("payment_name", "credit_card");

                    if (UriHelper.Navigation.isPaymentWorkflowLaunchedFromOrderDetails(getNavigationUri())){
                        uri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                "orderPaymentProfiles",
                                AnalyticsHelper.DLRAction.CLICK,
                                UriHelper.Navigation.buildOrderDetailsPaymentMethodAddUri(getOrderIdAsString()),
                                extraAnalytics,
                                null);
                    } else {
                        Uri analyticsTarget;
                        if (mShowNewAddPaymentForm) {
                            analyticsTarget = UriHelper.AnalyticsNew.buildNewCartPaymentAddTargetForAnalytics();
                        } else {
                            analyticsTarget = UriHelper.AnalyticsNew.buildCartPaymentAddTargetForAnalytics();
                        }

                        uri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                "cartPaymentProfiles",
                                AnalyticsHelper.DLRAction.CLICK,
                                analyticsTarget,
                                extraAnalytics,
                                null);
                    }

                    ((MainActivity)getActivity()).onFragmentInteraction(uri);
                    // Clears the view-logged flag so the page view is logged again when the user
                    // comes back to this list.
                    onFragmentPush();
                } catch (HandledException e) {

                } catch (Throwable t){
                    ErrorHelper.log(t);
                }

            }
        }

        /**
         * The whole row is the tap target. A tap logs the choice, then asks Braintree for a PayPal
         * billing agreement, passing the add profile's shipping-address flag.
         */
        public class ViewHolderAddPayPal extends ViewHolderClickableBase {

            public ViewHolderAddPayPal(View itemView) {
                super(itemView, "Payment profile Add PayPal");
                itemView.setOnClickListener(this);
            }

            @Override
            public void bind(int position) {
                super.bind(position);
            }

            @Override
            public void onClick(View v) {
                try {
                    HashMap<String, Object> extraAnalytics;

                    extraAnalytics = new HashMap<>();
                    extraAnalytics.put("payment_name", "new_paypal");

                    if (UriHelper.Navigation.isPaymentWorkflowLaunchedFromOrderDetails(getNavigationUri())){
                        AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                "orderPaymentProfiles",
                                AnalyticsHelper.DLRAction.CLICK,
                                UriHelper.Navigation.buildOrderDetailsPaymentMethodAddUri(getOrderIdAsString()),
                                extraAnalytics,
                                null);
                    } else {
                        AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                "cartPaymentProfiles",
                                AnalyticsHelper.DLRAction.CLICK,
                                UriHelper.AnalyticsNew.buildCartPaymentSelectedTargetForAnalytics(),
                                extraAnalytics,
                                null);
                    }

                    // The row should exist only when this profile does. If it is missing, the row
                    // hides itself and a report is logged instead of starting the flow.
                    Cart.Profile braintreePaypalAddProfile = getBraintreePaypalAddProfile();
                    if (braintreePaypalAddProfile != null) {
                        progressSwitcher.showProgress();
                        PayPalRequest request = new PayPalRequest();
                        request.shippingAddressRequired(braintreePaypalAddProfile.shouldRequestShippingAddress());
                        // Set before leaving the app so the reload on return is skipped once.
                        userNavigatedToBraintree = true;
                        PayPal.requestBillingAgreement(braintreeFragment, request);
                    } else {
                        this.itemView.setVisibility(View.GONE);
                        Throwable t = ErrorHelper.makeReport("ViewHolderAddPayPal clicked without " + PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE + " profile in list").fillInStackTrace();
                        ErrorHelper.log(t);
                    }
                } catch (HandledException e) {

                } catch (Throwable t){
                    // Any unexpected failure here also switches to the error view, since the
                    // progress view may already be showing.
                    progressSwitcher.showError();
                    ErrorHelper.log(t);
                }
            }
        }


        /**
         * HTML strings rendered by HtmlTextView for the selected and hazard markers; the class
         * names select icon glyphs.
         */
        public static final String ICON_CHECK_SPAN = "<span class='zu_header_xl icon-checkmark' style='color: #000000'></span>";
        public static final String ICON_HAZZARD_SPAN = "<span class='zu_header_xl icon-alert' style='color: #E30510'></span>";

        /**
         * The label is loaded as HTML from a string resource. A tap opens the apply URI taken from
         * the payments response.
         */
        public class ViewHolderZuCard extends ViewHolderClickableBase {
            private HtmlTextView paymentProfileNameTextView;

            public ViewHolderZuCard(View itemView) {
                super(itemView, "Payment profile ZuCard");

                itemView.setOnClickListener(this);
                paymentProfileNameTextView = (HtmlTextView) itemView.findViewById(R.id.payment_profile_nickname);
            }

            @Override
            public void bind(int position)
            {
                super.bind(position);
                try {
                    paymentProfileNameTextView.setHtmlFromStringResource(R.string.dortatia_credit_card);
                } catch (HandledException e){

                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    Uri uri;
                    // Outside the order-details workflow, the tap logs an analytics origin and
                    // appends it to the URI. If that step throws, the unmodified URI is still used
                    // for navigation.
                    uri = Uri.parse(zucardApplyProtocolUri);
                    try {
                        if (!UriHelper.Navigation.isPaymentWorkflowLaunchedFromOrderDetails(getNavigationUri())){
                            Uri origin = UriHelper.AnalyticsNew.buildCartPaymentReferrerForAnalytics(AnalyticsHelper.ActionZip.TAP,
                                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                                    UriHelper.AnalyticsNew.findAnalyticsTargetUri(uri));

                            AnalyticsHelper.INSTANCE.logZip(origin);
                            uri = UriHelper.Navigation.appendAnalyticsUri(uri.buildUpon(), origin).build();
                        }
                    } catch (HandledException e) {

                    } catch (Throwable t){
                        ErrorHelper.log(t);
                    }

                    ((MainActivity) getActivity()).onFragmentInteraction(uri);
                    onFragmentPush();
                } catch (HandledException e) {

                } catch (Throwable t){
                    ErrorHelper.log(t);
                }

            }
        }

        /**
         * viewType is the layout id chosen by getItemViewType. An unknown type or an inflation
         * error falls back to a holder around a bare View, so the method never returns null.
         */
        @Override
        public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolderBase holder = null;
            try {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                switch (viewType) {
                    case R.layout.payment_profile_wide_format:
                        View paymentProfileWideFormatContainer = inflater.inflate(R.layout.payment_profile_wide_format, parent, false);
                        holder = new ViewHolderPaymentProfile(paymentProfileWideFormatContainer);
                        break;
                    case R.layout.payment_profile_credit_card:
                        View paymentProfileFormatContainer = inflater.inflate(R.layout.payment_profile_credit_card, parent, false);
                        holder = new ViewHolderPaymentProfile(paymentProfileFormatContainer);
                        break;
                    case R.layout.payment_profile_venmo:
                        View venmoContainer = inflater.inflate(R.layout.payment_profile_venmo, parent, false);
                        holder = new ViewHolderVenmo(venmoContainer);
                        break;
                    case R.layout.payment_profiles_zucard:
                        View itemView = inflater.inflate(R.layout.payment_profiles_zucard, parent, false);
                        holder = new ViewHolderZuCard(itemView);
                        break;
                    case R.layout.payment_profiles_add_credit_card:
                        View itemAddView = inflater.inflate(R.layout.payment_profiles_add_credit_card, parent, false);
                        holder = new ViewHolderAddCreditCard(itemAddView);
                        break;
                    case R.layout.payment_profiles_add_paypal:
                        View paypalAddView = inflater.inflate(R.layout.payment_profiles_add_paypal, parent, false);
                        holder = new ViewHolderAddPayPal(paypalAddView);
                        break;
                    case R.layout.payment_profiles_empty_item:
                        View emptyView = inflater.inflate(R.layout.payment_profiles_empty_item, parent, false);
                        holder = new ViewHolderBase(emptyView, "empty");
                        break;
                }
            } catch (HandledException e) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }

            if (holder == null) {
                holder = new ViewHolderBase(new View(getContext()), "");
            }

            return holder;
        }

        /**
         * Example with two profiles, a card and a Braintree PayPal entry with a key: position 0 is
         * a card, position 1 is empty because the add row replaces it, 2 is the ZuCard row, 3 is
         * add card, 4 is add PayPal, and 5 is the Venmo add row or empty.
         */
        @Override
        public int getItemViewType(int position) {
            int itemViewType = R.layout.payment_profiles_empty_item;
            try {
                if (position < mProfiles.size()) {
                    Cart.Profile profile = mProfiles.get(position);
                    // The PayPal check uses the profile id, while Venmo and Braintree PayPal use
                    // the processor id, both ignoring case.
                    boolean isPaypal = PAYMENT_PROFILE_ID__PAYPAL.equalsIgnoreCase(profile.getId());
                    boolean isVenmo = PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE.equalsIgnoreCase(profile.getProcessorId());
                    if (isPaypal) {
                        itemViewType = R.layout.payment_profile_wide_format;
                    } else if (isVenmo) {
                        // Whenever any Venmo profile has a key, its own row is empty and the Venmo
                        // add row at size+3 shows it instead, so it is never drawn twice.
                        if (shouldShowVenmoBraintreeCreate(mProfiles))
                            itemViewType = R.layout.payment_profiles_empty_item;
                        else
                            itemViewType = R.layout.payment_profile_venmo;
                    } else if (PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE.equalsIgnoreCase(profile.getProcessorId())) {
                        if (shouldShowPaypalBraintreeCreate(mProfiles))
                            itemViewType = R.layout.payment_profiles_empty_item;
                        else
                            itemViewType = R.layout.payment_profile_credit_card;
                    } else {
                        itemViewType = R.layout.payment_profile_credit_card;
                    }
                } else if (position == mProfiles.size() + PROFILE_INDEX_OFFSET__ADD_NEW_CREDIT_CARD) {
                    itemViewType = R.layout.payment_profiles_add_credit_card;
                } else if (position == mProfiles.size() + PROFILE_INDEX_OFFSET__PAYPAL_BRAINTREE_CREATE) {
                    if (shouldShowPaypalBraintreeCreate(mProfiles)) {
                        itemViewType = R.layout.payment_profiles_add_paypal;
                    } else {
                        itemViewType = R.layout.payment_profiles_empty_item;
                    }
                } else if (position == mProfiles.size() + PROFILE_INDEX_OFFSET__VENMO_BRAINTREE_CREATE) {
                    if (shouldShowVenmoBraintreeCreate(mProfiles)) {
                        itemViewType = R.layout.payment_profile_venmo;
                    } else {
                        itemViewType = R.layout.payment_profiles_empty_item;
                    }
                } else if (position == mProfiles.size() + PROFILE_INDEX_OFFSET__ZUCARD ) {
                    if (mDisallowedPaymentTypes.contains(PAYMENT_PROFILE_ID__ZUCARD)) {
                        itemViewType = R.layout.payment_profiles_empty_item;
                    } else {
                        itemViewType = R.layout.payment_profiles_zucard;
                    }
                }
            } catch (HandledException e) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }
            return itemViewType;
        }

        /**
         * Each holder type binds itself; a failing bind is logged so one bad row does not break
         * the list.
         */
        @Override
        public void onBindViewHolder(ViewHolderBase holder, int position) {
            try {
                holder.bind(position);
            } catch (HandledException e) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }
        }

        /**
         * Always four more than the profile count, because hidden fixed rows still take a position
         * as empty items.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            try {
                count = mProfiles.size() + PROFILE_INDEX_OFFSET__OFFSET;
            } catch (HandledException e) {

            } catch (Throwable t){
                ErrorHelper.log(t);
            }

            return count;
        }

        /**
         * Logs the selection, then asks the server to switch this order to the profile. A network
         * error logs and, if still attached, shows a toast and the list again.
         */
        private void handleChangePaymentMethodForOrders(Cart.Profile profile) {
            HashMap<String, Object> extraAnalytics = new HashMap<>();
            extraAnalytics.put("payment_name",
                    PaymentMethodTypes.getPaymentMethodType(profile.getProcessorId()).getName());

            AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                    "orderPaymentProfiles",
                    AnalyticsHelper.DLRAction.CLICK,
                    UriHelper.AnalyticsNew.buildAnalyticsTargetUriForOrderPaymentSelect(),
                    extraAnalytics,
                    null);

            // The order id is read before the request is made; the callbacks below do not read it.
            String orderId = getOrderIdAsString();

            ErrorDelegate errorHandler = new ErrorDelegate() {
                @Override
                public void handleError(RetrofitError error) {
                    try {
                        ErrorHelper.log(error);
                        if (isAdded()) {
                            Toast.makeText(getContext(),getContext().getString(R.string.payment_method__change_failure), Toast.LENGTH_SHORT).show();
                            progressSwitcher.showContent();
                        }
                    } catch (HandledException e) {

                    } catch (Throwable t){
                        ErrorHelper.log(t);
                    }
                }
            };

            ZuCallback<ChangePaymentResponse> callback = new ZuCallback<ChangePaymentResponse>(errorHandler) {
                @Override
                public void success(ChangePaymentResponse responseWrapper, Response response) {
                    try {
                        // A server-side failure shows its message and is logged, but the code
                        // still navigates back below.
                        if (!responseWrapper.isSuccess()) {
                            Toast.makeText(getContext(), responseWrapper.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            ErrorHelper.log(responseWrapper.getErrorMessage());
                        }

                        Uri uri;
                        FragmentManager rightDrawerFragmentManager = getFragmentManager();
                        // Same one-below navigation as navigateOneBelow, tagged as a back-button
                        // action under the order analytics name.
                        uri = UriHelper.Finder.findOnebelowTopFragmentNavigationUri(rightDrawerFragmentManager);
                        HashMap<String, Object> extraAnalytics = new HashMap<>();
                        extraAnalytics.put("staticType", "back_button");
                        uri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                "orderPaymentProfiles",
                                AnalyticsHelper.DLRAction.AUTO,
                                uri,
                                extraAnalytics,
                                null);
                        ActivityHelper.I.getMainActivity().onFragmentInteraction(uri);

                    } catch (HandledException e) {

                    } catch (Throwable t){
                        ErrorHelper.log(t);
                    }
                }
            };

            DortatiaClient.getService().changeOrderPaymentMethod(profile.getId(), orderId, callback);
        }

        /**
         * Maps card brand names to logo drawables, ignoring case except for "AmericanExpress",
         * which must match exactly. Unknown names return null, and the caller then leaves the
         * image unchanged.
         */
        private Integer getPaymentTypeImage(String cardname){
            if ("Visa".equalsIgnoreCase(cardname)) {
                return R.drawable.visa_logo;
            }
            else if ("MC".equalsIgnoreCase(cardname)
                    || "Master Card".equalsIgnoreCase(cardname)
                    || "Mastercard".equalsIgnoreCase(cardname)) {
                return R.drawable.mc_logo;
            }
            else if ("AMEX".equalsIgnoreCase(cardname)
                    || "American Express".equalsIgnoreCase(cardname)
                    || "AmericanExpress".equals(cardname)) {
                return R.drawable.amex_logo;
            }
            else if ("DIS".equalsIgnoreCase(cardname)
                    || "Discover".equalsIgnoreCase(cardname)) {
                return R.drawable.dis_logo;
            }
            else {
                return null;
            }
        }

    }


    /**
     * Closing the drawer clears the view-logged flag, and opening it tries to log, so each opening
     * of the drawer logs one view.
     */
    @Override
    public void onDrawerEvent(boolean open) {
        onDrawerStatusUpdate(open);
        logViewIfNecessary();
    }

    @Override
    public void onDrawerStatusUpdate(boolean open) {
        if (!open) {
            hasloggedAnalyticsView = false;
        }
    }

    /**
     * Guards logViewIfNecessary; reset on drawer close and on pushing another screen.
     */
    boolean hasloggedAnalyticsView = false;

    /**
     * Logs at most one page view until the flag is cleared: under the cart name when the cart
     * drawer is open, or under the order name in the order-details workflow. If both apply, only
     * the cart view is logged because the first branch sets the flag.
     */
    private void logViewIfNecessary()
    {
        if (((MainActivity) getActivity()).isCartDrawerOpen()
                && progressSwitcher.isContentDisplayed()
                && hasloggedAnalyticsView == false)
        {
            AnalyticsHelper.logPageView(getNavigationUri(),
                    "cartPaymentProfiles");
            hasloggedAnalyticsView = true;
        }
        if (UriHelper.Navigation.isPaymentWorkflowLaunchedFromOrderDetails(getNavigationUri())
                && progressSwitcher.isContentDisplayed()
                && hasloggedAnalyticsView == false){
            AnalyticsHelper.logPageView(getNavigationUri(),
                    "orderPaymentProfiles");
            hasloggedAnalyticsView = true;
        }
    }

    /**
     * Called just before navigating forward so the view is counted again on return.
     */
    private void onFragmentPush()
    {
        hasloggedAnalyticsView = false;
    }

    /**
     * Required by MainActivity.FragmentUriProvider; returns the URI stored by setUri.
     */
    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    /**
     * Id of the currently chosen profile, or null when the URI has no profile parameter.
     */
    public String getCurrentProfile() {
        return getNavigationUri().getQueryParameter(PARAM_PROFILE);
    }

    /**
     * Returns 1 when the shipping-address parameter is true and 0 when it is false or absent.
     */
    public int requestPayPalShippingAddress() {
        return getNavigationUri().getBooleanQueryParameter(
                PaymentProfileFragment.PARAM_REQUEST_PAYPAL_SHIPPING_ADDRESS, false) ? 1 : 0;
    }

    /**
     * In the order-details workflow the order id is the second path segment. Otherwise a path of
     * exactly four segments yields the fourth, so segments [a, b, c, d] give "d", and any other
     * path means cart mode and returns null.
     */
    private String getOrderIdAsString() {
        Uri orderDetailsUri = getUri();

        List<String> segments = orderDetailsUri.getPathSegments();
        if (UriHelper.Navigation.isPaymentWorkflowLaunchedFromOrderDetails(getNavigationUri())) {
            return String.valueOf(segments.get(1));
        } else if (segments.size() == 4) {
            return String.valueOf(segments.get(3));
        } else {
            return null;
        }
    }

    /**
     * Shows progress and fetches the profiles allowed for this order; the result comes back
     * through deliverPaymentsData.
     */
    private void getEzPayPaymentProfilesList(String orderId){
        progressSwitcher.showProgress();
        ((MainActivity) getActivity()).getRetainedFragment().getEzPayPaymentProfilesList(orderId, this, errorDelegate);
    }

    /**
     * Shape of an address inside the request body.
     */
    private static class ZuPostalAddress {
        String recipientName;
        String streetAddress;
        String extendedAddress;
        String locality;
        String region;
        String postalCode;
        @SerializedName("country_code_alpha_2")
        String countryCodeAlpha2;
    }

    /**
     * Financing terms copied from the PayPal nonce; amounts stay strings with their currency.
     */
    private static class ZuPaypalCreditFinancing {
        private boolean cardAmountImmutable;
        private ZuPaypalCreditFinancingAmount monthlyPayment;
        private boolean payerAcceptance;
        private int term;
        private ZuPaypalCreditFinancingAmount totalCost;
        private ZuPaypalCreditFinancingAmount totalInterest;
    }

    private static class ZuPaypalCreditFinancingAmount {
        private String currency;
        private String value;
    }


    /**
     * Body posted by addCreditCard. processorId names the processor that issued the nonce, and
     * processorProperties carries the nonce and the payer details. With Gson's defaults,
     * properties left null are omitted from the JSON.
     */
    public static class NonceSendRequest {

        private String processorId;
        private ProcessorProperties processorProperties;

        /**
         * Builds a PayPal body; a null shipping address is simply not assigned, and every other
         * argument is copied as given.
         */
        public static NonceSendRequest newPaypal(String nonce,
                                                 Object billingAddress,
                                                 @Nullable Object shippingAddress,
                                                 String email,
                                                 String firstName,
                                                 String lastName,
                                                 String phone,
                                                 String clientMetadataId,
                                                 String payerId,
                                                 Object creditFinancing) {
            NonceSendRequest request = new NonceSendRequest();

            ProcessorProperties properties = new NonceSendRequest.ProcessorProperties();
            properties.nonce = nonce;
            properties.billingAddress = billingAddress;
            if (shippingAddress != null) {
                properties.shippingAddress = shippingAddress;
            }
            properties.email = email;
            properties.firstName = firstName;
            properties.lastName = lastName;
            properties.phone = phone;
            properties.clientMetadataId = clientMetadataId;
            properties.payerId = payerId;
            properties.creditFinancing = creditFinancing;
            request.processorProperties = properties;
            request.processorId = PAYMENT_PROCESSOR_ID__PAYPAL_BRAINTREE;

            return request;
        }

        /**
         * Builds a Venmo body with only the nonce and the username; the PayPal properties stay
         * null.
         */
        public static NonceSendRequest newVenmo(String username, String nonce) {
            NonceSendRequest request = new NonceSendRequest();
            ProcessorProperties properties = new NonceSendRequest.ProcessorProperties();
            properties.username = username;
            properties.nonce = nonce;
            request.processorProperties = properties;
            request.processorId = PAYMENT_PROCESSOR_ID__VENMO_BRAINTREE;

            return request;
        }

        /**
         * Holds the properties for both processors; each factory fills only the ones it uses.
         */
        private static class ProcessorProperties {
            private String nonce;
            private String email;
            private String phone;
            private String firstName;
            private String lastName;
            private String clientMetadataId;
            private String payerId;
            private Object creditFinancing;
            private Object billingAddress;
            private Object shippingAddress;
            private String username;
        }
    }
}
