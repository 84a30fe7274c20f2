/*
 * Holds a search results frame: the search term and a one-column frame of results. It inflates its
 * own layout and binds by handing itself to SearchResultsFrameV1View after FrameModel's binding.
 */
package com.dortatia.android.sections.model.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.SearchResultsFrameV1View

@Section(sectionKey = "search_results_frame_v1")
data class SearchResultsFrameV1Model (
        val searchTerm: String,
        val resultsContent: OneColumnFrameV1Model
) : FrameModel() {

    override fun getFrameType(): FrameType = FrameType.SEARCH_FRAME_V2

    override fun getSectionView(layoutInflater: LayoutInflater, container: ViewGroup): AbstractSectionView<*> {
        // Passing false leaves the view unattached, and the cast throws if the layout root is not
        // a section view.
        return layoutInflater.inflate(R.layout.fragment_search_results_frame_v1, container, false) as AbstractSectionView<*>
    }

    override fun bindSection(sectionView: AbstractSectionView<*>, sectionContext: SectionsHelper.SectionContext) {
        // The base binding runs first; the cast below throws for any view that is not a
        // SearchResultsFrameV1View.
        super.bindSection(sectionView, sectionContext)
        (sectionView as SearchResultsFrameV1View).bindSection(this)
    }
}
