package com.dortatia.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.blocked.BlockedErrorDialogFragment;
import com.dortatia.android.fragment.GenericWebViewFragment;
import com.dortatia.android.fragment.HomepageFragment;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.DortatiaPreferences;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shell: start-up, deep links, the Uri router, home, drawer, server pages, errors, upgrade, web, dialogs, consent and blocking. */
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
        // a missing page is not a network failure
        android.widget.TextView text = error.findViewById(R.id.app_status_error_text);
        assertNotEquals(activity.getString(R.string.error_network_message), text.getText().toString());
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
        AppHost.drawFrames(activity);
        assertTrue(requested("GET /v5.0/view/orders"));
        assertTrue(activity.isCartDrawerOpen());
        // the guest backs out of the login: the page shows its error (tap to retry), not the loader
        activity.onBackPressed();
        AppHost.drawFrames(activity);
        assertFalse(activity.isCartDrawerOpen());
        assertTrue(AppHost.visibleTexts(activity).toString(), shownView(activity.getWindow().getDecorView(), R.id.error_view) != null
                && AppHost.shows(activity, activity.getString(R.string.error_prompt_retry)));
        assertNull(shownView(activity.getWindow().getDecorView(), R.id.loading_image));
        assertNull(shownView(activity.getWindow().getDecorView(), R.id.progress_bar));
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

    // An app Uri from outside the app opens its own screen, not home.
    @Test
    public void outsideAppUriOpensItsScreen() throws Exception {
        MainActivity activity = AppHost.start("dortatia://action.show/view/account/customerService").get();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/account/customerService"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Call us"));
    }

    /** The activity ends and the app starts it again, as after a rotation or a return (config is fetched once per activity). */
    private static MainActivity restart(MainActivity activity) throws Exception {
        activity.recreate();
        AppHost.settle();
        return com.dortatia.android.util.ActivityHelper.I.getMainActivity();
    }

    // The cookie banner shows for a new visitor; once accepted it is not offered again.
    @Test
    public void cookieBannerAcceptedIsNotOfferedAgain() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        View accept = activity.findViewById(R.id.cookie_consent_banner_accept_button);
        assertNotNull(AppHost.visibleTexts(activity).toString(), accept);
        accept.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/cookieconsent/accept"));
        int before = AppHost.server().requests().size();
        activity = restart(activity);
        List<String> after = AppHost.server().requests().subList(before, AppHost.server().requests().size());
        assertTrue(after.toString(), after.contains("GET /v3.2/app/config"));
        assertFalse(after.toString(), after.contains("GET /v5.0/view/cookieconsent"));
    }

    // A cookie banner shown again on the product page after a rotation sits above the page's bottom bar, not under it.
    @Test
    public void cookieBannerShownOnTheProductPageSitsAboveItsBar() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/product/3401?eventId=12");
        activity = restart(activity);
        AppHost.drawFrames(activity);
        ViewGroup frame = activity.findViewById(R.id.content_frame_wrapper);
        int banners = 0;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).findViewById(R.id.cookie_consent_banner_accept_button) != null) {
                banners++;
                assertEquals(-DisplayUtil.convertDpToPx(44), frame.getChildAt(i).getTranslationY(), 0.5f);
            }
        }
        assertTrue(AppHost.visibleTexts(activity).toString(), banners > 0);
    }

    // A customer from a country that asks for consent is asked once; the accepted consent is kept.
    @Test
    public void gdprConsentIsAskedUntilRecorded() throws Exception {
        MainActivity activity = AppHost.signIn("eu@example.com");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "We use your data to run the shop."));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/customer/update"));
        int before = AppHost.server().requests().size();
        activity = restart(activity);
        assertTrue(AppHost.server().requests().subList(before, AppHost.server().requests().size()).contains("GET /v3.2/app/config"));
        assertTrue(DortatiaPreferences.getInstance().isUserAuthenticated());
        assertFalse(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "We use your data to run the shop."));
    }

    // A blocked customer's refused request brings up the blocked dialog with its code.
    @Test
    public void blockedCustomerSeesBlockedDialog() throws Exception {
        MainActivity activity = AppHost.signIn("blocked@example.com");
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof BlockedErrorDialogFragment && ((DialogFragment) f).getDialog() != null;
        }
        assertTrue(shown);
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "ZU_CQ"));
        assertFalse(DortatiaPreferences.getInstance().isUserAuthenticated());
    }

    /** A build older than the config's force version gets the upgrade dialog at start: its button opens the store, cancelling ends the app. */
    @Test
    public void olderBuildIsForcedToUpgradeAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionName = "0.8";
        shadowOf(app.getPackageManager()).installPackage(info);
        MainActivity activity = AppHost.start(null).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog != null && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(Uri.parse("market://details?id=com.dortatia.android"), shadowOf(activity).getNextStartedActivity().getData());
        dialog.cancel();
        AppHost.settle();
        assertTrue(activity.isFinishing());
    }

    /** Links that arrive before the activity is resumed open after the first config, in arrival order (the last one stays on top). */
    @Test
    public void linksQueuedBeforeResumeOpenInArrivalOrder() throws Exception {
        AppHost.start(null).pause().stop().destroy();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).create().start().postCreate(null);
        // a link resolved while the app is still starting, after the start route was queued (it sorts before that route)
        controller.get().onFragmentInteraction(Uri.parse("dortatia://action.show/browse"));
        controller.resume().visible();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(controller.get()).toString(), AppHost.shows(controller.get(), "Shop by Brand"));
    }
}
