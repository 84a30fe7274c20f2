package com.dortatia.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.GenericWebViewFragment;
import com.dortatia.android.fragment.HomepageFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shell: deep links, the Uri router, home, drawer, server pages, errors, upgrade, web, dialogs. */
public class ShellJobsTest extends AppTest {
    private static final String U = "dortatia://action.show/";

    private static boolean requested(String request) throws Exception {
        return AppHost.server().requests().contains(request);
    }

    private static List<Fragment> all(FragmentManager manager) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            out.add(f);
            if (f.isAdded()) {
                out.addAll(all(f.getChildFragmentManager()));
            }
        }
        return out;
    }

    private static boolean shows(MainActivity activity, Class<?> type) {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (type.isInstance(f) && f.isAdded()) {
                return true;
            }
        }
        return false;
    }

    // An outside web link is resolved by the backend and opens the screen it maps to.
    @Test
    public void webLinkIsResolvedToItsScreen() throws Exception {
        MainActivity activity = AppHost.start("https://www.shop.example/event/12").get();
        assertTrue(AppHost.server().requests().toString(), requested("POST /v3.2/deeplink"));
        assertTrue(AppHost.server().requests().toString(), requested("GET /v5.0/view/event/12"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("Cozy Knits for Kids"));
    }

    // The router turns a legacy Uri into its current page.
    @Test
    public void routerConvertsLegacyUri() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "event?eventId=15");
        assertTrue(AppHost.server().requests().toString(), requested("GET /v5.0/view/event/15"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("Weekend Denim"));
    }

    // A Uri the router does not know falls back to the home page.
    @Test
    public void routerSendsUnknownUriHome() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "no/such/screen");
        assertTrue(shows(activity, HomepageFragment.class));
    }

    // The home page shows the config's tabs, loads the primary tab's page and switches tabs.
    @Test
    public void homePageShowsTabs() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        assertTrue(shows(activity, HomepageFragment.class));
        assertTrue(AppHost.server().requests().toString(), requested("GET /v5.0/view/newToday?homepage_tabs=true"));
        TabLayout tabs = AppHost.find(activity.getWindow().getDecorView(), TabLayout.class);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Last Chance", String.valueOf(tabs.getTabAt(2).getText()));
        tabs.getTabAt(2).select();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), requested("GET /v5.0/view/lastChance?homepage_tabs=true"));
    }

    // The drawer shows its legal rows from config, and they navigate.
    @Test
    public void navigationDrawerOpensAndNavigates() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        View terms = activity.findViewById(R.id.nav_terms);
        assertEquals("Terms", ((android.widget.TextView) terms).getText().toString());
        terms.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), requested("GET /v5.0/view/account/terms"));
    }

    // A view/* Uri loads the server page and shows its content.
    @Test
    public void serverPageIsShown() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/18");
        assertTrue(AppHost.server().requests().toString(), requested("GET /v5.0/view/event/18"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("Kitchen Refresh"));
    }

    // Target=bottomsheet opens the page in a bottom sheet.
    @Test
    public void bottomSheetTargetOpensSheet() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/21?target=bottomsheet");
        assertTrue(shows(activity, com.dortatia.android.fragment.SectionsBottomSheetDialogFragment.class));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("Spring Rain Gear"));
    }

    // A page the server can't serve shows the error view, and a tap on it retries the request.
    @Test
    public void failedPageShowsErrorAndRetries() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/99999");
        View error = shownView(activity.getWindow().getDecorView(), R.id.error_view);
        assertNotNull(AppHost.visibleTexts(activity).toString(), error);
        error.performClick();
        AppHost.settle();
        int count = 0;
        for (String request : AppHost.server().requests()) {
            count += request.equals("GET /v5.0/view/event/99999") ? 1 : 0;
        }
        assertEquals(AppHost.server().requests().toString(), 2, count);
    }

    // A guest's "My orders" is refused with 401: the login drawer opens, as on other 401s, instead of the error view.
    @Test
    public void guestOrdersOpenLoginDrawer() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        activity.findViewById(R.id.nav_my_orders).performClick();
        AppHost.settle();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertTrue(requested("GET /v5.0/view/orders"));
        assertTrue(activity.isCartDrawerOpen());
        assertFalse(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Something went wrong"));
    }

    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Upgrade/nag opens the nag dialog.
    @Test
    public void upgradeNagShowsDialog() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "upgrade/nag");
        assertTrue(shows(activity, com.dortatia.android.fragment.UpgradeNagDialogFragment.class));
        assertTrue(AppHost.visibleTexts(activity).toString(),
                AppHost.visibleTexts(activity).contains(activity.getString(R.string.upgrade_new_version_available)));
    }

    // A web Uri to a trusted host opens the in-app web view.
    @Test
    public void trustedWebUriOpensWebView() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "web?url=" + Uri.encode(AppHost.server().url() + "/help"));
        assertTrue(shows(activity, GenericWebViewFragment.class));
    }

    // A web Uri to an untrusted host is refused and goes home.
    @Test
    public void untrustedWebUriGoesHome() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "web?url=" + Uri.encode("https://elsewhere.example/x"));
        assertFalse(shows(activity, GenericWebViewFragment.class));
        assertTrue(shows(activity, HomepageFragment.class));
    }

    // The server's alert dialog shows its texts and its button opens the button's Uri.
    @Test
    public void alertDialogButtonOpensItsUri() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "alertDialog?title=Heads%20up&message=Event%20ending&positiveButtonTitle=Go"
                + "&positiveButtonUri=" + Uri.encode(U + "view/event/15") + "&negativeButtonTitle=Later");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("Heads up\n\nEvent ending") && texts.contains("Go") && texts.contains("Later"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), requested("GET /v5.0/view/event/15"));
    }

    // A blocked-request event shows one blocked dialog, however many requests were blocked.
    @Test
    public void blockedRequestShowsOneDialog() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        com.dortatia.android.Event.EventBusProvider.getInstance().post(
                new com.dortatia.android.blocked.BlockedRequestEvent(com.dortatia.android.blocked.BlockCode.CEQUENCE));
        com.dortatia.android.Event.EventBusProvider.getInstance().post(
                new com.dortatia.android.blocked.BlockedRequestEvent(com.dortatia.android.blocked.BlockCode.GENERIC));
        AppHost.settle();
        int dialogs = 0;
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            dialogs += f instanceof com.dortatia.android.blocked.BlockedErrorDialogFragment ? 1 : 0;
        }
        assertEquals(1, dialogs);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.visibleTexts(activity).contains("ZU_CQ"));
    }
}
