package com.dortatia.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dortatia.android.R;
import com.dortatia.android.receiver.ScheduledReceiver;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Helper methods for scheduling background tasks
 */
public class ScheduledHelper {

    public static final String TAG = ScheduledHelper.class.getSimpleName();

    /**
     * Gets the PendingIntent that will be broadcasted each day to notify the user
     *
     * @param context the current context
     * @return the PendingIntent to broadcast the intent to the {@link ScheduledReceiver}.
     */
    private static PendingIntent getDailyReminderNotificationIntent(Context context) {
        Intent intent = new Intent(context, ScheduledReceiver.class);
        intent.setAction("com.dortatia.android.intent.action.DAILY_REMINDER_NOTIFICATION");
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23 (M), so older releases get
            // FLAG_UPDATE_CURRENT alone.
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with the same action and component makes setup and cancel build matching
        // PendingIntents, so cancel removes the alarm set earlier.
        return PendingIntent.getBroadcast(context, 0, intent, flag);
    }


    /**
     * Sets the {@link PendingIntent} to be called on each day at the given time.  The supplied calendar
     * should be set to the latest day that this can be called on, so that if the user launches the
     * app at a later time on that day, the alarm won't trigger until the next day.
     */
    private static void setupDailyReminderNotificationAtTime(Context context, Calendar calendar) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP is wall-clock time and wakes the device. Setting an alarm for a matching
        // PendingIntent replaces the previous one, so repeated calls never stack reminders.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, getDailyReminderNotificationIntent(context));
    }


    /**
     * Schedules the daily reminder if reminders are enabled and cancels it otherwise. A
     * non-numeric hour or minute resource makes parseInt throw, which is logged here and not
     * rethrown.
     */
    public static void setupDailyReminderNotification(Context context) {
        try {
            if (DortatiaPreferences.getInstance().isRemindersEnabled()) {
                TimeZone timeZone = TimeZone.getTimeZone(context.getString(R.string.notification_time_timezone));
                Calendar calendar = Calendar.getInstance(timeZone);

                String strHour = context.getString(R.string.notification_time_hour);
                String strMinute = context.getString(R.string.notification_time_minute);

                int hour = Integer.parseInt(strHour);
                int minute = Integer.parseInt(strMinute);

                // Only hour and minute are set, so the trigger keeps the current second and
                // millisecond.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);

                Calendar currentTime = Calendar.getInstance(timeZone);

                //if the currently set for today already elapsed, set for tomorrow
                if (calendar.before(currentTime)) {
                    // Example: with a 9:00 setting and the time now 10:30, the first trigger is
                    // 9:00 tomorrow. Calendar.add rolls over month and year ends.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }

                setupDailyReminderNotificationAtTime(context, calendar);
            } else {
                cancelDailyReminderNotification(context);
            }
        } catch (HandledException e) {
            //no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }


    private static void cancelDailyReminderNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(getDailyReminderNotificationIntent(context));
    }
}
