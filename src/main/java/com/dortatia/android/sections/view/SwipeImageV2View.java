/*
 * Shows an event's image in a square image view, built for the CATEGORY_LIST image type from the
 * model's event image URL, and keeps the model and section context.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBStandardV1Model;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.view.SquareZuImageView;

public class SwipeImageV2View extends SquareZuImageView {

    ATBStandardV1Model mSwipeV2;
    SectionsHelper.SectionContext mSectionContext;

    public SwipeImageV2View(Context context) {
        super(context);
    }

    /**
     * fixSquareWidth is passed unchanged to the square image superclass.
     */
    public SwipeImageV2View(Context context, boolean fixSquareWidth) {
        super(context, fixSquareWidth);
    }

    public SwipeImageV2View(Context context,
                            AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setData(ATBStandardV1Model swipeV2, SectionsHelper.SectionContext sectionContext) {

        mSwipeV2 = swipeV2;
        mSectionContext = sectionContext;

        // Both swipeV2 and its event are dereferenced without checks, so a model with no event
        // throws here.
        String url = ImageType.CATEGORY_LIST.buildUrl(swipeV2.event.imageUrl);
        ImageLoaderHelper.loadImageFromUrl(this, url);
    }
}
