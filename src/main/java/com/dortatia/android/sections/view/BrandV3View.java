/*
 * Shows a brand cell with a background color, an optional image, an HTML title and a loved marker,
 * and reports taps as an analytics click carrying the cell's protocol URI. onFinishInflate finds
 * the child views. setData stores the model and context, then sizes and fills the cell. onClick
 * reads the stored model, so setData must come before any tap. Inflation, binding and click work
 * each run inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.cell.BrandV3Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.TileType;

import java.util.HashMap;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BrandV3View extends ConstraintLayout implements View.OnClickListener {
    private BrandV3Model model;
    private SectionsHelper.SectionContext sectionContext;
    private ViewGroup container;
    private AppCompatImageView image;
    private AppCompatImageView favoritedImage;
    private HtmlTextView text;

    public BrandV3View(Context context) {
        super(context);
    }

    public BrandV3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandV3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            container = findViewById(R.id.brand_v3_container);
            image = findViewById(R.id.brand_v3_image);
            favoritedImage = findViewById(R.id.brand_v3_love);
            text = findViewById(R.id.brand_v3_text);
            setOnClickListener(this);
        });
    }

    @Override
    public void onClick(View v) {
        SafetyHelper.tryCatch(() -> {
            // A new map is always passed, even when the model has no analytics container or no
            // tags. The model's tags are copied into it rather than handed over.
            Map<String, Object> tags = new HashMap<>();
            SectionModel.SectionAnalyticsContainer analyticsContainer = model.analytics;
            Map<String, Object> analyticsTags = analyticsContainer != null ? analyticsContainer.tags : null;
            if (analyticsTags != null) tags.putAll(analyticsTags);


            // The model's container and tile positions are sent along with the parsed protocol
            // URI, tying the click to this cell's place in the section.
            AnalyticsHelper.performInteraction(sectionContext, AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(model.protocolUri), tags, null, model.getContainerPosition(), model.getTilePosition());
        });
    }

    public void setData(@NonNull BrandV3Model model, SectionsHelper.SectionContext sectionContext) {
        // Model and context are stored before the guarded block, so clicks still have them even if
        // the binding below fails.
        this.model = model;
        this.sectionContext = sectionContext;

        SafetyHelper.tryCatch(() -> {
            setCellDimensions(model);
            // smart_white is the default color given to ColorHelper.parseColor alongside the
            // model's background color.
            container.setBackgroundColor(ColorHelper.parseColor(model.backgroundColor, getResources().getColor(R.color.smart_white)));
            text.setHtmlFromString(model.titleSpan);

            favoritedImage.setVisibility(model.isLoved ? VISIBLE : GONE);

            loadCellImage(model);
        });
    }

    private void setCellDimensions(@NonNull BrandV3Model model) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // Without layout params nothing is resized.
        if (params == null) return;

        int cellsWidth = model.getWidth();
        // A model width of 0 keeps the inflated width.
        if (cellsWidth != 0) {
            params.width = cellsWidth;
        }

        // Grid tiles wrap their height and share the divider margin
        if (model.getTileType() == TileType.BRANDS_GRID_TILE) {
            // Each side gets half the divider margin so that neighbors together show one full gap.
            // With 16 px that is 8 left, 8 right and 16 below, or 0 below on the bottom row. Odd
            // values round down, so 15 gives 7 per side.
            int margin = getResources().getDimensionPixelSize(R.dimen.brand_v3_container_divider_margin);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.leftMargin = params.rightMargin = margin / 2;
            params.bottomMargin = model.isBottomRow() ? 0 : margin;
        }
        container.setLayoutParams(params);
    }

    private void loadCellImage(@NonNull BrandV3Model model) {
        // Visibility is set in both cases, so a reused cell without an image URL hides the
        // previous image instead of showing it.
        if (!TextUtils.isEmpty(model.imageUrl)) {
            image.setVisibility(VISIBLE);
            ImageLoaderHelper.loadImageFromUrl(image, ImageType.CATEGORY_LIST.buildUrl(model.imageUrl), model.imageAltText);
        } else {
            image.setVisibility(GONE);
        }
    }
}
