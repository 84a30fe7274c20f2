package com.dortatia.android.orders;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Shake-to-report bug submit by a signed-in admin, clickstream batches reaching /v3.2/log/zip. */
public class AdminAnalyticsJobsTest extends AppTest {
    private MainActivity activity;

    @Test
    public void shakeReportsABugWithItsScreenshot() throws Exception {
        activity = AppHost.signIn("admin@example.com");
        activity.hearShake();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        AppHost.settle();
        ((EditText) AppHost.view(activity, R.id.bug_submit_subject)).setText("Checkout button hidden");
        ((EditText) AppHost.view(activity, R.id.bug_submit_body)).setText("It is under the keyboard");
        AppHost.view(activity, R.id.bug_submit_button).performClick();
        AppHost.settle();
        List<String> bugs = AppHost.server().logs("/v3.2/bug/submit");
        assertTrue(bugs.toString(), bugs.size() == 1 && bugs.get(0).contains("subject=Checkout+button+hidden") && bugs.get(0).contains("&image="));
    }

    @Test
    public void pageViewsReachTheClickstreamLog() throws Exception {
        activity = AppHost.signIn("demo@example.com");
        long end = System.currentTimeMillis() + 15_000;
        while (AppHost.server().logs("/v3.2/log/zip").isEmpty() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(200);
        }
        List<String> zips = AppHost.server().logs("/v3.2/log/zip");
        String sent = String.join("", zips);
        assertTrue(sent, sent.contains("\"eventType\":\"PageView\"") && sent.contains("\"pageName\":\"newToday\"")
                && sent.contains("\"pageName\":\"accountLogin\""));
    }
}
