/*
 * Models a single header row holding a ZuCardV2FrameHeader, shown with the ZUCARD_HEADER_V2 view
 * type. On bind, the model records the holder's adapter position and passes itself with its
 * section context to the nested holder. The holder forwards both to the ZuCardV2HeaderView it
 * wraps. No analytics type is reported for this row.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ZucardFrameV2Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.ZuCardV2HeaderView;
import com.dortatia.android.util.analytics.AnalyticsType;

public class ZuCardV2Header extends FullWidthModel {

    public ZucardFrameV2Model.ZuCardV2FrameHeader zuCardV2FrameHeader;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter position is stored in contentPosition before binding, so it matches where
        // the row currently sits.
        contentPosition = holder.getAdapterPosition();
        ((ZuCardV2HeaderSectionViewHolder) holder).bindView(this, getSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.ZUCARD_HEADER_V2;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class ZuCardV2HeaderSectionViewHolder extends SectionsViewHolder {
        private ZuCardV2HeaderView zuCardV2HeaderView;

        public ZuCardV2HeaderSectionViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item view for this view type to be a ZuCardV2HeaderView.
            zuCardV2HeaderView = (ZuCardV2HeaderView)itemView;
        }

        public void bindView(ZuCardV2Header zuCardV2Header, SectionsHelper.SectionContext parentContext){
            zuCardV2HeaderView.bindView(zuCardV2Header, getSectionContext(parentContext));
        }
    }
}
