/*
 * Shows one tappable image slot of the image-select step. setData loads the user's chosen
 * thumbnail when there is one, otherwise the default thumbnail with an overlay shown on top. A tap
 * sends an image-select URI built from the section context's navigation URI and the stored step
 * and image positions. setSectionContext must be called before the first tap, since onClick reads
 * it.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.UriHelper;

public class PersonalizedImageSelect extends ConstraintLayout implements View.OnClickListener {
    SquareZuImageView mImage;
    FrameLayout mOverlay;
    /**
     * Step and image positions together identify this slot in the URI sent on a tap, e.g. step 2,
     * image 0.
     */
    int mStepPosition;
    int mImagePosition;
    SectionsHelper.SectionContext mSectionContext;

    public PersonalizedImageSelect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PersonalizedImageSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalizedImageSelect(Context context) {
        super(context);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mImage = findViewById(R.id.image_select);
            mOverlay = findViewById(R.id.change_view_container);
            // The border drawable goes on once after inflation and stays for every rebind.
            mImage.setBackground(getResources().getDrawable(R.drawable.imageview_border));
            // The whole layout is the click target, not just the image.
            this.setOnClickListener(this);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mSectionContext = sectionContext;
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.ImagePicker.ImageChoice details, int stepPosition, int imagePosition) {
        mStepPosition = stepPosition;
        mImagePosition = imagePosition;
        // Non-null user thumbnails mean the user already picked an image, so the overlay is
        // hidden; otherwise the default image shows with the overlay.
        if (details.userSelectedThumbnailImages != null) {
            try {
                // getWidth is 0 until the view has been laid out, so the image size picked depends
                // on when setData runs.
                ImageLoaderHelper.loadImageFromUrl(mImage,
                                ImageHelper.getMinWidthImageUrlByPx(getWidth(),
                                                details.userSelectedThumbnailImages));
            } catch (HandledException e) {
                // Do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            // Outside the try, so the overlay state is set even when loading the image threw.
            showOverlay(false);
        } else {
            try {
                ImageLoaderHelper.loadImageFromUrl(mImage,
                                ImageHelper.getMinWidthImageUrlByPx(getWidth(),
                                                details.thumbnailImages));
            } catch (HandledException e) {
                // Do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            showOverlay(true);
        }
    }

    private void showOverlay(boolean show) {
        mOverlay.setVisibility(show ? VISIBLE: GONE);
    }

    @Override
    public void onClick(View view) {
        try {
            // The current navigation URI is included, so the select URI is built relative to where
            // the user is.
            mSectionContext.onFragmentInteraction(
                            UriHelper.Navigation.buildProductPersonalizationImageSelectUri(mSectionContext.getNavigationUri(),
                                            mStepPosition, mImagePosition), SectionsHelper.NO_POSITION);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }
}
