package com.dortatia.android.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.DortatiaPreferences;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Screens whose layouts come from the generated resources: each shows its content on a phone-sized screen. */
public class ResourceJobsTest extends AppTest {
    /** The shown text view under root whose text contains the given text and that has a height, or null. */
    private static TextView laidOut(View root, String text) {
        if (root instanceof TextView && root.isShown() && root.getHeight() > 0
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = laidOut(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An address row's tap area is the row itself: it has a height and holds the address texts. */
    private static View addressRow(MainActivity activity) {
        View row = AppHost.view(activity, R.id.cart_address_container);
        assertTrue(row.getHeight() > 0);
        assertNotNull(laidOut(row, "100 Main St"));
        return row;
    }

    @Test
    public void productPageShowsDetailsReviewsAndMoreFromBelowTheGallery() throws Exception {
        MainActivity activity = AppHost.start("dortatia://action.show/view/product/3401").get();
        View gallery = AppHost.view(activity, R.id.image_gallery_container);
        // the gallery keeps the product page's aspect ratio (1.0) instead of taking the whole height
        assertEquals(gallery.getWidth(), gallery.getHeight());
        for (String text : new String[] {"Chunky cotton cable knit", "So soft", "More from Little Fox"}) {
            assertNotNull(text, laidOut(AppHost.view(activity, R.id.pdp_one_column), text));
        }
        // a page without a buy-now button (a sold-out product) shows none
        AppHost.open(activity, "view/product/3504");
        assertFalse(AppHost.view(activity, R.id.product_buy_now).isShown());
    }

    @Test
    public void orderDetailsListsTheOrderAndItsAddressRowChangesTheAddress() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 340301, 12);
        AppHost.open(activity, "view/orders/100000001");
        for (String text : new String[] {"Order #100000001", "Knit Beanie", "Total $", "Shipping address"}) {
            assertNotNull(text, laidOut(AppHost.view(activity, R.id.order_details_one_column), text));
        }
        AppHost.open(activity, "order/100000001/address");
        addressRow(activity).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/address/changeOrder"));
    }

    @Test
    public void orderItemPageShowsTheItemAndItsCancelButton() throws Exception {
        MainActivity activity = AppHost.signInWithAnOrder("demo@example.com", 340301, 12);
        AppHost.open(activity, "view/orders/100000001");
        AppHost.view(activity, R.id.order_item_summary_container).performClick();
        AppHost.settle();
        View page = AppHost.view(activity, R.id.order_actions_one_column);
        assertNotNull(laidOut(page, "Knit Beanie"));
        assertNotNull(laidOut(page, "Cancel Item"));
    }

    @Test
    public void cartAddressRowSetsTheShippingAddress() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/address");
        addressRow(activity).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/shipping/address"));
    }

    @Test
    public void accountScreenOpensSignedInAndItsKidModeSwitchOpensTheSetup() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/manage");
        View kidMode = AppHost.view(activity, R.id.account_details_kid_mode);
        assertNotNull(laidOut(kidMode, "Kid mode"));
        assertNotNull(laidOut(AppHost.view(activity, R.id.account_details_login_section), "demo@example.com"));
        kidMode.findViewById(R.id.account_setting_other_switch).performClick();
        AppHost.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("KidModeDialogFragment"));
    }

    @Test
    public void accountScreenSignsOut() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "account/manage");
        ((ViewGroup) AppHost.view(activity, R.id.account_details_login_section)).getChildAt(0).performClick();
        AppHost.settle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/customer/logout"));
        assertFalse(DortatiaPreferences.getInstance().isUserAuthenticated());
    }

    @Test
    public void searchPageShowsItsFirstTab() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/search?target=search");
        assertNotNull(laidOut(AppHost.view(activity, R.id.search_frame_v2_view_pager), "Popular events"));
    }

    @Test
    public void addCardRowHasItsLabel() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/payment");
        View row = AppHost.view(activity, R.id.select_payment_footer_add_bml);
        assertTrue(row.getHeight() > 0);
        assertNotNull(laidOut(row, "Add a credit card"));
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

    @Test
    public void errorViewOfAMissingPageDoesNotSayTheNetworkIsDown() throws Exception {
        MainActivity activity = AppHost.start("dortatia://action.show/view/event/9999").get();
        TextView error = AppHost.view(activity, R.id.content_frame).findViewById(R.id.app_status_error_text);
        assertTrue(error.isShown());
        assertNotEquals(activity.getString(R.string.error_network_message), error.getText().toString());
    }

    /** The cart's code entry shows its code field and button together, and a refused code's error shows. */
    @Test
    public void codeEntryShowsItsFieldButtonAndError() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/cart/redeem");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        AppHost.settle();
        assertTrue(AppHost.view(activity, R.id.code).isShown());
        assertTrue(AppHost.view(activity, R.id.redeem_button).isShown());
        ((EditText) AppHost.view(activity, R.id.code)).setText("NOSUCHCODE");
        AppHost.view(activity, R.id.redeem_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "That code is not valid."));
    }

    /** The gift card page's give tab shows its amounts with its button, and a checked balance shows. */
    @Test
    public void giftCardGiveTabShowsItsAmountsAndBalanceTabItsResult() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/account/giftCard");
        assertNotNull(laidOut(AppHost.view(activity, R.id.select_amount_container), "$25"));
        assertNotNull(laidOut(AppHost.view(activity, R.id.action_button), "Add to Basket"));
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        ((EditText) AppHost.view(activity, R.id.code)).setText("GIFT50");
        AppHost.view(activity, R.id.redeem_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Balance on GIFT50: $50.00"));
    }

    /** The personalisation workspace lists its steps in rows that have a height. */
    @Test
    public void personalizationStepsHaveAHeight() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3605/customize");
        RecyclerView steps = (RecyclerView) AppHost.view(activity, R.id.personalizationRecyclerView);
        assertTrue(steps.getHeight() > 0);
        assertTrue(steps.getChildCount() > 0);
        assertTrue(steps.getChildAt(0).getHeight() > 0);
    }

    /** Checkout's place-order button is docked below its list. */
    @Test
    public void checkoutPlaceOrderButtonIsBelowTheList() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3403");
        AppHost.view(activity, R.id.product_add_to_basket).performClick();
        AppHost.settle();
        AppHost.open(activity, "view/checkout");
        View list = AppHost.view(activity, R.id.main_content);
        int[] listAt = new int[2], buttonAt = new int[2];
        list.getLocationOnScreen(listAt);
        AppHost.view(activity, R.id.checkout_submit_button).getLocationOnScreen(buttonAt);
        assertTrue(list.getHeight() > 0);
        assertTrue(buttonAt[1] >= listAt[1] + list.getHeight());
    }
}
