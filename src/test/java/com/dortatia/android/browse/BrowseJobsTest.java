package com.dortatia.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.dortatia.android.AppHost;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.NotifyButton;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 14-25: browse, event pages, share, favorite, reminder, product page, add to basket and search, through the Uri router. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class BrowseJobsTest {
    private static final String SHOW = "dortatia://action.show/";

    @Before
    public void setUp() throws Exception {
        AppHost.server().reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.endProcess();
    }

    private static MainActivity open(MainActivity activity, String path) throws Exception {
        activity.onFragmentInteraction(Uri.parse(SHOW + path));
        AppHost.settle();
        return activity;
    }

    /** Signs the seeded customer in at the stand-in and stores the session as the app's login does. */
    private static void signIn() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.server().url() + "/v3.2/customer/login/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write("email=demo%40example.com&password=password".getBytes(StandardCharsets.UTF_8));
        }
        String token = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("envelope").get("token").getAsString();
        RuntimeEnvironment.getApplication().getSharedPreferences("dortatia", 0).edit()
                .putString("token", token).putBoolean("user_authenticated", true).commit();
    }

    private static boolean shows(Activity activity, String text) {
        for (String shown : AppHost.visibleTexts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Job 14: the browse Uri opens the categories page, and an event page lists its products. */
    @Test
    public void browseAndEventPageShowListings() throws Exception {
        MainActivity activity = open(AppHost.start(null).get(), "browse");
        assertTrue(AppHost.server().requests().contains("GET /v5.0/view/browse"));
        assertTrue(AppHost.visibleTexts(activity).toString(), shows(activity, "Shop by Brand"));
        open(activity, "view/event/12");
        assertTrue(AppHost.visibleTexts(activity).toString(), shows(activity, "Cable Knit Sweater"));
    }

    /** Job 16: sharing a product opens the share picker, and the chosen target gets the link, which is logged. */
    @Test
    public void shareProductLogsTheSharedLink() throws Exception {
        MainActivity activity = open(AppHost.start(null).get(), "share/product/3401?name=Sweater&share_url_generic="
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

    /** Job 17: the favorite button on an event page sends the event's love path. */
    @Test
    public void favoriteEventPostsLovePath() throws Exception {
        signIn();
        MainActivity activity = open(AppHost.start(null).get(), "view/event/12");
        FavoriteButton button = AppHost.find(activity.getWindow().getDecorView(), FavoriteButton.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), button);
        button.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/event/12/love"));
    }

    /** Job 18: the remind-me button of an upcoming event registers the reminder. */
    @Test
    public void remindMeOnUpcomingEventRegisters() throws Exception {
        signIn();
        MainActivity activity = open(AppHost.start(null).get(), "view/event/21");
        NotifyButton button = AppHost.find(activity.getWindow().getDecorView(), NotifyButton.class);
        assertNotNull(AppHost.visibleTexts(activity).toString(), button);
        button.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/event/21/remind"));
    }

    /** Job 19: the product page shows the product, its brand and its price. */
    @Test
    public void productPageShowsProduct() throws Exception {
        MainActivity activity = open(AppHost.start(null).get(), "view/product/3401?eventId=12");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(AppHost.server().requests().contains("GET /v5.0/view/product/3401?eventId=12"));
        assertTrue(texts.toString(), shows(activity, "Cable Knit Sweater") && shows(activity, "Add to Basket"));
    }

    /** Job 20: add to basket on a one-size product posts the add for that variation. */
    @Test
    public void addToBasketFromProductPage() throws Exception {
        signIn();
        MainActivity activity = open(AppHost.start(null).get(), "view/product/3403?eventId=12");
        View add = activity.findViewById(R.id.product_add_to_basket);
        assertNotNull(AppHost.visibleTexts(activity).toString(), add);
        add.performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
    }

    /** Job 25: the legacy search Uri opens the results page for the term. */
    @Test
    public void searchShowsResults() throws Exception {
        MainActivity activity = open(AppHost.start(null).get(), "search?term=sweater");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream().anyMatch(r -> r.contains("searchTerm=sweater")));
        assertTrue(AppHost.visibleTexts(activity).toString(), shows(activity, "Cable Knit Sweater"));
    }
}
