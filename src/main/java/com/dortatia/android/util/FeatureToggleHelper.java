/*
 * Holds server-supplied feature toggles as integers in a private shared preferences file, behind a
 * single enum instance. onApplicationCreate must run first to supply the Context; ensureSetup then
 * opens the file once and reuses it. loadFeatureList replaces the whole stored set. Each getter
 * reads one key, treats only the value 1 as enabled, and falls back to a per-toggle default when
 * the key is absent. For the opt-out keys, enabled means the user is opted out of that
 * integration.
 */
package com.dortatia.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum FeatureToggleHelper {
    INSTANCE;

    private static final String SHARED_PREFS_FILE_NAME = "feature_toggle.prefs";
    private static final String FEATURE_ZIP_PAGE_LOG = "zip_page_log";
    private static final String FEATURE_ZIP_ACTION_LOG = "zip_action_log";
    private static final String ZUCARD = "zucard";
    private static final String OPTOUT_BRANCH = "optout_branch";
    private static final String OPTOUT_BUTTON = "optout_button";
    private static final String OPTOUT_BAZAARVOICE = "optout_bazaarvoice";
    private static final String OPTOUT_GOOGLE_ANALYTICS = "optout_googleanalytics";
    private static final String OPTOUT_FACEBOOK = "optout_facebook";
    private static final String FACEBOOK_ADVANCED_AUDIENCE_MATCHING = "facebook_advanced_audience_matching";
    private static final String USE_GDPR_CONSENT = "use_gdpr_consent";
    private static final String VERBOSE_IMAGE_LOGGING = "verbose_image_logging";
    private static final String VERBOSE_IMAGE_OKHTTP_LOGGING = "verbose_image_okhttp_logging";
    private static final String ADDED_TO_BASKET_MODAL_PDP = "added_to_basket_modal_pdp";
    private static final String ANDROID_DATADOG_LOGGING = "datadog_logging_enabled";
    private static final String SHOW_NEW_SBC_ICON  = "show_new_sbc_shop_icon";
    private static final String IMAGES_NOT_LOADING_CHECK = "images_not_loading_check";
    private static final String USE_NEW_NAVIGATION = "use_new_navigation";
    private static final String GIFT_CARD_2020 = "gift_card_2020";
    private static final String CHECKOUT_MINIMAL_NAVIGATION = "checkout_minimal_navigation";
    private static final String LINK_DORTATIA_LOGO = "link_dortatia_logo";
    private static final String CHECKOUT_REVAMP = "checkout_revamp_android";

    private static final int    TRUE               = 1;
    private static final int    FALSE              = 0;

    /**
     * Set only by onApplicationCreate; ensureSetup fails if this is still null while prefs has not
     * been opened.
     */
    private Context context;
    private SharedPreferences prefs = null;

    public void onApplicationCreate(Context context) {
        this.context = context;
        // Errors from ensureSetup are logged rather than thrown so app startup continues, and
        // prefs then stays null.
        try {
            ensureSetup();
        }
        catch (HandledException e) {

        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    private void ensureSetup() {
        if (prefs != null) {
            return;
        }
        prefs = context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    // Swipe in new features list...
    public void loadFeatureList(HashMap<String, Integer> fs) {
        try {
            ensureSetup();
            // A null map leaves the stored toggles untouched.
            if (fs != null) {
                Set<Map.Entry<String, Integer>> features = fs.entrySet();
                SharedPreferences.Editor prefsEditor = prefs.edit();

                // Clearing before writing means any toggle left out of the new map reverts to its
                // default rather than keeping an old value.
                prefsEditor.clear();
                for (Map.Entry<String, Integer> feature : features) {
                    // A null value fails on unboxing. The error is logged and apply is never
                    // reached, so the stored toggles stay as they were.
                    prefsEditor.putInt(feature.getKey(), feature.getValue());
                }

                prefsEditor.apply();
            }
        }
        catch (HandledException e) {

        }
        catch (Throwable e) {
            ErrorHelper.log(e);
        }

    }

    /**
     * Any stored value other than 1 counts as off: 1 gives true, while 0 or 2 give false. Example:
     * with no key stored, zip_page_log defaults to 1 and reads true, while optout_facebook
     * defaults to 0 and reads false.
     */
    private boolean isEnabled(String feature, int defaultEnabledToggle) {
        int enabledToggle = prefs.getInt(feature, defaultEnabledToggle);
        return (TRUE == enabledToggle);
    }

    /**
     * Unlike most getters, this one does not call ensureSetup, so it relies on prefs having been
     * opened by an earlier call. The same holds for the GDPR, basket modal, logo and Datadog
     * getters.
     */
    public boolean isEnabledZipPageLog() {
        return isEnabled(FEATURE_ZIP_PAGE_LOG, TRUE);
    }
    public boolean isEnabledZipActionLog() {
        return isEnabled(FEATURE_ZIP_ACTION_LOG, TRUE);
    }

    public boolean isZucardEnabled() {
        ensureSetup();
        return isEnabled(ZUCARD, FALSE);
    }
    public boolean isBranchOptedOut() {
        ensureSetup();
        return isEnabled(OPTOUT_BRANCH, FALSE);
    }
    public boolean isButtonOptedOut() {
        ensureSetup();
        return isEnabled(OPTOUT_BUTTON, FALSE);
    }
    public boolean isImagesNotLoadingCheck() { ensureSetup(); return isEnabled(IMAGES_NOT_LOADING_CHECK, FALSE); }
    public boolean isBazaarvoiceOptedOut() {
        ensureSetup();
        return isEnabled(OPTOUT_BAZAARVOICE, FALSE);
    }

    public boolean isGoogleAnalyticsOptedOut() {
        ensureSetup();
        return isEnabled(OPTOUT_GOOGLE_ANALYTICS, FALSE);
    }

    public boolean isFacebookOptedOut() {
        ensureSetup();
        return isEnabled(OPTOUT_FACEBOOK, FALSE);
    }

    public boolean isFacebookAdvancedAudienceMatchEnabled() {
        ensureSetup();
        return isEnabled(FACEBOOK_ADVANCED_AUDIENCE_MATCHING, FALSE);
    }

    public boolean useGdprConsent() {
        return isEnabled(USE_GDPR_CONSENT, FALSE);
    }

    public boolean isVerboseImageLogging() { ensureSetup(); return isEnabled(VERBOSE_IMAGE_LOGGING, FALSE); }

    public boolean isVerboseOkHttpLogging() { ensureSetup(); return isEnabled(VERBOSE_IMAGE_OKHTTP_LOGGING, FALSE); }

    public boolean showAddedToBasketModalPdp() { return isEnabled(ADDED_TO_BASKET_MODAL_PDP, FALSE); }

    public boolean isUseNewNavigationEnabled() {
        ensureSetup();
        return isEnabled(USE_NEW_NAVIGATION, FALSE);
    }

    public boolean showNewSbcIcon() { ensureSetup(); return isEnabled(SHOW_NEW_SBC_ICON, FALSE); }

    public boolean isGiftCard2020Enabled() {
        ensureSetup();
        return isEnabled(GIFT_CARD_2020, FALSE);
    }

    public boolean isCheckoutMinimalNavigationEnabled() {
        ensureSetup();
        return isEnabled(CHECKOUT_MINIMAL_NAVIGATION, FALSE);
    }

    public boolean isCheckoutRevampEnabled() {
        ensureSetup();
        return isEnabled(CHECKOUT_REVAMP, FALSE);
    }

    public boolean linkDortatiaLogo() {
        return isEnabled(LINK_DORTATIA_LOGO, FALSE);
    }

    /**
     * Both static aliases read through INSTANCE, so Datadog logging stays on unless a stored value
     * other than 1 turns it off.
     */
    public static boolean isDatadogSdkEnabled() { return isDatadogLoggingEnabled(); }

    public static boolean isDatadogLoggingEnabled() {
        return INSTANCE.isEnabled(ANDROID_DATADOG_LOGGING, TRUE);
    }
}
