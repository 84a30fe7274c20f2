/*
 * Describes the "events_horizontal_v1" full-width section: a list of EventV2 items, an optional
 * header, background images and a colour. initSection runs the superclass setup, then has
 * PanelModel.initItems prepare each item with this model's container position and itself as
 * parent. bindViewHolder hands the whole model to EventHorizontalV1View, then records the holder's
 * adapter position in contentPosition. Analytics treats the section as a container, built with
 * true.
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
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.EventHorizontalV1View;
import com.dortatia.android.util.Header;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "events_horizontal_v1")
public class EventHorizontalV1Model extends FullWidthModel {

    public List<EventV2> items;

    @Nullable
    public Header header;

    public List<Image> backgroundImages;

    public String backgroundColor;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.EVENT_HORIZONTAL_V1;
    }

    public static class EventHorizontalV1ViewHolder extends SectionsViewHolder {

        private final EventHorizontalV1View view;

        public EventHorizontalV1ViewHolder(EventHorizontalV1View view) {
            super(view);
            this.view = view;
        }

        public void bindView(EventHorizontalV1Model model) {
            view.bindView(model);
        }
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        // Runs after super.initSection, so the items get whatever container position that call
        // left; items must be filled by the time this runs.
        PanelModel.initItems(items, getContainerPosition(), this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast fails with ClassCastException for any holder of another type.
        EventHorizontalV1ViewHolder viewHolder = (EventHorizontalV1ViewHolder) holder;
        viewHolder.bindView(this);
        // Stores the holder's adapter position, not the position argument, after binding;
        // RecyclerView returns NO_POSITION (-1) when it cannot work one out.
        contentPosition = viewHolder.getAdapterPosition();
    }

}
