/*
 * Requests a runtime permission from a Fragment. When Android says a rationale should be shown, an
 * explanation dialog comes first. The positive button sends the actual request and the negative
 * button leaves the permission unrequested. isPermissionGranted reads the result array that comes
 * back to the fragment.
 */
package com.dortatia.android.util;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dortatia.android.R;

public class PermissionUtil {
    public static void requestReadStoragePermission(final Fragment fragment,
                                                    final String permission) {
        final Context context = fragment.getContext();
        // This is true after the user has denied once without choosing not to be asked again;
        // otherwise the request goes out directly without a dialog.
        if (fragment.shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(context)
                    .setMessage(fragment.getString(R.string.alert_permission_choose_photo))
                    .setPositiveButton(fragment.getString(R.string.alert_permission_choose_photo_positive_btn),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // HandledException is dropped silently and any other Throwable
                                    // is logged through ErrorHelper, so a failure in the click
                                    // handler does not crash the app.
                                    try {
                                        innerRequestReadStoragePermission(fragment, permission);
                                    } catch (HandledException ignored) {
                                    } catch (Throwable e) {
                                        ErrorHelper.log(e);
                                    }
                                }
                            })
                    .setNegativeButton(fragment.getString(R.string.alert_permission_choose_photo_negative_btn),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                    .show();
        } else {
            innerRequestReadStoragePermission(fragment, permission);
        }
    }

    public static void innerRequestReadStoragePermission(@NonNull Fragment fragment, String permission) {
        // READ_EXTERNAL_STORAGE uses request code 2 and every other permission uses -1; the
        // fragment's result callback gets this code back to tell requests apart.
        int fragmentRequestPermissionCode = Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                ? 2
                : -1;
        fragment.requestPermissions(new String[]{permission}, fragmentRequestPermissionCode);
    }

    /**
     * Checks only the first entry, matching the single-permission arrays sent above; an empty
     * array, as from an interrupted request, counts as denied.
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        return (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
