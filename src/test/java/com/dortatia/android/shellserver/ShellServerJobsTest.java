package com.dortatia.android.shellserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.blocked.BlockedErrorDialogFragment;
import com.dortatia.android.sections.view.CountryListFrameV1View;
import com.dortatia.android.util.DortatiaPreferences;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shell and account screens that rest on the backend's answers: links from outside, consent, blocking, legal pages, themes, currency. */
public class ShellServerJobsTest extends AppTest {
    // An app Uri from outside the app opens its own screen, not home.
    @Test
    public void outsideAppUriOpensItsScreen() throws Exception {
        MainActivity activity = AppHost.start("dortatia://action.show/view/account/customerService").get();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/account/customerService"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Call us"));
    }

    // A web link to a shop page opens the app screen it maps to.
    @Test
    public void webLinkOpensMappedScreen() throws Exception {
        MainActivity activity = AppHost.start("https://www.shop.example/browse").get();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("GET /v5.0/view/browse"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Shop by Brand"));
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

    // The customer-service page's phone row dials the number; terms and privacy open their own pages.
    @Test
    public void customerServiceDialsAndLegalLinksOpenOwnPages() throws Exception {
        ComponentName dialer = new ComponentName("com.example.dialer", "Dial");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/account/customerService");
        AppHost.tap(activity, "Call us");
        AppHost.settle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel://15555550100", dial.getDataString());

        activity.findViewById(R.id.nav_terms).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Terms of Use"));
        activity.findViewById(R.id.nav_privacy_practices).performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Privacy Policy"));
    }

    // The admin date picks the theme dated for that day.
    @Test
    public void adminDatePicksItsTheme() throws Exception {
        DortatiaPreferences.getInstance().setAdminDateEnabled(true);
        DortatiaPreferences.getInstance().setAdminDate(System.currentTimeMillis() + 30L * 86400000L);
        org.robolectric.android.controller.ActivityController<MainActivity> app = AppHost.start(null);
        assertTrue(String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()),
                String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()).endsWith("/img/loader_winter.png"));
        // the admin date off again: the default theme's loader comes back at the next resume
        DortatiaPreferences.getInstance().setAdminDateEnabled(false);
        app.pause().resume();
        AppHost.settle();
        assertTrue(String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()),
                String.valueOf(DortatiaPreferences.getInstance().getLoadingGifUrl()).endsWith("/img/loader.png"));
    }

    // Prices follow the currency of the chosen country.
    @Test
    public void pricesFollowCountryCurrency() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/account/country?target=bottomsheet");
        RecyclerView countries = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            View found = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    ? AppHost.find(((DialogFragment) f).getDialog().getWindow().getDecorView(), CountryListFrameV1View.class) : null;
            countries = found != null ? found.findViewById(R.id.recyclerview) : countries;
        }
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        countries.getChildAt(1).performClick();
        AppHost.settle();
        AppHost.open(activity, "view/event/12");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "CA$26.99"));
    }
}
