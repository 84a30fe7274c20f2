/*
 * Carries the data for a cart line's summary (brand, product, image, badge, urgency, info and
 * shipping text, remove action) and binds it into a CartItemSummaryView. The fields decide the
 * analytics tile and whether the remove button is hidden. CartItemSummaryViewHolder is shared with
 * the V2 and V3 subclasses, which change only the view type and layout. The holder catches binding
 * errors so they do not leave bindView.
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
import com.dortatia.android.sections.model.Badge;
import com.dortatia.android.sections.view.CartItemSummaryView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * Renders the summary of a cart item.
 */
@Section(sectionKey = "cart_item_summary_v1")
public class CartItemSummaryV1Model extends FullWidthModel {
    public String brandSpan;
    public String productSpan;
    public String productId;
    public String styleId;
    public String eventId;
    public String imageUrl;
    public Badge badge;
    public String removePath;
    public String removePathAnalyticsUri;
    public String urgencySpan;
    public String infoSpan;
    public String shippingSpan;
    public int shouldHideRemoveButton;
    public String bandColor;
    public boolean isAvailable;
    public CartItemActionsHelper.ActionModal actionModal;
    public boolean showActionModalOnRemove;
    public boolean isSetNotify;
    public String protocolUri;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CART_ITEM_SUMMARY_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CartItemSummaryViewHolder)holder).bindView(this);
    }

    /**
     * Unlike the other cart sections here, this one reports a tile built from protocolUri as it
     * stands when this method runs; a null value is passed on unchanged.
     */
    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.section_cart_item_summary_v1, parent, false);
        return new CartItemSummaryViewHolder(view);
    }

    /**
     * Any positive value hides the button, so 2 hides it just like 1; 0 and negative values keep
     * it.
     */
    public boolean shouldHideRemoveButton() {
        return shouldHideRemoveButton > 0;
    }

    public static class CartItemSummaryViewHolder extends SectionsViewHolder {
        final CartItemSummaryView cartItemSummaryLayout;

        public CartItemSummaryViewHolder(View itemView) {
            super(itemView);

            cartItemSummaryLayout = (CartItemSummaryView) itemView;
        }

        /**
         * A HandledException is dropped without logging; any other Throwable, errors included, is
         * logged and not rethrown.
         */
        public void bindView(CartItemSummaryV1Model model) {
            try {
                cartItemSummaryLayout.bindData(model);
            } catch (HandledException ex) {
                // this is already handled, ignore
            } catch (Throwable ex) {
                ErrorHelper.log(ex);
            }
        }
    }
}
