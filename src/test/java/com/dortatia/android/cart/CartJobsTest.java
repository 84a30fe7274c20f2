package com.dortatia.android.cart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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

    /** The cart's Saved tab lists the item saved for later, and its Basket tab the basket again. */
    @Test
    public void cartTabsSwitchBetweenBasketAndSaved() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/add?variationId=350102&eventId=15");
        AppHost.open(activity, "view/cart?target=basket");
        AppHost.find(activity.getWindow().getDecorView(), DrawerLayout.class).openDrawer(GravityCompat.END, false);
        AppHost.settle();
        AppHost.tap(activity, "Save for Later");
        AppHost.tap(activity, "Saved (1)");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "High-Rise Skinny Jeans") && AppHost.shows(activity, "Move to Basket"));
        AppHost.tap(activity, "Basket (0)");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Your basket is empty") && !AppHost.shows(activity, "Move to Basket"));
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

}
