/*
 * Lays out a list of full-width child models, optionally preceded by a header row. When a header
 * is present it takes position 0 and is bound here as HEADER_V1. Every other position is shifted
 * down by one before the inherited LayoutModel logic resolves it among the children. The row count
 * is cached, and replacing a placeholder re-initializes the section and clears the cache so the
 * next size() call recounts.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.LayoutModel;
import com.dortatia.android.util.Header;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;
import com.dortatia.android.view.viewholder.HeaderV1ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Section(
        sectionKey = "full_widths_inline_v1"
)
public class FullWidthsInlineV1Model extends LayoutModel {

    /**
     * Number of leading rows this model binds itself; isSelfHandled compares positions against it,
     * and it is consulted only when a header exists.
     */
    private static final int SELF_HANDLED_ITEMS_COUNT = 1;

    public String backgroundColor;
    public Header header;
    public List<FullWidthModel> items;
    /**
     * Cached row count; 0 means it has not been computed yet.
     */
    private int size = 0;

    @Override
    public int size() {
        // Computes once, e.g. an inherited size of 3 plus a header gives 4. If the total comes out
        // as 0, it is recomputed on every call.
        if (size == 0) {
            size = super.size();
            if (header != null) {
                size++;
            }
        }
        return size;
    }

    @Override
    public PanelModel getSectionModelForPosition(int position) {
        // Position 0 is the header and resolves to this model; later positions map to children one
        // index lower.
        if (header != null) {
            if (isSelfHandled(position)) {
                return this;
            } else {
                position--;
            }
        }
        return super.getSectionModelForPosition(position);
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        if (header != null) {
            if (isSelfHandled(position)) {
                return BindHelper.BindableType.HEADER_V1;
            }
            position--;
        }

        return super.getItemViewTypeForPosition(position);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is bound at row 0 with null as its second argument and this section's
        // context.
        if (header != null) {
            if (isSelfHandled(position)) {
                ((HeaderV1ViewHolder) holder).bindView(header, null, getSectionContext());
                return;
            } else {
                position--;
            }
        }

        super.bindViewHolder(holder, position);
    }

    @Override
    public int getSpanSize(int position) {
        // Every row, header included, spans the full width.
        return SectionsHelper.TOTAL_SPAN_SIZE;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        // Children get this model as their context and are then registered in the inherited
        // internalOnlyComponents list.
        super.initSection(context);

        for (FullWidthModel item : items) {
            item.initSection(this);
        }

        internalOnlyComponents.addAll(items);
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panel, int position) {

        // The helper swaps the placeholder into items and returns how many entries it produced.
        // The children are then re-initialized and the size cache cleared, because the row count
        // may have changed.
        int explodedCount = new PlaceholderHelper<FullWidthModel>().replacePlaceholder(panel, position, items);

        initSection(getSectionContext());
        size = 0;

        return explodedCount;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        List<ImpressionDataProvider> dataProviders = new ArrayList<>();
        // An empty provider stands in for the header so that the list holds one entry per row.
        if (header != null) {
            dataProviders.add(new LayoutModel.EmptyImpressionDataProvider());
        }
        dataProviders.addAll(super.getImpressionDataProviders());
        return dataProviders;
    }

    private boolean isSelfHandled(int position) {
        return position < SELF_HANDLED_ITEMS_COUNT;
    }
}
