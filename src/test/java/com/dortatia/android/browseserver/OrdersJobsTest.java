package com.dortatia.android.browseserver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Order history, order items and the admin panel against the stand-in. */
public class OrdersJobsTest extends AppTest {
    /** The orders page lists the orders without the empty state, and its status filter re-asks for only that status. */
    @Test
    public void ordersPageFiltersByStatus() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 360101, 18);
        AppHost.open(activity, "view/orders");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Order #100000001")
                && !AppHost.shows(activity, "No orders yet"));
        AppHost.tap(activity, "Filter orders");
        AppHost.tap(activity, "Cancelled");
        AppHost.tap(activity, "Apply");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/orders?status=cancelled"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "No cancelled orders")
                && !AppHost.shows(activity, "Order #100000001"));
    }

    /** An ordered item's page offers a return, which opens the shop's return form in the web view, signed in. */
    @Test
    public void orderItemReturnOpensTheWebForm() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 360101, 18);
        AppHost.open(activity, "view/orders/100000001");
        AppHost.tap(activity, "Cast Iron Skillet 10\"");
        AppHost.tap(activity, "Return Item");
        WebView web = AppHost.find(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.server().url() + "/returns/100000001/") && url.contains("mobileToken="));
        // the person starts the return in the web view: its form posts the reason to the page's own url
        java.net.HttpURLConnection form = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("reason=Too+small".getBytes("UTF-8"));
        String page = new String(form.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("is started: Too small"));
        AppHost.open(activity, "view/orders/100000001");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Return started"));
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
}
