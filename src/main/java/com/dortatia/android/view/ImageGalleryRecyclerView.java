/*
 * A FrameLayout holding a horizontal, page-snapping gallery list, a line page indicator and a
 * snipe badge, all found by id once inflation finishes. bindView installs an adapter for the
 * gallery model, shows the indicator only for more than one media item, and restores the saved
 * position. It also swaps in a scroll listener that writes the settled page back to both the
 * indicator and the model. Outside dialog mode it places and fills the snipe. With a non-zero
 * aspect ratio, measuring takes one side from the spec and derives the other as floor(side ×
 * ratio) + 1.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.ImageGalleryModel;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.DortatiaPreferences;

/**
 * An extension of the {@link FrameLayout} that allows an optional aspect ratio to be specified that causes the height
 * of the view to be set based on that aspect ratio.
 */
public class ImageGalleryRecyclerView extends FrameLayout {
    private static final String TAG = ImageGalleryRecyclerView.class.getSimpleName();
    /**
     * Found in onFinishInflate. bindView and updateViewPosition use it without null checks, so
     * this view must be inflated from a layout containing these ids before it is bound.
     */
    private LinePageIndicator linePageIndicator;

    /**
     * The aspect ratio that this view should be measured based on.
     */
    private double mAspectRatio = 0;

    private int width = 0;

    private int height = 0;

    private boolean mIsWidthMeasuredByHeight = false;

    /**
     * The layout manager is created in code rather than in XML, so the scroll listener can ask it
     * for the visible page.
     */
    private RecyclerView galleryRecyclerView;
    private SnipeLayout snipe;
    /**
     * Horizontal and not reversed; shared by updateViewPosition and the scroll listener.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Kept so the next bind can remove the listener the previous bind added, leaving one gallery
     * listener from this view.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * This constructor reads no attributes, so the aspect ratio stays 0 and measuring is the
     * FrameLayout default.
     */
    public ImageGalleryRecyclerView(Context context) {
        super(context);
    }

    public ImageGalleryRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Reads the ZuImageView aspectRatio and isWidthMeasuredByHeight attributes, both of which
        // default to off.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        this.mAspectRatio = array.getFloat(R.styleable.ZuImageView_aspectRatio, 0);
        this.mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        array.recycle();
    }

    /**
     * Same attribute reading as the two-argument constructor, plus the default style attribute for
     * the superclass.
     */
    public ImageGalleryRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZuImageView);
        this.mAspectRatio = array.getFloat(R.styleable.ZuImageView_aspectRatio, 0);
        this.mIsWidthMeasuredByHeight = array.getBoolean(R.styleable.ZuImageView_isWidthMeasuredByHeight, false);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // The children exist only once inflation finishes, so they are looked up here. If the
            // gallery child is missing, setLayoutManager throws, the error is logged, and the
            // gallery stays unconfigured.
            galleryRecyclerView = findViewById(R.id.product_media_pager);
            linePageIndicator = findViewById(R.id.product_image_indicator);
            snipe = findViewById(R.id.image_snipe);
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            galleryRecyclerView.setLayoutManager(layoutManager);
            // The PagerSnapHelper makes scrolling settle on a single item. That is why the
            // listener can treat the first fully visible item as the current page.
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(galleryRecyclerView);
        } catch (HandledException ignore) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Binding outside a dialog, which also places and fills the snipe.
     */
    public void bindView(final ImageGalleryModel imageGalleryModel, SectionsHelper.SectionContext sectionContext) {
        bindView(imageGalleryModel, sectionContext, false);
    }

    public void bindView(final ImageGalleryModel imageGalleryModel, SectionsHelper.SectionContext sectionContext, boolean isDialog) {
        // A new adapter is made on every bind, and the isDialog flag is passed through to it.
        ProductZoomRecyclerViewAdapter adapter = new ProductZoomRecyclerViewAdapter(getContext(), imageGalleryModel, sectionContext, isDialog);
        galleryRecyclerView.setAdapter(adapter);
        // Example: 3 media items show the indicator with 3 segments; 1 or 0 items hide it and take
        // it out of layout.
        if (imageGalleryModel.getMediaCount() > 1) {
            linePageIndicator.setCount(imageGalleryModel.getMediaCount());
            linePageIndicator.setVisibility(View.VISIBLE);
        } else {
            linePageIndicator.setVisibility(View.GONE);
        }
        // With the sneak peek on, the saved position is reset to 0 without scrolling. Otherwise
        // the saved position is restored, and a negative value such as -1 starts at 0.
        if (imageGalleryModel.shouldDisplaySneakPeek()) {
            imageGalleryModel.setPosition(0);
        } else {
            updateViewPosition(imageGalleryModel.getPosition() > -1 ? imageGalleryModel.getPosition() : 0);
        }
        // The old listener is removed before the new one is made, so rebinding a reused view does
        // not keep writing pages into an earlier model.
        galleryRecyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                SafetyHelper.tryCatch(() -> {
                    // Only a settled scroll updates the page, so positions passed during a drag
                    // are not recorded. If no item is fully visible, the layout manager returns
                    // NO_POSITION (-1), and that value is passed on unchanged.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                        linePageIndicator.updatePage(position);
                        imageGalleryModel.setPosition(position);
                    }
                });
            }
        };
        galleryRecyclerView.addOnScrollListener(scrollListener);
        // Dialog bindings leave the snipe exactly as it was.
        if (!isDialog) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) snipe.getLayoutParams();
            if (imageGalleryModel.shouldDisplaySneakPeek()) {
                float galleryWidth = DortatiaPreferences.getInstance().getScreenWidth();
                DeviceHelper deviceHelper = DeviceHelper.INSTANCE;
                float snipeGalleryWidth = deviceHelper.floatRes(R.dimen.image_gallery_aspect_ratio_with_sneak_peek);
                float fullGalleryWidth = deviceHelper.floatRes(R.dimen.image_gallery_aspect_ratio);
                // The right margin is half the fraction by which the sneak-peek ratio falls short
                // of the full ratio, times the screen width. Example: values of 0.9 and 1.0 on a
                // 1080 px screen give round((1 − 0.9) / 2 × 1080) = 54 px.
                layoutParams.rightMargin = Math.round(((1 - (snipeGalleryWidth / fullGalleryWidth)) / 2f) * galleryWidth);
            } else {
                layoutParams.rightMargin = 0;
            }

            // Setting the params again makes the margin change take effect.
            snipe.setLayoutParams(layoutParams);

            // The override snipe takes priority over the regular one. Either is shown only when
            // the snipe position is not section_overlaying; otherwise the snipe is hidden.
            if (imageGalleryModel.snipeOverride != null && !"section_overlaying".equals(imageGalleryModel.snipePosition)) {
                snipe.setVisibility(View.VISIBLE);
                snipe.setSnipeWithType(imageGalleryModel.snipeOverride, SnipeLayout.SnipeType.PRODUCT_IMAGE_GALLERY);
            } else if (imageGalleryModel.snipe != null && !"section_overlaying".equals(imageGalleryModel.snipePosition)) {
                snipe.setVisibility(View.VISIBLE);
                snipe.setSnipeWithType(imageGalleryModel.snipe, SnipeLayout.SnipeType.PRODUCT_IMAGE_GALLERY);
            } else {
                snipe.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Schedules a new layout so onMeasure applies the new ratio; 0 turns ratio sizing off.
     */
    public void setAspectRatio(double aspectRatio) {
        this.mAspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * Jumps without animation and needs the layout manager and indicator set by onFinishInflate.
     */
    public void updateViewPosition(int position) {
        layoutManager.scrollToPosition(position);
        linePageIndicator.updatePage(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only an exact 0 keeps the default FrameLayout measuring.
        if (mAspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            try {
                if (mIsWidthMeasuredByHeight) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                    // Example: a height of 500 px with ratio 2.0 gives a width of floor(1000.0) +
                    // 1 = 1001 px.
                    width = (int) Math.floor(height * mAspectRatio) + 1;
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                } else {
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                    // Example: a width of 720 px with ratio 1.25 gives a height of floor(900.0) +
                    // 1 = 901 px. Both sizes are then passed on as exact specs.
                    height = (int) Math.floor(width * mAspectRatio) + 1;
                    super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                }
            } catch (Exception exception) {
                // If ratio measuring throws, the error is logged and the given specs are measured
                // instead.
                ErrorHelper.log(exception);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

}
