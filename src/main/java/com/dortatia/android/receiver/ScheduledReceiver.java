/*
 * Receives broadcasts and acts on the intent's action: a completed boot sets up the daily reminder
 * notification through ScheduledHelper, the daily reminder action shows that notification, and any
 * other action is logged as an error. Nothing thrown here leaves onReceive. HandledException is
 * ignored, and every other Throwable goes to ErrorHelper.
 */
package com.dortatia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.NotificationHelper;
import com.dortatia.android.util.ScheduledHelper;
import com.dortatia.android.util.ZuLog;

public class ScheduledReceiver extends BroadcastReceiver {
    public static final String TAG = "BootReceiver";

    /**
     * A broadcast must carry this exact action string to reach handleDailyReminder. Any other
     * custom action ends up in the logged no-match branch.
     */
    public static final String DAILY_REMINDER_NOTIFICATION_ACTION = "com.dortatia.android.intent.action.DAILY_REMINDER_NOTIFICATION";


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ZuLog.d(TAG, "ScheduledReceiver.onReceive(" + intent.toString() + ") called.");

            String action = intent.getAction();

            if(Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                handleBootComplete(context);
            } else if (DAILY_REMINDER_NOTIFICATION_ACTION.equals(action)) {
                handleDailyReminder(context);
            } else {
                //noinspection ThrowableInstanceNeverThrown
                ErrorHelper.log(new Exception("ScheduledReceiver.onReceive(..) has no matching action: " + action).fillInStackTrace());
            }

        }
        catch (HandledException e) {
            // do nothing, already handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void handleBootComplete(Context context) {
        ScheduledHelper.setupDailyReminderNotification(context);
    }

    private void handleDailyReminder(Context context) {
        NotificationHelper.showDailyReminderNotification(context);
    }


}
