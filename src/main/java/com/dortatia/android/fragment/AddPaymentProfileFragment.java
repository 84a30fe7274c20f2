/*
 * Collects a new payment card and a billing address for the cart, then sends both to the retained
 * fragment's addPaymentProfile. The view flow is: onCreateView binds the widgets; onViewCreated
 * fetches config when the billing form isn't loaded yet; the shipping address list is then
 * requested, and deliverShippingAddressesData either offers the saved default address or forces
 * the manual address form. Submitting runs submitNewPayment, which validates, builds a CreditCard
 * and a CartAddress, and receives the result in deliverCartData. progressSwitcher toggles among
 * progress, content and error views throughout, and logViewIfNecessary logs at most one page view
 * per drawer opening.
 */
package com.dortatia.android.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.phrase.Phrase;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.fragment.listener.ShippingAddressesDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddedAddress;
import com.dortatia.android.network.dto.AddressResponse;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartAddress;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.CreditCard;
import com.dortatia.android.ui.EnterAddressLayout;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.DateHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Use the {@link AddPaymentProfileFragment#newInstance} factory method to create an instance of this
 * fragment.
 */
public class AddPaymentProfileFragment extends Fragment
        implements CartDataListener, View.OnClickListener, MainActivity.FragmentUriProvider,
        ShippingAddressesDataListener, MainActivity.DrawerOpenCloseListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The fragment argument holding the navigation uri.
     */
    private static final String ARG_URI = "uri";
    /**
     * Argument key, also read from the navigation uri's query in newInstance, holding a boolean
     * flag copied into the fragment arguments.
     */
    public static final String PARAM_IS_EZ_PAY = "is_ez_pay";
    /**
     * Each pattern is anchored with ^ and $, so the whole text must be digits of an exact length;
     * a number typed with spaces or dashes matches none of them.
     */
    private static final String REGEX_CARD_VISA = "^4[0-9]{12}(?:[0-9]{3})?$";
    private static final String REGEX_CARD_MASTERCARD = "^5[1-5][0-9]{14}$";
    private static final String REGEX_CARD_AMERICAN_EXPRESS = "^3[47][0-9]{13}$";
    private static final String REGEX_CARD_DISCOVER = "^6(?:011|5[0-9]{2})[0-9]{12}$";
    /**
     * The watcher checks this pattern and the next three: 16 digits starting 604413, 15 digits
     * starting 6496 followed by 01, 04, 05 or 91, and 16 digits starting 604576 or 604581.
     */
    private static final String REGEX_CARD_ZUCARD = "^604413[0-9]{10}$";
    private static final String REGEX_CARD_Q15CARD = "^6496(?:01|04|05|91)[0-9]{9}$";
    private static final String REGEX_CARD_Q16CARD = "^604576[0-9]{10}$";
    private static final String REGEX_CARD_HSNCARD = "^604581[0-9]{10}$";

    private EnterAddressLayout mEnterAddress;
    private EditText mCardNumberEditText;
    private EditText mCVVEditText;
    private ZuButton mAddCardButton;
    private RadioGroup mAddressRadioGroup;
    private CheckBox mIsZucardCCCheckBox;
    private LinearLayout mCVVExpContainer;
    private ScrollView mParentScrollView;
    private TextView mErrorMessage;
    private View mErrorMessageSeparator;
    private View contentView;

    /**
     * Main-looper handler created in onCreateView; scrollToView posts its scrolls here so they run
     * after the current focus and error updates.
     */
    private Handler mHandler = null;

    /**
     * Card number length bounds read from integer resources in onCreateView and used by
     * passedLength in validateCreditCardInfo.
     */
    private int MAX_CARD_NUMBER_LENGTH;
    private int MIN_CARD_NUMBER_LENGTH;

    private ExpirationMonthAdapter mExpirationMonthAdapter;
    private ExpirationYearAdapter mExpirationYearAdapter;

    /**
     * Status view found in the layout; its content, progress and error states frame every network
     * round trip, and its error view's clicks come back to onClick.
     */
    private IAppStatus progressSwitcher;
    /**
     * Value of the "cart_id" query parameter of the navigation uri, null when absent, passed
     * through to addPaymentProfile.
     */
    private String buyNowCartId = null;
    /**
     * Sets the card-type checkbox on every keystroke from the raw text, so deleting a digit
     * unchecks it again.
     */
    TextWatcher cardNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Not implemented
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {


                String cardNumber = s.toString();
                // The checkbox is checked only while the full text matches one of the four
                // patterns, e.g. "6044130000000000" (16 digits) checks it and "604413000000000"
                // (15) does not.
                boolean isZuCard = cardNumber.matches(REGEX_CARD_ZUCARD) ||
                        cardNumber.matches(REGEX_CARD_Q15CARD) ||
                        cardNumber.matches(REGEX_CARD_Q16CARD) ||
                        cardNumber.matches(REGEX_CARD_HSNCARD);

                // When the feature toggle registered this fragment as the checkbox listener, this
                // also shows or hides the expiry and CVV container through onCheckedChanged.
                mIsZucardCCCheckBox.setChecked(isZuCard);
            }
            catch (HandledException he)  {}
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Not implemented
        }
    };

    /**
     * Attached to the CVV field only when a saved default address exists, so the keyboard's Done
     * action submits the form as if the add button were tapped.
     */
    TextView.OnEditorActionListener cvvEditActionListener =
        new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {


                    mAddCardButton.performClick();
                    handled = true;
                }
                catch (HandledException he)  {}
                catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
            // False for any other action lets the editor apply its default handling.
            return handled;
        }
    };
    /**
     * Saved address offered as the billing address; null means the manual address form is the only
     * choice.
     */
    private AddedAddress mDefaultAddress = null;
    /**
     * Shows the manual address form with a fade-in when its radio choice is picked, and fades it
     * out when the saved-address choice is picked.
     */
    private RadioGroup.OnCheckedChangeListener mAddressRadioChangeListner =
        new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {


                    switch (checkedId) {
                        case R.id.add_payment_enter_address_choice: {
                            mEnterAddress.setVisibility(View.VISIBLE);
                            Animation fadeInRight = AnimationUtils.
                                    loadAnimation(getActivity(), R.anim.fade_in);
                            mEnterAddress.startAnimation(fadeInRight);
                        }
                        break;

                        case R.id.add_payment_shipping_address_choice: {
                            Animation fadeOutRight = AnimationUtils.
                                    loadAnimation(getActivity(), R.anim.fade_out);
                            // The form is hidden only once the fade-out ends; hiding it first
                            // would cut the animation off.
                            fadeOutRight.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    try {


                                        mEnterAddress.setVisibility(View.GONE);
                                    }
                                    catch (HandledException he)  {}
                                    catch (Throwable t) {
                                        ErrorHelper.log(t);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                            mEnterAddress.startAnimation(fadeOutRight);
                        }
                        break;
                    }
                }
                catch (HandledException he)  {}
                catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
    /**
     * Handles failures of the add-payment request and of config responses: network-level Retrofit
     * errors aren't logged, and a server error carrying a non-blank message is shown in the error
     * view instead of the generic one.
     */
    private ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            try {
                if (isAdded()) {
                    // Network errors are expected in normal use, so only other Retrofit failures
                    // reach the error log.
                    if (!error.isNetworkError()) {
                        ErrorHelper.log(error);
                    }
                    progressSwitcher.showError();
                }
            }
            catch (HandledException he)  {
                }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }

        }

        @Override
        public void handleError(BaseResponse.Error error) {
            if(error != null && StringUtils.isNotBlank(error.getMessage())) {
                progressSwitcher.showError(error.getMessage());
            }else {
                progressSwitcher.showError();
            }
        }

        @Override
        public void handleError(Throwable t) {

            progressSwitcher.showError();
        }
    };
    /**
     * Used for the config and shipping-address requests; unlike errorDelegate it logs every
     * Retrofit error, network ones included, and only overrides the Retrofit callback.
     */
    private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
         @Override
         public void handleError(RetrofitError error) {
             try {


                 ErrorHelper.log(error);
                 if (isAdded()) {
                     progressSwitcher.showError();
                 }
             }
             catch (HandledException he)  {
                 }
             catch (Throwable t) {
                 ErrorHelper.log(t);
             }
         }
     };

    public static final String TAG = AddPaymentProfileFragment.class.getSimpleName();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment AddPaymentProfileFragment.
     */
    public static AddPaymentProfileFragment newInstance(Uri uri) {
        // The whole uri is stored for getNavigationUri, and its flag is extracted now;
        // getBooleanQueryParameter yields false when the parameter is missing, "false" or "0".
        AddPaymentProfileFragment fragment = new AddPaymentProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        args.putBoolean(PARAM_IS_EZ_PAY, uri.getBooleanQueryParameter(PARAM_IS_EZ_PAY, false));
        fragment.setArguments(args);
        return fragment;
    }

    public AddPaymentProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {


            // Read before any validation can run; validateCreditCardInfo depends on both values.
            MAX_CARD_NUMBER_LENGTH = getActivity().getResources()
                    .getInteger(R.integer.credit_card_maxlength);
            MIN_CARD_NUMBER_LENGTH = getActivity().getResources()
                    .getInteger(R.integer.credit_card_minlength);

            // Bound to the main looper so posted scroll runnables touch views on the UI thread.
            mHandler = new Handler(getActivity().getMainLooper());
            contentView = inflater.inflate(R.layout.fragment_add_payment_profile,
                    container, false);

            mEnterAddress = (EnterAddressLayout) contentView.findViewById(R.id.enter_address);
            mParentScrollView = (ScrollView) contentView
                    .findViewById(R.id.add_payment_content_scroll);
            mIsZucardCCCheckBox = (CheckBox) contentView.findViewById(R.id.is_zucard_cc);
            // With the toggle off the checkbox is hidden and has no listener, so the watcher can
            // still change its checked state but the CVV container isn't toggled by it.
            mIsZucardCCCheckBox.setVisibility(
                    FeatureToggleHelper.INSTANCE.isZucardEnabled() ? View.VISIBLE : View.GONE);
            mIsZucardCCCheckBox.setOnCheckedChangeListener(
                    FeatureToggleHelper.INSTANCE.isZucardEnabled() ? this : null);
            mCVVExpContainer = (LinearLayout) contentView.findViewById(R.id.cvv_exp_container);
            mCardNumberEditText = (EditText) contentView.findViewById(R.id.add_payment_card_number);
            mCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);
            mCVVEditText = (EditText) contentView.findViewById(R.id.add_payment_card_cvv);

            Spinner mCardMonthSpinner = (Spinner) contentView.
                    findViewById(R.id.add_payment_card_month);
            mExpirationMonthAdapter = initMonthSpinner(mCardMonthSpinner);

            Spinner mCardYearSpinner = (Spinner) contentView.
                    findViewById(R.id.add_payment_credit_card_year);
            mExpirationYearAdapter = initYearSpinner(mCardYearSpinner);

            mAddCardButton = (ZuButton)contentView.findViewById(R.id.add_payment_card_finished);
            mAddCardButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            mAddCardButton.setOnClickListener(this);

            // Lets the address form's own done action trigger the add button, the same submit path
            // as a tap.
            mEnterAddress.setOnDoneListener(mAddCardButton);
            mEnterAddress.setParentScrollView(mParentScrollView);

            mAddressRadioGroup = (RadioGroup) contentView.
                    findViewById(R.id.add_payment_address_radio_choice);

            mErrorMessage = (TextView) contentView.findViewById(R.id.add_payment_error_message);
            mErrorMessageSeparator = contentView.findViewById(R.id.add_payment_error_message_separator);

            progressSwitcher = (IAppStatus) contentView.findViewById(R.id.app_status_view);
            progressSwitcher.setOnErrorViewClickListener(this);

            // getNavigationUri reads the arguments set by newInstance, so the fragment must be
            // created through that factory.
            buyNowCartId = getNavigationUri().getQueryParameter("cart_id");

            return contentView;
        }
        catch (HandledException he)  {
            }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }


        // Reached only after an exception while building the view; the cart back stack is popped
        // and null is returned, so onViewCreated is not called.
        abortOnCreateView();
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {


            // The billing address form needs config first; when it isn't loaded, config is fetched
            // and the address setup continues from its success callback.
            if(!LocaleHelper.INSTANCE.isBillingAddressFormLoaded()) {
                ZuCallback<ConfigResponse> callback = new ZuCallback<ConfigResponse>(mErrorDelegate) {

                    @Override
                    public void success(ConfigResponse configResponse, Response response) {
                        try {


                            if (isAdded()) {
                                if (configResponse.isSuccess()) {
                                    ConfigHelper.INSTANCE.updateConfig(configResponse.getConfig());
                                    setupDefaultShippingAddress();
                                } else {
                                    errorDelegate.handleError(configResponse.getError());
                                }
                            }
                        }
                        catch (HandledException he)  {
                            }
                        catch (Throwable t) {
                            ErrorHelper.log(t);
                        }

                    }
                };
                // Progress is shown before the request so the spinner covers the whole wait;
                // success or error replaces it.
                progressSwitcher.showProgress();
                DortatiaClient.getService().config(callback);
            } else {
                setupDefaultShippingAddress();
            }
        }
        catch (HandledException he)  {
            }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }

    }

    /**
     * Fails fast into the error view when no country is known, since the address form can't be set
     * up without one; otherwise asks the retained fragment for addresses, with this fragment
     * receiving them in deliverShippingAddressesData.
     */
    private void setupDefaultShippingAddress() {
        if(!setupCountriesAndRegions()) {
            progressSwitcher.showError();
            return;
        }
        progressSwitcher.showProgress();
        ((MainActivity)getActivity()).getRetainedFragment()
                .getShippingAddressList(this, mErrorDelegate);

    }


    @Override
    public void deliverShippingAddressesData(AddressResponse response) {

        // Responses that arrive after the fragment is detached are dropped.
        if(isAdded()) {

            try {


                if (response != null && response.isSuccess()) {
                    // Picks the first address flagged default, else the first in iteration order:
                    // [A, B(default), C] gives B, and [A, B] with neither flagged gives A.
                    Collection<AddedAddress> ships = response.getAddresses();
                    if (ships != null && !ships.isEmpty()) {
                        Iterator<AddedAddress> iterator = ships.iterator();
                        while (iterator.hasNext()) {
                            AddedAddress address = iterator.next();
                            if (address.isDefault()) {
                                mDefaultAddress = address;
                                break;
                            }
                        }

                        try {


                            // Fallback when no address was flagged default; the enclosing check
                            // already guarantees at least one element.
                            if (mDefaultAddress == null) {
                                mDefaultAddress = ships.iterator().next();
                            }
                        }
                        catch (HandledException he)  {
                            }
                        catch (Throwable t) {
                            ErrorHelper.log(t);
                        }


                        // Scans the list for a default address again, replacing mDefaultAddress if
                        // one is found.
                        Iterator<AddedAddress> breakIterator = ships.iterator();
                        while (breakIterator.hasNext()) {
                            AddedAddress address = breakIterator.next();
                            if (address.isDefault()) {
                                mDefaultAddress = address;
                                break;
                            }
                        }
                        setupShippingOption();
                    } else {
                        mDefaultAddress = null;
                        setupShippingOption();
                    }
                } else {
                    mDefaultAddress = null;
                    setupShippingOption();
                }
                // Reached on every normal path, including a failed or empty response, which shows
                // the manual form instead of an error.
                progressSwitcher.showContent();
                logViewIfNecessary();
                return;
            }
            catch (HandledException he)  {
            }catch (Throwable t) {
                ErrorHelper.log(t);
            }

            // Only reached when an exception escaped the block above, since the normal path
            // returns first.
            progressSwitcher.showError();
        }
    }

    /**
     * Configures the billing choices from mDefaultAddress, so it must run after that field is set.
     */
    private void setupShippingOption() {
        if (mDefaultAddress != null) {
            TextView address = (TextView) contentView
                    .findViewById(R.id.add_payment_shipping_address_text);

            Phrase addressDisplayValue = null;
            // A non-empty second street line selects the two-street template; otherwise the
            // single-street one is used and street_two is never set.
            if(mDefaultAddress.getStreet2() != null &&
                    !mDefaultAddress.getStreet2().isEmpty()) {
                addressDisplayValue = Phrase.from(getActivity(),
                        R.string.payment_profile_default_address_dual_street);
                addressDisplayValue.put("street_two", mDefaultAddress.getStreet2());
            } else {
                addressDisplayValue = Phrase.from(getActivity(),
                        R.string.payment_profile_default_address_single_street);
            }
            addressDisplayValue.put("street_one", mDefaultAddress.getStreet());
            addressDisplayValue.put("first_name", mDefaultAddress.getFirstname());
            addressDisplayValue.put("second_name", mDefaultAddress.getLastname());
            addressDisplayValue.put("city", mDefaultAddress.getCity());
            addressDisplayValue.put("state", mDefaultAddress.getRegion());
            addressDisplayValue.put("zip", mDefaultAddress.getPostcode());
            addressDisplayValue.put("country", mDefaultAddress.getCountry());

            address.setText(addressDisplayValue.format());

            address.setOnClickListener(this);

            // The choice is checked before the change listener is attached, so this initial
            // selection doesn't run the fade animation.
            mAddressRadioGroup
                    .check(R.id.add_payment_shipping_address_choice);
            mEnterAddress.setVisibility(View.GONE);

            // From here on, user changes between the two choices animate the manual form in or
            // out.
            mAddressRadioGroup
                    .setOnCheckedChangeListener(mAddressRadioChangeListner);

            mCVVEditText.setOnEditorActionListener(cvvEditActionListener);
            // A pending add-address request on the retained fragment reopens the manual form; the
            // listener is attached by now, so it fades in.
            if (((MainActivity)getActivity())
                    .getRetainedFragment()
                    .getAddAddressRequest() != null) {
                mAddressRadioGroup
                        .check(R.id.add_payment_enter_address_choice);
            }
        } else {
            // With no saved address the radio group is hidden and the manual form is the only
            // billing input.
            mAddressRadioGroup
                    .check(R.id.add_payment_enter_address_choice);

            mAddressRadioGroup.setVisibility(View.GONE);
            mEnterAddress.setVisibility(View.VISIBLE);
            // Done on the CVV keyboard no longer submits here; the address form, whose done
            // listener is the add button, is the submit path.
            mCVVEditText.setOnEditorActionListener(null);
        }
    }

    /**
     * Setup the country and regions spinners
     */
    private boolean setupCountriesAndRegions() {
        LocaleHelper localeHelper = LocaleHelper.INSTANCE;
        String currentCountry = localeHelper.getCountryCode();
        // A blank code such as "  " is treated as missing, so both null and blank return false and
        // setupDefaultShippingAddress shows the error view.
        if(currentCountry != null && currentCountry.trim().isEmpty()) {
            currentCountry = null;
        }
        if(currentCountry == null){
            return false;
        }
        mEnterAddress.setupUI(currentCountry,localeHelper.getPaymentCountryEntries(),null,true);
        return true;
    }

    /**
     * Leaves this screen by popping the cart fragment manager's back stack; any failure, including
     * a missing activity, is only logged.
     */
    public void abortOnCreateView() {
        try {


            ((MainActivity)getActivity()).getCartFragmentManager().popBackStack();
        }
        catch (HandledException he)  {
            }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * True only when a saved address exists and its radio choice is checked; validation and
     * address building both branch on it.
     */
    private boolean isDefaultShippingAddressSelected() {
        return mDefaultAddress != null &&
                mAddressRadioGroup.getCheckedRadioButtonId() ==
                        R.id.add_payment_shipping_address_choice;
    }

    private void submitNewPayment() {

        boolean validationResult = false;
        // With the saved address chosen only the card fields are validated, since the address
        // comes from mDefaultAddress unchanged.
        if(isDefaultShippingAddressSelected()) {
            validationResult = validateCreditCardInfo(true);
        } else {
            validationResult = validateAllFields();
        }

        // On success the result comes back through deliverCartData, with errors going to
        // errorDelegate.
        if(validationResult) {
            CartAddress cartAddress = buildCartAddress();
            CreditCard creditCard = buildCreditCard();
            progressSwitcher.showProgress();
            mErrorMessage.setVisibility(View.GONE);
            mErrorMessageSeparator.setVisibility(View.GONE);
            ((MainActivity)getActivity()).getRetainedFragment().addPaymentProfile(creditCard, cartAddress, null, true, buyNowCartId, this, errorDelegate);
        } else {
            // Validation failures leave the inline field errors visible and clear any server error
            // banner left from an earlier attempt.
            mErrorMessage.setVisibility(View.GONE);
            mErrorMessageSeparator.setVisibility(View.GONE);
            progressSwitcher.showContent();
            logViewIfNecessary();
        }
    }

    @Override
    public void deliverCartData(CartResponse response) {
        try {
            if(isAdded()) {
                // On success an analytics uri is produced and handed to the activity.
                if (response.isSuccess()) {
                    Uri analyticsUri = null;

                          // When launched from order details, the analytics target is built from
                          // the second path segment of the navigation uri.
                          if (UriHelper.Navigation.isPaymentWorkflowLaunchedFromOrderDetails(getNavigationUri())) {
                              analyticsUri =
                                      AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                              "cartPaymentAdd",
                                              AnalyticsHelper.DLRAction.AUTO,
                                              UriHelper.AnalyticsNew.buildOrderDetailsPaymentUriForAnalytics(String.valueOf(getNavigationUri().getPathSegments().get(1))), null, null);
                          }else {
                              analyticsUri =
                                      AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
                                              "cartPaymentAdd",
                                              AnalyticsHelper.DLRAction.AUTO,
                                              UriHelper.AnalyticsNew.buildCartPaymentTargetForAnalytics(), null, null);
                          }

                    // Only a cast failure is caught here; other errors fall to the outer catch.
                    try {
                        ((MainActivity) getActivity()).onFragmentInteraction(analyticsUri);
                    }catch (ClassCastException cce){
                        ErrorHelper.log(cce);
                    }
                    // The manual form is cleared after a successful add.
                    mEnterAddress.clear();
                } else {
                    String message = response.getErrorMessage();
                    if(message != null && !message.isEmpty()) {
                        try {


                            // With the saved address the server message appears in the banner;
                            // with the manual form the response error is passed to the address
                            // form via setError and the banner stays hidden.
                            if (isDefaultShippingAddressSelected()) {
                                mErrorMessage.setText(response.getErrorMessage());
                                mErrorMessage.setVisibility(View.VISIBLE);
                                mErrorMessageSeparator.setVisibility(View.VISIBLE);
                            } else {
                                mErrorMessage.setVisibility(View.GONE);
                                mErrorMessageSeparator.setVisibility(View.GONE);
                                mEnterAddress.setError(response.getError());
                            }
                            progressSwitcher.showContent();
                            logViewIfNecessary();
                            Animation slideDown = AnimationUtils
                                    .loadAnimation(getActivity(), R.anim.slide_down_from_top);
                            mErrorMessage.startAnimation(slideDown);
                        }
                        catch (HandledException he)  {
                            }
                        catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }else{
                        // A failed response without a message shows only the generic error view.
                        progressSwitcher.showError();
                    }
                }
            }
        } catch (Exception ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * The adapter fills itself with month strings in its constructor, so the spinner has entries
     * as soon as it is attached.
     */
    private ExpirationMonthAdapter initMonthSpinner(Spinner spinner) {
        ExpirationMonthAdapter adapter = new ExpirationMonthAdapter(getActivity(), spinner, new ArrayList<String>());
        spinner.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {


            // Only the card-type checkbox is handled: checked hides the expiry and CVV container,
            // unchecked shows it; validateCreditCardInfo and buildCreditCard skip those fields on
            // the same flag.
            switch (buttonView.getId()) {
                case R.id.is_zucard_cc:
                    if (isChecked) {
                        mCVVExpContainer.setVisibility(View.GONE);
                    } else {
                        mCVVExpContainer.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }
        catch (HandledException he)  {
            }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private ExpirationYearAdapter initYearSpinner(Spinner spinner) {
        ExpirationYearAdapter adapter = new ExpirationYearAdapter(getActivity(), spinner, new ArrayList<String>());
        spinner.setAdapter(adapter);
        return adapter;
    }

    /**
     * Card fields are checked before the address fields, so card errors are set first.
     */
    private boolean validateAllFields() {
        boolean result = false;
        result = validateCreditCardInfo(true);
        // The address validation call sits on the left of &&, so it always runs and marks its own
        // errors even when the card already failed; the result is true only if both pass.
        result = mEnterAddress.validatePaymentAddressFields(result, true) && result;
        return result;
    }

    private boolean validateCreditCardInfo(boolean dependentAddressValidationResult) {
        // Once a field fails, later fields no longer scroll to or focus themselves
        boolean result = dependentAddressValidationResult;

        // Passing !result as haltValidation means only the first failing field scrolls into view
        // and takes focus; later failures just set their error text.
        if(passedRequired(mCardNumberEditText, !result) &&
                passedLength(mCardNumberEditText, MIN_CARD_NUMBER_LENGTH,
                        MAX_CARD_NUMBER_LENGTH, !result)) {
            mCardNumberEditText.setError(null);
        } else {
            result = false;
        }

        // Expiry and CVV are checked only when the checkbox is off.
        if(!mIsZucardCCCheckBox.isChecked()) {
            {
                Integer selectedYear = mExpirationYearAdapter.getSelectedYear();
                // Position 0, or no selection at all, fails the check, so the first entry counts
                // as no choice; any position from 1 up passes.
                if (!passedSpinnerSet(mExpirationYearAdapter.mExpirationYearView, 1,
                        mExpirationYearAdapter.getCount())) {
                    mExpirationYearAdapter.setError(getString(R.string.error_required_entry));
                    result = false;
                } else if (mExpirationYearAdapter.isValidYear(selectedYear)) {
                    mExpirationYearAdapter.setError(null);
                } else {
                    mExpirationYearAdapter
                            .setError(getString(R.string.payment_profile_date_expired_error));
                    result = false;
                }
            }
            {
                // The month check uses the selected year as well, so a past year makes any month
                // fail, e.g. year Y-1 with month 12.
                Integer selectedMonth = mExpirationMonthAdapter.getSelectedMonth();
                Integer selectedYear = mExpirationYearAdapter.getSelectedYear();
                if (!passedSpinnerSet(mExpirationMonthAdapter.mExpirationMonthView, 1,
                        mExpirationMonthAdapter.getCount())) {
                    mExpirationMonthAdapter.setError(getString(R.string.error_required_entry));
                    result = false;
                } else if (mExpirationMonthAdapter
                        .isValidMonth(selectedYear, selectedMonth)) {
                    mExpirationMonthAdapter.setError(null);
                } else {
                    mExpirationMonthAdapter
                            .setError(getString(R.string.payment_profile_date_expired_error));
                    result = false;
                }
            }
            // CVV must be 3 or 4 characters after the required-entry check.
            if(passedRequired(mCVVEditText, !result)
                    && passedLength(mCVVEditText, 3, 4, !result)) {
                mCVVEditText.setError(null);
            } else {
                // A CVV failure returns at once, without reaching the final return.
                return false;
            }
        }

        return result;
    }

    /**
     * Text that trims to empty fails, e.g. "   "; the required-entry error is always set, while
     * scrolling and focus happen only when haltValidation is false.
     */
    private boolean passedRequired(EditText editText, boolean haltValidation) {
        if(editText == null) {
            throw new IllegalArgumentException("TextEditView parameter cannot be null");
        }

        if(editText.getText() != null && !editText.getText().toString().trim().isEmpty()) {
            return true;
        } else {
            if(!haltValidation) {
                scrollToView(editText);
                editText.requestFocus();
            }
            editText.setError(getResources().getString(R.string.error_required_entry));
            return false;
        }
    }

    /**
     * The scroll is posted rather than run inline, so it runs after the caller's requestFocus and
     * setError; the target offset is view.getBottom(), measured in the field's parent's
     * coordinates.
     */
    private void scrollToView(final View view) {

        try {


            if(mParentScrollView != null) {
                //Scrolling to bottom of view
                //Executing runnable on already created handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {


                            if (mParentScrollView != null) {
                                // Rechecked inside the runnable because the view state may change
                                // before it runs.
                                mParentScrollView.smoothScrollTo(0, view.getBottom());
                            }
                        }
                        catch (HandledException he)  {
                            }
                        catch (Throwable t) {
                            ErrorHelper.log(t);
                        }

                    }
                });
            }
        }
        catch (HandledException he)  {
            }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Length counts raw characters, separators included: a 3-digit CVV passes 3..4, while a
     * 5-character one gets the too-long error. Null text returns false with no error.
     */
    private boolean passedLength(EditText editView, int minLength, int maxLength,
                                 boolean haltValidation) {
        if(editView.getText() != null ) {
            if(editView.getText().length() > maxLength) {
                if(!haltValidation) {
                    scrollToView(editView);
                    editView.requestFocus();
                }
                editView.setError(getResources()
                        .getString(R.string.error_field_contains_greater));
            } else if(editView.getText().length() < minLength) {
                if(!haltValidation) {
                    scrollToView(editView);
                    editView.requestFocus();
                }
                editView.setError(getResources()
                        .getString(R.string.error_field_contains_lessthan));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Both bounds are inclusive; an empty spinner reports position -1 and fails.
     */
    private boolean passedSpinnerSet(Spinner spinner, int minIndex, int maxIndex) {
        int itemPosition = spinner.getSelectedItemPosition();
        if(itemPosition >= minIndex && itemPosition <= maxIndex) {
            return true;
        } else {
            return  false;
        }
    }

    /**
     * Card fields come straight from the widgets; callers validate first, and the expiry and CVV
     * are left unset when the checkbox is checked.
     */
    private CreditCard buildCreditCard() {
        CreditCard result = new CreditCard();

        // Only digits are sent, e.g. "1234 5678-9012" becomes "123456789012", though length
        // validation counted the separators.
        result.setCreditCardNumber(mCardNumberEditText.getText().toString()
                .replaceAll("[^0-9]", ""));

        if(!mIsZucardCCCheckBox.isChecked()) {
            Spinner monthSpinner = mExpirationMonthAdapter.mExpirationMonthView;
            result.setExpirationMonth((String)monthSpinner.getSelectedItem());

            Spinner yearSpinner = mExpirationYearAdapter.mExpirationYearView;
            result.setExpirationYear((String)yearSpinner.getSelectedItem());

            result.setCvv(mCVVEditText.getText().toString());
        }

        return result;
    }

    /**
     * Copies either the saved default address or the manual form's values field for field,
     * following the same choice as isDefaultShippingAddressSelected.
     */
    private CartAddress buildCartAddress() {
        CartAddress cartAddress = new CartAddress();
        if(isDefaultShippingAddressSelected()) {
            cartAddress.setFirstname(mDefaultAddress.getFirstname());
            cartAddress.setLastname(mDefaultAddress.getLastname());
            cartAddress.setStreet(mDefaultAddress.getStreet());
            cartAddress.setStreet2(mDefaultAddress.getStreet2());
            cartAddress.setCity(mDefaultAddress.getCity());
            cartAddress.setCountry(mDefaultAddress.getCountry());
            cartAddress.setRegion(mDefaultAddress.getRegion());
            cartAddress.setPostcode(mDefaultAddress.getPostcode());
            cartAddress.setTelephone(mDefaultAddress.getTelephone());
        } else {
            cartAddress.setFirstname(mEnterAddress.getFirstNameString());
            cartAddress.setLastname(mEnterAddress.getLastNameString());
            cartAddress.setStreet(mEnterAddress.getStreet1String());
            cartAddress.setStreet2(mEnterAddress.getStreet2String());
            cartAddress.setCity(mEnterAddress.getCityString());
            cartAddress.setCountry(mEnterAddress.getCountryString());
            cartAddress.setRegion(mEnterAddress.getRegionString());
            cartAddress.setPostcode(mEnterAddress.getPostalCodeString());
            cartAddress.setTelephone(mEnterAddress.getTelephoneString());
        }
        return cartAddress;
    }

    @Override
    public void onClick(View v) {
        try {


            // One listener serves the add button, the saved-address text and the status view's
            // error view.
            switch(v.getId()) {
                case R.id.add_payment_card_finished:
                    AnalyticsHelper.logHandledUserActionNoPosition(
                            getNavigationUri(),
                            "cartPaymentAdd",
                            AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.AnalyticsNew.buildCartPaymentAddedTargetUriForAnalytics(),
                            null, null);
                    // The keyboard is hidden after submit, using the button parent's window token.
                    submitNewPayment();
                    ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(((View)v.getParent()).getWindowToken(), 0);
                    break;
                case R.id.add_payment_shipping_address_text:
                    mAddressRadioGroup
                            .check(R.id.add_payment_shipping_address_choice);
                    break;
                // Tapping the error view only returns to the form; nothing is re-requested.
                case R.id.error_view:
                    progressSwitcher.showContent();
                    logViewIfNecessary();
                    break;
            }
        }
        catch (HandledException he)  {
            }
        catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * A drawer event resets the logging flag when closed, then tries to log, which only succeeds
     * while the drawer is open and content is shown.
     */
    @Override
    public void onDrawerEvent(boolean openState) {
        onDrawerStatusUpdate(openState);
        logViewIfNecessary();
    }

    @Override
    public void onDrawerStatusUpdate(boolean drawerOpenStatus) {
        if (drawerOpenStatus == false) {
            hasloggedAnalyticsView = false;
        }
    }

    /**
     * Set once a page view is logged and cleared when the drawer closes, so each drawer opening
     * logs at most one view.
     */
    boolean hasloggedAnalyticsView = false;

    /**
     * All three conditions must hold: cart drawer open, content (not progress or error) showing,
     * and nothing logged yet for this opening.
     */
    private void logViewIfNecessary() {
        if (((MainActivity)getActivity()).isCartDrawerOpen() && progressSwitcher.isContentDisplayed() && !hasloggedAnalyticsView) {
            AnalyticsHelper.logPageView(getNavigationUri(), "cartPaymentAdd");
            hasloggedAnalyticsView = true;
        }
    }

    @Override
    public Uri getNavigationUri() {
        // Throws if the fragment wasn't created through newInstance, since the arguments would be
        // missing.
        return getArguments().getParcelable(ARG_URI);
    }

    private boolean isEZPay() {
        return getArguments().getBoolean(PARAM_IS_EZ_PAY, false);
    }

    /**
     * Spinner adapter that fills itself with month strings and also keeps the spinner it serves,
     * so validation can read the selection and put error text on the shown item.
     */
    private class ExpirationMonthAdapter extends ArrayAdapter<String> {

        private List<String> mMonths;
        public Spinner mExpirationMonthView;

        public ExpirationMonthAdapter(Context context,
                                      Spinner expirationMonthView, List<String> months) {
            super(context, android.R.layout.simple_spinner_item, months);

            try {


                mExpirationMonthView = expirationMonthView;
                mMonths = months;
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Entries are appended in the constructor, after the adapter is set up with the
                // list passed in.
                String[] monthRange = DateHelper.getMonths(context);
                for (String option : monthRange) {
                    add(option);
                }

                notifyDataSetChanged();
            }
            catch (HandledException he)  {
                }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        /**
         * Puts the error on the text1 view of the shown selection, the text view in the platform
         * simple_spinner_item layout.
         */
        public void setError(String message) {
            TextView textView = (TextView) mExpirationMonthView.getSelectedView()
                    .findViewById(android.R.id.text1);
            textView.setError(message);
        }

        /**
         * Returns -1 when the selected text isn't a number, including a null selection, since
         * Integer.valueOf throws NumberFormatException for both.
         */
        public Integer getSelectedMonth() {
            Integer result = -1;
            try {
                result = Integer.valueOf((String)mExpirationMonthView.getSelectedItem());
            } catch (NumberFormatException nfe) {
            }
            return result;
        }

        /**
         * The expiry month must not be before the current month. In month 5 of the current
         * year, months 1 to 4 fail and 5 to 12 pass. In a later year any month passes except -1,
         * the value for an unparsable selection. Any earlier year fails.
         */
        public boolean isValidMonth(Integer year, Integer month) {
            DateTime now = new DateTime();
            if(year > now.getYear()) {
                if (month == -1) {
                    return false;
                } else {
                    return true;
                }
            } else if(year == now.getYear()) {
                if(month < now.getMonthOfYear()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * Reads the list passed to the constructor by position.
         */
        public String getMonthForPosition(int position){
            return mMonths.get(position);
        }
    }

    /**
     * Year counterpart of the month adapter: fills itself with year strings and exposes its
     * spinner for selection checks and error display.
     */
    private class ExpirationYearAdapter extends ArrayAdapter<String> {

        private List<String> mYears;
        public Spinner mExpirationYearView;

        public ExpirationYearAdapter(Context context,
                                     Spinner expirationYearView, List<String> years) {
            super(context, android.R.layout.simple_spinner_item, years);
            try {


                mExpirationYearView = expirationYearView;
                mYears = years;
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Year options come from DateHelper, appended in order.
                String[] yearRange = DateHelper.getYears(context);
                for (String option : yearRange) {
                    add(option);
                }

                notifyDataSetChanged();
            }
            catch (HandledException he)  {
                }
            catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        public void setError(String message) {
            TextView textView = (TextView) mExpirationYearView.getSelectedView()
                    .findViewById(android.R.id.text1);
            textView.setError(message);
        }

        /**
         * Returns -1 for unparsable text, which isValidYear then rejects as earlier than the
         * current year.
         */
        public Integer getSelectedYear() {
            Integer result = -1;
            try {
                result = Integer.valueOf((String)mExpirationYearView.getSelectedItem());
            } catch (NumberFormatException nfe) {
            }
            return result;
        }

        /**
         * Passes the current year and any later one: in year Y, Y and Y+1 pass, while Y-1 and -1
         * fail.
         */
        public boolean isValidYear(Integer year) {
            DateTime now = new DateTime();
            if(year >= now.getYear()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
