/*
 * Shows the image of one swipeable item, chosen from its list of background image URLs by
 * ImageHelper.loadImageByMinWidth, and keeps the item model and section context.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBSwipeableV1ItemModel;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.view.ZuImageView;

public class SwipeImageV1View extends ZuImageView {

    ATBSwipeableV1ItemModel mSwipeV1;
    SectionsHelper.SectionContext mSectionContext;

    public SwipeImageV1View(Context context) {
        super(context);
    }

    public SwipeImageV1View(Context context,
                            AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SwipeImageV1View(Context context,
                            AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setData(ATBSwipeableV1ItemModel swipeV1, SectionsHelper.SectionContext sectionContext) {
        mSwipeV1 = swipeV1;
        mSectionContext = sectionContext;

        // swipeV1 is dereferenced without a check, so it must be non-null; the image choice from
        // backgroundImageUrls is left to ImageHelper.
        ImageHelper.loadImageByMinWidth(this, swipeV1.backgroundImageUrls);
    }
}
