/*
 * A full-width video panel that sizes itself to a background-image aspect ratio and binds a
 * VideoV1Model into a title, a description, a ZuMediaView player and an optional call-to-action
 * button. onFinishInflate looks up the child views, and setData then uses them. setData fills text
 * and visibility, moves guidelines and constraints for the device class, and starts the background
 * image load. The loaded bitmap comes back through onBitmapLoaded. When the button is shown the
 * whole view becomes the click target, and onClick reports the button's URI to AnalyticsHelper.
 * During a configuration change, onDetachedFromWindow caches the URL of a playing or fullscreen
 * video.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.Snipe;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.VideoV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UiStateHelper;
import com.dortatia.android.view.SnipeLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class VideoV1View extends ConstraintLayout implements View.OnClickListener, ImageLoaderHelper.ImageLoaderBitmapTarget {
    /**
     * Ratios are width divided by height. For a 1080px-wide phone, the short ratio gives
     * round(1080 / 1.136) = 951px, and the tall ratio, used when a CTA button is shown, gives
     * 1094px.
     */
    private static final float PHONE_SHORT_BACKGROUND_IMAGE_RATIO = 1.136f;
    private static final float PHONE_TALL_BACKGROUND_IMAGE_RATIO = 0.987f;
    private static final float TABLET_BACKGROUND_IMAGE_RATIO = 3.346f;
    /**
     * These are fractions of the section height in dp that become the title height. For an 800dp
     * section that is 40dp short or 88dp tall.
     */
    private static final double SCALE_TEXT_SHORT = 0.05;
    private static final double SCALE_TEXT_TALL = 0.11;

    private static final String TAG = VideoV1View.class.getSimpleName();
    private DeviceHelper device = DeviceHelper.INSTANCE;

    private VideoV1Model videoV1;
    private SectionsHelper.SectionContext sectionContext;

    private Guideline titleGuideline;
    private HtmlTextView titleTextView;
    private HtmlTextView descriptionTextView;
    private ZuMediaView videoView;
    private Guideline videoGuideline;
    private SnipeLayout ctaSnipe;
    /**
     * The title height is in dp and is recomputed only when the model has a title span.
     */
    private int titleHeight;

    public VideoV1View(Context context) {
        super(context);
    }

    public VideoV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            float backgroundImageRatio;
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measuredSizeDp = DisplayUtil.convertPxToDp(measuredWidth);

            // Landscape phablets and large tablets use the wide tablet ratio. Otherwise, a phone
            // is taller when it must fit the CTA button.
            if ((device.isPhablet(measuredSizeDp) && device.isLandscape()) || device.isLargeTablet(measuredSizeDp)) {
                backgroundImageRatio = TABLET_BACKGROUND_IMAGE_RATIO;
            } else if (showCtaButton()) {
                backgroundImageRatio = PHONE_TALL_BACKGROUND_IMAGE_RATIO;
            } else {
                backgroundImageRatio = PHONE_SHORT_BACKGROUND_IMAGE_RATIO;
            }

            // A zero width skips the resize and leaves the parent's height spec untouched.
            if (measuredWidth > 0) {
                int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
                int aspectRatioHeight = Math.round(measuredWidth / backgroundImageRatio);

                // The aspect height can only enlarge the view; a larger offered height is kept as
                // it is.
                if (aspectRatioHeight > measuredHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(aspectRatioHeight, MeasureSpec.EXACTLY);
                }
            }
        } catch (HandledException e) {
            // exception already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // This runs even when the ratio logic throws, using whatever height spec was reached.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            titleGuideline = findViewById(R.id.guideline_text_top);
            titleTextView = findViewById(R.id.title);
            descriptionTextView = findViewById(R.id.description_span);
            videoView = findViewById(R.id.video);
            // The video guideline is null-checked in setData, so layouts without
            // guideline_video_top still bind.
            videoGuideline = findViewById(R.id.guideline_video_top);
            ctaSnipe = findViewById(R.id.cta_button);
        } catch (HandledException e) {
            // exception already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * This needs onFinishInflate to have run, since it dereferences the title, description,
     * guideline, video and button views found there.
     */
    public void setData(VideoV1Model videoV1, SectionsHelper.SectionContext sectionContext) {
        this.videoV1 = videoV1;
        this.sectionContext = sectionContext;

        boolean showCtaButton = showCtaButton();
        int measuredWidthDp = sectionContext.getWidthDp();

        // ColorHelper is given smart_white as the fallback for the model's background colour
        // string.
        setBackgroundColor(ColorHelper.parseColor(videoV1.backgroundColor,getResources().getColor(R.color.smart_white)));

        String backgroundImageVariableUrl = null;
        if (!TextUtils.isEmpty(videoV1.backgroundImageTablet) && !device.isPhone()) {
            backgroundImageVariableUrl = ImageType.VIDEO_LANDSCAPE_BACKGROUND.buildUrl(videoV1.backgroundImageTablet);
        }
        // This assignment comes second, so on a portrait phone or phablet the phone image wins
        // over the tablet URL. The CTA state picks the tall or short crop to match the onMeasure
        // ratio.
        if (!TextUtils.isEmpty(videoV1.backgroundImagePhone) && device.isPhoneOrPhablet(measuredWidthDp) && device.isPortrait()) {
            ImageType imageType = (showCtaButton) ? ImageType.VIDEO_TALL_BACKGROUND : ImageType.VIDEO_SHORT_BACKGROUND;
            backgroundImageVariableUrl = imageType.buildUrl(videoV1.backgroundImagePhone);
        }

        // With no URL, no load is started and the solid background colour stays.
        if (!TextUtils.isEmpty(backgroundImageVariableUrl)) {
            ImageLoaderHelper.loadImageFromUrl(this, backgroundImageVariableUrl);
        }

        if (!TextUtils.isEmpty(videoV1.backgroundImageAltText)) {
            setContentDescription(videoV1.backgroundImageAltText);
        }

        if (!TextUtils.isEmpty(videoV1.titleScaleSpan)) {
            titleTextView.setHtmlFromString(videoV1.titleScaleSpan);
            titleTextView.setVisibility(VISIBLE);

            if ((device.isLargeTablet(measuredWidthDp) && device.isLandscape()) && device.isWideTabletSectionWidth(measuredWidthDp)) {
                titleHeight = (int) (sectionContext.getHeightDp() * SCALE_TEXT_TALL);
            } else {
                titleHeight = (int) (sectionContext.getHeightDp() * SCALE_TEXT_SHORT);
            }

            ViewGroup.LayoutParams layoutParams = titleTextView.getLayoutParams();
            // titleHeight is held in dp, so it is converted to pixels for the layout height.
            layoutParams.height = DisplayUtil.convertDpToPx(titleHeight);
            titleTextView.setLayoutParams(layoutParams);

            if (device.isPhablet(measuredWidthDp) && device.isLandscape()) {
                Typeface font = ResourcesCompat.getFont(getContext(), R.font.belltown_bold);
                titleTextView.setTypeface(font);
            }
        } else {
            titleTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(videoV1.descriptionSpan)) {
            String updatedDescriptionSpan = videoV1.descriptionSpan;
            if ((device.isPhablet(measuredWidthDp) && device.isLandscape()) ||
                    (device.isLargeTablet(measuredWidthDp) && device.isPortrait()) ||
                    device.isMediumTabletSectionWidth(measuredWidthDp)) {
                // String.replace changes every "xxl" in the span markup to "xl", shrinking the
                // text size on these mid-size layouts.
                updatedDescriptionSpan = videoV1.descriptionSpan.replace("xxl", "xl");
            }
            descriptionTextView.setHtmlFromString(updatedDescriptionSpan);
            descriptionTextView.setVisibility(VISIBLE);
        } else {
            descriptionTextView.setVisibility(GONE);
        }

        ConstraintLayout videoLayout = findViewById(R.id.video_constraint_layout);

        ConstraintSet constraintSet = new ConstraintSet();
        // The constraint changes below only take effect when applyTo runs after both branches.
        constraintSet.clone(videoLayout);

        ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) titleGuideline.getLayoutParams();

        // Without a button, large tablets pin the title and description to the container edges.
        // Smaller widths move the guidelines to the no-CTA dimens and let the video run to the
        // container bottom. The 8 passed to connect is a pixel margin.
        if (!showCtaButton) {
            if (device.isLargeTablet(measuredWidthDp)) {
                constraintSet.connect(R.id.title, ConstraintSet.TOP, R.id.video_constraint_layout, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.description_span, ConstraintSet.BOTTOM, R.id.video_constraint_layout, ConstraintSet.BOTTOM, 0);
            } else {
                guidelineLayoutParams.guidePercent = device.floatRes(R.dimen.video_title_guideline_percent_no_cta);
                titleGuideline.setLayoutParams(guidelineLayoutParams);

                if (videoGuideline != null) {
                    ConstraintLayout.LayoutParams videoGuidelineLayoutParams = (ConstraintLayout.LayoutParams) videoGuideline.getLayoutParams();
                    videoGuidelineLayoutParams.guidePercent = device.floatRes(R.dimen.video_player_guideline_percent_no_cta);
                    videoGuideline.setLayoutParams(videoGuidelineLayoutParams);
                }
                constraintSet.connect(R.id.video, ConstraintSet.BOTTOM, R.id.video_constraint_layout, ConstraintSet.BOTTOM, 8);
            }
        } else {
            if (device.isLargeTablet(measuredWidthDp)) {
                constraintSet.connect(R.id.title, ConstraintSet.TOP, R.id.guideline_text_top, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.description_span, ConstraintSet.BOTTOM, R.id.guideline_text_bottom, ConstraintSet.BOTTOM, 0);
            } else {
                guidelineLayoutParams.guidePercent = device.floatRes(R.dimen.video_title_guideline_percent_cta);
                titleGuideline.setLayoutParams(guidelineLayoutParams);

                // When the video guideline exists, the video's bottom stops at
                // guideline_button_top to leave room for the button. Otherwise it falls back to
                // the container bottom.
                if (videoGuideline != null) {
                    ConstraintLayout.LayoutParams videoGuidelineLayoutParams = (ConstraintLayout.LayoutParams) videoGuideline.getLayoutParams();
                    videoGuidelineLayoutParams.guidePercent = device.floatRes(R.dimen.video_player_guideline_percent_cta);
                    videoGuideline.setLayoutParams(videoGuidelineLayoutParams);
                    constraintSet.connect(R.id.video, ConstraintSet.BOTTOM, R.id.guideline_button_top, ConstraintSet.TOP, 8);
                } else {
                    constraintSet.connect(R.id.video, ConstraintSet.BOTTOM, R.id.video_constraint_layout, ConstraintSet.BOTTOM, 8);
                }
            }
        }
        constraintSet.applyTo(videoLayout);

        videoView.bindView(videoV1);

        if (showCtaButton) {
            Snipe snipe = new Snipe(R.drawable.arrow_cta_button, videoV1.button.backgroundColor);
            snipe.setTextSpan(videoV1.button.textSpan);
            // Landscape large tablets and portrait phablets get a fixed padding of 12dp vertically
            // and 42dp horizontally. Other layouts use SnipeLayout's default padding.
            if ((device.isLargeTablet(measuredWidthDp) && device.isLandscape()) || (device.isPhablet(measuredWidthDp) && device.isPortrait())) {
                Rect snipePadding = new Rect();
                snipePadding.top = DisplayUtil.convertDpToPx(12);
                snipePadding.bottom = DisplayUtil.convertDpToPx(12);
                snipePadding.left = DisplayUtil.convertDpToPx(42);
                snipePadding.right = DisplayUtil.convertDpToPx(42);
                ctaSnipe.setSnipe(snipe, snipePadding);
            } else {
                ctaSnipe.setSnipe(snipe);
            }
            ctaSnipe.setVisibility(VISIBLE);
            // Visibility and the click listener are set in both branches, so binding a model
            // without a button clears a listener left by an earlier call.
            setOnClickListener(this);
        } else {
            ctaSnipe.setVisibility(GONE);
            setOnClickListener(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // The URL is cached only when the video is fullscreen or set to play and the main
            // activity is rotating or otherwise changing configuration. The key is suffixed with
            // the section's navigation URI.
            if (videoView.isFullscreen() || videoView.isPlayWhenReady()) {
                if (ActivityHelper.I.getMainActivity().isChangingConfigurations()) {
                    // remember this video so the list can scroll back to it after the configuration change
                    UiStateHelper.CACHE.putString(SectionsRecyclerViewImpl.ROTATION_CACHE_KEY__SCROLL_TO_URI + sectionContext.getNavigationUri(), videoV1.videoUrl);
                }
            }
        } catch (HandledException e) {
            // exception already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // super runs after the cache write, and also when that block throws.
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        try {
            // The check is repeated here so a click fires analytics only while the model still has
            // a complete button. The player's tags are labelled cta_button.
            if (showCtaButton()) {
                AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, Uri.parse(videoV1.button.protocolUri), videoView.getPlayerAnalyticsTags("cta_button"), null);
            }
        } catch (HandledException e) {
            // exception already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public Context getTargetContext() {
        return this.getContext();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        try {
            // The bitmap replaces the background colour set in setData.
            setBackground(new BitmapDrawable(getResources(), bitmap));
        } catch (HandledException e) {
            // exception already logged
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    private boolean showCtaButton() {
        // All four button fields must be non-null and non-empty; missing any one hides the button
        // and switches onMeasure and setData to their no-CTA layouts.
        return videoV1.button != null && !TextUtils.isEmpty(videoV1.button.textSpan) && !TextUtils.isEmpty(videoV1.button.backgroundColor) && !TextUtils.isEmpty(videoV1.button.protocolUri);
    }
}
