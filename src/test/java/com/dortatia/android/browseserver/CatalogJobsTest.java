package com.dortatia.android.browseserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.sections.view.AffiliateV1View;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.view.NotifyButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Browse, product and search screens against the stand-in: what they bind from its pages and what their taps send. */
public class CatalogJobsTest extends AppTest {
    private static List<String> requests() throws Exception {
        return AppHost.server().requests();
    }

    /** An event link with filters and a sort shows only the matching products, in that order, under the filter bar. */
    @Test
    public void eventListIsFilteredAndSorted() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/12?filters=" + Uri.encode("[{\"price\":[\"0-20\"]}]") + "&sort=" + Uri.encode("{\"sort\":\"price_asc\"}"));
        List<String> texts = AppHost.visibleTexts(activity);
        assertNotNull(texts.toString(), AppHost.view(activity, R.id.tab_layout));
        assertTrue(texts.toString(), !texts.contains("Striped Cardigan")
                && texts.indexOf("Knit Beanie") >= 0 && texts.indexOf("Knit Beanie") < texts.indexOf("Fleece Hoodie")
                && texts.indexOf("Fleece Hoodie") < texts.indexOf("Cable Knit Sweater"));
    }

    /** A price chosen in the filter bar's tray is counted and, once applied, the list shows only the products it matches. */
    @Test
    public void filterBarAppliesAPrice() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/12");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        AppHost.settle();
        View tray = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView prices = tray.findViewById(R.id.filter_tray_rv);
        prices.getChildAt(0).findViewById(R.id.filter_toggle_button).performClick();
        AppHost.settle();
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.startsWith("GET /v5.0/view/event/12/filter/count?")));
        assertEquals("3 results", ((TextView) tray.findViewById(R.id.filter_tray_results_span)).getText().toString());
        tray.findViewById(R.id.filter_tray_apply).performClick();
        AppHost.settle();
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.startsWith("GET /v5.0/view/event/12/filter?")));
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), !texts.contains("Striped Cardigan") && texts.contains("Knit Beanie"));
    }

    /** The "All filters" sheet shows its Clear and Done buttons, and Done reloads the page with the sort chosen in it. */
    @Test
    public void allFiltersSheetKeepsTheSortOnDone() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/12");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(2).select();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Clear") && AppHost.shows(activity, "Done"));
        AppHost.tap(activity, "Price: low to high");
        AppHost.tap(activity, "Done");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.indexOf("Knit Beanie") >= 0 && texts.indexOf("Knit Beanie") < texts.indexOf("Cable Knit Sweater"));
    }

    /** The add Uri of one orderable variation adds it to the basket instead of opening the product page. */
    @Test
    public void addUriOfOneVariationAddsIt() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/add?variationId=340301&eventId=12");
        assertTrue(requests().toString(), requests().contains("POST /v3.2/cart/add"));
        assertFalse(requests().toString(), requests().stream().anyMatch(r -> r.startsWith("GET /v5.0/view/product/3403")));
    }

    /** The quick-add corner of a one-size tile adds that size without opening the product. */
    @Test
    public void tileCornerQuickAdds() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/event/18");
        CornerActionView corner = AppHost.find(activity.getWindow().getDecorView(), CornerActionView.class);
        assertTrue(AppHost.visibleTexts(activity).toString(), corner != null && corner.getVisibility() == View.VISIBLE);
        corner.performClick();
        AppHost.settle();
        assertTrue(requests().toString(), requests().contains("GET /v5.0/product/3601/requirements?eventId=18")
                && requests().contains("POST /v3.2/cart/add"));
    }

    /** The reviews page shows a row for each of the product's reviews, with how long ago it was written, and its title and text. */
    @Test
    public void reviewRowsShowTheirAge() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/product/3401/reviews");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("So soft") && texts.contains("Runs large") && texts.stream().anyMatch(t -> t.matches("\\d+ years? ago")));
    }

    /** The search icon opens the search page, and the drawer offers the store card, as the config's toggles say. */
    @Test
    public void configTogglesOpenSearchAndStoreCard() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_action_search));
        AppHost.settle();
        assertTrue(requests().toString(), requests().contains("GET /v5.0/view/search"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Popular events"));
        NavigationView nav = (NavigationView) AppHost.view(activity, R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_credit_card).isVisible());
    }

    /** A signed-in customer's reminder is kept by the shop and the button then reads as set. */
    @Test
    public void reminderIsKept() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/event/21");
        NotifyButton button = AppHost.find(activity.getWindow().getDecorView(), NotifyButton.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), button);
        button.performClick();
        AppHost.settle();
        assertTrue(requests().toString(), requests().contains("POST /v5.0/event/21/remind"));
        AppHost.open(activity, "view/event/21?again=1");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Reminder set"));
    }

    /** A reminder the shop refuses (the event started while its page was open) leaves the button unset, as it shows: the next tap asks again. */
    @Test
    public void refusedReminderLeavesTheButtonAsItWas() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/event/21");
        NotifyButton button = AppHost.find(activity.getWindow().getDecorView(), NotifyButton.class);
        Object store = field(AppHost.server(), "store");
        Object event = ((java.util.Map<?, ?>) field(store, "events")).get(21);
        java.lang.reflect.Field start = event.getClass().getDeclaredField("start");
        start.setAccessible(true);
        start.setLong(event, 0L);
        button.performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), !AppHost.shows(activity, "Reminder set") && AppHost.shows(activity, "Remind me"));
        button.performClick();
        AppHost.settle();
        assertTrue(requests().toString(), requests().stream().filter(r -> r.equals("POST /v5.0/event/21/remind")).count() == 2);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A tap on the affiliate row of an event page copies the customer's own link. */
    @Test
    public void affiliateRowCopiesTheLink() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/event/12");
        AffiliateV1View row = AppHost.find(activity.getWindow().getDecorView(), AffiliateV1View.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), row);
        AppHost.tap(activity, "Copy your affiliate link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getUri());
        assertTrue(copied, copied.contains("/event/12") && copied.contains("aff="));
    }
}
