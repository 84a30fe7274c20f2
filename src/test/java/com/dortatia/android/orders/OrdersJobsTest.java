package com.dortatia.android.orders;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import org.junit.Test;

/** Order history, order details and order items, and returns against the stand-in. */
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

    @Test
    public void orderDetailsListsTheOrderAndItsAddressRowChangesTheAddress() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 340301, 12);
        AppHost.open(activity, "view/orders/100000001");
        for (String text : new String[] {"Order #100000001", "Knit Beanie", "Total $", "Shipping address"}) {
            assertNotNull(text, AppHost.laidOut(AppHost.view(activity, R.id.order_details_one_column), text));
        }
        AppHost.open(activity, "order/100000001/address");
        View row = AppHost.view(activity, R.id.cart_address_container);
        assertTrue(row.getHeight() > 0);
        assertNotNull(AppHost.laidOut(row, "100 Main St"));
        row.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/address/changeOrder"));
    }

    /** An ordered item's page offers a return, which opens the shop's return form in the web view, signed in. */
    @Test
    public void orderItemReturnOpensTheWebForm() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 360101, 18);
        AppHost.open(activity, "view/orders/100000001");
        AppHost.tap(activity, "Cast Iron Skillet 10\"");
        View page = AppHost.view(activity, R.id.order_actions_one_column);
        assertNotNull(AppHost.laidOut(page, "Cast Iron Skillet 10\""));
        assertNotNull(AppHost.laidOut(page, "Cancel Item"));
        AppHost.tap(activity, "Return Item");
        WebView web = AppHost.find(activity.getWindow().getDecorView(), WebView.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.server().url() + "/returns/100000001/") && url.contains("mobileToken="));
        // the person starts the return in the web view: its form posts the reason to the page's own url
        java.net.HttpURLConnection form = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("reason=Too+small".getBytes("UTF-8"));
        String answer = new String(form.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(answer, answer.contains("is started: Too small"));
        AppHost.open(activity, "view/orders/100000001");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Return started"));
    }

    /** An ordered item is cancelled from its page with the reason chosen in the cancel modal (by the modal's own Cancel Item button), and shows as cancelled. */
    @Test
    public void orderItemIsCancelledWithItsReason() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 360101, 18);
        AppHost.open(activity, "view/orders/100000001");
        AppHost.tap(activity, "Cast Iron Skillet 10\"");
        AppHost.tap(activity, "Cancel Item");
        AppHost.tap(activity, "Found it cheaper");
        AppHost.view(activity, R.id.order_cancel_reasons_dialog_cancel_item_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream()
                .anyMatch(r -> r.startsWith("DELETE /v5.0/orders/100000001/items/") && r.contains("reason=found_cheaper")));
        AppHost.open(activity, "view/orders/100000001");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Cancelled"));
    }
}
