/*
 * Lays out a full-width horizontal strip of brand tiles. It sizes every tile from the section
 * width, sets a background color plus an optional horizontally tiled background image, rebuilds
 * the optional header, and hands the items to a section recycler. setData runs the whole bind
 * inside one try block, so a failure partway through leaves the earlier steps applied and is only
 * logged. The background bitmap arrives later through the ImageLoaderBitmapTarget callbacks, which
 * supply the view's context and draw the bitmap into the background view.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.fullwidth.BrandsHorizontalV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.impressions.ImpressionRecyclerView;

/**
 * A view for the panel "PanelBrandsHorizontalV1"
 *
 */
public class BrandsHorizontalV1View extends FrameLayout implements ImageLoaderHelper.ImageLoaderBitmapTarget {

    /**
     * Section context from the last setData. Its width in dp drives both the tile size and the
     * background measure.
     */
    SectionsHelper.SectionContext mSectionContext;

    LinearLayout container;
    View containerFrameBackground;
    RelativeLayout sectionHeaderContainer;
    /**
     * Starts as the inflated recycler and may be replaced by an impressions wrapper in setData.
     */
    SectionsHelper.SectionsRecyclerView sectionRecycler;

    public BrandsHorizontalV1View(Context context) {
        super(context);
    }

    public BrandsHorizontalV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandsHorizontalV1View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {

            container = (LinearLayout) findViewById(R.id.container);
            containerFrameBackground = findViewById(R.id.container_frame_background);
            sectionHeaderContainer = (RelativeLayout) findViewById(R.id.header_container);
            sectionRecycler = (SectionsHelper.SectionsRecyclerView) findViewById(R.id.section_recycler);

        } catch (HandledException e) {
                /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(BrandsHorizontalV1Model model, SectionsHelper.SectionContext context) {
        try {
            // Calculate Cell Dimensions
            mSectionContext = context;
            TypedValue factor = new TypedValue();
            getResources().getValue(R.dimen.brand_horizontal_v1_tile_width_factor, factor, true);
            int tileMargin = getResources().getDimensionPixelSize(R.dimen.section_layout_horizontal_event_margin);
            // Tile width is the section width in pixels divided by the width factor, truncated,
            // minus the tile margin. For example, 720 px with a factor of 3.5 gives 205, and a
            // margin of 8 leaves 197.
            int tileWidth = (int) ((DisplayUtil.convertDpToPx(mSectionContext.getWidthDp()) / factor.getFloat())) - tileMargin;
            // Height is the tile width plus the text container height, e.g. 197 + 48 = 245.
            int tileHeight = tileWidth + getResources().getDimensionPixelSize(R.dimen.brand_vertical_text_container_height);

            // Set Cell Dimensions
            for (CellModel cellModel : model.items) {
                // Every item gets the same height, width and margin. The loop requires model.items
                // to be non-null.
                cellModel.setHeight(tileHeight);
                cellModel.setWidth(tileWidth);
                cellModel.setTileMargin(tileMargin);
            }

            // Set Recycler Dimensions
            LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) sectionRecycler.getRecyclerView().getLayoutParams();
            // The recycler is made exactly one tile tall.
            recyclerParams.height = tileHeight;
            sectionRecycler.getRecyclerView().setLayoutParams(recyclerParams);

            // Clear Background Image
            ImageHelper.setBackground(containerFrameBackground, null);

            // Ensure measured width (just once)
            if (containerFrameBackground.getMeasuredWidth() == 0) {
                // Measures at the exact section width with unconstrained height, so the width used
                // to pick an image URL below is known before the first layout pass.
                containerFrameBackground.measure(
                        View.MeasureSpec.makeMeasureSpec(DisplayUtil.convertDpToPx(mSectionContext.getWidthDp()), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            // Background Color
            containerFrameBackground.setBackgroundColor(
                    ColorHelper.parseColor(model.backgroundColor, sectionHeaderContainer.getResources().getColor(R.color.almost_white)));

            // Set Background Image Tiled
            if (model.backgroundImages != null) {
                // Chooses among the model's background images by the measured width in pixels. An
                // empty result is logged as a report and leaves only the background color.
                String url = ImageHelper.getMinWidthImageUrlByPx(containerFrameBackground.getMeasuredWidth(), model.backgroundImages);
                if (!TextUtils.isEmpty(url)) {
                    // This view is the load target, so the result arrives in onBitmapLoaded rather
                    // than on an ImageView.
                    ImageLoaderHelper.loadImageFromUrl(BrandsHorizontalV1View.this, url);
                } else {
                    ErrorHelper.log(ErrorHelper.makeReport("SectionsResponse.Image.url is null").fillInStackTrace());
                }
            }

            // Handle Header
            // Cleared first so that rebinding replaces the header instead of stacking a second
            // one, or keeping it for a model without one.
            sectionHeaderContainer.removeAllViews();
            if (model.header != null) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                // The header is inflated with the container as parent for its layout params but
                // not attached. It is then bound with the section context and only then added.
                View headerView = layoutInflater.inflate(
                        model.header.getLayoutId(), sectionHeaderContainer, false);
                model.header.bindView(headerView, mSectionContext);
                sectionHeaderContainer.addView(headerView);
            }

            // Wrap RecyclerView with Impressions if necessary
            if (sectionRecycler instanceof SectionsRecyclerViewImpl) {
                // Wrapping happens only while the field still holds a SectionsRecyclerViewImpl and
                // only for models with tile impression options. The wrapper then replaces the
                // field for later binds.
                if (model.hasTileImpressionOptions()) {
                    sectionRecycler = new ImpressionRecyclerView(sectionRecycler, model);
                }
            }

            // Bind data to recycler view
            sectionRecycler.setData(model.items, model, false);
        } catch (HandledException e) {
                /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public Context getTargetContext() {
        // Image loading uses the view's own context.
        return getContext();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        try {

            // The loaded bitmap becomes a horizontally tiled background of the frame view.
            ImageHelper.setBackgroundHorizontalTile(containerFrameBackground, bitmap);

        } catch (HandledException e) {
                /* already handled */
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}
