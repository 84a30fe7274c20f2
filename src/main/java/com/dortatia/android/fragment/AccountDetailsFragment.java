/*
 * Runs the account settings screen: email and security rows, a sign-in/sign-out row, a country and
 * currency row, a kid-mode switch, store credit, notification widgets and an affiliate-mode view.
 * onCreateView inflates and wires the rows, and onResume registers with the event bus and calls
 * loadPageContent. That method fills the user and locale rows, requests the config (which feeds
 * WidgetManager and AffiliateModeView) and requests the customer to show credit. The shared
 * progressSwitcher moves between progress, content and error states for the config, affiliate and
 * currency requests and for mErrorDelegate. Navigation leaves through mListener as Uris, and the
 * navigation Uri and parent tag live in the arguments bundle.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.AccountOptions;
import com.dortatia.android.Event.AccountSectionOptionHighlightEvent;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.AppConfigUpdatedEvent;
import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.KidModeEvent;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.di.Injector;
import com.dortatia.android.extensions.BooleanKt;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.QuietCallback;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.converters.AffiliateModeDtoToModelConverter;
import com.dortatia.android.network.dto.AffiliateModeObjectDto;
import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.network.dto.ConfigResponse;
import com.dortatia.android.network.dto.CreditInfo;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.ui.WidgetManager;
import com.dortatia.android.ui.widgets.AffiliateModeAction;
import com.dortatia.android.ui.widgets.AffiliateModeView;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ConfigHelper;
import com.dortatia.android.util.CustomerHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.credits.CreditDetailsView;

import java.util.Set;

import javax.inject.Inject;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the MainActivity callbacks so the host can read its parent tag, Uri and analytics
 * page name and can forward drawer events. It also takes the currency picked in
 * CurrencyDialogFragment, and the toggle and impact-id actions from AffiliateModeView.
 */
public class AccountDetailsFragment extends Fragment implements MainActivity.FragmentParentProvider,
        View.OnClickListener, CurrencyDialogFragment.CurrencySwitchListener, MainActivity.FragmentUriProvider,
        MainActivity.DrawerOpenCloseListener, MainActivity.PageNameProvider, AffiliateModeAction {

    public static final String TAG = AccountDetailsFragment.class.getSimpleName();

    /**
     * Keys into the arguments bundle: the parent tag is read by getParentTag, and the Uri is
     * written by setUri and read by getNavigationUri.
     */
    private static final String ARG_PARENT_TAG = "parent_tag";
    private static final String ARG_URI = "uri";
    /**
     * Created in onCreateView and used in the config success callback, so loadConfig must not run
     * before the view exists.
     */
    private WidgetManager mWidgetManager;

    /**
     * Filled by the injection in onAttach, then used in loadConfig to turn the config's affiliate
     * DTO into the model the view takes.
     */
    @Inject AffiliateModeDtoToModelConverter affiliateConverter;
    AffiliateModeView affiliateModeView;
    ImageView countryFlagImageView;

    /**
     * Set in onAttach from the host activity and cleared in onDetach. onClick and the currency
     * chain check it for null first, while the sign-in and country rows call it directly.
     */
    private OnFragmentInteractionListener mListener;
    private View contentView;
    ProgressBar loadingView;
    TextView countryTextView;
    TextView currencyTextView;
    HtmlTextView storeCredit;
    TextView storeCreditLabel;
    CreditDetailsView creditDetails;
    TextView userName;
    TextView userLabel;

    /**
     * The status view found in onCreateView. It is shared by the error delegate, the config and
     * affiliate requests and the currency chain.
     */
    private IAppStatus progressSwitcher;
    /**
     * Has two error paths. A network RetrofitError is logged and shows the error view only while
     * the fragment is still added. A server-side BaseResponse.Error restores the content view and
     * shows an alert with the server's message. Both run inside SafetyHelper.tryCatch.
     */
    private ErrorDelegate mErrorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError error) {
            SafetyHelper.tryCatch(() -> {
                ErrorHelper.log(error);
                if (isAdded()) progressSwitcher.showError();
            });
        }
        @Override
        public void handleError(BaseResponse.Error error) {
            SafetyHelper.tryCatch(() -> {
                progressSwitcher.showContent();
                new AlertDialog.Builder(requireContext())
                        .setTitle("Oops..")
                        .setMessage(error.getMessage())
                        .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
                        .show();
            });
        }
    };
    private String mostRecentCountryTheUserHasTriedToSelect;

    /**
     * Shared by updateToggleState and sendImpactId. On success it reloads the whole config so the
     * affiliate view shows the state the server now holds. A non-success response goes to the
     * delegate's BaseResponse path, which shows the content again with an alert.
     */
    Callback<CustomerResponse> affiliateUpdateCallback = new ZuCallback<CustomerResponse>(mErrorDelegate) {
        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            if (customerResponse.isSuccess()) {
                loadConfig();
            } else mErrorDelegate.handleError(customerResponse.getError());
        }
    };

    /**
     * setUri writes into the new bundle before setArguments attaches it, so getNavigationUri and
     * getParentTag can read both values later.
     */
    public static AccountDetailsFragment newInstance(Uri uri, String parentTag) {
        AccountDetailsFragment fragment = new AccountDetailsFragment();
        Bundle args = new Bundle();
        fragment.setUri(args, uri);
        args.putString(ARG_PARENT_TAG, parentTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because the framework rebuilds fragments through a no-argument constructor, and
     * all setup data travels in the arguments.
     */
    public AccountDetailsFragment() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the rows by hand inside the inflated layout. A HandledException pops back to the
     * parent tag and returns an empty View. Any other throwable is logged, triggers the same pop,
     * and returns null, which onResume and onPause guard against by checking getView.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            contentView = inflater.inflate(R.layout.fragment_account_details, container, false);
            View accountNameView;
            // Both the email and security rows already exist in the layout. They only get their
            // label here, and their clicks are told apart by id in onClick.
            accountNameView = (ViewGroup) contentView.findViewById(R.id.account_email);
            ((TextView) accountNameView.findViewById(R.id.account_setting_text))
                    .setText(R.string.account_details_email);
            accountNameView.setOnClickListener(this);

            accountNameView = (ViewGroup) contentView.findViewById(R.id.account_security);
            ((TextView) accountNameView.findViewById(R.id.account_setting_text))
                    .setText(R.string.account_details_security);
            accountNameView.setOnClickListener(this);


            ViewGroup localeSection;

            // sign in / log out
            ViewGroup accountDetailsLoginSection = findAndResetSettingSection(R.id.account_details_login_section);
            // The section is cleared first, so after this add it holds just this one row, whose
            // label and user text are filled in later by loadPageContent.
            accountNameView = inflater.inflate(R.layout.account_setting, accountDetailsLoginSection, false);
            accountDetailsLoginSection.addView(accountNameView);
            userName = (TextView) accountNameView.findViewById(R.id.account_setting_other_text);
            userName.setVisibility(View.VISIBLE);
            userLabel = (TextView) accountNameView
                    .findViewById(R.id.account_setting_text);
            // When the user is signed in, the tap is logged and logout asks for confirmation. When
            // signed out, it navigates to login with the ACCOUNT origin, which is the origin
            // handleLoginSuccess later matches to reload this screen.
            accountNameView.setOnClickListener(v -> {
                try {
                    if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
                        AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildAccountManageReferrerUriForAnalytics(
                                AnalyticsHelper.ActionZip.AUTO,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                                UriHelper.AnalyticsNew.buildAccountLogoutUriForAnalytics()));
                        logout();
                    } else {
                        AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildAccountManageReferrerUriForAnalytics(
                                AnalyticsHelper.ActionZip.TAP,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                                UriHelper.AnalyticsNew.buildAccountSigninUriForAnalytics()));
                        mListener.onFragmentInteraction(
                                UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.ACCOUNT));
                    }
                } catch(HandledException e) {} catch (Throwable ex) {
                    ErrorHelper.log(ex);
                }
            });

            // locale country/currency settings section
            localeSection = findAndResetSettingSection(R.id.account_details_locale_section);
            // Country row: the name, the currency code and the flag views are made visible here
            // and filled by updateCountryAndCurrencyUI.
            accountNameView = inflater.inflate(R.layout.account_setting, localeSection, false);
            localeSection.addView(accountNameView);
            ((TextView)accountNameView.findViewById(R.id.account_setting_text)).setText(R.string.account_details_country);
            countryTextView = (TextView) accountNameView.findViewById(R.id.account_setting_other_text);
            countryTextView.setVisibility(View.VISIBLE);
            currencyTextView = (TextView) accountNameView
                    .findViewById(R.id.account_settings_other_text2);
            currencyTextView.setVisibility(View.VISIBLE);
            countryFlagImageView = (ImageView) accountNameView.findViewById(R.id.account_settings_other_image);
            countryFlagImageView.setVisibility(View.VISIBLE);
            // Opens the country and currency selector only when preferences hold at least one
            // available country. An empty set is logged as an exception that carries the set in
            // its message, and no navigation happens.
            accountNameView.setOnClickListener(v -> {
                try {
                    Set<String> countries = DortatiaPreferences.getInstance().getCountriesAvailable();
                    if (countries.size() > 0) {
                        mListener.onFragmentInteraction(UriHelper.Navigation.buildCountryCurrencySelectUri());
                    } else {
                        ErrorHelper.log(new Exception("countries.size() == " + countries).fillInStackTrace());
                    }
                } catch(HandledException e) {} catch (Throwable ex) {
                    ErrorHelper.log(ex);
                }
            });

            // Bound after the locale section. Kid mode lives in its own fixed layout group, which
            // is not reset like the sections above.
            bindKidModeSwitch();
            loadingView = (ProgressBar) contentView.findViewById(R.id.account_details_loading);
            storeCredit = (HtmlTextView) contentView.findViewById(R.id.account_details_store_credit);
            storeCreditLabel = (TextView) contentView.findViewById(R.id.account_details_store_credit_label);
            creditDetails = (CreditDetailsView) contentView.findViewById(R.id.account_details_credit_details);

            //set progress
            progressSwitcher = (IAppStatus) contentView.findViewById(R.id.app_status_view);
            progressSwitcher.setOnErrorViewClickListener(this);

            affiliateModeView = (AffiliateModeView) contentView.findViewById(R.id.affiliate_mode_view);

            // The manager gets the shared progress switcher and error delegate, so its widget
            // loading drives the same status view as this fragment's requests. loadConfig hands it
            // each successful config.
            mWidgetManager = new WidgetManager(
                    this,
                    this,
                    "dortatia://action.show/notifications",
                    (ViewGroup) contentView.findViewById(R.id.account_details_notification_section),
                    progressSwitcher,
                    mErrorDelegate,
                    null);

            return contentView;
        } catch(HandledException e) {
            // A HandledException is not logged here, but it still pops the stack so the screen
            // does not stay up half-built.
            abortOnCreateView();
            return new View(getActivity());
        } catch (Throwable ex) {
            ErrorHelper.log(ex);
            abortOnCreateView();
            return null;
        }
    }

    /**
     * Called from onCreateView and again after each kid-mode setup result, to sync the switch with
     * the stored preference.
     */
    private void bindKidModeSwitch() {
        ViewGroup parent;
        parent = (ViewGroup) contentView.findViewById(R.id.account_details_kid_mode);
        ((TextView) parent.findViewById(R.id.account_setting_text)).setText(R.string.account_details_kid_mode);
        ((TextView) parent.findViewById(R.id.notification_setting_sub_text)).setText(R.string.account_details_kid_mode_details);

        Switch sw = (Switch) parent.findViewById(R.id.account_setting_other_switch);
        sw.setVisibility(View.VISIBLE);
        // The listeners are removed before setChecked. Otherwise restoring the stored state would
        // fire the listener and open the setup dialog or clear the kid-mode code.
        sw.setOnCheckedChangeListener(null);
        sw.setOnClickListener(null);
        sw.setChecked(DortatiaPreferences.getInstance().isKidModeEnabled());

        // Turning the switch on does not change preferences here. It only opens the setup dialog,
        // whose outcome arrives later as a KidModeEvent. Turning it off clears the kid-mode code
        // at once.
        sw.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (compoundButton, isChecked) -> {
            try {
                if (isChecked) {
                    Uri referrerUri = UriHelper.AnalyticsNew.buildAccountManageReferrerUriForAnalytics(
                            AnalyticsHelper.ActionZip.TAP,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.CHECKBOX),
                            UriHelper.AnalyticsNew.buildKidModeSetupUriForAnalytics());
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    Uri target = UriHelper.AnalyticsNew.buildAccountManageTargetUriForAnalytics();
                    KidModeDialogFragment kidModeDialogFragment = KidModeDialogFragment.newInstance(
                            UriHelper.Navigation.buildKidModeSetupUri(referrerUri, target, target));
                    kidModeDialogFragment.show(getFragmentManager(), "KidModeDialogFragment");
                } else {
                    Uri referrerUri = UriHelper.AnalyticsNew.buildAccountManageReferrerUriForAnalytics(
                            AnalyticsHelper.ActionZip.AUTO,
                            AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.CHECKBOX),
                            UriHelper.AnalyticsNew.buildKidModeDisabledUriForAnalytics());
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    DortatiaPreferences.getInstance().unsetKidModeCode();
                }
            } catch(HandledException e) {} catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        });

        // A tap anywhere on the row is forwarded to the switch. performClick toggles it, so the
        // checked-change listener above does the work.
        parent.setOnClickListener(view -> {
            try {
                                               sw.performClick();
                                           } catch(HandledException e) {} catch (Throwable ex) {
                                               ErrorHelper.log(ex);
                                           }
                                       }
        );
    }

    /**
     * Removes the layout's own children so the section holds only what onCreateView adds. The view
     * found by resId must be a LinearLayout for the cast to succeed.
     */
    @NonNull
    private ViewGroup findAndResetSettingSection(final int resId) {
        ViewGroup section;
        section = (LinearLayout) contentView.findViewById(resId);
        section.removeAllViews();
        return section;
    }

    /**
     * With flags 0, popBackStack removes every entry above the one named by the parent tag and
     * keeps that entry, so the user lands back on the screen that opened this one.
     */
    public void abortOnCreateView() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getMainFragmentManager().popBackStack(getParentTag(), 0);
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Runs on resume, on an error-view retry, after a sign-in from this screen and on a config
     * update. It needs the views from onCreateView and starts two independent requests: config and
     * customer.
     */
    private void loadPageContent() {
        // The email is shown only while authenticated. When signed out, the text is cleared and
        // the view is set to GONE, so the row shows just the signed-out label.
        if (DortatiaPreferences.getInstance().isUserAuthenticated()) {
            userLabel.setText(R.string.account_details_user_label_signedin);
            userName.setText(DortatiaPreferences.getInstance().getEmail());
            userName.setVisibility(View.VISIBLE);
        } else {
            userName.setText("");
            userName.setVisibility(View.GONE);
            userLabel.setText(R.string.account_details_user_label_signedout);
        }
        updateCountryAndCurrencyUI();

        loadConfig();
        // Credit uses its own loadingView rather than progressSwitcher, so a failed customer
        // request never shows the page-wide error view.
        displayCreditDetails();
    }

    /**
     * Puts the status view into progress and requests the config. A successful response feeds the
     * widget manager and then the affiliate view. A non-success response shows the error view, and
     * network failures go through mErrorDelegate.
     */
    private void loadConfig() {
        ZuCallback<ConfigResponse> configCallback = new ZuCallback<ConfigResponse>(mErrorDelegate) {
            @Override
            public void success(ConfigResponse configResponse, Response response) {
                if (configResponse.isSuccess()) {
                    mWidgetManager.loadWidgets(configResponse);

                    AffiliateModeObjectDto dto = configResponse.getConfig().getSettings().getAffiliateModeObjectDto();
                    // The converter output goes to the view together with this fragment, which
                    // receives the view's toggle and impact-id actions as the AffiliateModeAction.
                    affiliateModeView.updateData(affiliateConverter.convertNullable(dto), AccountDetailsFragment.this);
                } else progressSwitcher.showError();
            }
        };

        progressSwitcher.showProgress();
        DortatiaClient.getService().config(configCallback);
    }

    /**
     * Sends the new state as an int from BooleanKt.toInt. The shared affiliate callback then
     * reloads the config to show the result.
     */
    @Override public void updateToggleState(final boolean nextState) {
        progressSwitcher.showProgress();
        DortatiaClient.getService().updateCustomerAffiliateState(BooleanKt.toInt(nextState), affiliateUpdateCallback);
    }

    /**
     * Works the same way as updateToggleState: progress first, then a config reload through
     * affiliateUpdateCallback once the server accepts the id.
     */
    @Override public void sendImpactId(@NonNull final String newId) {
        progressSwitcher.showProgress();
        DortatiaClient.getService().updateCustomerAffiliateImpactId(newId, affiliateUpdateCallback);
    }

    /**
     * For the email and security rows, the analytics referrer is built from the destination's own
     * target Uri and logged. It is then appended to that destination Uri before navigating.
     * Nothing happens when the fragment is detached and mListener is null.
     */
    @Override public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.account_email:
                    if (null != mListener) {
                        Uri accountEmailUri = UriHelper.Navigation.buildAccountEmailUri();
                        Uri referrerUri = UriHelper.AnalyticsNew.buildAccountManageReferrerUriForAnalytics(
                                AnalyticsHelper.ActionZip.TAP,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                                UriHelper.AnalyticsNew.findAnalyticsTargetUri(accountEmailUri));
                        AnalyticsHelper.INSTANCE.logZip(referrerUri);
                        // The logged referrer travels as part of the navigation Uri, so the opened
                        // screen receives the same referrer that was logged here.
                        accountEmailUri = UriHelper.Navigation.appendAnalyticsUri(accountEmailUri.buildUpon(), referrerUri).build();
                        mListener.onFragmentInteraction(accountEmailUri);
                    }
                    break;
                case R.id.account_security:
                    if (null != mListener) {
                        Uri accountEmailUri = UriHelper.Navigation.buildAccountSecuritySectionsUri();
                        Uri referrerUri = UriHelper.AnalyticsNew.buildAccountManageReferrerUriForAnalytics(
                                AnalyticsHelper.ActionZip.TAP,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                                UriHelper.AnalyticsNew.findAnalyticsTargetUri(accountEmailUri));
                        AnalyticsHelper.INSTANCE.logZip(referrerUri);
                        accountEmailUri = UriHelper.Navigation.appendAnalyticsUri(accountEmailUri.buildUpon(), referrerUri).build();
                        mListener.onFragmentInteraction(accountEmailUri);
                    }
                    break;
                case R.id.error_view:
                    loadPageContent();
                    break;
                default:
                    // do nothing
            }
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * The cast and the injection share one try. If the activity is not an
     * OnFragmentInteractionListener, the failure is logged and injection is skipped too.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
            Injector.getActivityComponent(getActivity()).inject(this);
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        try {
            // Clearing the listener lets onClick and the currency chain detect that they are
            // detached through their null checks.
            mListener = null;
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    @Override public void onResume() {
        super.onResume();
        try {
            if (null != getView()) {
                EventBusProvider.getInstance().register(this);
                EventBusProvider.getInstance().post(new AccountSectionOptionHighlightEvent(AccountOptions.ACCOUNT));
                loadPageContent();
                // Logs a page view only if none has been logged since the last pause or drawer
                // opening.
                logViewIfNecessary();
                EventBusProvider.getInstance().post(new ActionBarTitleEvent(getActivity().getString(R.string.account_details_title)));
            }
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Unregisters under the same getView check that guarded registration. Clearing
     * hasloggedAnalyticsView means the next resume logs a new page view.
     */
    @Override public void onPause() {
        super.onPause();
        try {
            if (null != getView()) {
                EventBusProvider.getInstance().unregister(this);
            }
            hasloggedAnalyticsView = false;
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Asks for confirmation before signing out. Both buttons log through the logout referrer
     * builder: the positive one with the sign-in target and then MainActivity.logout, the negative
     * one with the account-manage target and then just a dismiss.
     */
    private void logout() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setPositiveButton(getResources().getString(R.string.account_details_signout_alert_positive),
                                      (DialogInterface.OnClickListener) (dialog, which) -> {
                                          try {
                                              AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildAccountLogoutReferrerUriForAnalytics(
                                                      AnalyticsHelper.ActionZip.TAP,
                                                      AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                                                      UriHelper.AnalyticsNew.buildAccountSigninUriForAnalytics()));
                                              ((MainActivity)getActivity()).logout();
                                          } catch(HandledException e) {} catch (Throwable ex) {
                                              ErrorHelper.log(ex);
                                          }
                                      });

        alertDialog.setNegativeButton(getResources().getString(R.string.account_details_signout_alert_negative),
                                      (DialogInterface.OnClickListener) (dialog, which) -> {
                                          try {
                                              AnalyticsHelper.INSTANCE.logZip(UriHelper.AnalyticsNew.buildAccountLogoutReferrerUriForAnalytics(
                                                      AnalyticsHelper.ActionZip.TAP,
                                                      AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.BUTTON),
                                                      UriHelper.AnalyticsNew.buildAccountManageTargetUriForAnalytics()));
                                              dialog.dismiss();
                                          } catch(HandledException e) {} catch (Throwable ex) {
                                              ErrorHelper.log(ex);
                                          }
                                      });

        alertDialog.setTitle(getActivity().getString(R.string.account_sign_out_title));
        alertDialog.setMessage(getActivity().getString(R.string.account_sign_out_message));

        alertDialog.show();
    }

    /**
     * Only sign-ins started from this screen's row, with the ACCOUNT origin, close the drawers and
     * reload. It receives events only between onResume and onPause.
     */
    @Subscribe public void handleLoginSuccess(LoginSuccessEvent event) {
        try {
            if (LoginSuccessEvent.UserLoginOrigin.ACCOUNT.equals(event.getOrigin())) {
                ((MainActivity) getActivity()).forceCloseDrawers();
                loadPageContent();
            }
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Reads the tag stored by newInstance. abortOnCreateView uses it as the back-stack entry to
     * pop to.
     */
    @Override
    public String getParentTag() {
        return getArguments().getString(ARG_PARENT_TAG);
    }

    /**
     * Returns the Uri from newInstance or the last onNewUri. It is used for page-view logging and
     * is passed to the credit details view.
     */
    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }

    @Override
    public void onCurrencySwitch(String newLocale) {
        // Nothing happens when the chosen code matches the current currency code. Otherwise two
        // requests run in order. First switchCurrency runs without a code. Only if it succeeds
        // does switchCurrency run with newLocale. A non-success first response ends the chain and
        // shows the error view.
        if (!LocaleHelper.INSTANCE.getCurrencyCode().equals(newLocale)) {
            progressSwitcher.showProgress();

            // The error delegate handles network failures at both steps of the chain, so a failed
            // request leaves the error or alert state set by mErrorDelegate.
            ZuCallback<EmptyResponse> callback = new ZuCallback<EmptyResponse>(mErrorDelegate) {
                @Override
                public void success(EmptyResponse emptyResponse, Response response) {
                    try {
                        if (emptyResponse.isSuccess()) {
                            ZuCallback<ConfigResponse> callback = new ZuCallback<ConfigResponse>(mErrorDelegate) {
                                @Override
                                public void success(ConfigResponse configResponse, Response response) {
                                    try {
                                        if (configResponse.isSuccess()) {
                                            // The new config is stored before the isAdded check,
                                            // so it takes effect even if the user has left this
                                            // screen before the response arrives.
                                            ConfigHelper.INSTANCE.updateConfig(configResponse.getConfig(), false);
                                            if (isAdded()) {
                                                progressSwitcher.showContent();
                                                updateCountryAndCurrencyUI();
                                                // After the currency changes, the customer is
                                                // validated again in the background and the user is
                                                // sent to the cart Uri built with the ACCOUNT
                                                // origin.
                                                reloadCustomerAccount();
                                                if (null != mListener) {
                                                    mListener.onFragmentInteraction(
                                                            UriHelper.Navigation.buildCartUri(
                                                                    LoginSuccessEvent.UserLoginOrigin.ACCOUNT, false, true));
                                                }
                                            }
                                        } else {
                                            progressSwitcher.showError();
                                        }
                                    } catch(HandledException e) {} catch (Throwable ex) {
                                        ErrorHelper.log(ex);
                                    }
                                }
                            };
                            DortatiaClient.getService().switchCurrency(newLocale, callback);
                        } else progressSwitcher.showError();
                    } catch(HandledException e) {} catch (Throwable ex) {
                        ErrorHelper.log(ex);
                    }
                }
            };
            DortatiaClient.getService().switchCurrency(callback);
        }
    }

    /**
     * Updates the country & currency on the UI
     */
    private void updateCountryAndCurrencyUI() {
        countryTextView.setText(LocaleHelper.INSTANCE.getCountryName());
        // The currency code is prefixed with "- ", so a row shows, for example, the country name
        // and then "- USD".
        currencyTextView.setText("- " + LocaleHelper.INSTANCE.getCurrencyCode());
        ImageLoaderHelper.loadImageFromUrl(countryFlagImageView, LocaleHelper.INSTANCE.getCountryFlagImageUrl());
    }

    /**
     * Resets the credit area to its loading state, then requests the customer. Detailed credit
     * info is shown only when the response succeeded and both the customer and its credit info are
     * non-null. Otherwise, and also on network failure, the store-credit text from preferences is
     * shown.
     */
    private void displayCreditDetails() {
        refreshCreditDisplay();

        // Uses a plain Callback rather than ZuCallback, so credit failures bypass mErrorDelegate
        // and leave progressSwitcher untouched.
        Callback<CustomerResponse> callback = new Callback<CustomerResponse>() {

            @Override
            public void success(final CustomerResponse customerResponse, final Response response) {
                SafetyHelper.tryCatch(() -> {
                                           hideLoadingView();

                                           if ((null != customerResponse) &&
                                               customerResponse.isSuccess() && (null != customerResponse.getCustomer()) &&
                                               (null != customerResponse.getCustomer().getCreditInfo())) {
                                               displayDetailedCreditInfo(customerResponse.getCustomer().getCreditInfo());
                                           } else {
                                               displayStoreCredit();
                                           }
                                       }
                );
            }

            @Override
            public void failure(final RetrofitError error) {
                hideLoadingView();
                displayStoreCredit();
            }
        };

        DortatiaClient.getService().getCustomer(callback);
    }

    /**
     * Hides every credit view and shows the spinner, so credit from an earlier load is not visible
     * while the new request runs.
     */
    private void refreshCreditDisplay() {
        storeCreditLabel.setVisibility(View.GONE);
        storeCredit.setVisibility(View.GONE);
        creditDetails.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the view the credit info together with the listener, the navigation Uri and the page
     * name, then shows it.
     */
    private void displayDetailedCreditInfo(CreditInfo creditInfo) {
        creditDetails.bindView(creditInfo, mListener, getNavigationUri(), getAnalyticsPageName());
        creditDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Both credit views stay hidden, as refreshCreditDisplay left them, unless the settings
     * strings exist, invite is non-null and creditBalanceSpan is non-empty.
     */
    private void displayStoreCredit() {
        TextStrings textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();
        if (null != textStrings && null != textStrings.invite &&
            !TextUtils.isEmpty(textStrings.creditBalanceSpan)) {
            storeCreditLabel.setVisibility(View.VISIBLE);
            storeCredit.setVisibility(View.VISIBLE);
            storeCredit.setHtmlFromString(textStrings.creditBalanceSpan);
        }
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     *  Re-validates the customer; a successful response clears cached data and
     *  updates the stored customer
     */
    private void reloadCustomerAccount() {
        // Only a non-null, successful response changes anything. It clears the main activity's
        // caches and the locale cache, and then stores the new customer.
        QuietCallback<CustomerResponse> validCallback = new QuietCallback<CustomerResponse>() {
            @Override
            public void success(final CustomerResponse customerResponse, final Response response) {
                try {
                    if ((null != customerResponse) && customerResponse.isSuccess()) {
                        ActivityHelper.I.getMainActivity().clearAllCaches();
                        LocaleHelper.INSTANCE.clearCache();
                        CustomerHelper.I.updateCustomer(customerResponse);
                    }
                } catch(HandledException e) {} catch (Throwable ex) {
                    ErrorHelper.log(ex);
                }
            }
        };
        DortatiaClient.getService().validateCustomer(validCallback);
    }

    @Subscribe
    public void handleKidModeCheckEvent(KidModeEvent event) {
        try {
            // Only events whose dialog Uri matches CODE_KID_MODE_SETUP in fragmentUriMatcher are handled. Analytics
            // has its own try, so a failure there still lets the switch be rebound.
            if (event.dialogUri != null && UriHelper.MatcherCodes.CODE_KID_MODE_SETUP == UriHelper.Navigation.fragmentUriMatcher.match(event.dialogUri)) {
                try {
                    if (KidModeEvent.RESULT.SUCCESS == event.result) {
                        Uri referrerUri = UriHelper.AnalyticsNew.buildAccountManageReferrerUriForAnalytics(
                                AnalyticsHelper.ActionZip.AUTO,
                                AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT, AnalyticsHelper.ActionUI.CHECKBOX),
                                UriHelper.AnalyticsNew.buildKidModeEnabledUriForAnalytics());
                        AnalyticsHelper.INSTANCE.logZip(referrerUri);
                    }
                } catch(HandledException e) {} catch (Throwable ex) {
                    ErrorHelper.log(ex);
                }
                // Runs for every setup result, success or not. It re-reads isKidModeEnabled, so a
                // setup that left kid mode off puts the switch back to unchecked.
                bindKidModeSwitch();
            }
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Runs when a dialog above this screen is popped. It logs a page view if none is recorded and
     * restores the title. The null check covers events that arrive while no activity is attached.
     */
    @Subscribe
    public void handleDialogFragmentPopEvent(DialogFragmentPopEvent event) {
        try {
            logViewIfNecessary();
            final Context activity = getActivity();
            if (null != activity) {
                EventBusProvider.getInstance().post(new ActionBarTitleEvent(activity.getString(R.string.account_details_title)));
            }
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Any config change refreshes the user, locale, widget and credit parts of the page.
     */
    @Subscribe
    public void handleAppConfigUpdated(AppConfigUpdatedEvent event) {
        try {
            loadPageContent();
        } catch(HandledException e) {} catch (Throwable ex) {
            ErrorHelper.log(ex);
        }
    }

    /**
     * Opening the drawer clears the logged flag, and closing it logs a page view. For example,
     * open then close logs once, while a second close without an open logs nothing.
     */
    @Override
    public void onDrawerEvent(boolean isDrawerOpened) {
        onDrawerStatusUpdate(isDrawerOpened);
        if (!isDrawerOpened) logViewIfNecessary();
    }

    @Override
    public void onDrawerStatusUpdate(boolean isDrawerOpened) {
        if (isDrawerOpened) {
            hasloggedAnalyticsView = false;
        }
    }

    /**
     * Guards page-view logging so repeated triggers log at most once until the flag is reset.
     */
    private void logViewIfNecessary() {
        if (!hasloggedAnalyticsView) {
            AnalyticsHelper.logPageView(getNavigationUri(), getAnalyticsPageName());
            hasloggedAnalyticsView = true;
        }
    }

    /**
     * Overwrites the Uri inside the existing arguments bundle, so later page views and credit
     * details use the new Uri. It needs the bundle set by newInstance.
     */
    public void onNewUri(Uri newUri) {
        setUri(getArguments(), newUri);
    }

    private void setUri(Bundle arguments, Uri newUri) {
        arguments.putParcelable(ARG_URI, newUri);
    }

    /**
     * A fixed page name used for page-view logging and passed to the credit details view.
     */
    @Override
    public String getAnalyticsPageName() {
        return "account";
    }

    @Override public Uri getParentUri() {
        return null;
    }

    /**
     * Set by logViewIfNecessary and cleared in onPause and when the drawer opens. It lets each
     * visible stretch of this screen log one page view.
     */
    boolean hasloggedAnalyticsView = false;
}
