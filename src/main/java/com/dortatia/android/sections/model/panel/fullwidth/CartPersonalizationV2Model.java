/*
 * Second form of the cart personalization block: every field is marked nullable, there is no edit
 * button or analytics URI, and backgroundColor takes the place of bandColor. ViewCreator inflates
 * the layout and wraps it in the holder, and bindViewHolder forwards this model to
 * CartPersonalizationV2View, which has to cope with any field being null.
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
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.CartPersonalizationV2View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

/**
 * Renders the product personalization section at the cart.
 */
@Section(sectionKey = "cart_personalization_v2")
public class CartPersonalizationV2Model extends FullWidthModel {

    /**
     * These Nullable marks guide callers and tools; nothing here checks them at runtime.
     */
    @Nullable
    public String titleSpan;
    @Nullable
    public List<String> personalizations;
    @Nullable
    public ProductDetailFrameV1Model.ProductRequirements productRequirements;
    @Nullable
    public String path;
    @Nullable
    public String backgroundColor;
    @Nullable
    public String borderColor;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartPersonalizationV2ViewHolder)holder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_PERSONALIZATION_V2;
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The inflated root must be a CartPersonalizationV2View, as the holder constructor
            // casts it.
            View view = inflater.inflate(R.layout.section_cart_personalization_v2, parent, false);
            return new CartPersonalizationV2ViewHolder(view);
        }
    }

    public static class CartPersonalizationV2ViewHolder extends SectionsViewHolder {
        private CartPersonalizationV2View cartPersonalizationV2View;

        /**
         * Private, yet ViewCreator can still call it because nested classes share access inside
         * the outer class; outside CartPersonalizationV2Model, ViewCreator is the only way to get
         * a holder.
         */
        private CartPersonalizationV2ViewHolder(View itemView) {
            super(itemView);
            cartPersonalizationV2View = (CartPersonalizationV2View)itemView;
        }

        public void bindView(CartPersonalizationV2Model cartPersonalizationV2SectionModel) {
            cartPersonalizationV2View.bindView(cartPersonalizationV2SectionModel);
        }
    }

}
