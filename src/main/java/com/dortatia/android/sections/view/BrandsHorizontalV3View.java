/*
 * Shows a titled horizontal row of brand cells whose width comes from the section width, with a
 * fixed divider margin between items. The margin decoration is created with the view and attached
 * to the recycler on inflation. setData then sets the title, gives each cell a width, optionally
 * wraps the recycler for impressions and binds the items. Unlike inflation, setData has no error
 * guard, so its failures reach the caller.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.fullwidth.BrandsHorizontalV3Model;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.impressions.ImpressionRecyclerView;
import com.dortatia.android.view.MarginItemDecoration;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BrandsHorizontalV3View extends LinearLayout {
    private HtmlTextView headerTitle;
    private SectionsHelper.SectionsRecyclerView recyclerView;
    /**
     * Built from the app context when the view is constructed and added once in onFinishInflate.
     * getCellWidth subtracts its pixel margin from each cell.
     */
    private final MarginItemDecoration marginItemDecoration = new MarginItemDecoration(R.dimen.brand_v3_container_divider_margin, ContextHelper.I.getAppContext());

    public BrandsHorizontalV3View(@NonNull Context context) {
        super(context);
    }

    public BrandsHorizontalV3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandsHorizontalV3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        SafetyHelper.tryCatch(() -> {
            recyclerView = findViewById(R.id.brand_horizontal_v3_rv);
            recyclerView.getRecyclerView().addItemDecoration(marginItemDecoration);
            headerTitle = findViewById(R.id.section_header_v7_title);
        });
    }

    public void setData(@NonNull BrandsHorizontalV3Model model, @NonNull SectionsHelper.SectionContext context) {
        headerTitle.setHtmlFromString(model.titleSpan);
        // Needs the recycler found during inflation, because the width uses its left padding.
        int cellWidth = getCellWidth(context);

        for (CellModel cellModel : model.items) {
            cellModel.setWidth(cellWidth);
        }

        if (recyclerView instanceof SectionsRecyclerViewImpl) {
            // Wraps only while the field is still a SectionsRecyclerViewImpl and the model asks
            // for tile impressions.
            if (model.hasTileImpressionOptions()) {
                recyclerView = new ImpressionRecyclerView(recyclerView, model);
            }
        }
        recyclerView.setData(model.items, model, false);
    }

    private int getCellWidth(@NonNull SectionsHelper.SectionContext context) {
        TypedValue factor = new TypedValue();
        getResources().getValue(R.dimen.brand_horizontal_v3_tile_width_factor, factor, true);
        // Width is the section width in pixels less the recycler's left padding, divided by the
        // factor and truncated, then less the decoration margin. For example, (720 - 16) / 2.2 =
        // 320, and a margin of 8 leaves 312.
        return (int) ((
                (DisplayUtil.convertDpToPx(context.getWidthDp()) - recyclerView.getRecyclerView().getPaddingLeft())
                        / factor.getFloat()))
                - marginItemDecoration.getMarginPx();
    }
}
