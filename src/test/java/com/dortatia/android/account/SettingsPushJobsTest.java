/*
 * Exercises settings and notifications on the running app: choosing a country in a bottom sheet,
 * the admin date kept in DortatiaPreferences and the theme it picks, an FCM message handled by
 * FcmService, and ScheduledReceiver scheduling and firing the daily reminder. Preferences are
 * written before or after AppHost.start, depending on whether the start itself must already see
 * them. Results are read from shadows of NotificationManager and AlarmManager, from the
 * preferences, or from the backend's request log. The device time zone is changed only inside
 * try/finally, so later code sees the zone it had before.
 */
package com.dortatia.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.receiver.ScheduledReceiver;
import com.dortatia.android.sections.view.CountryListFrameV1View;
import com.dortatia.android.service.FcmService;
import com.dortatia.android.util.DailyAlarmHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Settings: country and currency, the admin date's theme; push notifications and the daily reminder alarm. */
public class SettingsPushJobsTest extends AppTest {
    // Prices follow the currency of the chosen country.
    @Test
    public void pricesFollowCountryCurrency() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/account/country?target=bottomsheet");
        RecyclerView countries = null;
        View sheetStatus = null;
        // The country sheet is a DialogFragment whose views live in its dialog's window, so the
        // fragments are scanned for a dialog holding a CountryListFrameV1View; a fragment without
        // one keeps the values found so far, and the last match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            View found = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    ? AppHost.find(((DialogFragment) f).getDialog().getWindow().getDecorView(), CountryListFrameV1View.class) : null;
            countries = found != null ? found.findViewById(R.id.recyclerview) : countries;
            sheetStatus = found != null ? found.findViewById(R.id.app_status_view) : sheetStatus;
        }
        // the sheet's status view holds its content with its loading and error views
        assertNotNull(sheetStatus.findViewById(R.id.country_list_container));
        assertNotNull(sheetStatus.findViewById(R.id.error_view));
        // Measuring and laying the RecyclerView out in a 1000 by 2000 box makes it bind rows, so
        // getChildAt returns views; child 1 is the second row.
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        countries.getChildAt(1).performClick();
        AppHost.settle();
        AppHost.open(activity, "view/event/12");
        // After the country changes, the price on event 12 must read CA$26.99.
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "CA$26.99"));
    }

    // The admin date picks the theme dated for that day.
    @Test
    public void adminDatePicksItsTheme() throws Exception {
        DortatiaPreferences.getInstance().setAdminDateEnabled(true);
        // Thirty days ahead: 30 × 86,400,000 ms is 2,592,000,000 ms, which is larger than an int
        // can hold, hence the long literals.
        DortatiaPreferences.getInstance().setAdminDate(System.currentTimeMillis() + 30L * 86400000L);
        // Both preferences are written before the start, so the very first load already uses the
        // admin date and the winter loader is expected.
        org.robolectric.android.controller.ActivityController<MainActivity> app = AppHost.start(null);
        assertTrue(String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()),
                String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()).endsWith("/img/loader_winter.png"));
        // the admin date off again: the default theme's loader comes back at the next resume
        DortatiaPreferences.getInstance().setAdminDateEnabled(false);
        // Pausing and then resuming replays the resume step without recreating the activity.
        app.pause().resume();
        AppHost.settle();
        assertTrue(String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()),
                String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()).endsWith("/img/loader.png"));
    }

    @Test
    public void pushMessageShowsNotification() throws Exception {
        AppHost.start(null);
        // setupService creates FcmService through Robolectric, so onMessageReceived can be called
        // directly with a built RemoteMessage.
        FcmService service = Robolectric.setupService(FcmService.class);
        // The payload is JSON under the message_bundle data key; its title and message must become
        // the notification's title and text, and it also carries a protocol deep link and a
        // job_id.
        service.onMessageReceived(new RemoteMessage.Builder("demo@fcm.googleapis.com")
                .addData("message_bundle", "{\"title\":\"Flash sale\",\"message\":\"Shoes 50% off\","
                        + "\"protocol\":\"dortatia://action.show/view/event/11\",\"job_id\":\"77\"}")
                .build());
        AppHost.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification; if the list is empty, it fails with
        // IndexOutOfBoundsException.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Flash sale", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Shoes 50% off", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void bootSchedulesDailyReminder() throws Exception {
        AppHost.start(null);
        // Reminders are turned on before the boot broadcast, which is delivered by calling
        // onReceive directly and not through the system.
        DortatiaPreferences.getInstance().setRemindersEnabled(true);
        new ScheduledReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm returns null if the boot handling scheduled nothing.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void dailyReminderShowsTodaysEvent() throws Exception {
        // The controller is kept so that the notification's intent can be delivered to the same
        // activity later.
        org.robolectric.android.controller.ActivityController<MainActivity> app = AppHost.start(null);
        Context context = RuntimeEnvironment.getApplication();
        DortatiaPreferences.getInstance().setRemindersEnabled(true);
        // The reminder rows are stored by day in the notification_time_timezone zone and read back by the device's day.
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(context.getString(R.string.notification_time_timezone)));
        try {
            // The 21 comes back below as event/21 in the notification's link.
            DailyAlarmHelper.INSTANCE.setFavoriteBrandNotificationAlarm(context, new Date(), "Spring Rain Gear", 21, 0);
            // The reminder action is fired while the zone is still switched, so the day the row is
            // stored under and the day it is read back agree.
            new ScheduledReceiver().onReceive(context, new Intent(ScheduledReceiver.DAILY_REMINDER_NOTIFICATION_ACTION));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Spring Rain Gear"));
        // The saved Intent behind the content PendingIntent carries the event's deep link as its
        // data.
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getData().toString().contains("event/21"));
        // a tap opens the event
        app.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        AppHost.settle();
        // The event is expected to be fetched on the v5.0 view path, unlike the v3.2 paths the
        // account calls use.
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/event/21"));
    }
}
