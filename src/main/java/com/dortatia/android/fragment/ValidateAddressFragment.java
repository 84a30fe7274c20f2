/*
 * Verifies a shipping address that arrives in the argument bundle, then adds it to the user's
 * addresses and sets it as the cart's shipping address. onResume sends one verification through
 * the activity's retained fragment. deliverAddressVerificationResponse then either adds the first
 * suggestion at once, lists several suggestions, or opens an edit form that re-verifies or adds
 * the typed address. A successful add goes to deliverAddAddressResponse, which sets the cart
 * shipping address; deliverCartData then logs analytics and hands the resulting URI to the
 * activity. All state that must survive a rebuilt view lives in the argument bundle: the cached
 * response, the pending and edit-dirty flags, and the navigation URI.
 */
package com.dortatia.android.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.AddAddressResponseListener;
import com.dortatia.android.fragment.listener.AddressVerificationResponseListener;
import com.dortatia.android.fragment.listener.CartDataListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AddAddressRequest;
import com.dortatia.android.network.dto.AddAddressResponse;
import com.dortatia.android.network.dto.AddressSuggestion;
import com.dortatia.android.network.dto.AddressVerificationRequest;
import com.dortatia.android.network.dto.AddressVerificationResponse;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.CartResponse;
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
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the response-listener interfaces so the retained fragment can call back into it.
 * Every network failure goes through mErrorDelegate.
 */
public class ValidateAddressFragment extends Fragment implements View.OnClickListener,
    AddressVerificationResponseListener, AddAddressResponseListener, CartDataListener,
    MainActivity.FragmentUriProvider, MainActivity.DrawerOpenCloseListener {

  public static final String TAG = ValidateAddressFragment.class.getSimpleName();

  /**
   * Bundle key for the last AddressVerificationResponse, successful or not. Once it is set,
   * onResume sends no new verification.
   */
  private static final String ARG_VERIFY_RESPONSE = "verify_response";
  /**
   * Present while a verification from onResume is in flight. mErrorDelegate and
   * deliverAddressVerificationResponse remove it, and the edit form's continue button ignores
   * presses while it is present.
   */
  private static final String ARG_REQUEST_PENDING = "pending";
  /**
   * True once the user has changed an edit-form field since the form was last set up. It decides
   * whether "continue" re-verifies the address or adds it as shown.
   */
  private static final String ARG_EDIT_DIRTY = "edit_dirty";
  /**
   * Holds the navigation URI passed to newInstance and returned by getNavigationUri.
   */
  private static final String ARG_URI = "uri";

  private View mContent;
  private EnterAddressLayout mEnterAddress;
  private ScrollView mParentScrollview;
  private View mHeader;
  private View mFooter;
  private TextView mHeaderTitle;
  private TextView mUserMsg1;
  private TextView mUserMsg2;
  private TextView mUserMsg3;
  private View mAddressEditContainer;
  private View mAddressListContainer;
  private ListView mAddressListView;
  private AddressSuggestionListAdapter mAddressAdapter;
  /**
   * Set in onCreate to the same Bundle object as getArguments(). Writes through this field, such
   * as populateBundeWithAddressFields, are seen by every getArguments() read.
   */
  private Bundle mAddressData;
  private IAppStatus mProgressSwitcher;
  private AddAddressRequest mRequest;
  /**
   * Backing list for mAddressAdapter. ArrayAdapter keeps the list it is given, so clear and add on
   * the adapter change this list.
   */
  private List<AddressSuggestion> mAddressList = new ArrayList<>();
  /**
   * The "cart_id" query parameter of the navigation URI, or null when it is absent. It is passed
   * to setCartShippingAddress and selects the analytics target in handleValidationResponseForCart.
   */
  private String buyNowCartId = null;

  /**
   * Every overload removes the pending flag before showing the error view, so a later onResume or
   * button press may send a new request. Only the RetrofitError overload checks isAdded and logs
   * the error.
   */
  private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
    @Override
    public void handleError(RetrofitError error) {
      try {
        getArguments().remove(ARG_REQUEST_PENDING);
        ErrorHelper.log(error);
        if (ValidateAddressFragment.this.isAdded()) {
          mProgressSwitcher.showError();
        }

      } catch (HandledException ex) {
        //breaking exception cycle.. we already logged it all.
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    @Override
    public void handleError(Throwable throwable) {
      getArguments().remove(ARG_REQUEST_PENDING);
      mProgressSwitcher.showError();
    }

    @Override
    public void handleError(BaseResponse.Error error) {
      getArguments().remove(ARG_REQUEST_PENDING);
      // A null error or a blank message falls back to the generic error view. Otherwise the
      // server's message is shown.
      if (error == null || StringUtils.isBlank(error.getMessage())) {
        mProgressSwitcher.showError();
      } else {
        mProgressSwitcher.showError(error.getMessage());
      }
    }
  };

  /**
   * The caller's bundle, or a new one when it is null, becomes the argument bundle itself. The
   * address fields the caller put in it are what the verification and add requests are later built
   * from.
   */
  public static ValidateAddressFragment newInstance(Bundle args, Uri uri) {
    ValidateAddressFragment fragment = new ValidateAddressFragment();

    if (args == null) {
      args = new Bundle();
    }
    args.putParcelable(ARG_URI, uri);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try{
      // Builds mRequest and the adapter from the arguments. Any failure is logged and leaves these
      // fields null.
      mAddressData = getArguments();
      mRequest = AddressHelper.addressRequestFromBundle(mAddressData) ;
      mAddressAdapter = new AddressSuggestionListAdapter(mAddressList);

    } catch (HandledException ex) {
      //breaking exception cycle.. we already logged it all.
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try{
      mContent = inflater.inflate(R.layout.fragment_validate_address, container, false);
      mEnterAddress = (EnterAddressLayout) mContent.findViewById(R.id.enter_address);

      //register parent scrollview with enter address layout for dropdown scrolling
      mParentScrollview = (ScrollView) mContent.findViewById(R.id.validate_address_parent_scrollview);
      mEnterAddress.setParentScrollView(mParentScrollview);

      mHeader = mContent.findViewById(R.id.validate_address_header);
      mHeaderTitle = (TextView) mContent.findViewById(R.id.validate_address_header_title);
      mUserMsg1 = (TextView) mContent.findViewById(R.id.validate_address_header_user_msg1);
      mUserMsg2 = (TextView) mContent.findViewById(R.id.validate_address_header_user_msg2);
      mUserMsg3 = (TextView) mContent.findViewById(R.id.validate_address_header_user_msg3);
      mFooter = mContent.findViewById(R.id.validate_address_listview_footer);
      mAddressListContainer = mContent.findViewById(R.id.validate_address_list_container);
      mAddressListView = (ListView) mContent.findViewById(R.id.validate_address_listview);
      mAddressListView.setAdapter(mAddressAdapter);
      mAddressEditContainer = mContent.findViewById(R.id.validate_address_edit_container);
      mProgressSwitcher = (IAppStatus) mContent.findViewById(R.id.app_status_view);
      // The fragment's onClick handles taps on the error view.
      mProgressSwitcher.setOnErrorViewClickListener(this);
      // Read here because getNavigationUri depends on the argument bundle that newInstance filled.
      buyNowCartId = getNavigationUri().getQueryParameter("cart_id");
      // A view made anew (rotation, back stack) shows the cached answer again, except an answer that
      // sent the add: replaying that would add the address twice.
      AddressVerificationResponse cached = (AddressVerificationResponse) getArguments().getSerializable(ARG_VERIFY_RESPONSE);
      // status stays null for a missing or unsuccessful cached response. In that case the
      // condition below replays it without touching the address data.
      String status = cached == null || !cached.isSuccess() ? null : cached.getAddressResponse().getStatus();
      // For example, a cached "Multiple" response is replayed and rebuilds the list. A "Good"
      // response whose first suggestion is CONFIRMED is skipped, because delivering it calls
      // addShippingAddress again.
      if (cached != null && !(("Corrected".equals(status) || "Good".equals(status)) && AddressHelper.DPVStatus.CONFIRMED.equals(
          AddressHelper.getDPVStatus(cached.getAddressResponse().getAddressSuggestions().get(0))))) {
        deliverAddressVerificationResponse(cached);
      }
      return mContent;

    }catch (HandledException ex) {
      //breaking exception cycle.. we already logged it all.
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }

    // Reached only when a step above threw. The fragment then has no view, and the error has
    // already been logged.
    return null;
  }

  @Override
  public void onResume() {
    super.onResume();

    try{
      Bundle bundle = getArguments();
      if (bundle == null) {
        // Caught by the Throwable handler below, which logs it, so no verification is sent.
        throw new IllegalArgumentException(TAG + " must be started with an argument bundle");
      }

      // see if we already have a verification response.
      // how? the argument bundle outlives config changes, and onCreateView shows the cached answer in a view made anew. we only request address verification once per EnterAddess request.
      AddressVerificationResponse verifyResponse = (AddressVerificationResponse) bundle.getSerializable(ARG_VERIFY_RESPONSE);
      // Both conditions are needed. For example, a rotation during the request finds no cached
      // response but the pending flag set, so it sends no second request. The flag is set before
      // the call so that this holds even if onResume runs again immediately.
      if (verifyResponse == null && !bundle.getBoolean(ARG_REQUEST_PENDING)) {
        bundle.putBoolean(ARG_REQUEST_PENDING, true);
        AddressVerificationRequest request = new AddressVerificationRequest();
        AddressHelper.buildVerificationRequestFromBundle(bundle, request);
        ((MainActivity) getActivity()).getRetainedFragment().addressVerify(request, this, mErrorDelegate);
        // The progress view stays until deliverAddressVerificationResponse or mErrorDelegate
        // replaces it.
        mProgressSwitcher.showProgress();
      }
      /*
      Analytics:
      No Analytics for AddressVerifyView
       */

    }catch (HandledException ex) {
      //breaking exception cycle.. we already logged it all.
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  /**
   * Called by the retained fragment when verification returns, and by onCreateView to replay a
   * cached response. It does nothing once the fragment is detached.
   */
  @Override
  public void deliverAddressVerificationResponse(AddressVerificationResponse response) {
    if (isAdded()) {

      //cahce response so we can handle configuration changes
      getArguments().putSerializable(ARG_VERIFY_RESPONSE, response);
      //allow next verify call
      getArguments().remove(ARG_REQUEST_PENDING);

      if (!response.isSuccess()) {
        mProgressSwitcher.showError();
        return;
      }

      AddressVerificationResponse.AddressResponse addressResponse = response.getAddressResponse();

      // Only the first suggestion, in the order the server sent it, is checked. An address is
      // added without user input only when the status is "Corrected" or "Good" and that
      // suggestion's DPV status is CONFIRMED.
      if("Corrected".equals(addressResponse.getStatus()) || "Good".equals(addressResponse.getStatus())) {
        //ADD IT!!
        AddressHelper.DPVStatus bestDpvStatus = AddressHelper.getDPVStatus(addressResponse.getAddressSuggestions().get(0));
        if(AddressHelper.DPVStatus.CONFIRMED.equals(bestDpvStatus)){
          // The request combines the suggestion with the argument bundle. Its answer arrives in
          // deliverAddAddressResponse, and execution falls through to showContent below while it
          // runs.
          AddAddressRequest request =
              AddressHelper.buildAddAddressRequestFromAddressSuggestion(addressResponse.getAddressSuggestions().get(0),
                  getArguments());
          ((MainActivity) getActivity()).getRetainedFragment()
              .addShippingAddress(request, this, mErrorDelegate);
        } else {
          // Covers "Corrected" or "Good" with a non-CONFIRMED first suggestion.
          // updateViewMessaging acts on CONFIRMED_MISSING there.
          updateViewMessaging(addressResponse);
        }
      } else if ("Multiple".equals(addressResponse.getStatus())) {
        // The footer shows the address as typed, alongside the server's suggestions in the list.
        updateViewMessaging(addressResponse);
        setupOriginalAddressContainer();
        // Clearing first keeps a replayed response from appending duplicates. notifyDataSetChanged
        // then redraws the rows.
        mAddressAdapter.clear();
        for (AddressSuggestion addressSuggestion : addressResponse.getAddressSuggestions()) {
          mAddressAdapter.add(addressSuggestion);
        }
        mAddressAdapter.notifyDataSetChanged();
      } else if ("Bad".equals(addressResponse.getStatus())) {
        updateViewMessaging(addressResponse);
      }


      // Runs for every successful response, including statuses no branch matches. Those simply
      // show the content as it is.
      mProgressSwitcher.showContent();
    }
  }

  @Override
  public void deliverAddAddressResponse(AddAddressResponse response) {
    if (isAdded()) {
      if (response == null || !response.isSuccess()) {
        // A null response produces an exception with a null message. The log still records where
        // it happened.
        ErrorHelper.log(new Exception(response != null ? response.getErrorMessage() : null).fillInStackTrace());
        mProgressSwitcher.showError();
      } else {
        ((MainActivity) getActivity()).getRetainedFragment()
          .setCartShippingAddress(response.getAddress().getId(), buyNowCartId, this, mErrorDelegate);
      }
    }
  }

  @Override
  public void deliverCartData(CartResponse response) {
    if (isAdded()) {
      if (response != null && response.isSuccess()) {
        if (((MainActivity) getActivity()).isActivityResumed()) {
          try {
            // When the workflow started from order details, the URI's path segment at index 1 is
            // taken as the order id.
            if (UriHelper.Navigation.isAddressWorkflowLaunchedFromOrderDetails(getNavigationUri())) {
              String orderId = getNavigationUri().getPathSegments().get(1);
              handleValidationResponseForOrderDetails(orderId);
            } else {
              handleValidationResponseForCart();
            }
            // Navigation is requested first, then the view-logged flag is reset and the entered
            // fields are cleared.
            onFragmentPush();
            mEnterAddress.clear();

          } catch (Exception ex) {
            ErrorHelper.log(ex);
          }
        }
      } else {
        // The content is shown again so the user can retry, and a toast reports the failure.
        mProgressSwitcher.showContent();

        Exception ex = new Exception("DeliverCartData returned an unsuccessful response on setCartShippingAddress");
        ErrorHelper.log(ex.fillInStackTrace());

        Toast.makeText(getActivity(), getString(R.string.toast_address_validation_failed), Toast.LENGTH_LONG).show();
      }
    }
  }

  private void handleValidationResponseForCart() {
    // A null buyNowCartId selects the plain cart target. Otherwise the buy-now target is built for
    // that cart id.
    Uri uriTarget = (buyNowCartId == null ? UriHelper.AnalyticsNew.buildCartAddressTargetForAnalytics() :
      UriHelper.AnalyticsNew.buildCartAddressBuyNowTargetForAnalytics(buyNowCartId));

    // logHandledUserActionNoPosition returns the URI handed to MainActivity.onFragmentInteraction,
    // which performs the navigation.
    Uri parentUri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
      "cartAddressesAdd", AnalyticsHelper.DLRAction.AUTO,
      uriTarget,
      null, null);

    ((MainActivity)getActivity()).onFragmentInteraction(parentUri);
  }

  private void handleValidationResponseForOrderDetails(String orderId) {
    // Same as the cart path, but with the order-details action name and a target built from the
    // order id.
    Uri uri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(),
      "orderDetailsAddressAdd", AnalyticsHelper.DLRAction.AUTO,
      UriHelper.AnalyticsNew.buildOrderDetailsAddressUriForAnalytics(orderId),
      null, null);

    ((MainActivity)getActivity()).onFragmentInteraction(uri);

  }

  @Override
  public void onClick(View v) {
    try{
        // Tapping the error view only returns to the content. It sends no request.
        if(v.getId() == R.id.error_view) {
          mProgressSwitcher.showContent();
        }
    }catch (HandledException ex) {
      //breaking exception cycle.. we already logged it all.
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  //adds the address exactly as the user entered it (stored in the argument bundle)
  private void sendOriginalData(){
    AddAddressRequest request = new AddAddressRequest();
    // "suggestion_used" is written into the argument bundle before the request is built from that
    // same bundle. The edit form's add path sets the same value through setSuggestionUsed.
    getArguments().putInt("suggestion_used", 2);
    AddressHelper.buildAddAddressRequestFromBundle(getArguments(), request);
    ((MainActivity)getActivity()).getRetainedFragment().addShippingAddress(request, this, mErrorDelegate);
    mProgressSwitcher.showProgress();
  }

  /**
   * Sort AddressSUggestions based on DPVStatus, return the FormattedAddress from the best one.
   */
  private AddressSuggestion.FormattedAddress getBestSuggestion(AddressVerificationResponse.AddressResponse addressResponse) {
    //sort the suggestions based on DPV (best status first)
    List<AddressSuggestion> suggestions = addressResponse.getAddressSuggestions();
    Collections.sort(suggestions, new AddressSuggestionComparator());
    if (suggestions.size() > 0) {
      return suggestions.get(0).getFormattedAddress();
    }

    return null;
  }

  private int getAddressCount(AddressVerificationResponse.AddressResponse addressResponse) {
    return addressResponse.getAddressSuggestions().size();
  }

  /**
   * Fills the footer with the address as typed, taken from the argument bundle. For example, city
   * "Austin" and region "TX" appear as "Austin, TX". Any view missing from the footer layout is
   * skipped.
   */
  private void setupOriginalAddressContainer(){
    TextView address1 = (TextView) mFooter.findViewById(R.id.suggested_address_street1);
    if(address1!=null){address1.setText(getArguments().getString("street1"));  }

    TextView address2 = (TextView) mFooter.findViewById(R.id.suggested_address_street2);
    if(address2!=null){
      if(StringUtils.isNotEmpty(getArguments().getString("street2"))){
        address2.setText(getArguments().getString("street2"));
      } else{
        // An empty second street line is hidden. Nothing in this method makes it visible again.
        address2.setVisibility(View.GONE);
      }
    }

    TextView cityRegion = (TextView) mFooter.findViewById(R.id.suggested_address_city_region);
    if(cityRegion!=null){cityRegion.setText(getArguments().getString("city") + ", " +getArguments().getString("region"));}

    TextView postcode = (TextView) mFooter.findViewById(R.id.suggested_address_postalcode);
    if(postcode!=null){postcode.setText(getArguments().getString("postalcode"));}

    TextView useThis = (TextView) mFooter.findViewById(R.id.suggested_address_button_use_this);
    if(useThis!=null){useThis.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // "Use this" adds the typed address unchanged. Its answer arrives in
          // deliverAddAddressResponse.
          sendOriginalData();

        } catch (HandledException ex) {
          //breaking exception cycle.. we already logged it all.
        } catch (Throwable t) {
          ErrorHelper.log(t);
        }
      }
    });}

    TextView edit = (TextView) mFooter.findViewById(R.id.suggested_address_button_edit_this);
    if(edit!=null){edit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // "Edit" pre-fills the form from the argument bundle, then swaps the list for the edit
          // container.
          setupAddressEditContainer(getArguments());
          mUserMsg1.setText(R.string.suggest_address_title_text_unable_to_verify);
          mUserMsg2.setText(R.string.suggest_address_title_text_single);
          mAddressListContainer.setVisibility(View.GONE);
          mAddressEditContainer.setVisibility(View.VISIBLE);

        } catch (HandledException ex) {
          //breaking exception cycle.. we already logged it all.
        } catch (Throwable t) {
          ErrorHelper.log(t);
        }
      }
    });}

  }

  /**
   * Converts a server suggestion into the same bundle keys the argument bundle uses, so both can
   * share one setup path.
   */
  private void setupAddressEditContainer(AddressSuggestion.FormattedAddress formattedAddress) {
    Bundle addrBundle = AddressHelper.fromFormattedAddress(formattedAddress);

    // clear out info about this member's "dirty" state.
    setupAddressEditContainer(addrBundle);
  }

  private void setupAddressEditContainer(final Bundle initial) {
    // Removing the flag makes the button read "use this" until the user edits a field.
    getArguments().remove(ARG_EDIT_DIRTY);

    mAddressEditContainer.setVisibility(View.VISIBLE);
    mAddressListContainer.setVisibility(View.GONE);
    mEnterAddress.setFirstNameVisibility(View.GONE);
    mEnterAddress.setLastNameVisibility(View.GONE);
    mEnterAddress.setPhoneVisibility(View.GONE);

    // Listeners are removed here and re-attached in setupUI only after the fields are filled, so
    // filling the form does not mark it dirty.
    mEnterAddress.clearListeners();

    String dpvStatus = initial.getString("dpv_status");
    // The form hints at a missing unit only when "dpv_status" equals "DPVConfirmedMissingSec". A
    // null value counts as no hint.
    boolean hasMissingSec = (dpvStatus!=null && dpvStatus.equals("DPVConfirmedMissingSec"));
    mEnterAddress.hintMissingSection(hasMissingSec);

    final ZuButton btn = (ZuButton) mContent.findViewById(R.id.validate_address_edit_container_button_continue);
    btn.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
    updateButtonStatus(btn);

    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
              // While a verification is in flight the press is dropped, and the dirty flag is set
              // to false so the label reads "use this".
              if (getArguments().containsKey(ARG_REQUEST_PENDING)) {
                  // server-side request already in the works.  ignore the btn press
                  getArguments().putBoolean(ARG_EDIT_DIRTY, false);
                  updateButtonStatus(btn);
              } else {
                  // Copies the form values into mAddressData, which is the argument bundle, so
                  // both branches below build from what is on screen.
                  mEnterAddress.populateBundeWithAddressFields(mAddressData);
                  // An unedited form is added as shown. An edited form is verified again, and its
                  // response overwrites the cached one in deliverAddressVerificationResponse.
                  if(!getArguments().getBoolean(ARG_EDIT_DIRTY)) {
                      AddAddressRequest addAddrReq = new AddAddressRequest();
                      AddressHelper.buildAddAddressRequestFromBundle(getArguments(), addAddrReq);
                      addAddrReq.setSuggestionUsed(2);
                      ((MainActivity) getActivity()).getRetainedFragment()
                              .addShippingAddress(addAddrReq, ValidateAddressFragment.this, mErrorDelegate);
                      mProgressSwitcher.showProgress();

                  } else {
                      // Using the enter address layout data, build an AddressVerificationRequest and send it to the server.
                      // Handle the response in deliverAddressVerificationResponse method
                      AddressVerificationRequest request = new AddressVerificationRequest();
                      AddressHelper.buildVerificationRequestFromBundle(getArguments(), request);
                      ((MainActivity) getActivity()).getRetainedFragment().addressVerify(request, ValidateAddressFragment.this, mErrorDelegate);
                      mProgressSwitcher.showProgress();
                  }

                  //close IME
                  InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                  imm.hideSoftInputFromWindow(mAddressEditContainer.getWindowToken(), 0);
              }

        } catch (HandledException ex) {
          //breaking exception cycle.. we already logged it all.
        } catch (Throwable t) {
          ErrorHelper.log(t);
        }
      }
    });

    final Bundle data = initial;
    // The country list comes from config. If it is not loaded, config is fetched first and setupUI
    // runs in the callback, only if the fragment is still attached. A failed fetch goes to
    // mErrorDelegate.
    if (LocaleHelper.INSTANCE.getShippingCountries() == null) {
      ZuCallback<ConfigResponse> cb = new ZuCallback<ConfigResponse>(mErrorDelegate) {

        @Override
        public void success(ConfigResponse configResponse, Response response) {
          try{
            if (isAdded()) {
              if (configResponse.isSuccess()) {
                ConfigHelper.INSTANCE.updateConfig(configResponse.getConfig());
                setupUI(data, btn);
              } else {
                mProgressSwitcher.showError();
              }
            }

          }catch (HandledException ex) {
            //breaking exception cycle.. we already logged it all.
          } catch (Throwable t) {
            ErrorHelper.log(t);
          }
        }
      };

      mProgressSwitcher.showProgress();
      DortatiaClient.getService().config(cb);
    } else {
      setupUI(data, btn);
    }

  }

  private boolean setupUI(Bundle data, Button add) {
    // Works on a copy of the shipping countries and removes every entry whose code is not "US".
    // The list kept by LocaleHelper is left unchanged.
    List<EnterAddressLayout.CountryEntry> shipToCountries =
      new ArrayList<>(LocaleHelper.INSTANCE.getShippingCountries());
    for (Iterator<EnterAddressLayout.CountryEntry> it = shipToCountries.iterator(); it.hasNext(); ) {
        String countryCode = it.next().getCode();
        if(!"US".equals(countryCode)){
          it.remove();
        }
    }

    String selectedCountryCode = data.getString("country");
    String selectedStateCode = data.getString("region");
    Bundle args = getArguments();
    // The name and phone are copied from the arguments into the pre-fill data. These fields are
    // hidden, but populating the form from data alone would leave them out.
    data.putString("first_name", args.getString("first_name"));
    data.putString("last_name", args.getString("last_name"));
    data.putString("telephone", args.getString("telephone"));

    mEnterAddress.setupUI(selectedCountryCode, shipToCountries, selectedStateCode, false);
    mEnterAddress.populateEditTextFieldsFromBunde(data, false);

    // One listener object serves as the focus, text and selection listener. Any edit sets the
    // dirty flag and relabels this button.
    OnEditChangeListener onEditChangeListener = new OnEditChangeListener(this, add);
    mEnterAddress.setListeners(onEditChangeListener, onEditChangeListener, onEditChangeListener);

    mProgressSwitcher.showContent();
    // Returns true in every case. Callers ignore the result.
    return true;
  }

  /**
   * A dirty form reads "save and continue", because it will be verified again. Otherwise it reads
   * "use this". A null button is left alone.
   */
  private void updateButtonStatus(Button button){
    if(button != null && getArguments().getBoolean(ARG_EDIT_DIRTY)) {
      button.setText(R.string.suggest_address_button_save_continue);
    }else if(button != null){
      button.setText(R.string.suggest_address_button_use_this);
    }
  }

  /**
   * Sets the header, messages and which container is shown for a response that was not added at
   * once. Its callers pass "Corrected" or "Good" with an unconfirmed first suggestion, "Multiple",
   * and "Bad".
   */
  private void updateViewMessaging(AddressVerificationResponse.AddressResponse addressResponse) {
    AddressHelper.AddressStatus addressStatus = AddressHelper.getAddressStatus(addressResponse);
    AddressSuggestion.FormattedAddress bestMatchingAddress = getBestSuggestion(addressResponse);

    // Null when there are no suggestions. It is read after getBestSuggestion has sorted the list
    // it was given.
    AddressHelper.DPVStatus bestDpvStatus = addressResponse.getAddressSuggestions().isEmpty() ? null
        : AddressHelper.getDPVStatus(addressResponse.getAddressSuggestions().get(0));

    switch (addressStatus) {
      case GOOD:
      case CORRECTED:
        // We will need to confirm with user that this is what they want to do. As the AddressEditContainer fields
        // will be populated with the original address posted to verification in case user needs to edit
        if(bestDpvStatus.equals(AddressHelper.DPVStatus.CONFIRMED_MISSING)) {
          mHeader.setVisibility(View.VISIBLE);
          setupAddressEditContainer(bestMatchingAddress);
          mUserMsg1.setText(R.string.suggest_address_title_text_unable_to_verify);
          mUserMsg2.setText(R.string.suggest_address_title_text_missing_unit);
          mUserMsg2.setTextAppearance(getActivity(), R.style.dortatia_text_bold_red);
          mAddressListContainer.setVisibility(View.GONE);
          mAddressEditContainer.setVisibility(View.VISIBLE);
        }

        break;

      case BAD:
        mHeader.setVisibility(View.VISIBLE);
        // With no suggestions, the form falls back to the address as typed.
        if (bestMatchingAddress != null) {
          setupAddressEditContainer(bestMatchingAddress);
        } else {
          setupAddressEditContainer(getArguments());
        }
        mUserMsg1.setText(R.string.suggest_address_title_text_unable_to_verify);
        mUserMsg2.setText(R.string.suggest_address_title_text_review_and_save);
        mUserMsg2.setTextAppearance(getActivity(), R.style.dortatia_text_bold_red);
        mAddressListContainer.setVisibility(View.GONE);
        mAddressEditContainer.setVisibility(View.VISIBLE);
        break;

      // The list, filled by the caller, and the footer holding the typed address are shown
      // together.
      case MULTIPLE:
        mHeader.setVisibility(View.VISIBLE);
        mUserMsg1.setText(R.string.suggest_address_title_text_unable_to_verify);
        mUserMsg2.setText(R.string.suggest_address_title_text_multiple);
        mUserMsg2.setTextAppearance(getActivity(), R.style.dortatia_text);
        mAddressListContainer.setVisibility(View.VISIBLE);
        mAddressEditContainer.setVisibility(View.GONE);
        mFooter.setVisibility(View.VISIBLE);
        break;

      case NEEDS_INFO:
        // Only logs. The view is left as it was.
        ZuLog.d(TAG, "Needs further user info...");
        break;
    }

    //always scroll view to the top
    mParentScrollview.scrollTo(0,0);
  }

  private boolean handledLocally(RetrofitError error) {
    return false;
  }

  @Override
  public void onDrawerEvent(boolean isOpen) {
    onDrawerStatusUpdate(isOpen);
    logViewIfNecessary();
  }

  @Override
  public void onDrawerStatusUpdate(boolean isOpen) {
    // Closing the drawer clears the flag so the next view can be logged again. Opening it leaves
    // the flag as it is.
    if (!isOpen) {
      hasloggedAnalyticsView = false;
    }
  }

  /**
   * Called after navigation in deliverCartData.
   */
  private void onFragmentPush() {
    //something replaced the top of the stack, don't log a view.
    hasloggedAnalyticsView = false;
  }

  @Override
  public Uri getNavigationUri() {
    // The URI stored by newInstance.
    return getArguments().getParcelable(ARG_URI);
  }

  /* Start Analytics Section */

  boolean hasloggedAnalyticsView = false;

  private void logViewIfNecessary() {
  }

  /* End Analytics Section */

  private static class OnEditChangeListener implements View.OnFocusChangeListener, TextWatcher,
    AdapterView.OnItemSelectedListener {

    private final ValidateAddressFragment mFragment;
    private Button mButton;

    public OnEditChangeListener(ValidateAddressFragment fragment, Button btn) {
      mFragment = fragment;
      mButton = btn;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      try{
        mFragment.getArguments().putBoolean(ARG_EDIT_DIRTY, true);
        mFragment.updateButtonStatus(mButton);

      }catch (HandledException ex) {
        //breaking exception cycle.. we already logged it all.
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      try{
        mFragment.getArguments().putBoolean(ARG_EDIT_DIRTY, true);
        mFragment.updateButtonStatus(mButton);
      }catch (HandledException ex) {
        //breaking exception cycle.. we already logged it all.
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
  }


  /**
   * Inner class, so row clicks can reach the fragment's arguments, retained fragment and progress
   * view. One row is shown per suggestion in mAddressList.
   */
  private class AddressSuggestionListAdapter extends ArrayAdapter<AddressSuggestion>
    implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;

    public AddressSuggestionListAdapter(List<AddressSuggestion> addressSuggestions) {
      super(ValidateAddressFragment.this.getActivity(), R.layout.suggested_address_listrow, addressSuggestions);
      mLayoutInflater = ValidateAddressFragment.this.getActivity().getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      AddressSuggestion addressSuggestion = getItem(position);
      AddressSuggestion.FormattedAddress formattedAddress = addressSuggestion.getFormattedAddress();

      // A new row is inflated unless the recycled view carries a ViewHolder under
      // R.id.view_tagid_viewholder.
      if((convertView==null) || (convertView.getTag(R.id.view_tagid_viewholder)==null) ||
        !(convertView.getTag(R.id.view_tagid_viewholder)instanceof ViewHolder) ){
        convertView = mLayoutInflater.inflate(R.layout.suggested_address_listrow, parent, false);
        viewHolder = new ViewHolder();

        viewHolder.street1 = (TextView) convertView.findViewById(R.id.suggested_address_street1);
        viewHolder.street2 = (TextView) convertView.findViewById(R.id.suggested_address_street2);
        viewHolder.street3 = (TextView) convertView.findViewById(R.id.suggested_address_street3);
        viewHolder.city_region = (TextView) convertView.findViewById(R.id.suggested_address_city_region);
        viewHolder.postCode = (TextView) convertView.findViewById(R.id.suggested_address_postalcode);
        viewHolder.country = (TextView) convertView.findViewById(R.id.suggested_address_country);
        viewHolder.useSuggestion = (Button) convertView.findViewById(R.id.suggested_address_button_continue);
        convertView.setTag(R.id.view_tagid_viewholder,viewHolder);
      } else{
        viewHolder = (ViewHolder) convertView.getTag(R.id.view_tagid_viewholder);
      }

      // Populate viewholder TextViews and collapse as necessary
      if(formattedAddress.getStreet()==null || StringUtils.isEmpty(formattedAddress.getStreet())){
        viewHolder.street1.setVisibility(View.GONE);
      } else{
        viewHolder.street1.setVisibility(View.VISIBLE);
        viewHolder.street1.setText(formattedAddress.getStreet());
      }
      if(formattedAddress.getStreet2()==null || StringUtils.isEmpty(formattedAddress.getStreet2())){
        viewHolder.street2.setVisibility(View.GONE);
      } else{
        viewHolder.street2.setVisibility(View.VISIBLE);
        viewHolder.street2.setText(formattedAddress.getStreet2());
      }
      if(formattedAddress.getStreet3()==null || StringUtils.isEmpty(formattedAddress.getStreet3())){
        viewHolder.street3.setVisibility(View.GONE);
      } else{
        viewHolder.street3.setVisibility(View.VISIBLE);
        viewHolder.street3.setText(formattedAddress.getStreet3());
      }
      // City and region share one line. If either is null or empty, the whole line is hidden.
      if(formattedAddress.getCity()==null || StringUtils.isEmpty(formattedAddress.getCity()) || formattedAddress.getRegion()==null || StringUtils.isEmpty(formattedAddress.getRegion())){
        viewHolder.city_region.setVisibility(View.GONE);
      } else{
        viewHolder.city_region.setVisibility(View.VISIBLE);
        String cityRegion = formattedAddress.getCity() + ", " + formattedAddress.getRegion();
        viewHolder.city_region.setText(cityRegion);
      }
      if(formattedAddress.getPostcode()==null || StringUtils.isEmpty(formattedAddress.getPostcode())){
        viewHolder.postCode.setVisibility(View.GONE);
      } else{
        viewHolder.postCode.setVisibility(View.VISIBLE);
        viewHolder.postCode.setText(formattedAddress.getPostcode());
      }
      if(formattedAddress.getCountry()==null || StringUtils.isEmpty(formattedAddress.getCountry())){
        viewHolder.country.setVisibility(View.GONE);
      } else{
        viewHolder.country.setVisibility(View.VISIBLE);
        viewHolder.country.setText(formattedAddress.getCountry());
      }

      // The adapter is the single click listener for every row. The tag tells onClick which
      // suggestion the button belongs to.
      viewHolder.useSuggestion.setTag(R.id.view_tagid_suggestion, addressSuggestion);
      viewHolder.useSuggestion.setOnClickListener(this);

      return convertView;
    }

    @Override
    public void onClick(final View v) {

      try{
        // Builds the add request from the tapped suggestion plus the argument bundle. Its answer
        // arrives in deliverAddAddressResponse.
        AddAddressRequest addAddrReq = AddressHelper.buildAddAddressRequestFromAddressSuggestion(
          (AddressSuggestion)v.getTag(R.id.view_tagid_suggestion), getArguments());
        ((MainActivity)getActivity()).getRetainedFragment().addShippingAddress(addAddrReq, ValidateAddressFragment.this, mErrorDelegate);
        mProgressSwitcher.showProgress();


      }catch (HandledException ex) {
        //breaking exception cycle.. we already logged it all.
      } catch (Throwable t) {
        ErrorHelper.log(t);
      }
    }

    private class ViewHolder {
      TextView street1;
      TextView street2;
      TextView street3;
      TextView city_region;
      TextView postCode;
      TextView country;
      Button useSuggestion;
    }
  }

  /**
   * Orders suggestions by the ordinal of their DPV status, lowest first, and returns 0 for equal
   * statuses.
   */
  private static class AddressSuggestionComparator implements Comparator<AddressSuggestion> {
    @Override
    public int compare(AddressSuggestion addressSuggestion1, AddressSuggestion addressSuggestion2) {
      AddressHelper.DPVStatus dpvStatus1 = AddressHelper.getDPVStatus(addressSuggestion1);
      AddressHelper.DPVStatus dpvStatus2 = AddressHelper.getDPVStatus(addressSuggestion2);
      if(dpvStatus1.ordinal() < dpvStatus2.ordinal()){
        return -1;
      } else if(dpvStatus1.ordinal() > dpvStatus2.ordinal()){
        return 1;
      } else {
        return 0;
      }
    }
  }
}
