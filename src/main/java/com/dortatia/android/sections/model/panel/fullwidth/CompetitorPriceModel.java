/*
 * Shows a competitor price row and reads nothing from its own fields apart from a reference to a
 * ProductDetailFrameV1Model. bindViewHolder stores the holder's adapter position as
 * contentPosition, pulls getPriceInfoForDisplay() from that frame, and gives it, with the parent
 * section context, to CompetitorPriceV1ViewHolder. The holder then calls
 * ProductDashboardCompetitorPriceView.setData inside a try/catch. The view type is always
 * COMPETITOR_PRICE, and analytics are off.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardCompetitorPriceView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * CompetitorPriceModel is the hybrid component describe the competitor price of a product
 */
public class CompetitorPriceModel extends FullWidthModel {

    /**
     * Has to be assigned before binding. A null value throws in bindViewHolder, before the
     * holder's error handling is reached.
     */
    public ProductDetailFrameV1Model productFrameSection;

    public CompetitorPriceModel() {
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.COMPETITOR_PRICE;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CompetitorPriceV1ViewHolder sectionViewHolder = (CompetitorPriceV1ViewHolder) holder;
        // Stored ahead of the bind, using the adapter position instead of the position argument.
        contentPosition = holder.getAdapterPosition();
        // The price data is computed again from the frame on every bind, and the parent section
        // context is passed on.
        sectionViewHolder.bindView(productFrameSection.getPriceInfoForDisplay(), getParentSectionContext());
    }

    public static class CompetitorPriceV1ViewHolder extends SectionsViewHolder {
        final ProductDashboardCompetitorPriceView productDashboardCompetitorPriceView;

        public CompetitorPriceV1ViewHolder(final View itemView) {
            super(itemView);
            this.productDashboardCompetitorPriceView = (ProductDashboardCompetitorPriceView) itemView;
        }

        public void bindView(final ProductDetailFrameV1Model.PriceInfo priceInfo, SectionsHelper.SectionContext parentContext) {

            try {
                // A context derived from parentContext goes to the view. HandledException is
                // ignored, and any other Throwable is logged, so nothing escapes.
                productDashboardCompetitorPriceView.setData(priceInfo, getSectionContext(parentContext));
            } catch (HandledException e) {
                // already logged
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
