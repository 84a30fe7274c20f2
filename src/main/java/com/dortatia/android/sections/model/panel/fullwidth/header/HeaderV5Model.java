/*
 * Reuses every field and the None analytics type of HeaderV4Model, but binds to HeaderV5View with
 * its own holder, view type and layout. bindViewHolder, bindView and getLayoutId are all
 * overridden, so no V4 view or holder is used for this section.
 */
package com.dortatia.android.sections.model.panel.fullwidth.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.HeaderV5View;

@Section(sectionKey = "header_v5")
public class HeaderV5Model extends HeaderV4Model {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be a HeaderV5ViewHolder. A HeaderV4ViewHolder fails this cast even
        // though the two models are related.
        HeaderV5ViewHolder viewHolder = ((HeaderV5ViewHolder) holder);
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);

    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HEADER_V5;
    }

    public static class HeaderV5ViewHolder extends SectionsViewHolder {

        HeaderV5View mHeaderV5;

        public HeaderV5ViewHolder(View itemView) {
            super(itemView);

            mHeaderV5 = (HeaderV5View) itemView;

        }

        public void bindView(HeaderV5Model headerV5) {
            mHeaderV5.bindView(headerV5, getSectionContext(headerV5));
        }

        /**
         * Changes only the view's favorite state, as the V4 holder does.
         */
        public void setFavoriteFilled(boolean isFavorited) {
            mHeaderV5.setFavoriteFilled(isFavorited);
        }
    }


    /**
     * The view must be a HeaderV5View; a HeaderV4View throws ClassCastException here.
     */
    @Override
    public void bindView(final View view, final SectionsHelper.SectionContext context) {
        ((HeaderV5View) view).bindView(this, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_header_v5;
    }
}
