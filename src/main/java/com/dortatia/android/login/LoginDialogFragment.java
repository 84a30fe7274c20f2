/*
 * Shows the sign-in and sign-up form and sends email/password and Facebook authentication to the
 * DortatiaClient service; the injected view strategy supplies the outer layout and decides whether
 * it is presented as a dialog. The navigation URI kept in the fragment arguments is the shared
 * state. Its internal_bundle query parameter, parsed from JSON, supplies the origin, event bus id,
 * prefilled email and follow-up protocol URI, and the URI is rewritten whenever the user switches
 * between sign-in, sign-up and GDPR modes. Server replies arrive in ZuCallback fields. A
 * successful customer reply may first pass through a GDPR consent modal; postSignInSuccess or
 * postSignUpSuccess then posts events, refreshes host state, navigates according to the origin and
 * dismisses. Injection happens in onAttach, and it must come before onCreate and onCreateView,
 * which use the strategy, the analytics and the strings provider.
 */
package com.dortatia.android.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.reflect.TypeToken;
import com.squareup.phrase.Phrase;
import com.dortatia.android.Event.AnalyticsLoginSuccessEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.Event.LoginSuccessPostEvent;
import com.dortatia.android.Event.SignupSuccessEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.di.Injector;
import com.dortatia.android.extensions.ActivityKt;
import com.dortatia.android.fragment.CustomAlertDialogFragment;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.CustomerResponse;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.network.dto.Theme;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.util.AnalyticsHelper;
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

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Renders the login modal.
 */
public class LoginDialogFragment extends DialogFragment implements View.OnClickListener, MainActivity.FragmentUriProvider, LoginDialogAnalytics.Page {
    /**
     * Log tag for the Facebook login messages.
     */
    public static final String TAG = LoginDialogFragment.class.getSimpleName();
    /**
     * Argument key holding the navigation URI. getNavigationUri reads it, and setUri rewrites it
     * in place on each mode switch, so later reads see the new mode.
     */
    private static final String ARG_URI = "uri";
    /**
     * Argument key for the serialized DesignMode. If the entry is absent or null,
     * getDesignModeFromArgs falls back to OLD_DESIGN.
     */
    private static final String ARG_VIEWTYPE = "view_type";

    /**
     * Keys looked up in the JSON map carried by the internal_bundle query parameter.
     * QUERY_PARAM_ORIGIN is also the argument key written by overrideOrigin, and getOrigin checks
     * that entry before the bundle.
     */
    private static final String QUERY_PARAM_ORIGIN = "origin";
    private static final String QUERY_PARAM_EVENT_BUS_ID = "event_bus_id";
    private static final String QUERY_PARAM_EMAIL_INIT = "email_init";
    private static final String QUERY_PARAM_PROTOCOL_URI = "protocol_uri";

    /**
     * Chooses which form layout is inflated into the login_form_content stub, and pairs each
     * layout with a span class string for the forgot-password link.
     */
    public enum DesignMode {
        OLD_DESIGN(R.layout.login_form_layout, "zu_description_lg zu_underline"),
        NEW_DESIGN(R.layout.login_form_new_layout, "zu_description_md ");

        final @LayoutRes int layoutId;
        final String forgotPasswordSpanClass;

        DesignMode(@LayoutRes int layoutId, String forgotPasswordSpanClass) {
            this.layoutId = layoutId;
            this.forgotPasswordSpanClass = forgotPasswordSpanClass;
        }
    }
    /**
     * Callbacks from this dialog to its host.
     */
    public interface FragmentContainer {
        /**
         * Receives the next navigation URI that executeSuccessAnalyticsAndNavigation computes
         * after a successful sign-in or sign-up; it is not called when the origin maps to no
         * destination.
         */
        void onFragmentInteraction(Uri actionUri);
        /**
         * Called together with updateCartCount on every sign-in or sign-up success, before
         * navigation and dismissal.
         */
        void updateAppConfig();
        void updateCartCount();
        /**
         * Called when the user declines the GDPR consent modal.
         */
        void logout();
        /**
         * Called from the dismiss override after the framework dismissal, so each path that calls
         * dismiss() reaches the host, including the early exit in onCreate.
         */
        void onDialogDismissed();
        /**
         * Called from the custom Dialog's back handler in place of the default dismissal, so the
         * host decides what Back does.
         */
        void backPressed();
        /**
         * Receives the Retrofit errors from errorDelegate that are not network errors.
         */
        void handleError(Throwable error);
        /**
         * Receives agreeUri when the agreement text or the cookie text is tapped.
         */
        void clickedTermsAndConditionsLink(String selectedUrl);
    }

    /**
     * Supplies the server-provided copy for the form. It is fetched again each time the text is
     * redrawn, so each redraw uses whatever the provider returns at that moment.
     */
    @Inject
    Provider<TextStrings> textStringsProvider;

    /**
     * Supplies the outer layout id and decides whether the scroll-to-bottom for dialog
     * presentation applies; it also receives onCreate and onStart.
     */
    @Inject LoginViewStrategy viewStrategy;
    /**
     * Maps the sign-in or sign-up mode to analytics page names and to tag maps, which may be null.
     */
    @Inject LoginDialogAnalytics analytics;

    /**
     * Read permissions requested from Facebook when the facebook_login view is clicked.
     */
    private static final List<String> FACEBOOK_LOGIN_PERMISSIONS = Arrays.asList("email", "public_profile");

    private EditText email, password;
    private RelativeLayout fbLoginButton;
    private ZuButton fbLoginButtonForText;
    private ZuButton loginSection, signupSection, loginButton, signupButton;
    /**
     * Wrapped because the inflated design layout may supply either a ZuButton or an HtmlTextView
     * for these ids; the wrapper dispatches on the view's runtime type.
     */
    private ButtonOrHtmlTextView forgotPassword;
    private ButtonOrHtmlTextView switchButton;
    private HtmlTextView agreeLinksTextView, cookieTextView, gdprSwitchLink;
    /**
     * Set by updateView from the strings of the shown mode and passed to the host when the
     * agreement or cookie text is tapped.
     */
    private String agreeUri;
    /**
     * Holds the sign-in and sign-up sections. Its current child is the only record of the mode,
     * and isSignup reads it.
     */
    private ViewSwitcher loginSwitcher;
    private Animation failLoginAnimation;
    private ScrollView contentScrollView;

    /**
     * Created in onCreate. onActivityResult forwards Facebook activity results to it so that the
     * callback registered in onCreateView fires.
     */
    private CallbackManager fbCallbackManager;
    private LoginManager fbLoginManager;
    private HtmlTextView titleTextView;
    private HtmlTextView subtitleTextView;
    /**
     * Status view that switches between the form content and a network error view. Analytics page
     * views are logged only while it shows the content.
     */
    private IAppStatus progressSwitcher;

    /**
     * Created in onCreateView and used to post the scroll until after layout.
     */
    private Handler mHandler = null;
    /**
     * Facebook user id from the last Facebook login, sent in the analytics login event. It is
     * cleared before an email/password login so that event carries no Facebook id.
     */
    private String fbUserId;
    @Inject FragmentContainer fragmentContainer;
    /**
     * Initial GDPR mode, taken from the feature toggle and flipped by the gdpr_switch_link click.
     * It picks which string set is shown, adds gdpr=1 to the mode URIs and is sent as 1 or 0 with
     * login and sign-up requests.
     */
    private boolean isGDPRSignUp = FeatureToggleHelper.INSTANCE.useGdprConsent();
    /**
     * Error delegate handed to every ZuCallback in this class. Network errors switch the status
     * view to its error view, and tapping that view returns to the form; all other errors go to
     * the host. The isAdded check keeps detached fragments from touching their views.
     */
    private ErrorDelegate errorDelegate = new ErrorDelegate() {
        @Override
        public void handleError(RetrofitError retrofitError) {
            try {
                ErrorHelper.log(retrofitError);
                if (isAdded()) {
                    if (retrofitError.isNetworkError()) {
                        progressSwitcher.showError();
                    } else {
                        fragmentContainer.handleError(retrofitError);
                    }
                }
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Handles replies to both email/password and Facebook logins. On success it stores the
     * customer status and posts the analytics event with fbUserId. It then either shows the GDPR
     * modal, whose acceptance completes through signInResponseZuCallback, or finishes sign-in
     * directly. On failure it puts the server message on the password field and shakes both
     * fields.
     */
    ZuCallback loginCallback = new ZuCallback<CustomerResponse>(errorDelegate) {
        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (isAdded()) {
                    if (customerResponse != null && customerResponse.isSuccess()) {
                        DortatiaPreferences.getInstance().updateCustomerStatus(customerResponse);
                        EventBusProvider.getInstance().post(new AnalyticsLoginSuccessEvent(getContext(), customerResponse, DortatiaPreferences.getInstance().getCustomerExternalId(), fbUserId));
                        if (customerResponse.getCustomer().showGdprModal()) {
                            // If the consent strings are missing, a report is logged and this
                            // reply ends without calling postSignInSuccess.
                            TextStrings strings = textStringsProvider.get();
                            if (strings != null && strings.consentGdpr != null) {
                                GdprHelper.showGdprModal(strings.consentGdpr, new GDPRModalOnDecisionListener(signInResponseZuCallback));
                            } else {
                                ErrorHelper.log(ErrorHelper.makeReport("Asked to show GDPR modal, but don't have have the data to do so").fillInStackTrace());
                            }
                        } else {
                            postSignInSuccess();
                        }
                    } else {
                        password.setError(customerResponse.getErrorMessage());
                        email.startAnimation(failLoginAnimation);
                        password.startAnimation(failLoginAnimation);
                    }
                }
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * On success, shows a confirmation alert with the entered email substituted into the message
     * through Phrase. On failure, sets the server message as the email error and returns without
     * showing the alert.
     */
    ZuCallback forgotPasswordCallback = new ZuCallback<EmptyResponse>(errorDelegate) {
        @Override
        public void success(EmptyResponse emptyResponse, Response response) {
            try {
                if (isAdded()) {
                    if (!emptyResponse.isSuccess()) {
                        email.setError(emptyResponse.getErrorMessage());
                        return;
                    }
                    // The message reads the email field at reply time, so it shows the text
                    // currently in the field.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.forgot_password_dialog_title))
                            .setMessage(Phrase.from(getResources(), R.string.forgot_password_dialog_message)
                                .put("email", email.getText().toString())
                                .format())
                            .setPositiveButton(getResources().getString(R.string.forgot_password_dialog_button), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        if (isAdded()) {
                                            dialogInterface.dismiss();
                                        }
                                    } catch (HandledException ignore) {
                                        // do nothing
                                    } catch (Throwable t) {
                                        ErrorHelper.log(t);
                                    }

                                }
                            })
                            .show();
                }
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Handles sign-up replies. It mirrors loginCallback but posts no analytics login event; the
     * sign-up event is posted in postSignUpSuccess. Consent strings are read from preferences
     * instead of the provider, and a failure message goes to the email field.
     */
    ZuCallback signupCallback = new ZuCallback<CustomerResponse>(errorDelegate) {
        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (isAdded()) {
                    if (customerResponse != null && customerResponse.isSuccess()) {
                        DortatiaPreferences.getInstance().updateCustomerStatus(customerResponse);
                        if (customerResponse.getCustomer().showGdprModal()) {
                            TextStrings strings = DortatiaPreferences.getInstance().getSettingsTextStrings();
                            if (strings != null && strings.consentGdpr != null) {
                                GdprHelper.showGdprModal(strings.consentGdpr, new GDPRModalOnDecisionListener(signUpResponseZuCallback));
                            } else {
                                ErrorHelper.log(ErrorHelper.makeReport("Asked to show GDPR modal, but don't have have the data to do so").fillInStackTrace());
                            }
                        } else {
                            postSignUpSuccess(customerResponse);
                        }
                    } else {
                        email.setError(customerResponse.getErrorMessage());
                    }
                }
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * Handles the GDPR modal decision. Acceptance sends a consent update, and its reply goes to
     * the callback given here, which completes sign-in or sign-up. Refusal asks the host to log
     * out.
     */
    private class GDPRModalOnDecisionListener implements CustomAlertDialogFragment.OnDecisionListener {
        ZuCallback<CustomerResponse> customerResponseZuCallback;

        public GDPRModalOnDecisionListener(ZuCallback<CustomerResponse> customerResponseZuCallback) {
            this.customerResponseZuCallback = customerResponseZuCallback;
        }

        @Override
        public void onDecision(boolean confirmed) {
            try {
                if (confirmed) {
                    GdprHelper.updateCustomer(true, customerResponseZuCallback);
                } else {
                    fragmentContainer.logout();
                }
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Reply to the consent update that follows a login. Only a successful response finishes
     * sign-in; any other response ends here.
     */
    ZuCallback<CustomerResponse> signInResponseZuCallback = new ZuCallback<CustomerResponse>(errorDelegate) {
        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (customerResponse != null && customerResponse.isSuccess()) {
                    postSignInSuccess();
                }
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };
    /**
     * Reply to the consent update that follows a sign-up. Only a successful response runs
     * postSignUpSuccess.
     */
    ZuCallback<CustomerResponse> signUpResponseZuCallback = new ZuCallback<CustomerResponse>(errorDelegate) {
        @Override
        public void success(CustomerResponse customerResponse, Response response) {
            try {
                if (customerResponse != null && customerResponse.isSuccess()) {
                    postSignUpSuccess(customerResponse);
                }
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    /**
     * The keyboard Done action submits the form that is showing by clicking its button, and
     * returns true to consume the action. Any other action clears the password error and returns
     * false so default handling continues.
     */
    private TextView.OnEditorActionListener passwordEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
            try {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    if (isSignup()) {
                        signupButton.performClick();
                    } else {
                        loginButton.performClick();
                    }
                    return true;
                }
                password.setError(null);
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return false;
        }
    };

    /**
     * Any editor action on the email field clears an earlier password error, such as the server
     * message from a failed login, and returns false so the action is not consumed.
     */
    private TextView.OnEditorActionListener emailEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
            try {
                password.setError(null);
            } catch (HandledException ignore) {
                // do nothing
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return false;
        }
    };


    private Animation.AnimationListener faileLoginAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                if (isAdded()) {

                }
            }  catch (HandledException ignore) {
                // do nothing
            }  catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Tells updateView(SignInUp, ViewMode) which mode its single string set belongs to; only
     * SIGN_IN shows the forgot-password link.
     */
    private enum ViewMode {
        SIGN_IN,
        SIGN_UP
    }

    /**
     * Stores the URI and design mode in a fresh arguments bundle. setupEmailField writes only once
     * the email view exists, and onCreateView calls it again after binding the view.
     */
    public static LoginDialogFragment newInstance(Uri uri, DesignMode designMode) {
        LoginDialogFragment fragment = new LoginDialogFragment();
        Bundle args = new Bundle();
        fragment.setUri(args, uri);
        fragment.setViewType(args, designMode);
        fragment.setArguments(args);
        fragment.setupEmailField();
        return fragment;
    }

    /**
     * Reuses a live fragment for a new navigation URI. The arguments are rewritten; if the view
     * exists, the email is refilled, the form is switched to match the URI, and the page-view flag
     * is reset so the new page is logged once. Without a view, only the stored URI changes.
     */
    public void onNewUri(Uri uri) {
        setUri(getArguments(), uri);
        if (getView() != null) {
            setupEmailField();
            setupDisplay();
            hasloggedAnalyticsView = false;
            logViewIfNecessary();
        }
    }

    /**
     * Writes into the given bundle, normally getArguments(), so later getNavigationUri calls
     * return the new URI.
     */
    private void setUri(Bundle arguments, Uri uri) {
        arguments.putParcelable(ARG_URI, uri);
    }

    private void setViewType(Bundle arguments, DesignMode designMode) {
        arguments.putSerializable(ARG_VIEWTYPE, designMode);
    }

    /**
     * Page identity for LoginDialogAnalytics.Page. It reads the current arguments URI, so it
     * follows mode switches.
     */
    @Nullable
    @Override
    public Uri getPageUri() {
        return getNavigationUri();
    }

    @Nullable
    @Override
    public String getPageName() {
        return getPageName(isSignup());
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate fragments; newInstance
     * is what supplies the arguments that getNavigationUri requires.
     */
    public LoginDialogFragment() { }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs here so the view strategy, analytics, strings provider and host are ready
        // before onCreate calls viewStrategy.
        Injector.getActivityComponent(getActivity()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the fragment is recreated from saved state, the dialog is dismissed instead of
        // restored, and the rest of setup is skipped, including creation of the Facebook managers.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }

        viewStrategy.onCreate(this);

        try {
            // One callback manager per fragment; registerCallback in onCreateView and
            // onActivityResult both use it.
            fbCallbackManager = CallbackManager.Factory.create();
            fbLoginManager = LoginManager.getInstance();
        } catch (HandledException ignore) {
            // do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With an activity, Back goes to the host through fragmentContainer. Without one, the
        // default DialogFragment dialog is built.
        if (getActivity() != null) {
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    fragmentContainer.backPressed();
                }
            };
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes start-time work to the view strategy after the framework start.
        viewStrategy.onStart(this);
    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mHandler = new Handler();
            View view = inflater.inflate(viewStrategy.getLayoutId(), container, false);

            ViewStub contentStub = (ViewStub) view.findViewById(R.id.login_form_content);
            // The stub needs its layout set before inflate, because most ids bound below live in
            // that inner form.
            contentStub.setLayoutResource(getDesignModeFromArgs().layoutId);
            contentStub.inflate();
            titleTextView = (HtmlTextView) view.findViewById(R.id.title_text_view);
            subtitleTextView = (HtmlTextView) view.findViewById(R.id.subtitle_text_view);
            agreeLinksTextView = (HtmlTextView) view.findViewById(R.id.login_agree_links);
            gdprSwitchLink = (HtmlTextView) view.findViewById(R.id.gdpr_switch_link);
            // loginSection and loginButton name the same view, and so do signupSection and
            // signupButton. The section names are compared against the switcher's current child,
            // while the button names take clicks, styles and text.
            loginSection = (ZuButton) view.findViewById(R.id.login_submit_section);
            signupSection = (ZuButton) view.findViewById(R.id.signup_submit_section);
            switchButton = new ButtonOrHtmlTextView(view.findViewById(R.id.login_switch));
            loginButton = (ZuButton) view.findViewById(R.id.login_submit_section);
            forgotPassword = new ButtonOrHtmlTextView(view.findViewById(R.id.login_forgot_password));
            signupButton = (ZuButton) view.findViewById(R.id.signup_submit_section);
            cookieTextView = (HtmlTextView) view.findViewById(R.id.cookie_text_view);
            contentScrollView = (ScrollView) view.findViewById(R.id.content_scroll_view);

            if (viewStrategy.showAsDialog()) {
                // Scroll to the bottom on the next cycle of the MessageQueue, once the view has been laid out
                mHandler.post(() -> contentScrollView.scrollTo(0, contentScrollView.getHeight()));
            }

            email = (EditText) view.findViewById(R.id.login_email);
            password = (EditText) view.findViewById(R.id.login_password);
            password.setOnEditorActionListener(passwordEditorActionListener);
            email.setOnEditorActionListener(emailEditorActionListener);
            // On focus, logs a CLICK on the action URI of the shown mode with the email text-field
            // tags. The page name and tags are requested for sign-in mode (false).
            email.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    AnalyticsHelper.INSTANCE.logUserAction(UriHelper.stripUriAnalyticsParam(getNavigationUri()), getPageName(false),
                            AnalyticsHelper.DLRAction.CLICK, isSignup() ? "dortatia://action.show/account/create/action" : "dortatia://action.show/account/login/action",
                            getTagsWithTextField(false, LoginDialogAnalytics.TextField.EMAIL), null, null, null, true);
                }
            });
            // Same focus logging as for the email field, with the password text-field tags.
            password.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    AnalyticsHelper.INSTANCE.logUserAction(UriHelper.stripUriAnalyticsParam(getNavigationUri()), getPageName(false),
                            AnalyticsHelper.DLRAction.CLICK, isSignup() ? "dortatia://action.show/account/create/action" : "dortatia://action.show/account/login/action",
                            getTagsWithTextField(false, LoginDialogAnalytics.TextField.PASSWORD), null, null, null, true);
                }
            });

            // Shake animation that loginCallback plays on both fields after a failed login.
            failLoginAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            failLoginAnimation.setAnimationListener(faileLoginAnimListener);

            // Every clickable view routes to onClick, which dispatches on the view id.
            loginButton.setOnClickListener(this);
            forgotPassword.setOnClickListener(this);
            signupButton.setOnClickListener(this);
            gdprSwitchLink.setOnClickListener(this);

            agreeLinksTextView.setOnClickListener(this);
            cookieTextView.setOnClickListener(this);


            //Setup ZuButton Styles
            loginButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            signupButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            switchButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);

            //Setup for view switcher
            loginSwitcher = (ViewSwitcher) view.findViewById(R.id.login_form_switcher);
            switchButton.setOnClickListener(this);


            //facebook
            fbLoginButtonForText = (ZuButton) view.findViewById(R.id.facebook_login_button);
            fbLoginButton = (RelativeLayout) view.findViewById(R.id.facebook_login);
            fbLoginButton.setOnClickListener(this);
            // On success, the Facebook access token is exchanged with the backend through
            // authenticateViaFB, and loginCallback handles the reply as it would an email login.
            // Cancel and error both call logOut on the login manager after logging.
            fbLoginManager.registerCallback(fbCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    try {
                        fbUserId = loginResult.getAccessToken().getUserId();
                        ZuLog.d(TAG, "Successfully logged in via Facebook!\n\tUser ID: " + fbUserId);
                        DortatiaClient.getService().authenticateViaFB(loginResult.getAccessToken().getToken(), loginCallback);
                    } catch (HandledException ignore) {
                        //do nothing
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void onCancel() {
                    ZuLog.d(TAG, "Canceled Facebook login.");
                    try {
                        fbLoginManager.logOut();
                    } catch (HandledException ignore) {
                        //do nothing
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public void onError(FacebookException e) {
                    ZuLog.d(TAG, "Error while logging in via Facebook: " + e.getMessage());
                    try {
                        fbLoginManager.logOut();
                    } catch (HandledException ignore) {
                        //do nothing
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });

            final ImageView loginImage = (ImageView) view.findViewById(R.id.login_logo);

            // Loads the logo only when every level of the sign-in theme, down to the default URL,
            // is non-null. isAdded skips the load if the fragment was detached before the theme
            // arrived.
            ThemeHelper.INSTANCE.getTheme(new ThemeHelper.ThemeLoadedListener() {
                @Override
                public void onThemeLoaded(Theme theme) {
                    if (theme != null && theme.getSignIn() != null && theme.getSignIn().getImageUrls() != null && theme.getSignIn().getImageUrls().getDefaultUrl() != null) {
                        if (isAdded()) {
                            ImageLoaderHelper.loadImageFromUrl(loginImage, theme.getSignIn().getImageUrls().getDefaultUrl());
                        }
                    }
                }
            });

            // Prefills the email from the internal bundle now that the field exists.
            setupEmailField();
            TextStrings textStrings = textStringsProvider.get();
            // The initial text follows the GDPR flag. The switcher still shows its default child
            // at this point, so updateView applies that child's strings.
            if (isGDPRSignUp) {
                updateView(textStrings.signInGdpr, textStrings.signUpGdpr);
            } else {
                updateView(textStrings.signIn, textStrings.signUp);
            }

            // Bound last. This fragment handles clicks on the error view and switches back to the
            // form content.
            progressSwitcher = (IAppStatus) view.findViewById(R.id.app_status_view);
            progressSwitcher.setOnErrorViewClickListener(this);

            return view;
        } catch (HandledException ignore) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the Facebook callback manager, which sends the login outcome to
        // the FacebookCallback registered in onCreateView.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            fbCallbackManager.onActivityResult(requestCode,resultCode,data);
        } catch (HandledException ignore) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void handleLoginFormSwitcherSetup(boolean withAnimation) {
        TextStrings textStrings = textStringsProvider.get();
        // If the sign-up section is showing, go back to sign-in. The else branch runs exactly when
        // the current child is loginSection, and then sign-up is shown next.
        if (loginSwitcher.getCurrentView() != loginSection) {
            forgotPassword.setVisibility(View.VISIBLE);
            clearForm();
            // With withAnimation false the switcher does not move, so isSignup below still reports
            // the previous mode; the no-argument overload always passes true.
            if (withAnimation) {
                loginSwitcher.showPrevious();
            }
        } else if (loginSwitcher.getCurrentView() != signupSection) {
            forgotPassword.setVisibility(View.GONE);
            clearForm();
            if (withAnimation) {
                loginSwitcher.showNext();
            }
        }
        if (isGDPRSignUp) {
            updateView(textStrings.signInGdpr, textStrings.signUpGdpr);
        } else {
            updateView(textStrings.signIn, textStrings.signUp);
        }

        // Read after the switch, so it reflects the mode now shown.
        boolean isSignUp = isSignup();
        Uri currentDlrActionUri = createLoginFragmentUri(isSignUp, isGDPRSignUp);
        AnalyticsHelper.DLRAction dlrAction = AnalyticsHelper.DLRAction.CLICK;
        // The arguments URI is rewritten to the displayed mode. The page view
        // below is logged against that URI, with the displayed mode's URI as its action.
        setUri(getArguments(), createLoginFragmentUri(isSignUp, isGDPRSignUp));

        // The page view is logged against the rewritten URI, with the same URI as its action.
        if (progressSwitcher.isContentDisplayed()) {
            AnalyticsHelper.INSTANCE.logPageView(getNavigationUri().toString(), getPageName(isSignUp), currentDlrActionUri.toString(),
                    dlrAction.toString(), "", null, null, null);
        }
    }

    private void handleLoginFormSwitcherSetup() {
        handleLoginFormSwitcherSetup(true);
    }

    /**
     * Any child other than the sign-in section counts as sign-up.
     */
    private boolean isSignup() {
        return loginSwitcher.getCurrentView() != loginSection;
    }

    private Uri createLoginFragmentUri(boolean isSignUp, boolean isGDPR) {
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("dortatia")
                .authority("action.show")
                .path(isSignUp ? "account/create" : "account/login");
        if (isGDPR) {
            uriBuilder.appendQueryParameter("gdpr", "1");
        }
        return uriBuilder.build();
    }

    private LoginDialogAnalytics.Mode getSignInMode(boolean isSignUp) {
        return isSignUp ? LoginDialogAnalytics.Mode.SIGN_UP : LoginDialogAnalytics.Mode.SIGN_IN;
    }

    /**
     * These analytics helpers convert the boolean mode to LoginDialogAnalytics.Mode and then ask
     * analytics for a page name or a tag map, which may be null.
     */
    private String getPageName(boolean isSignUp) {
        return analytics.getPageName(getSignInMode(isSignUp));
    }

    @Nullable
    private Map<String, Object> getTags(boolean isSignUp) {
        return analytics.getTags(getSignInMode(isSignUp));
    }

    @Nullable
    private Map<String, Object> getTagsWithTextField(boolean isSignUp, LoginDialogAnalytics.TextField textField) {
        return analytics.getTextFieldTags(getSignInMode(isSignUp), textField);
    }

    @Nullable
    private Map<String, Object> getTagsWithLink(boolean isSignUp, LoginDialogAnalytics.Link link) {
        return analytics.getLinkTags(getSignInMode(isSignUp), link);
    }

    @Nullable
    private Map<String, Object> getTagsWithSignInType(boolean isSignUp, LoginDialogAnalytics.SignInSignUpType signInSignUpType) {
        return analytics.getSignInSignUpTags(getSignInMode(isSignUp), signInSignUpType);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registration here is paired with unregistration in onPause, so event bus posts reach
            // this fragment only while it is resumed.
            EventBusProvider.getInstance().register(this);
            // The password is wiped and its error cleared on every resume, for example after
            // returning from another app; the null check covers a view that was never created.
            if (password != null) {
                password.setText("");
                password.setError(null);
            }
            // Logs the page view unless one was already logged for this URI.
            logViewIfNecessary();
        } catch (HandledException ignore) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException ignore) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Clears both text and errors, so a mode switch shows no leftover input or messages.
     */
    private void clearForm() {
        email.setText("");
        password.setText("");
        email.setError(null);
        password.setError(null);
    }

    /**
     * Checks both fields without stopping at the first failure, so both errors can show at once.
     * StringUtils.isBlank also treats whitespace-only text as blank, so "  " fails.
     */
    private boolean validateLoginForm() {
        boolean isValid = true;

        if (StringUtils.isBlank(email.getText().toString())) {
            email.setError(getActivity().getString(R.string.login_validate_error_required));
            isValid = false;
        }

        if (StringUtils.isBlank(password.getText().toString())) {
            password.setError(getActivity().getString(R.string.login_validate_error_required));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Forgot-password needs only the email, so a blank password does not block it.
     */
    private boolean validateForgotPasswordForm() {
        boolean isValid = true;

        if (StringUtils.isBlank(email.getText().toString())) {
            email.setError(getActivity().getString(R.string.login_validate_error_required));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onClick(View view) {
        try {
            // Built from the mode before any branch changes it, so the branches that switch modes
            // can log the old mode URI.
            Uri thisUri = createLoginFragmentUri(isSignup(), isGDPRSignUp);
            AnalyticsHelper.DLRAction dlrAction = AnalyticsHelper.DLRAction.CLICK;

            switch (view.getId()) {
                case R.id.error_view:
                    // Tapping the error view returns to the form; no request is retried.
                    progressSwitcher.showContent();
                    break;
                // Stores the current mode URI, logs a click that targets the other mode's URI,
                // then flips the form and scrolls to the subtitle.
                case R.id.login_switch:
                    setUri(getArguments(), thisUri);
                    AnalyticsHelper.INSTANCE.logUserAction(getNavigationUri(), getPageName(isSignup()),
                            dlrAction, createLoginFragmentUri(!isSignup(), isGDPRSignUp).toString(), getTags(isSignup()), null, null, null);

                    handleLoginFormSwitcherSetup();
                    this.contentScrollView.scrollTo(0, subtitleTextView.getTop());
                    break;

                case R.id.facebook_login:
                    // Logs the attempt and then starts Facebook login; the result comes back
                    // through onActivityResult.
                    AnalyticsHelper.INSTANCE.logUserAction(UriHelper.stripUriAnalyticsParam(getNavigationUri()), getPageName(false), dlrAction,
                            isSignup() ? "dortatia://action.show/account/create/action" : "dortatia://action.show/account/login/action",
                            getTagsWithSignInType(isSignup(), LoginDialogAnalytics.SignInSignUpType.FACEBOOK),
                            null, null, null, true);
                    fbLoginManager.logInWithReadPermissions(getActivity(), FACEBOOK_LOGIN_PERMISSIONS);
                    break;

                case R.id.signup_submit_section:
                    // Logging comes before validation, so blank submissions are still counted. The
                    // GDPR flag is sent as 1 or 0, and the reply goes to signupCallback.
                    AnalyticsHelper.INSTANCE.logUserAction(UriHelper.stripUriAnalyticsParam(getNavigationUri()), getPageName(true), dlrAction,
                            "dortatia://action.show/account/create/action", getTags(true), null, null, null, true);

                    if (validateLoginForm()) {
                        ActivityKt.hideKeyboard(getActivity());
                        DortatiaClient.getService().signUpUser(email.getText().toString(), password.getText().toString(), isGDPRSignUp ? 1 : 0, signupCallback);
                    }

                    break;
                case R.id.login_submit_section:
                    // fbUserId is cleared so the analytics event for this login carries no
                    // Facebook id. When validation fails, focus moves to the email field even if
                    // only the password is blank.
                    AnalyticsHelper.INSTANCE.logUserAction(UriHelper.stripUriAnalyticsParam(getNavigationUri()), getPageName(false), dlrAction,
                            "dortatia://action.show/account/login/action", getTags(false), null, null, null, true);

                    if (validateLoginForm()) {
                        ActivityKt.hideKeyboard(getActivity());
                        fbUserId = null;
                        DortatiaClient.getService().authenticateUser(email.getText().toString(), password.getText().toString(), isGDPRSignUp ? 1 : 0, loginCallback);
                    } else {
                        email.requestFocus();
                    }
                    break;
                case R.id.login_forgot_password:
                    // Unlike the submit buttons, this logs only after validation passes.
                    if (validateForgotPasswordForm()) {
                        AnalyticsHelper.INSTANCE.logUserAction(UriHelper.stripUriAnalyticsParam(getNavigationUri()), getPageName(false), dlrAction,
                                "dortatia://action.show/account/login/action", getTagsWithLink(false, LoginDialogAnalytics.Link.FORGOT_PASSWORD), null, null, null, true);

                        ActivityKt.hideKeyboard(getActivity());
                        DortatiaClient.getService().forgotPassword(email.getText().toString(), forgotPasswordCallback);
                    } else {
                        email.requestFocus();
                    }
                    break;
                case R.id.gdpr_switch_link:
                    // Toggles GDPR mode without changing between sign-in and sign-up. It logs a
                    // click that targets the toggled URI, redraws with the other string set, flips
                    // the flag and rewrites the stored URI, then logs a page view whose action is
                    // the pre-toggle URI. For example, in sign-in with GDPR on, thisUri is
                    // .../account/login?gdpr=1 and the stored URI becomes .../account/login.
                    setUri(getArguments(), thisUri);
                    AnalyticsHelper.INSTANCE.logUserAction(getNavigationUri(), getPageName(isSignup()), dlrAction, createLoginFragmentUri(isSignup(), !isGDPRSignUp).toString(), getTags(isSignup()), null, null, null);

                    TextStrings textStrings = textStringsProvider.get();
                    if (isGDPRSignUp) {
                        updateView(textStrings.signIn, textStrings.signUp);
                        isGDPRSignUp = false;
                    } else {
                        updateView(textStrings.signInGdpr, textStrings.signUpGdpr);
                        isGDPRSignUp = true;
                    }
                    setUri(getArguments(), createLoginFragmentUri(isSignup(), isGDPRSignUp));
                    this.contentScrollView.scrollTo(0, subtitleTextView.getTop());

                    AnalyticsHelper.INSTANCE.logPageView(getNavigationUri().toString(), getPageName(isSignup()), thisUri.toString(), dlrAction.toString(), "", null, null, null);
                    break;
                // Both the cookie text and the agreement text open the agreement URI from the
                // strings currently shown.
                case R.id.cookie_text_view:
                case R.id.login_agree_links:
                    fragmentContainer.clickedTermsAndConditionsLink(this.agreeUri);
                    break;
            }
        } catch (HandledException ignore) {
            //do nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Each submit button gets the text from its own set; every other text comes only from the set
     * that matches the switcher's current child.
     */
    private void updateView(TextStrings.SignInUp signInTextStrings, TextStrings.SignInUp signUpTextStrings) {
        loginButton.setText(signInTextStrings.submitButtonTxt);
        signupButton.setText(signUpTextStrings.submitButtonTxt);
        if (loginSwitcher.getCurrentView() != loginSection) {
            updateView(signUpTextStrings, ViewMode.SIGN_UP);
        } else {
            updateView(signInTextStrings, ViewMode.SIGN_IN);
        }
    }

    /**
     * The optional spans (GDPR switch, cookie, title, subtitle) are shown only when non-empty and
     * hidden otherwise, so a mode without them leaves no stale text. The agreement text and the
     * forgot-password and switch links are always set, and the Facebook label only when it is
     * non-null.
     */
    private void updateView(TextStrings.SignInUp textStrings, ViewMode viewMode) {
        forgotPassword.setHtmlFromString(textStrings.forgotPasswordLinkSpan);
        forgotPassword.setVisibility(viewMode == ViewMode.SIGN_IN ? View.VISIBLE : View.GONE);
        switchButton.setHtmlFromString(textStrings.switchLinkSpan);
        if (!TextUtils.isEmpty(textStrings.gdprSwitchSpan)) {
            gdprSwitchLink.setHtmlFromString(textStrings.gdprSwitchSpan);
            gdprSwitchLink.setVisibility(View.VISIBLE);
        } else {
            gdprSwitchLink.setVisibility(View.GONE);
        }
        agreeLinksTextView.setHtmlFromString(textStrings.agreeSpan);
        this.agreeUri = textStrings.agreeUri;
        if (!TextUtils.isEmpty(textStrings.cookieSpan)) {
            cookieTextView.setHtmlFromString(textStrings.cookieSpan);
            cookieTextView.setVisibility(View.VISIBLE);
        } else {
            cookieTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(textStrings.welcomeSpan)) {
            titleTextView.setHtmlFromString(textStrings.welcomeSpan);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(textStrings.welcomeSubSpan)) {
            subtitleTextView.setHtmlFromString(textStrings.welcomeSubSpan);
            subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        String facebookButtonTxt = textStrings.facebookButtonTxt;
        if (facebookButtonTxt != null){
            fbLoginButtonForText.setText(facebookButtonTxt);
        }
    }

    /**
     * Posts the post-login event with the origin and bus id, asks the host to refresh config and
     * cart count, then navigates and dismisses.
     */
    private void postSignInSuccess() {
        EventBusProvider.getInstance().post(new LoginSuccessPostEvent(getOrigin(), getEventBusId()));
        fragmentContainer.updateAppConfig();
        fragmentContainer.updateCartCount();
        executeSuccessAnalyticsAndNavigation();
    }

    /**
     * Posts the sign-up analytics event, refreshes the host, then navigates and dismisses. The
     * password and email fields are cleared only after executeSuccessAnalyticsAndNavigation has
     * already called dismiss.
     */
    private void postSignUpSuccess(CustomerResponse customerResponse) {
        EventBusProvider.getInstance().post(new SignupSuccessEvent(getContext(), customerResponse, DortatiaPreferences.getInstance().getCustomerExternalId()));
        fragmentContainer.updateAppConfig();
        fragmentContainer.updateCartCount();
        executeSuccessAnalyticsAndNavigation();
        if (password != null) {
            password.setText("");
            password.setError(null);
        }
        email.setError(null);
    }

    @NonNull
    private DesignMode getDesignModeFromArgs() {
        // Defaults to OLD_DESIGN when the arguments or the stored value are missing.
        DesignMode designMode = DesignMode.OLD_DESIGN;
        if (getArguments() != null) {
            DesignMode newDesignMode = ((DesignMode) getArguments().getSerializable(ARG_VIEWTYPE));
            if (newDesignMode != null) {
                designMode = newDesignMode;
            }
        }
        return designMode;
    }

    /**
     * Picks the next navigation URI from the login origin. Most origins build an AUTO referrer
     * URI, log it through logZip and embed it in the target as its analytics parameter. CART gets
     * its URI back from logHandledUserActionNoPosition instead. Any origin without a case, such as
     * OTHER, navigates nowhere. LoginSuccessEvent is always posted, and the dialog is dismissed
     * last.
     */
    private void executeSuccessAnalyticsAndNavigation() {
        Uri nextDlrUri = null;
        Uri analyticsReferrerUri = null;

        LoginSuccessEvent.UserLoginOrigin userLoginOrigin = getOrigin();
        switch (userLoginOrigin) {
            case ACCOUNT:
                nextDlrUri = UriHelper.Navigation.buildAccountManageUri();
                analyticsReferrerUri = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                    AnalyticsHelper.ActionZip.AUTO,
                    AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                    UriHelper.AnalyticsNew.findAnalyticsTargetUri(nextDlrUri));
                nextDlrUri = UriHelper.replaceAnalyticsUriParam(nextDlrUri, analyticsReferrerUri);
                break;
            case CART:
                nextDlrUri = UriHelper.Navigation.buildCartUri();
                nextDlrUri = AnalyticsHelper.logHandledUserActionNoPosition(getNavigationUri(), getPageName(isSignup()), AnalyticsHelper.DLRAction.AUTO, nextDlrUri, null, null);
                break;
            case CART_ADD:
                // The follow-up URI comes from the bundle's protocol_uri entry.
                nextDlrUri = Uri.parse(getQueryParamProtocolUri());
                analyticsReferrerUri = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(nextDlrUri));
                nextDlrUri = UriHelper.replaceAnalyticsUriParam(nextDlrUri, analyticsReferrerUri);
                break;
            case FAVORITE:
            case PRODUCT_DETAILS:
                // Returns to the URI of the top fragment that is not the drawer, tagged with
                // target=today.
                nextDlrUri = UriHelper.Finder.findTopNonDrawerFragmentNavigationUri();
                analyticsReferrerUri = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(nextDlrUri));
                // Add target=today
                nextDlrUri = UriHelper.replaceAnalyticsUriParam(nextDlrUri, analyticsReferrerUri).buildUpon().appendQueryParameter("target", "today").build();
                break;
            case INVITE:
                nextDlrUri = UriHelper.Navigation.buildInviteUri();
                analyticsReferrerUri = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(nextDlrUri));
                nextDlrUri = UriHelper.replaceAnalyticsUriParam(nextDlrUri, analyticsReferrerUri);
                break;
            case MY_ORDERS:
                nextDlrUri = UriHelper.Navigation.buildViewOrdersUri();
                analyticsReferrerUri = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(nextDlrUri));
                nextDlrUri = UriHelper.replaceAnalyticsUriParam(nextDlrUri, analyticsReferrerUri);
                break;
            case GIFT_CARD:
                nextDlrUri = UriHelper.Navigation.buildGiftCardUri();
                analyticsReferrerUri = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(nextDlrUri));
                // Add target=today for gift card
                nextDlrUri = UriHelper.replaceAnalyticsUriParam(nextDlrUri, analyticsReferrerUri).buildUpon().appendQueryParameter("target", "today").build();
                break;
            case ZUCARD:
                // Like GIFT_CARD, the landing URI gets target=today appended after the analytics
                // parameter is replaced.
                nextDlrUri = UriHelper.Navigation.buildZucardLandingPageUri();
                analyticsReferrerUri = UriHelper.AnalyticsNew.buildAccountSignInUpReferrerUriForAnalytics(getNavigationUri(),
                        AnalyticsHelper.ActionZip.AUTO,
                        AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(nextDlrUri));

                nextDlrUri = UriHelper.replaceAnalyticsUriParam(nextDlrUri, analyticsReferrerUri).buildUpon().appendQueryParameter("target", "today").build();
                break;
            default:
                break;
        }

        if (analyticsReferrerUri != null) {
            AnalyticsHelper.INSTANCE.logZip(analyticsReferrerUri);
        }

        if (nextDlrUri != null) {
            fragmentContainer.onFragmentInteraction(nextDlrUri);
        }

        final String eventBusId = getEventBusId();
        EventBusProvider.getInstance().post(new LoginSuccessEvent(userLoginOrigin, eventBusId));

        // Dismissal comes after navigation and the event, so the host has the new destination
        // before onDialogDismissed runs.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The host is notified after the framework dismissal, from every caller of dismiss.
        fragmentContainer.onDialogDismissed();
    }

    /**
     * An origin set through overrideOrigin takes precedence. Otherwise this falls back to OTHER
     * when there is no internal bundle.
     */
    private LoginSuccessEvent.UserLoginOrigin getOrigin() {
        // valueOf needs an exact enum constant name. overrideOrigin stores name() of the parsed
        // origin, so a value written there always matches.
        final String overriddenOrigin = getArguments().getString(QUERY_PARAM_ORIGIN);
        if (overriddenOrigin != null) {
            return LoginSuccessEvent.UserLoginOrigin.valueOf(overriddenOrigin);
        }
        // With no bundle the origin is OTHER, which executeSuccessAnalyticsAndNavigation treats as
        // having no destination. The bundle is parsed twice, once for the null check and once for
        // the lookup.
        return getInternalBundle() == null
               ? LoginSuccessEvent.UserLoginOrigin.OTHER
               : LoginSuccessEvent.UserLoginOrigin.fromString(getInternalBundle().get(QUERY_PARAM_ORIGIN));
    }

    /**
     * Each accessor parses the bundle JSON again, and returns null when internal_bundle is absent.
     */
    private String getEventBusId() {
        return getInternalBundle() == null ? null : getInternalBundle().get(QUERY_PARAM_EVENT_BUS_ID);
    }

    private String getEmailInit() {
        return getInternalBundle() == null ? null : getInternalBundle().get(QUERY_PARAM_EMAIL_INIT);
    }

    private String getQueryParamProtocolUri() {
        return getInternalBundle() == null ? null : getInternalBundle().get(QUERY_PARAM_PROTOCOL_URI);
    }

    /**
     * Normalizes the string through fromString and stores the constant name. The stored origin
     * then takes precedence over the bundle origin in getOrigin.
     */
    public void overrideOrigin(String origin) {
        final LoginSuccessEvent.UserLoginOrigin userLoginOrigin = LoginSuccessEvent.UserLoginOrigin.fromString(origin);
        getArguments().putString(QUERY_PARAM_ORIGIN, userLoginOrigin.name());
    }

    /**
     * Writes only when the view exists and the bundle has email_init, so an email the user already
     * typed is kept when no prefill is given.
     */
    private void setupEmailField() {
        if (email != null) {
            final String emailInit = getEmailInit();
            if (emailInit != null) {
                email.setText(emailInit);
            }
        }
    }

    /**
     * Matches the stored URI and flips the form only when the wrong section is showing, which
     * avoids an extra flip and an extra page view. The flip rewrites the stored URI to the
     * canonical mode URI.
     */
    private void setupDisplay() {
        Uri thisUri = getNavigationUri();
        if (thisUri != null) {
            int currentUriIdentifier = UriHelper.Navigation.fragmentUriMatcher.match(thisUri);
            switch (currentUriIdentifier) {
                // The sign-up code selects the sign-up form, anything else the sign-in form
                case UriHelper.MatcherCodes.CODE_SIGNUP:
                    if (loginSwitcher.getCurrentView() != signupSection) {
                        handleLoginFormSwitcherSetup();
                    }
                    break;
                default:
                    if (loginSwitcher.getCurrentView() != loginSection) {
                        handleLoginFormSwitcherSetup();
                    }
                    break;
            }
        }
    }

    /**
     * Limits page views to one per navigation URI. onNewUri resets it, and it is set once a view
     * is logged while content is visible; onResume also checks it.
     */
    boolean hasloggedAnalyticsView = false;
    private void logViewIfNecessary() {
        if (progressSwitcher.isContentDisplayed() && !hasloggedAnalyticsView) {
            AnalyticsHelper.logPageView(getNavigationUri(), getPageName(isSignup()));
            hasloggedAnalyticsView = true;
        }
    }

    @Override
    public Uri getNavigationUri() {
        // Requires arguments to be set, as newInstance does; getArguments is null when the bare
        // constructor is used.
        return (Uri) getArguments().getParcelable(ARG_URI);
    }

    /**
     * Parses the internal_bundle query parameter as a JSON object of string values; for example,
     * {"event_bus_id":"42"} yields a one-entry map. The result is not cached, and Gson throws on
     * malformed JSON, which the callers' catch blocks log.
     */
    private Map<String, String> getInternalBundle() {
        String internalBundleString = getNavigationUri().getQueryParameter("internal_bundle");
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        return GsonManager.getGson().fromJson(internalBundleString, type);
    }

    /**
     * Gives one interface over a view that may be a ZuButton or an HtmlTextView and dispatches on
     * the runtime type. Text and style calls on any other view type do nothing, while visibility
     * and click listener apply to any view.
     */
    static class ButtonOrHtmlTextView {
        private View view;

        ButtonOrHtmlTextView(View view) {
            this.view = view;
        }

        void setVisibility(int visibilityType) {
            view.setVisibility(visibilityType);
        }

        void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }

        /**
         * A null text is still passed to a ZuButton but skipped for an HtmlTextView.
         */
        void setText(@Nullable String text) {
            if (view instanceof ZuButton) {
                ((ZuButton) view).setText(text);
            } else if (view instanceof HtmlTextView && text != null) {
                ((HtmlTextView) view).setHtmlFromString(text);
            }
        }
        // Should only be called on views which are buttons
        void setStyle(ZuButton.ButtonStyle buttonStyle) {
            if (view instanceof ZuButton) {
                ((ZuButton) view).setStyle(buttonStyle);
            }
        }

        // Should only be called on views that have styled HTML
        void setHtmlFromString(@Nullable String spanString) {
            // A ZuButton receives the span only when it is non-null. Other views fall through to
            // setText, which renders the span as HTML on an HtmlTextView.
            if (view instanceof ZuButton) {
                if (spanString != null) {
                    ((ZuButton) view).setHtmlFromString(spanString);
                }
            } else {
                setText(spanString);
            }
        }
    }
}
