/*
 * Describes an order summary: a title, a total name and value, and line items that each pair a
 * value span with a name Button, plus spacing and text alignment for those buttons. Binding passes
 * the whole model to the OrderSummaryV1View that forms the holder's root. No analytics type is
 * reported.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.sections.view.OrderSummaryV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "order_summary_v1")
public class OrderSummaryV1Model extends FullWidthModel {

    public String titleSpan;
    public String backgroundColor;
    public String totalNameSpan;
    public String totalValueSpan;

    public List<LineItem> lineItems;
    /**
     * Boxed rather than int, so the spacing may be absent (null).
     */
    public Integer lineItemSpacing;
    public SectionAlignment nameButtonTextAlignment;

    public static class LineItem {
        public String valueSpan;
        public Button nameButton;
    }

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class OrderSummaryViewHolder extends SectionsViewHolder {
        OrderSummaryV1View orderSummaryV1View;

        public OrderSummaryViewHolder(View v) {
            super(v);
            // The holder's root view must be an OrderSummaryV1View, or this cast throws.
            orderSummaryV1View = (OrderSummaryV1View) v;
        }

        public void bindView(OrderSummaryV1Model model){
            orderSummaryV1View.bindView(model);

        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderSummaryViewHolder viewHolder = (OrderSummaryViewHolder)holder;
        viewHolder.bindView(this);
    }


    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.ORDER_SUMMARY;
    }
}
