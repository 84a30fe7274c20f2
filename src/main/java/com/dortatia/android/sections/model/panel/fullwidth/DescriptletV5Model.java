/*
 * Describes the "descriplet_v5" full-width section: outer and inner padding, two background
 * colours, an image with alt text, a link, title and body spans and a text alignment. The static
 * createViewHolder inflates section_descriptlet_v5 and wraps its root, cast to DescriptletV5View,
 * in a package-private holder. bindViewHolder casts the holder back and hands the whole model to
 * the view's bindView inside SafetyHelper.tryCatch. Through SectionPaddingSupporting, outside code
 * can push a Padding into sectionPadding with setPadding. Analytics treats the section as a tile
 * keyed by protocolUri.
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
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.SectionPaddingSupporting;
import com.dortatia.android.sections.model.panel.fullwidth.layout.Padding;
import com.dortatia.android.sections.util.ImageWithAltText;
import com.dortatia.android.sections.view.DescriptletV5View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "descriplet_v5")
public class DescriptletV5Model extends FullWidthModel implements SectionPaddingSupporting {

    /**
     * Replaced by setPadding, so a value parsed from the payload lasts only until padding is set
     * from outside.
     */
    @Nullable
    public Padding sectionPadding;

    @Nullable
    public String backgroundColor;

    @Nullable
    public String contentBackgroundColor;

    @Nullable
    public ImageWithAltText image;

    /**
     * The url to load when the parent view of this section is clicked.
     */
    @Nullable
    public String protocolUri;

    /**
     * Kept apart from sectionPadding: setPadding never touches this field.
     */
    @Nullable
    public Padding contentPadding;

    @NonNull
    public String titleSpan;

    @Nullable
    public String bodySpan;

    @Nullable
    public String textAlignment;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int index) {
        ((DescriptletV5ViewHolder) vh).bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.DESCRIPTLET_V5;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    static class DescriptletV5ViewHolder extends SectionsViewHolder {

        private final DescriptletV5View descriptletV5View;

        DescriptletV5ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout root must be a DescriptletV5View, or this cast fails when the
            // holder is built.
            this.descriptletV5View = (DescriptletV5View) itemView;
        }

        public void bindView(DescriptletV5Model model) {
            // The bind runs as a lambda handed to SafetyHelper.tryCatch instead of being called
            // directly.
            SafetyHelper.tryCatch(() -> descriptletV5View.bindView(model));
        }
    }

    /**
     * A static factory, where V4 and DrillInV3 use a nested ViewCreator class; attachToRoot is
     * false, so RecyclerView attaches the view.
     */
    public static RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.section_descriptlet_v5, parent, false);
        return new DescriptletV5ViewHolder(v);
    }

    @Override
    public void setPadding(@NonNull Padding padding) {
        // Stores the given Padding, overwriting whatever sectionPadding held before.
        this.sectionPadding = padding;
    }

}
