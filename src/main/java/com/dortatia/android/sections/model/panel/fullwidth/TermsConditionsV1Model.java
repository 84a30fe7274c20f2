/*
 * Holds the text, its alignment and a protocol URI for a full-width terms and conditions section.
 * Binding passes the model straight to TermsConditionsV1View through its view holder. The same
 * protocolUri also feeds the Tile analytics type.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.sections.view.TermsConditionsV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "terms_conditions_v1")
public class TermsConditionsV1Model extends FullWidthModel {

    public String textSpan;
    public SectionAlignment textAlignment;
    public String protocolUri;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.TERMS_CONDITIONS_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Reads protocolUri at call time, so a null field gives a Tile with a null URI.
        return new AnalyticsType.Tile(protocolUri);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TermsConditionsV1ViewHolder termsConditionsV1ViewHolder = ((TermsConditionsV1ViewHolder) holder);
        // The position argument is unused, and no section context or adapter position is passed to
        // the view.
        termsConditionsV1ViewHolder.bindView(this);
    }

    public static class TermsConditionsV1ViewHolder extends SectionsViewHolder {

        private final TermsConditionsV1View termsConditionsV1View;

        public TermsConditionsV1ViewHolder(final View itemView) {
            super(itemView);
            // The item view must be a TermsConditionsV1View, or the cast throws
            // ClassCastException.
            termsConditionsV1View = (TermsConditionsV1View) itemView;
        }

        public void bindView(final TermsConditionsV1Model model) {
            termsConditionsV1View.bindView(model);
        }
    }
}
