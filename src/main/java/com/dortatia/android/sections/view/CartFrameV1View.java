/*
 * Renders a cart screen with a cart tab and a saved tab, driven by a CartFrameV1Model, and wires
 * its navigation, network refresh and analytics. onFinishInflate looks up the child views, and
 * bindSection then stores the model, builds a section-context proxy and fills the recycler view,
 * proceed button, banner and empty-state views. The proxy intercepts URIs for reloading the cart
 * and switching tabs; a reload goes through fetchAndLoad, whose successful response comes back
 * through onDataUpdate, which calls bindSection again and so replaces both the model and the
 * proxy. bindSection must have run before clicks, tab switches or reloads, because those read
 * cartFrameV1Model and mSection.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.Event.CartCountEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.AlertDialog;
import com.dortatia.android.network.dto.CartFrameResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.CartFrameV1Model;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.ConfigurableSeparatorV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.InjectV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.CustomButtonPadding;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.OptionsMenuIconsSwitch;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.ZuButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds only the model and section context from the latest bindSection call, so every handler acts
 * on the most recently bound cart data.
 */
public class CartFrameV1View extends AbstractSectionView<CartFrameV1Model> {

    public static final String QUERY_PARAM_SCROLL_TO_PRODUCT_ID = "scroll_to_product";
    public static final String QUERY_PARAM_REFRESH_CART = "refresh_cart";
    public static final String QUERY_PARAM_OPEN_DRAWER = "open_drawer";
    public static final String QUERY_PARAM_ORIGIN = "origin";
    public static final String ADAPTER_POSITION_PARAM= "adapterPosition";

    private static final String TAG = CartFrameV1View.class.getSimpleName();

    /**
     * Hex string of the almost_white color, used as one of the two colors of the separators that
     * getBackingSectionForKey builds. It is computed when the view is constructed, from the view's
     * resources.
     */
    private final transient String backgroundColor = ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.almost_white));
    /**
     * Hex string of the smart_white color, passed to the same separators as their tile surface
     * color.
     */
    private final transient String tileSurfaceColor = ColorHelper.convertColorIntToWebHexColorString(getResources().getColor(R.color.smart_white));

    private ImageView backgroundImageView;
    private SectionsHelper.SectionsRecyclerView sectionsRecyclerView;
    private ZuButton proceedButton;
    private ViewGroup emptyBasketView;
    private ViewGroup bannerContainer;
    private HtmlTextView emptySavedTextView;

    /**
     * Model from the most recent bindSection call; the tab handlers, inject lookup, error dialog
     * and analytics all read it.
     */
    private CartFrameV1Model cartFrameV1Model;
    /**
     * Proxy built in bindSection and replaced on each rebind; it is null until the first bind.
     */
    private SectionsHelper.SectionContext mSection;
    /**
     * Padding value given to CustomButtonPadding when the model has best sellers enabled.
     */
    public static final int BEST_SELLER_BUTTON_PADDING = 20;

    public CartFrameV1View(Context context) {
        super(context);
    }

    public CartFrameV1View(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Shows the progress state from inflation onward, so the view stays in that state
            // until bindSection calls showContent.
            showProgress();

            // A view with the wrong type makes the cast throw; the Throwable branch below logs it
            // and does not rethrow.
            backgroundImageView = (ImageView) findViewById(R.id.background_image_view);
            sectionsRecyclerView = (SectionsHelper.SectionsRecyclerView) findViewById(R.id.main_content);
            proceedButton = (ZuButton) findViewById(R.id.proceed_button);
            bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
            emptyBasketView = (ViewGroup) findViewById(R.id.empty_basket_view);
            emptySavedTextView = (HtmlTextView) findViewById(R.id.empty_saved_span);
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void bindSection(final CartFrameV1Model section) {
        try {
            section.setNavigationUri(section.getNavigationUri());
            // Stored before the proxy is built, because the proxy's tab handlers read counts from
            // this field when they run.
            cartFrameV1Model = section;
            // Intercepts the cart reload request and the two tab switches.
            // Every other URI goes to the wrapped proxy.
            mSection = new SectionsHelper.SectionContextProxy(getSectionContextProxy(section)) {
                @Override
                public void onFragmentInteraction(Uri uri, int position) {
                    try {
                        switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                            // request that reloads the cart frame
                            case UriHelper.MatcherCodes.CODE_REQUEST_AND_UPDATE: {
                                String path = uri.getQueryParameter("path");
                                String requestMethod = uri.getQueryParameter("method");
                                String body = uri.getQueryParameter("body");
                                // Parsed only when the parameter is present, so a missing target
                                // leaves the analytics URI null and skips the path rewrite below.
                                Uri analyticsUri = uri.getQueryParameter("targetUriWithAnalytics")==null?null:Uri.parse(uri.getQueryParameter("targetUriWithAnalytics"));

                                if (path==null) {
                                    ErrorHelper.log(new ErrorHelper.ReportMessage("Path is missing").fillInStackTrace());
                                    CartFrameV1View.this.showError();
                                    return;
                                }
                                if (requestMethod==null) {
                                    ErrorHelper.log(new ErrorHelper.ReportMessage("requestMethod is missing")
                                            .fillInStackTrace());
                                    CartFrameV1View.this.showError();
                                    return;
                                }
                                // A missing body becomes an empty JSON object, so fetchAndLoad can
                                // still parse it.
                                if (body==null) {
                                    body = "{}";
                                }
                                // Keeps the query of the analytics target but takes the path of
                                // the current navigation URI. For example, a target with path /a
                                // and query b=1, on a page whose path is /cart, becomes /cart with
                                // b=1.
                                Uri finalAnalyticsUri = null;
                                if (analyticsUri != null) {
                                    finalAnalyticsUri = analyticsUri.buildUpon()
                                            .path(mSection.getNavigationUri().getPath()).build();
                                }
                                fetchAndLoad(path, requestMethod, body, finalAnalyticsUri);
                                break;
                            }

                            // cart tab
                            case UriHelper.MatcherCodes.CODE_CART_CART: {
                                if (cartFrameV1Model.cartData.cartCount == 0) {
                                    showEmptyBasketView(section);
                                } else {
                                    showCartView(section);
                                }
                                // Replaces the incoming path with the cart path, logs it as a page
                                // view and stores the URI returned by that log on this section
                                // context.
                                setNavigationUri(logCartPageView(uri.buildUpon()
                                        .path(UriHelper.Navigation.buildCartUri().getPath())
                                        .build()));
                                break;
                            }
                            // saved tab
                            case UriHelper.MatcherCodes.CODE_CART_SAVED: {
                                if (cartFrameV1Model.savedAvailableCount == 0 && cartFrameV1Model.savedUnavailableCount == 0) {
                                    showEmptySavedView(section);
                                } else {
                                    showSavedView(section);
                                }
                                setNavigationUri(logCartPageView(uri.buildUpon()
                                        .path(UriHelper.Navigation.buildCartWishlistUri().getPath())
                                        .build()));
                                break;
                            }
                            // All other URIs, including the drawer unlock that bindSection sends,
                            // go to the wrapped proxy.
                            default: super.onFragmentInteraction(uri, position);
                        }
                    } catch (HandledException e) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }

                @Override
                public int getFullWidthLeftMarginPixel() {
                    return CartFrameV1View.this.getResources().getDimensionPixelSize(R.dimen.cart_margin_left);
                }
            };
            // The dialog is posted to a Handler on the current thread's looper, so it opens only
            // after this bind has returned and the content is shown. Exceptions inside the
            // runnable are caught there, because bindSection's own catch no longer covers them.
            if (shouldShowErrorDialog()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showErrorDialog();
                        } catch (HandledException e) {
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }
                });
            }

            // Clicks on the error view go to onClick, whose error_view case re-sends the current
            // navigation URI.
            setOnErrorViewClickListener(this);
            // Injects for both tabs are prepared before any tab is shown, so every placeholder has
            // its backing section when the recycler view binds it.
            prepareCartAllItemInjects(section);
            prepareSavedAllItemInjects(section);
            bindProceedButton(section.proceedButton);
            bindBanner(section.banner);
            // Posts the new cart count on the event bus each time the frame is bound, including
            // rebinds after a reload.
            EventBusProvider.getInstance().post(new CartCountEvent(cartFrameV1Model.cartData.cartCount));
            // Position -1 is passed because the unlock is not tied to any list item.
            mSection.onFragmentInteraction(UriHelper.Navigation.buildDrawerCartUnlockUri(), -1);
            // The initial tab uses the same empty/non-empty rules as the CODE_CART_SAVED and
            // CODE_CART_CART handlers above.
            if (cartFrameV1Model.shouldSelectSavedTab()) {
                if (cartFrameV1Model.savedAvailableCount == 0 &&
                        cartFrameV1Model.savedUnavailableCount == 0) {
                    showEmptySavedView(section);
                } else {
                    showSavedView(section);
                }
            } else if (cartFrameV1Model.cartData.cartCount == 0) {
                showEmptyBasketView(section);
            } else {
                showCartView(section);
            }

            // Replaces the progress state set in onFinishInflate or fetchAndLoad; it is reached
            // only if every step above succeeded.
            showContent();
        } catch (HandledException e) {
        } catch (Throwable throwable) {
            // Any other failure while binding is logged and the error view is shown, which lets
            // the user retry through onClick.
            ErrorHelper.log(throwable);
            showError();
        }
    }

    @NonNull
    private SectionsHelper.SectionContextProxy getSectionContextProxy(final CartFrameV1Model section) {
        if (section.bestSellersEnabled) {
            return new CustomButtonPadding(section, BEST_SELLER_BUTTON_PADDING);
        }
        return new SectionsHelper.SectionContextProxy(section);
    }

    private Uri logCartPageView(Uri uri) {
        // AnalyticsHelper.logPageView returns a string, which is parsed back into the Uri that
        // callers store as the navigation URI.
        return Uri.parse(AnalyticsHelper.logPageView(uri, cartFrameV1Model.getPageName(), mSection.getAnalyticsTags()));
    }

    private boolean shouldShowErrorDialog() {
        // The dialog opens only when an error dialog URI is present, the back stack is visible and
        // the dialog has not opened yet. The flag lives on the model, so a rebind of the same
        // model object does not open it a second time.
        return !TextUtils.isEmpty(cartFrameV1Model.errorDialogUri) && mSection.isBackstackVisible() && !cartFrameV1Model.hasShownErrorDialog;
    }

    private void showErrorDialog() {
        // The message is taken from the dialog URI and logged as an automatic action on the alert
        // modal.
        Map<String, Object> data = new HashMap<>();
        data.put("message", AlertDialog.getMessageFromUri(Uri.parse(cartFrameV1Model.errorDialogUri)));
        Uri analyticsUri = AnalyticsHelper.logHandledUserActionNoPosition(mSection,
                AnalyticsHelper.DLRAction.AUTO, UriHelper.Navigation.buildAlertModalUri(), data, null);
        // Copies the internal_bundle parameter from the logged analytics URI onto the dialog URI,
        // so the dialog's later events carry the same analytics bundle.
        Uri errorUri = Uri.parse(cartFrameV1Model.errorDialogUri).buildUpon()
                .appendQueryParameter("internal_bundle",
                        analyticsUri.getQueryParameter("internal_bundle")).build();
        mSection.onFragmentInteraction(errorUri, SectionsHelper.NO_POSITION);
        // Set only after the dispatch, so a dispatch that throws leaves the flag false and a later
        // bind can try again.
        cartFrameV1Model.hasShownErrorDialog = true;
    }

    private void prepareCartAllItemInjects(CartFrameV1Model section) {
        // Prepares the cart tab's inject placeholders; the saved tab has its own wrapper below.
        prepareInjects(section.cartContent);
    }

    private void prepareSavedAllItemInjects(CartFrameV1Model section) {
        prepareInjects(section.savedContent);
    }

    private void prepareInjects(List<FullWidthModel> content) {
        // Wraps the list in a container and initializes it with mSection, which initializes every
        // model in the list with the same context before their inject placeholders are read.
        FullWidthSectionsContainer fullWidthSectionsContainer = new FullWidthSectionsContainer(content);
        fullWidthSectionsContainer.initSection(mSection);

        for (InjectV1Model model : fullWidthSectionsContainer.getInjectV1Models()) {
            // Backing sections that are themselves layouts, containers included, are prepared
            // recursively so that inject placeholders nested inside them are also backed. A null
            // result is still set on the placeholder.
            FullWidthModel section = getBackingSectionForKey(model.key);
            if (section instanceof LayoutModel) {
                prepareInjects(Collections.singletonList(section));
            }
            model.setBackingSection(section);
        }
    }

    private void bindProceedButton(Button button) {
        // The button's text and style come from the model, while its click goes to this view's
        // onClick, proceed_button case.
        proceedButton.setHtmlFromString(button.textSpan);
        proceedButton.setStyle(button, ZuButton.ButtonHeight.TALL, false);
        proceedButton.setOnClickListener(this);
    }

    private void bindBanner(HeaderModel bannerModel) {
        if (bannerModel != null) {
            // Earlier banner views are removed first, so a rebind does not stack a second banner.
            bannerContainer.removeAllViews();
            // Inflated without attaching and then added explicitly, so the container's layout
            // params apply.
            View bannerView = LayoutInflater.from(getContext()).inflate(bannerModel.getLayoutId(), bannerContainer, false);
            bannerModel.bindView(bannerView, mSection);
            bannerContainer.addView(bannerView);
            bannerContainer.setVisibility(VISIBLE);
        } else {
            bannerContainer.setVisibility(GONE);
        }
    }

    private void fetchAndLoad(String path, String requestMethod, String body, final Uri currentNavUriWithAnalytics) {
        Callback<CartFrameResponse> callback = new Callback<CartFrameResponse>() {
            @Override
            public void success(CartFrameResponse cartFrameResponse, Response response) {
                try {
                    // If the fragment is no longer added when the response arrives, the result is
                    // dropped instead of bound into a detached screen.
                    if (!mSection.isFragmentAdded()) {
                        return;
                    }
                    onDataUpdate(cartFrameResponse.getCartFrame(), currentNavUriWithAnalytics);
                } catch (HandledException e) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    showError();
                } catch (HandledException e) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        };
        // Progress shows before parsing, so a parse failure below replaces it with the error view.
        showProgress();
        Object requestBody;
        UriHelper.Navigation.HttpMethod httpMethod;
        try {
            // The body is parsed into a generic JSON object. The method name must match an
            // HttpMethod constant exactly, so for example "post" makes valueOf throw; either
            // failure is logged and shows the error view.
            requestBody = GsonManager.getGson().fromJson(body, Object.class);
            httpMethod = UriHelper.Navigation.HttpMethod.valueOf(requestMethod);
        } catch (RuntimeException e) {
            ErrorHelper.log(e);
            showError();
            return;
        }
        // Only PATCH, POST and DELETE send a request, and DELETE sends no body. Any other
        // HttpMethod constant is logged and shows the error view.
        switch (httpMethod) {
            case PATCH:
                DortatiaClient.getService().setCartFramePatch(path, requestBody, callback);
                break;
            case POST:
                DortatiaClient.getService().setCartFramePost(path, requestBody, callback);
                break;
            case DELETE:
                DortatiaClient.getService().setCartFrameDelete(path, callback);
                break;
            default:
                ErrorHelper.log(new ErrorHelper.ReportMessage("unrecognized requestMethod: " + requestMethod).fillInStackTrace());
                showError();
                break;
        }
    }

    @Override
    public void onDataUpdate(CartFrameV1Model data, Uri currentNavUri) {
        // The new model is initialized with the old model's parent context, and then bindSection
        // replaces cartFrameV1Model and mSection with ones built from it.
        data.initSection(cartFrameV1Model.getParentSectionContext());
        bindSection(data);
        // With an analytics URI, its path is replaced by the newly bound model's navigation path
        // and it is logged as a page view before being stored. Without one, the new model's own
        // navigation URI is stored as it is.
        if (currentNavUri != null) {
            currentNavUri = currentNavUri.buildUpon()
                    .path(cartFrameV1Model.getNavigationUri().getPath()).build();
            Uri analyticsUri = logCartPageView(currentNavUri);
            mSection.setNavigationUri(analyticsUri);
        } else {
            mSection.setNavigationUri(data.getNavigationUri());
        }
    }

    private void showSavedView(CartFrameV1Model section) {
        // Each of the four tab states reuses the one recycler view with the chosen content list
        // and sets every other element's visibility, so switching tabs never leaves the previous
        // state's views showing.
        sectionsRecyclerView.setData(section.savedContent, mSection, false);
        proceedButton.setVisibility(GONE);
        emptyBasketView.setVisibility(GONE);
        emptySavedTextView.setVisibility(GONE);
        // A null URL hides the background image.
        loadEmptyBackground(null);
    }

    private void showEmptySavedView(CartFrameV1Model section) {
        // The empty saved state keeps the saved content list and shows the model's empty text and
        // empty background image.
        sectionsRecyclerView.setData(section.savedContent, mSection, false);
        proceedButton.setVisibility(GONE);
        emptyBasketView.setVisibility(GONE);
        bindEmptySavedTextView(section.emptySavedSpan);
        loadEmptyBackground(section.emptyBackgroundImageUrl);
    }

    private void showCartView(CartFrameV1Model section) {
        sectionsRecyclerView.setData(section.cartContent, mSection, false);
        proceedButton.setVisibility(VISIBLE);
        emptyBasketView.setVisibility(GONE);
        emptySavedTextView.setVisibility(GONE);
        loadEmptyBackground(null);
    }

    private void showEmptyBasketView(final CartFrameV1Model section) {
        sectionsRecyclerView.setData(section.cartContent, mSection, false);
        proceedButton.setVisibility(GONE);
        // With best sellers enabled, the empty-basket panel stays hidden and only the cart content
        // list is shown.
        if (section.bestSellersEnabled) {
            emptyBasketView.setVisibility(GONE);
        } else {
            emptyBasketView.setVisibility(VISIBLE);
            bindEmptyBasketView(section.emptyCart);
        }
        emptySavedTextView.setVisibility(GONE);
        loadEmptyBackground(section.emptyBackgroundImageUrl);
    }

    private void bindEmptyBasketView(CartFrameV1Model.EmptyCart emptyCart) {
        // Looks up the empty-basket children on each bind; each block below is shown only when its
        // text is non-empty.
        HtmlTextView titleTextView = (HtmlTextView) emptyBasketView.findViewById(R.id.title_text_view);
        LinearLayout notificationBlock = (LinearLayout) emptyBasketView.findViewById(R.id.notification_block);
        HtmlTextView notificationTextView = (HtmlTextView) emptyBasketView.findViewById(R.id.notification_text_view);
        ImageView notificationImageView = (ImageView) emptyBasketView.findViewById(R.id.notification_image_view);
        FrameLayout messageBlock = (FrameLayout) emptyBasketView.findViewById(R.id.message_block);
        HtmlTextView messageTextView = (HtmlTextView) emptyBasketView.findViewById(R.id.message_text_view);
        HtmlTextView subtitleTextView = (HtmlTextView) emptyBasketView.findViewById(R.id.subtitle_text_view);
        ZuButton zuButton = (ZuButton) emptyBasketView.findViewById(R.id.keep_shopping_button);

        if (!TextUtils.isEmpty(emptyCart.titleSpan)) {
            titleTextView.setHtmlFromString(emptyCart.titleSpan);
            titleTextView.setVisibility(VISIBLE);
        } else {
            titleTextView.setVisibility(GONE);
        }

        if (emptyCart.notificationBlock!=null && !TextUtils.isEmpty(emptyCart.notificationBlock.notificationSpan)) {
            notificationTextView.setHtmlFromString(emptyCart.notificationBlock.notificationSpan);
            if (!TextUtils.isEmpty(emptyCart.notificationBlock.imageUrl)) {
                notificationImageView.setVisibility(VISIBLE);
                ImageLoaderHelper.loadImageFromUrl(notificationImageView, ImageType.EVENT_LIST.buildUrl(emptyCart.notificationBlock.imageUrl));
            } else {
                notificationImageView.setVisibility(GONE);
            }
            // Copied into a final local so the click listener below can capture it.
            final String savedItemsprotocolUri = emptyCart.notificationBlock.protocolUri;
            if (savedItemsprotocolUri != null) {
                notificationBlock.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("uiElement", "saved_for_later");
                        data.put("context", "empty_cart");
                        AnalyticsHelper.performInteraction(mSection, AnalyticsHelper.DLRAction.CLICK, Uri.parse(savedItemsprotocolUri),
                                data, null, SectionsHelper.NO_POSITION, -1, -1);
                    }
                });
            } else {
                // The listener is cleared so that a listener set by an earlier bind does not stay
                // on the block.
                notificationBlock.setOnClickListener(null);
            }
            notificationBlock.setVisibility(VISIBLE);
        } else {
            notificationBlock.setVisibility(GONE);
        }

        if (emptyCart.messageBlock!=null && !TextUtils.isEmpty(emptyCart.messageBlock.messageSpan)) {
            messageTextView.setHtmlFromString(emptyCart.messageBlock.messageSpan);
            // Without a color, the block keeps whatever background it already had, including one
            // set by an earlier bind. A string that Color.parseColor cannot read throws, and
            // bindSection's catch shows the error view.
            if (!TextUtils.isEmpty(emptyCart.messageBlock.backgroundColor)) {
                messageBlock.setBackgroundColor(Color.parseColor(emptyCart.messageBlock.backgroundColor));
            }
            messageBlock.setVisibility(VISIBLE);
        } else {
            messageBlock.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(emptyCart.subtitleSpan)) {
            subtitleTextView.setHtmlFromString(emptyCart.subtitleSpan);
            subtitleTextView.setVisibility(VISIBLE);
        } else {
            subtitleTextView.setVisibility(GONE);
        }

        // The button is shown only when both its text and its protocol URI are non-empty; its
        // clicks go to onClick, keep_shopping_button case.
        if (!TextUtils.isEmpty(emptyCart.button.textSpan) && !TextUtils.isEmpty(emptyCart.button.protocolUri)) {
            zuButton.setHtmlFromString(emptyCart.button.textSpan);
            zuButton.setVisibility(VISIBLE);
            zuButton.setOnClickListener(this);
            zuButton.setStyle(emptyCart.button, ZuButton.ButtonHeight.TALL);
        } else {
            zuButton.setVisibility(GONE);
        }
    }

    private void bindEmptySavedTextView(String emptySavedSpan) {
        // An empty or null span hides the text view.
        if (!TextUtils.isEmpty(emptySavedSpan)) {
            emptySavedTextView.setVisibility(VISIBLE);
            emptySavedTextView.setHtmlFromString(emptySavedSpan);
        } else {
            emptySavedTextView.setVisibility(GONE);
        }
    }

    private void loadEmptyBackground(String emptyBackgroundUrl) {
        // A null or empty URL hides the image view; otherwise the URL is built for the
        // CART_BACKGROUND image type before loading.
        if (!TextUtils.isEmpty(emptyBackgroundUrl)) {
            ImageLoaderHelper.loadImageFromUrl(backgroundImageView, ImageType.CART_BACKGROUND.buildUrl(emptyBackgroundUrl));
            backgroundImageView.setVisibility(VISIBLE);
        } else {
            backgroundImageView.setVisibility(GONE);
        }
    }

    private FullWidthModel getBackingSectionForKey(String key) {
        // Maps an inject key to the section that fills its placeholder. Item lists are wrapped in
        // containers, headers and the subtitle are returned as they are, and separators are built
        // here with 20dp or 30dp heights converted to pixels. Two keys return null with no log,
        // unknown keys are logged and return null, and a null key throws from the string switch.
        switch (key) {
            case "express_checkout_two_columns":
            case "gift_card":
                break;
            case "inter_group_separator":
                return new ConfigurableSeparatorV1Model(DisplayUtil.convertDpToPx(20), tileSurfaceColor, backgroundColor, 0);
            case "order_summary_top_separator":
                return new ConfigurableSeparatorV1Model(DisplayUtil.convertDpToPx(30), tileSurfaceColor, backgroundColor, 0);
            case "cart_items":
                return new FullWidthSectionsContainer(cartFrameV1Model.injects.cartItems);
            case "express_checkout_one_column":
                return new FullWidthSectionsContainer(cartFrameV1Model.injects.expressCheckoutOneColumn);
            case "saved_unavailable_header":
                return cartFrameV1Model.injects.savedUnavailableHeader;
            case "saved_unavailable_items":
                return new FullWidthSectionsContainer(cartFrameV1Model.injects.savedUnavailableItems);
            case "saved_available_header":
                return cartFrameV1Model.injects.savedAvailableHeader;
            case "saved_available_items":
                return new FullWidthSectionsContainer(cartFrameV1Model.injects.savedAvailableItems);
            case "saved_subtitle":
                return cartFrameV1Model.injects.savedSubtitle;
            case "segmented_control":
                // Sets the selected index from the model before returning the control, so it
                // matches the initially selected tab.
                cartFrameV1Model.injects.segmentedControl.setSelectedIndex(cartFrameV1Model.selectedTabIndex);
                return cartFrameV1Model.injects.segmentedControl;
            default:
                ErrorHelper.log("Received unrecognized inject key: " + key);
        }
        return null;
    }

    @Override
    public void onResume() {
        try {
            // Registers on the event bus here and unregisters in onPause, so the view receives
            // events only while resumed.
            sectionsRecyclerView.onResume();
            EventBusProvider.getInstance().register(this);
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPause() {
        try {
            sectionsRecyclerView.onPause();
            EventBusProvider.getInstance().unregister(this);
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Presents a plain list of full-width models as a LayoutModel, so a list can back an inject
     * placeholder or be prepared like a layout. It reports no analytics type.
     */
    public static class FullWidthSectionsContainer extends LayoutModel {
        private List<FullWidthModel> fullWidthModels;
        public FullWidthSectionsContainer(List<FullWidthModel> content) {
            fullWidthModels = content;
        }

        @NonNull
        @Override
        protected AnalyticsType initAnalyticsType() {
            return AnalyticsType.None.INSTANCE;
        }

        @Override
        public void initSection(SectionsHelper.SectionContext parentSectionContext) {
            super.initSection(parentSectionContext);
            // Adds every model to internalOnlyComponents and then initializes each one with the
            // same parent context the container received.
            internalOnlyComponents.addAll(fullWidthModels);
            for (FullWidthModel fullWidthModel : fullWidthModels) {
                fullWidthModel.initSection(parentSectionContext);
            }
        }

        @Override
        public int replacePlaceholderAtPosition(PanelModel placeholderModel, int position) {
            // Returns 0 for any placeholder and position.
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        try {
        switch (v.getId()) {
            // Logs a checkout click with the proceed button's protocol URI; that call performs the
            // interaction with the URI.
            case R.id.proceed_button: {
                Map<String, Object> eventInfo = new HashMap<String, Object>();
                eventInfo.put("staticType", "proceed_to_checkout");
                AnalyticsHelper.performInteractionNoPosition(mSection, AnalyticsHelper.DLRAction.CLICK,
                        cartFrameV1Model.proceedButton.getProtocolUri(), eventInfo, null);
                break;
            }
            
            case R.id.error_view: {
                // Builds an error-referrer analytics URI for a tap on the current page, logs it,
                // puts it into the current navigation URI and re-sends that URI through the
                // section context.
                showProgress();
                Uri currentUri = mSection.getNavigationUri();
                Uri errorUriWithDetails = UriHelper.AnalyticsNew.buildErrorReferrerUriForAnalytics(
                        AnalyticsHelper.ActionZip.TAP, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT),
                        UriHelper.AnalyticsNew.findAnalyticsTargetUri(currentUri));
                AnalyticsHelper.INSTANCE.logZip(errorUriWithDetails);
                Uri updatedUri = UriHelper.replaceAnalyticsUriParam(currentUri, errorUriWithDetails);
                mSection.onFragmentInteraction(updatedUri, SectionsHelper.NO_POSITION);
                break;
            }

            case R.id.keep_shopping_button: {
                // Logs the navigation from the right drawer and then closes all drawers of the
                // main activity.
                Map<String, String> properties = new HashMap<>();
                properties.put("staticType", "keep_shopping_button");
                AnalyticsHelper.logNavFromRightDrawerToTopMainFragment(properties, AnalyticsHelper.DLRAction.CLICK);
                ActivityHelper.I.getMainActivity().forceCloseDrawers();
                break;
            }

            default:
                // Clicks on any other view go to the superclass handler.
                super.onClick(v);
                break;
        }
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The options-menu icons are turned on only when the hosting context implements
        // OptionsMenuIconsSwitch.
        if (getContext() instanceof OptionsMenuIconsSwitch) {
            OptionsMenuIconsSwitch optionsMenuIconsSwitch = (OptionsMenuIconsSwitch) getContext();
            optionsMenuIconsSwitch.setIconsVisible(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
