/*
 * Models a single header row holding a ZucardFrameV1Model, shown with the ZUCARD_HEADER view type.
 * On bind, the model records the holder's adapter position and passes itself to the nested holder,
 * which forwards it to the ZucardHeaderView it wraps. No analytics type is reported for this row.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ZucardFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.ZucardHeaderView;
import com.dortatia.android.util.analytics.AnalyticsType;

public class ZucardHeaderModel extends FullWidthModel {

    public ZucardFrameV1Model zucardFrameV1;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding passes the parent section context, which the holder converts with
        // getSectionContext before handing it to the view.
        contentPosition = holder.getAdapterPosition();
        ((ZucardHeaderViewHolder) holder).bindView(this, getParentSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.ZUCARD_HEADER;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class ZucardHeaderViewHolder extends SectionsViewHolder {
        private ZucardHeaderView zucardHeaderView;

        public ZucardHeaderViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item view for this view type to be a ZucardHeaderView.
            zucardHeaderView = (ZucardHeaderView) itemView;
        }

        public void bindView(ZucardHeaderModel zucardHeaderModel, SectionsHelper.SectionContext parentContext) {
            zucardHeaderView.bindView(zucardHeaderModel, getSectionContext(parentContext));
        }
    }
}
