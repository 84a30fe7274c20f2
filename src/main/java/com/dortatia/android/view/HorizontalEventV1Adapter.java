/*
 * Shows events in a horizontal list, one inflated item view per EventV2. Each holder is shown,
 * then bound with the current section context. A bind that throws anything but a HandledException
 * is logged and its holder hidden, while a HandledException leaves the holder shown. updateItems
 * replaces the list reference and calls notifyDataSetChanged, so every visible item is rebound.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.viewholder.EventHorizontalItemV1ViewHolder;

import java.util.List;

public class HorizontalEventV1Adapter extends AbstractHorizontalAdapter<EventHorizontalItemV1ViewHolder, EventV2> {
    private Context mContext;
    private List<EventV2> mEvents;
    /**
     * Set separately from the constructor; until then holders are bound with null.
     */
    private SectionsHelper.SectionContext mSectionContext;


    public HorizontalEventV1Adapter(Context context, List<EventV2> events) {
        this.mContext = context;
        this.mEvents = events;
    }

    @Override
    public EventHorizontalItemV1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context rather than the parent's, and not attached,
        // because the list view attaches it.
        View eventItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.section_event_horizontal_v1_item, parent, false);
        return new EventHorizontalItemV1ViewHolder(eventItemView);
    }

    @Override
    public void onBindViewHolder(EventHorizontalItemV1ViewHolder holder, int position) {
        try {
            holder.show();
            holder.bindView(mEvents.get(position), mSectionContext);
        } catch (HandledException he) {
            // nop
        } catch (Throwable t) {
            ErrorHelper.log(t);
            try {
                holder.hide();
            } catch (HandledException he) {
                // nop
            } catch (Throwable t2) {
                ErrorHelper.log(t2);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 items, so onBindViewHolder is not called.
        return mEvents != null ? mEvents.size() : 0;
    }

    @Override
    public void updateItems(List<EventV2> eventV1s) {
        this.mEvents = eventV1s;
        notifyDataSetChanged();
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
    }
}
