/*
 * Binds the product title row from the product detail frame and chooses which urgency text to
 * show. The holder first sets the section context on the title view. It starts from the frame's
 * urgencySpan. When a variation is selected, it uses that variation's own urgency text instead, or
 * null if that text is empty. The chosen text and the whole frame go to the view in one setData
 * call.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardTitleView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

public class ProductTitleModel extends FullWidthModel {
    public ProductDetailFrameV1Model productFrameSection;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.PRODUCT_TITLE;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        contentPosition = holder.getAdapterPosition();
        final SectionViewHolder productTitleViewHolder = (SectionViewHolder) holder;
        productTitleViewHolder.bindView(this);
    }

    public static class SectionViewHolder extends SectionsViewHolder {

        final ProductDashboardTitleView productDashboardTitleView;

        public SectionViewHolder(final View itemView) {
            super(itemView);

            productDashboardTitleView = (ProductDashboardTitleView) itemView;
        }

        /**
         * A null productFrameSection or productRequirements throws NullPointerException, which the
         * generic catch logs and swallows; a HandledException is ignored without logging.
         */
        public void bindView(final ProductTitleModel productV2Model) {
            try {
                // The section context is set before setData, so the view already has it when the
                // data arrives.
                productDashboardTitleView.setSectionContext(getSectionContext(productV2Model));
                final ProductTitleModel productTitleModel = productV2Model;

                // This frame-level text is used only when no variation is selected.
                String urgencySpan = productTitleModel.productFrameSection.urgencySpan;

                ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation = productTitleModel.productFrameSection.productRequirements.selectedVariation;
                // For example, frame text "Only 2 left" with a selected variation whose
                // urgencySpan is empty yields null, so a selected variation without its own text
                // does not fall back to the frame text.
                if (variation != null) {
                    if (!TextUtils.isEmpty(variation.urgencySpan)) {
                        // Reads the same selectedVariation as the variation local, through the
                        // model's field chain.
                        urgencySpan = productV2Model.productFrameSection.productRequirements.selectedVariation.urgencySpan;
                    } else {
                        urgencySpan = null;
                    }
                }

                productDashboardTitleView.setData(urgencySpan, productV2Model.productFrameSection);

            } catch (HandledException hex) {
                // gracefully handling the error
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
}
