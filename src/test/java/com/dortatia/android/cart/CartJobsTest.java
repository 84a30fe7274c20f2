package com.dortatia.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.EditText;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.DortatiaPreferences;
import java.util.List;
import org.junit.Test;

/** Cart jobs through the running app against the backend stand-in. */
public class CartJobsTest extends AppTest {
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

    private static void enterCode(MainActivity activity, String code) throws Exception {
        int[] ids = {R.id.kid_mode_digit_edittext_0, R.id.kid_mode_digit_edittext_1, R.id.kid_mode_digit_edittext_2, R.id.kid_mode_digit_edittext_3};
        for (int i = 0; i < ids.length; i++) {
            EditText digit = (EditText) AppHost.view(activity, ids[i]);
            digit.requestFocus();
            digit.setText(code.substring(i, i + 1));
        }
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

    /** The basket that an add Uri opens comes after the add: it lists the added item and the badge counts it. */
    @Test
    public void addUriBasketShowsTheAddedItem() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/add?variationId=350102&eventId=15");
        AppHost.find(activity.getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class).openDrawer(androidx.core.view.GravityCompat.END, false);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "High-Rise Skinny Jeans"));
        assertEquals(1, shadowOf(activity).getOptionsMenu().findItem(R.id.menu_action_cart).getIcon().getLevel());
    }

    private static void signInOnLogin(MainActivity activity) throws Exception {
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
    }
}
