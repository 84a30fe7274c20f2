/*
 * Event cell registered under "event_v2" that adds meta text and background colour fields, and
 * binds horizontal holders from itself rather than from the event DTO.
 */
package com.dortatia.android.sections.model.panel.cell;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;

@Section(sectionKey = "event_v2")
public class EventV2Model extends EventV1Model {

    public String metaTitleSpan;
    public String metaHighlight;
    public String metaDescriptionSpan;
    public String backgroundColor;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position, this);
    }

}
