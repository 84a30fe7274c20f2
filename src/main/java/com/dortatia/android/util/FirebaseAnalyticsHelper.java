package com.dortatia.android.util;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * This class is meant to encapsulate the {@link FirebaseAnalytics} implementation, providing an abstraction
 * layer to any class that requires analytics functionality.
 */
public class FirebaseAnalyticsHelper {

    private static FirebaseAnalyticsHelper instance;

    /**
     * Lazily created on the first call.
     */
    public static FirebaseAnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseAnalyticsHelper();
        }
        return instance;
    }

    private FirebaseAnalytics analytics;

    /**
     * Initializes the {@link FirebaseAnalytics} implementation at application start.
     */
    public static void onApplicationCreate(final Application application) {
        // Setup runs inside SafetyHelper.tryCatch. If the Firebase call fails, analytics stays
        // null and every other method here does nothing.
        SafetyHelper.tryCatch(() -> {
            getInstance().analytics = FirebaseAnalytics.getInstance(application);
            // Applied right after the instance is obtained, so an opt-out is in force before any
            // event is logged.
            getInstance().updateTrackingPreference();
        });
    }

    /**
     * Enable or disable tracking capture based on the feature toggle value.
     */
    public void updateTrackingPreference() {
        if (analytics != null) {
            // An opted-out user gets collection disabled; call this again whenever the feature
            // toggle changes.
            analytics.setAnalyticsCollectionEnabled(!FeatureToggleHelper.INSTANCE.isGoogleAnalyticsOptedOut());
        }
    }

    /**
     * Adds a page view/impression.
     *
     * @param page   the screen name
     * @param params Optional args, can be added to custom dimensions
     */
    public void logPageView(@NonNull String page, @NonNull Map<String, String> params) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, page);
            // Extra params share the bundle with the screen name, so a key equal to the
            // screen-name parameter overwrites page.
            for (String optArg : params.keySet()) {
                bundle.putString(optArg, params.get(optArg));
            }

            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }
}
