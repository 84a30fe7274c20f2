/*
 * Maps "country_list_frame_v1" json to a frame listing countries under a title. It is a FrameModel
 * rather than a full-width row. getSectionView inflates section_country_list_frame_v1 as an
 * AbstractSectionView, and bindSection runs the base binding before handing the model to
 * CountryListFrameV1View. Each Country stores its selection as an int flag.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.CountryListFrameV1View;

import java.util.List;

/**
 * CountryListFrameV1Model is a map to section json that contains countries list.
 */
@Section(sectionKey = "country_list_frame_v1")
public class CountryListFrameV1Model extends FrameModel {

    public List<Country> countries;
    public String titleSpan;

    public CountryListFrameV1Model() {
    }

    @Override
    public void bindSection(AbstractSectionView sectionView, SectionsHelper.SectionContext parentSectionContext) {
        // The base binding runs first, with the parent section context, and only then is the model
        // passed to the typed view.
        super.bindSection(sectionView, parentSectionContext);
        final CountryListFrameV1View view = (CountryListFrameV1View) sectionView;
        view.bindSection(this);
    }

    @Override
    public AbstractSectionView getSectionView(LayoutInflater inflater, ViewGroup parent) {
        // The root of the layout must subclass AbstractSectionView, or the cast throws
        // ClassCastException.
        return (AbstractSectionView) inflater.inflate(R.layout.section_country_list_frame_v1, parent, false);
    }

    @Override
    public FrameType getFrameType() {
        return FrameType.COUNTRY_LIST_FRAME_V1;
    }

    public static class Country {
        public String imageUrl;
        public String value;
        public String countrySpan;
        public String currencySpan;
        /**
         * Stored as an int. isSelected is true only for exactly 1, so 0, 2 or -1 all read as
         * unselected. setSelected only ever writes 1 or 0.
         */
        private int isSelected;

        public Country() {
        }

        public boolean isSelected() {
            return isSelected == 1;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected ? 1 : 0;
        }
    }
}
