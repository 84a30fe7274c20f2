/*
 * Shows a competitor message row whose data comes from a linked ProductDetailFrameV1Model rather
 * than from its own fields. On bind, the model records the holder's adapter position and asks the
 * product frame for getPriceInfoForDisplay(). It then hands that PriceInfo, with the parent
 * section context, to CompetitorMessageV1ViewHolder, which passes it to
 * ProductDashboardCompetitorMessageView. productFrameSection has to be assigned before the row is
 * bound.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardCompetitorMessageView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * CompetitorMessageModel is the hybrid component describe the competitor message
 */
public class CompetitorMessageModel extends FullWidthModel {

    /**
     * Must be set before bindViewHolder. If it is null, the NullPointerException occurs in the
     * model, outside the holder's try/catch, and so reaches the caller.
     */
    public ProductDetailFrameV1Model productFrameSection;

    public CompetitorMessageModel() {
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.COMPETITOR_MESSAGE;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CompetitorMessageV1ViewHolder sectionViewHolder = (CompetitorMessageV1ViewHolder) holder;
        // Recorded before binding, from the holder's adapter position rather than the position
        // argument.
        contentPosition = holder.getAdapterPosition();
        // The parent's section context is passed, not this model's own context.
        sectionViewHolder.bindView(productFrameSection.getPriceInfoForDisplay(), getParentSectionContext());
    }

    public static class CompetitorMessageV1ViewHolder extends SectionsViewHolder {
        final ProductDashboardCompetitorMessageView productDashboardCompetitorMessageView;

        public CompetitorMessageV1ViewHolder(final View itemView) {
            super(itemView);
            this.productDashboardCompetitorMessageView = (ProductDashboardCompetitorMessageView) itemView;
        }

        public void bindView(final ProductDetailFrameV1Model.PriceInfo priceInfo, SectionsHelper.SectionContext parentContext) {

            try {
                // The view receives a context derived from the parent context. Any failure is
                // contained: HandledException is dropped and everything else is logged.
                productDashboardCompetitorMessageView.setData(priceInfo, getSectionContext(parentContext));
            } catch (HandledException e) {
                // already logged
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
