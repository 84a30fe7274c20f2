/*
 * Lays out an optional header followed by full-width items, registering the header and then the
 * items as child components during initSection. Placeholder replacement turns positions below the
 * header into positions relative to the items, and positions inside the header replace nothing.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annotation.Section;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "full_width_layout_v1")
public class FullWidthLayoutV1Model extends LayoutModel {
    @Nullable
    public HeaderModel header;

    public List<FullWidthModel> items;

    public FullWidthLayoutV1Model() {}

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        if (header != null) {
            // The header takes this model as its context.
            header.initSection(this);
            internalOnlyComponents.add(header);
        }
        // The items are initialized with this model's container position and this model as their
        // context.
        PanelModel.initItems(items, getContainerPosition(), this);
        internalOnlyComponents.addAll(items);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(false);
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panelModel, int position) {
        // Example: with a header of 2 rows, position 1 returns 0 and nothing is replaced, while
        // position 5 is passed on as 3.
        if (isHeaderPosition(position)) return 0;
        int itemRemovedCount = (new PlaceholderHelper<>()).replacePlaceholder(panelModel, getPositionOffsettingHeader(position), internalOnlyComponents);
        initSection(getSectionContext());
        return itemRemovedCount;
    }

    private boolean isHeaderPosition(int position) {
        return header != null && position < header.size();
    }

    private int getPositionOffsettingHeader(int position) {
        return header != null ? position - header.size() : position;
    }
}
