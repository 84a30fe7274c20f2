package com.dortatia.android.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Cart, gift card, checkout and order confirmation through the running app against the backend stand-in. */
public class CheckoutJobsTest extends AppTest {
    /** Two items added from their product pages are exactly the lines of the placed order, which My orders lists. */
    @Test
    public void placedOrderHoldsTheTwoAddedItems() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        addFromProductPage(activity, "view/product/3601?eventId=18");
        AppHost.placeOrder(activity);
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/orders"));
        AppHost.open(activity, "view/orders");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("Order #100000001 · Processing"));
        assertTrue(texts.toString(), texts.contains("Knit Beanie") && texts.contains("Cast Iron Skillet 10\""));
        assertEquals(texts.toString(), 2, texts.stream().filter(t -> t.endsWith("· Qty 1")).count());
    }

    /** A customer without a shipping address is refused with the stand-in's message, and no order is made. */
    @Test
    public void orderWithoutAddressIsRefused() throws Exception {
        MainActivity activity = AppHost.signIn("noaddress@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        AppHost.placeOrder(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Please add a shipping address."));
        AppHost.open(activity, "view/orders");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "No orders yet"));
        assertFalse(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Order #"));
    }

    /** In the cart drawer, a new quantity and the remove button reach the cart, which comes back changed. */
    @Test
    public void cartQuantityAndRemoveChangeTheCart() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        addFromProductPage(activity, "view/product/3601?eventId=18");
        openCart(activity);
        AppHost.tap(activity, "Qty 1");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Basket (4)") && AppHost.shows(activity, "Qty 3"));
        AppHost.tap(activity, "✕");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream().anyMatch(r -> r.startsWith("DELETE /v5.0/cart/items/")));
        assertTrue(texts.toString(), texts.contains("Basket (1)"));
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.startsWith("Qty ")).count());
    }

    /** The give tab adds a gift card of the chosen amount to the cart, and the balance tab shows a card's balance. */
    @Test
    public void giftCardPageAddsACardAndChecksABalance() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/account/giftCard");
        ((EditText) AppHost.view(activity, R.id.recipient_name)).setText("Sam");
        ((EditText) AppHost.view(activity, R.id.recipient_email)).setText("sam@example.com");
        ((EditText) AppHost.view(activity, R.id.sender_name)).setText("Dana");
        ((EditText) AppHost.view(activity, R.id.note_text)).setText("Happy birthday");
        AppHost.view(activity, R.id.action_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        ((EditText) AppHost.view(activity, R.id.code)).setText("GIFT50");
        AppHost.view(activity, R.id.redeem_button).performClick();
        AppHost.settle();
        assertEquals("Balance on GIFT50: $50.00", ((TextView) AppHost.view(activity, R.id.text_span)).getText().toString());
        openCart(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "eGift Card") && AppHost.shows(activity, "$50.00"));
    }

    /** The cart's code entry applies a promo code to the cart's totals and refuses an unknown code. */
    @Test
    public void cartCodeEntryAppliesACouponAndRefusesAWrongCode() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3601?eventId=18");
        openCart(activity);
        AppHost.tap(activity, "Promo or gift card code");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        redeem(activity, "NOSUCHCODE");
        TextInputLayout layout = (TextInputLayout) AppHost.view(activity, R.id.text_input_layout);
        assertEquals("That code is not valid.", String.valueOf(layout.getError()));
        redeem(activity, "save5");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add_coupon"));
        // a good code goes on to the cart, which shows it
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "SAVE5 · -$5.00"));
        AppHost.open(activity, "view/checkout");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Discount: -$5.00") && AppHost.shows(activity, "Total $32.94"));
    }

    /** An eligible cart offers Smart Pay; choosing 4 payments makes checkout charge a quarter today. */
    @Test
    public void smartPayInstallmentsReachCheckout() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3604?eventId=18");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        openCart(activity);
        AppHost.tap(activity, "4 interest-free payments of $15.39");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("PATCH /v5.0/cart/smart-pay"));
        AppHost.open(activity, "view/checkout");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Due today (1 of 4): $15.39"));
    }

    /** Buy now on a product page checks out that item alone, leaving the basket's item in the basket. */
    @Test
    public void buyNowOrdersOnlyThatItem() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        AppHost.open(activity, "view/product/3602?eventId=18");
        View buyNow = AppHost.view(activity, R.id.product_buy_now);
        assertTrue(AppHost.visibleTexts(activity).toString(), buyNow != null && buyNow.isShown());
        buyNow.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add?is_buy_now=1"));
        AppHost.placeOrder(activity);
        AppHost.open(activity, "view/orders");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Ceramic Mixing Bowls, Set of 3"));
        assertFalse(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Knit Beanie"));
        openCart(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Knit Beanie") && AppHost.shows(activity, "Basket (1)"));
    }

    /** After the order the confirmation page shows it, and its SMS switch signs the customer up for texts. */
    @Test
    public void confirmationPageSignsUpForTexts() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        AppHost.placeOrder(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Thank you for your order!") && AppHost.shows(activity, "Order #100000001"));
        AppHost.view(activity, R.id.sms_toggle_switch).performClick();
        AppHost.settle();
        EditText number = AppHost.find(AppHost.view(activity, R.id.sms_entry_form_text_field), EditText.class);
        number.setText("555-123-4567");
        AppHost.view(activity, R.id.sms_entry_form_confirm_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/orderConfirmation/sms/subscribe"));
        AppHost.open(activity, "view/orderConfirmation/100000001");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Texts go to (555) 123-4567"));
    }

    /** Choosing express shipping in checkout sets the cart's method and its price in the totals. */
    @Test
    public void expressShippingChangesTheTotals() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        AppHost.open(activity, "view/checkout");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Shipping: $5.99") && AppHost.shows(activity, "Total $14.63"));
        // each option's title sits beside its radio
        View radio = AppHost.view(activity, R.id.shipping_option_radio_button), title = AppHost.view(activity, R.id.shipping_option_title_span);
        assertTrue(title.getLeft() >= radio.getRight() && title.getTop() < radio.getBottom());
        AppHost.tap(activity, "Express");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("PATCH /v5.0/checkout/shipping"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Shipping: $14.99") && AppHost.shows(activity, "Total $23.63"));
    }

    private static void addFromProductPage(MainActivity activity, String path) throws Exception {
        AppHost.open(activity, path);
        View add = AppHost.view(activity, R.id.product_add_to_basket);
        assertNotNull(AppHost.visibleTexts(activity).toString(), add);
        add.performClick();
        AppHost.settle();
        if (AppHost.shows(activity, "Keep shopping")) {
            AppHost.tap(activity, "Keep shopping");
        }
    }

    private static void redeem(MainActivity activity, String code) throws Exception {
        ((EditText) AppHost.view(activity, R.id.code)).setText(code);
        AppHost.view(activity, R.id.redeem_button).performClick();
        AppHost.settle();
    }

    /** Opens the cart drawer as the cart icon does; the drawer is opened without its animation, which the host doesn't run. */
    private static void openCart(MainActivity activity) throws Exception {
        AppHost.open(activity, "view/cart?target=basket");
        AppHost.find(activity.getWindow().getDecorView(), DrawerLayout.class).openDrawer(GravityCompat.END, false);
        AppHost.settle();
    }
}
