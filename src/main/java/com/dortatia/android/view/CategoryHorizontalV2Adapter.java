/*
 * Shows shop categories in a horizontal list, one inflated item view per category. The list is
 * held by reference and replaced whole by updateItems, which forces a full rebind. The section
 * context set through setSectionContext is handed to each holder at bind time, so a change reaches
 * only items bound afterwards. Binding failures are logged, and the failing item is hidden rather
 * than left half-filled.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.ShopCategoryV2;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.viewholder.CategoryHorizontalItemV2ViewHolder;

import java.util.List;

public class CategoryHorizontalV2Adapter extends AbstractHorizontalAdapter<CategoryHorizontalItemV2ViewHolder, ShopCategoryV2> {
    private Context mContext;
    private List<ShopCategoryV2> categoryV2s;
    /**
     * Null until setSectionContext is called; holders bound before then receive null.
     */
    private SectionsHelper.SectionContext mSectionContext;


    public CategoryHorizontalV2Adapter(Context context, List<ShopCategoryV2> categoryV2s) {
        this.mContext = context;
        this.categoryV2s = categoryV2s;
    }

    @Override
    public CategoryHorizontalItemV2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's own context and not attached, because the list view attaches
        // returned holders itself.
        View categoryItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.section_category_horizontal_v2_item, parent, false);
        return new CategoryHorizontalItemV2ViewHolder(categoryItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHorizontalItemV2ViewHolder holder, int position) {
        try {
            // The item is shown only after binding succeeds. A HandledException leaves the holder
            // with whatever visibility it already had.
            holder.bindView(categoryV2s.get(position), mSectionContext);
            holder.show();
        } catch (HandledException he) {
            //nop
        } catch (Throwable t) {
            ErrorHelper.log(t);
            try {
                // A failed hide is caught separately, so no exception leaves the bind call.
                holder.hide();
            } catch (HandledException he) {
                //nop
            } catch (Throwable t2) {
                ErrorHelper.log(t2);
            }
        }
    }

    @Override
    public int getItemCount() {
        try {
            return categoryV2s != null ? categoryV2s.size() : 0;
        } catch (HandledException he) {
            //nop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return 0;
    }

    @Override
    public void updateItems(List<ShopCategoryV2> categoryV2s) {
        try {
            this.categoryV2s = categoryV2s;
            notifyDataSetChanged();
        } catch (HandledException he) {
            //nop
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
    }
}
