/*
 * Renders a cart item row with an image, a remove control, product, brand, info, urgency and
 * shipping texts, a colored band and a badge, and handles taps on the image, the product text and
 * the remove control. onFinishInflate looks up the child views and registers this view as the
 * click listener for those three. bindData keeps the model and fills or hides each part, and
 * onClick reads that stored model, so bindData must have run before a tap. Tapping the image or
 * the product text opens the item's protocolUri. Remove logs analytics, then either calls
 * CartItemActionsHelper.displaySaveOrRemove or sends a DELETE request on removePath.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.cart.CartItemActionsHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.Badge;
import com.dortatia.android.sections.model.panel.fullwidth.CartItemSummaryV1Model;
import com.dortatia.android.sections.util.BadgeHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CartItemSummaryView extends LinearLayout
                                 implements View.OnClickListener
{
    /**
     * Analytics tag keys for the remove action; their values are the model's isAvailable and
     * isSetNotify passed through String.valueOf.
     */
    private static final String ANALYTICS_TAG_KEY_IS_AVAILABLE = "isAvailable";
    private static final String ANALYTICS_TAG_KEY_IS_SET_NOTIFY = "isSetNotify";

    private static final String TAG = CartItemSummaryView.class.getSimpleName();

    public CartItemActionsHelper cartItemActionsHelper;
    /**
     * Model from the latest bindData call; onClick reads its URIs, ids and remove settings.
     */
    public CartItemSummaryV1Model cartItemSummary;
    public HtmlTextView removeTextView;
    public HtmlTextView productTextView;
    public HtmlTextView brandTextView;
    public HtmlTextView infoTextView;
    public HtmlTextView urgencyTextView;
    public HtmlTextView shippingTextView;
    public CartGroupBand bandContainer;
    public LinearLayout badgeContainer;
    public HtmlTextView badgeTitle;
    public HtmlTextView badgeTagline;

    public ImageView productImageView;

    public CartItemSummaryView(Context context)
    {
        super(context);
    }

    public CartItemSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CartItemSummaryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A HandledException stops the lookup silently and leaves the remaining fields null, while any
     * other Throwable is logged through ErrorHelper.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        try
        {
            productImageView = findViewById(R.id.cart_item_product_image);
            productImageView.setOnClickListener(this);

            removeTextView = findViewById(R.id.cart_item_remove_span);
            removeTextView.setOnClickListener(this);

            productTextView = findViewById(R.id.cart_item_product_text_span);
            productTextView.setOnClickListener(this);

            brandTextView = findViewById(R.id.cart_item_brand_text_span);

            infoTextView = findViewById(R.id.cart_item_info_text_span);

            urgencyTextView = findViewById(R.id.cart_item_urgency_text_span);

            shippingTextView = findViewById(R.id.cart_item_shipping_text_span);

            bandContainer = findViewById(R.id.band_container);

            badgeContainer = findViewById(R.id.cart_badge_container);
            badgeTitle = findViewById(R.id.product_dashboard_badge_title);
            badgeTagline = findViewById(R.id.product_dashboard_badge_tagline);
        }
        catch (HandledException ex)
        {
        }
        catch (Throwable throwable)
        {
            ErrorHelper.log(throwable);
        }
    }

    /**
     * BadgeHelper receives the badge, which may be null, together with the container, title and
     * tagline views it fills.
     */
    private void handleBadging(@Nullable Badge badge)
    {
        BadgeHelper.INSTANCE.setUpBadging(badge, badgeContainer, badgeTitle, badgeTagline);
    }

    public void bindData(CartItemSummaryV1Model cartItemSummary)
    {
        this.cartItemSummary = cartItemSummary;

        try
        {
            // With no imageUrl only a zu_purple_2 background is set; this branch leaves the
            // image's visibility unchanged.
            if (cartItemSummary.imageUrl == null || TextUtils.isEmpty(cartItemSummary.imageUrl))
            {
                productImageView.setBackgroundColor(getResources().getColor(R.color.zu_purple_2));
            }
            else
            {
                productImageView.setVisibility(VISIBLE);
                // The URL is built with ImageType.EVENT_LIST before loading.
                ImageLoaderHelper.loadImageFromUrl(productImageView, ImageType.EVENT_LIST.buildUrl(cartItemSummary.imageUrl));
            }

            // The remove icon comes from a string resource rather than the model, and is shown
            // unless the model asks to hide it.
            if (!cartItemSummary.shouldHideRemoveButton())
            {
                removeTextView.setHtmlFromString(getResources().getString(R.string.cart_item_summary_remove_icon));
                removeTextView.setVisibility(VISIBLE);
            }
            else
            {
                removeTextView.setVisibility(GONE);
            }

            if (cartItemSummary.productSpan != null && !TextUtils.isEmpty(cartItemSummary.productSpan))
            {
                productTextView.setVisibility(VISIBLE);
                productTextView.setHtmlFromString(cartItemSummary.productSpan);
            }
            else
            {
                productTextView.setVisibility(GONE);
            }

            // findViewById returns null when the inflated layout lacks an id, so brand, info and
            // urgency are checked before use; product, shipping and band are used without a check.
            if (brandTextView != null)
            {
                if (cartItemSummary.brandSpan != null && !TextUtils.isEmpty(cartItemSummary.brandSpan))
                {
                    brandTextView.setVisibility(VISIBLE);
                    brandTextView.setHtmlFromString(cartItemSummary.brandSpan);
                }
                else
                {
                    brandTextView.setVisibility(GONE);
                }
            }

            if (infoTextView != null)
            {
                if (cartItemSummary.infoSpan != null && !TextUtils.isEmpty(cartItemSummary.infoSpan))
                {
                    infoTextView.setVisibility(VISIBLE);
                    infoTextView.setHtmlFromString(cartItemSummary.infoSpan);
                }
                else
                {
                    infoTextView.setVisibility(GONE);
                }
            }

            if (urgencyTextView != null)
            {
                if (cartItemSummary.urgencySpan != null && !TextUtils.isEmpty(cartItemSummary.urgencySpan))
                {
                    urgencyTextView.setVisibility(VISIBLE);
                    urgencyTextView.setHtmlFromString(cartItemSummary.urgencySpan);
                }
                else
                {
                    urgencyTextView.setVisibility(GONE);
                }
            }

            if (!TextUtils.isEmpty(cartItemSummary.shippingSpan))
            {
                shippingTextView.setVisibility(VISIBLE);
                shippingTextView.setHtmlFromString(cartItemSummary.shippingSpan);
            }
            else
            {
                shippingTextView.setVisibility(GONE);
            }

            // The band is shown only with a non-empty bandColor, which CartGroupBand receives as
            // the raw string.
            if (!TextUtils.isEmpty(cartItemSummary.bandColor))
            {
                bandContainer.setBandColor(cartItemSummary.bandColor);
                bandContainer.setVisibility(VISIBLE);
            }
            else
            {
                bandContainer.setVisibility(GONE);
            }

            // Runs on every bind, including with a null badge, so BadgeHelper decides what the
            // badge views show.
            handleBadging(cartItemSummary.badge);
        }
        catch (HandledException ex)
        {
        }
        catch (Throwable throwable)
        {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // Dispatches on the clicked view's id; the image and the product text share one case.
            switch (view.getId())
            {
                case R.id.cart_item_product_image:
                case R.id.cart_item_product_text_span:
                {
                    // Without a protocolUri the tap does nothing; otherwise the click interaction
                    // carries eventId, styleId and productId.
                    if (!TextUtils.isEmpty(cartItemSummary.protocolUri))
                    {
                        AnalyticsHelper.performInteractionNoPosition(cartItemSummary.getSectionContext(),
                                AnalyticsHelper.DLRAction.CLICK,
                                Uri.parse(cartItemSummary.protocolUri),
                                null,
                                null,
                                cartItemSummary.eventId,
                                cartItemSummary.styleId,
                                cartItemSummary.productId);
                    }

                    break;
                }
                case R.id.cart_item_remove_span:
                {
                    // Remove acts only when removePath is non-empty, even when the modal would be
                    // shown.
                    if (!TextUtils.isEmpty(cartItemSummary.removePath))
                    {
                        // Tags sent with the click: uiElement set to remove_button, plus the
                        // availability and notify flags as strings.
                        Map<String, Object> analyticsTags = new HashMap<>();
                        analyticsTags.put("uiElement", "remove_button");
                        analyticsTags.put(ANALYTICS_TAG_KEY_IS_AVAILABLE, String.valueOf(cartItemSummary.isAvailable));
                        analyticsTags.put(ANALYTICS_TAG_KEY_IS_SET_NOTIFY, String.valueOf(cartItemSummary.isSetNotify));

                        // The logged target depends on showActionModalOnRemove: the save-or-remove
                        // analytics target when true, otherwise removePathAnalyticsUri. The
                        // returned Uri is reused by both branches below.
                        Uri sectionModelForAnalytics = AnalyticsHelper.logHandledUserActionNoPosition(cartItemSummary.getNavigationUri(),
                                cartItemSummary.getPageName(),
                                AnalyticsHelper.DLRAction.CLICK,
                                cartItemSummary.showActionModalOnRemove
                                        ? UriHelper.AnalyticsNew.buildSaveOrRemoveTargetForAnalytics()
                                        : Uri.parse(cartItemSummary.removePathAnalyticsUri),
                                analyticsTags, null,
                                cartItemSummary.eventId,
                                cartItemSummary.styleId,
                                cartItemSummary.productId);

                        // Modal mode passes the model and its actionModal to
                        // CartItemActionsHelper; otherwise a DELETE request on removePath goes
                        // straight to onFragmentInteraction.
                        if (cartItemSummary.showActionModalOnRemove)
                        {
                            CartItemActionsHelper cartItemActions = new CartItemActionsHelper(getContext(),
                                    cartItemSummary,
                                    cartItemSummary.actionModal,
                                    cartItemSummary.eventId,
                                    cartItemSummary.styleId,
                                    cartItemSummary.productId);
                            cartItemActions.displaySaveOrRemove(sectionModelForAnalytics);
                        }
                        else
                        {
                            cartItemSummary.onFragmentInteraction(UriHelper.Navigation.buildRequestAndUpdate(cartItemSummary.removePath,
                                    UriHelper.Navigation.HttpMethod.DELETE, sectionModelForAnalytics), SectionsHelper.NO_POSITION);
                        }
                    }
                    break;
                }
            }
        }
        catch (HandledException ex)
        {
        }
        catch (Throwable throwable)
        {
            // Any other failure in a click handler is logged here and not rethrown.
            ErrorHelper.log(throwable);
        }
    }
}
