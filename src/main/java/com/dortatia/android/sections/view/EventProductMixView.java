/*
 * Shows one collage tile: a square event image with title and meta text, optional icons, a corner
 * action, and a grid of product thumbnails. The number of thumbnail columns depends on device type
 * and orientation. setData stores the section context, model and position, then loads the images.
 * Taps and successful event-image loads are reported through the section context's reporters using
 * that position. onFinishInflate, setData, onClick and onSuccess each catch and log their own
 * failures, so a bad model leaves the tile partly filled.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SquareZuImageView;
import com.dortatia.android.view.ZuImageView;

public class EventProductMixView extends PercentRelativeLayout implements View.OnClickListener, ImageLoaderHelper.ImageLoaderCallback {

    private SectionsHelper.SectionContext mSectionContext;
    private TextView mTitle;
    private TextView mMeta;
    private CollageV1Model mCollage;
    /**
     * Position given to setData; it identifies this tile in every reporter call from onClick and
     * onSuccess.
     */
    private int mPosition;
    private CornerActionView mCornerActionView;
    private ZuImageView mProductImageTop1;
    private ZuImageView mProductImageBottom1;
    private ZuImageView mProductImageTop2;
    private ZuImageView mProductImageBottom2;
    private ZuImageView mProductImageTop3;
    private ZuImageView mProductImageBottom3;
    private SquareZuImageView mEventImage;
    private IconsView iconsViewContainer;

    public EventProductMixView(Context context) {
        super(context);
    }

    public EventProductMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventProductMixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            mEventImage = findViewById(R.id.event_image);
            mTitle = findViewById(R.id.title);
            mMeta = findViewById(R.id.meta);
            mProductImageTop1 = findViewById(R.id.product_image_top_one);
            mProductImageBottom1 = findViewById(R.id.product_image_bottom_one);
            mProductImageTop2 = findViewById(R.id.product_image_top_two);
            mProductImageBottom2 = findViewById(R.id.product_image_bottom_two);
            mProductImageTop3 = findViewById(R.id.product_image_top_three);
            mProductImageBottom3 = findViewById(R.id.product_image_bottom_three);
            iconsViewContainer = findViewById(R.id.icons_container);
            mCornerActionView = findViewById(R.id.corner_action_icon);
            setOnClickListener(this);
        } catch (HandledException he) {
            //do nothing
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * The section context is stored before the null check. A null collage therefore still updates
     * the context, but leaves the previous model, position and images in place.
     */
    public void setData(CollageV1Model collage, int position, SectionsHelper.SectionContext sectionContext) {
        try {
            mSectionContext = sectionContext;

            if (collage == null) {
                return;
            }

            mCollage = collage;
            mPosition = position;


            if(mCollage.event != null) {
                if(mCollage.event.imageUrl != null) {
                    // This view registers itself as the load callback only when an
                    // image-optimization reporter exists, so onSuccess is wired up only in that
                    // case.
                    ImageLoaderHelper.ImageLoaderCallback callback = (mSectionContext.getImageOptimizationReporter() != null) ? this : null;

                    ImageLoaderHelper.loadImageFromUrl(mEventImage, ImageType.CATEGORY_LIST.buildUrl(mCollage.event.imageUrl), callback);
                }

                mTitle.setText(mCollage.event.name);
                mMeta.setText(mCollage.event.metaDescription);
            }

            if (mCollage.icons != null && mCollage.icons.size() > 0) {
                // Icon size is read from the main activity's resources rather than this view's
                // context.
                iconsViewContainer.bindView(mCollage.icons, ActivityHelper.I.getMainActivity().getResources().getDimensionPixelSize(R.dimen.small_icon_width_height));
                iconsViewContainer.setVisibility(VISIBLE);
            } else {
                iconsViewContainer.setVisibility(GONE);
            }

            // Products are read by fixed index. The first column uses index 0 on top and 1 below
            // on phones, but 0 and 3 otherwise, so a non-phone collage needs at least four
            // products before any size check runs. For example, six products on a landscape tablet
            // put 0, 1, 2 in the top row and 3, 4, 5 in the bottom row.
            if(DeviceHelper.INSTANCE.isPhone()) {
                ImageLoaderHelper.loadImageFromUrl(mProductImageTop1, ImageType.EVENT_LIST.buildUrl(collage.products.get(0).imageUrl));
                ImageLoaderHelper.loadImageFromUrl(mProductImageBottom1, ImageType.EVENT_LIST.buildUrl(collage.products.get(1).imageUrl));
            }
            else {

                ImageLoaderHelper.loadImageFromUrl(mProductImageTop1, ImageType.EVENT_LIST.buildUrl(collage.products.get(0).imageUrl));
                ImageLoaderHelper.loadImageFromUrl(mProductImageBottom1, ImageType.EVENT_LIST.buildUrl(collage.products.get(3).imageUrl));


                // The second column needs a tablet and at least five products; the third also
                // needs landscape and at least six. Skipped columns keep whatever images they
                // already had.
                if(DeviceHelper.INSTANCE.isTablet() && collage.products.size() >= 5) {
                    ImageLoaderHelper.loadImageFromUrl(mProductImageTop2, ImageType.EVENT_LIST.buildUrl(collage.products.get(1).imageUrl));
                    ImageLoaderHelper.loadImageFromUrl(mProductImageBottom2, ImageType.EVENT_LIST.buildUrl(collage.products.get(4).imageUrl));

                    if(!DeviceHelper.INSTANCE.isPortrait() && collage.products.size() >= 6) {
                        ImageLoaderHelper.loadImageFromUrl(mProductImageTop3, ImageType.EVENT_LIST.buildUrl(collage.products.get(2).imageUrl));
                        ImageLoaderHelper.loadImageFromUrl(mProductImageBottom3, ImageType.EVENT_LIST.buildUrl(collage.products.get(5).imageUrl));

                    }
                }
            }


            // Runs last, so an exception anywhere earlier in this method, such as a missing
            // product index, skips the corner action.
            mCornerActionView.setData(collage.cornerAction, mSectionContext);
        } catch (HandledException he) {
            //do nothing
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Notifies each reporter that is present, using the stored position. It then reports a CLICK
     * without positions, using the event's protocol URI. If the event is missing, that lookup
     * throws after the reporters were already notified, and the exception is logged.
     */
    @Override
    public void onClick(View view) {
        try {
            if(mSectionContext.getImageOptimizationReporter() != null) {
                mSectionContext.getImageOptimizationReporter().onClick(mPosition);
            }

            if(mSectionContext.getImpressionReporter() != null) {
                mSectionContext.getImpressionReporter().onClick(mPosition);
            }

            if(mSectionContext.getDeprecatedImpressionReporter() != null) {
                mSectionContext.getDeprecatedImpressionReporter().onClick(mPosition);
            }

            AnalyticsHelper.performInteractionNoPosition(mSectionContext,
                    AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(mCollage.event.protocolUri),
                    null,
                    null);
        } catch (HandledException he) {
            //do nothing
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }


    /**
     * Called by the image loader after the event image loads; it tells the image-optimization
     * reporter which position finished.
     */
    @Override
    public void onSuccess() {
        try {
            if (mSectionContext.getImageOptimizationReporter() != null) {
                mSectionContext.getImageOptimizationReporter().onImageLoaded(mPosition);
            }
        } catch (HandledException he) {
            // Nothing
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Exposes the event image view to code outside this tile.
     */
    public ImageView getEventImage() {
        return mEventImage;
    }
}
