/*
 * Models the second card-promotion frame, whose header arrives as separate phone and tablet
 * variants. Each variant has a background color, a card image sized by ratios, a middle band of
 * label and divider items, and an apply button. zuCardV2Header is transient, so Gson skips it, and
 * it starts empty for runtime use. Binding runs the shared frame step before handing the model to
 * its view.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ZuCardV2Header;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.ZuCardFrameV2View;

import java.util.List;

@Section(sectionKey = "zucard_frame_v2")
public class ZucardFrameV2Model extends FrameModel {

    /**
     * Holds both device variants side by side; this model does not choose between phone and
     * tablet.
     */
    public ZuCardV2FrameHeaderContainer header;
    public OneColumnFrameV1Model oneColumnSection;
    public List<FullWidthModel> items;
    transient public ZuCardV2Header zuCardV2Header = new ZuCardV2Header();

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_zucard_frame_v2, parent, false);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.ZUCARD_FRAME_V2;
    }

    @Override
    public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext sectionContext) {
        super.bindSection(view, sectionContext);
        ((ZuCardFrameV2View) view).bindSection(this);
    }

    public class ZuCardV2FrameHeaderContainer {
        public ZuCardV2FrameHeader phone;
        public ZuCardV2FrameHeader tablet;
    }

    public class ZuCardV2FrameHeader {
        public String backgroundColor;
        public ZucardImage zucardImage;
        public MiddleContent middleContent;
        public Button applyButton;
    }

    public class ZucardImage {
        public String url;
        /**
         * Ratios are floats used as given; no range is enforced here.
         */
        public float aspectRatio;
        public float widthRatio;
    }

    public static class MiddleContent {
        public String backgroundColor;
        public List<MiddleContentItem> items;
    }

    /**
     * Each item can carry a label, a divider or both, since nothing here requires exactly one.
     */
    public class MiddleContentItem {
        public LabelViewModel label;
        public DividerViewModel divider;
    }

    public class LabelViewModel {
        public String textBlock;
        public String backgroundColor;
    }

    public class DividerViewModel {
        public String color;
        /**
         * Height is a whole number while the width is a float ratio.
         */
        public int height;
        public float widthRatio;
    }
}
