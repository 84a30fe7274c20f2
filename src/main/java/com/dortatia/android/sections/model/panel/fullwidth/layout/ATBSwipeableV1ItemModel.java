package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;

import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

/**
 * Individual Page for ATBSwipeableV1Model
 *
 */
public class ATBSwipeableV1ItemModel
        extends BaseATBModel.SwipeablePage {

    public String pageSpan;

    public List<Image> backgroundImageUrls;

    /**
     * Reports 0 rows so that no replacement is counted at page level.
     */
    @Override
    public int replacePlaceholderAtPosition(PanelModel newModel, int adapterPosition) {
        // do nothing
        // the parent swipeable model sets the new model as the page's content
        return 0;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // Pages add no analytics type of their own.
        return AnalyticsType.None.INSTANCE;
    }
}
