package com.dortatia.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.DortatiaPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Cart and checkout: the cart drawer, badge, codes, installments, kid-mode check, checkout, buy now, address, shipping, order confirmation. */
public class CartJobsTest extends AppTest {
    /** In the cart drawer, a new quantity and the remove button reach the cart, which comes back changed. */
    @Test
    public void cartQuantityAndRemoveChangeTheCart() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        addFromProductPage(activity, "view/product/3601?eventId=18");
        AppHost.openCart(activity);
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

    @Test
    public void cartBadgeShowsTheItemCount() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        Drawable icon = Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.menu_action_cart).getIcon();
        Drawable empty = icon.getCurrent();
        AppHost.open(activity, "view/product/3403");
        AppHost.view(activity, R.id.product_add_to_basket).performClick();
        AppHost.settle();
        assertEquals(1, icon.getLevel());
        assertNotSame(empty, icon.getCurrent());
    }

    /** The cart's code entry applies a promo code to the cart's totals and refuses an unknown code. */
    @Test
    public void cartCodeEntryAppliesACouponAndRefusesAWrongCode() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3601?eventId=18");
        AppHost.openCart(activity);
        AppHost.tap(activity, "Promo or gift card code");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        AppHost.settle();
        assertTrue(AppHost.view(activity, R.id.code).isShown() && AppHost.view(activity, R.id.redeem_button).isShown());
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
        AppHost.openCart(activity);
        AppHost.tap(activity, "4 interest-free payments of $15.39");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("PATCH /v5.0/cart/smart-pay"));
        AppHost.open(activity, "view/checkout");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Due today (1 of 4): $15.39"));
    }

    /** The kid-mode check keeps its dialog up on a wrong code and lets the stored one pass on to its forward Uri. */
    @Test
    public void kidModeCheckRefusesAWrongCodeAndPassesTheStoredOne() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        // the code that the setup dialog stores for the digits 1, 2, 3, 4 (the first digit is the units)
        DortatiaPreferences.getInstance().setKidModeCode(4321);
        DortatiaPreferences.getInstance().resetKidModePassTime();
        AppHost.open(activity, "cart/kidModeCheck?return_uri=" + Uri.encode("dortatia://action.show/default")
                + "&forward_uri=" + Uri.encode("dortatia://action.show/view/checkout"));
        enterCode(activity, "9999");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("Wrong passcode."));
        assertTrue(DortatiaPreferences.getInstance().isKidModeCheckRequired());
        enterCode(activity, "1234");
        texts = AppHost.visibleTexts(activity);
        assertFalse(texts.toString(), texts.contains("Kid mode"));
        assertFalse(DortatiaPreferences.getInstance().isKidModeCheckRequired());
        // the check goes on to its forward_uri
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/checkout"));
    }

    /** The cart's Saved tab lists the item saved for later, and its Basket tab the basket again. */
    @Test
    public void cartTabsSwitchBetweenBasketAndSaved() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/add?variationId=350102&eventId=15");
        AppHost.openCart(activity);
        AppHost.tap(activity, "Save for Later");
        AppHost.tap(activity, "Saved (1)");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "High-Rise Skinny Jeans") && AppHost.shows(activity, "Move to Basket"));
        AppHost.tap(activity, "Basket (0)");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Your basket is empty") && !AppHost.shows(activity, "Move to Basket"));
    }

    /** A cart item's Save for Later tap reaches the clickstream log with the item's style and variation ids in their own fields. */
    @Test
    public void cartItemActionIsLoggedWithItsStyleAndVariation() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/add?variationId=350102&eventId=15");
        AppHost.openCart(activity);
        AppHost.tap(activity, "Save for Later");
        // the delivery sends its batch 5 s after the last event, on the app's clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        AppHost.settle();
        String sent = String.join("", AppHost.server().logs("/v3.2/log/zip"));
        assertTrue(sent, sent.contains("\"styleID\":\"3501\"") && sent.contains("\"productID\":\"350102\"")
                && !sent.contains("\"styleID\":\"350102\""));
    }

    private static void enterCode(MainActivity activity, String code) throws Exception {
        int[] ids = {R.id.kid_mode_digit_edittext_0, R.id.kid_mode_digit_edittext_1, R.id.kid_mode_digit_edittext_2, R.id.kid_mode_digit_edittext_3};
        for (int i = 0; i < ids.length; i++) {
            EditText digit = (EditText) AppHost.view(activity, ids[i]);
            digit.requestFocus();
            digit.setText(code.substring(i, i + 1));
        }
        AppHost.settle();
    }

    /** Two items added from their product pages are exactly the lines of the placed order, which My orders lists. */
    @Test
    public void placedOrderHoldsTheTwoAddedItems() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        addFromProductPage(activity, "view/product/3403?eventId=12");
        addFromProductPage(activity, "view/product/3601?eventId=18");
        AppHost.open(activity, "view/checkout");
        // the place-order button is docked below checkout's list
        View list = AppHost.view(activity, R.id.main_content);
        int[] listAt = new int[2], buttonAt = new int[2];
        list.getLocationOnScreen(listAt);
        AppHost.view(activity, R.id.checkout_submit_button).getLocationOnScreen(buttonAt);
        assertTrue(list.getHeight() > 0 && buttonAt[1] >= listAt[1] + list.getHeight());
        AppHost.placeOrder(activity);
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/orders"));
        // the order-submit click reaches the clickstream in the batch sent 5 s after the last event, on the app's clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        AppHost.settle();
        String clicks = String.join("", AppHost.server().logs("/v3.2/log/zip"));
        assertTrue(clicks, clicks.contains("cart/checkout/submit"));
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
        AppHost.openCart(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Knit Beanie") && AppHost.shows(activity, "Basket (1)"));
    }

    @Test
    public void cartAddressRowSetsTheShippingAddress() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/address");
        View row = AppHost.view(activity, R.id.cart_address_container);
        // the row's tap area is the row itself: it has a height and holds the address texts
        assertTrue(row.getHeight() > 0);
        assertNotNull(AppHost.laidOut(row, "100 Main St"));
        row.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/shipping/address"));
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

    /** The order success Uri that checkout builds from an order's fields, opened outside the basket drawer, shows its confirmation in that drawer. */
    @Test
    public void orderSuccessUriShowsItsConfirmation() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        activity.onFragmentInteraction(com.dortatia.android.util.UriHelper.Navigation.buildOrderSuccessUri("100000001", null, null, null, null, null, null, null));
        AppHost.drawFrames(activity);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.view(activity, R.id.order_success_orderid).isShown());
        // the default theme's order-confirmation background is loaded into the page's image
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /img/order_confirmation.png"));
        assertNotNull(((android.widget.ImageView) AppHost.view(activity, R.id.order_success_image)).getDrawable());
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

    /** A guest's add from a product page goes to login and is made once the guest has signed in. */
    @Test
    public void guestAddOnProductPageIsMadeAfterSignIn() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/product/3403?eventId=12");
        AppHost.view(activity, R.id.product_add_to_basket).performClick();
        AppHost.settle();
        signInOnLogin(activity);
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
    }

    /** A guest's add Uri goes to login and is opened once the guest has signed in. */
    @Test
    public void guestAddUriIsMadeAfterSignIn() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "cart/add?variationId=360101&eventId=18");
        signInOnLogin(activity);
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
    }

    /** An add Uri whose product requirements can't be fetched shows the network failure instead of nothing. */
    @Test
    public void addUriThatCantReachTheServerShowsTheFailure() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        // the server is out of reach: a port that nothing listens on
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        AppHost.serverAt(activity, closed.getLocalPort());
        AppHost.open(activity, "cart/add?variationId=350102&eventId=15");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, activity.getString(R.string.error_network_message)));
    }

    /** The phone age-gate sheet, rotated, doesn't stay up with dead buttons: its cancel still closes it, or it is gone. */
    @Test
    public void ageGateSheetRotatedCanStillBeClosed() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        com.dortatia.android.ageGate.model.AgeVerificationModal modal = com.dortatia.android.network.gson.GsonManager.getGson().fromJson(
                "{\"title_span\": \"Are you 21?\", \"message_span\": \"This item is for adults.\","
                        + " \"confirm_button\": {\"text_span\": \"I am 21\"}, \"cancel_button\": {\"text_span\": \"Not yet\", \"protocol_uri\": \"dortatia://action.show/default\"}}",
                com.dortatia.android.ageGate.model.AgeVerificationModal.class);
        com.dortatia.android.ageGate.AgeVerificationDialogPresenter.AgeGateDialogListener listener = new com.dortatia.android.ageGate.AgeVerificationDialogPresenter.AgeGateDialogListener() {
            @Override public void onLegalAgeDialogConfirmed() { }
            @Override public void onLegalAgeDialogDismissed(Uri analyticsUri) { }
        };
        new com.dortatia.android.ageGate.AgeVerificationDialogPresenter(modal, Uri.parse("dortatia://action.show/view/product/3403"),
                activity.getSupportFragmentManager(), listener, true).showAlert();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Are you 21?") && AppHost.shows(activity, "Not yet"));
        activity.recreate();
        AppHost.settle();
        activity = com.dortatia.android.util.ActivityHelper.I.getMainActivity();
        View cancel = AppHost.view(activity, R.id.age_gate_modal_phone_cancel_button);
        if (cancel != null) {
            cancel.performClick();
            AppHost.settle();
        }
        assertNull(AppHost.visibleTexts(activity).toString(), AppHost.view(activity, R.id.age_gate_modal_phone_cancel_button));
    }

    /** A JSON null among a response map's values is read as null, and the rest of the response still reads. */
    @Test
    public void responseMapsReadANullValue() {
        com.google.gson.Gson gson = com.dortatia.android.network.gson.GsonManager.getGson();
        com.dortatia.android.network.dto.Cart cart = gson.fromJson("{\"discounts\": {\"coupon\": \"5.00\", \"gift\": null}}", com.dortatia.android.network.dto.Cart.class);
        assertEquals("5.00", cart.getDiscounts().get(0).get("coupon"));
        List<java.util.Map<String, Object>> maps = gson.fromJson("{\"a\": \"1\", \"b\": null}", new com.google.gson.reflect.TypeToken<List<java.util.Map<String, Object>>>() {}.getType());
        assertEquals("1", maps.get(0).get("a"));
        assertTrue(maps.get(0).containsKey("b"));
    }

    private static void signInOnLogin(MainActivity activity) throws Exception {
        // the login drawer slides in and is drawn, as on a device
        AppHost.drawFrames(activity);
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
    }
}
