/*
 * Binds a full-width review summary row by passing the product detail frame straight to a
 * ProductDashboardReviewsView. bindViewHolder records the adapter position and hands over
 * productFrameSection. No section context is given to the view, and analytics are disabled.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardReviewsView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

public class ReviewSummaryModel extends FullWidthModel {
    public ProductDetailFrameV1Model productFrameSection;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.REVIEWS_SUMMARY;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Stored before binding so that contentPosition reflects the holder's current slot.
        contentPosition = holder.getAdapterPosition();
        final ReviewsSummaryModelV1ViewHolder reviewsSummaryModelV1ViewHolder = (ReviewsSummaryModelV1ViewHolder) holder;
        reviewsSummaryModelV1ViewHolder.bindView(productFrameSection);
    }

    public static class ReviewsSummaryModelV1ViewHolder extends SectionsViewHolder {

        final ProductDashboardReviewsView productDashboardReviewsView;

        public ReviewsSummaryModelV1ViewHolder(final View itemView) {
            super(itemView);

            // The item view must itself be a ProductDashboardReviewsView, or construction throws
            // ClassCastException.
            productDashboardReviewsView = (ProductDashboardReviewsView) itemView;
        }

        /**
         * A HandledException is ignored silently and any other throwable is logged, so a failure
         * in setData does not crash the list.
         */
        public void bindView(ProductDetailFrameV1Model productV2Model) {
            try {
                productDashboardReviewsView.setData(productV2Model);
            } catch (HandledException hex) {
                // gracefully handling the error
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }

    }
}
