/*
 * Hosts a search box above a body area that shows the outcome of a search. Submitted terms go to
 * the view model, and its searchResultsLiveData decides whether progress, results or an error is
 * shown. Dependencies and child views are resolved in onFinishInflate. The top bar shadow is
 * hidden while the frame is attached and restored on detach, which needs actionBar to be assigned
 * by the caller before the view reaches the window.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.dortatia.android.R
import com.dortatia.android.di.Injector
import com.dortatia.android.sections.model.frame.SearchResultsFrameV1Model
import com.dortatia.android.sections.mvvm.EmptySectionViewState
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.SearchResults
import com.dortatia.android.sections.viewModel.SearchResultsFrameV1ViewModel
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.SafetyHelper

class SearchResultsFrameV1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SectionView<SearchResultsFrameV1Model, SearchResultsFrameV1ViewModel, EmptySectionViewState>(
    context,
    attrs
) {

    /**
     * Expected to be filled by the inject(this) call in onFinishInflate; the search listener and
     * the LiveData observer both read it.
     */
    override lateinit var viewModel: SearchResultsFrameV1ViewModel
    /**
     * This class never assigns it, so whoever adds the view must set it before attachment,
     * otherwise onAttachedToWindow fails on the uninitialized lateinit.
     */
    lateinit var actionBar: ActionBar

    private lateinit var searchBox: FloatingSearchView
    private lateinit var bodyContainer: ViewGroup

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            // The component is looked up from ContextHelper.I.activityContext rather than from
            // this view's own context.
            Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)
            searchBox = findViewById(R.id.search_results_search_box)
            bodyContainer = findViewById(R.id.search_results_body_container)

            searchBox.setOnSearchListener(object : FloatingSearchView.OnSearchListener {
                // Tapping a suggestion does nothing here; only a submitted search action starts a
                // search.
                override fun onSuggestionClicked(searchSuggestion: SearchSuggestion) {}

                override fun onSearchAction(searchTerm: String) {
                    viewModel.submitSearchTerm(searchTerm)
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The shadow stays hidden for as long as the results frame is on screen.
        SearchFrameV2View.setTopBarShadowVisibility(actionBar, searchBox, View.INVISIBLE)
    }

    override fun onDetachedFromWindow() {
        // The shadow is restored before super runs, undoing what onAttachedToWindow changed.
        SearchFrameV2View.setTopBarShadowVisibility(actionBar, searchBox, View.VISIBLE)
        super.onDetachedFromWindow()
    }

    override fun onLifecycleOwnerAttached() {
        // Loading and Error are matched by equality as single values, while Success is matched by
        // type so its searchResultsModel is smart-cast.
        viewModel.searchResultsLiveData.observe(this, Observer { searchResults ->
            when (searchResults) {
                SearchResults.Loading -> showProgress()
                is SearchResults.Success -> showResults(searchResults.searchResultsModel)
                SearchResults.Error -> showError()
            }
        })
    }

    /**
     * The new section view is created and bound before the old content is removed, and then it
     * replaces the whole body, so the container holds one result view after each Success state.
     */
    private fun showResults(searchResultsModel: SearchResultsFrameV1Model) {
        // The box is synced to the term carried by the result, which keeps the displayed text in
        // line with what was actually searched.
        searchBox.setSearchText(searchResultsModel.searchTerm)
        val resultsContent = searchResultsModel.resultsContent
        val layoutInflater = LayoutInflater.from(context)
        val sectionView = resultsContent.getSectionView(layoutInflater, bodyContainer)
        resultsContent.bindSection(sectionView, searchResultsModel)
        bodyContainer.removeAllViews()
        bodyContainer.addView(sectionView)
        showContent()
    }
}
