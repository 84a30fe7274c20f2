// Stand-in for com.usebutton.merchant.ButtonMerchant (the Button merchant library is not served). Button's
// attribution service is not rebuilt: this plain stand-in keeps the attribution token of the last incoming link
// that carried a btn_ref query parameter, in SharedPreferences, until clearAllData(). There is no service to
// ask for a deferred install link, so handlePostInstallIntent reports none.
package com.usebutton.merchant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

public final class ButtonMerchant {
    private static final String TAG = "ButtonMerchant";
    private static final String PREFERENCES = "button_merchant";
    private static final String KEY_TOKEN = "attribution_token";

    private ButtonMerchant() {
    }

    public static void configure(Context context, String applicationId) {
        Log.i(TAG, "configured for " + applicationId);
    }

    public static void handlePostInstallIntent(Context context, final PostInstallIntentListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(null, null));
    }

    public static void trackIncomingIntent(Context context, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String token = data == null || data.isOpaque() ? null : data.getQueryParameter("btn_ref");
        if (token != null && !token.isEmpty()) {
            preferences(context).edit().putString(KEY_TOKEN, token).apply();
        }
    }

    @Nullable
    public static String getAttributionToken(Context context) {
        return preferences(context).getString(KEY_TOKEN, null);
    }

    public static void clearAllData(Context context) {
        preferences(context).edit().clear().apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
