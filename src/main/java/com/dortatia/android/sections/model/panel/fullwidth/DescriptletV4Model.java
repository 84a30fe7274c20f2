/*
 * Describes a full-width section registered under the key "descriplet_v4", with a link, an image,
 * a background colour and three text spans. ViewCreator inflates section_descriptlet_v4 and wraps
 * its root, cast to DescriptletV4View, in a DescriptletV4ViewHolder. bindViewHolder casts the
 * holder back and passes the model and the parent section context to it, and the holder hands both
 * to the view's setData. The type from getItemViewTypeForPosition must lead the adapter to this
 * creator, or both casts throw ClassCastException. Analytics treats the section as a tile keyed by
 * protocolUri.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.DescriptletV4View;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "descriplet_v4")
public class DescriptletV4Model extends FullWidthModel {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int index) {
        ((DescriptletV4ViewHolder) vh).bindView(this, getParentSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // The position is ignored, so every row of this model reports the same view type.
        return BindHelper.BindableType.DESCRIPTLET_V4;
    }

    /**
     * The url to load when the parent view of this section is clicked.
     */
    public String protocolUri;

    public String imageUrl;

    public String backgroundColor;

    public String titleSpan;

    public String subtitleSpan;

    public String detailSpan;


    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Reads protocolUri when this runs, so the field must already be filled for the tile to
        // carry it.
        return new AnalyticsType.Tile(protocolUri);
    }

    public static class DescriptletV4ViewHolder extends SectionsViewHolder {
        private DescriptletV4View mDescriptletV4Layout;

        public DescriptletV4ViewHolder(View itemView) {
            super(itemView);
            mDescriptletV4Layout = (DescriptletV4View) itemView;
        }


        public void bindView(DescriptletV4Model item, SectionsHelper.SectionContext parentSectionContext) {
            try {
                // HandledException is swallowed because it needs no more handling, and any other
                // Throwable, Errors included, is logged and not rethrown, so a failed setData
                // cannot escape into the adapter's bind pass.
                mDescriptletV4Layout.setData(item, getSectionContext(parentSectionContext));
            } catch (HandledException e) {
                // already handled, nothing more to do
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Passing the parent lets the layout's own params apply, while attachToRoot false
            // leaves attaching the view to RecyclerView.
            View v = inflater.inflate(R.layout.section_descriptlet_v4, parent, false);
            return new DescriptletV4ViewHolder(v);
        }
    }

}
