package com.dortatia.android.browseserver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.dortatia.android.AppHost;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Order history, order items and the admin panel against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrdersJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server().reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.endProcess();
    }

    /** Signs the seeded customer in and orders the one-size skillet through the basket and checkout. */
    private static MainActivity signInWithAnOrder() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/add?variationId=360101&eventId=18");
        AppHost.open(activity, "view/checkout");
        AppHost.view(activity, R.id.checkout_submit_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/orders"));
        return activity;
    }

    /** Taps the nearest clickable view holding the given text, in the window or the latest dialog. */
    private static void tap(MainActivity activity, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = withText(activity.getWindow().getDecorView(), text);
        if (found == null && dialog != null && dialog.isShowing()) {
            found = withText(dialog.getWindow().getDecorView(), text);
        }
        assertNotNull(AppHost.visibleTexts(activity).toString(), found);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
        AppHost.settle();
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list of a one-column frame inside a page. */
    /** The orders page lists the orders without the empty state, and its status filter re-asks for only that status. */
    @Test
    public void ordersPageFiltersByStatus() throws Exception {
        MainActivity activity = signInWithAnOrder();
        AppHost.open(activity, "view/orders");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Order #100000001")
                && !AppHost.shows(activity, "No orders yet"));
        tap(activity, "Filter orders");
        tap(activity, "Cancelled");
        tap(activity, "Apply");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/orders?status=cancelled"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "No cancelled orders")
                && !AppHost.shows(activity, "Order #100000001"));
    }

    /** An ordered item's page offers a return, which opens the shop's return form in the web view, signed in. */
    @Test
    public void orderItemReturnOpensTheWebForm() throws Exception {
        MainActivity activity = signInWithAnOrder();
        AppHost.open(activity, "view/orders/100000001");
        tap(activity, "Cast Iron Skillet 10\"");
        tap(activity, "Return Item");
        WebView web = AppHost.find(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.server().url() + "/returns/100000001/") && url.contains("mobileToken="));
    }

    /** The admin panel's sample sections open a page that the shop serves to admins. */
    @Test
    public void adminSampleSectionsOpen() throws Exception {
        MainActivity activity = AppHost.signIn("admin@example.com");
        AppHost.open(activity, "admin");
        AppHost.view(activity, R.id.admin_sample_sections_text_view).performClick();
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/sample"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Sample sections")
                && !AppHost.shows(activity, "No connection"));
    }
}
