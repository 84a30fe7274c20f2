/*
 * Shows shop categories in a horizontal list using the first item layout, one view per category.
 * Unlike the second category adapter, each holder is shown before it is bound. If binding throws
 * anything other than a HandledException, the error is logged and the holder is hidden.
 * updateItems swaps the list reference and forces a full rebind, and the section context is read
 * at bind time.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.ShopCategory;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.viewholder.CategoryHorizontalItemV1ViewHolder;

import java.util.List;

public class HorizontalCategoryV1Adapter extends AbstractHorizontalAdapter<CategoryHorizontalItemV1ViewHolder, ShopCategory> {
    private Context mContext;
    private List<ShopCategory> mCategories;
    /**
     * Null until setSectionContext is called; rows bound before then receive null.
     */
    private SectionsHelper.SectionContext mSectionContext;


    public HorizontalCategoryV1Adapter(Context context, List<ShopCategory> categories) {
        this.mContext = context;
        this.mCategories = categories;
    }

    @Override
    public CategoryHorizontalItemV1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View categoryItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.section_category_horizontal_v1_item, parent, false);
        return new CategoryHorizontalItemV1ViewHolder(categoryItemView);
    }

    @Override
    public void onBindViewHolder(CategoryHorizontalItemV1ViewHolder holder, int position) {
        try {
            holder.show();
            holder.bindView(mCategories.get(position), mSectionContext);
        } catch (HandledException he) {
            // nop
        } catch (Throwable t) {
            ErrorHelper.log(t);
            try {
                // Hiding is wrapped again, so a failure here is logged rather than thrown out of
                // the bind.
                holder.hide();
            } catch (HandledException he) {
                // nop
            } catch (Throwable t2) {
                ErrorHelper.log(t2);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible when null is passed to the constructor or to updateItems, shows no
        // items.
        return mCategories != null ? mCategories.size() : 0;
    }

    @Override
    public void updateItems(List<ShopCategory> categoryV1s) {
        this.mCategories = categoryV1s;
        notifyDataSetChanged();
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
    }
}
