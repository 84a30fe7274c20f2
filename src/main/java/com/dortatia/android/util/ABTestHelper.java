/*
 * Keeps the A/B test buckets a server sends in a private preferences file and resolves a feature's
 * value from them. loadFeatureListUpdate first reports to analytics each prefixed bucket that is
 * new to the store. It then replaces the whole store with only the entries whose keys start with
 * "android_" or "all_". evaluate looks a feature up under four prefixed keys, most specific first,
 * using device-type prefixes that ensureSetup computes once. onApplicationCreate must run before
 * the first setup so a context is available.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores A/B test buckets for this device type and evaluates feature values from them.
 */
public enum ABTestHelper {
    /**
     * Enum singleton pattern
     */
    INSTANCE;

    private static final String SHARED_PREFS_FILE_NAME = "ab_test.prefs";
    private static final int DEFAULT_FALSE = 0;
    private static final int DEFAULT_TRUE = 1;
    private static final String REQUIRED_PREFIX = "android_";
    private static final String REQUIRED_PREFIX_2 = "all_";

    private Context context;
    private SharedPreferences prefs = null;
    private String allDeviceType;
    private String androidDeviceType;

    ABTestHelper() {
    }

    public void onApplicationCreate(Context context) {
        this.context = context;
    }

    /**
     * Runs its body once: a non-null prefs marks setup as done, so the file and the tablet or
     * phone prefixes stay fixed for the process.
     */
    private void ensureSetup() {
        if (null != prefs) return;
        prefs = context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        allDeviceType = DeviceHelper.INSTANCE.isTablet() ? "all_tablet_" : "all_phone_";
        androidDeviceType = DeviceHelper.INSTANCE.isTablet() ? "android_tablet_" : "android_phone_";
    }

    public void loadFeatureListUpdate(HashMap<String, Integer> apiABTests) {
        try {
            ensureSetup();
            if (null == apiABTests) return;
            Set<Map.Entry<String, Integer>> entries = apiABTests.entrySet();
            Boolean isPreexisting;
            Boolean isCurrentlyActive;
            Boolean isGenericAll;

            // Log buckets of prefixed entries that are not stored yet
            for (Map.Entry<String, Integer> entry : entries) {
                // Checked against the stored set before it is wiped below, so only keys absent
                // from the previous update are logged; logging after the clear would report every
                // key again.
                isPreexisting = prefs.contains(entry.getKey());
                isCurrentlyActive = entry.getKey().startsWith(REQUIRED_PREFIX);
                isGenericAll = entry.getKey().startsWith(REQUIRED_PREFIX_2);

                if (!isPreexisting && (isCurrentlyActive || isGenericAll)) {
                    logBucketToAnalytics(entry.getKey(), entry.getValue());
                }
            }

            // Store only the prefixed entries
            prefs.edit().clear().commit();
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            for (Map.Entry<String, Integer> entry : entries) {
                isCurrentlyActive = entry.getKey().startsWith(REQUIRED_PREFIX);
                isGenericAll = entry.getKey().startsWith(REQUIRED_PREFIX_2);

                // Keys without either prefix are dropped, e.g. "android_phone_x"=1 is kept while
                // "web_x"=1 is not stored.
                if (!isCurrentlyActive && !isGenericAll) continue;
                editor.putInt(entry.getKey(), entry.getValue());
            }
            editor.apply();
        } catch (HandledException handledException) {
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    private void logBucketToAnalytics(String featureName, Integer value) {
        AnalyticsHelper.INSTANCE.logLegacy(AnalyticsHelper.Action.ABTEST,
                UriHelper.Analytics.buildABTestBucketUriForAnalytics(featureName, value));
    }

    /**
     * True only when the resolved value is exactly 1; a bucket of 0 or 2 gives false.
     */
    private boolean evaluateTruthiness(String key, int expectedValue) {
        return DEFAULT_TRUE == evaluate(key, expectedValue);
    }

    /**
     * On a phone, key "foo" is looked up as "android_phone_foo", then "android_all_foo", then
     * "all_phone_foo", then "all_all_foo"; the first stored one wins, otherwise expectedValue is
     * returned.
     */
    private int evaluate(String key, int expectedValue) {
        // Higher priority facets OVERRIDE lesser priority facets
        if (prefs.contains(androidDeviceType + key)) return prefs.getInt(androidDeviceType + key, expectedValue);
        if (prefs.contains(REQUIRED_PREFIX + REQUIRED_PREFIX_2 + key))
            return prefs.getInt(REQUIRED_PREFIX + REQUIRED_PREFIX_2 + key, expectedValue);
        if (prefs.contains(allDeviceType + key)) return prefs.getInt(allDeviceType + key, expectedValue);
        if (prefs.contains(REQUIRED_PREFIX_2 + REQUIRED_PREFIX_2 + key))
            return prefs.getInt(REQUIRED_PREFIX_2 + REQUIRED_PREFIX_2 + key, expectedValue);
        return (expectedValue);
    }

}
