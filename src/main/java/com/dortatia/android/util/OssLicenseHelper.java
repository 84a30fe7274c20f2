package com.dortatia.android.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.dortatia.android.R;

/**
 * Shows the notices of the open source software the app uses.
 */
public class OssLicenseHelper {

    public static void showLicenseDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.oss_licenses_title)
                .setMessage(R.string.oss_licenses_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
