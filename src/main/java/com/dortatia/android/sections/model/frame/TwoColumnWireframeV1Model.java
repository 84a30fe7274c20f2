/*
 * Models a two-column frame whose sidebar and main content are each a nested FrameModel, plus a
 * list of sidebar width rules keyed by minimum device width. It inflates the two-column layout
 * and, after the shared frame binding, passes itself to the two-column view.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.TwoColumnFrameV1View;

import java.util.List;

@Section(sectionKey = "two_column_frame_v1")
public class TwoColumnWireframeV1Model extends FrameModel {

    public FrameModel sidebar;
    public FrameModel mainContent;
    /**
     * Each entry pairs a minimum device width with a sidebar width. The model keeps them as
     * received and does not pick one itself.
     */
    public List<SidebarWidthConfig> sidebarWidthConfigs;

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_two_col_frame_v1, parent, false);
    }

    @Override
    public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext sectionContext) {
        super.bindSection(view, sectionContext);
        ((TwoColumnFrameV1View) view).bindSection(this);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.TWO_COLUMN_FRAME_V2;
    }

    public static class SidebarWidthConfig {

        /**
         * Minimum device width at which this config applies.
         */
        public int minWidth;

        /**
         * Sidebar width.
         */
        public int width;
    }
}
