/*
 * Groups full-width items under the section key group_v1, which card_v2 also matches. Each item is
 * initialized with the outer context before it is registered as a child, and placeholder
 * replacement is refused.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;

import com.annotation.Section;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "group_v1", aliases = "card_v2")
public class GroupV1Model extends LayoutModel {

    /**
     * Must be non-null before initSection, which iterates the list.
     */
    public List<FullWidthModel> items;

    public GroupV1Model() {
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        for (FullWidthModel item : items) {
            item.initSection(sectionContext);
        }
        internalOnlyComponents.addAll(items);
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panelModel, int position) {
        //no nested placeholders for containers allowed.
        return 0;
    }
}
