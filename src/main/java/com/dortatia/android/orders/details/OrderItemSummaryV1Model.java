/*
 * Data for one order-item row under the key order_item_summary_v1: text spans, image URLs, an
 * order index and a tap URI. It reports the same bindable type for every position. It passes
 * itself to its view holder, which forwards the binding to OrderItemSummaryV1View inside
 * SafetyHelper.tryCatch.
 */
package com.dortatia.android.orders.details;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "order_item_summary_v1")
public class OrderItemSummaryV1Model extends FullWidthModel{
    public String messageSpan;
    public String messageIconUrl;
    public String imageUrl;
    public String brandSpan;
    public String productSpan;
    public String sizeSpan;
    public String priceSpan;
    public String orderIndexSpan;
    public String protocolUri;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // This section reports no analytics type.
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // Returns the same type whatever the position, since the model fills one row.
        return BindHelper.BindableType.ORDER_ITEM_SUMMARY_V1;
    }

    /**
     * The cast assumes the holder was created for ORDER_ITEM_SUMMARY_V1.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((OrderItemSummaryV1ViewHolder)viewHolder).bindView(this);
    }

    public static class OrderItemSummaryV1ViewHolder extends SectionsViewHolder{

        private OrderItemSummaryV1View orderItemSummaryV1View;

        public OrderItemSummaryV1ViewHolder(View itemView) {
            super(itemView);

            // The item view must be an OrderItemSummaryV1View, or this cast throws.
            orderItemSummaryV1View = (OrderItemSummaryV1View) itemView;

        }

        public void bindView(OrderItemSummaryV1Model orderItemSummaryV1Model) {
            SafetyHelper.tryCatch( () -> orderItemSummaryV1View.bindView(orderItemSummaryV1Model));
        }
    }
}
