/*
 * Shows the confirmation screen after an order is placed. Each section is filled from a JSON map
 * of strings carried in the internal_bundle query parameter of the navigation URI, which is kept
 * in the fragment arguments. onCreate loads the settings text strings. onCreateView then reads the
 * map through per-key getters, shows or hides each section, and asks the theme helper for a
 * background image asynchronously. Clicks and the back key pass navigation URIs to the listener
 * captured in onAttach. A page view is logged at most once per cart drawer opening, and the URI
 * returned by that logging replaces the stored navigation URI.
 */
package com.dortatia.android.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.dortatia.android.Event.LoginSuccessEvent;
import com.dortatia.android.Event.ThemeChangedEvent;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.dto.PaymentResponse;
import com.dortatia.android.network.dto.TextStrings;
import com.dortatia.android.network.dto.Theme;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.ThemeHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.IneligibleProduct;
import com.dortatia.android.view.ZuButton;

import java.lang.reflect.Type;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Displays order success page after placing order
 */
public class OrderSuccessFragment extends Fragment implements View.OnClickListener,
        MainActivity.FragmentUriProvider, MainActivity.DrawerOpenCloseListener, MainActivity.OnBackPressedListener {

    /**
     * Arguments key under which the navigation URI is stored; setNavigationUri overwrites it, so
     * getNavigationUri always returns the latest value rather than the one passed to newInstance.
     */
    private static final String ARG_URI = "uri";

    /**
     * Keys looked up in the JSON map decoded from the internal_bundle query parameter; every value
     * is a string, and the ineligible items value is itself a JSON document parsed a second time.
     */
    public static final String PARAM_ORDERID = "order_id";
    public static final String PARAM_SHIPPING_TEXT_SPAN = "shipping_text_span";
    public static final String PARAM_SHIPPING_WINDOW_TEXT_SPAN = "shipping_window_text_span";
    public static final String PARAM_SHIPPING_WINDOW_URI = "shipping_window_uri";
    public static final String PARAM_EXTRA_CREDIT_TEXT_SPAN = "extra_credit_text_span";
    public static final String PARAM_EXTRA_CREDIT_URI = "extra_credit_uri";
    public static final String PARAM_PROMO_PROTOCOL_URI = "promo_protocol_url";
    public static final String PARAM_PROMO_TEXT_SPAN = "promo_text_span";
    public static final String PARAM_PROMO_BUTTON_IMAGE = "promo_button_image";
    public static final String PARAM_PROMO_BUTTON_TEXT_SPAN = "promo_button_text_span";
    public static final String PARAM_PROMO_BUTTON_COLOR = "promo_button_color";
    public static final String PARAM_INELIGIBLE_ITEMS = "ineligible_items";

    /**
     * Page name sent with every page view and click event logged by this screen.
     */
    private static final String PAGE_NAME = "cartOrderConfirmation";

    /**
     * Captured in onCreateView only when the matching text span is non-empty, the same case in
     * which the span gets its click listener, so onClick reads a value set during view creation.
     */
    private String shippingWindowUri;
    private String extraCreditUri;
    private View contentView;
    private OnFragmentInteractionListener mListener;

    /**
     * Loaded in onCreate and left null if loading throws; onCreateView checks for null before
     * reading the invite span.
     */
    private TextStrings textStrings;
    HtmlTextView inviteView;

    public static final String TAG = OrderSuccessFragment.class.getSimpleName();

    /**
     * True once a page view has been logged for the current drawer opening; it is reset when the
     * drawer closes or when a click navigates away, so the next opening logs again.
     */
    boolean hasloggedAnalyticsView = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OrderSuccessFragment.
     */
    public static OrderSuccessFragment newInstance(Uri uri) {
        OrderSuccessFragment fragment = new OrderSuccessFragment();
        Bundle args = new Bundle();
        // The arguments bundle doubles as mutable storage for the navigation URI, which
        // setNavigationUri later rewrites after analytics logging.
        fragment.setUri(args, uri);
        fragment.setArguments(args);
        return fragment;
    }

    private void setUri(Bundle b, Uri uri) {
        b.putParcelable(ARG_URI, uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure here only leaves textStrings null, which hides the invite text; the rest of
        // the screen still builds.
        try {
            textStrings = DortatiaPreferences.getInstance().getSettingsTextStrings();
        } catch (HandledException e) {
            // Exception was already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any exception while building the view is caught below and the method returns null
        // instead of a view.
        try {
            View v = inflater.inflate(R.layout.fragment_order_success, container, false);

            // Every getter re-parses the internal_bundle JSON from the navigation URI, so the URI
            // must carry that parameter as a JSON object of strings before the view is created.
            String order = getOrderId();
            // set order number
            HtmlTextView orderIdTextView = (HtmlTextView) v.findViewById(R.id.order_success_orderid);
            if (order != null) {
                orderIdTextView.setHtmlFromString(getOrderIdText(order));
            } else {
                // INVISIBLE rather than GONE, so the order number's space in the layout is kept
                // even when no id is present.
                orderIdTextView.setVisibility(View.INVISIBLE);
            }

            HtmlTextView promoTextSpan = (HtmlTextView) v.findViewById(R.id.order_success_promo_text);
            RelativeLayout promoButton = (RelativeLayout) v.findViewById(R.id.order_success_promo_button);
            ImageView buttonImage = (ImageView) v.findViewById(R.id.order_success_promo_button_image);
            HtmlTextView buttonTextSpan = (HtmlTextView) v.findViewById(R.id.order_success_promo_button_text);
            View divider = v.findViewById(R.id.order_success_promo_divider);

            // set promotional text and button
            if (!TextUtils.isEmpty(getPromoTextSpan())) {
                promoTextSpan.setHtmlFromString(getPromoTextSpan());
                promoTextSpan.setVisibility(View.VISIBLE);
            } else {
                promoTextSpan.setVisibility(View.GONE);
            }

            // The promo button shows only when the protocol URI, button text and button color are
            // all non-empty; the image is optional and loaded only if present.
            if (TextUtils.isEmpty(getPromoProtocolUri()) ||
                    TextUtils.isEmpty(getPromoButtonTextSpan()) ||
                    TextUtils.isEmpty(getPromoButtonColor())) {
                promoButton.setVisibility(View.GONE);
                buttonTextSpan.setVisibility(View.GONE);
            } else {
                promoButton.setVisibility(View.VISIBLE);
                promoButton.setOnClickListener(this);

                if (!TextUtils.isEmpty(getPromoButtonImage())) {
                    ImageLoaderHelper.loadImageFromUrl(buttonImage, getPromoButtonImage());
                }

                buttonTextSpan.setHtmlFromString(getPromoButtonTextSpan());
                buttonTextSpan.setVisibility(View.VISIBLE);
            }

            // The promo divider is hidden only when both the promo text and the button are gone;
            // if either one shows, the divider stays.
            if (promoTextSpan.getVisibility() == View.GONE &&
                    promoButton.getVisibility() == View.GONE) {
                divider.setVisibility(View.GONE);
            }

            // set shipping info
            String shippingSpan = getShippingTextSpan();
            HtmlTextView shippingTextSpan = (HtmlTextView) v.findViewById(R.id.order_success_sub_message);
            if (!TextUtils.isEmpty(shippingSpan)) {
                shippingTextSpan.setHtmlFromString(shippingSpan);
            } else {
                // With no shipping span in the bundle, the default message from string resources
                // is shown, so this view is never empty.
                shippingTextSpan.setHtmlFromString(getString(R.string.order_success_sub_message));
            }

            // set shipping window info
            HtmlTextView shippingWindowInfo = (HtmlTextView) v.findViewById(R.id.shipping_window_info_span);
            View shippingWindowInfoDivider = v.findViewById(R.id.shipping_window_info_divider);
            String shippingWindowSpan = getShippingWindowTextSpan();
            // An empty span hides both the text and its divider; otherwise the target URI is
            // stored for onClick, where a null URI still logs the click but does not navigate.
            if (!TextUtils.isEmpty(shippingWindowSpan)) {
                shippingWindowUri = getShippingWindowUri();
                shippingWindowInfo.setHtmlFromString(shippingWindowSpan);
                shippingWindowInfo.setOnClickListener(this);
            } else {
                shippingWindowInfo.setVisibility(View.GONE);
                shippingWindowInfoDivider.setVisibility(View.GONE);
            }

            // set extra credit info
            HtmlTextView extraCreditInfo = (HtmlTextView) v.findViewById(R.id.extra_credit_info_span);
            View extraCreditInfoDivider = v.findViewById(R.id.extra_credit_info_divider);
            String extraCreditSpan = getExtraCreditTextSpan();
            if (!TextUtils.isEmpty(extraCreditSpan)) {
                extraCreditUri = getExtraCreditUri();
                extraCreditInfo.setHtmlFromString(extraCreditSpan);
                extraCreditInfo.setOnClickListener(this);
            } else {
                extraCreditInfo.setVisibility(View.GONE);
                extraCreditInfoDivider.setVisibility(View.GONE);
            }

            // set ineligible items
            PaymentResponse.Order.IneligibleItems ineligibleItems = getIneligibleProducts();
            LinearLayout ineligibleItemsContainer = (LinearLayout) v.findViewById(R.id.ineligible_items_container);
            LinearLayout ineligibleItemsIconContainer = (LinearLayout) v.findViewById(R.id.ineligible_items_icon_container);
            ImageView ineligibleItemsIcon = (ImageView) v.findViewById(R.id.ineligible_items_icon);
            HtmlTextView ineligibleItemsTitle = (HtmlTextView) v.findViewById(R.id.ineligible_items_title);
            HtmlTextView ineligibleItemsDescription = (HtmlTextView) v.findViewById(R.id.ineligible_items_description);
            View ineligibleItemsDivider = v.findViewById(R.id.ineligible_items_divider);

            // A null result covers both a missing key and a null JSON value, and either one hides
            // the whole ineligible items section with its divider.
            if (ineligibleItems != null) {
                ineligibleItemsContainer.setVisibility(View.VISIBLE);
                ineligibleItemsDivider.setVisibility(View.VISIBLE);

                // The icon container is shown whenever titleIcon exists, even if both its image
                // and its title end up hidden because they are empty.
                if (ineligibleItems.titleIcon != null) {

                    if (!TextUtils.isEmpty(ineligibleItems.titleIcon.imageUrl)) {
                        ineligibleItemsIcon.setVisibility(View.VISIBLE);

                        ImageLoaderHelper.loadImageFromUrl(
                                ineligibleItemsIcon,
                                ineligibleItems.titleIcon.imageUrl);
                    } else {
                        ineligibleItemsIcon.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(ineligibleItems.titleIcon.textSpan)) {
                        ineligibleItemsTitle.setHtmlFromString(ineligibleItems.titleIcon.textSpan);
                        ineligibleItemsTitle.setVisibility(View.VISIBLE);
                    } else {
                        ineligibleItemsTitle.setVisibility(View.GONE);
                    }

                    ineligibleItemsIconContainer.setVisibility(View.VISIBLE);
                } else {
                    ineligibleItemsIconContainer.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(ineligibleItems.descriptionSpan)) {
                    ineligibleItemsDescription.setHtmlFromString(ineligibleItems.descriptionSpan);
                    ineligibleItemsDescription.setVisibility(View.VISIBLE);
                } else {
                    ineligibleItemsDescription.setVisibility(View.GONE);
                }

                if (ineligibleItems.items != null && ineligibleItems.items.size() > 0) {
                    // Products are inserted just before the container's last child, in list order.
                    // Example: with 3 existing children the index starts at 2, the first product
                    // goes to 2 and pushes the last child to 3, and the next product goes to 3, so
                    // the items stay in order above that final child.
                    int index = ineligibleItemsContainer.getChildCount() - 1;

                    for (PaymentResponse.Order.IneligibleItems.IneligibleItem item : ineligibleItems.items) {
                        IneligibleProduct ineligibleProduct =
                                (IneligibleProduct) LayoutInflater
                                        .from(getContext())
                                        .inflate(
                                                R.layout.ineligible_product,
                                                ineligibleItemsContainer,
                                                false);

                        // Inflated without attaching (false) so that addView can place each
                        // product at the computed index instead of appending it.
                        ineligibleProduct.setData(item);

                        ineligibleItemsContainer.addView(ineligibleProduct, index);

                        index++;
                    }
                }
            } else {
                ineligibleItemsContainer.setVisibility(View.GONE);
                ineligibleItemsDivider.setVisibility(View.GONE);
            }

            // set button
            ZuButton button = (ZuButton) v.findViewById(R.id.order_success_keep_shopping);
            button.setStyle(ZuButton.ButtonStyle.PRIMARY_TALL);
            button.setOnClickListener(this);

            // Click events come from the invite container, not the text view, so the container
            // still responds to clicks when the invite text is hidden.
            v.findViewById(R.id.order_success_invite_container).setOnClickListener(this);
            inviteView = (HtmlTextView) v.findViewById(R.id.order_success_invite);
            if (textStrings != null
                    && textStrings.invite != null
                    && !TextUtils.isEmpty(textStrings.invite.orderConfirmButtonSpan)) {
                inviteView.setVisibility(View.VISIBLE);
                inviteView.setHtmlFromString(textStrings.invite.orderConfirmButtonSpan);
            } else {
                inviteView.setVisibility(View.GONE);
            }

            // set image
            ThemeHelper.INSTANCE.getTheme(new ThemeHelper.ThemeLoadedListener() {
                @Override
                public void onThemeLoaded(Theme theme) {
                    try {
                        if (theme == null || !OrderSuccessFragment.this.isAdded()) {
                            return;
                        }
                        if (theme.getOrderConfirmation() == null || theme.getOrderConfirmation().getBackground() == null) {
                            return;
                        }
                        // The default URL is the fallback; a random image chosen for the current
                        // screen width in dp replaces it whenever one is returned.
                        String url = theme.getOrderConfirmation().getBackground().getImageUrls().getDefaultUrl();

                        if (theme.getOrderConfirmation() != null && theme.getOrderConfirmation().getBackground() != null) {
                            String randomUrl = theme
                                    .getOrderConfirmation()
                                    .getBackground()
                                    .getRandomImageUrl(getResources().getConfiguration().screenWidthDp);
                            url = randomUrl != null ? randomUrl : url;
                        }

                        ImageLoaderHelper.loadImageFromUrl(
                                (ImageView) v.findViewById(R.id.order_success_image),
                                url);
                    } catch (HandledException e) {
                        // Exception was already handled
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            });

            contentView = v;

            // Analytics logging, the action bar title and cache clearing run only when hosted by
            // MainActivity, because logViewIfNecessary and clearMainOrdersCache depend on that
            // activity type.
            if (getActivity() instanceof MainActivity) {
                logViewIfNecessary();
                ((MainActivity) getActivity()).updateActionBarTitle(getResources().getString(R.string.order_success_title), "", null, "");
                clearMainOrdersCache();
            }
            return v;
        } catch (HandledException e) {
            // Exception was already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            Uri uri = new Uri.Builder()
                    .authority("action.show")
                    .path("best_sellers")
                    .build();
        } catch (HandledException e) {
            // Exception was already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener, the ClassCastException is caught
            // and mListener stays null, so clicks still log analytics but do not navigate.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (HandledException e) {
            // Exception was already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Cleared on detach so that no click or back press after detaching reaches the old
            // activity.
            mListener = null;
        } catch (HandledException e) {
            // Exception was already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Builds HTML from the label resource followed by a colored span. For example, order "1234"
     * gives the label, a space, then a span with the purple color as a web hex string, containing
     * "#1234".
     */
    private String getOrderIdText(String order) {
        return getActivity().getString(R.string.order_success_order_number_label) + " <span class=\"zu_description_lg\" " + "style='color:" +
                ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.discovery_purple)) + "'>#" + order + "</span>";
    }

    /**
     * Every branch first logs the click with its target URI, then navigates only when a listener
     * exists and, for bundle-driven targets, when that URI is non-null. It then resets the
     * view-logged flag so a later drawer opening logs again.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.order_success_keep_shopping:
                    AnalyticsHelper.INSTANCE.logUserAction(
                            getNavigationUri(),
                            PAGE_NAME,
                            AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.Navigation.buildNewTodaySectionsUri().toString(),
                            null, null, null, null);
                    if (mListener != null) {
                        mListener.onFragmentInteraction(UriHelper.Navigation.buildContinueShoppingUri());
                        onFragmentPush();
                    }
                    break;
                case R.id.order_success_invite_container:
                    AnalyticsHelper.INSTANCE.logUserAction(
                            getNavigationUri(),
                            PAGE_NAME,
                            AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.Navigation.buildInviteUri().toString(),
                            null, null, null, null);
                    if (mListener != null) {
                        mListener.onFragmentInteraction(UriHelper.Navigation.buildInviteUri());
                        onFragmentPush();
                    }
                    break;
                case R.id.extra_credit_info_span:
                    AnalyticsHelper.INSTANCE.logUserAction(
                            getNavigationUri(),
                            PAGE_NAME,
                            AnalyticsHelper.DLRAction.CLICK,
                            extraCreditUri,
                            null, null, null, null);
                    if (mListener != null && extraCreditUri != null) {
                        mListener.onFragmentInteraction(Uri.parse(extraCreditUri));
                        onFragmentPush();
                    }
                    break;
                case R.id.shipping_window_info_span:
                    AnalyticsHelper.INSTANCE.logUserAction(
                            getNavigationUri(),
                            PAGE_NAME,
                            AnalyticsHelper.DLRAction.CLICK,
                            shippingWindowUri,
                            null, null, null, null);
                    if (mListener != null && shippingWindowUri != null) {
                        mListener.onFragmentInteraction(Uri.parse(shippingWindowUri));
                        onFragmentPush();
                    }
                    break;
                case R.id.order_success_promo_button:
                    AnalyticsHelper.INSTANCE.logUserAction(
                            getNavigationUri(),
                            PAGE_NAME,
                            AnalyticsHelper.DLRAction.CLICK,
                            getPromoProtocolUri(),
                            null, null, null, null);
                    if (mListener != null && getPromoProtocolUri() != null) {
                        mListener.onFragmentInteraction(Uri.parse(getPromoProtocolUri()));
                        onFragmentPush();
                    }
                    break;
                default:
                    break;
            }
        } catch (HandledException e) {
            // Exception was already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Reads the internal_bundle query parameter of the current navigation URI and decodes it with
     * Gson as a string-to-string map; a fresh map is built on each call.
     */
    private Map<String, String> getInternalBundle() {
        String bundle = getNavigationUri().getQueryParameter("internal_bundle");
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return GsonManager.getGson().fromJson(bundle, type);
    }

    private String getOrderId() {
        return getInternalBundle().get(PARAM_ORDERID);
    }

    private String getShippingTextSpan() {
        return getInternalBundle().get(PARAM_SHIPPING_TEXT_SPAN);
    }

    private String getShippingWindowTextSpan() {
        return getInternalBundle().get(PARAM_SHIPPING_WINDOW_TEXT_SPAN);
    }

    private String getShippingWindowUri() {
        return getInternalBundle().get(PARAM_SHIPPING_WINDOW_URI);
    }

    private String getExtraCreditTextSpan() {
        return getInternalBundle().get(PARAM_EXTRA_CREDIT_TEXT_SPAN);
    }

    private String getExtraCreditUri() {
        return getInternalBundle().get(PARAM_EXTRA_CREDIT_URI);
    }

    private String getPromoProtocolUri() {
        return getInternalBundle().get(PARAM_PROMO_PROTOCOL_URI);
    }

    private String getPromoTextSpan() {
        return getInternalBundle().get(PARAM_PROMO_TEXT_SPAN);
    }

    private String getPromoButtonImage() {
        return getInternalBundle().get(PARAM_PROMO_BUTTON_IMAGE);
    }

    private String getPromoButtonTextSpan() {
        return getInternalBundle().get(PARAM_PROMO_BUTTON_TEXT_SPAN);
    }

    private String getPromoButtonColor() {
        return getInternalBundle().get(PARAM_PROMO_BUTTON_COLOR);
    }

    /**
     * The map value is a nested JSON string deserialized into IneligibleItems; Gson returns null
     * for a null string, which onCreateView treats as having no ineligible items.
     */
    private PaymentResponse.Order.IneligibleItems getIneligibleProducts() {
        return GsonManager.getGson().fromJson(
                getInternalBundle().get(PARAM_INELIGIBLE_ITEMS),
                PaymentResponse.Order.IneligibleItems.class);
    }

    /**
     * Updates the logged flag first, so a close resets it; logViewIfNecessary then logs only if
     * the drawer is open.
     */
    @Override
    public void onDrawerEvent(boolean isOpen) {
        onDrawerStatusUpdate(isOpen);
        logViewIfNecessary();
    }

    @Override
    public void onDrawerStatusUpdate(boolean isOpen) {
        // Only a close resets the flag; an open leaves it alone so repeated open events do not log
        // twice.
        if (!isOpen)
            hasloggedAnalyticsView = false;
    }

    /**
     * Requires the host to be MainActivity, since it casts without checking. The URL returned by
     * logPageView is parsed and stored as the new navigation URI, so later clicks and bundle reads
     * use it.
     */
    private void logViewIfNecessary() {
        if (((MainActivity) getActivity()).isCartDrawerOpen() && !hasloggedAnalyticsView) {
            String newUrl = AnalyticsHelper.logPageView(getNavigationUri(), PAGE_NAME);
            hasloggedAnalyticsView = true;
            setNavigationUri(Uri.parse(newUrl));
        }
    }

    /**
     * Called after each successful navigation so that returning to this screen with the drawer
     * open logs a fresh page view.
     */
    private void onFragmentPush() {
        hasloggedAnalyticsView = false;
    }

    private void clearMainOrdersCache() {
        // Clears the orders cache kept by the main activity's retained fragment, reached through
        // ActivityHelper; it runs once per view creation when hosted by MainActivity.
        SafetyHelper.tryCatch(() -> ActivityHelper.I.getMainActivity().getRetainedFragment().clearOrdersCache());
    }

    @Subscribe
    public void handleThemeChangedEvent(ThemeChangedEvent event) {
    }

    @Override
    public Uri getNavigationUri() {
        // Reads the URI set by newInstance, or the latest one written by setNavigationUri; the
        // bundle getters parse its internal_bundle parameter.
        return this.getArguments().getParcelable(ARG_URI);
    }

    public void setNavigationUri(Uri newUri) {
        this.getArguments().putParcelable(ARG_URI, newUri);
    }

    @Override
    public boolean onBackPressed() {
        // Back is routed to the cart URI instead of the default back stack. It returns true when
        // the listener accepts the URI, and false after any caught exception, for example when no
        // listener is attached.
        try {
            mListener.onFragmentInteraction(UriHelper.Navigation.buildCartUri(LoginSuccessEvent.UserLoginOrigin.CART, false, true));
            return true;
        } catch (HandledException e) {
            // Exception was already handled
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        return false;
    }
}
