/*
 * Holds a horizontally scrolling shop-by-category row: a header, background images, ShopCategory
 * items and colors. Setup runs the base initialization, then passes the items to
 * PanelModel.initItems with the container position. Binding forwards the model to
 * CategoryHorizontalV1View and records the adapter position.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.network.dto.ShopCategory;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.CategoryHorizontalV1View;
import com.dortatia.android.util.Header;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

/**
 * Shop by category (horizontal scroll) section model.
 */
@Section(sectionKey = "categories_horizontal_v1")
public class CategoryHorizontalV1Model extends FullWidthModel {
    public List<Image> backgroundImages;
    public Header header;
    public List<ShopCategory> items;
    public String horizontalRuleColor;
    public String backgroundColor;

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        // Runs after super.initSection, so the base setup is finished before the items, the
        // container position and this model are passed on.
        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Reports as a container rather than a single tile, unlike the cart sections here.
        return new AnalyticsType.Container(true);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CATEGORY_HORIZONTAL_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHorizontalV1ViewHolder viewHolder = (CategoryHorizontalV1ViewHolder) holder;
        viewHolder.bindView(this);
        // Set after bindView, so during binding the model still holds the position from any
        // earlier bind, the reverse of the top bar sections; it can be RecyclerView.NO_POSITION
        // (-1).
        contentPosition = viewHolder.getAdapterPosition();
    }

    public static class CategoryHorizontalV1ViewHolder extends SectionsViewHolder {
        private final CategoryHorizontalV1View view;

        /**
         * Takes the typed view directly, so no cast is needed and callers must pass a
         * CategoryHorizontalV1View.
         */
        public CategoryHorizontalV1ViewHolder(CategoryHorizontalV1View view) {
            super(view);
            this.view = view;
        }

        public void bindView(CategoryHorizontalV1Model model) {
            view.bindView(model);
        }
    }
}
