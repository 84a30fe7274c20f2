/*
 * Maps "descriplet_v1" json to a text-only row with a title, a body, colours, an alignment and a
 * protocol URI. It implements SectionPaddingSupporting, so padding can be supplied from outside
 * through setPadding and kept in the nullable sectionPadding. ViewCreator inflates
 * section_descriptlet_v1 and wraps it in the package-private holder. bindViewHolder records the
 * adapter position and then passes the model and its section context to
 * DescriptletV1View.bindData. Analytics use a Tile built from protocolUri.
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
import com.dortatia.android.sections.view.DescriptletV1View;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * DescriptletV1Model is a map to section json that contains the TextViews.
 * Displays text only section.
 *
 */
@Section(sectionKey = "descriplet_v1")
public class DescriptletV1Model extends FullWidthModel implements SectionPaddingSupporting {

    public String titleSpan;

    public String bodySpan;
    public String backgroundColor;
    public String alignment;
    public String protocolUri;
    public String bandColor;

    /**
     * Stays null until setPadding is called, so the view must handle a model without padding.
     */
    @Nullable
    public Padding sectionPadding;

    public DescriptletV1Model() {
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.DESCRIPTLET_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DescriptletV1ViewHolder viewHolder = (DescriptletV1ViewHolder) holder;

        // Set before binding, from the holder's adapter position rather than the position
        // argument.
        this.contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // The protocolUri value at the time of the call is passed to the Tile as is, including
        // null.
        return new AnalyticsType.Tile(protocolUri);
    }

    @Override
    public void setPadding(@NonNull Padding padding) {
        // Replaces any padding set earlier. The parameter is declared @NonNull.
        this.sectionPadding = padding;
    }

    /**
     * Package-private. ViewCreator below constructs it from the inflated layout.
     */
    static class DescriptletV1ViewHolder extends SectionsViewHolder {
        final DescriptletV1View descriptletLayout;

        DescriptletV1ViewHolder(final View v) {
            super(v);
            descriptletLayout = (DescriptletV1View) v;
        }

        public void bindView(final DescriptletV1Model model) {

            try {
                // HandledException is dropped and other Throwables are logged, so a bind failure
                // never leaves this method.
                descriptletLayout.bindData(model, getSectionContext(model));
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
            // attachToRoot is false because RecyclerView adds the view itself; the parent only
            // supplies layout params.
            View view = inflater.inflate(R.layout.section_descriptlet_v1, parent, false);
            return new DescriptletV1ViewHolder(view);
        }
    }
}
