/*
 * Holds a titled list of shipping options plus a button and binds them as one full-width row
 * through ShippingOptionsV1View. bindViewHolder does not record contentPosition and calls the view
 * without a try/catch, so binding errors propagate to the caller. Each ShippingOption carries
 * display spans, an image URL, a path, an analytics URI and a shipping method id, with its
 * selection stored as an int.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.ShippingOptionsV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "shipping_options_v1")
public class ShippingOptionsV1Model extends FullWidthModel {
    public String titleSpan;
    public List<ShippingOption> options;
    public Button button;

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A holder of any other type throws ClassCastException here.
        final ShippingOptionsV1ViewHolder shippingOptionsV1ViewHolder = (ShippingOptionsV1ViewHolder) holder;
        shippingOptionsV1ViewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.SHIPPING_OPTIONS_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class ShippingOptionsV1ViewHolder extends SectionsViewHolder {
        ShippingOptionsV1View shippingOptionV1View;

        public ShippingOptionsV1ViewHolder(final View itemView) {
            super(itemView);
            shippingOptionV1View = (ShippingOptionsV1View) itemView;
        }

        public void bindView(ShippingOptionsV1Model shippingOptionsV1Model) {
            shippingOptionV1View.bindView(shippingOptionsV1Model);
        }
    }

    public static class ShippingOption {
        public String titleSpan;
        public String costSpan;
        public String subtitleSpan;
        public String subtitleCostSpan;
        public String imageUrl;
        public String path;
        /**
         * Stored as an int and read only through isSelected(), where 0 means not selected and any
         * other value, such as 1 or -1, means selected.
         */
        private int isSelected;
        public String analyticsUri;
        public int shippingMethodId;

        public boolean isSelected() {
            return isSelected != 0;
        }
    }
}
