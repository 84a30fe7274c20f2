/*
 * Models a card-promotion frame. Colors, text spans, top background media, a flagged callout, a
 * top button, image URLs, a nested one-column section and a list of full-width items are read
 * straight into public fields. zucardHeader is transient, so Gson neither reads nor writes it; it
 * starts as an empty header model kept for runtime use. Binding runs the shared frame step first
 * and then hands the model to its view.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.Flag;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ZucardHeaderModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.MediaConfig;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.ZucardFrameV1View;

import java.util.List;

@Section(sectionKey = "zucard_frame_v1")
public class ZucardFrameV1Model extends FrameModel {
    public String subtitleSpan;
    public String headerBottomTextSpan;
    public String oldCardDesignUrgencySpan;
    public String backgroundColor;

    public MediaConfig topBackgroundImages;
    public Callout topCallout;
    public Button topButton;

    public String loaderBarImageUrl;
    public String title;
    public String creditCardImageUrl;
    public OneColumnFrameV1Model oneColumnSection;

    /**
     * Full-width item models shown by the frame, kept in the order received.
     */
    public List<FullWidthModel> items;

    transient public ZucardHeaderModel zucardHeader = new ZucardHeaderModel();

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        return (AbstractSectionView) inflater.inflate(R.layout.section_zucard_frame_v1, parent, false);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.ZUCARD_FRAME_V1;
    }

    @Override
    public void bindSection(AbstractSectionView view, SectionsHelper.SectionContext sectionContext) {
        super.bindSection(view, sectionContext);
        ((ZucardFrameV1View) view).bindSection(this);
    }

    /**
     * Wraps a single Flag so the callout's JSON object can nest it under its own key.
     */
    public static class Callout {
        public Flag flag;
    }
}
