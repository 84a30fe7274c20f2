/*
 * Maps a "categories_horizontal_v2" section to a full-width row that shows a horizontal list of
 * ShopCategoryV2 items. During initSection the base setup runs first, and then
 * PanelModel.initItems receives the items, the container position and this model. When the row is
 * bound, the model hands itself to CategoryHorizontalV2ViewHolder, which forwards it unchanged to
 * CategoryHorizontalV2View.bindView.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.network.dto.ShopCategoryV2;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.view.CategoryHorizontalV2View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

/**
 * Model for the CategoryHorizontalV2View. View that presents a horizontal list (recyclerView) of ShopCategoryV2 objects.
 */
@Section(sectionKey = "categories_horizontal_v2")
public class CategoryHorizontalV2Model extends FullWidthModel {

    public String backgroundColor;

    public List<ShopCategoryV2> items;

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);
        // Runs only after super.initSection(context) has received the context, and passes this
        // model as the owner of the items.
        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // This model builds a Container analytics type with the flag true, where most models here
        // return None.
        return new AnalyticsType.Container(true);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // The position argument is ignored, so every position maps to CATEGORY_HORIZONTAL_V2.
        return BindHelper.BindableType.CATEGORY_HORIZONTAL_V2;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter must have created a CategoryHorizontalV2ViewHolder for this view type; any
        // other holder makes the cast throw ClassCastException.
        final CategoryHorizontalV2ViewHolder viewHolder = (CategoryHorizontalV2ViewHolder) holder;
        viewHolder.bindView(this);
    }

    public static class CategoryHorizontalV2ViewHolder extends SectionsViewHolder {
        private final CategoryHorizontalV2View view;

        public CategoryHorizontalV2ViewHolder(final CategoryHorizontalV2View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * There is no try/catch here, so an exception from the view reaches the caller.
         */
        public void bindView(CategoryHorizontalV2Model model) {
            view.bindView(model);
        }
    }
}
