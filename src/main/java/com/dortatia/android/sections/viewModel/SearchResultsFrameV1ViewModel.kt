/*
 * Runs a submitted search and publishes its progress as SearchResults on searchResultsLiveData.
 * submitSearchTerm emits Loading, logs the search and asks the interactor for results. An error
 * becomes Error. A success is given the current section context and a search navigation URI,
 * logged as a page view and passed to setSection. Loaded results reach observers only through
 * sectionLiveData, which the mediator maps to Success.
 */
package com.dortatia.android.sections.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dortatia.android.interactor.SearchResultsInteractor
import com.dortatia.android.sections.model.frame.SearchResultsFrameV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.UriHelper

class SearchResultsFrameV1ViewModel(
        private val interactor: SearchResultsInteractor) : SectionViewModel<SearchResultsFrameV1Model, EmptySectionViewState>(EmptySectionViewState) {

    private val _searchResultsLiveData: MediatorLiveData<SearchResults> = MediatorLiveData()
    val searchResultsLiveData: LiveData<SearchResults>
        get() = _searchResultsLiveData

    /**
     * Every value from sectionLiveData, including any set through setSection after a search, is
     * republished as Success.
     */
    init {
        _searchResultsLiveData.addSource(sectionLiveData) { _searchResultsLiveData.value = SearchResults.Success(it) }
    }

    fun submitSearchTerm(searchTerm: String?) {
        // A null term is ignored: nothing is emitted and no request is made.
        searchTerm?.let {
            _searchResultsLiveData.value = SearchResults.Loading

            model?.let { model ->
                AnalyticsHelper.logHandledUserAction(
                        model,
                        UriHelper.Navigation.buildSearchIntentUri(searchTerm),
                        mapOf(
                                "staticType" to "search_text_box"
                        )
                )
            }

            // A result that is neither Error nor Success leaves Loading in place.
            interactor.getSearchResults(it) { result ->
                if (result is SearchResultsInteractor.Result.Error) {
                    _searchResultsLiveData.value = SearchResults.Error
                } else if (result is SearchResultsInteractor.Result.Success) {
                    successfulSearchTermSubmission(result)
                }
            }
        }
    }

    private fun successfulSearchTermSubmission(result: SearchResultsInteractor.Result.Success) {
        val searchResults = result.searchResults

        // This is read before setSection is called, so it is the URI of the screen the search
        // started from; it is empty when there is no model.
        val previousUri = model?.navigationUri?.toString() ?: ""

        searchResults.sectionContext = model?.sectionContext
        // Built from the term carried in the results, not from the submitted term.
        searchResults.navigationUri = UriHelper.Navigation.buildSearchIntentUri(searchResults.searchTerm)

        // log the page view for the screen we transitioned to
        AnalyticsHelper.logPageView(searchResults.navigationUri, searchResults.pageName, previousUri, searchResults.analyticsTags)

        // No Success is posted here directly; it can only arrive through the sectionLiveData
        // source added in init.
        setSection(result.searchResults)
    }
}
