/*
 * Binds the size-selection row of a product page from the product detail frame. The holder picks
 * the size button's label from the frame and its product requirements. It passes that label, the
 * size chart URI and the section context to ProductDashboardSizeButtonsView. The choice of label
 * depends on whether the product has multiple variations, has options and has a variation
 * selected. Failures are logged and swallowed.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardSizeButtonsView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

public class SizeButtonsModel extends FullWidthModel {
    public ProductDetailFrameV1Model productFrameSection;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.SIZE_BUTTONS;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        contentPosition = holder.getAdapterPosition();
        final SizeButtonsV1ViewHolder sizeButtonsV1ViewHolder = (SizeButtonsV1ViewHolder) holder;
        sizeButtonsV1ViewHolder.bindView(this);
    }

    public static class SizeButtonsV1ViewHolder extends SectionsViewHolder {

        final ProductDashboardSizeButtonsView productDashboardSizeButtonsView;

        public SizeButtonsV1ViewHolder(final View itemView) {
            super(itemView);

            productDashboardSizeButtonsView = (ProductDashboardSizeButtonsView) itemView;
        }

        /**
         * A null productFrameSection or productRequirements throws NullPointerException before the
         * view is touched; the generic catch logs it, while a HandledException is dropped without
         * logging.
         */
        public void bindView(final SizeButtonsModel sizeButtonsModel) {
            try {
                String sizeButtonSpan;
                final ProductDetailFrameV1Model.ProductRequirements productRequirements = sizeButtonsModel.productFrameSection.productRequirements;
                // Read up front and passed through unchanged, whichever label is chosen.
                final String sizeChartUri = productRequirements.sizeChartUri;

                // A product with a single variation and options always shows the frame's secondary
                // button text, even if a variation is marked selected.
                if (!productRequirements.hasMultipleVariations() && sizeButtonsModel.productFrameSection.productRequirements.hasOptions()) {
                    sizeButtonSpan = sizeButtonsModel.productFrameSection.secondaryButtonSpan;
                } else {
                    // Reached when the product has multiple variations or has no options.
                    if (sizeButtonsModel.productFrameSection.isVariationSelected()) {
                        // For example, with multiple variations and a selected one whose titleSpan
                        // is "M", the button shows "M"; with none selected, secondaryButtonSpan is
                        // used instead.
                        sizeButtonSpan = sizeButtonsModel.productFrameSection.productRequirements.selectedVariation.titleSpan;
                    } else {
                        sizeButtonSpan = sizeButtonsModel.productFrameSection.secondaryButtonSpan;
                    }
                }

                // The context is looked up from the model passed in, not from a parent context.
                productDashboardSizeButtonsView.bindView(
                        getSectionContext(sizeButtonsModel),
                        sizeButtonSpan,
                        sizeChartUri
                );
            } catch (HandledException hex) {
                // gracefully handling the error
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
}
