/*
 * Binds a full-width shipping cost summary whose title, disclaimer and protocol URI strings are
 * read by ShippingCostSummaryV1View. bindViewHolder records the adapter position and passes the
 * whole model to the holder. The holder calls the view inside SafetyHelper.tryCatch. Analytics are
 * disabled for this row.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.ShippingCostSummaryV1View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "shipping_cost_summary_v1")
public class ShippingCostSummaryV1Model extends FullWidthModel {
    public String titleSpan;
    public String disclaimerSpan;
    public String protocolUri;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.SHIPPING_COST_SUMMARY_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captured before the cast, so the position is stored even if the holder has the wrong
        // type.
        contentPosition = holder.getAdapterPosition();
        final ShippingCostSummaryViewHolder viewHolder = (ShippingCostSummaryViewHolder) holder;
        viewHolder.bindView(this);
    }

    public static class ShippingCostSummaryViewHolder extends SectionsViewHolder {

        final ShippingCostSummaryV1View shippingCostSummaryView;

        public ShippingCostSummaryViewHolder(final View itemView) {
            super(itemView);

            // The item view must be a ShippingCostSummaryV1View, or construction throws
            // ClassCastException.
            shippingCostSummaryView = (ShippingCostSummaryV1View) itemView;
        }

        public void bindView(final ShippingCostSummaryV1Model shippingCostSummaryV1Model) {
            // The lambda defers the call so that tryCatch can contain anything the view's bindView
            // throws.
            SafetyHelper.tryCatch(() -> shippingCostSummaryView.bindView(shippingCostSummaryV1Model));
        }
    }
}
