/*
 * Describes the "drill_in_v2" full-width section: a link, an image URL, a text span, a background
 * colour, an alignment and a height. bindViewHolder casts the holder and passes the model and the
 * parent section context straight to DrillInV2View.bindView, with no catch around it. Analytics
 * treats the section as a tile keyed by protocolUri.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.sections.view.DrillInV2View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "drill_in_v2")
public class DrillInV2Model extends FullWidthModel {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int index) {
        ((DrillInV2ViewHolder) vh).bindView(this, getParentSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.DRILL_IN_V2;
    }

    /**
     * The url to load when the parent view of this section is clicked.
     */
    public String protocolUri;

    public String imageUrl;

    public String textSpan;

    public String backgroundColor;

    public SectionAlignment alignment;

    /**
     * Gson fills this from the JSON key "height", so {"height": 48} gives heightPt 48; if the key
     * is absent the int stays at its default of 0.
     */
    @SerializedName(value = "height")
    public int heightPt;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public static class DrillInV2ViewHolder extends SectionsViewHolder {
        private DrillInV2View drillInV2View;

        public DrillInV2ViewHolder(View itemView) {
            super(itemView);
            // The item view must be a DrillInV2View, or this cast throws.
            this.drillInV2View = (DrillInV2View) itemView;
        }

        public void bindView(DrillInV2Model drillInV2Model, SectionsHelper.SectionContext parentSectionContext) {
            // Exceptions from the view are not caught here and reach the adapter.
            this.drillInV2View.bindView(drillInV2Model, parentSectionContext);
        }
    }
}
