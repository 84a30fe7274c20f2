/*
 * Maps "descriplet_v3" json to a row with three text spans, a box background colour and a
 * background colour. Unlike the V1 and V2 models, it sets no contentPosition and has no
 * ViewCreator. bindViewHolder passes the parent section context, and the holder turns it into this
 * row's context with getSectionContext before calling DescriptletV3View.setData. Analytics use a
 * Tile created without a URI.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.DescriptletV3View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "descriplet_v3")
public class DescriptletV3Model extends FullWidthModel {

    public String topSpan;
    public String middleSpan;
    public String bottomSpan;
    public String boxBackgroundColor;
    public String backgroundColor;

    public DescriptletV3Model() {
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DescriptletV3ViewHolder viewHolder = (DescriptletV3ViewHolder) holder;
        // The parent's section context is passed, not one derived from this model.
        viewHolder.bindView(this, getParentSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.DESCRIPTLET_V3;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Built with the no-argument Tile constructor, because this model has no protocolUri
        // field.
        return new AnalyticsType.Tile();
    }

    static public class DescriptletV3ViewHolder extends SectionsViewHolder {

        private DescriptletV3View descriptletV3Layout;

        public DescriptletV3ViewHolder(final View v) {
            super(v);
            descriptletV3Layout = (DescriptletV3View) v;
        }

        public void bindView(final DescriptletV3Model section, SectionsHelper.SectionContext sectionContext) {
            // There is no try/catch here, so an exception from setData propagates to the caller.
            descriptletV3Layout.setData(section, getSectionContext(sectionContext));
        }
    }
}
