/*
 * Payment method section holding a title, background colour, image URL and account description
 * span. Binding casts the holder, then hands the whole model to its PaymentMethodV1View root
 * through SafetyHelper.tryCatch. No analytics type is reported, and every position maps to
 * PAYMENT_METHOD_V1.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.PaymentMethodV1View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "payment_method_v1")
public class PaymentMethodV1Model extends FullWidthModel {

    public String titleSpan;
    public String backgroundColor;
    public String imageUrl;
    public String accountDescriptionSpan;

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class PaymentMethodV1ViewHolder extends SectionsViewHolder {
        private PaymentMethodV1View paymentMethodV1View;

        public PaymentMethodV1ViewHolder(View v) {
            super(v);
            // The root view must be a PaymentMethodV1View, or the constructor throws
            // ClassCastException.
            paymentMethodV1View = (PaymentMethodV1View) v;
        }

        public void bindView(PaymentMethodV1Model data){
            SafetyHelper.tryCatch(() -> paymentMethodV1View.bindData(data));
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder other than PaymentMethodV1ViewHolder throws ClassCastException here.
        PaymentMethodV1ViewHolder viewHolder = (PaymentMethodV1ViewHolder)holder;
        viewHolder.bindView(this);
    }


    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.PAYMENT_METHOD_V1;
    }
}
