package com.dortatia.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dortatia.android.AppHost;
import com.dortatia.android.AppTest;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.AddedToBasketDialogFragment;
import com.dortatia.android.pdp.PDPBottomSheetView;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.FavoriteButton;
import com.dortatia.android.view.NotifyButton;
import com.dortatia.android.view.PersonalizedImageSelect;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Browse, event pages, filters, share, favorite, reminder, product page, add to basket, personalisation, reviews and search. */
public class BrowseJobsTest extends AppTest {
    private static List<String> requests() throws Exception {
        return AppHost.server().requests();
    }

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
        View tray = openPriceTray(activity);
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

    /** A price chosen and unchosen again in the tray is counted with the plain count path, without a query. */
    @Test
    public void filterBarCountsWithNothingChosen() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        View tray = openPriceTray(activity);
        RecyclerView prices = tray.findViewById(R.id.filter_tray_rv);
        prices.getChildAt(0).findViewById(R.id.filter_toggle_button).performClick();
        AppHost.settle();
        prices.getChildAt(0).findViewById(R.id.filter_toggle_button).performClick();
        AppHost.settle();
        List<String> counts = requests().stream().filter(r -> r.startsWith("GET /v5.0/view/event/12/filter/count")).collect(java.util.stream.Collectors.toList());
        assertEquals(counts.toString(), "GET /v5.0/view/event/12/filter/count", counts.get(counts.size() - 1));
    }

    /** Opens event 12 and its filter bar's price tab; returns the tray that pops up. */
    private static View openPriceTray(MainActivity activity) throws Exception {
        AppHost.open(activity, "view/event/12");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(1).select();
        AppHost.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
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

    /** Clear in the "All filters" sheet, after "In stock only" was switched on there, turns the switch off without applying the filters again as a tap on it would. */
    @Test
    public void allFiltersClearAppliesNothing() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/12");
        ((TabLayout) AppHost.view(activity, R.id.tab_layout)).getTabAt(2).select();
        AppHost.settle();
        AppHost.view(activity, R.id.toggle_switch).performClick();
        AppHost.settle();
        long applied = requests().stream().filter(r -> r.matches("GET /v5.0/view/event/12/filter(\\?.*)?")).count();
        AppHost.tap(activity, "Clear");
        assertEquals(requests().toString(), applied, requests().stream().filter(r -> r.matches("GET /v5.0/view/event/12/filter(\\?.*)?")).count());
    }

    /** The product page's share button opens the share picker, and the chosen target gets the product's link, which is logged. */
    @Test
    public void shareProductLogsTheSharedLink() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/product/3401?eventId=12");
        AppHost.view(activity, R.id.dashboard_share).performClick();
        AppHost.settle();
        String link = AppHost.server().url() + "/product/3401";
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_PICK_ACTIVITY, picker.intent.getAction());
        Intent chosen = new Intent((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT))
                .setComponent(new ComponentName("org.example.chat", "org.example.chat.Share"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        AppHost.settle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        List<String> logged = AppHost.server().logs("/v3.2/log/share");
        assertTrue(logged.toString(), logged.size() == 1 && logged.get(0).contains(Uri.encode(link)));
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

    /** A guest's favorite tap leads to the login screen and, once signed in there, sends the favorite. */
    @Test
    public void guestFavoriteIsSentAfterSigningIn() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/event/12");
        AppHost.find(activity.getWindow().getDecorView(), FavoriteButton.class).performClick();
        AppHost.settle();
        // the login drawer the favorite opened slides in and is drawn, as on a device
        AppHost.drawFrames(activity);
        ((EditText) AppHost.view(activity, R.id.login_email)).setText("demo@example.com");
        ((EditText) AppHost.view(activity, R.id.login_password)).setText("password");
        AppHost.view(activity, R.id.login_submit).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v5.0/event/12/love"));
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

    /** A reminder the shop refuses (the event has started by the request's date) leaves the button unset, as it shows: the next tap asks again. */
    @Test
    public void refusedReminderLeavesTheButtonAsItWas() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/event/21");
        NotifyButton button = AppHost.find(activity.getWindow().getDecorView(), NotifyButton.class);
        // the shop is looked at on a date after the event's start, as the admin date does
        DortatiaPreferences.getInstance().setAdminDateEnabled(true);
        DortatiaPreferences.getInstance().setAdminDate(System.currentTimeMillis() + 3L * 86400000L);
        button.performClick();
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), !AppHost.shows(activity, "Reminder set") && AppHost.shows(activity, "Remind me"));
        button.performClick();
        AppHost.settle();
        assertTrue(requests().toString(), requests().stream().filter(r -> r.equals("POST /v5.0/event/21/remind")).count() == 2);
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
        View gallery = AppHost.view(activity, R.id.image_gallery_container);
        // the gallery keeps the product page's aspect ratio (1.0) instead of taking the whole height, so what is below it shows
        assertEquals(gallery.getWidth(), gallery.getHeight());
        for (String text : new String[] {"Chunky cotton cable knit", "So soft", "More from Little Fox"}) {
            assertNotNull(text, AppHost.laidOut(AppHost.view(activity, R.id.pdp_one_column), text));
        }
        // a page without a buy-now button (a sold-out product) shows none
        AppHost.open(activity, "view/product/3504");
        assertFalse(AppHost.view(activity, R.id.product_buy_now).isShown());
    }

    /** An add from the product page before a size is chosen opens the option sheet; the size chosen there is added and the added-to-basket dialog that the stand-in asks for shows. */
    @Test
    public void addToBasketShowsTheAddedDialog() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3401?eventId=12");
        activity.findViewById(R.id.product_add_to_basket).performClick();
        AppHost.settle();
        // the option sheet's status view holds its size list with its loading and error views
        View status = ((PDPBottomSheetView) activity.getSupportFragmentManager().findFragmentByTag("atbbottomsheet")).getDialog().findViewById(R.id.app_status_view);
        assertTrue(status.findViewById(R.id.recyclerview).isShown() && status.findViewById(R.id.error_view) != null);
        AppHost.tap(activity, "2T");
        assertTrue(AppHost.visibleTexts(activity).toString(), activity.getMainFragmentManager().findFragmentByTag(AddedToBasketDialogFragment.TAG) != null
                && AppHost.shows(activity, "Added to your basket"));
    }

    /** The add Uri of one orderable variation adds it to the basket instead of opening the product page. */
    @Test
    public void addUriOfOneVariationAddsIt() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "cart/add?variationId=340301&eventId=12");
        assertTrue(requests().toString(), requests().contains("POST /v3.2/cart/add"));
        assertFalse(requests().toString(), requests().stream().anyMatch(r -> r.startsWith("GET /v5.0/view/product/3403")));
        // the basket that the Uri opens comes after the add: it lists the added item and the badge counts it
        AppHost.find(activity.getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class).openDrawer(androidx.core.view.GravityCompat.END, false);
        AppHost.settle();
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Knit Beanie"));
        assertEquals(1, shadowOf(activity).getOptionsMenu().findItem(R.id.menu_action_cart).getIcon().getLevel());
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

    /** The workspace opens with its steps; an entered engraving is previewed by the shop and the item goes into the basket. */
    @Test
    public void engravingIsPreviewedAndAdded() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3605/customize");
        View steps = AppHost.view(activity, R.id.personalizationViewPager);
        assertNotNull(AppHost.visibleTexts(activity).toString(), steps);
        // the steps list shows, in rows that have a height
        RecyclerView list = (RecyclerView) AppHost.view(activity, R.id.personalizationRecyclerView);
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        EditText engraving = AppHost.find(steps, EditText.class);
        engraving.setText("For Ana");
        // closing the keyboard submits the text
        engraving.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        List<String> requests = AppHost.server().requests();
        assertTrue(requests.toString(), requests.contains("POST /v5.0/product/3605/customize/preview"));
        // a photo picked from the gallery reaches the vendor, and its step then shows the photo's thumbnail
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.find(steps, PersonalizedImageSelect.class).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Robolectric.setupContentProvider(Gallery.class, "org.example.gallery");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://org.example.gallery/photo.png")));
        AppHost.settle();
        List<String> uploads = AppHost.server().logs("/vendor/engrave/upload");
        assertTrue(requests().toString(), uploads.size() == 1 && uploads.get(0).contains("photo.png") && uploads.get(0).contains("PNG"));
        assertNotEquals("Upload failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().toString(), requests().contains("POST /v5.0/vendor/engrave/preview/convert"));
        assertEquals(View.GONE, AppHost.find(steps, PersonalizedImageSelect.class).findViewById(R.id.change_view_container).getVisibility());
        steps.findViewById(R.id.add_to_basket_button).performClick();
        AppHost.settle();
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().contains("POST /v3.2/cart/add"));
        AppHost.open(activity, "view/cart");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Engraved Cutting Board"));
    }

    /** A gallery app's provider: a small picture, with the name and size that a picked item's Uri is asked for. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {uri.getLastPathSegment(), 8});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File photo = File.createTempFile("photo", ".png");
                Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Two quick taps on the workspace's steps, the photo's and then the engraving's, leave the engraving's step open and the photo's closed. */
    @Test
    public void lastTappedStepStaysOpen() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3605/customize");
        RecyclerView list = (RecyclerView) AppHost.view(activity, R.id.personalizationRecyclerView);
        View engravingStep = list.findViewHolderForAdapterPosition(0).itemView;
        View photoStep = list.findViewHolderForAdapterPosition(1).itemView;
        // both taps come before the list is laid out again
        photoStep.performClick();
        engravingStep.performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stepsContainer).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stepsContainer).getVisibility());
    }

    /** The reviews page shows a row for each of the product's reviews, with how long ago it was written, and its title and text. */
    @Test
    public void reviewRowsShowTheirAge() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "view/product/3401/reviews");
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("So soft") && texts.contains("Runs large") && texts.stream().anyMatch(t -> t.matches("\\d+ years? ago")));
        // the first row's helpfulness line: Maya's review, 7 found it helpful and 1 did not
        assertEquals(texts.toString(), List.of("Helpful?", "Yes", "7", "No", "1", "Report"), List.of(R.id.review_helpful_title, R.id.review_helpful_yes,
                R.id.review_helpful_yes_score, R.id.review_helpful_no, R.id.review_helpful_no_score, R.id.review_helpful_report).stream()
                .map(id -> ((TextView) AppHost.view(activity, id)).getText().toString()).collect(java.util.stream.Collectors.toList()));
    }

    /** The legacy search Uri opens the results page for the term. */
    @Test
    public void searchShowsResults() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        AppHost.open(activity, "search?term=sweater");
        assertTrue(AppHost.server().requests().toString(), AppHost.server().requests().stream().anyMatch(r -> r.contains("searchTerm=sweater")));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "Cable Knit Sweater"));
    }

    /** The search icon opens the search page, and the drawer offers the store card, as the config's toggles say. */
    @Test
    public void configTogglesOpenSearchAndStoreCard() throws Exception {
        MainActivity activity = AppHost.start(null).get();
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_action_search));
        AppHost.settle();
        assertTrue(requests().toString(), requests().contains("GET /v5.0/view/search"));
        assertNotNull(AppHost.laidOut(AppHost.view(activity, R.id.search_frame_v2_view_pager), "Popular events"));
        NavigationView nav = (NavigationView) AppHost.view(activity, R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_credit_card).isVisible());
    }

    /** On a sold-out product, Notify me opens the size choice; the size picked is asked to be notified of, and shows as set then and when the page is opened again. */
    @Test
    public void soldOutProductNotifiesTheCustomer() throws Exception {
        MainActivity activity = AppHost.signIn("demo@example.com");
        AppHost.open(activity, "view/product/3504?eventId=15");
        AppHost.tap(activity, "Notify Me");
        AppHost.tap(activity, "28");
        assertTrue(requests().toString(), requests().contains("POST /v3.2/customer/notify"));
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "We'll Notify You"));
        AppHost.open(activity, "view/product/3504?eventId=15&again=1");
        AppHost.tap(activity, "Notify Me");
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.shows(activity, "We'll let you know"));
    }
}
