/*
 * Wraps a list of full-width models given at construction and carries no section key. initSection
 * registers the models as children and initializes each one with the outer section context it
 * receives, not with this container. Placeholder replacement is refused.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

public class FullWidthSectionsContainer extends LayoutModel {

    /**
     * Set only by the constructor; initSection iterates the list, so it must not be null.
     */
    private List<FullWidthModel> fullWidthModels;

    public FullWidthSectionsContainer(List<FullWidthModel> fullWidthModels) {
        this.fullWidthModels = fullWidthModels;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        internalOnlyComponents.addAll(fullWidthModels);
        for (FullWidthModel model: fullWidthModels) {
            model.initSection(sectionContext);
        }
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panelModel, int position) {
        //no nested placeholders for containers allowed.
        return 0;
    }
}
