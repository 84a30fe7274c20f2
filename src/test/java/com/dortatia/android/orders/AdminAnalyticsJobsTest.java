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

    /** Page views reach the clickstream log, and a tapped tile's image log names the viewed images. */
    @Test
    public void pageViewsReachTheClickstreamLog() throws Exception {
        activity = AppHost.signIn("demo@example.com");
        String sent = waitForLog("/v3.2/log/zip", "\"pageName\":\"newToday\"");
        assertTrue(sent, sent.contains("\"eventType\":\"PageView\"") && sent.contains("\"pageName\":\"accountLogin\""));
        AppHost.tap(activity, "Cozy Knits for Kids");
        String images = waitForLog("/v3.2/log/image", "\"iid\":\"e12\"");
        assertTrue(images, images.contains("\"iid\":\"e12\"") && images.contains("\"reward\":1"));
    }

    /** The bodies posted to the log path so far, once one contains the text (or after 15 s). */
    private static String waitForLog(String path, String text) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (!String.join("", AppHost.server().logs(path)).contains(text) && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(200);
        }
        return String.join("", AppHost.server().logs(path));
    }
}
