/*
 * The states of the search results screen: loading, failed, or loaded with a results frame model.
 */
package com.dortatia.android.sections.viewModel

import com.dortatia.android.sections.model.frame.SearchResultsFrameV1Model

sealed class SearchResults {
    data class Success(val searchResultsModel: SearchResultsFrameV1Model) : SearchResults()

    object Error : SearchResults()

    object Loading : SearchResults()
}
