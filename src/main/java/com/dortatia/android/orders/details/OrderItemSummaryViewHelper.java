/*
 * Static helpers that copy an order item summary model onto its views. Each optional text or icon
 * is shown when its value is non-empty and set to GONE otherwise. The index helper also changes
 * the product image's horizontal constraint on the ConstraintSet the caller passes in. With no
 * index, the image sits at the parent's start; with an index, it sits after the index view,
 * separated by a margin taken from a dimension resource.
 */
package com.dortatia.android.orders.details;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dortatia.android.R;
import com.dortatia.android.util.ImageLoaderHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class OrderItemSummaryViewHelper {

    public static void setOrderItemSummaryIndexView(final OrderItemSummaryV1Model model,
                                             final ConstraintSet constraintSet,
                                             final HtmlTextView view,
                                             final ConstraintLayout constraintLayout) {
        // With no index text the index view collapses, so the image is pinned to the parent's
        // start with zero margin rather than hanging off a hidden view.
        if (TextUtils.isEmpty(model.orderIndexSpan)) {
            view.setVisibility(View.GONE);
            constraintSet.connect(R.id.order_item_summary_product_image_view,
                                  ConstraintSet.START,
                                  ConstraintSet.PARENT_ID,
                                  ConstraintSet.START, 0);
            // connect only edits the set; applyTo is what pushes the new constraint onto the
            // layout, so each branch must call it.
            constraintSet.applyTo(constraintLayout);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setHtmlFromString(model.orderIndexSpan);
            // The margin comes from order_item_summary_v1_index_right_margin, converted to whole
            // pixels by getDimensionPixelSize.
            constraintSet.connect(R.id.order_item_summary_product_image_view,
                                  ConstraintSet.LEFT,
                                  R.id.order_item_summary_index_view,
                                  ConstraintSet.RIGHT,
                                  constraintLayout.getResources().getDimensionPixelSize(R.dimen.order_item_summary_v1_index_right_margin));
            constraintSet.applyTo(constraintLayout);
        }
    }

    public static void setOrderItemSummaryMessageIconView(final OrderItemSummaryV1Model model,
                                                   final AppCompatImageView view) {
        // A null or empty URL hides the icon and skips the image load entirely.
        if (!TextUtils.isEmpty(model.messageIconUrl)) {
            view.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImageFromUrl(view, model.messageIconUrl);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setOrderItemSummaryMessageView(final OrderItemSummaryV1Model model,
                                               final HtmlTextView view) {
        setTextOrHide(model.messageSpan, view);
    }

    public static void setOrderItemSummarySizeView(final OrderItemSummaryV1Model model,
                                            final HtmlTextView view) {
        setTextOrHide(model.sizeSpan, view);
    }

    public static void setOrderItemSummaryPriceView(final OrderItemSummaryV1Model model,
                                             final HtmlTextView view) {
        setTextOrHide(model.priceSpan, view);
    }

    /**
     * Shared by the message, size and price helpers; TextUtils.isEmpty treats null and zero-length
     * alike, so either one hides the view.
     */
    private static void setTextOrHide(@Nullable final String value, final HtmlTextView view) {
        if (!TextUtils.isEmpty(value)) {
            view.setHtmlFromString(value);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
