/*
 * Thin static wrapper over FirebaseCrashlytics: each method fetches the instance and forwards the
 * call only when one is available, so callers need no null check of their own.
 */
package com.dortatia.android.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {

    public static void setCrashlyticsCollectionEnabled(boolean value) {
        FirebaseCrashlytics crashlytics = getInstance();

        if (null != crashlytics) {
            crashlytics.setCrashlyticsCollectionEnabled(value);
        }
    }

    public static void setUserIdentifier(String user) {
        FirebaseCrashlytics crashlytics = getInstance();

        if (null != crashlytics) {
            crashlytics.setUserId(user);
        }
    }

    public static void log(String message) {
        FirebaseCrashlytics crashlytics = getInstance();

        if (null != crashlytics) {
            crashlytics.log(message);
        }
    }

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics crashlytics = getInstance();

        if (null != crashlytics) {
            crashlytics.recordException(throwable);
        }
    }

    public static void setString(String key, String value) {
        FirebaseCrashlytics crashlytics = getInstance();

        if (null != crashlytics) {
            crashlytics.setCustomKey(key, value);
        }
    }

    /**
     * Any exception from the lookup is swallowed and yields null, which turns every public method
     * into a no-op instead of a throw.
     */
    private static FirebaseCrashlytics getInstance() {
        FirebaseCrashlytics crashlytics = null;

        try {
            crashlytics = FirebaseCrashlytics.getInstance();
        } catch (Exception ignored) {
        }

        return crashlytics;
    }
}
