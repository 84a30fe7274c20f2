/*
 * Fetches the cookie-consent banner named in app settings and shows it in a floating bottom
 * dialog. onReceiveAppConfig pulls a path from settings, makeBannerRequest asks the service for
 * the frame, and showConsentBanner inflates, binds and shows it, then logs the view. isDisplaying
 * and currentBannerUrl record a banner on screen, so onPostCreate can fetch and show it again for
 * the context passed in; accepting clears both and dismisses the dialog. Provider builds one
 * shared instance wired to the network service.
 */
package com.dortatia.android.view.cookieconsent;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.Settings;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorLogger;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.view.floatingbottomdialog.FloatingBottomDialog;
import com.dortatia.android.view.floatingbottomdialog.FloatingBottomDialogCoordinator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CookieConsentCoordinator {

    private static final String TAG = "CookieConsentCoordinator";
    private static final String DORTATIA_URI_PREFIX = "dortatia://action.show/";
    private final CookieConsentService service;
    private final CookieConsentBannerAnalytics analytics;
    private final FloatingBottomDialogCoordinator dialogCreator;
    private final ErrorLogger errorLogger;
    /**
     * Set only after a dialog is shown and cleared only on accept; together with currentBannerUrl
     * it decides whether onPostCreate requests again.
     */
    private boolean isDisplaying = false;
    @Nullable
    private String currentBannerUrl;

    public CookieConsentCoordinator(CookieConsentService service, CookieConsentBannerAnalytics analytics, FloatingBottomDialogCoordinator dialogCreator, ErrorLogger errorLogger) {
        this.service = service;
        this.analytics = analytics;
        this.dialogCreator = dialogCreator;
        this.errorLogger = errorLogger;
    }

    /**
     * No request is made when settings carry no banner URI or one outside DORTATIA_URI_PREFIX.
     */
    public void onReceiveAppConfig(final Context consentContext, @Nullable Settings settings) {
        String bannerUrl = getServiceUrlFromSettings(settings);
        if (bannerUrl == null) {
            return;
        }
        makeBannerRequest(consentContext, bannerUrl);
    }

    @Nullable
    public String getServiceUrlFromSettings(@Nullable Settings settings) {
        if (settings != null) {
            String uri = settings.getCookieConsentBannerUri();
            // Example: DORTATIA_URI_PREFIX + "view/banner" becomes "/view/banner", because the
            // substring starts one character before the prefix ends.
            if (uri != null && uri.startsWith(DORTATIA_URI_PREFIX)) {
                // keeps the leading slash of the path
                return uri.substring(DORTATIA_URI_PREFIX.length() - 1);
            }
        }
        return null;
    }

    public void onPostCreate(final Context consentContext) {
        // Both are set only while a banner was shown and not yet accepted; the dialog is then
        // built anew against the activity of the given context.
        if (isDisplaying && currentBannerUrl != null) {
            makeBannerRequest(consentContext, currentBannerUrl);
        }
    }

    private void makeBannerRequest(final Context consentContext, final String url) {
        service.getCookieConsent(url, new Callback<CookieConsentBannerFrameV1Model>() {
            @Override
            public void success(final CookieConsentBannerFrameV1Model cookieConsentBannerFrameV1Model, Response response) {

                // Showing runs inside SafetyHelper.tryCatch under this label, so an exception
                // while inflating, binding or showing is handled there rather than thrown out of
                // the Retrofit callback.
                SafetyHelper.tryCatch(() -> showConsentBanner(consentContext, url, cookieConsentBannerFrameV1Model), "makeBannerRequest succeeded but failed to show");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failed fetch only logs; state is left unchanged, so a banner recorded as shown
                // stays recorded.
                errorLogger.log("makeBannerRequest failed", retrofitError);

            }
        });
    }

    private void showConsentBanner(final Context consentContext, String url, final CookieConsentBannerFrameV1Model cookieConsentBannerFrameV1Model) {

        // A frame with shouldDisplay false is dropped without logging and leaves isDisplaying and
        // currentBannerUrl as they were.
        if (!cookieConsentBannerFrameV1Model.getShouldDisplay()) {
            return;
        }

        // Inflated with a null parent, since the dialog receives the view in show below.
        final CookieConsentBannerFrameV1View view = cookieConsentBannerFrameV1Model

                .getView(LayoutInflater.from(consentContext.getActivity()), null);

        if (view != null) {

            final FloatingBottomDialog floatingBottomDialog = dialogCreator.createDialog(consentContext.getActivity());

            if (floatingBottomDialog != null) {

                // Each listener captures this dialog and model, so an accept tap dismisses exactly
                // the dialog it came from.
                view.bindSection(cookieConsentBannerFrameV1Model,
                        v -> acceptConsentClicked(consentContext, floatingBottomDialog, cookieConsentBannerFrameV1Model),
                        v -> usageUriClicked(consentContext, cookieConsentBannerFrameV1Model));

                // titleSpan wins when present; otherwise the frame's own title from getTitle is
                // used.
                String title = cookieConsentBannerFrameV1Model.titleSpan != null ? cookieConsentBannerFrameV1Model.titleSpan : cookieConsentBannerFrameV1Model.getTitle();

                floatingBottomDialog.show(title, view);

                analytics.logPageView(cookieConsentBannerFrameV1Model);
                // State is recorded only after show and the page-view log succeed, so an exception
                // earlier in this method leaves the banner marked as not displayed.
                isDisplaying = true;

                currentBannerUrl = url;
            } else {
                errorLogger.log("showConsentBanner - Failed to create dialog for current activity");
            }
        } else {
            errorLogger.log("showConsentBanner - Failed to create view from frame");
        }
    }

    private void acceptConsentClicked(final Context consentContext, FloatingBottomDialog dialog, final CookieConsentBannerFrameV1Model cookieConsentBannerFrameV1Model) {

        // Logged before the POST, and also when no acceptPath exists.
        analytics.logUserAccepted(cookieConsentBannerFrameV1Model);

        if (cookieConsentBannerFrameV1Model.acceptPath != null) {
            // The POST is not awaited: success does nothing and failure is only logged, so the
            // dialog closes either way and onPostCreate will not fetch it again.
            service.acceptConsent(cookieConsentBannerFrameV1Model.acceptPath, new Callback<EmptyResponse>() {
                @Override
                public void success(EmptyResponse response, Response response2) {

                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    errorLogger.log("acceptConsentClicked - acceptConsent POST failed", retrofitError);
                }
            });
        } else {
            errorLogger.log("acceptConsentClicked, no accept uri provided");
        }
        // Runs even without acceptPath, so a banner lacking one can still be closed.
        isDisplaying = false;
        currentBannerUrl = null;
        dialog.dismiss();
    }

    private void usageUriClicked(Context consentContext, CookieConsentBannerFrameV1Model cookieConsentBannerFrameV1Model) {

        // Body taps do nothing without bodyUri; otherwise the click is logged and the URI is
        // handed to the fragment listener as a parsed Uri.
        if (cookieConsentBannerFrameV1Model.bodyUri != null) {
            analytics.logBodyClicked(cookieConsentBannerFrameV1Model);
            consentContext.navigateToUri(cookieConsentBannerFrameV1Model.bodyUri);
        }
    }

    /**
     * Pairs the activity used for inflating and creating the dialog with the listener that handles
     * navigation.
     */
    public static class Context {

        private final Activity activity;
        private final OnFragmentInteractionListener fragmentInteraction;

        public Context(@NonNull Activity activity, @NonNull OnFragmentInteractionListener fragmentInteraction) {
            this.activity = activity;
            this.fragmentInteraction = fragmentInteraction;
        }

        public Activity getActivity() {
            return activity;
        }

        public void navigateToUri(String uri) {
            fragmentInteraction.onFragmentInteraction(Uri.parse(uri));
        }
    }

    public static class Provider {

        private static CookieConsentCoordinator instance;

        /**
         * Built on the first call with the network-backed service, the shared AnalyticsHelper and
         * the dialog coordinator; later calls return the same object.
         */
        public static CookieConsentCoordinator getInstance() {
            if (instance == null) {
                ErrorLogger errorLogger = new ErrorLogger(CookieConsentCoordinator.TAG);
                instance = new CookieConsentCoordinator(new CookieConsentDortatiaClientService(DortatiaClient.getService()), new CookieConsentBannerAnalytics(new CookieConsentBannerAnalytics.Adapter(AnalyticsHelper.INSTANCE)), FloatingBottomDialogCoordinator.Provider.getInstance(), errorLogger);
            }
            return instance;
        }
    }
}
