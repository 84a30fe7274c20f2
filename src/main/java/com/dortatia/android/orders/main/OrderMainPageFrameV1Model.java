/*
 * Frame model registered under order_main_page_frame_v1 that inflates its own section view and
 * binds itself to it. Its fields hold the frame's child items, a best-sellers flag, an optional
 * background color, and optional no-orders content with a title, a description and a button.
 */
package com.dortatia.android.orders.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.AbstractSectionView;

import java.util.List;

@Section(sectionKey = "order_main_page_frame_v1")
public class OrderMainPageFrameV1Model extends FrameModel {
    @Override
    public AbstractSectionView getSectionView(final LayoutInflater inflater, final ViewGroup container) {
        // The layout's root must be an AbstractSectionView, or this cast throws
        // ClassCastException.
        return (AbstractSectionView) inflater.inflate(R.layout.section_order_main_page_frame_v1, container, false);
    }

    @Override
    public void bindSection(final AbstractSectionView sectionView, final SectionsHelper.SectionContext sectionContext) {
        // The superclass bind runs first; only then does the view receive this model.
        super.bindSection(sectionView, sectionContext);
        sectionView.bindSection(this);
    }

    @Override
    public FrameModel.FrameType getFrameType() {
        return FrameType.ORDER_MAIN_PAGE_FRAME_V1;
    }

    public @Nullable List<FullWidthModel> items;
    public boolean bestSellersEnabled;
    public @Nullable String backgroundColor;
    /**
     * Package-private, unlike the other fields, so only code in this package can read it directly.
     */
    @Nullable
    NoOrdersFound noOrdersFound;

    public static class NoOrdersFound {
        public String descriptionSpan;
        public String titleSpan;
        public Button button;

    }
}
