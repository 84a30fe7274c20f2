/*
 * Models the states of the search suggestions overlay: focus gained with its term, results loaded,
 * focus lost and reset, each carrying an overlay background.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel

/*
 * Defines the different suggestions states.
 */
sealed class Suggestions(
    val suggestionsOverlayBackground: SuggestionsOverlayBackground = SuggestionsOverlayBackground.SEMI_OPAQUE
) {

    data class SearchViewHasGainedFocus(
        val searchTerm: String
    ) : Suggestions()

    /**
     * An empty list keeps the default semi-opaque background; one or more sections make the
     * overlay fully opaque.
     */
    data class Success(
        val suggestionSections: List<FullWidthModel>,
        val sectionContext: SectionsHelper.SectionContext
    ) : Suggestions(
            suggestionsOverlayBackground = if (suggestionSections.isEmpty()) SuggestionsOverlayBackground.SEMI_OPAQUE
            else SuggestionsOverlayBackground.FULLY_OPAQUE
        )

    object SearchViewHasLostFocus : Suggestions()

    data class Reset(
        val sectionContext: SectionsHelper.SectionContext
    ) : Suggestions()

}
