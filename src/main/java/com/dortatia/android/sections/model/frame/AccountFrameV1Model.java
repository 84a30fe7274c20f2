/*
 * Frame section for account_frame_v1: it inflates section_account_frame_v1 as its view, binds
 * itself to that AccountFrameV1View after the FrameModel binding, and reports ACCOUNT_FRAME_V1 as
 * its frame type.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.AccountFrameV1View;

import java.util.List;

@Section(sectionKey = "account_frame_v1")
public class AccountFrameV1Model extends FrameModel {

    public OneColumnFrameV1Model oneColumnSection;

    public List<FullWidthModel> items;

    @Override
    public void bindSection(AbstractSectionView sectionView, SectionsHelper.SectionContext sectionContext) {
        // The FrameModel binding runs first; the view-specific binding then receives the whole
        // model.
        super.bindSection(sectionView, sectionContext);
        ((AccountFrameV1View) sectionView).bindSection(this);
    }

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the parent supplies only layout params and the caller adds the
        // view.
        return (AbstractSectionView) inflater.inflate(R.layout.section_account_frame_v1, container, false);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.ACCOUNT_FRAME_V1;
    }
}
