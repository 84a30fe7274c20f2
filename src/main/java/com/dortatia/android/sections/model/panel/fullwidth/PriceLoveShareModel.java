/*
 * Binds a full-width row that hands the product detail frame to a price, love and share view. The
 * model keeps the frame in productFrameSection. bindViewHolder records the adapter position, casts
 * the holder and passes the frame and the parent section context to the holder, which forwards
 * both to the view. Analytics are disabled for this row.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardLoveSharePriceView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

public class PriceLoveShareModel extends FullWidthModel {
    /**
     * Set from outside this class; bindView passes it to the view unchanged, including when it is
     * null.
     */
    public ProductDetailFrameV1Model productFrameSection;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.PRICE_LOVE_SHARE;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position is captured before the cast, so it is stored even if the cast then fails.
        contentPosition = holder.getAdapterPosition();

        final PriceLoverShareV1ViewHolder priceLoveShareViewHolder = (PriceLoverShareV1ViewHolder) holder;
        priceLoveShareViewHolder.bindView(productFrameSection, getParentSectionContext());
    }

    public static class PriceLoverShareV1ViewHolder extends SectionsViewHolder {

        final ProductDashboardLoveSharePriceView productDashboardLoveSharePriceView;

        public PriceLoverShareV1ViewHolder(final View itemView) {
            super(itemView);

            // The item view itself must be a ProductDashboardLoveSharePriceView; any other view
            // type throws ClassCastException here.
            productDashboardLoveSharePriceView = (ProductDashboardLoveSharePriceView) itemView;
        }

        /**
         * getSectionContext gets the parent context passed in from the model, not the model
         * itself. A HandledException is dropped silently; any other throwable is logged and
         * swallowed.
         */
        public void bindView(ProductDetailFrameV1Model productDetailFrameV1Model, SectionsHelper.SectionContext sectionContext) {
            try {
                productDashboardLoveSharePriceView.setData(
                    productDetailFrameV1Model,
                    getSectionContext(sectionContext)
                );
            } catch (HandledException hex) {
                // gracefully handling the error
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
}
