/*
 * Shows the product detail button row and takes its data from a linked ProductDetailFrameV1Model.
 * bindViewHolder records the adapter position and passes the model to SectionViewHolder. The
 * holder first checks that the frame has an effectivePrimaryButton. Without one, it logs a report
 * and hides the view; otherwise it makes the view visible and binds it with the section context
 * and the frame. The view type is always PDP_BUTTONS, and analytics are off.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardButtonsView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * DashboardButtonsModel is the hybrid component describe the buttons of product detail page
 */
public class DashboardButtonsModel extends FullWidthModel {

    /**
     * If this is null, the check inside bindView throws. The exception is caught and logged, and
     * the view's visibility is left as it was.
     */
    public ProductDetailFrameV1Model productFrameSection;

    public DashboardButtonsModel() {
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.PDP_BUTTONS;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        // Recorded before binding, from the adapter position.
        contentPosition = holder.getAdapterPosition();
        sectionViewHolder.bindView(this);
    }

    public static class SectionViewHolder extends SectionsViewHolder {
        final ProductDashboardButtonsView productDashboardButtonsView;

        public SectionViewHolder(final View itemView) {
            super(itemView);
            this.productDashboardButtonsView = (ProductDashboardButtonsView) itemView;
        }

        public void bindView(final DashboardButtonsModel dashboardButtonsModel) {

            try {
                if (null == dashboardButtonsModel.productFrameSection.effectivePrimaryButton) {
                    // fillInStackTrace stamps the current call stack onto the report before it is
                    // logged.
                    ErrorHelper.log(ErrorHelper.makeReport("null == section.productFrameSection.effectivePrimaryButton").fillInStackTrace());
                    // GONE removes the row from the layout, and the return skips binding, so any
                    // earlier data stays in the hidden view.
                    productDashboardButtonsView.setVisibility(View.GONE);
                    return;
                } else {
                    // Visibility has to be restored because a reused holder may have been hidden
                    // by an earlier bind that had no primary button.
                    productDashboardButtonsView.setVisibility(View.VISIBLE);
                }
                // The section context passed here is derived from the model, not from the parent.
                productDashboardButtonsView.bindView(getSectionContext(dashboardButtonsModel), dashboardButtonsModel.productFrameSection);
            } catch (HandledException e) {
                // already logged
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}
