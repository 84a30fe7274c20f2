package com.dortatia.android.fixes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import java.util.List;
import org.junit.Test;

/** The personalisation workspace against the stand-in: its steps, the preview of what was entered and the add to basket. */
public class AppFaultsTest extends AppTest {
    /** The workspace opens with its steps; an entered engraving is previewed by the shop and the item goes into the basket. */
    @Test
    public void engravingIsPreviewedAndAdded() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3605/customize");
        View steps = AppHost.view(activity, R.id.personalizationViewPager);
        assertNotNull(AppHost.visibleTexts(activity).toString(), steps);
        EditText engraving = AppHost.find(steps, EditText.class);
        engraving.setText("For Ana");
        // closing the keyboard submits the text
        engraving.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        List<String> requests = AppHost.server().requests();
        assertTrue(requests.toString(), requests.contains("POST /v5.0/product/3605/customize/preview"));
        steps.findViewById(R.id.add_to_basket_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
        AppHost.open(activity, "view/cart");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Engraved Cutting Board"));
    }
}
