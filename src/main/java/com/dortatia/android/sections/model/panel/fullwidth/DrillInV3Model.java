/*
 * Describes the "drill_in_v3" full-width section: a link, an optional image and mask type, a title
 * span, an optional right span and a background colour. ViewCreator inflates section_drill_in_v3
 * into a DrillInV3ViewHolder. Its constructor is package-private, so only code in this package can
 * build one. bindViewHolder casts the holder and passes the model and the parent section context
 * to DrillInV3View.bindView without catching errors. Analytics treats the section as a tile keyed
 * by protocolUri.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.DrillInV3View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "drill_in_v3")
public class DrillInV3Model extends FullWidthModel {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int index) {
        ((DrillInV3ViewHolder) vh).bindView(this, getParentSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.DRILL_IN_V3;
    }

    /**
     * The url to load when the parent view of this section is clicked.
     */
    public String protocolUri;

    @Nullable
    public Image image;

    public String titleSpan;

    @Nullable
    public String rightSpan;

    /**
     * A separate nullable field, so a mask type can be present without an image and the reverse.
     */
    @Nullable
    public Image.MaskType imageMaskType;

    public String backgroundColor;


    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public static class DrillInV3ViewHolder extends SectionsViewHolder {
        private DrillInV3View drillInV3View;

        DrillInV3ViewHolder(View itemView) {
            super(itemView);
            // The layout root must be a DrillInV3View, or this cast throws.
            this.drillInV3View = (DrillInV3View) itemView;
        }

        public void bindView(DrillInV3Model drillInV3Model, SectionsHelper.SectionContext parentSectionContext) {
            // Not wrapped in a catch, so failures in the view reach the adapter.
            this.drillInV3View.bindView(drillInV3Model, parentSectionContext);
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflates and wraps in one expression; attachToRoot is false so RecyclerView attaches
            // the view.
            return new DrillInV3ViewHolder(inflater.inflate(R.layout.section_drill_in_v3, parent, false));
        }
    }
}
