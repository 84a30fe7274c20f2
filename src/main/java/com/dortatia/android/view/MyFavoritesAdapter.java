/*
 * Displays a mixed list of favorite events, products and brands, plus header and empty-state rows,
 * in a RecyclerView. Each list entry reports its own row kind as a FavoritesBindable, and the
 * ordinal of that kind becomes the view type, so onCreateViewHolder can turn it back into a layout
 * and a holder class before the entry binds itself into that holder. Event, product and brand rows
 * navigate through the main activity when tapped and log a click. Their remove icon opens a
 * confirmation dialog, which on agreement posts to an unfavorite path. The owner's listener is
 * notified on success, and a toast is shown on failure.
 */
package com.dortatia.android.view;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.phrase.Phrase;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.BooleanPromptDialogFragment;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.MyFavorites;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.UriHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyFavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag key for whether the tapped item was available; its value is the inverse of the row's
     * inactive flag, stored as the string "true" or "false".
     */
    private static final String ANALYTICS_TAG_KEY_IS_AVAILABLE = "isAvailable";
    /**
     * Alpha set on the whole row; inactive rows are dimmed to 20% opacity.
     */
    private static float ACTIVE_OPACITY = 1.0f;
    private static float INACTIVE_OPACITY = 0.2f;
    private static String BRAND_PLACEHOLDER = "brand-placeholder.png";
    /**
     * Cached once because values() builds a new array on every call; the index into this array
     * equals the ordinal returned by getItemViewType.
     */
    private static final bindableType[] bindableTypes = bindableType.values();

    /**
     * Adapter positions index straight into this list, and the remove prompt reads it by position
     * as well; updateItems replaces it wholesale.
     */
    private List<FavoritesBindable> myFavorites;
    /**
     * Used for string resources, toasts and navigation from every holder and from the removal
     * callback.
     */
    private MainActivity mainActivity;
    private FavoriteListInvalidatedListener favoriteListInvalidatedListener;
    /**
     * Passed as the source location on every analytics click logged by this adapter.
     */
    private Uri navigationUri;

    public MyFavoritesAdapter(
        @NonNull List<FavoritesBindable> myFavorites,
        @NonNull FavoriteListInvalidatedListener favoriteListInvalidatedListener,
        @NonNull Uri navigationUri) {

        // Captured once here; holders and callbacks use this field, while the remove prompt asks
        // ActivityHelper for the activity again each time.
        this.mainActivity = ActivityHelper.I.getMainActivity();

        this.myFavorites = myFavorites;
        this.favoriteListInvalidatedListener = favoriteListInvalidatedListener;
        this.navigationUri = navigationUri;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        try {
            // A viewType of -1 from a failed getItemViewType makes the array lookup throw; the
            // throwable is logged and the method falls through to return null.
            switch (MyFavoritesAdapter.getBindableFromInt(viewType)) {
                case FAV_EVENTS:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.favorites_events_brands, parent, false);
                    return new EventsViewHolder(view);
                case FAV_PRODUCTS:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.favorites_products, parent, false);
                    return new ProductsViewHolder(view);
                case FAV_BRANDS:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.favorites_events_brands, parent, false);
                    return new BrandsViewHolder(view);
                case FAV_HEADER:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.favorites_header, parent, false);
                    return new HeaderViewHolder(view);
                case FAV_EMPTY:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.favorites_empty, parent, false);
                    return new EmptyViewHolder(view);
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The entry fills the holder itself; because the same entry chose the view type, the
            // holder passed in was created for that entry's kind.
            myFavorites.get(position).bindViewholder(holder);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // The ordinal is the view type, so the enum order fixes the numbers: FAV_EVENTS is 0
            // and FAV_EMPTY is 4.
            return myFavorites.get(position).getBindableType().ordinal();
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Returned only after an exception, as a value that maps to no enum constant.
        return -1;
    }

    @Override
    public int getItemCount() {
        return myFavorites.size();
    }

    /**
     * Swaps the whole list and triggers a full rebind; no per-item change notifications are sent.
     */
    public void updateItems(@NonNull List<FavoritesBindable> myFavorites) {
        this.myFavorites = myFavorites;
        notifyDataSetChanged();
    }

    /**
     * Sends the unfavorite request asynchronously. itemId is the request path itself, for example
     * "/product/42/unlove". This method does not edit the local list: on success the owner is told
     * the list is invalid, and on failure a short toast is shown.
     */
    private void removeItem(String itemId, int adapterPosition) {
        Callback<EmptyResponse> callback = new Callback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                try {
                    favoriteListInvalidatedListener.onFavoritesInvalidated();
                } catch (HandledException ignored) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    Toast.makeText(
                        mainActivity,
                        mainActivity.getString(R.string.toast_my_favourites_list_item_removal_failed),
                        Toast.LENGTH_SHORT
                    ).show();
                } catch (HandledException ignored) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };

        // The path selects the endpoint, and an empty string is sent as the post body.
        DortatiaClient.getService().setGenericPost(itemId, "", callback);
    }

    private void showRemoveConfirmationPrompt(
        String path,
        int adapterPosition,
        String itemType,
        boolean isInactive
    ) {
        // Runs later, when the user answers; adapterPosition is the value captured when the remove
        // icon was tapped.
        BooleanPromptDialogFragment.OnDecisionListener decisionListener = userAgreed -> {
            try {
                if (userAgreed) {
                    removeItem(path, adapterPosition);
                    Uri uri = new Uri.Builder().scheme("dortatia").authority("action.show").path(path).build();

                    // itemType must be exactly one of the strings the holders pass; any other
                    // value sends the request but logs nothing.
                    switch (itemType) {
                        case "product":
                            // The entry at the captured position is cast to get the product id for
                            // the analytics call.
                            MyFavorites.Product product = (MyFavorites.Product) myFavorites.get(adapterPosition);
                            logClickAnalytics(uri.toString(), !isInactive, true, null, product.id);
                            break;

                        case "event":
                            MyFavorites.Event event = (MyFavorites.Event) myFavorites.get(adapterPosition);
                            // Event removals log the event id and no product id.
                            logClickAnalytics(uri.toString(), !isInactive, true, event.id, null);
                            break;

                        case "brand":
                            // Brand removals log neither an event id nor a product id.
                            logClickAnalytics(uri.toString(), !isInactive, true, null, null);
                            break;
                    }
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        };

        ActivityHelper activityHelper = ActivityHelper.I;

        // The message is the favorites_remove_text string with its item_type placeholder filled
        // in, for example "product"; button labels come from string resources.
        BooleanPromptDialogFragment dialogFragment =
            BooleanPromptDialogFragment.newInstance(
                decisionListener,
                -1,
                Phrase.from(activityHelper.getMainActivity(), R.string.favorites_remove_text)
                    .put("item_type", itemType)
                    .format()
                    .toString(),
                R.string.favorites_remove_positive,
                R.string.favorites_remove_negative
            );

        // Shown on the main activity's fragment manager under a fixed tag.
        dialogFragment.show(
            activityHelper.getMainActivity().getMainFragmentManager(),
            "BooleanPromptDialogFragment"
        );
    }

    /**
     * Builds the tag map and logs a CLICK under the "favorites" label. isAvailable is always
     * tagged, and uiElement is added only for the remove button. For example, tapping an inactive
     * event's name gives {isAvailable: "false"} with that event's id and no product id.
     */
    private void logClickAnalytics(
        @NonNull String targetUri,
        boolean isAvailable,
        boolean isRemoveButton,
        @Nullable String eventId,
        @Nullable String productId
    ) {
        Map<String, Object> analyticsTags = new HashMap<>();
        analyticsTags.put(ANALYTICS_TAG_KEY_IS_AVAILABLE, String.valueOf(isAvailable));
        if (isRemoveButton) {
            analyticsTags.put("uiElement", "remove_button");
        }

        AnalyticsHelper.INSTANCE.logUserAction(
            navigationUri,
            "favorites",
            AnalyticsHelper.DLRAction.CLICK,
            targetUri,
            analyticsTags,
            eventId,
            null,
            productId
        );
    }

    /**
     * No bounds check: only 0 to 4 are valid, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static bindableType getBindableFromInt(int x) {
        return bindableTypes[x];
    }

    /**
     * Contract for each list entry: report its row kind, then fill the holder that was created for
     * that kind.
     */
    public interface FavoritesBindable {
        void bindViewholder(RecyclerView.ViewHolder viewholder);

        bindableType getBindableType();
    }

    /**
     * Ordinals double as RecyclerView view types, so reordering these constants changes the
     * numbers used by getItemViewType and getBindableFromInt.
     */
    public enum bindableType {
        FAV_EVENTS,
        FAV_PRODUCTS,
        FAV_BRANDS,
        FAV_HEADER,
        FAV_EMPTY,
    }

    /**
     * Row for a favorite event. It keeps the bound event and inactive flag so that onClick, which
     * runs after binding, can read them.
     */
    public class EventsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout favoriteItemRow;
        public ImageView imageView;
        public TextView textLabel;
        public TextView highlightView;
        public HtmlTextView removeIcon;
        public MyFavorites.Event event;
        public boolean isInactive;

        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        public EventsViewHolder(View view) {
            super(view);
            favoriteItemRow = view.findViewById(R.id.favorite_item_row);
            imageView = view.findViewById(R.id.favorites_recycler_image);
            textLabel = view.findViewById(R.id.favorites_recycler_item_name);
            removeIcon = view.findViewById(R.id.favorites_remove);
        }

        /**
         * Each field is shown only when present. A missing image or name is made INVISIBLE, so the
         * row keeps its space.
         */
        public void bindView(MyFavorites.Event favEvent, boolean isInactive) {
            event = favEvent;
            this.isInactive = isInactive;

            // Set the image
            if (!TextUtils.isEmpty(event.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(imageView, event.imageUrl);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

            // Set the name of the event
            if (!TextUtils.isEmpty(event.name)) {
                textLabel.setText(event.name);
                textLabel.setVisibility(View.VISIBLE);
            } else {
                textLabel.setVisibility(View.INVISIBLE);
            }

            // Set the on click listener if there is a protocolUri
            if (!TextUtils.isEmpty(event.protocolUri)) {
                // Image and name navigate only when the event has a protocol URI to open.
                imageView.setOnClickListener(this);
                textLabel.setOnClickListener(this);
            } else {
                textLabel.setOnClickListener(null);
            }

            // The remove icon is HTML from a string resource and is clickable whether or not the
            // event has a URI.
            removeIcon.setHtmlFromString(mainActivity.getResources().getString(R.string.favorites_remove_icon));
            removeIcon.setOnClickListener(this);

            // Only alpha changes here, and listeners stay attached, so inactive rows can still be
            // opened and removed; those clicks log isAvailable as false.
            if (isInactive) {
                favoriteItemRow.setAlpha(INACTIVE_OPACITY);
            } else {
                favoriteItemRow.setAlpha(ACTIVE_OPACITY);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // One listener serves several views, so the view id decides the action.
                switch (v.getId()) {
                    case R.id.favorites_recycler_image:
                    case R.id.favorites_recycler_item_name:
                        // Navigation happens before the click is logged; if parsing or navigation
                        // throws, no analytics are sent.
                        mainActivity.onFragmentInteraction(Uri.parse(event.protocolUri));
                        logClickAnalytics(
                            event.protocolUri,
                            !isInactive,
                            false,
                            event.id,
                            null
                        );
                        break;
                    case R.id.favorites_remove:
                        // The unfavorite path is the event_unfavorite_path resource followed by
                        // the event id. getAdapterPosition gives the row's position at tap time.
                        showRemoveConfirmationPrompt(
                            mainActivity.getString(R.string.event_unfavorite_path) + event.id,
                            getAdapterPosition(),
                            "event",
                            isInactive
                        );
                        break;
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Row for a favorite brand; it follows the same pattern as events but is more selective about
     * which URIs may be opened.
     */
    public class BrandsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ConstraintLayout favoriteItemRow;
        public TextView textLabel;
        public HtmlTextView removeIcon;
        public MyFavorites.Brand brand;
        public boolean isInactive;

        public BrandsViewHolder(View view) {
            super(view);
            favoriteItemRow = view.findViewById(R.id.favorite_item_row);
            imageView = view.findViewById(R.id.favorites_recycler_image);
            textLabel = view.findViewById(R.id.favorites_recycler_item_name);
            removeIcon = view.findViewById(R.id.favorites_remove);
        }

        public void bindView(MyFavorites.Brand favBrand, boolean isInactive) {
            brand = favBrand;
            this.isInactive = isInactive;

            // Set the image
            if (!TextUtils.isEmpty(brand.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(imageView, brand.imageUrl);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

            // Set the name of the Brand
            if (!TextUtils.isEmpty(brand.name)) {
                textLabel.setText(brand.name);
                textLabel.setVisibility(View.VISIBLE);
            } else {
                // A missing name is collapsed with GONE rather than left as blank space.
                textLabel.setVisibility(View.GONE);
            }

            // Set the on click listener if there is a protocolUri
            if (!TextUtils.isEmpty(brand.protocolUri)
                    && !UriHelper.Navigation.isNewTodayUri(Uri.parse(brand.protocolUri))) {
                imageView.setOnClickListener(this);
                textLabel.setOnClickListener(this);
            } else {
                imageView.setOnClickListener(null);
                textLabel.setOnClickListener(null);
            }

            removeIcon.setHtmlFromString(mainActivity.getResources().getString(R.string.favorites_remove_icon));
            removeIcon.setOnClickListener(this);

            if (isInactive) {
                favoriteItemRow.setAlpha(INACTIVE_OPACITY);
            } else {
                favoriteItemRow.setAlpha(ACTIVE_OPACITY);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.favorites_recycler_image:
                    case R.id.favorites_recycler_item_name:
                        mainActivity.onFragmentInteraction(Uri.parse(brand.protocolUri));
                        logClickAnalytics(
                            brand.protocolUri,
                            !isInactive,
                            false,
                            null,
                            null
                        );
                        break;
                    case R.id.favorites_remove:
                        showRemoveConfirmationPrompt(
                            "/brand/" + brand.id + "/unlove",
                            getAdapterPosition(),
                            "brand",
                            isInactive);
                        break;
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Row for a favorite product, inflated from its own layout. That layout uses a
     * product-specific image id.
     */
    public class ProductsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ConstraintLayout favoriteItemRow;
        public TextView textLabel;
        public HtmlTextView removeIcon;
        public MyFavorites.Product product;
        public boolean isInactive;

        public ProductsViewHolder(View view) {
            super(view);
            favoriteItemRow = view.findViewById(R.id.favorite_item_row);
            // This id differs from the event and brand rows, and onClick must match it.
            imageView = view.findViewById(R.id.favorites_recycler_product_image);
            textLabel = view.findViewById(R.id.favorites_recycler_item_name);
            removeIcon = view.findViewById(R.id.favorites_remove);
        }

        public void bindView(MyFavorites.Product favProduct, boolean isInactive) {
            product = favProduct;
            this.isInactive = isInactive;

            // Set the image
            if (!TextUtils.isEmpty(product.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(imageView, product.imageUrl);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

            // Set the name of the product
            if (!TextUtils.isEmpty(product.name)) {
                textLabel.setText(product.name);
                textLabel.setVisibility(View.VISIBLE);
            } else {
                // A missing name is collapsed with GONE, as in brand rows.
                textLabel.setVisibility(View.GONE);
            }

            // Set the on click listener if there is a protocolUri
            if (!TextUtils.isEmpty(product.protocolUri)) {
                imageView.setOnClickListener(this);
                textLabel.setOnClickListener(this);
            } else {
                textLabel.setOnClickListener(null);
            }

            removeIcon.setHtmlFromString(mainActivity.getResources().getString(R.string.favorites_remove_icon));
            removeIcon.setOnClickListener(this);

            if (isInactive) {
                favoriteItemRow.setAlpha(INACTIVE_OPACITY);
            } else {
                favoriteItemRow.setAlpha(ACTIVE_OPACITY);
            }

        }

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    // Must be the same image id looked up in the constructor, or image taps would
                    // match no case.
                    case R.id.favorites_recycler_product_image:
                    case R.id.favorites_recycler_item_name:
                        mainActivity.onFragmentInteraction(Uri.parse(product.protocolUri));
                        logClickAnalytics(
                            product.protocolUri,
                            !isInactive,
                            false,
                            null,
                            product.id
                        );
                        break;

                    case R.id.favorites_remove:
                        showRemoveConfirmationPrompt(
                            "/product/" + product.id + "/unlove",
                            getAdapterPosition(),
                            "product",
                            isInactive);
                        break;
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Top banner with optional heart image, optional HTML copy and a configurable background
     * color.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout headerContainer;
        public ImageView heartImageView;
        public HtmlTextView copyTextView;

        public HeaderViewHolder(View view) {
            super(view);
            headerContainer = view.findViewById(R.id.favorites_header_container);
            heartImageView = view.findViewById(R.id.favorites_header_image);
            copyTextView = view.findViewById(R.id.favorites_header_copy);
        }

        /**
         * backgroundColor falls back to transparent when ColorHelper cannot parse it. When the
         * heart is hidden, a 30 dp top margin, converted to pixels, is applied to the container.
         */
        public void bindView(boolean shouldShowHeartImage, String copyText, String backgroundColor) {
            // show/hide the copy
            if (copyText != null && !TextUtils.isEmpty(copyText)) {
                copyTextView.setHtmlFromString(copyText);
                copyTextView.setVisibility(View.VISIBLE);
            } else {
                copyTextView.setVisibility(View.GONE);
            }

            // set the headerContainer background color
            headerContainer.setBackgroundColor(
                    ColorHelper.parseColor(backgroundColor, Color.TRANSPARENT));

            if (!shouldShowHeartImage) {
                RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) headerContainer.getLayoutParams();
                params.setMargins(0, DisplayUtil.convertDpToPx(30), 0, 0);
                headerContainer.setLayoutParams(params);
                heartImageView.setVisibility(View.GONE);
            } else {
                heartImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty-state row with two static texts and a button that leads to shopping.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HtmlTextView emptyTextView1;
        public HtmlTextView emptyTextView2;
        public ZuButton startShoppingButton;

        public EmptyViewHolder(View view) {
            super(view);
            emptyTextView1 = view.findViewById(R.id.empty_text_1);
            emptyTextView2 = view.findViewById(R.id.empty_text_2);
            startShoppingButton = view.findViewById(R.id.start_shopping_button);
            // Style and listener do not depend on data, so they are set once at creation rather
            // than on every bind.
            startShoppingButton.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            startShoppingButton.setOnClickListener(this);
        }

        /**
         * Takes no data; all text comes from string resources.
         */
        public void bindView() {
            emptyTextView1.setHtmlFromString(mainActivity.getResources().getString(R.string.favorites_empty_header_text_1));
            emptyTextView2.setHtmlFromString(mainActivity.getResources().getString(R.string.favorites_empty_header_text_2));
            startShoppingButton.setHtmlFromString(mainActivity.getResources().getString(R.string.favorites_empty_header_button));
        }

        @Override
        public void onClick(View v) {
            try {
                // The destination is built by UriHelper and handed to the main activity for
                // navigation.
                mainActivity.onFragmentInteraction(UriHelper.Navigation.buildContinueShoppingUri());
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    /**
     * Implemented by the adapter's owner and called only from removeItem's success callback.
     */
    public interface FavoriteListInvalidatedListener{
        void onFavoritesInvalidated();
    }
}
