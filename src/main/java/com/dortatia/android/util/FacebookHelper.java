/*
 * Sends app events to the Facebook SDK through a singleton: product views, cart adds, purchases,
 * login, logout, sign-up, search, payment info and cart views. Both loggers start as empty
 * wrappers that drop every call. updateTrackingPreference, run from onActivityResumed or on
 * demand, swaps in real loggers when the user has not opted out and empty ones when they have. The
 * report methods build Bundle parameters and pass them to whichever logger is current. Events
 * reported before the first update, or while opted out, are dropped.
 */
package com.dortatia.android.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.model.frame.CheckoutFrameV1Model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Facebook helps make the right calls to facebook to report the user showed up, logged in
 * logged out.
 */

public enum FacebookHelper {
    I;

    private static final String FB_CONTENT_TYPE_PRODUCT_GROUP = "product_group";
    /**
     * Reassigned by updateTrackingPreference; until then every logEvent call is a no-op.
     */
    private SafeAppEventsLogger logger = new SafeAppEventsLogger(null);
    /**
     * Replaced on every preference update, login and logout; the empty wrapper ignores set and
     * clear calls.
     */
    private SafeUserDataLogger userDataLogger = new SafeUserDataLogger(null);
    private final FeatureToggleHelper featureToggles = FeatureToggleHelper.INSTANCE;

    public void onActivityResumed( Activity activity ) {
        try {
            updateTrackingPreference( activity );
        } catch( Exception e ) {
            ErrorHelper.log( e );
        }
    }

    /**
     * Login and logout both wipe any stored user data and leave an empty logger. Nothing is set
     * again until the next tracking update.
     */
    public void onLogin() {
        clearUserDataLogger();
    }

    public void onLogout() {
        clearUserDataLogger();
    }

    /**
     * The price is sent as the event's value to sum, and the currency comes from the current
     * locale settings.
     */
    public void reportProductView( final String productId, final float price ) {
        Bundle params = new Bundle();
        params.putString( "fb_content_type",
                FB_CONTENT_TYPE_PRODUCT_GROUP );
        params.putString( "fb_content_id", productId );
        params.putString( "fb_currency", LocaleHelper.INSTANCE.getCurrencyCode() );
        logger.logEvent( "fb_mobile_content_view", price, params );
    }

    public void reportAddToCart( final ProductV2 item ) {
        Bundle params = new Bundle();
        params.putString( "fb_content_type",
                FB_CONTENT_TYPE_PRODUCT_GROUP );
        params.putString( "fb_content_id", String.valueOf( item.getId() ) );
        logger.logEvent( "fb_mobile_add_to_cart", params );
    }

    /**
     * The style ids become a JSON array string, so styles 12 and 34 give ["12","34"].
     * Currency.getInstance throws IllegalArgumentException for a code it does not know.
     */
    public void reportPurchase( String orderId, String currencyCode, float orderTotal, List<CheckoutFrameV1Model.Product> products ) {
        List<String> productStyleIdList = new ArrayList<>();
        for (CheckoutFrameV1Model.Product product: products) {
            productStyleIdList.add(String.valueOf(product.styleId));
        }
        Bundle params = new Bundle();
        params.putString( "fb_order_id", orderId );
        params.putString( "fb_content_type",
                FB_CONTENT_TYPE_PRODUCT_GROUP );
        params.putString( "fb_currency", currencyCode  );
        Gson gson = new Gson();
        params.putString( "fb_content_id", gson.toJson( productStyleIdList ) );
        logger.logPurchase(new BigDecimal(orderTotal), Currency.getInstance(currencyCode), params);
    }

    public void reportLogin() {
        logger.logEvent( "userLoggedIn" );
    }

    public void reportLogout() {
        logger.logEvent( "userLoggedOut" );
    }
    public void reportSignUp() {
        logger.logEvent( "fb_mobile_complete_registration" );
    }

    public void reportEventView( final String eventId ) {
    }

    public void reportAddPaymentInfo() {
        Bundle params = new Bundle();
        params.putInt( "fb_success", 1 );
        logger.logEvent( "fb_mobile_add_payment_info", params );
    }

    public void reportSearch() {
        logger.logEvent( "fb_mobile_search" );
    }

    public void reportViewCart() {
        logger.logEvent( "view_cart" );
    }


    /**
     * Called when the user flips the UI, or it is anticipated the user has changed the facebook preference
     */
    public void updateTrackingPreference() {
        updateTrackingPreference(ActivityHelper.I.getMainActivity());
    }

    /**
     * The opt-out flag is passed to the SDK first. When opted in, a new logger is bound to the
     * activity and a user-data logger is seeded from preferences. When opted out, both loggers are
     * swapped for empty ones and stored user data is cleared.
     */
    private void updateTrackingPreference( Activity activity ) {
        SafetyHelper.tryCatch(() -> {
            FacebookSdk.setLimitEventAndDataUsage( activity, featureToggles.isFacebookOptedOut() );
            if (!featureToggles.isFacebookOptedOut()) {
                logger = new SafeAppEventsLogger(AppEventsLogger.newLogger(activity));
                initializeUserDataLogger();
            } else {
                logger = new SafeAppEventsLogger(null);
                clearUserDataLogger();
            }
        });
    }

    private void initializeUserDataLogger() {
        userDataLogger = new SafeUserDataLogger(FacebookUserDataLogger.Provider.create());
        userDataLogger.setUserData(DortatiaPreferences.getInstance());
    }

    /**
     * Clears the current logger before replacing it, so data held by the old logger is wiped and
     * not just dropped.
     */
    private void clearUserDataLogger() {
        userDataLogger.clearUserData();
        userDataLogger = new SafeUserDataLogger(null);
    }

    /**
     * Turns auto-init on before fully initializing the SDK.
     */
    public static class FacebookInitializer implements FacebookSDKInitializer {

        @Override
        public void initializeFacebookSDK() {
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
        }
    }

    /**
     * Does nothing, so callers that pick this initializer never start the SDK.
     */
    public static class FacebookMockInitializer implements FacebookSDKInitializer {

        @Override
        public void initializeFacebookSDK() {

        }
    }

    /**
     * Each method checks for a null SDK logger, so the report methods never need their own null
     * checks.
     */
    private static class SafeAppEventsLogger {
        @Nullable
        private final AppEventsLogger logger;

        SafeAppEventsLogger(@Nullable AppEventsLogger logger) {
            this.logger = logger;
        }

        void logEvent(String eventName) {
            if (logger != null) logger.logEvent(eventName);
        }

        void logEvent(String eventName, Bundle params) {
            if (logger != null) logger.logEvent(eventName, params);
        }

        void logEvent(String eventName, double valueToSum, Bundle params) {
            if (logger != null) logger.logEvent(eventName, valueToSum, params);
        }

        void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle params) {
            if (logger != null) logger.logPurchase(purchaseAmount, currency, params);
        }
    }

    /**
     * isSet tells whether a real user-data logger is wrapped. The other methods do nothing when it
     * is not.
     */
    private static class SafeUserDataLogger {
        @Nullable
        private final FacebookUserDataLogger logger;

        SafeUserDataLogger(@Nullable FacebookUserDataLogger logger) {
            this.logger = logger;
        }

        boolean isSet() {
            return (logger != null);
        }

        void setUserData(DortatiaPreferences dortatiaPreferences) {
            if (logger != null) logger.setUserData(dortatiaPreferences);
        }

        void clearUserData() {
            if (logger != null) logger.clearUserData();
        }
    }

    /**
     * Lets either the real initializer or the no-op one be chosen behind a single call.
     */
    public interface FacebookSDKInitializer {
        void initializeFacebookSDK();
    }
}
