/*
 * Holds the data for an order progress bar registered under the key order_status_v1: colour
 * strings, two step counts, an HTML title and an optional final-step image URL. createViewHolder
 * inflates the status view into a private holder. bindViewHolder casts the holder back and passes
 * this model to the view's bind inside SafetyHelper.tryCatch. Every position reports the
 * ORDER_STATUS_V1 view type, and no analytics type is attached.
 */
package com.dortatia.android.orders.actions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "order_status_v1")
public class OrderStatusV1Model extends FullWidthModel {

    /**
     * Optional; the view parses it only when it is non-empty.
     */
    public String backgroundColor;
    /**
     * Parsed by the view with Color.parseColor regardless of value, which throws on null or
     * unrecognised strings.
     */
    public String completedStepsColor;
    /**
     * Compared against zero-based segment indexes, so 2 fills segments 0 and 1.
     */
    public int completedSteps;
    public String pendingStepsColor;
    /**
     * Number of segments the view draws.
     */
    public int totalSteps;
    public String titleSpan;
    /**
     * When empty, the view hides the icon.
     */
    public String finalStepImageUrl;

    private static class OrderStatusV1ViewHolder extends SectionsViewHolder {

        private final OrderStatusV1View orderStatusView;

        OrderStatusV1ViewHolder(OrderStatusV1View orderStatusView) {
            super(orderStatusView);
            this.orderStatusView = orderStatusView;
        }

        public void bindView(final OrderStatusV1Model orderStatusModel) {
            SafetyHelper.tryCatch(() -> orderStatusView.bind(orderStatusModel));
        }
    }

    /**
     * Relies on the holder having come from createViewHolder, because it is cast to the private
     * holder type.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderStatusV1ViewHolder) holder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.ORDER_STATUS_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        OrderStatusV1View orderStatusView = (OrderStatusV1View) inflater.inflate(R.layout.section_order_status_v1, parent, false);
        return new OrderStatusV1ViewHolder(orderStatusView);
    }
}
