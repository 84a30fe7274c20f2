/*
 * Hybrid event cell registered under "hybrid_event_v1". It pairs an event with a product, an image
 * and text spans, and always reports EVENT_HYBRID_V1. Binding passes the section context, tile
 * margin and end-of-row flag to EventHorizontalItemV2ViewHolder. Analytics use a tile keyed by
 * protocolUri.
 */
package com.dortatia.android.sections.model.panel.cell;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.EventHorizontalItemV2ViewHolder;

import java.util.List;

@Section(sectionKey = "hybrid_event_v1")
public class HybridEventV1Model extends CellModel {

    public EventV2 event;
    public List<Icon> icons;
    public String imageUrl;
    public String nameSpan;
    public String backgroundColor;
    public ProductV2 product;
    public String protocolUri;
    public String metaDescriptionSpan;

    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.EVENT_HYBRID_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, so any other holder type fails with ClassCastException.
        EventHorizontalItemV2ViewHolder eventHolder = (EventHorizontalItemV2ViewHolder) holder;
        eventHolder.bindView(this, getSectionContext(), getTileMargin(), isEndOfRow());
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }


}
