/*
 * Declares the atb_swipeable_v1 section, a swipeable whose pages are ATBSwipeableV1ItemModel
 * objects, with page type SWIPE_V1 and no analytics type. Paging, binding and replacement all come
 * from ATBSwipeableBaseModel.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import androidx.annotation.NonNull;

import com.annotation.Section;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * Model for Add to Bag Swipeable V1.
 *
 */

@Section(sectionKey = "atb_swipeable_v1")
public class ATBSwipeableV1Model extends ATBSwipeableBaseModel<ATBSwipeableV1ItemModel> {

    @Override
    public ATBSwipeablePageType getPageType() {
        return ATBSwipeablePageType.SWIPE_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }
}
