/*
 * Asks the user whether to upgrade and, on yes, opens the app's store page through a market: URI.
 * The URI passed to newInstance is kept only in the arguments and returned from getNavigationUri
 * for MainActivity.FragmentUriProvider.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class UpgradeNagDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener, MainActivity.FragmentUriProvider {

    public static final String TAG = "UpgradeNagDialogFragment";

    private static final String ARG_URI = "uri";

    public static UpgradeNagDialogFragment newInstance(final Uri navigationUri) {
        final UpgradeNagDialogFragment fragment = new UpgradeNagDialogFragment();

        final Bundle args = new Bundle();
        args.putParcelable(ARG_URI, navigationUri);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        try {
            final Activity activity = getActivity();
            // The fragment is the listener for both buttons. onClick acts only on the positive
            // one, and AlertDialog closes itself after either click.
            return new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.upgrade_new_version_available))
                    .setMessage(activity.getString(R.string.upgrade_would_you_like_to_upgrade))
                    .setNegativeButton(android.R.string.no, this)
                    .setPositiveButton(android.R.string.yes, this)
                    .create();
        } catch (HandledException ignored) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // Reached only when building the dialog threw; that error is logged unless it is a
        // HandledException.
        return null;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                final Intent upgradeIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.dortatia.android"));
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it,
                // and CLEAR_WHEN_TASK_RESET drops it when the task is reset from the launcher.
                upgradeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(upgradeIntent);
            } catch (HandledException ignored) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }

    @Override
    public Uri getNavigationUri() {
        // Returns the URI given to newInstance, or null if none was stored.
        return (Uri) getArguments().getParcelable(ARG_URI);
    }
}
