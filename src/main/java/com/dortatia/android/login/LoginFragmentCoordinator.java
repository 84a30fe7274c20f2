/*
 * Decides whether a sign-in or sign-up request opens a login dialog or a caller-supplied drawer
 * callback. The choice depends on the login test command in the latest app config and on whether
 * that config has arrived. A small state machine tracks this: the app starts out waiting, logout
 * returns it to waiting, and onReceiveAppConfig or onAppConfigError end the wait, replaying at
 * most one request queued meanwhile. FragmentImplementation keeps a weak reference to the open
 * dialog, so later requests reuse it. Back presses, dismissal and terms-link clicks from the
 * dialog come back through this class. Requests and config replays show nothing while preferences
 * report the user as authenticated.
 */
package com.dortatia.android.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.dto.Settings;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * This class is responsible for coordinating the login dialog based on the
 * login MVT test command received with the app config.
 */

public class LoginFragmentCoordinator {
    private static final String TAG = "LoginFragmentCoordinator";
    /**
     * A constant false, so log() writes nothing; the message strings are still built at each call
     * site.
     */
    private static final boolean DEBUG_LOG_ENABLED = false;

    private static void log(final String message) {
        if (DEBUG_LOG_ENABLED) {
            Log.d(TAG, message);
        }
    }

    public interface LoginFragmentManager {
        FragmentManager getDialogFragmentManger();
    }

    /**
     * Starts in a waiting state, so clicks before the first config are queued instead of acted on.
     */
    private ConfigState state = ConfigState.APP_LAUNCHED_WAITING_FOR_CONFIG;

    /**
     * Kept across logout and config errors, but acted on only while the state is CONFIG_RECEIVED.
     */
    @Nullable
    private LoginMVTestCommand mostRecentCommand = null;

    /**
     * Holds at most one request; a newer click while waiting replaces it, and any config outcome
     * or logout clears it.
     */
    @Nullable
    private PendingLoginRequest pendingLoginRequest = null;

    private final FragmentImplementation fragmentImplementation;
    private final OnFragmentInteractionListener fragmentInteraction;
    private final DortatiaPreferences preferences;
    private final LoginDialogAnalytics analytics;

    public LoginFragmentCoordinator(final FragmentImplementation fragmentImplementation,
                                    final OnFragmentInteractionListener fragmentInteraction,
                                    final DortatiaPreferences preferences,
                                    final LoginDialogAnalytics analytics) {
        this.fragmentImplementation = fragmentImplementation;
        this.fragmentInteraction = fragmentInteraction;
        this.preferences = preferences;
        this.analytics = analytics;
    }

    /**
     * Called when a valid app config is received.
     *
     * Note: There may be a pending log-in.
     *
     * @param config : the received app config
     */
    public void onReceiveAppConfig(@NonNull final Settings config) {
        // A null or unrecognised setting yields NONE, which never forces the dialog.
        final LoginMVTestCommand command = LoginMVTestCommand.fromString(config.getLoginMVTestCommand());
        log(String.format(Locale.US, "onReceiveAppConfig : state: %s, command: %s, logged in? %s",
                            state, config.getLoginMVTestCommand(), preferences.isUserAuthenticated()));

        // When the user is authenticated nothing is shown, but the state updates below still run,
        // so a queued click is dropped.
        if (!preferences.isUserAuthenticated()) {
            // After a logout, a config without a forced dialog navigates to the account login URI.
            // A pending drawer request below can still run as well.
            if (state == ConfigState.LOGGED_OUT_WAITING_FOR_CONFIG && !command.forceShow) {
                // A log out occurred with a switch to 'do not show'
                final Uri uri = UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.ACCOUNT);
                fragmentInteraction.onFragmentInteraction(uri);
            }

            // A repeat config while already CONFIG_RECEIVED only refreshes the stored command and
            // reopens nothing. A config arriving after CONFIG_ERROR still reaches this branch.
            if (state != ConfigState.CONFIG_RECEIVED) {
                if (command.forceShow) {
                    // Show the login dialog.
                    log("onReceiveAppConfig, force show!");
                    // The pending request may be null here; showLoginDialog then uses its default
                    // login URI.
                    showLoginDialog(command, pendingLoginRequest);
                } else {
                    // Open the drawer (showing sign in/sign up)
                    if (pendingLoginRequest != null) {
                        log("onReceiveAppConfig, has pending, show in drawer");
                        pendingLoginRequest.drawerSignInSignUp.run();
                    }
                }
            }
        }

        // Runs whatever the outcome, so later handleSignInSignUpUri calls act on this command
        // directly.
        mostRecentCommand = command;
        state = ConfigState.CONFIG_RECEIVED;
        pendingLoginRequest = null;
    }

    public void onAppConfigError() {
        if (pendingLoginRequest != null) {
            if (!preferences.isUserAuthenticated()) {
                // AppConfig fetch failed, open in drawer.
                log("onAppConfigError with pending request, simply showing in drawer!");
                pendingLoginRequest.drawerSignInSignUp.run();
            } else {
                log("onAppConfigError, pending requests but already logged in.");
            }
        } else {
            log("onAppConfigError, no pending request.");
        }

        // CONFIG_ERROR is not a waiting state, so later clicks run their drawer callback at once,
        // even if an earlier config had forced the dialog.
        state = ConfigState.CONFIG_ERROR;
        pendingLoginRequest = null;
    }

    /**
     * Handle a click on sign in / sign up.
     *
     * If the most recent command forces showing, the login dialog is shown.
     * If we are waiting for the config, the request is recorded to be handled later.
     * Otherwise, the drawer is opened.
     *
     * @param displayWhenReady : A callback to call and open the drawer once pending requests
     *                         are resolved.
     */
    public void handleSignInSignUpUri(final Uri loginUri, final Runnable displayWhenReady) {
        if (preferences.isUserAuthenticated()) {
            // Do nothing.
            return;
        }

        log("handleSignInSignUpUri, state: " + state + ", mostRecentCommand: " + mostRecentCommand);

        // For example, with CONFIG_RECEIVED and SHOW_LOGIN_NEW_DESIGN, the click opens the
        // new-design dialog at the click's URI. The same command after logout queues the click
        // instead, because the state is then LOGGED_OUT_WAITING_FOR_CONFIG.
        if (mostRecentCommand != null && mostRecentCommand.forceShow && state == ConfigState.CONFIG_RECEIVED) {
            showLoginDialog(mostRecentCommand, new PendingLoginRequest(loginUri, displayWhenReady));
        } else if (state.isWaiting) {
            pendingLoginRequest = new PendingLoginRequest(loginUri, displayWhenReady);
        } else {
            // Reached for CONFIG_RECEIVED without a forcing command, and for CONFIG_ERROR.
            displayWhenReady.run();
        }
    }

    public void logout() {
        // mostRecentCommand is left unchanged but is ignored until the next config sets
        // CONFIG_RECEIVED again.
        state = ConfigState.LOGGED_OUT_WAITING_FOR_CONFIG;
        pendingLoginRequest = null;
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        log("onActivityResult - request: " + requestCode + ", result: " + resultCode);

        // A result that arrives with no dialog open, or after the dialog was collected, is
        // dropped.
        final LoginDialogFragment fragment = fragmentImplementation.getCurrentLoginDialog();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    void backButtonPressed(final Activity activity) {
        log("backButtonPressed");
        // The open dialog serves as the Page for analytics and may be null, which
        // logBackPressedToExit handles; the activity finishes only after logging.
        analytics.logBackPressedToExit(fragmentImplementation.getCurrentLoginDialog());

        activity.finish();
    }

    void loginDialogDismissed() {
        log("loginDialogDismissed");
        // Clears the weak reference so the next show builds a new dialog instead of reusing the
        // dismissed one.
        fragmentImplementation.onLoginDismissed();
    }

    void clickedTermsAndConditionsLink(final String uriString, final boolean isTablet) {
        log("clickedTermsAndConditionsLink, isTablet: " + isTablet);
        // For example, a URI whose query is a=1 becomes a=1&dialog=true on a tablet and
        // a=1&fullscreen_dialog=true otherwise.
        final String queryTerm = isTablet ? "dialog" : "fullscreen_dialog";
        final Uri uri = Uri.parse(uriString)
                            .buildUpon()
                            .appendQueryParameter(queryTerm, Boolean.TRUE.toString())
                            .build();
        fragmentInteraction.onFragmentInteraction(uri);
    }


    private void showLoginDialog(final LoginMVTestCommand command, @Nullable final PendingLoginRequest pendingRequest) {
        if (command.forceShow) {
            // Default target, used when no click URI is available, such as a config-driven show
            // with no queued request.
            Uri loginUri = UriHelper.Navigation.buildLoginUri(LoginSuccessEvent.UserLoginOrigin.OTHER, false);

            if (pendingRequest != null && pendingRequest.uri != null) {
                loginUri = pendingRequest.uri;
            }
            final LoginDialogFragment.DesignMode mode = command.newDesign ? LoginDialogFragment.DesignMode.NEW_DESIGN : LoginDialogFragment.DesignMode.OLD_DESIGN;

            log("showLoginDialog - mode: " + mode + ", uri: " + loginUri);
            // Logged before showing, including when an already open dialog is reused.
            analytics.logShowLoginAutoAction(loginUri);

            fragmentImplementation.showLoginDialog(loginUri, mode);
        }
    }

    /**
     * One deferred click: the URI to open in the dialog, and the callback that opens the drawer
     * instead.
     */
    static class PendingLoginRequest {
        Uri uri;
        Runnable drawerSignInSignUp;

        PendingLoginRequest(Uri uri, Runnable drawerSignInSignUp) {
            this.uri = uri;
            this.drawerSignInSignUp = drawerSignInSignUp;
        }
    }

    /**
     * isWaiting marks the two states in which handleSignInSignUpUri queues a click instead of
     * acting on it.
     */
    enum ConfigState {
        APP_LAUNCHED_WAITING_FOR_CONFIG(true),
        CONFIG_RECEIVED(false),
        LOGGED_OUT_WAITING_FOR_CONFIG(true),
        CONFIG_ERROR(false);

        private boolean isWaiting;

        ConfigState(final boolean isWaiting) {
            this.isWaiting = isWaiting;
        }
    }

    /**
     * Wraps the fragment-manager lookup in a FragmentImplementation; LoginModule passes a method
     * reference, so the manager is fetched only when a dialog is shown.
     */
    public static class Provider {
        public static LoginFragmentCoordinator create(final LoginFragmentManager fragmentManager,
                                                      final OnFragmentInteractionListener fragmentInteraction,
                                                      final DortatiaPreferences preferences,
                                                      final LoginDialogAnalytics analytics) {
          return new LoginFragmentCoordinator(new FragmentImplementation(fragmentManager),
                                              fragmentInteraction,
                                              preferences,
                                              analytics);
        }
    }

    /**
     * Stores weak reference to dialog for reuse.
     */
    public static class FragmentImplementation {

        /**
         * A weak reference, so a closed dialog is not kept alive; once it is collected, get()
         * returns null and the next show creates a new dialog.
         */
        @SuppressWarnings("unchecked")
        private WeakReference<LoginDialogFragment> currentLoginFragment = new WeakReference(null);

        private final LoginFragmentManager fragmentManager;

        FragmentImplementation(final LoginFragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        void showLoginDialog(@NonNull Uri uri, @NonNull LoginDialogFragment.DesignMode mode) {
            // An open dialog is given the new URI; the requested design mode is ignored in this
            // case.
            if (currentLoginFragment.get() != null) {
                currentLoginFragment.get().onNewUri(uri);
            } else  {
                final LoginDialogFragment fragment = LoginDialogFragment.newInstance(uri, mode);
                fragment.show(fragmentManager.getDialogFragmentManger(), LoginDialogFragment.TAG);
                // Not cancelable, so the system back press and touches outside the dialog do not
                // dismiss it.
                fragment.setCancelable(false);
                currentLoginFragment = new WeakReference<>(fragment);
            }
        }

        void onLoginDismissed() {
            currentLoginFragment = new WeakReference<>(null);
        }

        @Nullable
        LoginDialogFragment getCurrentLoginDialog() {
            return currentLoginFragment.get();
        }
    }

}
