/*
 * Holds the search box state for a search frame section: the selected tab position and the current
 * search term. Both are kept in an immutable SearchFrameV2ViewState, which is replaced by a copy
 * on every change. Typed terms go through the searchTerm setter into setSearchTerm, which fetches
 * suggestions from the interactor and publishes them as Suggestions on suggestionsLiveData. Focus
 * gains and losses from the FloatingSearchView are also published there, with analytics logged
 * only for focus changes the user caused. Tab changes are logged through handleTabChanged, and a
 * back or up press resets both values.
 */
package com.dortatia.android.sections.viewModel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.arlib.floatingsearchview.FloatingSearchView
import com.dortatia.android.Event.PageId
import com.dortatia.android.Event.TabChangedEvent
import com.dortatia.android.interactor.SearchSuggestionsInteractor
import com.dortatia.android.network.DortatiaClient
import com.dortatia.android.sections.model.frame.SearchFrameV2Model
import com.dortatia.android.sections.mvvm.SectionViewModel
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ErrorHelper

class SearchFrameV2ViewModel(private val interactor: SearchSuggestionsInteractor) : SectionViewModel<SearchFrameV2Model, SearchFrameV2ViewState>(SearchFrameV2ViewState()) {

    companion object {
        /**
         * Marks that no tab is selected, and matches the default selectedTabPosition of
         * SearchFrameV2ViewState.
         */
        const val UNSET_TAB_POSITION: Int = -1
        const val SEARCH_BOX_TAB_POSITION: Int = 1000
        const val SCREEN_REGION_KEY = "screenRegion"
        const val SCREEN_REGION_VALUE = "search_overlay"
        const val SEARCH_BOX_BACK_ARROW_VALUE = "back_arrow"

        /**
         * Builds a view model whose interactor uses the service returned by DortatiaClient.
         */
        fun create(): SearchFrameV2ViewModel {
            val service = DortatiaClient.getService()
            val interactor = SearchSuggestionsInteractor(service)
            return SearchFrameV2ViewModel(interactor)
        }
    }

    /**
     * Only this class writes to this backing store; observers see the read-only
     * suggestionsLiveData.
     */
    private val _suggestionsLiveData: MutableLiveData<Suggestions> = MutableLiveData()
    val suggestionsLiveData: LiveData<Suggestions>
        get() = _suggestionsLiveData

    /**
     * Setting the same position is ignored. A change is logged only when a tab was already
     * selected: going from -1 to 2 logs nothing, while going from 2 to 0 calls handleTabChanged
     * with 2 and 0.
     */
    var selectedTabPosition: Int
        get() = viewState.selectedTabPosition
        set(position) {
            if (position != selectedTabPosition) {
                val previousTabPosition = selectedTabPosition
                viewState = viewState.copy(selectedTabPosition = position)
                val newTabPosition = selectedTabPosition

                if (previousTabPosition != UNSET_TAB_POSITION) {
                    handleTabChanged(model, previousTabPosition, newTabPosition)
                }
            }
        }

    var searchTerm: String
        get() = viewState.searchTerm
        set(term) {
            // Falls back to 3 when there is no model or the model has no suggestion settings.
            val minTypedCharacters = model?.suggestion?.minTypedCharacters ?: 3
            setSearchTerm(term, minTypedCharacters)
        }

    /**
     * The last argument is true when the starting position is -1, the unset value, so a first
     * selection can be told apart from a switch between tabs.
     */
    fun getTabChangedEvent(selectedTabPosition: Int, newSelectedTabPosition: Int): TabChangedEvent {
        val fromPageId = PageId(model?.pageName, selectedTabPosition)
        val toPageId = PageId(model?.pageName, newSelectedTabPosition)
        return TabChangedEvent(fromPageId, toPageId, selectedTabPosition == -1)
    }

    /**
     * A term made only of whitespace counts as empty here.
     */
    fun shouldSearchViewHaveFocus(): Boolean {
        return !searchTerm.isBlank()
    }

    override fun onBackOrUpPressed() {
        // Reset the ViewState: unset the selected tab and clear out search term.
        viewState = SearchFrameV2ViewState()
    }

    /**
     * The focus update is posted even for focus changes the user did not cause; only the analytics
     * call is skipped for those.
     */
    fun searchViewHasGainedFocus(focusChangedEvent: FloatingSearchView.FocusChangedEvent) {
        if (isInvokedByUser(focusChangedEvent)) {
            model?.let { model ->
                val extraTags =
                    mapOf(
                        "staticType" to "search_text_box"
                    )
                AnalyticsHelper.logHandledUserAction(model, extraTags)
            }
        }
        _suggestionsLiveData.value = Suggestions.SearchViewHasGainedFocus(searchTerm)
    }

    fun searchViewHasLostFocus(focusChangedEvent: FloatingSearchView.FocusChangedEvent) {
        if (isInvokedByUser(focusChangedEvent)) {
            model?.let { model ->
                val extraTags =
                    when (focusChangedEvent) {
                        FloatingSearchView.FocusChangedEvent.LEFT_ACTION_CLICKED -> {
                            mapOf(
                                "staticType" to "back_arrow",
                                SCREEN_REGION_KEY to SCREEN_REGION_VALUE
                            )
                        }
                        FloatingSearchView.FocusChangedEvent.KEYBOARD_DISMISSED -> {
                            mapOf(
                                "staticType" to "back_button",
                                SCREEN_REGION_KEY to SCREEN_REGION_VALUE
                            )
                        }
                        else -> {
                            // Other user-invoked events, such as a search box click, are logged
                            // with no extra tags.
                            emptyMap()
                        }
                    }
                AnalyticsHelper.logHandledUserAction(model, extraTags)
            }

            // Clearing goes through the searchTerm setter. With suggestions enabled, the empty
            // term is shorter than any positive minimum, so Suggestions.Reset is published before
            // SearchViewHasLostFocus.
            searchTerm = ""
        }
        _suggestionsLiveData.value = Suggestions.SearchViewHasLostFocus
    }

    /**
     * Only these three events count as user actions; any other FocusChangedEvent is treated as
     * programmatic.
     */
    private fun isInvokedByUser(focusChangedEvent: FloatingSearchView.FocusChangedEvent): Boolean {
        return focusChangedEvent == FloatingSearchView.FocusChangedEvent.KEYBOARD_DISMISSED ||
            focusChangedEvent == FloatingSearchView.FocusChangedEvent.LEFT_ACTION_CLICKED ||
            focusChangedEvent == FloatingSearchView.FocusChangedEvent.SEARCH_BOX_CLICKED
    }

    @VisibleForTesting
    fun setSearchTerm(searchTerm: String, minTypedCharactersLength: Int) {
        // A term ending in a space is dropped without updating the view state, so the stored term
        // stays at its previous value and no request starts.
        if (searchTerm.endsWith(" ")) return

        viewState = viewState.copy(searchTerm = searchTerm)

        model?.let { model ->
            if (model.showSuggestions()) {
                // With a minimum of 3, "pi" publishes Reset, while "piz" starts a request.
                if (searchTerm.length >= minTypedCharactersLength) {
                    interactor.getSuggestions(searchTerm) {
                        if (it is SearchSuggestionsInteractor.Result.Success) {
                            // Replies are compared against the term stored now, so a reply for an
                            // older term that arrives after the user kept typing is discarded.
                            if (this.searchTerm == it.searchTerm) {
                                _suggestionsLiveData.value = Suggestions.Success(it.suggestionSections, model)
                            }
                        } else if (it is SearchSuggestionsInteractor.Result.Error) {
                            // Errors for stale terms are ignored too; an error for the current
                            // term clears the suggestions with Reset.
                            if (this.searchTerm == it.searchTerm) {
                                _suggestionsLiveData.value = Suggestions.Reset(model)
                            }
                        }
                    }
                } else {
                    _suggestionsLiveData.value = Suggestions.Reset(model)
                }
            }
        }
    }

    @VisibleForTesting
    fun handleTabChanged(model: SearchFrameV2Model?, prevSelectedTabPosition: Int, newSelectedTabPosition: Int) {
        // Without a model there are no tabs to look up, so the change is only reported as an
        // error.
        if (model == null) {
            ErrorHelper.log("SearchFrameV2Model missing. Most likely a call to SectionViewModel#setSection isn't happening. Need to investigate.")
            return
        }

        val extraTags = HashMap<String, Any>()
        // Both positions are used directly as indices into model.tabs and must lie within its
        // range.
        val oldTab = model.tabs[prevSelectedTabPosition]
        val newTab = model.tabs[newSelectedTabPosition]

        extraTags["staticType"] = "search_tab_bar"

        // The tab tag is left out when the new tab has a blank name.
        if (newTab.tabName.isNotBlank()) {
            extraTags["tab"] = newTab.tabName
        }

        // The navigation URI of the new tab is logged as the click target.
        AnalyticsHelper.logHandledUserActionNoPosition(
            model,
            AnalyticsHelper.DLRAction.CLICK,
            model.navigationUri(newTab),
            extraTags,
            null
        )
    }
}
