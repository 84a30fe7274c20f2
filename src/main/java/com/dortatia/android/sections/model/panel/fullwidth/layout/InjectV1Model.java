/*
 * Stands in for a section that is supplied later. Code outside the class sets or clears the
 * backing section, and the child list holds either nothing or that one section. initSection
 * re-initializes the backing section with the given context and registers it again as the only
 * child.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;

import com.annotation.Section;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "inject_v1")
public class InjectV1Model extends LayoutModel {
    public String key;
    protected FullWidthModel backingSection;

    public InjectV1Model() {
    }

    /**
     * Replaces any registered children with the new section but does not initialize it;
     * initSection does that.
     */
    public void setBackingSection(FullWidthModel backingSection) {
        this.backingSection = backingSection;
        internalOnlyComponents.clear();
        internalOnlyComponents.add(this.backingSection);
    }

    /**
     * Leaves no children, so the block contributes no child components until a section is set
     * again.
     */
    public void clearBackingSection() {
        backingSection = null;
        internalOnlyComponents.clear();
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        if (backingSection != null) {
            backingSection.initSection(sectionContext);
            internalOnlyComponents.clear();
            internalOnlyComponents.add(backingSection);
        }
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panelModel, int position) {
        //no nested placeholders for containers allowed.
        return 0;
    }
}
