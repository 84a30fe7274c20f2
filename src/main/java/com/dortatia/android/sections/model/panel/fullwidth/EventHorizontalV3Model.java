/*
 * Models a full-width section of EventV2 items with an optional header and a background, and binds
 * it through EventHorizontalV3ViewHolder, which hands the model and its section context to an
 * EventHorizontalV3View. The items are set up in initSection, not while binding as the V2 section
 * does.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.EventHorizontalV3View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "events_horizontal_v3")
public class EventHorizontalV3Model extends FullWidthModel {

    /**
     * May be null; the view is given the whole model and decides how to render a missing header.
     */
    @Nullable
    public HeaderModel header;
    public List<EventV2> items;
    public List<Image> backgroundImages;
    public String backgroundColor;


    /**
     * super.initSection runs first, before the items are initialized with this section's container
     * position.
     */
    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.EVENT_HORIZONTAL_V3;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHorizontalV3ViewHolder viewHolder = (EventHorizontalV3ViewHolder) holder;
        // Records the holder's adapter position, as the V2 model does, before the view binds.
        this.contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    public static class EventHorizontalV3ViewHolder extends SectionsViewHolder {
        private final EventHorizontalV3View view;

        public EventHorizontalV3ViewHolder(@NonNull EventHorizontalV3View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public void bindView(EventHorizontalV3Model section) {
            view.bindView(section, getSectionContext(section));
        }

        /**
         * The same view also renders SearchResultsHorizontalV1Model sections, and gets each one's
         * own section context.
         */
        public void bindView(SearchResultsHorizontalV1Model section) {
            view.bindView(section, getSectionContext(section));
        }
    }
}
