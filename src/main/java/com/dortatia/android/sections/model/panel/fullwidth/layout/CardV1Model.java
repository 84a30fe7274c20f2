/*
 * Models the card_v1 section: its items framed by a top and a bottom end cap drawn in the band and
 * cap colours. initSection builds both caps fresh and initializes the caps and items with the same
 * section context. It lays out the components as top cap, items, bottom cap. Placeholder
 * replacement does nothing, and EndCap picks its view type from its cap type.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.EndCapView;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "card_v1")
public class CardV1Model extends LayoutModel {
    public String bandColor;
    public String capColor;
    /**
     * Must be non-null, since initSection iterates it without a check.
     */
    public List<FullWidthModel> items;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        // Both caps copy this card's colours, sectionId and sectionHash, so they report the same
        // section as the card.
        super.initSection(context);

        //Top end cap
        SectionModel topEndCap = new EndCap(EndCap.EndCapType.TOP, bandColor, capColor, sectionId, sectionHash);

        //Bottom end cap
        SectionModel bottomEndCap = new EndCap(EndCap.EndCapType.BOTTOM, bandColor, capColor, sectionId, sectionHash);

        //Init
        topEndCap.initSection(context);
        bottomEndCap.initSection(context);

        // Items, like the caps, are initialized with the section context itself rather than with
        // this card as parent.
        for (SectionModel model : items) {
            model.initSection(context);
        }

        //Pack
        ((List) internalOnlyComponents).add(topEndCap);
        // The components end up ordered as top cap, items, bottom cap. The raw List casts around
        // this line let the SectionModel-typed caps into the components list.
        internalOnlyComponents.addAll(items);
        ((List) internalOnlyComponents).add(bottomEndCap);
    }

    /**
     * Always returns 0, since this card never swaps a placeholder.
     */
    @Override
    public int replacePlaceholderAtPosition(PanelModel newModel, int adapterPosition) {
        // Do nothing
        return 0;
    }

    public static class EndCap extends FullWidthModel {
        public EndCapType endCapType;
        public String bandColor;
        public String capColor;

        /**
         * sectionId and sectionHash are inherited fields, taken from the owning card.
         */
        public EndCap(EndCapType endCapType, String bandColor, String capColor, String sectionId, String sectionHash) {
            this.endCapType = endCapType;
            this.bandColor = bandColor;
            this.sectionId = sectionId;
            this.sectionHash = sectionHash;
            this.capColor = capColor;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
            ((EndCapViewHolder) holder).bindView(this);
        }

        @Override
        public BindHelper.BindableType getItemViewTypeForPosition(int adapterPosition) {
            // TOP maps to END_CAP_TOP; BOTTOM, or any other value, maps to END_CAP_BOTTOM.
            return (endCapType == EndCapType.TOP) ? BindHelper.BindableType.END_CAP_TOP : BindHelper.BindableType.END_CAP_BOTTOM;
        }

        @NonNull
        @Override
        protected AnalyticsType initAnalyticsType() {
            return AnalyticsType.None.INSTANCE;
        }


        public enum EndCapType {
            TOP, BOTTOM
        }

        public static class EndCapViewHolder extends SectionsViewHolder {
            private EndCapView endCapView;

            public EndCapViewHolder(View rootView) {
                super(rootView);
                // The root view must be an EndCapView, or this cast throws.
                endCapView = (EndCapView) rootView;
            }

            public void bindView(EndCap fwCard) {
                endCapView.bindView(fwCard);
            }
        }
    }
}
