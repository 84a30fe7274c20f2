package com.dortatia.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.dto.AnalyticsEvent;
import com.dortatia.android.util.AnalyticsMockDelivery;
import io.branch.referral.Branch;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Admin panel, shake-to-report bug submit by a signed-in admin, clickstream batches and third-party tracking. */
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
        // the delivery sends its batch 5 s after the last event, on the app's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHost.settle();
        List<String> zips = AppHost.server().logs("/v3.2/log/zip");
        String sent = String.join("", zips);
        assertTrue(sent, sent.contains("\"eventType\":\"PageView\"") && sent.contains("\"pageName\":\"newToday\"")
                && sent.contains("\"pageName\":\"accountLogin\""));
        AppHost.tap(activity, "Cozy Knits for Kids");
        // the image log goes 5 s after the page is left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHost.settle();
        String images = String.join("", AppHost.server().logs("/v3.2/log/image"));
        assertTrue(images, images.contains("\"iid\":\"e12\"") && images.contains("\"reward\":1"));
    }

    /** Closing the cart drawer logs a fresh page view of the page beneath it. */
    @Test
    public void closingTheCartLogsThePageAgain() throws Exception {
        activity = AppHost.start(null).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHost.settle();
        int before = newTodayPageViews();
        AppHost.openCart(activity);
        AppHost.find(activity.getWindow().getDecorView(), DrawerLayout.class).closeDrawer(GravityCompat.END, false);
        AppHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHost.settle();
        assertEquals(before + 1, newTodayPageViews());
    }

    private static int newTodayPageViews() throws Exception {
        int count = 0;
        for (String event : String.join("", AppHost.server().logs("/v3.2/log/zip")).split("\\{\"eventType\":")) {
            count += event.startsWith("\"PageView\"") && event.contains("\"pageName\":\"newToday\"") ? 1 : 0;
        }
        return count;
    }

    /** The admin panel's sample sections open a page that the shop serves to admins. */
    @Test
    public void adminSampleSectionsOpen() throws Exception {
        MainActivity activity = AppHost.signIn("admin@example.com");
        AppHost.open(activity, "admin");
        // the panel is in the navigation drawer; its rows and switches are labelled
        ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(activity.findViewById(R.id.left_navigation_drawer), false);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).containsAll(java.util.List.of(
                "Test push", "Test reminder", "Order success", "Server", "Admin date", "Overlay", "Sample sections")));
        AppHost.view(activity, R.id.admin_sample_sections_text_view).performClick();
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/sample"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Sample sections")
                && !AppHost.shows(activity, "No connection"));
    }

    /** The admin overlay switched on labels the event tiles of the page beneath with their event ids. */
    @Test
    public void overlaySwitchLabelsTheEventTiles() throws Exception {
        MainActivity activity = AppHost.signIn("admin@example.com");
        AppHost.open(activity, "admin");
        AppHost.view(activity, R.id.admin_overlay_switch).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "event ID: 12"));
    }

    /** A sign-in, a product view and an add are handed to the Branch tracker with their product. */
    @Test
    public void signInViewAndAddReachTheTrackers() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3403?eventId=12");
        activity.findViewById(R.id.product_add_to_basket).performClick();
        AppHost.settle();
        String queued = RuntimeEnvironment.getApplication().getSharedPreferences("BNC_Server_Request_Queue", 0).getString("BNCServerRequestQueue", "");
        assertTrue(queued, queued.contains("\"login\"") && queued.contains("VIEW_ITEM") && queued.contains("ADD_TO_CART") && queued.contains("3403"));
    }

    /** A rotation loads the config again, and the A/B buckets it already logged are not logged again. */
    @Test
    public void featureBucketsAreLoggedOnce() throws Exception {
        activity = AppHost.start(null).get();
        // a bucket's log goes 10 s after the config, on the app's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AppHost.settle();
        int logged = bucketLogs();
        activity.recreate();
        AppHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream().filter(r -> r.startsWith("GET /v3.2/app/config")).count() >= 2);
        // the stored buckets outlive one app in this process, so an earlier test may have logged them already
        assertTrue("logged " + logged, logged <= 1);
        assertEquals(AppHost.server().logs("/v3.2/log").toString(), logged, bucketLogs());
    }

    private static int bucketLogs() throws Exception {
        return String.join("", AppHost.server().logs("/v3.2/log")).split("abtest/", -1).length - 1;
    }

    /** Tile impressions of one moment, handed to the mock delivery out of order, come back ordered by their container. */
    @Test
    public void tileImpressionsComeBackInContainerOrder() {
        AnalyticsMockDelivery delivery = new AnalyticsMockDelivery();
        for (int i = 0; i < 40; i++) {
            AnalyticsEvent.Impression impression = new AnalyticsEvent.Impression(1000L, "1.0", "v", "c", "US", "35", null, "newToday");
            impression.setTag(Map.of("containerPosition", String.valueOf(i * 7 % 40), "tilePosition", "0"));
            delivery.addNewEvent(new AnalyticsEvent(impression));
        }
        List<Integer> containers = new ArrayList<>();
        for (Iterator<AnalyticsEvent> events = delivery.getEventsIterator(); events.hasNext(); ) {
            containers.add(Integer.parseInt((String) events.next().data.getTags().get("containerPosition")));
        }
        List<Integer> sorted = new ArrayList<>(containers);
        sorted.sort(null);
        assertEquals(sorted, containers);
    }
}
