package com.dortatia.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.view.FavoriteButton;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Browse, event pages, share, favorite, reminder, product page, add to basket and search, through the Uri router. */
public class BrowseJobsTest extends AppTest {

    /** The browse Uri opens the categories page, and an event page lists its products. */
    @Test
    public void browseAndEventPageShowListings() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "browse");
        assertTrue(AppHost.server().requests().contains("GET /v5.0/view/browse"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Shop by Brand"));
        AppHost.open(activity, "view/event/12");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Cable Knit Sweater"));
    }

    /** Sharing a product opens the share picker, and the chosen target gets the link, which is logged. */
    @Test
    public void shareProductLogsTheSharedLink() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "share/product/3401?name=Sweater&share_url_generic="
                + Uri.encode("https://www.shop.example/p/3401"));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_PICK_ACTIVITY, picker.intent.getAction());
        Intent chosen = new Intent((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT))
                .setComponent(new ComponentName("org.example.chat", "org.example.chat.Share"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        AppHost.settle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.shop.example/p/3401"));
        List<String> logged = AppHost.server().logs("/v3.2/log/share");
        assertTrue(logged.toString(), logged.size() == 1 && logged.get(0).contains(Uri.encode("https://www.shop.example/p/3401")));
    }

    /** The favorite button on an event page sends the event's love path. */
    @Test
    public void favoriteEventPostsLovePath() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/event/12");
        FavoriteButton button = AppHost.find(activity.getWindow().getDecorView(), FavoriteButton.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), button);
        button.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/event/12/love"));
    }

    /** The product page shows the product, its brand and its price. */
    @Test
    public void productPageShowsProduct() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/product/3401?eventId=12");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(AppHost.server().requests().contains("GET /v5.0/view/product/3401?eventId=12"));
        assertTrue(texts.toString(), AppHost.shows(activity, "Cable Knit Sweater") && AppHost.shows(activity, "Add to Basket")
                && AppHost.shows(activity, "$19.99") && AppHost.shows(activity, "Little Fox"));
    }

    /** The legacy search Uri opens the results page for the term. */
    @Test
    public void searchShowsResults() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "search?term=sweater");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream().anyMatch(r -> r.contains("searchTerm=sweater")));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Cable Knit Sweater"));
    }
}
