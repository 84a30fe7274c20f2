/*
 * Maps "descriplet_v2" json to a text row with a title, a subtitle, a background colour and a
 * protocol URI. ViewCreator inflates section_descriptlet_v2 into DescriptletV2ViewHolder.
 * bindViewHolder binds through DescriptletV2View.setData with the model's section context, and
 * afterwards stores the holder's adapter position as contentPosition. Errors raised during the
 * bind are caught in the holder. Analytics use a Tile built from protocolUri.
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
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.DescriptletV2View;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * DescriptletV2Model is a map to section json that contains the TextViews.
 * <p>
 * Displays text only section.
 *
 */
@Section(sectionKey = "descriplet_v2")
public class DescriptletV2Model extends FullWidthModel {

    public String titleSpan;
    public String subtitleSpan;
    public String protocolUri;
    public String backgroundColor;

    public DescriptletV2Model() {
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DescriptletV2ViewHolder viewHolder = (DescriptletV2ViewHolder) holder;
        viewHolder.bindView(this);
        // Assigned after binding. Because the holder catches every Throwable, the position is
        // still stored when setData fails.
        this.contentPosition = viewHolder.getAdapterPosition();
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // The position is ignored; the row is always DESCRIPTLET_V2.
        return BindHelper.BindableType.DESCRIPTLET_V2;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Whatever protocolUri holds, including null, goes into the Tile.
        return new AnalyticsType.Tile(protocolUri);
    }

    /**
     * The class is package-private but has a public constructor, so ViewCreator in this file can
     * build it.
     */
    static class DescriptletV2ViewHolder extends SectionsViewHolder {

        DescriptletV2View descriptletV2;

        public DescriptletV2ViewHolder(final View v) {
            super(v);
            descriptletV2 = (DescriptletV2View) v;
        }

        public void bindView(final DescriptletV2Model section) {

            try {
                // Failures are contained: HandledException is swallowed and any other Throwable is
                // logged.
                descriptletV2.setData(section, getSectionContext(section));
            } catch (HandledException e) {
                // already logged
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {

        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The layout is inflated against the parent for its layout params, without attaching,
            // so that RecyclerView can attach it.
            View view = inflater.inflate(R.layout.section_descriptlet_v2, parent, false);
            return new DescriptletV2ViewHolder(view);
        }
    }
}
