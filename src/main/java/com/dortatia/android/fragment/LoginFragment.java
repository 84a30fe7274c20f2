/*
 * Drives a combined sign-in and sign-up screen with a Facebook login path. The two forms sit in a
 * ViewSwitcher, and each has a GDPR variant. Texts come from the stored settings strings and are
 * re-rendered by showGdprContent when the form, the GDPR variant or the locale changes.
 * Submissions go through DortatiaClient to loginCallback or signupCallback, which may first show a
 * GDPR consent modal, then reach postSignInSuccess or postSignUpSuccess to post bus events, log
 * analytics and navigate. The fragment arguments hold the current navigation URI, which is
 * rewritten as the form or variant changes; analytics and the JSON internal bundle (origin, event
 * bus id, prefilled email, protocol URI) are both read from it.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;
import com.dortatia.android.Event.AnalyticsLoginSuccessEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.Event.LoginSuccessPostEvent;
import com.dortatia.android.Event.SettingsLocaleUpdatedEvent;
import com.dortatia.android.Event.SignupSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.network.dto.Theme;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.GdprHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ThemeHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.ZuButton;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives drawer open and close notices from MainActivity and reports its navigation URI to it; a
 * single onClick serves every button, link and the error view.
 */
public class LoginFragment extends Fragment implements
        View.OnClickListener,
        MainActivity.FragmentUriProvider,
        MainActivity.DrawerOpenCloseListener {

    public static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Argument key under which the current navigation URI is stored; getNavigationUri and every
     * setUri call share it.
     */
    public static final String ARG_URI = "uri";

    public static final String QUERY_PARAM_OPEN_DRAWER = "open_drawer";
    /**
     * Used both as a key inside the internal bundle JSON and as the argument key written by
     * overrideOrigin.
     */
    public static final String QUERY_PARAM_ORIGIN = "origin";
    public static final String QUERY_PARAM_EVENT_BUS_ID = "event_bus_id";
    public static final String QUERY_PARAM_EMAIL_INIT = "email_init";
    public static final String QUERY_PARAM_PROTOCOL_URI = "protocol_uri";

    ViewSwitcher loginSwitcher;

    View loginSection;

    View signupSection;

    ZuButton switchButton;

    ZuButton loginButton;

    ZuButton forgotPassword;

    ZuButton signupButton;

    HtmlTextView agreeLinksTextView;

    HtmlTextView cookieTextView;

    HtmlTextView subtitleTextView;

    HtmlTextView gdprSwitchLink;

    ScrollView contentScrollView;

    EditText email;

    EditText password;

    /**
     * Shake animation played on both fields after a rejected sign-in.
     */
    private Animation failLoginAnimation;

    /**
     * URI opened by both the agree and the cookie links; showGdprContent sets it from the strings
     * of the form on screen.
     */
    String agreeUri;
    private TextStrings textStrings;
    /**
     * Starts from the feature toggle when the fragment is constructed, flips on each tap of the
     * GDPR switch link, and is read from the toggle again on a locale update. It picks the GDPR or
     * plain string set and is sent to the backend as consent flag 1 or 0.
     */
    boolean isGDPRSignUp = FeatureToggleHelper.INSTANCE.useGdprConsent();

    RelativeLayout fbLoginButton;
    /**
     * Switches between the content and an error view; it is only set in onCreateView, so
     * handleLoginFormSwitcherSetup and logViewIfNecessary rely on the view having been created.
     */
    private IAppStatus progressSwitcher;
    private View contentView;

    private OnFragmentInteractionListener mListener;
    MainActivity mainActivity;
    /**
     * Created in onCreateView on the thread building the view; the success paths use it to run the
     * cart navigation one message later.
     */
    Handler mHandler = null;

    /**
     * Read permissions requested from Facebook on each tap of the Facebook button.
     */
    private static final List<String> FACEBOOK_LOGIN_PERMISSIONS = Arrays.asList(
            "email",
            "public_profile");

    CallbackManager fbCallbackManager;
    LoginManager fbLoginManager;
    /**
     * Facebook user id of the last Facebook login, attached to the analytics login event; an email
     * login sets it to null so that event carries none.
     */
    private String fbUserId;

    /**
     * The email field does not exist yet at this point, so setupEmailField has no effect;
     * onCreateView calls it again once the view is inflated.
     */
    public static LoginFragment newInstance(Uri uri) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setUri(args, uri);
        fragment.setArguments(args);

        fragment.setupEmailField();

        return fragment;
    }

    /**
     * Reuses this fragment for a new navigation URI: stores it, prefills the email from its
     * internal bundle, flips the form if the URI names the other one, and allows one fresh page
     * view log.
     */
    public void onNewUri(Uri uri) {
        setUri(getArguments(), uri);
        setupEmailField();
        setupDisplay();
        hasloggedAnalyticsView = false;
        logViewIfNecessary();
    }

    /**
     * Overwrites the URI in place, so every later getNavigationUri and internal bundle read sees
     * the new value.
     */
    private void setUri(Bundle bundle, Uri uri) {
        bundle.putParcelable(ARG_URI, uri);
    }

    public LoginFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that does not implement the listener throws ClassCastException here; the
            // Throwable catch logs it and mListener stays null.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            mListener = null;
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mainActivity = (MainActivity) getActivity();
            // One CallbackManager per fragment; onActivityResult forwards Facebook results to it,
            // and it calls the FacebookCallback registered in onCreateView.
            fbCallbackManager = CallbackManager.Factory.create();
            fbLoginManager = LoginManager.getInstance();
            // Read here so onCreateView can render texts; the form switcher and the locale handler
            // read it again later.
            textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            mHandler = new Handler();

            View fragView = inflater.inflate(R.layout.fragment_login, container, false);

            subtitleTextView = (HtmlTextView) fragView.findViewById(R.id.subtitle_text_view);
            agreeLinksTextView = (HtmlTextView) fragView.findViewById(R.id.login_agree_links);
            gdprSwitchLink = (HtmlTextView) fragView.findViewById(R.id.gdpr_switch_link);
            loginSection = fragView.findViewById(R.id.login_submit_section);
            signupSection = fragView.findViewById(R.id.signup_submit_section);
            switchButton = (ZuButton) fragView.findViewById(R.id.login_switch);
            loginButton = (ZuButton) fragView.findViewById(R.id.login_submit);
            forgotPassword = (ZuButton) fragView.findViewById(R.id.login_forgot_password);
            // The signup button is found by the same id as the signup section, which is why
            // onClick handles the sign-up submit under R.id.signup_submit_section.
            signupButton = (ZuButton) fragView.findViewById(R.id.signup_submit_section);
            cookieTextView = (HtmlTextView) fragView.findViewById(R.id.cookie_text_view);
            contentScrollView = (ScrollView) fragView.findViewById(R.id.content_scroll_view);
            email = (EditText) fragView.findViewById(R.id.login_email);
            password = (EditText) fragView.findViewById(R.id.login_password);
            password.setOnEditorActionListener(passwordEditorActionListener);

            email.setOnEditorActionListener(emailEditorActionListener);

            // Loaded once and reused for both fields on each failed sign-in.
            failLoginAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            failLoginAnimation.setAnimationListener(faileLoginAnimListener);
            loginButton.setOnClickListener(this);
            forgotPassword.setOnClickListener(this);
            signupButton.setOnClickListener(this);
            gdprSwitchLink.setOnClickListener(this);
            agreeLinksTextView.setOnClickListener(this);
            cookieTextView.setOnClickListener(this);
            loginButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            signupButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            switchButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            loginSwitcher = (ViewSwitcher) fragView.findViewById(R.id.login_form_switcher);
            switchButton.setOnClickListener(this);
            fbLoginButton = (RelativeLayout) fragView.findViewById(R.id.facebook_login);
            fbLoginButton.setOnClickListener(this);

            // Every Facebook outcome comes back through fbCallbackManager. Success sends the
            // access token to the backend with the same loginCallback as the email login, while
            // cancel and error log the Facebook session out.
            fbLoginManager.registerCallback(fbCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            try {
                                // Kept so loginCallback can attach it to the analytics login
                                // event.
                                LoginFragment.this.fbUserId = loginResult.getAccessToken().getUserId();
                                ZuLog.d(TAG, "Successfully logged in via Facebook!\n\tUser ID: "
                                        + LoginFragment.this.fbUserId);
                                DortatiaClient.getService().authenticateViaFB(loginResult.getAccessToken().getToken(), loginCallback);
                            } catch (HandledException ignored) {
                            } catch (Throwable t) {
                                ErrorHelper.log(t);
                            }
                        }

                        @Override
                        public void onCancel() {
                            ZuLog.d(TAG, "Canceled Facebook login.");
                            try {
                                fbLoginManager.logOut();
                            } catch (HandledException ignored) {
                            } catch (Throwable t) {
                                ErrorHelper.log(t);
                            }
                        }

                        @Override
                        public void onError(FacebookException e) {
                            ZuLog.d(TAG, "Error while logging in via Facebook: " + e.getMessage());
                            try {
                                fbLoginManager.logOut();
                            } catch (HandledException ignored) {
                            } catch (Throwable t) {
                                ErrorHelper.log(t);
                            }
                        }
                    }
            );

            final ImageView loginImage = (ImageView) fragView.findViewById(R.id.login_logo);
            // The theme can arrive after the fragment is gone, so the logo is only loaded when
            // every step to the default sign-in image URL is present and the fragment is still
            // added.
            ThemeHelper.INSTANCE.getTheme(new ThemeHelper.ThemeLoadedListener() {
                @Override
                public void onThemeLoaded(Theme theme) {
                    if (theme == null || theme.getSignIn() == null || theme.getSignIn().getImageUrls() == null || theme.getSignIn().getImageUrls().getDefaultUrl() == null) {
                        return;
                    }
                    if (!isAdded()) {
                        return;
                    }

                    ImageLoaderHelper.loadImageFromUrl(loginImage, theme.getSignIn().getImageUrls().getDefaultUrl());
                }
            });

            // Prefills the email from the internal bundle now that the field exists.
            setupEmailField();
            // Renders the texts for the form the switcher shows at start, from the GDPR or the
            // plain strings.
            if (isGDPRSignUp) {
                showGdprContent(textStrings.signInGdpr, textStrings.signUpGdpr);
            } else {
                showGdprContent(textStrings.signIn, textStrings.signUp);
            }

            progressSwitcher = (IAppStatus) fragView.findViewById(R.id.app_status_view);
            // Tapping the error view reaches onClick as R.id.error_view, which shows the content
            // again.
            progressSwitcher.setOnErrorViewClickListener(this);
            contentView = fragView;

            return fragView;
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            // On any failure the exception is logged and null is returned, leaving the fragment
            // without a view.
            ErrorHelper.log(t);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Hands the Facebook login activity result to the callback manager, which dispatches
            // it to the FacebookCallback registered in onCreateView.
            fbCallbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (HandledException ignored){
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Flips the switcher when animate is true and keeps the current form when false, clearing both
     * fields either way; the switch button then shows the switchLinkTxt of the form on screen,
     * falling back to a string resource. Traced: with sign-in showing and animate true, the second
     * branch calls showNext and shows signUp.switchLinkTxt; with animate false the form stays on
     * sign-in and the button shows signIn.switchLinkTxt.
     */
    private void handleLoginFormSwitcherSetup(final boolean animate) {

        // Read again so a locale update renders in the new language.
        textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();

        // setup login changes
        if (loginSwitcher.getCurrentView() != loginSection) {
            // showGdprContent below can override this and hide the link again, which happens when
            // animate is false and sign-up stays on screen.
            forgotPassword.setVisibility(View.VISIBLE);
            clearForm();
            if (animate) {
                loginSwitcher.showPrevious();
                // setup switch button text
                switchButton.setText(textStrings.signIn != null && textStrings.signIn.switchLinkTxt != null ? textStrings.signIn.switchLinkTxt : getString(R.string.login_signin_button_label));
            } else {
                switchButton.setText(textStrings.signUp != null && textStrings.signUp.switchLinkTxt != null ? textStrings.signUp.switchLinkTxt : getString(R.string.login_signup_button_label));
            }
        }

        // setup signup changes
        else if (loginSwitcher.getCurrentView() != signupSection) {
            forgotPassword.setVisibility(View.GONE);
            clearForm();
            if (animate) {
                loginSwitcher.showNext();
                // setup switch button text
                switchButton.setText(textStrings.signUp != null && textStrings.signUp.switchLinkTxt != null ? textStrings.signUp.switchLinkTxt : getString(R.string.login_signup_button_label));
            } else {
                switchButton.setText(textStrings.signIn != null && textStrings.signIn.switchLinkTxt != null ? textStrings.signIn.switchLinkTxt : getString(R.string.login_signin_button_label));
            }
        }

        // Re-renders the subtitle, links, cookie text and submit label for the form now on screen.
        if (isGDPRSignUp) {
            showGdprContent(textStrings.signInGdpr, textStrings.signUpGdpr);
        } else {
            showGdprContent(textStrings.signIn, textStrings.signUp);
        }

        boolean isSignup = isSignup();
        Uri analyticsFrom = createLoginFragmentUri(isSignup, isGDPRSignUp);
        AnalyticsHelper.DLRAction analyticsAction = AnalyticsHelper.DLRAction.CLICK;

        // store the URI of the form now shown in the arguments, whether or not the drawer is open
        setUri(getArguments(), analyticsFrom);

        // A page view is logged here only while the cart drawer is open and the content, not the
        // error view, is displayed.
        if (mainActivity != null && mainActivity.isCartDrawerOpen() && progressSwitcher.isContentDisplayed()) {
            AnalyticsHelper.INSTANCE.logPageView(
                    getNavigationUri().toString(),
                    getPageName(isSignup),
                    analyticsFrom.toString(),
                    analyticsAction.toString(),
                    "",
                    null,
                    null,
                    null);
        }
    }

    private void handleLoginFormSwitcherSetup() {
        // default animation
        handleLoginFormSwitcherSetup(true);
    }

    private boolean isSignup() {
        // Judged by the switcher's current view rather than a stored flag, so it always matches
        // what is on screen.
        return loginSwitcher.getCurrentView() != loginSection;
    }

    private Uri createLoginFragmentUri(boolean isSignup, boolean isGdprSignUp) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("dortatia")
                .authority("action.show")
                .path(isSignup ? "account/create" : "account/login");

        if (isGdprSignUp) {
            builder.appendQueryParameter("gdpr", "1");
        }

        return builder.build();
    }

    private void showLoginForm() {
        if (loginSwitcher.getCurrentView() != loginSection) {
            loginSwitcher.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registered only between onResume and onPause, so locale updates posted while paused
            // are not received by this fragment.
            EventBusProvider.getInstance().register(this);
            // password is null when onCreateView has not run or failed; only the password is
            // cleared on resume, and the email is left as it was.
            if (password != null) {
                password.setText("");
                password.setError(null);
            }
            // Logs a page view if the cart drawer is open and none has been logged since it
            // opened.
            logViewIfNecessary();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Called on each form flip, so neither form keeps the other's input or error marks.
     */
    private void clearForm() {
        this.email.setText("");
        this.password.setText("");
        this.email.setError(null);
        this.password.setError(null);
    }

    /**
     * Checks both fields before returning, so both error marks appear together; whitespace-only
     * text counts as blank, so "  " fails.
     */
    private boolean validateLoginForm() {
        boolean isOk = true;
        if (StringUtils.isBlank(this.email.getText().toString())) {
            this.email.setError(getActivity().getString(R.string.login_validate_error_required));
            isOk = false;
        }
        if (StringUtils.isBlank(this.password.getText().toString())) {
            this.password.setError(getActivity().getString(R.string.login_validate_error_required));
            isOk = false;
        }
        return isOk;
    }

    /**
     * Only the email is needed for a password reset request.
     */
    private boolean validateForgotPasswordForm() {
        boolean isOk = true;
        if (StringUtils.isBlank(this.email.getText().toString())) {
            this.email.setError(getActivity().getString(R.string.login_validate_error_required));
            isOk = false;
        }
        return isOk;
    }

    @Subscribe
    public void handleSettingslocaleUpdated(SettingsLocaleUpdatedEvent settingsLocaleUpdatedEvent) {
        try {
            textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();
            if (mainActivity != null && !mainActivity.isCartDrawerOpen()) {
                // A GDPR variant picked through the switch link is replaced by the toggle's
                // current value.
                isGDPRSignUp = FeatureToggleHelper.INSTANCE.useGdprConsent();
                handleLoginFormSwitcherSetup(false);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Computed before any change, so it names the form and GDPR variant as they were when
            // tapped; the switch and GDPR link cases use it as the source URI.
            Uri analyticsFrom = createLoginFragmentUri(isSignup(), isGDPRSignUp);
            AnalyticsHelper.DLRAction analyticsAction = AnalyticsHelper.DLRAction.CLICK;
            InputMethodManager imm;
            switch (v.getId()) {
                case R.id.error_view:
                    progressSwitcher.showContent();
                    break;
                case R.id.facebook_login: {
                    // The outcome arrives through onActivityResult and the FacebookCallback
                    // registered in onCreateView.
                    fbLoginManager.logInWithReadPermissions(mainActivity,
                            FACEBOOK_LOGIN_PERMISSIONS);
                }
                break;
                case R.id.login_forgot_password: {
                    if (validateForgotPasswordForm()) {
                        // Hides the soft keyboard, then asks the backend to send a reset for the
                        // entered email; forgotPasswordCallback handles the reply.
                        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
                        DortatiaClient.getService().forgotPassword(email.getText().toString(), forgotPasswordCallback);
                    } else {
                        email.requestFocus();
                    }
                    break;
                }
                case R.id.login_submit: {
                    // Logged before validation, so a tap with empty fields is still recorded as a
                    // sign-in action.
                    AnalyticsHelper.INSTANCE.logUserAction(
                            UriHelper.stripUriAnalyticsParam(getNavigationUri()),
                            getPageName(false),
                            analyticsAction,
                            "dortatia://action.show/account/login/action",
                            null,
                            null,
                            null,
                            null,
                            true);

                    if (validateLoginForm()) {
                        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
                        // Clears any earlier Facebook id so the analytics event for this email
                        // login carries null.
                        fbUserId = null;
                        // The consent flag is 1 only while the GDPR variant is shown, otherwise 0.
                        int isGdprConsent = 0;
                        if (isGDPRSignUp) {
                            isGdprConsent = 1;
                        }
                        DortatiaClient.getService().authenticateUser(email.getText().toString(), password.getText().toString(), isGdprConsent, loginCallback);
                    } else {
                        email.requestFocus();
                    }
                    break;
                }
                case R.id.login_switch:
                    // Stores the current form's URI so getNavigationUri below reports the form
                    // being left; the logged target is the other form's URI.
                    setUri(getArguments(), analyticsFrom);
                    AnalyticsHelper.INSTANCE.logUserAction(
                            getNavigationUri(),
                            getPageName(isSignup()),
                            analyticsAction,
                            createLoginFragmentUri(!isSignup(), isGDPRSignUp).toString(),
                            null,
                            null,
                            null,
                            null);
                    // Animated flip; it also stores the new form's URI in the arguments.
                    handleLoginFormSwitcherSetup();
                    // Brings the subtitle into view after the content changes.
                    contentScrollView.scrollTo(0, subtitleTextView.getTop());
                    break;
                case R.id.gdpr_switch_link:
                    setUri(getArguments(), analyticsFrom);
                    AnalyticsHelper.INSTANCE.logUserAction(
                            getNavigationUri(),
                            getPageName(isSignup()),
                            analyticsAction,
                            createLoginFragmentUri(isSignup(), !isGDPRSignUp).toString(),
                            null,
                            null,
                            null,
                            null);
                    // Renders the other string set and flips the flag; the form on screen stays
                    // the same.
                    if (isGDPRSignUp) {
                        showGdprContent(textStrings.signIn, textStrings.signUp);
                        isGDPRSignUp = false;
                    } else {
                        showGdprContent(textStrings.signInGdpr, textStrings.signUpGdpr);
                        isGDPRSignUp = true;
                    }
                    Uri newUri = createLoginFragmentUri(isSignup(), isGDPRSignUp);
                    // Stores the new variant's URI, so the page view below reports it with the
                    // previous variant as its source.
                    setUri(getArguments(), newUri);
                    contentScrollView.scrollTo(0, subtitleTextView.getTop());
                    AnalyticsHelper.INSTANCE.logPageView(
                            getNavigationUri().toString(),
                            getPageName(isSignup()),
                            analyticsFrom.toString(),
                            analyticsAction.toString(),
                            "",
                            null,
                            null,
                            null);
                    break;
                case R.id.cookie_text_view:
                case R.id.login_agree_links: {
                    // Both links open agreeUri, which showGdprContent set for the form on screen.
                    mainActivity.onFragmentInteraction(Uri.parse(agreeUri));
                    break;
                }
                case R.id.signup_submit_section: {
                    // As with sign-in, the action is logged before validation; a failed validation
                    // here leaves the focus where it is.
                    AnalyticsHelper.INSTANCE.logUserAction(
                            UriHelper.stripUriAnalyticsParam(getNavigationUri()),
                            getPageName(true),
                            analyticsAction,
                            "dortatia://action.show/account/create/action",
                            null,
                            null,
                            null,
                            null,
                            true);

                    if (validateLoginForm()) {
                        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
                        int isGdprConsent = 0;
                        if (isGDPRSignUp) {
                            isGdprConsent = 1;
                        }
                        // signupCallback handles the reply.
                        DortatiaClient.getService().signUpUser(email.getText().toString(), password.getText().toString(), isGdprConsent, signupCallback);
                    }
                    break;
                }
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Fills the sign-in or sign-up texts depending on the form on screen, while the forgot
     * password label always comes from signInTextStrings. Empty GDPR switch, cookie and subtitle
     * texts hide their views; the agree text and submit label are set as given.
     */
    private void showGdprContent(TextStrings.SignInUp signInTextStrings, TextStrings.SignInUp signUpTextStrings) {
        // Wraps the label in a span whose inline color is the link color resource converted to a
        // web hex string.
        forgotPassword.setHtmlFromString("<span class=\"zu_description_lg zu_underline\" style='color:" + ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.link_blue)) + "'>" + signInTextStrings.forgotpaswordLinkTxt + "</span>");
        if (loginSwitcher.getCurrentView() != loginSection) {
            forgotPassword.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(signUpTextStrings.gdprSwitchSpan)) {
                gdprSwitchLink.setHtmlFromString(signUpTextStrings.gdprSwitchSpan);
                gdprSwitchLink.setVisibility(View.VISIBLE);
            } else {
                gdprSwitchLink.setVisibility(View.GONE);
            }

            agreeLinksTextView.setHtmlFromString(signUpTextStrings.agreeSpan);
            agreeUri = signUpTextStrings.agreeUri;

            // setup signup button text
            signupButton.setText(signUpTextStrings.submitButtonTxt);
            if (!TextUtils.isEmpty(signUpTextStrings.cookieSpan)) {
                cookieTextView.setHtmlFromString(signUpTextStrings.cookieSpan);
                cookieTextView.setVisibility(View.VISIBLE);
            } else {
                cookieTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(signUpTextStrings.welcomeSubtxt)) {
                // The subtitle span gets the purple color resource converted the same way.
                subtitleTextView.setHtmlFromString("<span class=\"zu_sectiontitle_lg\" " + "style='color:" + ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.discovery_purple)) + "'>" + signUpTextStrings.welcomeSubtxt + "</span>");
                subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                subtitleTextView.setVisibility(View.GONE);
            }
        } else {
            forgotPassword.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(signInTextStrings.gdprSwitchSpan)) {
                gdprSwitchLink.setHtmlFromString(signInTextStrings.gdprSwitchSpan);
                gdprSwitchLink.setVisibility(View.VISIBLE);
            } else {
                gdprSwitchLink.setVisibility(View.GONE);
            }

            agreeLinksTextView.setHtmlFromString(signInTextStrings.agreeSpan);
            agreeUri = signInTextStrings.agreeUri;

            // setup sign in button text
            loginButton.setText(signInTextStrings.submitButtonTxt);

            if (!TextUtils.isEmpty(signInTextStrings.cookieSpan)) {
                cookieTextView.setHtmlFromString(signInTextStrings.cookieSpan);
                cookieTextView.setVisibility(View.VISIBLE);
            } else {
                cookieTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(signInTextStrings.welcomeSubtxt)) {
                subtitleTextView.setHtmlFromString("<span class=\"zu_sectiontitle_lg\" " + "style='color:" + ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.discovery_purple)) + "'>" + signInTextStrings.welcomeSubtxt + "</span>");
                subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                subtitleTextView.setVisibility(View.GONE);
            }
        }
    }

    // Network errors show the error view; other errors go to the activity

    private ErrorDelegate errorDelegate = new ErrorDelegate() {

        @Override
        public void handleError(RetrofitError error) {
            try {
                ErrorHelper.log(error);
                if (isAdded()) {
                    if (error.isNetworkError()) {
                        progressSwitcher.showError();
                    } else {
                        mainActivity.handleError(error);
                    }
                }
            } catch (HandledException ex) {
                // Do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }


    };

    // Persist customer status, then show the GDPR modal or finish the sign-in
    ZuCallback<CustomerResponse> loginCallback = new ZuCallback<CustomerResponse>(errorDelegate) {

        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (isAdded()) {
                    if (customerResponse != null && customerResponse.isSuccess()) {
                        // Stored first; the event below reads the customer external id back from
                        // preferences.
                        DortatiaPreferences.getInstance().updateCustomerStatus(customerResponse);
                        // fbUserId is null for an email login and the Facebook user id for a
                        // Facebook login.
                        EventBusProvider.getInstance().post(new AnalyticsLoginSuccessEvent(
                                getContext(), customerResponse,
                                DortatiaPreferences.getInstance().getCustomerExternalId(),
                                fbUserId));

                        // When the backend asks for consent, finishing waits for the modal.
                        // Consent updates the customer through signInResponseZuCallback, whose
                        // success calls postSignInSuccess, and refusal logs out.
                        if (customerResponse.getCustomer().showGdprModal()) {
                            TextStrings textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();
                            if (textStrings != null && textStrings.consentGdpr != null) {
                                GdprHelper.showGdprModal(textStrings.consentGdpr, new GDPRModalOnDecisionListener(signInResponseZuCallback));
                            } else {
                                // Without consent texts the problem is only logged, and the
                                // sign-in stops here without navigating.
                                ErrorHelper.log(
                                        ErrorHelper.makeReport("Asked to show GDPR modal, but don't have have the data to do so").fillInStackTrace()
                                );
                            }
                        } else {
                            postSignInSuccess();
                        }
                    } else {
                        // A rejected login puts the backend message on the password field and
                        // shakes both fields.
                        password.setError(customerResponse.getErrorMessage());
                        email.startAnimation(failLoginAnimation);
                        password.startAnimation(failLoginAnimation);
                    }
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    // Show a dialog confirming the forgot password request
    ZuCallback<EmptyResponse> forgotPasswordCallback = new ZuCallback<EmptyResponse>(errorDelegate) {

        @Override
        public void success(EmptyResponse customerResponse, Response response) {
            try {
                if (isAdded()) {
                    // A failed request shows its message on the email field and no dialog.
                    if (!customerResponse.isSuccess()) {
                        email.setError(customerResponse.getErrorMessage());
                        return;
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.forgot_password_dialog_title))
                            .setMessage(Phrase.from(getResources(), R.string.forgot_password_dialog_message)
                                    .put("email", email.getText().toString())
                                    .format())
                            .setPositiveButton(getResources().getString(R.string.forgot_password_dialog_button),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                if (isAdded()) {
                                                    dialog.dismiss();
                                                }
                                            } catch (HandledException ignored) {
                                            } catch (Throwable t) {
                                                ErrorHelper.log(t);
                                            }
                                        }
                                    })
                            .show();
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    // sign up callback, shows the GDPR modal or finishes the sign-up; errors go to the email field
    ZuCallback<CustomerResponse> signupCallback = new ZuCallback<CustomerResponse>(errorDelegate) {

        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (isAdded()) {
                    // Unlike sign-in, no analytics event is posted here; postSignUpSuccess posts
                    // SignupSuccessEvent instead.
                    if (customerResponse != null && customerResponse.isSuccess()) {
                        DortatiaPreferences.getInstance().updateCustomerStatus(customerResponse);
                        // Same consent step as sign-in, finishing through
                        // signUpResponseZuCallback.
                        if (customerResponse.getCustomer().showGdprModal()) {
                            TextStrings textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();
                            if (textStrings != null && textStrings.consentGdpr != null) {
                                GdprHelper.showGdprModal(textStrings.consentGdpr, new GDPRModalOnDecisionListener(signUpResponseZuCallback));
                            } else {
                                ErrorHelper.log(
                                        ErrorHelper.makeReport("Asked to show GDPR modal, but don't have have the data to do so").fillInStackTrace()
                                );
                            }
                        } else {
                            postSignUpSuccess(customerResponse);
                        }
                    } else {
                        // Sign-up errors go on the email field, and no shake is played.
                        email.setError(customerResponse.getErrorMessage());
                    }
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Links the consent modal to the rest of the flow; the callback given at construction receives
     * the result of the customer update made on consent.
     */
    private class GDPRModalOnDecisionListener implements CustomAlertDialogFragment.OnDecisionListener {
        ZuCallback<CustomerResponse> customerResponseZuCallback;

        public GDPRModalOnDecisionListener(ZuCallback<CustomerResponse> customerResponseZuCallback) {
            this.customerResponseZuCallback = customerResponseZuCallback;
        }

        @Override
        public void onDecision(boolean consented) {
            try {
                if (consented) {
                    // Sends the consent; the given callback finishes sign-in or sign-up on a
                    // successful reply.
                    GdprHelper.updateCustomer(true, customerResponseZuCallback);
                } else {
                    mainActivity.logout();
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Finishes sign-in once consent is stored; an unsuccessful reply does nothing, and failures go
     * to errorDelegate.
     */
    ZuCallback<CustomerResponse> signInResponseZuCallback = new ZuCallback<CustomerResponse>(errorDelegate) {
        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (customerResponse != null && customerResponse.isSuccess()) {
                    postSignInSuccess();
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Finishes sign-up the same way once consent is stored, through postSignUpSuccess.
     */
    ZuCallback<CustomerResponse> signUpResponseZuCallback = new ZuCallback<CustomerResponse>(errorDelegate) {
        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (customerResponse != null && customerResponse.isSuccess()) {
                    postSignUpSuccess(customerResponse);
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    // "Done" on the password field submits the visible form
    private TextView.OnEditorActionListener passwordEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            try {
                // Done submits through performClick, so validation, analytics and the request run
                // as for a tap; returning true consumes the action, and any other action only
                // clears the password error.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isSignup()) {
                        signupButton.performClick();
                    } else {
                        loginButton.performClick();
                    }
                    return true;
                }
                password.setError(null);
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return false;
        }
    };

    /**
     * Any editor action on the email clears the password error and returns false, so the system
     * still handles the action.
     */
    private TextView.OnEditorActionListener emailEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            try {
                password.setError(null);
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return false;
        }
    };

    private Animation.AnimationListener faileLoginAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                isAdded();
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Posts LoginSuccessPostEvent, refreshes the app config and runs the origin-specific analytics
     * and navigation; the boolean that step returns is not used here.
     */
    private void postSignInSuccess() {
        EventBusProvider.getInstance().post(new LoginSuccessPostEvent(getOrigin(), getEventBusId()));
        ActivityHelper.I.getMainActivity().updateAppConfig();
        executeSuccessAnalyticsAndNavigation();
        // Queued on the handler, so it runs after this method returns and after the admin
        // navigation below; it is skipped if the fragment was removed by then.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded()) {
                        mListener.onFragmentInteraction(UriHelper.Navigation.buildCartUri(getOrigin(), false, false));
                    }
                } catch (HandledException ignored) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        });
        // Runs synchronously, before the queued cart navigation.
        mListener.onFragmentInteraction(UriHelper.Navigation.buildAdminUri());
    }

    /**
     * Unlike sign-in, the cart navigation is queued only when executeSuccessAnalyticsAndNavigation
     * returns false, and no admin navigation is made.
     */
    private void postSignUpSuccess(CustomerResponse customerResponse) {
        EventBusProvider.getInstance().post(new SignupSuccessEvent(getContext(), customerResponse, DortatiaPreferences.getInstance().getCustomerExternalId()));
        ActivityHelper.I.getMainActivity().updateAppConfig();
        if (!executeSuccessAnalyticsAndNavigation()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isAdded()) {
                            mListener.onFragmentInteraction(UriHelper.Navigation.buildCartUri(getOrigin(), false, false));
                        }
                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
        }
        // Clears the password and both error marks after a successful sign-up.
        if (password != null) {
            password.setText("");
            password.setError(null);
        }
        email.setError(null);
    }

    /*
     * Execute the login and signup analytics and navigation events post usecase success.
     *
     * If the caller should perform their own navigation, return false.
     */
    private boolean executeSuccessAnalyticsAndNavigation() {
        // zip is the referrer analytics URI logged after the switch, and replacementUri is the
        // target with that analytics parameter replaced.
        Uri zip = null;
        Uri replacementUri = null;
        Uri targetUri;
        AnalyticsHelper.ActionRegion actionRegion = AnalyticsHelper.ActionRegion.DEFAULT;
        LoginSuccessEvent.UserLoginOrigin userLoginOrigin = getOrigin();
        // Each named origin picks a target URI and builds the referrer URI from the current
        // navigation URI. FAVORITE, PRODUCT_DETAILS, GIFT_CARD and ZUCARD also add target=today to
        // the replacement.
        switch (userLoginOrigin) {
            case FAVORITE:
                targetUri = UriHelper.Finder.findTopNonDrawerFragmentNavigationUri();
                zip = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(actionRegion),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetUri));
                replacementUri = UriHelper.replaceAnalyticsUriParam(targetUri, zip)
                        .buildUpon()
                        .appendQueryParameter("target", "today")
                        .build();
                break;
            case PRODUCT_DETAILS:
                targetUri = UriHelper.Finder.findTopNonDrawerFragmentNavigationUri();
                zip = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(actionRegion),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetUri));
                replacementUri = UriHelper.replaceAnalyticsUriParam(targetUri, zip)
                        .buildUpon()
                        .appendQueryParameter("target", "today")
                        .build();
                break;
            case ACCOUNT:
                targetUri = UriHelper.Navigation.buildAccountManageUri();
                zip = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(actionRegion),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetUri));
                replacementUri = UriHelper.replaceAnalyticsUriParam(targetUri, zip);
                break;
            case GIFT_CARD:
                targetUri = UriHelper.Navigation.buildGiftCardUri();
                zip = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(actionRegion),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetUri));
                replacementUri = UriHelper.replaceAnalyticsUriParam(targetUri, zip)
                        .buildUpon()
                        .appendQueryParameter("target", "today")
                        .build();
                break;
            case INVITE:
                targetUri = UriHelper.Navigation.buildInviteUri();
                zip = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(actionRegion),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetUri));
                replacementUri = UriHelper.replaceAnalyticsUriParam(targetUri, zip);
                break;
            case ZUCARD:
                targetUri = UriHelper.Navigation.buildZucardLandingPageUri();
                zip = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(actionRegion),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetUri));
                replacementUri = UriHelper.replaceAnalyticsUriParam(targetUri, zip)
                        .buildUpon()
                        .appendQueryParameter("target", "today")
                        .build();
                break;
            case CART_ADD:
                // The target is the protocol URI from the internal bundle, and this is the only
                // named origin that navigates here.
                targetUri = Uri.parse(getQueryParamProtocolUri());
                zip = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(actionRegion),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(targetUri));
                replacementUri = UriHelper.replaceAnalyticsUriParam(targetUri, zip);
                mainActivity.onFragmentInteraction(replacementUri);
                break;
            // Any origin not listed above, such as CART, goes to the cart URI and returns true,
            // skipping the zip logging below.
            default: {
                mainActivity.saveActionBarTitle();
                // Logs an automatic action toward the cart URI and uses the URI it returns as the
                // navigation target.
                targetUri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), getPageName(isSignup()), AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildCartUri(), null, null);
                String eventBusId = getEventBusId();
                EventBusProvider.getInstance().post(new LoginSuccessEvent(userLoginOrigin, eventBusId));
                mainActivity.onFragmentInteraction(targetUri);
                return true;
            }
        }
        // Reached only by the named origins: logs the referrer, posts LoginSuccessEvent with the
        // bundle's event bus id, and closes the drawers when a replacement URI was built.
        AnalyticsHelper.INSTANCE.logZip(zip);
        String eventBusId = getEventBusId();
        EventBusProvider.getInstance().post(new LoginSuccessEvent(userLoginOrigin, eventBusId));
        // Apart from CART_ADD's add, replacementUri only decides whether the drawers close.
        // Navigation is left to the caller, which then goes to the cart.
        if (replacementUri != null) {
            mainActivity.forceCloseDrawers();
        }
        return false;
    }

    private LoginSuccessEvent.UserLoginOrigin getOrigin() {
        // Without an internal bundle, the origin is the one overrideOrigin wrote, else CART.
        if (getInternalBundle() == null) {
            // The value written by overrideOrigin is only read here, so it has no effect while the
            // URI carries an internal bundle.
            return LoginSuccessEvent.UserLoginOrigin.fromString(getArguments().getString(QUERY_PARAM_ORIGIN, LoginSuccessEvent.UserLoginOrigin.CART.name()));
        }
        // Example: a bundle with origin ACCOUNT makes executeSuccessAnalyticsAndNavigation target
        // the account manage URI.
        String originName = getInternalBundle().get(QUERY_PARAM_ORIGIN);
        return LoginSuccessEvent.UserLoginOrigin.fromString(originName);
    }

    private String getEventBusId() {
        // Null when the URI carries no internal bundle; a bundle without this key also yields
        // null.
        if (getInternalBundle() == null) {
            return null;
        }
        return getInternalBundle().get(QUERY_PARAM_EVENT_BUS_ID);
    }

    private String getEmailInit() {
        if (getInternalBundle() == null) {
            return null;
        }
        return getInternalBundle().get(QUERY_PARAM_EMAIL_INIT);
    }

    private String getQueryParamProtocolUri() {
        if (getInternalBundle() == null) {
            return null;
        }
        return getInternalBundle().get(QUERY_PARAM_PROTOCOL_URI);
    }

    public void overrideOrigin(String originName) {
        // Validate that this is a proper originName before overriding arguments with it
        LoginSuccessEvent.UserLoginOrigin validOrigin = LoginSuccessEvent.UserLoginOrigin.fromString(originName);
        // Written to the arguments rather than the URI, so getOrigin uses it only when there is no
        // internal bundle.
        getArguments().putString(QUERY_PARAM_ORIGIN, validOrigin.name());
    }

    private void setupEmailField() {
        // Has no effect before the view exists or when the bundle has no email, so text the user
        // typed is not replaced by null.
        if (email != null) {
            String emailInit = getEmailInit();
            if (emailInit != null) {
                email.setText(emailInit);
            }
        }
    }

    private void setupDisplay() {
        // flip the form if the navigation URI asks for the other one (once the view exists)
        Uri uri = getNavigationUri();
        if (uri != null && getView() != null) {
            // Any match other than CODE_SIGNUP, including no match at all, means the sign-in form.
            int code = UriHelper.Navigation.fragmentUriMatcher.match(uri);
            if (code != UriHelper.MatcherCodes.CODE_SIGNUP) {
                // show login - if currently not showing
                if (loginSwitcher.getCurrentView() != loginSection) {
                    // Animated flip, which also clears both fields and stores the new form's URI.
                    handleLoginFormSwitcherSetup();
                }
            } else {
                // show sign up - if currently not showing
                if (loginSwitcher.getCurrentView() != signupSection) {
                    handleLoginFormSwitcherSetup();
                }
            }
        }
    }

    @Override
    public void onDrawerEvent(boolean isOpen) {
        // Updates the flag first, so a closing drawer resets it and an opening one can log a fresh
        // page view right after.
        onDrawerStatusUpdate(isOpen);
        logViewIfNecessary();
    }

    @Override
    public void onDrawerStatusUpdate(boolean isOpen) {
        // Only a closing drawer resets the analytics state
        if (!isOpen) {
            // Reset the pageview flag
            hasloggedAnalyticsView = false;
        }
    }

    /**
     * Whether the page view for the current drawer opening has been logged; onNewUri also resets
     * it.
     */
    boolean hasloggedAnalyticsView = false;

    /**
     * Logs at most one page view per opening of the cart drawer. The flag is reset when the drawer
     * closes or a new URI arrives. The arguments then take the URI returned by the analytics call,
     * with the login's internal_bundle kept, so later actions refer to it.
     */
    private void logViewIfNecessary() {
        if (mainActivity != null && mainActivity.isCartDrawerOpen() && progressSwitcher.isContentDisplayed()) {
            if (!hasloggedAnalyticsView) {
                String analyticsTarget = AnalyticsHelper.logPageView(getNavigationUri(), getPageName(isSignup()));
                // The internal bundle is carried over because getOrigin, getEventBusId,
                // getEmailInit and getQueryParamProtocolUri all read it from the stored URI.
                String internalBundle = getNavigationUri().getQueryParameter(UriHelper.INTERNAL_BUNDLE);
                Uri analyticsUri = Uri.parse(analyticsTarget);
                setUri(getArguments(), internalBundle == null ? analyticsUri : analyticsUri.buildUpon().appendQueryParameter(UriHelper.INTERNAL_BUNDLE, internalBundle).build());
                hasloggedAnalyticsView = true;
            }
        }
    }

    private void onFragmentPush() {
        hasloggedAnalyticsView = false;
    }

    @Override
    public Uri getNavigationUri() {
        // The URI last stored by setUri; getInternalBundle and the analytics calls dereference it,
        // so it must be set.
        return (Uri) getArguments().getParcelable(ARG_URI);
    }

    /**
     * Parses the internal_bundle query parameter as a JSON object of string values with Gson, anew
     * on each call. An absent parameter gives null, which every getter above treats as having no
     * bundle.
     */
    private Map<String, String> getInternalBundle() {
        String serializedBundle = getNavigationUri().getQueryParameter("internal_bundle");
        Type collectionType = new TypeToken<Map<String, String>>(){}.getType();
        return GsonManager.getGson().fromJson(serializedBundle, collectionType);
    }

    private String getPageName(boolean isSignup) {
        // Page names passed with this fragment's page views and user actions.
        return isSignup ? "accountSignup" : "accountLogin";
    }
}
