/*
 * Declares the atb_swipeable_v2 section, a swipeable whose pages are ATBStandardV1Model objects,
 * with page type SWIPE_V2 and no analytics type. Paging, binding and replacement all come from
 * ATBSwipeableBaseModel.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;

import com.annotation.Section;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * Model for Add to Bag Swipeable V2.
 *
 */

@Section(sectionKey = "atb_swipeable_v2")
public class ATBSwipeableV2Model extends ATBSwipeableBaseModel<ATBStandardV1Model> {

    @Override
    public ATBSwipeablePageType getPageType() {
        return ATBSwipeablePageType.SWIPE_V2;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }
}
