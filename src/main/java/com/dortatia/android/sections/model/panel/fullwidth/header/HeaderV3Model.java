/*
 * Describes a header with a title, description, top bar color, protocol URI and a filter label
 * that can be shown or hidden. It binds through two paths. The RecyclerView holder path stores the
 * adapter position and uses the holder's section context. The HeaderModel path, bindView(View,
 * context), fills a given HeaderV3View with a caller-supplied context, and getLayoutId returns the
 * matching layout resource.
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
import com.dortatia.android.sections.view.HeaderV3View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "header_v3")
public class HeaderV3Model extends HeaderModel {

    public String titleSpan;
    public String descriptionSpan;
    /**
     * This label is used until the field is overwritten.
     */
    public String filterText = "Filter";
    public String topBarColor;
    public String protocolUri;

    /**
     * Starts hidden. Only showFilter changes it, and only shouldShowFilter reads it.
     */
    private boolean showFilter = false;


    public void showFilter(final boolean showFilter) {
        this.showFilter = showFilter;
    }

    public boolean shouldShowFilter() {
        return showFilter;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HEADER_V3;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderV3ViewHolder viewHolder = ((HeaderV3ViewHolder) holder);
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    @Override
    public void initSection(final SectionsHelper.SectionContext sectionContext) {
        // Adds nothing to the parent's setup.
        super.initSection(sectionContext);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public static class HeaderV3ViewHolder extends SectionsViewHolder {

        private HeaderV3View mHeaderV3;

        public HeaderV3ViewHolder(View itemView) {
            super(itemView);
            mHeaderV3 = (HeaderV3View) itemView;
        }

        public void bindView(HeaderV3Model headerV3) {
            mHeaderV3.bindView(headerV3, getSectionContext(headerV3));
        }
    }

    /**
     * The view must be a HeaderV3View, or the cast throws ClassCastException. The context is
     * passed as given rather than taken from getSectionContext.
     */
    @Override
    public void bindView(final View view, final SectionsHelper.SectionContext context) {
        ((HeaderV3View) view).bindView(this, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_header_v3;
    }
}
