package com.dortatia.android.orders;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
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
        MainActivity activity = cancelModalWithAReason();
        AppHost.view(activity, R.id.order_cancel_reasons_dialog_cancel_item_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream()
                .anyMatch(r -> r.startsWith("DELETE /v5.0/orders/100000001/items/") && r.contains("reason=found_cheaper")));
        AppHost.open(activity, "view/orders/100000001");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Cancelled"));
    }

    /** A rotation while the orders page's filter sheet is open goes on: the sheet is gone and the orders page still shows. */
    @Test
    public void orderFilterSheetClosesAfterARotation() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 360101, 18);
        AppHost.open(activity, "view/orders");
        AppHost.tap(activity, "Filter orders");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Apply"));
        activity.recreate();
        AppHost.settle();
        activity = com.dortatia.android.util.ActivityHelper.I.getMainActivity();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Order #100000001") && !AppHost.shows(activity, "Apply"));
    }

    /** Closing the cancel modal while its cancel is still pending, and the server then going away, leaves the item page as it was, without a crash. */
    @Test
    public void cancelModalClosedWhileItsCancelIsPendingTakesTheLaterFailure() throws Exception {
        MainActivity activity = cancelModalWithAReason();
        // the server takes the connection but does not answer yet; it goes away after the modal is closed
        java.net.ServerSocket silent = new java.net.ServerSocket(0);
        AppHost.serverAt(activity, silent.getLocalPort());
        AppHost.view(activity, R.id.order_cancel_reasons_dialog_cancel_item_button).performClick();
        AppHost.view(activity, R.id.order_cancel_reasons_dialog_close_icon).performClick();
        AppHost.settle();
        silent.close();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Processing") && !AppHost.shows(activity, "Found it cheaper"));
    }

    /** A cancel that succeeds while the app is in the background closes the modal and the item page shows the item as cancelled on return. */
    @Test
    public void cancelEndingInTheBackgroundShowsTheItemCancelled() throws Exception {
        MainActivity activity = cancelModalWithAReason();
        AppHost.view(activity, R.id.order_cancel_reasons_dialog_cancel_item_button).performClick();
        Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(activity);
        device.callActivityOnStop(activity);
        device.callActivityOnSaveInstanceState(activity, new android.os.Bundle());
        AppHost.settle();
        device.callActivityOnRestart(activity);
        device.callActivityOnStart(activity);
        device.callActivityOnResume(activity);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Cancelled")
                && !AppHost.shows(activity, "Cancel Item") && !AppHost.shows(activity, "Found it cheaper"));
    }

    /** Changing an order's payment method from its details page while the server is unreachable shows the payment list again. */
    @Test
    public void orderPaymentChangeFailureShowsTheListAgain() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 360101, 18);
        AppHost.open(activity, "view/orders/100000001");
        AppHost.tap(activity, "Payment");
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        AppHost.serverAt(activity, closed.getLocalPort());
        AppHost.tap(activity, "Visa");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Visa") && AppHost.shows(activity, "Add a credit card"));
    }

    /** Signs in with an order, opens its item's cancel modal and chooses a reason. */
    private static MainActivity cancelModalWithAReason() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 360101, 18);
        AppHost.open(activity, "view/orders/100000001");
        AppHost.tap(activity, "Cast Iron Skillet 10\"");
        AppHost.tap(activity, "Cancel Item");
        AppHost.tap(activity, "Found it cheaper");
        return activity;
    }
}
