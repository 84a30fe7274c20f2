/*
 * Order total section with a title and subtitle marked non-null and a background colour and body
 * marked nullable. Unlike most sibling models it supplies its own ViewCreator, which inflates
 * section_order_total_v1 and wraps it in an OrderTotalV1ViewHolder. Binding hands the model to
 * OrderTotalV1View.bindData through SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.OrderTotalV1View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "order_total_v1")
public class OrderTotalV1Model extends FullWidthModel {

    @Nullable
    public String backgroundColor;

    @NonNull
    public String titleSpan;

    @NonNull
    public String subTitleSpan;

    @Nullable
    public String bodySpan;

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderTotalV1ViewHolder viewHolder = (OrderTotalV1ViewHolder)holder;
        viewHolder.bindView(this);
    }


    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.ORDER_TOTAL_V1;
    }

    public static class ViewCreator implements BindHelper.ViewCreator {

        @Override
        public @NonNull
        RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself, while the
            // parent still supplies the layout params.
            View v = inflater.inflate(R.layout.section_order_total_v1, parent, false);
            return new OrderTotalV1ViewHolder(v);
        }
    }

    public static class OrderTotalV1ViewHolder extends SectionsViewHolder {
        private OrderTotalV1View view;

        public OrderTotalV1ViewHolder(View v) {
            super(v);
            // The root of section_order_total_v1 must be an OrderTotalV1View for this cast.
            view = (OrderTotalV1View) v;
        }

        public void bindView(OrderTotalV1Model data) {
            SafetyHelper.tryCatch(() -> view.bindData(data));
        }
    }
}
