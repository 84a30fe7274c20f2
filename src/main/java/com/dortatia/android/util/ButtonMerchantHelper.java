/*
 * Connects the app to the Button merchant library. It configures the library at application start,
 * checks for a deferred post-install link when an activity is created, and tracks incoming links.
 * Each tracking path checks the opt-out toggle first. When opted out, the attribution token is
 * null and updateTrackingPreference clears the library's stored data.
 */
package com.dortatia.android.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.usebutton.merchant.ButtonMerchant;
import com.usebutton.merchant.PostInstallIntentListener;
import com.dortatia.android.R;

public class ButtonMerchantHelper {

    private static final String TAG = ButtonMerchantHelper.class.getSimpleName();

    private static final String BUTTON_REF_KEY = "btn_ref=";
    private static final String BUTTON_HOSTNAME = "merchant.bttn.example";

    public static void onApplicationCreate(final Application application) {
        try {
            // The app id comes from a string resource; errors are logged and startup continues.
            ButtonMerchant.configure(application, application.getString(R.string.button_app_id));
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public static void onActivityCreate(Context context) {
        try {
            // The listener receives either the deferred intent or a throwable. Only intents whose
            // data URI passes isUriFromButtonMerchant, with no opt-out, reach the main activity's
            // tracker.
            ButtonMerchant.handlePostInstallIntent(context, new PostInstallIntentListener() {
                @Override
                public void onResult(@Nullable Intent intent, @Nullable Throwable throwable) {
                    try {
                        if (intent != null) {
                            if (isUriFromButtonMerchant(intent.getData())) {
                                boolean buttonOptedOut = FeatureToggleHelper.INSTANCE.isButtonOptedOut();
                                // isButtonOptedOut returning false is what allows tracking.
                                if (!buttonOptedOut) {
                                    ActivityHelper.I.getMainActivity().trackButtonMerchantIntent(intent);
                                }
                            }
                        } else if (throwable != null) {
                            // Only print the throwable if its not null
                            ErrorHelper.log(TAG, throwable);
                        }
                    } catch (HandledException e) {

                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * This checks to see if a Uri is coming from the intent of a eligible ButtonMerchant
     */
    public static boolean isUriFromButtonMerchant(Uri uri) {
        try {
            if (uri != null) {
                // && binds tighter than ||, so either test alone is enough: a query such as
                // "btn_ref=abc&x=1" on any host, or a host equal to BUTTON_HOSTNAME even with no
                // query.
                if (uri.getQuery() != null && uri.getQuery().contains(BUTTON_REF_KEY) || uri.getHost() != null && uri.getHost().equals(BUTTON_HOSTNAME)) {
                    return true;
                }
            }

            return false;
        } catch (HandledException e) {
            // A handled exception means the URI is not treated as a merchant link, and nothing is
            // logged.
            return false;
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return false;
    }

    /**
     * Tracks the incoming intent unless Button is opted out
     */
    public static void trackEvent(Intent intent, Activity activity) {
        boolean buttonOptedOut = FeatureToggleHelper.INSTANCE.isButtonOptedOut();
        if (!buttonOptedOut) {
            // Unlike onActivityCreate, this does not check the URI and passes any intent to the
            // library.
            ButtonMerchant.trackIncomingIntent(activity, intent);
        }
    }

    public static String getButtonMerchantAttributionToken() {
        try {
            final boolean buttonOptedOut = FeatureToggleHelper.INSTANCE.isButtonOptedOut();
            if (!buttonOptedOut) {
                // The main activity is the context for the token lookup; null comes back on
                // opt-out or error.
                return ButtonMerchant.getAttributionToken(ActivityHelper.I.getMainActivity());
            } else {
                return null;
            }
        } catch (HandledException e) {

        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }

    public static void updateTrackingPreference(Context context) {
        boolean buttonOptedOut = FeatureToggleHelper.INSTANCE.isButtonOptedOut();
        // Data is cleared only on opt-out; opting back in changes nothing here.
        if (buttonOptedOut) {
            ButtonMerchant.clearAllData(context);
        }
    }
}
