/*
 * Describes a header carrying Love, Modal and Notify objects, an image URL, and spans for the
 * title, subtitle, body and a learn more link. It binds either through HeaderV4ViewHolder, storing
 * the adapter position first, or directly into a HeaderV4View through bindView(View, context).
 * HeaderV5Model extends this class and reuses its fields and analytics type.
 */
package com.dortatia.android.sections.model.panel.fullwidth.header;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.sections.util.Modal;
import com.dortatia.android.sections.util.Notify;
import com.dortatia.android.sections.view.HeaderV4View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "header_v4")
public class HeaderV4Model extends HeaderModel {


    public Love love;
    public Modal modal;
    public Notify notify;
    public String imageUrl;
    public String titleSpan;
    public String subtitleSpan;
    public String bodySpan;
    public String learnMoreSpan;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderV4ViewHolder viewHolder = ((HeaderV4ViewHolder) holder);
        // Stored before binding, so the view sees this row's position.
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HEADER_V4;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // HeaderV5Model inherits this None type because it does not override this method.
        return AnalyticsType.None.INSTANCE;
    }

    public static class HeaderV4ViewHolder extends SectionsViewHolder {

        private HeaderV4View mHeaderV4;

        public HeaderV4ViewHolder(View itemView) {
            super(itemView);
            mHeaderV4 = (HeaderV4View) itemView;
        }

        public void bindView(HeaderV4Model headerV4) {
            mHeaderV4.bindView(headerV4, getSectionContext(headerV4));
        }

        /**
         * Updates only the view; no model field changes here.
         */
        public void setFavoriteFilled(boolean isFavoriteFilled) {
            mHeaderV4.setFavoriteFilled(isFavoriteFilled);
        }
    }

    /**
     * The view must be a HeaderV4View. HeaderV5Model overrides this method so that its own view
     * class is used.
     */
    @Override
    public void bindView(final View view, final SectionsHelper.SectionContext context) {
        ((HeaderV4View) view).bindView(this, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_header_v4;
    }
}
