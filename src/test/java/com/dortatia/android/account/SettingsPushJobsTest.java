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
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import java.util.Date;
import java.util.TimeZone;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Country selection, theme, push notifications, daily reminder alarm. */
public class SettingsPushJobsTest extends AppTest {
    private static <T extends View> T findInDialogs(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                T found = AppHost.find(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), type);
                if (found != null) {
                    return found;
                }
            }
            T found = fragment.isAdded() ? findInDialogs(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void countrySelectionSwitchesCountry() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        activity.onFragmentInteraction(Uri.parse("dortatia://action.show/view/account/country?target=bottomsheet"));
        AppHost.settle();
        CountryListFrameV1View sheet = findInDialogs(activity.getSupportFragmentManager(), CountryListFrameV1View.class);
        assertNotNull(sheet);
        RecyclerView list = sheet.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/country/set"));
        assertEquals("CA", DortatiaPreferences.getInstance().getCountryLocaleCode());
    }

    @Test
    public void pushMessageShowsNotification() throws Exception {
        AppHost.start(null);
        FcmService service = Robolectric.setupService(FcmService.class);
        service.onMessageReceived(new RemoteMessage.Builder("demo@fcm.googleapis.com")
                .addData("message_bundle", "{\"title\":\"Flash sale\",\"message\":\"Shoes 50% off\","
                        + "\"protocol\":\"dortatia://action.show/view/event/11\",\"job_id\":\"77\"}")
                .build());
        AppHost.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Flash sale", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Shoes 50% off", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void bootSchedulesDailyReminder() throws Exception {
        AppHost.start(null);
        DortatiaPreferences.getInstance().setRemindersEnabled(true);
        new ScheduledReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void dailyReminderShowsTodaysEvent() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> app = AppHost.start(null);
        Context context = RuntimeEnvironment.getApplication();
        DortatiaPreferences.getInstance().setRemindersEnabled(true);
        // The reminder rows are stored by day in the notification_time_timezone zone and read back by the device's day.
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(context.getString(R.string.notification_time_timezone)));
        try {
            DailyAlarmHelper.INSTANCE.setFavoriteBrandNotificationAlarm(context, new Date(), "Spring Rain Gear", 21, 0);
            new ScheduledReceiver().onReceive(context, new Intent(ScheduledReceiver.DAILY_REMINDER_NOTIFICATION_ACTION));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Spring Rain Gear"));
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getData().toString().contains("event/21"));
        // a tap opens the event
        app.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/event/21"));
    }
}
