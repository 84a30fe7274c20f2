/*
 * Renders a cart item row with a brand title, a product title, a product image, and either a plain
 * price or a SmartPay radio group of payment options. It turns taps and radio selections into
 * analytics calls, plus navigation or a network update. onFinishInflate must run before bindView,
 * because bindView and the SmartPay helpers use the child views it looks up. bindView stores the
 * model, and the radio listener and both click listeners read it later. showSmartPayView rebuilds
 * the radio buttons on every bind, and a user selection maps a button's tag back to the model's
 * item list before SmartPayNetworkRequestCoordinator receives the request.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.card.MaterialCardView;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.CartItemSummaryV4Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.SmartPayAnalyticsHelper;
import com.dortatia.android.util.SmartPayNetworkRequestCoordinator;
import com.dortatia.android.util.SpannableCopyIconMapHelper;
import com.dortatia.android.util.SpannableCopyStyleMapHelper;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTagHandler;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Displays a View for a CartItemSummaryV4Model Section and handle it's User events.
 */
public class CartItemSummaryV4View extends ConstraintLayout implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Corner radius passed unchanged to SectionsHelper when it draws the border of the
     * number-of-payments badge.
     */
    private static final int CORNER_RADIUS = 2;

    /**
     * Model from the latest bindView call; onCheckedChanged reads its smartPay data to resolve the
     * selected item and build the request.
     */
    private CartItemSummaryV4Model cartItemSummaryV4Model;
    private HtmlTextView brandTitleView;
    private HtmlTextView productTitleView;
    private MaterialCardView productImgCardView;
    private AppCompatImageView productImgView;
    private HtmlTextView priceView;
    private RadioGroup smartPayRadioGroupView;
    private HtmlTextView smartPayNumberOfPaymentsTextView;
    private FrameLayout smartPayNumberOfPaymentsBadge;
    private HtmlTextView smartPayDetailsView;

    /**
     * Style and icon maps passed to Html.fromHtml when each radio button's title markup becomes a
     * Spanned; the same instances serve every rebuild.
     */
    private SpannableCopyStyleMapHelper spannableCopyStyleMapHelper = new SpannableCopyStyleMapHelper();
    private SpannableCopyIconMapHelper spannableCopyIconMapHelper = new SpannableCopyIconMapHelper();
    /**
     * Receives the SmartPay request for each radio selection; there is one coordinator per view.
     */
    private SmartPayNetworkRequestCoordinator smartPayNetworkRequestCoordinator = new SmartPayNetworkRequestCoordinator();

    public CartItemSummaryV4View(Context context) { super(context); }

    public CartItemSummaryV4View(Context context, AttributeSet attrs) { super(context, attrs); }

    public CartItemSummaryV4View(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * Set the model for the view.
     * Display section on screen.
     * @param cartItemSummaryV4Model section model of view being created.
     */
    public void bindView(CartItemSummaryV4Model cartItemSummaryV4Model)
    {
        // Stored before any rendering, so the listener callbacks can reach this model even if a
        // later step inside the lambda throws.
        this.cartItemSummaryV4Model = cartItemSummaryV4Model;

        SafetyHelper.tryCatch(() ->
        {
            // The second argument to ColorHelper.parseColor is the fallback color, here
            // smart_white.
            setBackgroundColor(ColorHelper.parseColor(cartItemSummaryV4Model.backgroundColor, getResources().getColor(R.color.smart_white)));

            // Each optional text is shown only when its span is non-empty and is set to GONE
            // otherwise, so no text from an earlier bind stays visible.
            if(!TextUtils.isEmpty(cartItemSummaryV4Model.brandSpan))
            {
                brandTitleView.setHtmlFromString(cartItemSummaryV4Model.brandSpan);
                brandTitleView.setVisibility(VISIBLE);
            }
            else brandTitleView.setVisibility(GONE);

            if(!TextUtils.isEmpty(cartItemSummaryV4Model.productSpan))
            {
                productTitleView.setHtmlFromString(cartItemSummaryV4Model.productSpan);
                productTitleView.setVisibility(VISIBLE);
            }
            else productTitleView.setVisibility(GONE);

            // The image, its border color and its click handler are set up only when imageUrl is
            // non-empty; the URL goes through ImageType.CART_ITEM.buildUrl before loading.
            if(!TextUtils.isEmpty(cartItemSummaryV4Model.imageUrl))
            {
                ImageLoaderHelper.loadImageFromUrl(productImgView, ImageType.CART_ITEM.buildUrl(cartItemSummaryV4Model.imageUrl));
                productImgCardView.setStrokeColor(ColorHelper.parseColor(cartItemSummaryV4Model.imageBorderColor, getResources().getColor(R.color.light_gray)));
                // Each bind installs a new listener tied to this model, replacing any earlier one.
                productImgCardView.setOnClickListener(new ProductImageViewOnClickListener(cartItemSummaryV4Model));
                productImgCardView.setVisibility(VISIBLE);
            }
            else productImgCardView.setVisibility(GONE);

            // SmartPay is shown only when shouldDisplaySmartpay is exactly 1 and both smartPay and
            // its radioGroup exist. For example, a value of 0, or 1 with a null radioGroup, takes
            // this branch and shows the price instead. The two branches are exclusive, so price
            // and radio group never show together.
            if((cartItemSummaryV4Model.shouldDisplaySmartpay != 1) || cartItemSummaryV4Model.smartPay == null || cartItemSummaryV4Model.smartPay.radioGroup == null)
            {
                hideSmartPayView();

                if(!TextUtils.isEmpty(cartItemSummaryV4Model.priceSpan))
                {
                    priceView.setVisibility(VISIBLE);
                    priceView.setHtmlFromString(cartItemSummaryV4Model.priceSpan);
                }
                else priceView.setVisibility(GONE);
            }
            else
            {
                // The price is hidden because the SmartPay radio group takes its place.
                priceView.setVisibility(GONE);
                showSmartPayView(cartItemSummaryV4Model.smartPay);
            }
        });
    }

    /**
     * Caches the child views by id once the layout is inflated; every other method uses these
     * fields, so any field not reached by this lambda stays null.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        SafetyHelper.tryCatch(() ->
        {
            brandTitleView = findViewById(R.id.section_cart_item_summary_v4_brand_title_view);
            productTitleView = findViewById(R.id.section_cart_item_summary_v4_product_title_view);
            productImgCardView = findViewById(R.id.section_cart_item_summary_v4_product_img_card_view);
            productImgView = findViewById(R.id.section_cart_item_summary_v4_product_img_view);
            priceView = findViewById(R.id.section_cart_item_summary_v4_price_view);
            smartPayRadioGroupView = findViewById(R.id.section_cart_item_summary_v4_smartpay_view_radio_group);
            smartPayNumberOfPaymentsTextView = findViewById(R.id.section_cart_item_summary_v4_smartpay_view_number_of_payments_text_view);
            smartPayNumberOfPaymentsBadge = findViewById(R.id.section_cart_item_summary_v4_smartpay_view_number_of_payments_badge);
            smartPayDetailsView = findViewById(R.id.secttion_cart_item_summary_v4_smartpay_view_details);
        });
    }

    /**
     * The RadioGroup calls this once the listener is reattached in setSmartPayRadioGroupView. The
     * checked button's tag holds its index in smartPay.radioGroup.items; for example, the third
     * button carries tag 2, so the dividers between buttons do not shift the lookup. The selection
     * is logged first, and the analytics Uri it returns travels with the request.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        SafetyHelper.tryCatch(() ->
        {
            if(cartItemSummaryV4Model.smartPay == null) return;

            RadioButton radioButton = radioGroup.findViewById(checkedId);
            SmartPayV1Model.Item smartPayItem = cartItemSummaryV4Model.smartPay.radioGroup.items.get((Integer)radioButton.getTag());
            Uri analyticsUri = SmartPayAnalyticsHelper.logRadioButtonSelectionAction(cartItemSummaryV4Model, smartPayItem, null, null, cartItemSummaryV4Model.productId);

            // Hands the coordinator the model, the smartPay path, the radio group key, the chosen
            // item and the analytics Uri.
            smartPayNetworkRequestCoordinator.makeRequestAndUpdate(cartItemSummaryV4Model,
                                                                    cartItemSummaryV4Model.smartPay.path,
                                                                    cartItemSummaryV4Model.smartPay.radioGroup.key,
                                                                    smartPayItem, analyticsUri);
        });
    }

    /**
     * Hides the radio group, the details link and the payment-count badge together, so no SmartPay
     * piece from an earlier bind remains when the price branch runs.
     */
    private void hideSmartPayView()
    {
        SafetyHelper.tryCatch(() ->
        {
            smartPayRadioGroupView.setVisibility(GONE);
            smartPayDetailsView.setVisibility(GONE);
            smartPayNumberOfPaymentsBadge.setVisibility(GONE);
        });
    }

    /**
     * Makes the radio group visible, shows the badge and the details link only when their text
     * spans are non-empty, then rebuilds the radio buttons. bindView calls this only after
     * checking that smartPay.radioGroup is non-null.
     */
    private void showSmartPayView(@NonNull CartItemSummaryV4Model.SmartPay smartPay)
    {
        SafetyHelper.tryCatch(() ->
        {
            smartPayRadioGroupView.setVisibility(VISIBLE);

            if(smartPay.numberOfPaymentsBadge != null && !TextUtils.isEmpty(smartPay.numberOfPaymentsBadge.textSpan))
            {
                // Padding of 4 on the top and 24 on the left; right and bottom stay 0 from the new
                // Rect.
                Rect padding = new Rect();
                padding.top = 4;
                padding.left = 24;
                // The border falls back to medium_gray and the fill to smart_white when the
                // model's colors do not parse.
                SectionsHelper.setRoundedBorderBackgroundRectangleForView(smartPayNumberOfPaymentsBadge,
                                                                            ColorHelper.parseColor(smartPay.numberOfPaymentsBadge.borderColor, getResources().getColor(R.color.medium_gray)),
                                                                            ColorHelper.parseColor(smartPay.numberOfPaymentsBadge.backgroundColor, getResources().getColor(R.color.smart_white)),
                                                                            CORNER_RADIUS, padding);
                smartPayNumberOfPaymentsTextView.setHtmlFromString(smartPay.numberOfPaymentsBadge.textSpan);
                smartPayNumberOfPaymentsBadge.setVisibility(VISIBLE);
            }
            else smartPayNumberOfPaymentsBadge.setVisibility(GONE);

            if(smartPay.detailsButton != null && !TextUtils.isEmpty(smartPay.detailsButton.textSpan))
            {
                smartPayDetailsView.setHtmlFromString(smartPay.detailsButton.textSpan);
                // The listener keeps the model's smartPay reference as it is at this moment.
                smartPayDetailsView.setOnClickListener(new SmartPayDetailsViewOnClickListener(cartItemSummaryV4Model));
                smartPayDetailsView.setVisibility(VISIBLE);
            }
            else smartPayDetailsView.setVisibility(GONE);

            // Runs inside this method's tryCatch lambda, because setSmartPayRadioGroupView has no
            // wrapper of its own.
            setSmartPayRadioGroupView(smartPay);
        });
    }

    private void setSmartPayRadioGroupView(@NonNull CartItemSummaryV4Model.SmartPay smartPay)
    {
        // we are intentionally destroying our view hierarchy to make one with fresh data.
        smartPayRadioGroupView.removeAllViews();
        // Detached during the rebuild because RadioGroup reports a button that is added already
        // checked to its listener; otherwise each preselected item would trigger analytics and a
        // network request.
        smartPayRadioGroupView.setOnCheckedChangeListener(null);
        int dividerTopMargin = getResources().getDimensionPixelSize(R.dimen.cart_item_summary_v4_smartpay_divider_top_margin);
        int dividerLeftMargin = getResources().getDimensionPixelSize(R.dimen.cart_item_summary_v4_smartpay_divider_left_margin);
        int dividerBottomMargin = getResources().getDimensionPixelSize(R.dimen.cart_item_summary_v4_smartpay_divider_bottom_margin);
        // Divider margins come from dimension resources; the divider color falls back to
        // light_gray when separatorColor does not parse.
        int dividerColor = ColorHelper.parseColor(smartPay.separatorColor, getResources().getColor(R.color.light_gray));

        // For n items this adds n buttons and n-1 dividers; for example, 3 items give the children
        // button, divider, button, divider, button.
        for (int i = 0; i < smartPay.radioGroup.items.size(); i++)
        {
            SmartPayV1Model.Item item = smartPay.radioGroup.items.get(i);

            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.cart_item_summary_v4_smartpay_radio_button_height)));
            // setPadding takes raw pixels, so this is 8 px on the left and nothing elsewhere.
            radioButton.setPadding(8,0,0,0);
            // Index tag that onCheckedChanged reads back to find this item.
            radioButton.setTag(i);
            // look for the first non consumed view id so we can associate the radio buttons.
            int combinedViewId = ViewCompat.generateViewId();
            radioButton.setId(combinedViewId);
            Spanned spannedText = Html.fromHtml(item.titleSpan, new HtmlTagHandler(), spannableCopyStyleMapHelper, spannableCopyIconMapHelper);
            radioButton.setText(spannedText);
            // An item starts checked only when isSelected equals 1.
            radioButton.setChecked(item.isSelected == 1);
            // State specs are matched in order: unchecked buttons are tinted light_gray and
            // checked buttons discovery_purple.
            ColorStateList colorList = new ColorStateList(new int[][] { new int[] { -android.R.attr.state_checked }, new int[] { android.R.attr.state_checked } },
                                                                new int[] { getResources().getColor(R.color.light_gray), getResources().getColor(R.color.discovery_purple)});
            CompoundButtonCompat.setButtonTintList(radioButton, colorList);
            smartPayRadioGroupView.addView(radioButton);

            // No divider follows the last button.
            if(i != (smartPay.radioGroup.items.size() - 1))
            {
                LinearLayout dividerLayout = new LinearLayout(getContext());
                // Full width and a height of 1 dp converted to pixels.
                RadioGroup.LayoutParams divLayoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.convertDpToPx(1));
                divLayoutParams.setMargins(dividerLeftMargin, dividerTopMargin, 0, dividerBottomMargin);
                dividerLayout.setLayoutParams(divLayoutParams);
                dividerLayout.setBackgroundColor(dividerColor);
                smartPayRadioGroupView.addView(dividerLayout);
            }
        }

        // Reattached only after every button is added, so only later user selections reach
        // onCheckedChanged.
        smartPayRadioGroupView.setOnCheckedChangeListener(this);
    }

    /**
     * Holds the model bound when the image was set up. A tap logs a CLICK on protocolUri with the
     * productId, then passes the returned analytics Uri to onFragmentInteraction with no list
     * position.
     */
    private static class ProductImageViewOnClickListener implements OnClickListener
    {
        private CartItemSummaryV4Model cartItemSummaryV4Model;

        private ProductImageViewOnClickListener(CartItemSummaryV4Model cartItemSummaryV4Model)
        {
            super();
            this.cartItemSummaryV4Model = cartItemSummaryV4Model;
        }

        @Override
        public void onClick(View view)
        {
            SafetyHelper.tryCatch(() ->
            {
                Uri analyticsUri = AnalyticsHelper.logHandledUserActionNoPosition(cartItemSummaryV4Model.getNavigationUri(),
                                                                cartItemSummaryV4Model.getPageName(),
                                                                AnalyticsHelper.DLRAction.CLICK,
                                                                Uri.parse(cartItemSummaryV4Model.protocolUri),
                                                                null, null, null, null, cartItemSummaryV4Model.productId);
                cartItemSummaryV4Model.onFragmentInteraction(analyticsUri, SectionsHelper.NO_POSITION);
            });
        }
    }

    private static class SmartPayDetailsViewOnClickListener implements OnClickListener
    {
        private CartItemSummaryV4Model cartItemSummaryV4Model;
        /**
         * Captured at construction; onClick reads detailsButton through this reference.
         */
        private CartItemSummaryV4Model.SmartPay smartPay;

        private SmartPayDetailsViewOnClickListener(CartItemSummaryV4Model cartItemSummaryV4Model)
        {
            super();
            this.cartItemSummaryV4Model = cartItemSummaryV4Model;
            this.smartPay = cartItemSummaryV4Model.smartPay;
        }

        @Override
        public void onClick(View view)
        {
            SafetyHelper.tryCatch(() ->
            {
                // With no protocolUri on the details button, the tap produces neither analytics
                // nor navigation.
                if(TextUtils.isEmpty(this.smartPay.detailsButton.protocolUri)) return;

                SmartPayAnalyticsHelper.logDetailsButtonSelectionAction(cartItemSummaryV4Model, smartPay.detailsButton.protocolUri, null, null, cartItemSummaryV4Model.productId);
                // Navigation uses the raw protocolUri, and the result of the log call above is not
                // used.
                cartItemSummaryV4Model.onFragmentInteraction(Uri.parse(this.smartPay.detailsButton.protocolUri), SectionsHelper.NO_POSITION);
            });
        }
    }
}
