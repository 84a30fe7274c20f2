/*
 * A constraint layout that shows one ordered item. It looks up its child views once after
 * inflation. bindView then fills them from the model, leaving the index, message, message icon,
 * size and price to OrderItemSummaryViewHelper. It loads the product image, applies the model's
 * custom margins and sets a tap handler. The tap handler sends the item's protocol URI to
 * AnalyticsHelper.
 */
package com.dortatia.android.orders.details;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dortatia.android.R;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.SafetyHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OrderItemSummaryV1View extends ConstraintLayout{

    private static final String TAG = OrderItemSummaryV1View.class.getSimpleName();

    private HtmlTextView indexView;
    private AppCompatImageView productImageView;
    private HtmlTextView brandView;
    private HtmlTextView messageView;
    private AppCompatImageView messageIcon;
    private HtmlTextView productDescriptionView;
    private HtmlTextView sizeView;
    private HtmlTextView priceView;

    public OrderItemSummaryV1View(Context context) {
        super(context);
    }

    public OrderItemSummaryV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemSummaryV1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups run after inflation, when the child views exist.
        SafetyHelper.tryCatch(() -> {
            indexView = findViewById(R.id.order_item_summary_index_view);
            productImageView = findViewById(R.id.order_item_summary_product_image_view);
            brandView = findViewById(R.id.order_item_summary_brand_view);
            messageView = findViewById(R.id.order_item_summary_message_view);
            messageIcon = findViewById(R.id.order_item_summary_msg_icon);
            productDescriptionView = findViewById(R.id.order_item_summary_product_description_view);
            sizeView = findViewById(R.id.order_item_summary_size_view);
            priceView = findViewById(R.id.order_item_summary_price_view);
        });
    }

    public void bindView(OrderItemSummaryV1Model orderItemSummaryV1Model) {
        // A copy of this layout's current constraints is passed, together with the layout, to the
        // index helper.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);

        OrderItemSummaryViewHelper.setOrderItemSummaryIndexView(orderItemSummaryV1Model, constraintSet, indexView, this);
        ImageLoaderHelper.loadImageFromUrl(productImageView, orderItemSummaryV1Model.imageUrl);
        brandView.setHtmlFromString(orderItemSummaryV1Model.brandSpan);
        OrderItemSummaryViewHelper.setOrderItemSummaryMessageView(orderItemSummaryV1Model, messageView);
        OrderItemSummaryViewHelper.setOrderItemSummaryMessageIconView(orderItemSummaryV1Model,messageIcon);
        productDescriptionView.setHtmlFromString(orderItemSummaryV1Model.productSpan);
        OrderItemSummaryViewHelper.setOrderItemSummarySizeView(orderItemSummaryV1Model, sizeView);
        OrderItemSummaryViewHelper.setOrderItemSummaryPriceView(orderItemSummaryV1Model, priceView);

        // Margins are applied after all the content has been set.
        orderItemSummaryV1Model.applyCustomMargins(this);

        // The listener is replaced on every bind, so it always reads the latest model.
        setOnClickListener(v ->
                SafetyHelper.tryCatch(() -> {
                    // A null or empty protocolUri makes the tap do nothing. Otherwise the parsed
                    // URI goes to performInteractionNoPosition with a CLICK action.
                    if (!TextUtils.isEmpty(orderItemSummaryV1Model.protocolUri)) {
                        Uri uri = Uri.parse(orderItemSummaryV1Model.protocolUri);
                        AnalyticsHelper.performInteractionNoPosition(orderItemSummaryV1Model, AnalyticsHelper.DLRAction.CLICK, uri, null, null);
                    }
                }));
    }
}
