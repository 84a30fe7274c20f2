package com.dortatia.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.DortatiaPreferences;
import java.util.List;
import org.junit.Test;

/** The app's launch and session bootstrap, and signing in through the login screen. */
public class AppStartTest extends AppTest {
    @Test
    public void firstStartLoadsConfigAndShowsHomeEventsWithoutSession() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        List<String> requests = AppHost.server().requests();
        assertTrue(requests.toString(), requests.contains("GET /v3.2/customer/validate"));
        assertTrue(requests.toString(), requests.contains("GET /v3.2/app/config"));
        // the device report, once the token request has ended (without Google's service, with no token)
        assertTrue(requests.toString(), requests.contains("POST /v3.2/app/log"));
        assertFalse(DortatiaPreferences.getInstance().isUserAuthenticated());
        // no session: the login screen waits in the cart drawer, the home page shows the stand-in's live events
        assertTrue(activity.findViewById(R.id.login_email) != null);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("3 events"));
    }

    @Test
    public void signInThroughTheLoginScreenThenHomeShowsCatalogEvents() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        ((EditText) activity.findViewById(R.id.login_email)).setText("demo@example.com");
        ((EditText) activity.findViewById(R.id.login_password)).setText("password");
        activity.findViewById(R.id.login_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().contains("POST /v3.2/customer/login"));
        assertTrue(DortatiaPreferences.getInstance().isUserAuthenticated());
        activity.onFragmentInteraction(android.net.Uri.parse("dortatia://action.show/default"));
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("Weekend Denim"));
    }
}
