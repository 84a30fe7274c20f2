/*
 * Holds the data for the second form of a cart line's action row: quantity and variation buttons,
 * a save-or-remove button carrying an action modal, and separate save and remove buttons. The
 * adapter gets the view type from getItemViewTypeForPosition and builds the holder with
 * createViewHolder. bindViewHolder then hands this model to CartItemActionsV2View to draw. Unlike
 * the first form, no button combination is worked out here.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.cart.CartItemActionsHelper;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.CartItemActionsV2View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "cart_item_actions_v2")
public class CartItemActionsV2Model extends FullWidthModel {
    public String productId;
    public String styleId;
    public String eventId;
    public String cartItemId;
    public ProductDetailFrameV1Model.ProductRequirements productRequirements;
    public QuantityButton quantity;
    public VariationButton variation;
    public SaveOrRemoveButton saveOrRemove;
    public Button save;
    public Button remove;
    public String backgroundColor;
    public String bandColor;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // The shared None instance is returned, so this section reports no analytics.
        return AnalyticsType.None.INSTANCE;
    }

    /**
     * Expects the holder createViewHolder builds; any other holder type fails the cast, and the
     * position argument is not used.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartItemActionsV2ViewHolder)holder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_ITEM_ACTION_V2;
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The layout root must be a CartItemActionsV2View, as the holder constructor casts it.
        View view = inflater.inflate(R.layout.section_cart_item_action_v2, parent, false);
        return new CartItemActionsV2ViewHolder(view);
    }

    public static class QuantityButton {
        public String titleSpan;
        public String selectionTitle;
        public List<Quantity> quantities;

        public static class Quantity {
            public String path;
            public int value;
            public String labelSpan;
            public String analyticsUri;
            private int isSelected;

            public boolean isSelected() {
                // Only the value 1 counts as selected; every other int reads false.
                return isSelected == 1;
            }
        }
    }

    public static class VariationButton {
        public String titleSpan;
        public String path;
        public String analyticsUri;
    }

    public static class SaveOrRemoveButton {
        public String titleSpan;
        public CartItemActionsHelper.ActionModal actionModal;
    }

    /**
     * A nested data class, not an Android widget; both save and remove use it.
     */
    public static class Button {
        public String titleSpan;
        public String analyticsUri;
        public String protocolUri;
    }

    /**
     * Package-private, so only code in this package can build or bind it directly.
     */
    static class CartItemActionsV2ViewHolder extends SectionsViewHolder {

        private CartItemActionsV2View cartItemActionsView;

        CartItemActionsV2ViewHolder(View itemView) {
            super(itemView);
            cartItemActionsView = (CartItemActionsV2View) itemView;
        }

        void bindView(CartItemActionsV2Model sectionModel) {
            cartItemActionsView.bindView(sectionModel);
        }
    }
}
