/*
 * Holds the personalization block for a cart item: a title, the list of personalization strings,
 * an edit button, product requirements, a path and colors. The nested ViewCreator inflates the
 * layout and wraps it in CartPersonalizationV1ViewHolder. bindViewHolder then passes this model to
 * CartPersonalizationV1View.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.CartPersonalizationV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

/**
 * Renders the product personalization section at the cart.
 */
@Section(sectionKey = "cart_personalization_v1")
public class CartPersonalizationV1Model extends FullWidthModel {

    public String titleSpan;
    public List<String> personalizations;
    /**
     * The shared sections Button type, not the nested button classes used by the cart action
     * models.
     */
    public Button editButton;
    public ProductDetailFrameV1Model.ProductRequirements productRequirements;
    public String path;
    public String analyticsUri;
    public String bandColor;
    public String borderColor;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // This section reports no analytics.
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartPersonalizationV1ViewHolder)holder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_PERSONALIZATION_V1;
    }

    /**
     * Builds holders as an object that implements BindHelper.ViewCreator rather than through a
     * static method, so it can be passed around and called through that interface.
     */
    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The root must be a CartPersonalizationV1View for the holder's cast; it is not
            // attached to parent here.
            View view = inflater.inflate(R.layout.section_cart_personalization_v1, parent, false);
            return new CartPersonalizationV1ViewHolder(view);
        }
    }

    public static class CartPersonalizationV1ViewHolder extends SectionsViewHolder {
        private CartPersonalizationV1View cartPersonalizationV1View;

        public CartPersonalizationV1ViewHolder(View itemView) {
            super(itemView);
            cartPersonalizationV1View = (CartPersonalizationV1View)itemView;
        }

        public void bindView(CartPersonalizationV1Model cartPersonalizationV1SectionModel) {
            cartPersonalizationV1View.bindView(cartPersonalizationV1SectionModel);
        }
    }

}
