/*
 * Describes a header with a background color, a title, a description with its alignment given as a
 * string, and a protocol URI used for a Tile analytics type. The holder path stores the adapter
 * position and then binds with the holder's section context. bindView(View, context) binds a
 * supplied HeaderV6View directly.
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
import com.dortatia.android.sections.view.HeaderV6View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "header_v6")
public class HeaderV6Model extends HeaderModel {
    public String backgroundColor;
    /**
     * Stored as a plain string, not as a SectionAlignment as in the terms section.
     */
    public String descriptionSpanAlignment;
    public String descriptionSpan;
    public String titleSpan;
    public String protocolUri;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HEADER_V6;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderV6ViewHolder viewHolder = ((HeaderV6ViewHolder) holder);
        // Recorded before binding, and it is -1 when the holder has no adapter position.
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Reads protocolUri at call time, so a null field gives a Tile with a null URI.
        return new AnalyticsType.Tile(protocolUri);
    }

    public static class HeaderV6ViewHolder extends SectionsViewHolder {
        HeaderV6View mHeaderV6;

        public HeaderV6ViewHolder(View itemView) {
            super(itemView);
            mHeaderV6 = (HeaderV6View) itemView;
        }

        public void bindView(HeaderV6Model headerV6) {
            mHeaderV6.bindView(headerV6, getSectionContext(headerV6));
        }
    }

    /**
     * The view must be a HeaderV6View, or the cast throws ClassCastException.
     */
    @Override
    public void bindView(final View view, final SectionsHelper.SectionContext context) {
        ((HeaderV6View) view).bindView(this, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_header_v6;
    }


}
