/*
 * Holds the data for one cart line's action row (quantity, variation, save for later, add to cart)
 * and works out which mix of buttons the row shows. The adapter gets the view type from
 * getItemViewTypeForPosition and builds the holder with createViewHolder. bindViewHolder then
 * passes this whole model through the holder to CartItemActionsV1View, which does the drawing.
 * getActionSet turns the nullable button fields into one ActionSet value.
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
import com.dortatia.android.sections.view.CartItemActionsV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "cart_item_actions_v1")
public class CartItemActionsV1Model extends FullWidthModel {
    public String productId;
    public String styleId;
    public String eventId;
    public String bandColor;
    public ProductDetailFrameV1Model.ProductRequirements productRequirements;
    public QuantityButton quantity;
    public VariationButton variation;
    public SaveForLaterButton saveForLater;
    public AddToCartButton addToCart;

    /**
     * No analytics for this section; the shared None instance is returned rather than a new
     * object.
     */
    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    /**
     * The holder must be the one createViewHolder builds, or the cast fails; the position argument
     * is not used.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartItemActionsV1ViewHolder)holder).bindView(this);
    }

    /**
     * Every position gets the same type, which is what pairs this model with the holder from
     * createViewHolder.
     */
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_ITEM_ACTION_V1;
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent here, since RecyclerView attaches it later; the layout root must
        // be a CartItemActionsV1View for the holder's cast.
        View view = inflater.inflate(R.layout.section_cart_item_action_v1, parent, false);
        return new CartItemActionsV1ViewHolder(view);
    }

    public ActionSet getActionSet() {

        ActionSet actionSet;
        // Checked from the fullest combination down, so order matters: quantity, variation and
        // saveForLater all set gives QUANTITY_VARIATION_SAVE_FOR_LATER even if addToCart is also
        // set; quantity and saveForLater without variation gives QUANTITY_SAVE_FOR_LATER; quantity
        // and variation alone reach ADD_TO_CART only when addToCart is set, else NONE.
        if (quantity != null && variation != null && saveForLater != null) {
            actionSet = ActionSet.QUANTITY_VARIATION_SAVE_FOR_LATER;
        } else if (quantity != null && saveForLater != null) {
            actionSet = ActionSet.QUANTITY_SAVE_FOR_LATER;
        } else if (addToCart != null) {
            actionSet = ActionSet.ADD_TO_CART;
        } else {
            actionSet = ActionSet.NONE;
        }

        return actionSet;
    }

    public enum ActionSet {
        QUANTITY_VARIATION_SAVE_FOR_LATER,
        QUANTITY_SAVE_FOR_LATER,
        ADD_TO_CART,
        NONE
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

            /**
             * Only exactly 1 counts as selected; 0, 2 or -1 all read false.
             */
            public boolean isSelected() {
                return isSelected == 1;
            }
        }
    }

    public static class VariationButton {
        public String titleSpan;
        public String path;
        public String analyticsUri;
    }

    public static class SaveForLaterButton {
        public String titleSpan;
        public String analyticsUri;
        public String path;
        public String cartItemId;
    }

    public static class AddToCartButton {
        public String titleSpan;
        public String path;
        public String analyticsUri;
    }

    public static class CartItemActionsV1ViewHolder extends SectionsViewHolder {
        private CartItemActionsV1View cartItemActionsV1View;

        public CartItemActionsV1ViewHolder(View itemView) {
            super(itemView);
            this.cartItemActionsV1View = (CartItemActionsV1View) itemView;
        }

        public void bindView(CartItemActionsV1Model cartItemActionModel) {
            cartItemActionsV1View.bindView(cartItemActionModel);
        }
    }
}
