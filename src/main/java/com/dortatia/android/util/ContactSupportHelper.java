package com.dortatia.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dortatia.android.R;

/**
 * Mail to customer service: the message is opened in the user's mail app with the app and device
 * details that support needs appended.
 */
public class ContactSupportHelper {

    /**
     * True when any of the addresses is the customer service address, ignoring case.
     */
    public static boolean isCustomerServiceEmail(String[] emails) {
        String serviceEmail = ContextHelper.I.getAppContext().getString(R.string.customer_service_email1);
        for (String email : emails) {
            if (serviceEmail.equalsIgnoreCase(email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a mail to the mailto Uri's address (mailto://address?...) in a mail app, in the standard mailto:address
     * form. Nothing happens when no app can send mail.
     */
    public static void sendCustomerServiceEmail(Activity activity, Uri mailtoUri) {
        DortatiaPreferences preferences = DortatiaPreferences.getInstance();
        String details = "\n\n--------------------\n"
                + "App version: " + ConfigHelper.INSTANCE.getAppVersion() + "\n"
                + "Android: " + Build.VERSION.RELEASE + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "GUID: " + preferences.getUniqueIdentifier() + "\n"
                + "UserID: " + preferences.getCustomerExternalId() + "\n";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailtoUri.getAuthority()));
        intent.putExtra(Intent.EXTRA_TEXT, details);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
