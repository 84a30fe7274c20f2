/*
 * A DialogFragment whose back key, toolbar up arrow and outside-touch cancel all close it the same
 * way. Each logs analytics through MainActivity, posts a DialogFragmentPopEvent on the bus and
 * pops the fragment back stack. The dialog's key listener sends the back key to
 * MainActivity.onBackPressed instead of letting the dialog cancel itself. Every path casts the
 * host activity to MainActivity, and any failure there is logged instead of thrown.
 */
package com.dortatia.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.Event.DialogFragmentPopEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * Reusable DialogFragment intended to capture common behaviours of frequently used dialogs.
 */
public class ZuDialogFragment extends DialogFragment
        implements MainActivity.OnBackPressedListener, MainActivity.OnUpPressedListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // The key listener is added to the default dialog that DialogFragment builds.
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    try {
                        // Only the key release is consumed; the press returns false, and consuming
                        // the release keeps the dialog's own back-to-cancel from running.
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                            // handle back press here
                            // proxy back pressed to main activity
                            MainActivity mainActivity = (MainActivity) getActivity();
                            // Closing is left to the activity, so back behaves the same with or
                            // without a dialog showing.
                            mainActivity.onBackPressed();
                            return true;
                        }
                    } catch (HandledException ignore) {

                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                    return false;

                }
            });
            return dialog;
        } catch (HandledException ignore) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Reached only when building the dialog failed and the error was logged.
        return null;
    }


    @Override
    public boolean onBackPressed() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // The second argument is true here and false in onUpPressed, which tells the back key
            // apart from the up arrow in analytics.
            mainActivity.logAnalyticsBack(this, true);
            EventBusProvider.getInstance().post(new DialogFragmentPopEvent());
            getFragmentManager().popBackStack();
        } catch (HandledException ignore) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Returns true even when a step above failed, so the caller always treats back as handled.
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Touching outside, or any other cancel, is logged as its own analytics action, not as
            // back.
            mainActivity.logAnalyticsTouchOutside(this);

            // Here the back stack is popped before the event is posted, the reverse of the order
            // in onBackPressed and onUpPressed.
            getFragmentManager().popBackStack();
            EventBusProvider.getInstance().post(new DialogFragmentPopEvent());
        } catch (HandledException ignore) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * If an ActionBar with navigation arrow is included, it won't be able to click it when a dialog is active.
     * This method is necessary to mimic the usual navigation behaviour as onBackPressed().
     * @return True handled the request.
     */
    @Override
    public boolean onUpPressed() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // With a dialog showing, the action bar arrow can't be tapped, so this gives up
            // navigation the same pop behaviour as back.
            mainActivity.logAnalyticsBack(this, false);
            EventBusProvider.getInstance().post(new DialogFragmentPopEvent());
            getFragmentManager().popBackStack();
        } catch (HandledException ignore) {

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Like onBackPressed, this always reports the request as handled.
        return true;
    }
}
