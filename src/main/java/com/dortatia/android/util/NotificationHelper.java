/*
 * Builds the deep-link URIs, pending intents and notification builders that send a tapped
 * notification back into MainActivity, and posts the daily reminder itself. Each URI gets
 * flag-style query parameters (title, notification, push_notify, morning_notify, upcoming_notify,
 * favorite_notify, jobId) so the opened screen can tell how it was reached.
 * showDailyReminderNotification reads today's entries from DatabaseHelper and picks a single-event
 * or a multiple-events URI. It adds the parameters through the private helpers, then clears the
 * app's existing notifications before posting. constructNotification fills the same
 * DortatiaNotification record type that getTodayNotifications returns.
 */
package com.dortatia.android.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.squareup.phrase.Phrase;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.service.FcmService;

import java.util.Calendar;
import java.util.List;

public class NotificationHelper {

    /**
     * PushMessageHelper.logNotificationClick reads jobId back from a tapped URI, so changing these
     * values changes what the reading side finds.
     */
    public static final String QUERY_PARAM_JOB_ID = "jobId";
    public static final String QUERY_PARAM_TIME_RECEIPT = "timeReceipt";
    public static final String QUERY_PARAM_PUSH_TOKEN = "pushToken";

    public static final String QUERY_PARAM_PROTOCOL = "protocol";
    public static final String QUERY_PARAM_MESSAGE = "message";
    public static final String QUERY_PARAM_FROM_NOTIFICATION = "notification";
    public static final String QUERY_PARAM_TITLE = "title";
    public static final String QUERY_PARAM_URL = "url";
    public static final String QUERY_PARAM_PUSH_NOTIFY = "push_notify";
    public static final String QUERY_PARAM_DAILY_MORNING_NOTIFY = "morning_notify";
    public static final String QUERY_PARAM_UPCOMING_NOTIFY = "upcoming_notify";
    public static final String QUERY_PARAM_FAVORITE_NOTIFY = "favorite_notify";
    public static final String QUERY_PARAM_MULTIPLE_EVENTS = "multipleEvents";
    public static final String QUERY_PARAM_NOTIFICATION_ID = "notification_id";

    /**
     * Static counter passed to NotificationManager.notify as the id; it goes up by one for each
     * daily reminder and starts again at 1 whenever the process restarts.
     */
    private static int notificationID = 1;

    /**
     * Builds the notification uri with title, message, jobId and url query parameters.
     *
     * @param context
     * @param activityUri
     * @param messageText
     * @param jobId
     * @param url
     * @return
     */
    public static Uri prepareUri(Context context, String activityUri, String messageText,
                                 String jobId, String url) {
        // A null or empty activityUri falls back to the default navigation URI, so there is always
        // a base to append to.
        Uri.Builder builder = !TextUtils.isEmpty(activityUri)
                ? Uri.parse(activityUri).buildUpon()
                : UriHelper.Navigation.buildDefaultUri().buildUpon();
        // The title is always added, from a string resource, while message, jobId and url are
        // added only when non-empty; e.g. messageText "Hi" with a null jobId and url gives
        // ?title=…&message=Hi&push_notify=true.
        builder
                .appendQueryParameter(QUERY_PARAM_TITLE, context.getString(R.string.notification_text_title));
        if (!TextUtils.isEmpty(messageText)) builder.appendQueryParameter(QUERY_PARAM_MESSAGE, messageText);
        if (!TextUtils.isEmpty(jobId)) builder.appendQueryParameter(QUERY_PARAM_JOB_ID, jobId);
        if (!TextUtils.isEmpty(url)) builder.appendQueryParameter(QUERY_PARAM_URL, url);
        builder.appendQueryParameter(QUERY_PARAM_PUSH_NOTIFY, Boolean.TRUE.toString()).build();
        return builder.build();
    }

    /**
     * Copies day, hour, minute, month and year from the calendar into a new record with a fixed
     * title, repeating set to 0 and the given category and favorite flag. Calendar.MONTH is
     * zero-based, so January is stored as 0. An isFavorite of 1 is what addSourceDetails later
     * treats as a favorite.
     */
    public static DatabaseHelper.DortatiaNotification constructNotification(Context mContext, String message,
                                                                          int categoryId, Calendar calendar, int isFavorite) {
        DatabaseHelper.DortatiaNotification notif = new DatabaseHelper.DortatiaNotification();
        notif.setTitle(mContext.getString(R.string.notification_text_from));
        notif.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        notif.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        notif.setMinute(calendar.get(Calendar.MINUTE));
        notif.setMonth(calendar.get(Calendar.MONTH));
        notif.setYear(calendar.get(Calendar.YEAR));
        notif.setNotificationMessage(message);
        notif.setRepeating(0);
        notif.setCategoryId(categoryId);
        notif.setFavorite(isFavorite);
        return notif;
    }

    /**
     * Returns a builder with the shared icon and color, default sound and vibration, and
     * auto-cancel on tap; the caller still sets the title, text, content intent and channel.
     */
    public static NotificationCompat.Builder createDefaultNotificationBuilder(Context mContext, final String notificationUri) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext);
        addSmallIcon(mContext, notificationBuilder);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);

        return notificationBuilder;
    }

    public static PendingIntent createPendingIntent(Context context, final String action,
                                                                       final Uri uri) {
        final Intent intent = new Intent();
        // A null action leaves the intent with no action at all.
        if (action != null) {
            intent.setAction(action);
        }

        final String customNotificationUri = uri.getQueryParameter("url");
        if (customNotificationUri != null && customNotificationUri.length() > 0) {
            intent.setData(addFromNotificationQueryParam(Uri.parse(customNotificationUri)));
        } else {
            intent.setData(addFromNotificationQueryParam(uri));
        }

        intent.setComponent(new ComponentName(context, MainActivity.class));
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top, delivering the
        // intent through onNewIntent instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // PendingIntents are matched by action, data and component, not by extras; with a fixed
        // request code, a later call with the same values updates and reuses the earlier
        // PendingIntent.
        final int requestCode = 0;
        // FLAG_IMMUTABLE only exists from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(context, requestCode, intent, flag);
    }

    /**
     * Used by both builders so every notification here carries the same small icon and accent
     * color.
     */
    private static void addSmallIcon(Context context, NotificationCompat.Builder notificationBuilder) {
        notificationBuilder.setColor(context.getResources().getColor(R.color.discovery_purple));
        notificationBuilder.setSmallIcon(R.drawable.ic_status_status);
    }

    /**
     * Returns without posting when reminders are off in DortatiaPreferences or when
     * getTodayNotifications returns no entries.
     */
    public static void showDailyReminderNotification(Context mContext) {
        if (!DortatiaPreferences.getInstance().isRemindersEnabled()) {
            return;
        }

        final DatabaseHelper db = DatabaseHelper.getHelper(mContext);
        List<DatabaseHelper.DortatiaNotification> upcomingBrands = db.getTodayNotifications();
        if (upcomingBrands.size() <= 0) {
            return;
        }

        Intent mainActivity;
        NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext);
        // One entry deep-links to the event URI for its category id. Two or more go to the default
        // URI with multipleEvents=true, and the body names only the first two messages.
        if (upcomingBrands.size() == 1) {
            mainActivity = new Intent(mContext, MainActivity.class);
            // Parameters are layered onto the same intent data in this order: notification=true,
            // then jobId=1, then upcoming/favorite in addSourceDetails, then morning_notify in
            // addDailyNotificationDetails.
            mainActivity.setData(addDailyReminderJobIdQueryParams(
                    addFromNotificationQueryParam(
                        UriHelper.Navigation
                                .buildEventUri(String.valueOf(upcomingBrands.get(0)
                                        .getCategoryId())))));

            addSourceDetails(upcomingBrands, mainActivity);

            String notificationText = Phrase.from(mContext, R.string.notification_brand_body_single)
                .put("brand", upcomingBrands.get(0).getNotificationMessage())
                .format()
                .toString();
            String notificationTitle = mContext.getString(R.string.notification_title_brand_heads_up);
            addDailyNotificationDetails(mContext, notification, notificationText, notificationTitle,
                mainActivity);
        } else {
            mainActivity = new Intent(mContext, MainActivity.class);
            mainActivity.setData(addDailyReminderJobIdQueryParams(
                    addFromNotificationQueryParam(
                        UriHelper.Navigation.buildDefaultUri()
                                .buildUpon()
                                .appendQueryParameter(QUERY_PARAM_MULTIPLE_EVENTS,
                                        Boolean.TRUE.toString())
                                .build())));

            addSourceDetails(upcomingBrands, mainActivity);

            String notificationText = Phrase.from(mContext, R.string.notification_brand_body_double)
                .put("brand_a", upcomingBrands.get(0).getNotificationMessage())
                .put("brand_b", upcomingBrands.get(1).getNotificationMessage())
                .format()
                .toString();
            String notificationTitle = mContext.getString(R.string.notification_title_brand_heads_up);
            addDailyNotificationDetails(mContext, notification, notificationText, notificationTitle,
                    mainActivity);
        }

        // From Android O onward a notification is only shown with a channel id; earlier versions
        // have no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(FcmService.acquireNotificationChannel(mContext, false, false));
        }

        addSmallIcon(mContext, notification);
        notification.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        notification.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // cancelAll removes every notification this app has posted, so only the newest reminder
        // remains; a SecurityException is swallowed so posting still goes ahead.
        try {
            notificationManager.cancelAll();
        } catch (SecurityException e) {
            // ignore - we don't want this to crash the app
        }
        // Post-increment: the first reminder is posted as id 1, the next as 2, and so on.
        notificationManager.notify(notificationID++, notification.build());
    }

    /**
     * Scans every entry: getFavorite() == 1 marks favorite, and any other value marks upcoming. A
     * mixed list sets both upcoming_notify and favorite_notify to true, and an unset flag is left
     * out rather than written as false. It reads getData(), so the intent data must be set before
     * this runs.
     */
    private static void addSourceDetails(List<DatabaseHelper.DortatiaNotification> upcomingBrands, Intent mainActivity) {
        boolean isUpcoming = false;
        boolean isFavorite = false;
        for (DatabaseHelper.DortatiaNotification notification : upcomingBrands) {
            if (1 == notification.getFavorite()) {
                isFavorite = true;
            } else {
                isUpcoming = true;
            }
        }

        Uri.Builder builder = mainActivity.getData().buildUpon();
        if (isUpcoming) {
            builder.appendQueryParameter(QUERY_PARAM_UPCOMING_NOTIFY, Boolean.TRUE.toString());
        }

        if (isFavorite) {
            builder.appendQueryParameter(QUERY_PARAM_FAVORITE_NOTIFY, Boolean.TRUE.toString());
        }

        mainActivity.setData(builder.build());
    }

    /**
     * Adds morning_notify=true to the intent data before getActivity, because the PendingIntent
     * captures the intent as it is at that call. The request code is fixed at 0.
     */
    private static void addDailyNotificationDetails(Context context,
                                                    NotificationCompat.Builder notification,
                                                    CharSequence notificationText,
                                                    CharSequence notificationTitle,
                                                    Intent activity) {

        activity.setData(activity.getData()
                .buildUpon()
                .appendQueryParameter(QUERY_PARAM_DAILY_MORNING_NOTIFY, Boolean.TRUE.toString())
                .build());

        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_IMMUTABLE
                : 0;
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, 0,
                activity, flag);
        notification.setContentTitle(notificationTitle);
        notification.setContentText(notificationText);
        // BigTextStyle lets the expanded notification show the whole body when the one-line
        // content text is cut off.
        notification.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));
        notification.setContentIntent(notificationPendingIntent);
    }

    /**
     * Daily reminders always carry jobId "1", which logNotificationClick reads back when the
     * notification is tapped.
     */
    private static Uri addDailyReminderJobIdQueryParams(Uri build) {
        return build
                .buildUpon()
                .appendQueryParameter(QUERY_PARAM_JOB_ID, "1").build();
    }

    /**
     * Marks a URI as opened from a notification; used both by createPendingIntent and by the daily
     * reminder.
     */
    private static Uri addFromNotificationQueryParam(Uri uri) {
        return uri.buildUpon()
                .appendQueryParameter(QUERY_PARAM_FROM_NOTIFICATION, Boolean.TRUE.toString())
                .build();
    }
}
