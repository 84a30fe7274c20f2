/*
 * Shows the user's favorites as three tabs (products, events and brands) that share one
 * RecyclerView adapter and are switched by a radio group. loadData runs on every resume and
 * whenever the adapter reports the list invalidated. It shows progress and fetches favorites
 * through the client service. On success it builds all three row lists, shows the products tab,
 * logs a page view and reveals the content. An unsuccessful response or a network error shows the
 * error state. The navigation Uri lives in the arguments bundle, which newInstance fills and
 * onNewUri overwrites; the adapter and every analytics call read it back.
 */
package com.dortatia.android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.phrase.Phrase;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.ErrorDelegate;
import com.dortatia.android.network.ZuCallback;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.MyFavorites;
import com.dortatia.android.network.dto.MyFavoritesResponse;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.view.MyFavoritesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * My Favorites Fragment
 */
public class MyFavoritesFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, MyFavoritesAdapter.FavoriteListInvalidatedListener, MainActivity.FragmentUriProvider {
    /**
     * Extras key under which showTab reports the tab shown before the switch, or an empty string
     * on the first switch.
     */
    private static final String ANALYTICS_TAG_REFERRAL_TAB_KEY     = "referralTab";

    private static final String TAG = MyFavoritesFragment.class.getSimpleName();

    /**
     * Stays null until the first showTab; showTab reads it before overwriting it, so at that
     * moment it holds the previous tab.
     */
    @Nullable
    private FavoritesPage currentPage = null;

    /**
     * Phrase placeholder in the empty-tab header copy, filled with "products", "events" or
     * "brands".
     */
    private static String FAV_TYPE = "fav_type";
    /**
     * Phrase placeholder in the active-header copy, filled with the number of active favorites.
     */
    private static String ACTIVE_COUNT = "active_count";

    /**
     * Body of the last successful response; the three tab lists are rebuilt from it on every
     * successful load.
     */
    private MyFavorites myFavorites;
    /**
     * Prebuilt rows for each tab that showTab swaps into the single adapter; these stay null until
     * the first successful load.
     */
    private List<MyFavoritesAdapter.FavoritesBindable> productList;
    private List<MyFavoritesAdapter.FavoritesBindable> eventList;
    private List<MyFavoritesAdapter.FavoritesBindable> brandList;

    private RecyclerView recyclerView;
    private RadioGroup controlButtons;
    private MyFavoritesAdapter adapter;

    private RadioButton productsButton;
    private RadioButton eventsButton;
    private RadioButton brandsButton;

    private View contentView;
    /**
     * The view found under the fragment_my_favorites id, used to switch between the progress,
     * content and error states.
     */
    private IAppStatus progressSwitcher;

    private static final String ARG_URI = "uri";

    /**
     * The Uri goes into a fresh argument bundle, and getNavigationUri later reads it back from
     * there.
     */
    public static MyFavoritesFragment newInstance(Uri uri) {
        MyFavoritesFragment fragmentInstance = new MyFavoritesFragment();
        Bundle bundle = new Bundle();
        fragmentInstance.setUri(bundle, uri);
        fragmentInstance.setArguments(bundle);
        return fragmentInstance;
    }

    /**
     * onNewUri passes the existing arguments bundle here, so later getNavigationUri calls return
     * the new Uri.
     */
    private void setUri(final Bundle bundle, final Uri uri) {
        bundle.putParcelable(ARG_URI, uri);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Any exception is logged and null is returned, so the fragment is left without a view
        // instead of crashing.
        try {
            contentView = inflater.inflate(R.layout.fragment_my_favorites, container, false);
            progressSwitcher = contentView.findViewById(R.id.fragment_my_favorites);

            controlButtons = contentView.findViewById(R.id.favorites_control_buttons);
            // Checking a radio button calls onCheckedChanged, which calls showTab to swap the
            // rows.
            controlButtons.setOnCheckedChangeListener(this);

            productsButton = (RadioButton) controlButtons.findViewById(R.id.favorites_products_button);
            eventsButton = (RadioButton) controlButtons.findViewById(R.id.favorites_events_button);
            brandsButton = (RadioButton) controlButtons.findViewById(R.id.favorites_brands_button);

            recyclerView = contentView.findViewById(R.id.fav_item_recycler_view);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter starts empty and gets its rows from showTab after a load. The fragment
            // is passed as the invalidation listener, so the adapter can trigger a reload through
            // onFavoritesInvalidated.
            adapter = new MyFavoritesAdapter(new ArrayList<>(), this, getNavigationUri());
            recyclerView.setAdapter(adapter);

            return contentView;
        } catch (final HandledException e) {
            // Error already logged
        } catch (final Throwable t) {
            ErrorHelper.log(t);
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Reloads on every resume, so coming back to the screen refreshes the favorites and
            // resets the view to the products tab.
            loadData();
            EventBusProvider.getInstance().post(new ActionBarTitleEvent(getString(R.string.nav_item_my_favorites)));
        } catch (final HandledException e) {
            // Error already logged
        } catch (final Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void loadData() {
        // Progress is shown first; the success callback or errorDelegate later switches to content
        // or to error.
        progressSwitcher.showProgress();

        final ZuCallback<MyFavoritesResponse> callback = new ZuCallback<MyFavoritesResponse>(errorDelegate) {
            @Override
            public void success(final MyFavoritesResponse myFavoritesResponse, final Response response) {
                try {
                    // The response can arrive after the fragment is detached. The list builders
                    // need getContext and resources, so the update is skipped in that case.
                    if (isAdded()) {
                        // A null or unsuccessful response shows the error state and leaves the
                        // previously built lists untouched.
                        if (myFavoritesResponse != null && myFavoritesResponse.isSuccess()) {
                            // the request was successful

                            myFavorites = myFavoritesResponse.response;
                            // The lists must exist before showTab, which hands productList to the
                            // adapter.
                            assembleLists();

                            // Display the Products tab first
                            showTab(FavoritesPage.PRODUCT);

                            // log change
                            AnalyticsHelper.logPageView(getNavigationUri(), "favorites");

                            // Content is revealed only after the adapter holds the product rows.
                            progressSwitcher.showContent();
                        } else {
                            // the request returned but was not successful
                            ZuLog.e(TAG, "load data not successful");

                            progressSwitcher.showError();
                        }
                    }
                } catch (final HandledException e) {
                    // Error already logged
                } catch (final Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };

        // The result is delivered to the callback; network failures go to errorDelegate, which
        // logs them and shows the error state.
        DortatiaClient.getService().getMyFavorites(callback);
    }

    /**
     * Only the stored Uri changes; no reload or analytics call happens here.
     */
    public void onNewUri(final Uri uri) {
        setUri(getArguments(), uri);
    }

    /**
     * All possible pages for this screen - one for each of the three tab options.
     */
    public enum FavoritesPage {
        PRODUCT,
        EVENT,
        BRAND
    }

    /**
     * Sets the adapter rows and button look for a page, then logs a click. selectButton only
     * toggles the selected look, not the checked state, so it does not fire onCheckedChanged
     * again. Example: on the first load currentPage is null, so showTab(PRODUCT) logs tab=PRODUCT
     * and referralTab="". Tapping Events next logs tab=EVENT and referralTab=PRODUCT.
     */
    private void showTab(final FavoritesPage page) {
        // Track the referral tab as the current page, if there is one available
        final FavoritesPage referralTab = currentPage;

        switch (page) {
            case PRODUCT:
                selectButton(R.id.favorites_products_button);
                adapter.updateItems(productList);

                currentPage = FavoritesPage.PRODUCT;
                break;
            case EVENT:
                selectButton(R.id.favorites_events_button);
                adapter.updateItems(eventList);

                currentPage = FavoritesPage.EVENT;
                break;
            case BRAND:
                selectButton(R.id.favorites_brands_button);
                adapter.updateItems(brandList);

                currentPage = FavoritesPage.BRAND;
                break;
            // All three constants have their own case, so this branch only acts as a products
            // fallback.
            default:
                selectButton(R.id.favorites_products_button);
                adapter.updateItems(productList);

                currentPage = FavoritesPage.PRODUCT;
                break;
        }

        // log change
        final Map<String, Object> extras = new HashMap<>();
        // Every branch above sets currentPage, so it is non-null here.
        extras.put("tab", currentPage.name());
        extras.put(ANALYTICS_TAG_REFERRAL_TAB_KEY, (referralTab != null) ? referralTab.name() : "");
        // This runs for showTab calls made by a load as well as for taps, so each successful
        // reload also logs a CLICK with tab PRODUCT.
        AnalyticsHelper.INSTANCE.logUserAction(getNavigationUri(), "favorites", AnalyticsHelper.DLRAction.CLICK, "", extras, null, null, null);
    }

    /**
     * Build the product tab with an active section followed by inactive.
     */
    private List<MyFavoritesAdapter.FavoritesBindable> buildProductTabList() {

        // Rows come out in this order: active header, active items (or one EmptyContent row),
        // inactive header, inactive items. Example: with 2 active and 1 inactive product the list
        // is [header with count 2, a1, a2, inactive header, i1].
        final MyFavorites.EmptyContent emptyContent = new MyFavorites.EmptyContent();
        final List<MyFavoritesAdapter.FavoritesBindable> set = new ArrayList<>();

        final MyFavorites.Header headerActive = new MyFavorites.Header();
        headerActive.isActive = true;

        // With no active products, the header uses the empty-favorites copy naming "products"
        // instead of a count.
        if (myFavorites.products.active.size() == 0) {
            headerActive.copy = Phrase.from(getContext(), R.string.favorites_header_empty_favs_copy)
                    .put(FAV_TYPE, "products")
                    .format().toString();
        } else {
            headerActive.copy = Phrase.from(getContext(), R.string.favorites_header_active_copy)
                    .put(ACTIVE_COUNT, String.valueOf(myFavorites.products.active.size()))
                    .format().toString();
        }

        //Item must be added before any content to display as header
        set.add(headerActive);

        // An EmptyContent row takes the place of the active items when there are none.
        if (myFavorites.products.active.size() == 0) {
            set.add(emptyContent);
        } else {
            set.addAll(myFavorites.products.active);
        }

        // The inactive header is added even when the inactive list is empty.
        set.add(getInactiveHeader());

        set.addAll(myFavorites.products.inactive);
        return set;
    }

    /**
     * Events tab is only made up of the active section (no inactive section like the other two).
     */
    private List<MyFavoritesAdapter.FavoritesBindable> buildEventTabList() {

        final MyFavorites.EmptyContent emptyContent = new MyFavorites.EmptyContent();
        final List<MyFavoritesAdapter.FavoritesBindable> set = new ArrayList<>();

        final MyFavorites.Header headerActive = new MyFavorites.Header();
        headerActive.isActive = true;

        // With no active events, the header uses the empty-favorites copy naming "events".
        if (myFavorites.events.active.size() == 0) {
            headerActive.copy = Phrase.from(getContext(), R.string.favorites_header_empty_favs_copy)
                    .put(FAV_TYPE, "events")
                    .format().toString();
        } else {
            headerActive.copy = Phrase.from(getContext(), R.string.favorites_header_active_copy)
                    .put(ACTIVE_COUNT, myFavorites.events.active.size())
                    .format().toString();
        }

        //Item must be added before any content to display as header
        set.add(headerActive);

        if (myFavorites.events.active.size() == 0) {
            set.add(emptyContent);
        } else {
            set.addAll(myFavorites.events.active);
        }

        // The returned list has no inactive header and no inactive rows.
        return set;
    }

    /**
     * Build the brand tab with an active section followed by inactive.
     */
    private List<MyFavoritesAdapter.FavoritesBindable> buildBrandList() {

        final MyFavorites.EmptyContent emptyContent = new MyFavorites.EmptyContent();
        final List<MyFavoritesAdapter.FavoritesBindable> set = new ArrayList<>();

        final MyFavorites.Header headerActive = new MyFavorites.Header();
        headerActive.isActive = true;

        // With no active brands, the header uses the empty-favorites copy naming "brands".
        if (myFavorites.brands.active.size() == 0) {
            headerActive.copy = Phrase.from(getContext(), R.string.favorites_header_empty_favs_copy)
                    .put(FAV_TYPE, "brands")
                    .format().toString();
        } else {
            headerActive.copy = Phrase.from(getContext(), R.string.favorites_header_active_copy)
                    .put(ACTIVE_COUNT, String.valueOf(myFavorites.brands.active.size()))
                    .format().toString();
        }

        //Item must be added before any content to display as header
        set.add(headerActive);

        if (myFavorites.brands.active.size() == 0) {
            set.add(emptyContent);
        } else {
            set.addAll(myFavorites.brands.active);
        }

        // The brand tab gets an inactive header even when it has no inactive brands.
        set.add(getInactiveHeader());

        set.addAll(myFavorites.brands.inactive);
        return set;
    }

    /**
     * Creates the header shown above the inactive section.
     */
    private MyFavorites.Header getInactiveHeader() {
        // A new Header object is built on each call, so the product and brand lists never share a
        // header object.
        final MyFavorites.Header header = new MyFavorites.Header();
        header.isActive = false;
        header.copy = getResources().getString(R.string.favorites_inactive_header);
        // The light_gray color int is turned into a web hex string for the header background;
        // active headers leave backgroundColor unset.
        header.backgroundColor = ColorHelper.convertColorIntToWebHexColorString(ContextCompat.getColor(getActivity(), R.color.light_gray));
        return header;
    }

    /**
     * Reloads the favorites when the list has been invalidated.
     */
    @Override
    public void onFavoritesInvalidated() {
        // Runs a full server reload, which rebuilds every list and returns the view to the
        // products tab.
        try {
            loadData();
        } catch (final HandledException e) {
            // Error already logged
        } catch (final Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Each builder dereferences myFavorites, so this may only run after a successful response has
     * been stored.
     */
    private void assembleLists() {
        productList = buildProductTabList();
        eventList = buildEventTabList();
        brandList = buildBrandList();
    }

    /**
     * Visually select a button on the page, and visually deselect the other two buttons.
     */
    private void selectButton(final int checkedId) {
        // Reset appearance of all buttons
        final SpannableCopyStyleMapHelper styleHelper = new SpannableCopyStyleMapHelper();
        final SpannableCopyIconMapHelper iconHelper = new SpannableCopyIconMapHelper();

        productsButton.setSelected(false);
        productsButton.setText(Html.fromHtml(getResources().getString(R.string.favorites_products_button_default_text), new HtmlTagHandler(), styleHelper, iconHelper));

        eventsButton.setSelected(false);
        eventsButton.setText(Html.fromHtml(getResources().getString(R.string.favorites_events_button_default_text), new HtmlTagHandler(), styleHelper, iconHelper));

        brandsButton.setSelected(false);
        brandsButton.setText(Html.fromHtml(getResources().getString(R.string.favorites_brands_button_default_text), new HtmlTagHandler(), styleHelper, iconHelper));


        // Exclusively select the appropriate button based on the button pressed
        RadioButton button;
        // Holds the active HTML text itself, not a resource key.
        String reversePhraseKey;
        if (checkedId == R.id.favorites_events_button) {
            button = eventsButton;
            reversePhraseKey = getResources().getString(R.string.favorites_events_button_active_text);
        } else if (checkedId == R.id.favorites_brands_button) {
            button = brandsButton;
            reversePhraseKey = getResources().getString(R.string.favorites_brands_button_active_text);
        } else {
            button = productsButton;
            reversePhraseKey = getResources().getString(R.string.favorites_products_button_active_text);
        }

        button.setSelected(true);

        button.setText(Html.fromHtml(reversePhraseKey, new HtmlTagHandler(), styleHelper, iconHelper));
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        try {
            if (checkedId == R.id.favorites_products_button) {
                showTab(FavoritesPage.PRODUCT);
            } else if (checkedId == R.id.favorites_events_button) {
                showTab(FavoritesPage.EVENT);
            } else if (checkedId == R.id.favorites_brands_button) {
                showTab(FavoritesPage.BRAND);
            }
        } catch (final HandledException e) {
            // Error already logged
        } catch (final Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Created with the fragment and shared by every callback loadData builds. It logs the error
     * and shows the error state only if the fragment is still attached.
     */
    private ErrorDelegate errorDelegate = new ErrorDelegate() {

        @Override
        public void handleError(final RetrofitError error) {
            try {
                ErrorHelper.log(error);
                if (isAdded()) {
                    progressSwitcher.showError();
                }
            } catch (final HandledException e) {
                // Error already logged
            } catch (final Throwable t) {
                ErrorHelper.log(t);
            }
        }
    };

    @Override
    public Uri getNavigationUri() {
        // The adapter and every analytics call read the Uri from the arguments that newInstance or
        // onNewUri wrote.
        return getArguments().getParcelable(ARG_URI);
    }
}
