/*
 * Describes the "drill_in_v1" full-width section: a link, an image URL and title, detail and
 * subtitle spans. bindViewHolder casts the holder and passes the model to DrillInV1View.bindView
 * with no catch around it, so anything the view throws reaches the adapter. Analytics treats the
 * section as a tile keyed by protocolUri.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.DrillInV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "drill_in_v1")
public class DrillInV1Model extends FullWidthModel {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int index) {
        ((DrillInV1ViewHolder) vh).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.DRILL_IN_V1;
    }

    /**
     * The url to load when the parent view of this section is clicked.
     */
    public String protocolUri;

    public String imageUrl;

    public String titleSpan;

    public String detailSpan;

    public String subtitleSpan;


    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public static class DrillInV1ViewHolder extends SectionsViewHolder {
        private DrillInV1View drillInV1View;

        public DrillInV1ViewHolder(View itemView) {
            super(itemView);
            // The item view passed in must be a DrillInV1View, or this cast throws.
            this.drillInV1View = (DrillInV1View) itemView;
        }

        public void bindView(DrillInV1Model drillInV1Model) {
            // Unlike the Descriptlet holders, no try/catch wraps this call.
            this.drillInV1View.bindView(drillInV1Model);
        }
    }
}
