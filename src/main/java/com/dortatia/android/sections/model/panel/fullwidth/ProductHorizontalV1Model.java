/*
 * Describes a full-width horizontal strip of product cells with an optional header, background
 * images and a background colour. In initSection, each child ProductV1Model is switched to
 * horizontal orientation. The children are then initialised through PanelModel.initItems with this
 * model's container position and this model as parent, so initSection must run before binding.
 * Binding casts the holder and hands the whole model and the parent section context to
 * ProductHorizontalV1View. Unlike the other rows here, it reports a container analytics type built
 * with true.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.ProductHorizontalV1View;
import com.dortatia.android.util.Header;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "products_horizontal_v1")
public class ProductHorizontalV1Model extends FullWidthModel {
    public Header header;
    public List<ProductV1Model> items;
    public List<Image> backgroundImages;
    public String backgroundColor;

    @Override
    public void initSection(final SectionsHelper.SectionContext context) {
        super.initSection(context);
        // Orientation is set before initItems, so every item is already horizontal when it is
        // initialised.
        setItemsOrientationToHorizontal(items);
        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.PRODUCT_HORIZONTAL_V1;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ProductHorizontalV1ViewHolder viewHolder = (ProductHorizontalV1ViewHolder) holder;
        // Records the holder's adapter position as this strip's content position before its view
        // is bound.
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this, getParentSectionContext());
    }

    // Marks every item as horizontal so the ProductV1Model binds itself in that orientation.
    private static void setItemsOrientationToHorizontal(@Nullable final List<ProductV1Model> productV1Models) {
        // A null list is skipped, so a section without items still initialises.
        if (productV1Models != null) {
            for (final ProductV1Model productV1Model : productV1Models) {
                productV1Model.setOrientation(ProductV1Model.Orientation.HORIZONTAL);
            }
        }
    }

    public static class ProductHorizontalV1ViewHolder extends SectionsViewHolder {

        private final ProductHorizontalV1View view;

        public ProductHorizontalV1ViewHolder(final ProductHorizontalV1View itemView) {
            super(itemView);
            view = itemView;
        }

        /**
         * No try/catch surrounds this call, so any exception from the view's bindView propagates
         * to the caller.
         */
        public void bindView(final ProductHorizontalV1Model fullWidthModel, final SectionsHelper.SectionContext sectionContext) {
            view.bindView(fullWidthModel, getSectionContext(sectionContext));
        }
    }
}
