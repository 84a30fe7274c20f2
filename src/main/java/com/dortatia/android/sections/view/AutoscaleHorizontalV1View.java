/*
 * Lays out a full-width section as a header, a horizontal row of tiles and a footer over an
 * optional background image, with all sizes derived from the section width and the item count.
 * setData is the single entry point and relies on the child views that onFinishInflate looks up.
 * It turns an aspect ratio into a body height, splits that height into header, tile row and
 * footer, sizes tiles from the first non-filler item type, and decides whether the row must
 * scroll. The scroll decision chooses between the scrolling header layout and the static
 * header-plus-footer layout, which also picks the background image set and the arrow. The image is
 * loaded with this view as the target, onBitmapLoaded draws it using the setup stored by setData,
 * and the sized item models are then handed to the recycler.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.cell.EventV2Model;
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model;
import com.dortatia.android.sections.model.panel.cell.HybridEventV1Model;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.AutoscaleHorizontalV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.TileCustomWidth;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.impressions.ImpressionRecyclerView;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * View for rendering sections with card scaling based on content.
 */
public class AutoscaleHorizontalV1View extends FrameLayout implements
        ImageLoaderHelper.ImageLoaderBitmapTarget, TileCustomWidth {
    private static final String TAG = AutoscaleHorizontalV1View.class.getSimpleName();

    /**
     * Tile width type used when the item list is empty or holds only FillerTileV1Model entries, so
     * getTileWidth still has a known type to measure.
     */
    private static final Class DEFAULT_WIDTH_CLASS = EventV2Model.class;

    /**
     * Instance field initializers run after the FrameLayout constructor returns, so getResources()
     * is usable here; MAX_WIDTH_PX caps how wide the background and tile row may grow on wide
     * screens.
     */
    private final int MAX_WIDTH_DP = getResources().getInteger(R.integer.MAX_WIDTH_DP);
    private final int MAX_WIDTH_PX = DisplayUtil.convertDpToPx(MAX_WIDTH_DP);

    /**
     * Width-to-height ratios of the whole section; getAspectRatio picks one, and setData divides
     * the capped width by it to get the section height.
     */
    private final double THREE_ITEM_ASPECT_RATIO = 1.742;
    private final double FOUR_ITEM_ASPECT_RATIO = 2.028;
    private final double FIVE_ITEM_ASPECT_RATIO = 2.193;
    private final double SCROLLING_ASPECT_RATIO = 2.522;
    private final double PHONE_SCROLLING_ASPECT_RATIO = 0.924;
    private final double PHABLET_SCROLLING_ASPECT_RATIO = 1.880;

    /**
     * Each group of three fractions splits the section height into header, tile row and footer and
     * sums to 1.0; integer truncation in getHeightConfig can still leave a pixel or two unused.
     */
    private final float SCROLL_HEADER_HEIGHT_PERCENT = 0.19f;
    private final float SCROLL_RECYCLER_VIEW_HEIGHT_PERCENT = 0.73f;
    private final float SCROLL_FOOTER_HEIGHT_PERCENT = 0.08f;
    private final float THREE_TILE_HEADER_HEIGHT_PERCENT = 0.17f;
    private final float THREE_TILE_RECYCLER_VIEW_HEIGHT_PERCENT = 0.70f;
    private final float THREE_TILE_FOOTER_HEIGHT_PERCENT = 0.13f;
    private final float FOUR_TILE_HEADER_HEIGHT_PERCENT = 0.20f;
    private final float FOUR_TILE_RECYCLER_VIEW_HEIGHT_PERCENT = 0.65f;
    private final float FOUR_TILE_FOOTER_HEIGHT_PERCENT = 0.15f;
    private final float FIVE_TILE_HEADER_HEIGHT_PERCENT = 0.20f;
    private final float FIVE_TILE_RECYCLER_VIEW_HEIGHT_PERCENT = 0.64f;
    private final float FIVE_TILE_FOOTER_HEIGHT_PERCENT = 0.16f;
    private final float SIX_TILE_HEADER_HEIGHT_PERCENT = 0.15f;
    private final float SIX_TILE_RECYCLER_VIEW_HEIGHT_PERCENT = 0.69f;
    private final float SIX_TILE_FOOTER_HEIGHT_PERCENT = 0.16f;

    /**
     * Item count at which a 600dp to 770dp wide section switches to the phablet ratio, the
     * six-tile height split and scrolling.
     */
    private final int PHABLET_SCROLLING_COUNT = 4;

    /**
     * Found in onFinishInflate and replaced in setData by an impression-tracking wrapper when the
     * model asks for one.
     */
    SectionsHelper.SectionsRecyclerView mRecyclerView;

    LinearLayout mHeaderContainer;
    LinearLayout mScrollHeaderContainer;
    LinearLayout mStaticHeaderContainer;
    LinearLayout mFooterContainer;
    ViewGroup mStaticFooterContainer;
    ImageView mBackgroundImage;

    HtmlTextView mScrollTitle;
    HtmlTextView mScrollSubtitle;
    ImageView mScrollArrow;

    HtmlTextView mStaticTitle;
    HtmlTextView mStaticSubtitle;
    ImageView mStaticArrow;

    // Arrow link
    ImageView mArrow;

    /**
     * Left inset of the scrolling header; constructors set the default, and setData widens it when
     * the background is narrower than the screen.
     */
    int scrollingHeaderLeftPadding;
    /**
     * Full section width in px, set in setData and returned by getTileWidthPx; it stays 0 until
     * setData runs.
     */
    int fullWidthPx;

    /**
     * True when the static layout is active; onBitmapLoaded reads it to choose how a FILL image is
     * drawn.
     */
    private boolean isStaticImage;
    /**
     * Image set for the current layout, chosen in setupLayout from either the scrolling or the
     * static list of the model.
     */
    List<Image> mBackgroundImages;
    /**
     * Scale setup of the selected image, stored by setData so the later onBitmapLoaded callback
     * knows how to draw the bitmap.
     */
    AutoscaleHorizontalV1Model.ImageSetup mImageSetup;

    /**
     * Smallest gap between tiles; getItemMarginPx never returns less, and isLayoutScrolling treats
     * a margin at this value as too tight and scrolls.
     */
    private final int MIN_MARGIN_PX =
            getResources().getDimensionPixelSize(R.dimen.section_layout_horizontal_event_margin);
    AutoscaleHorizontalV1Model mAutoscaleHorizontalV1;
    SectionsHelper.SectionContext mSectionContext;
    /**
     * Width of the background and tile row in px: the full width, capped at MAX_WIDTH_PX.
     */
    int mBackgroundImageWidthPx = 0;
    /**
     * Ratio chosen for the current layout; setData replaces it with SCROLLING_ASPECT_RATIO once
     * scrolling is decided, after the height has already been computed.
     */
    double mAspectRatio = 0;

    /**
     * Default header inset is the header left padding plus the vertical layout margin; the same
     * sum is repeated in each constructor.
     */
    public AutoscaleHorizontalV1View(Context context) {
        super(context);
        // set padding
        scrollingHeaderLeftPadding = getResources()
                .getDimensionPixelSize(R.dimen.section_header_left_padding)
                + getResources()
                .getDimensionPixelSize(R.dimen.section_layout_margin_vertical);
    }

    public AutoscaleHorizontalV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // set padding
        scrollingHeaderLeftPadding = getResources()
                .getDimensionPixelSize(R.dimen.section_header_left_padding)
                + getResources()
                .getDimensionPixelSize(R.dimen.section_layout_margin_vertical);
    }

    public AutoscaleHorizontalV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // set padding
        scrollingHeaderLeftPadding = getResources()
                .getDimensionPixelSize(R.dimen.section_header_left_padding)
                + getResources()
                .getDimensionPixelSize(R.dimen.section_layout_margin_vertical);
    }

    /**
     * Order matters: the first height split is only used to measure margins, scrolling is decided
     * from those margins, and only then is the final split computed and applied; item sizes are
     * set last, from the final body height. HandledException is swallowed silently and any other
     * failure is logged, leaving the view partly set up.
     */
    public void setData(AutoscaleHorizontalV1Model autoscaleHorizontalV1,
                                    SectionsHelper.SectionContext sectionContext) {
        try {
            mAutoscaleHorizontalV1 = autoscaleHorizontalV1;
            mSectionContext = sectionContext;

            fullWidthPx = DisplayUtil.convertDpToPx(sectionContext.getWidthDp());

            // Example: a 1200dp section with a 1000dp cap gives a background 1000dp wide, and the
            // header below is shifted by half the 200dp leftover.
            mBackgroundImageWidthPx = fullWidthPx <= MAX_WIDTH_PX ? fullWidthPx : MAX_WIDTH_PX;
            if (mBackgroundImageWidthPx != fullWidthPx) {
                // shift the header by the margin left over from centering the narrower background
                scrollingHeaderLeftPadding = (fullWidthPx - mBackgroundImageWidthPx) / 2
                        + getResources()
                        .getDimensionPixelSize(R.dimen.section_header_left_padding)
                        + getResources().getDimensionPixelSize(
                        R.dimen.section_layout_margin_vertical);
            }

            // Every item counts, fillers included, so fillers affect the ratio, the height split
            // and the margin calculation.
            int itemsShown = autoscaleHorizontalV1.items.size();

            mAspectRatio = getAspectRatio(itemsShown, mBackgroundImageWidthPx);

            // Rounded to the nearest pixel: 1000px / 0.924 = 1082.25, plus 0.5, truncates to 1082.
            int bodyHeight = (int) ((double) mBackgroundImageWidthPx
                    / mAspectRatio + 0.5);

            // First pass, without the scroll split, so the tile row height used for margin
            // measurement matches a static layout.
            HeightConfig heightConfig = getHeightConfig(itemsShown,
                    bodyHeight, mBackgroundImageWidthPx);

            Class tileWidthClass = DEFAULT_WIDTH_CLASS;
            // position starts at one for tile
            int position = 1;
            // Tile positions are 1-based in list order, and each item inherits the container
            // position of the section.
            for (SectionModel model : autoscaleHorizontalV1.items) {
                model.setTilePosition(position++);
                model.setContainerPosition(autoscaleHorizontalV1.getContainerPosition());
            }
            // The first non-filler item sets the width rule for every tile, on the assumption that
            // all real tiles share one type.
            for (CellModel model : autoscaleHorizontalV1.items) {
                if (!(model instanceof FillerTileV1Model)) {
                    tileWidthClass = model.getClass();
                    break;
                }
            }

            // Measured with the non-scrolling body height, so the margin reflects whether every
            // tile fits side by side without scrolling.
            int margin = getItemMarginPx(itemsShown, mBackgroundImageWidthPx,
                    heightConfig.bodyHeight, tileWidthClass);

            boolean scroll = isLayoutScrolling(itemsShown, margin, mBackgroundImageWidthPx);
            if (scroll) {
                mAspectRatio = SCROLLING_ASPECT_RATIO;
            }

            // Second pass with the scroll flag; when scrolling, the fixed scroll split replaces
            // the per-count split from the first pass.
            heightConfig = getHeightConfig(itemsShown, bodyHeight,
                    mBackgroundImageWidthPx, scroll);

            // setupLayout also picks mBackgroundImages and the arrow, so it must run before the
            // background image is chosen below.
            setupLayout(autoscaleHorizontalV1, scroll, heightConfig, margin);

            // The whole view takes the full width and the uncapped body height; only the
            // background and the recycler are narrowed further down.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = fullWidthPx;
            layoutParams.height = bodyHeight;
            setLayoutParams(layoutParams);

            // reset background
            ImageHelper.setBackground(this, null);
            // Both backgrounds are cleared first so an image from an earlier setData call never
            // shows under the new layout.
            ImageHelper.setBackground(mBackgroundImage, null);
            setBackgroundColor(
                    ColorHelper.parseColor(mAutoscaleHorizontalV1.backgroundColor, Color.TRANSPARENT));

            // Picks, from the set chosen by setupLayout, the image that ImageHelper matches to the
            // capped width; nothing loads when there is no set or no match.
            if (mBackgroundImages != null) {
                Image image = ImageHelper.getMinWidthImageByPx(mBackgroundImageWidthPx,
                        mBackgroundImages);
                if (image != null) {
                    mImageSetup = image.scaleType;
                    // if scaled smaller than full width
                    if (mBackgroundImageWidthPx != fullWidthPx) {
                        ViewGroup.LayoutParams backgroundParams =
                                mBackgroundImage.getLayoutParams();
                        backgroundParams.width = mBackgroundImageWidthPx;
                        backgroundParams.height = bodyHeight;
                        mBackgroundImage.setLayoutParams(backgroundParams);

                        ViewGroup.LayoutParams recyclerParams =
                                mRecyclerView.getRecyclerView().getLayoutParams();
                        recyclerParams.width = mBackgroundImageWidthPx;
                        recyclerParams.height = heightConfig.bodyHeight;
                    }

                    // Loading reports back to this view through onBitmapLoaded, which uses the
                    // mImageSetup stored just above.
                    ImageLoaderHelper.loadImageFromUrl(this, image.url);
                }
            }

            // One width for all tiles, from the final body height, so tiles fill the row height
            // that setupLayout applied.
            int tileWidth = getTileWidth(heightConfig.bodyHeight, tileWidthClass);
            for (CellModel model : autoscaleHorizontalV1.items) {
                model.setWidth(tileWidth);
                model.setHeight(heightConfig.bodyHeight);
                model.initSection(mSectionContext);
            }

            // Only a SectionsRecyclerViewImpl is wrapped, so the wrapper is not built around a
            // view that is not of that type.
            if (mRecyclerView instanceof SectionsRecyclerViewImpl
                    && autoscaleHorizontalV1.hasTileImpressionOptions()) {
                mRecyclerView = new ImpressionRecyclerView(mRecyclerView,
                        autoscaleHorizontalV1);
            }

            // Must come after the width, height and initSection calls so the recycler binds items
            // that are already sized.
            mRecyclerView.setData(autoscaleHorizontalV1.items,
                    autoscaleHorizontalV1, false);
        } catch (HandledException ignored) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * The per-count ratio is overridden by width: under 600dp the phone ratio always wins, and
     * from 600dp to 770dp with four or more items the phablet ratio wins. Otherwise 0 to 2 items
     * give 0, 3 to 5 items get their own ratio and six or more get the scrolling ratio. Example: 5
     * items at 800dp gives 2.193.
     */
    private double getAspectRatio(int itemsShown, int widthPx) {
        double aspectRatio = 0;
        switch (itemsShown) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                aspectRatio = THREE_ITEM_ASPECT_RATIO;
                break;
            case 4:
                aspectRatio = FOUR_ITEM_ASPECT_RATIO;
                break;
            case 5:
                aspectRatio = FIVE_ITEM_ASPECT_RATIO;
                break;
            default:
                aspectRatio = SCROLLING_ASPECT_RATIO;
                break;
        }

        if (widthPx < DisplayUtil.convertDpToPx(600)) {
            aspectRatio = PHONE_SCROLLING_ASPECT_RATIO;
        } else if (widthPx >= DisplayUtil.convertDpToPx(600)
                && widthPx < DisplayUtil.convertDpToPx(770)
                && itemsShown >= PHABLET_SCROLLING_COUNT) {
            aspectRatio = PHABLET_SCROLLING_ASPECT_RATIO;
        }

        return aspectRatio;
    }

    /**
     * Runs once after inflation and must come before setData, which uses every view found here;
     * the static subtitle and static arrow are looked up inside the footer container, not the
     * static header.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = (SectionsHelper.SectionsRecyclerView) findViewById(R.id.section_recycler);
        mHeaderContainer = (LinearLayout) findViewById(R.id.autoscale_header_container);
        mStaticHeaderContainer = (LinearLayout) findViewById(R.id.static_header_container);
        mScrollHeaderContainer = (LinearLayout) findViewById(R.id.scroll_header_container);
        mFooterContainer = (LinearLayout) findViewById(R.id.footer_container);
        mBackgroundImage = (ImageView) findViewById(R.id.background_image);

        mStaticTitle = (HtmlTextView)
                mStaticHeaderContainer.findViewById(R.id.section_header_title);
        mStaticSubtitle = (HtmlTextView)
                mFooterContainer.findViewById(R.id.section_header_title);
        mScrollArrow = (ImageView) mScrollHeaderContainer.findViewById(R.id.arrow_icon);
        mStaticFooterContainer = (ViewGroup) mFooterContainer.findViewById(
                R.id.static_footer_container);

        mScrollTitle = (HtmlTextView)
                mScrollHeaderContainer.findViewById(R.id.section_header_title);
        mScrollSubtitle = (HtmlTextView)
                mScrollHeaderContainer.findViewById(R.id.section_header_description);
        mStaticArrow = (ImageView) mFooterContainer.findViewById(R.id.arrow_icon);
    }

    /**
     * Prefetch depth follows the laid-out width: under 533dp the recycler prefetches 2 items,
     * otherwise 6.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        try {
            int widthDp = DisplayUtil.convertPxToDp(getWidth());
            int prefetchItemCount = (widthDp < 533) ? 2 : 6;
            mRecyclerView.getSectionsLayoutManager()
                    .setInitialPrefetchItemCount(prefetchItemCount);
        } catch (HandledException ignored) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Applies the three heights by changing the existing layout params in place, then shows one of
     * two layouts. Scrolling shows only the scroll header, which holds both title and subtitle;
     * the static layout shows a title-only header plus a footer that holds the subtitle and the
     * arrow.
     */
    private void setupLayout(AutoscaleHorizontalV1Model autoscaleHorizontalV1, boolean scroll,
                             HeightConfig heightConfig, int margin) {
        mHeaderContainer.getLayoutParams().height = heightConfig.headerHeight;
        mRecyclerView.getRecyclerView().getLayoutParams().height = heightConfig.bodyHeight;
        mFooterContainer.getLayoutParams().height = heightConfig.footerHeight;

        if (scroll) {
            mScrollHeaderContainer.setVisibility(VISIBLE);
            mStaticHeaderContainer.setVisibility(GONE);
            mStaticFooterContainer.setVisibility(GONE);

            mScrollHeaderContainer.setPadding(scrollingHeaderLeftPadding, 0, 0, 0);
            mScrollTitle.setHtmlFromString(autoscaleHorizontalV1.titleSpan);
            mScrollSubtitle.setHtmlFromString(autoscaleHorizontalV1.subtitleSpan);

            mBackgroundImages = autoscaleHorizontalV1.scrollBackgroundImages;
            isStaticImage = false;
            mArrow = mScrollArrow;
        } else {
            mScrollHeaderContainer.setVisibility(GONE);
            mStaticHeaderContainer.setVisibility(VISIBLE);
            mStaticFooterContainer.setVisibility(VISIBLE);

            mStaticTitle.setHtmlFromString(autoscaleHorizontalV1.titleSpan);
            mStaticSubtitle.setHtmlFromString(autoscaleHorizontalV1.subtitleSpan);

            mStaticFooterContainer.setPadding(0, 0, 0, 0);

            mBackgroundImages = autoscaleHorizontalV1.staticBackgroundImages;
            isStaticImage = true;
            mArrow = mStaticArrow;
        }

        // The click target follows the arrow: the footer when static, the header when scrolling,
        // and neither when there is no protocol URI; the other container's listener is cleared so
        // a reused view keeps no stale handler.
        if (!TextUtils.isEmpty(mAutoscaleHorizontalV1.protocolUri)) {
            if (!scroll) {
                mFooterContainer.setOnClickListener(subtitleClickListner);
                mHeaderContainer.setOnClickListener(null);
            } else {
                mFooterContainer.setOnClickListener(null);
                mHeaderContainer.setOnClickListener(subtitleClickListner);
            }

            mArrow.setVisibility(View.VISIBLE);
        } else {
            mFooterContainer.setOnClickListener(null);
            mHeaderContainer.setOnClickListener(null);
            mArrow.setVisibility(View.GONE);
        }

        // Tints the arrow with the model's arrowColor for every state; a color that parseColor
        // rejects with IllegalArgumentException hides the arrow, even when a protocol URI made it
        // visible.
        int color = 0;
        try {
            color = ColorHelper.parseColor(mAutoscaleHorizontalV1.arrowColor);
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_red);
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource.
            drawable.mutate();
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(wrappedDrawable,
                    ButtonStyleHelper.makeButtonTextSelector(color, color, color));
            drawable = DrawableCompat.unwrap(wrappedDrawable);

            mArrow.setBackground(drawable);
        } catch (IllegalArgumentException e) {
            mArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Convenience overload used for the first pass in setData, with the scroll split turned off.
     */
    private HeightConfig getHeightConfig(int tiles, int height, int width) {
        return getHeightConfig(tiles, height, width, false);
    }

    /**
     * The split follows the tile count, except that under 600dp, and from 600dp to 770dp with four
     * or more tiles, the six-tile split is used whatever the count. With 0 to 2 tiles all three
     * heights stay 0 unless autoscroll is set. Example: autoscroll with height 1082 gives header
     * 205, body 789 and footer 86.
     */
    private HeightConfig getHeightConfig(int tiles, int height, int width, boolean autoscroll) {
        HeightConfig heightConfig = new HeightConfig();
        int numberTiles = tiles;

        if (width < DisplayUtil.convertDpToPx(600)) {
            numberTiles = 6;
        } else if (width >= DisplayUtil.convertDpToPx(600)
                && width < DisplayUtil.convertDpToPx(770)
                && tiles >= PHABLET_SCROLLING_COUNT) {
            numberTiles = 6;
        }
        switch (numberTiles) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                heightConfig.headerHeight =
                        (int) (height * THREE_TILE_HEADER_HEIGHT_PERCENT);
                heightConfig.bodyHeight =
                        (int) (height * THREE_TILE_RECYCLER_VIEW_HEIGHT_PERCENT);
                heightConfig.footerHeight =
                        (int) (height * THREE_TILE_FOOTER_HEIGHT_PERCENT);
                break;
            case 4:
                heightConfig.headerHeight =
                        (int) (height * FOUR_TILE_HEADER_HEIGHT_PERCENT);
                heightConfig.bodyHeight =
                        (int) (height * FOUR_TILE_RECYCLER_VIEW_HEIGHT_PERCENT);
                heightConfig.footerHeight =
                        (int) (height * FOUR_TILE_FOOTER_HEIGHT_PERCENT);
                break;
            case 5:
                heightConfig.headerHeight =
                        (int) (height * FIVE_TILE_HEADER_HEIGHT_PERCENT);
                heightConfig.bodyHeight =
                        (int) (height * FIVE_TILE_RECYCLER_VIEW_HEIGHT_PERCENT);
                heightConfig.footerHeight =
                        (int) (height * FIVE_TILE_FOOTER_HEIGHT_PERCENT);
                break;
            default:
                heightConfig.headerHeight =
                        (int) (height * SIX_TILE_HEADER_HEIGHT_PERCENT);
                heightConfig.bodyHeight =
                        (int) (height * SIX_TILE_RECYCLER_VIEW_HEIGHT_PERCENT);
                heightConfig.footerHeight =
                        (int) (height * SIX_TILE_FOOTER_HEIGHT_PERCENT);
        }

        // The scroll split replaces any per-count result, so scrolling layouts share one
        // proportion whatever the tile count.
        if (autoscroll) {
            heightConfig.headerHeight = (int) (height * SCROLL_HEADER_HEIGHT_PERCENT);
            heightConfig.bodyHeight = (int) (height * SCROLL_RECYCLER_VIEW_HEIGHT_PERCENT);
            heightConfig.footerHeight = (int) (height * SCROLL_FOOTER_HEIGHT_PERCENT);
        }

        return heightConfig;
    }

    /**
     * Spreads the width left over after all tiles into tileCount + 1 equal gaps, including both
     * outer edges. Example: 1600px and four 300px tiles leave 400px, so each gap is 80px; with
     * zero tiles the divisor is 1, so there is no division by zero.
     */
    private int getItemMarginPx(int tileCount, int size, int height, Class tileWidthClass) {
        int margin = (size - getTileWidthsFromSection(tileCount, height, tileWidthClass))
                / (tileCount + 1);
        // Too many tiles make the difference negative; clamping to the minimum makes
        // isLayoutScrolling choose scrolling.
        if (margin < MIN_MARGIN_PX) {
            margin = MIN_MARGIN_PX;
        }
        return margin;
    }

    /**
     * Total width of count tiles, all of the same type and so the same width.
     */
    private int getTileWidthsFromSection(int count, int height, Class tileWidthClass) {
        return getTileWidth(height, tileWidthClass) * count;
    }

    /**
     * EventV2Model tiles are as wide as the row height minus their text height; hybrid and product
     * tiles take their own text height off, then scale by a fixed ratio rounded to the nearest
     * pixel. Any other type gives width 0.
     */
    private int getTileWidth(int height, Class tileWidthClass) {
        int width = 0;
        if (tileWidthClass == EventV2Model.class) {
            width = height - getResources()
                    .getDimensionPixelSize(R.dimen.event_horizontal_v1_text_height);
        } else if (tileWidthClass == HybridEventV1Model.class) {
            height -= getResources().getDimensionPixelSize(
                    R.dimen.event_horizontal_v2_text_height);
            width = (int) (height * 0.8330578512396695 + 0.5);
        } else if (tileWidthClass == ProductV1Model.class) {
            height -= getResources().getDimensionPixelSize(
                    R.dimen.product_horizontal_v1_text_height);
            width = (int) (height * 0.8330578512396695 + 0.5);
        }
        return width;
    }

    /**
     * Scrolls when the row is under 600dp, when the margin is at or below the minimum (which
     * getItemMarginPx produces whenever tiles overflow), or in the 600dp to 770dp band with at
     * least PHABLET_SCROLLING_COUNT items.
     */
    private boolean isLayoutScrolling(int count, int margin, int widthPx) {
        return widthPx < DisplayUtil.convertDpToPx(600)
                || margin <= getResources().getDimensionPixelSize(R.dimen.section_layout_horizontal_event_margin)
                || (widthPx >= DisplayUtil.convertDpToPx(600)
                    && widthPx < DisplayUtil.convertDpToPx(770)
                    && count >= PHABLET_SCROLLING_COUNT);
    }

    @Override
    public Context getTargetContext() {
        return getContext();
    }

    /**
     * Draws the bitmap according to mImageSetup, which setData stored before starting the load; a
     * null setup throws inside the switch, and the throw is logged by the catch below.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        try {
            switch (mImageSetup) {
                case TILE_X_Y:
                    ImageHelper.setBackgroundTile(mBackgroundImage, bitmap);
                    break;
                case TILE_X:
                    ImageHelper.setBackgroundHorizontalTile(mBackgroundImage, bitmap);
                    break;
                case FILL:
                    // In the scrolling layout a FILL image is tiled horizontally, so the
                    // background keeps repeating across the scrolling row.
                    if (!isStaticImage) {
                        ImageHelper.setBackgroundHorizontalTile(mBackgroundImage, bitmap);
                    } else {
                        // The static layout scales the bitmap to the background width while
                        // keeping its proportions. Example: a 2000x500 bitmap at width 1200 has
                        // ratio 4, so height = 1200 / 4 + 0.5 = 300.5, which truncates to 300.
                        double aspectRatio = (double) bitmap.getWidth() / bitmap.getHeight();
                        int width = mBackgroundImageWidthPx;
                        int height = (int) ((double) width / aspectRatio + 0.5f);

                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                        mBackgroundImage.setBackground(d);
                    }
                    break;
                // Any other setup leaves the background empty, as setData cleared it.
                default:
                    // do nothing
            }
        } catch (HandledException ignored) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Shared by the header and the footer; setupLayout attaches it to only one of them at a time.
     */
    private View.OnClickListener subtitleClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The URI is checked again at click time because the model may have been replaced
                // by a later setData call; an empty URI reports nothing.
                if (!TextUtils.isEmpty(mAutoscaleHorizontalV1.protocolUri)) {
                    AnalyticsHelper.performInteractionNoPosition(
                            mSectionContext,
                            AnalyticsHelper.DLRAction.CLICK,
                            Uri.parse(mAutoscaleHorizontalV1.protocolUri),
                            null,
                            null);
                }
            } catch (HandledException ignored) {
            } catch (Throwable e) {
                ErrorHelper.log(e);
            }
        }
    };

    /**
     * Reports the full section width from setData, not the width of a single tile.
     */
    @Override
    public int getTileWidthPx() {
        return fullWidthPx;
    }

    /**
     * Pixel heights of the three bands; all stay 0 when getHeightConfig matches no case.
     */
    private class HeightConfig {
        public int headerHeight;
        public int footerHeight;
        public int bodyHeight;
    }
}
