/*
 * Models the cart_item_gift_card_details_v1 section, one row of optional gift card strings plus
 * border and background colours. The strings cover title, amount, date, message, sender and
 * recipient, each with its own title. ViewCreator inflates the section layout, and its holder
 * casts the root to CartItemGiftCardDetailsV1View. Binding hands the whole model to that view
 * through SafetyHelper.tryCatch, and the model reports its own view type and no analytics type.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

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
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.CartItemGiftCardDetailsV1View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * Model for gift card details
 *
 */

@Section(sectionKey = "cart_item_gift_card_details_v1")
public class CartItemGiftCardDetailsV1Model extends FullWidthModel {

    // Strings
    @Nullable
    public String titleSpan;

    /**
     * Each detail comes as a title span and a value span; all are nullable.
     */
    @Nullable
    public String amountTitleSpan;
    @Nullable
    public String amountSpan;

    @Nullable
    public String dateTitleSpan;
    @Nullable
    public String dateSpan;

    @Nullable
    public String messageTitleSpan;
    @Nullable
    public String messageSpan;

    @Nullable
    public String senderTitleSpan;
    @Nullable
    public String senderSpan;

    @Nullable
    public String recipientTitleSpan;
    @Nullable
    public String recipientSpan;

    // Configuration
    @Nullable
    public String borderColor;
    @Nullable
    public String backgroundColor;

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int adapterPosition) {
        // Stores the holder's adapter position in contentPosition before binding.
        contentPosition = holder.getAdapterPosition();
        ((CartItemGiftCardDetailsV1ViewHolder) holder).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int adapterPosition) {
        return BindHelper.BindableType.CART_ITEM_GIFT_CARD_DETAILS_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(
                final LayoutInflater li,
                final ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView adds item views itself. The parent is
            // still passed so the layout's parameters resolve against it.
            final View v = li.inflate(
                    R.layout.section_cart_item_gift_card_details_v1,
                    viewGroup,
                    false);
            return new CartItemGiftCardDetailsV1ViewHolder(v);
        }
    }

    static class CartItemGiftCardDetailsV1ViewHolder extends SectionsViewHolder {
        final CartItemGiftCardDetailsV1View cartItemGiftCardDetailsV1View;

        CartItemGiftCardDetailsV1ViewHolder(final View rootView) {
            super(rootView);
            // The inflated layout's root must be a CartItemGiftCardDetailsV1View, or this cast
            // throws.
            cartItemGiftCardDetailsV1View = (CartItemGiftCardDetailsV1View) rootView;
        }

        public void bindView(final CartItemGiftCardDetailsV1Model model) {
            // The bind runs inside SafetyHelper.tryCatch instead of a local try/catch.
            SafetyHelper.tryCatch(() -> cartItemGiftCardDetailsV1View.bindModelToView(model));
        }
    }
}
