/*
 * Describes one cart-item summary row: public fields hold the product link, id, image, text spans,
 * colors and optional smart-pay data (read from "smart_pay"), and the nested types turn that model
 * into a RecyclerView row. ViewCreator inflates section_cart_item_summary_v4 and wraps it in a
 * CartItemSummaryV4ViewHolder. bindViewHolder records the row's adapter position and hands the
 * whole model to that holder, which passes it on to CartItemSummaryV4View for drawing.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.SmartPayV1Model;
import com.dortatia.android.sections.view.CartItemSummaryV4View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "cart_item_summary_v4")
public class CartItemSummaryV4Model extends FullWidthModel {
    public String protocolUri;
    public String productId;
    public String imageUrl;
    public int shouldDisplaySmartpay;
    @Nullable
    @SerializedName("smart_pay")
    public SmartPay smartPay;
    @Nullable
    public String brandSpan;
    public String productSpan;
    @Nullable
    public String priceSpan;
    @Nullable
    public String imageBorderColor;
    @Nullable
    public String backgroundColor;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recorded before binding. If the holder is not attached to an adapter, getAdapterPosition
        // returns RecyclerView.NO_POSITION and that value is stored as is.
        contentPosition = holder.getAdapterPosition();
        ((CartItemSummaryV4ViewHolder) holder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_ITEM_SUMMARY_V4;
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    /**
     * Adds a payment-count badge and a separator color to the fields inherited from
     * SmartPayV1Model. The badge's text and colors may each be null.
     */
    public static class SmartPay extends SmartPayV1Model {
        public NumberOfPaymentsBadge numberOfPaymentsBadge;
        public String separatorColor;

        public static class NumberOfPaymentsBadge {
            @Nullable
            public String textSpan;
            @Nullable
            public String backgroundColor;
            @Nullable
            public String borderColor;
        }
    }

    public static class CartItemSummaryV4ViewHolder extends SectionsViewHolder {
        final CartItemSummaryV4View cartItemSummaryV4View;

        CartItemSummaryV4ViewHolder(View v) {
            super(v);
            // The cast requires the root of section_cart_item_summary_v4 to be a
            // CartItemSummaryV4View. Any other root type fails here with a ClassCastException when
            // the holder is created.
            cartItemSummaryV4View = (CartItemSummaryV4View) v;
        }

        public void bindView(final CartItemSummaryV4Model model) {
            // The model is passed by reference, so the view sees the same field values the adapter
            // holds.
            SafetyHelper.tryCatch(() -> cartItemSummaryV4View.bindView(model));
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the layout params in the XML are resolved.
            View view = inflater.inflate(R.layout.section_cart_item_summary_v4, parent, false);
            return new CartItemSummaryV4ViewHolder(view);
        }
    }
}
