/*
 * Describes the "descriplet_v6" full-width section, which holds an optional message span, image
 * URL, alignment and background colour. createViewHolder inflates section_descriptlet_v6, casts
 * the root to DescriptletV6View and passes it to the holder. bindViewHolder binds the model
 * through SafetyHelper.tryCatch. The model has no link field, so its analytics tile is built with
 * no argument.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.sections.view.DescriptletV6View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "descriplet_v6")
public class DescriptletV6Model extends FullWidthModel {

    @Nullable
    public String messageSpan;

    @Nullable
    public String imageUrl;

    @Nullable
    public SectionAlignment alignment;

    @Nullable
    public String backgroundColor;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int index) {
        DescriptletV6ViewHolder viewHolder = (DescriptletV6ViewHolder) vh;
        // Casting null gives null, so a null holder is skipped here; a holder of another type
        // still throws ClassCastException on the cast above.
        if ( viewHolder != null ) {
            viewHolder.bindView(this);
        }
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.DESCRIPTLET_V6;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // The no-argument Tile is used because this model has no protocolUri to report.
        return new AnalyticsType.Tile();
    }

    static class DescriptletV6ViewHolder extends SectionsViewHolder {
        private DescriptletV6View view;

        DescriptletV6ViewHolder(DescriptletV6View itemView) {
            super(itemView);
            view = itemView;
        }

        public void bindView(DescriptletV6Model model) {
            SafetyHelper.tryCatch(() -> view.bindView(model));
        }
    }

    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Casting at inflate time makes a wrong layout root fail here, and lets the holder's
        // constructor take the typed view without casting.
        DescriptletV6View view = (DescriptletV6View) inflater.inflate(R.layout.section_descriptlet_v6, parent, false);
        return new DescriptletV6ViewHolder(view);
    }
}
