/*
 * Binds a SearchFrameV2Model into a pager of result tabs below a search box; focusing the box
 * shows a suggestions overlay. onFinishInflate wires the pager, the tab titles and the search
 * listeners. Once a lifecycle owner is attached, model and suggestion updates from the view model
 * drive bindModel and showSuggestions. The view model holds the shared state (selected tab, search
 * term, focus), and overlayView keeps the single overlay section view. Every tab change, including
 * entering and leaving the search box, is posted to MainActivityVM through postTabChanged.
 */
package com.dortatia.android.sections.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.dortatia.android.R
import com.dortatia.android.activity.MainActivityVM
import com.dortatia.android.databinding.FragmentSearchFrameV2Binding
import com.dortatia.android.di.Injector
import com.dortatia.android.extensions.requireActivity
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.frame.SearchFrameV2Model
import com.dortatia.android.sections.mvvm.SectionView
import com.dortatia.android.sections.viewModel.SearchFrameV2ViewModel
import com.dortatia.android.sections.viewModel.SearchFrameV2ViewState
import com.dortatia.android.sections.viewModel.Suggestions
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ContextHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Search page with a search box above a tab bar, one results page per tab. While the search box
 * has focus, the suggestions overlay covers the tabs; it is counted as its own tab,
 * SEARCH_BOX_TAB_POSITION, for tab change events.
 */
class SearchFrameV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SectionView<SearchFrameV2Model, SearchFrameV2ViewModel, SearchFrameV2ViewState>(context, attrs) {

    override val viewModel: SearchFrameV2ViewModel = SearchFrameV2ViewModel.create()

    /**
     * Injected in onFinishInflate and read on attach and detach.
     */
    lateinit var actionBar: ActionBar

    private lateinit var binding: FragmentSearchFrameV2Binding
    private val adapter = SearchFrameV2Adapter()
    /**
     * Created by the first bindOverlay call and reused after that, so the overlay is added to the
     * body container only once.
     */
    private var overlayView: AbstractSectionView<*>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        SafetyHelper.tryCatch {
            // Injection must run before attach, because onAttachedToWindow reads actionBar.
            Injector.getActivityComponent(ContextHelper.I.activityContext).inject(this)
            binding = FragmentSearchFrameV2Binding.bind(this)
            val viewPager = binding.searchFrameV2ViewPager
            viewPager.adapter = adapter
            // Titles come from getTabText, so the selected tab can show different text; selectTab
            // refreshes every title after a change.
            TabLayoutMediator(binding.searchFrameV2TabContainer, viewPager) { tab, position ->
                tab.text = getTabText(position)
            }.attach()
            // Each swipe or setCurrentItem call goes through selectTab, which records the position
            // and posts the tab change.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    SafetyHelper.tryCatch { selectTab(position) }
                }
            })
            setSearchViewListeners(binding.searchFrameV2SearchView)
        }
    }

    private fun setSearchViewListeners(searchView: FloatingSearchView) {
        searchView.setOnFocusChangeListener(object : FloatingSearchView.OnFocusChangeListener {
            override fun onFocus(event: FloatingSearchView.FocusChangedEvent) {
                SafetyHelper.tryCatch { viewModel.searchViewHasGainedFocus(event) }
            }

            override fun onFocusCleared(event: FloatingSearchView.FocusChangedEvent) {
                SafetyHelper.tryCatch { viewModel.searchViewHasLostFocus(event) }
            }
        })
        searchView.setOnQueryChangeListener(object : FloatingSearchView.OnQueryChangeListener {
            override fun onSearchTextChanged(oldQuery: String, newQuery: String) {
                // Only stores the term; bindModel writes it back into the box whenever the model
                // is bound again.
                SafetyHelper.tryCatch { viewModel.searchTerm = newQuery }
            }
        })
        searchView.setOnSearchListener(object : FloatingSearchView.OnSearchListener {
            override fun onSuggestionClicked(searchSuggestion: SearchSuggestion) {}

            override fun onSearchAction(searchTerm: String) {
                SafetyHelper.tryCatch {
                    // Does nothing until a model is bound. Then it passes a CLICK interaction on
                    // the model, with the search URI built from the submitted term, to
                    // AnalyticsHelper with no position.
                    viewModel.model?.let { model ->
                        AnalyticsHelper.performInteractionNoPosition(model, AnalyticsHelper.DLRAction.CLICK,
                            UriHelper.Navigation.buildSearchIntentUri(searchTerm), null, null)
                    }
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The top bar shadow stays hidden only while this frame is attached.
        setTopBarShadowVisibility(actionBar, binding.searchFrameV2SearchView, View.INVISIBLE)
    }

    override fun onDetachedFromWindow() {
        // Gives the elevation back to the action bar, undoing the move made on attach.
        setTopBarShadowVisibility(actionBar, binding.searchFrameV2SearchView, View.VISIBLE)
        super.onDetachedFromWindow()
    }

    override fun onLifecycleOwnerAttached() {
        // Both observers use this view as lifecycle owner, so they are registered only once an
        // owner is attached.
        viewModel.sectionLiveData.observe(this) { model ->
            SafetyHelper.tryCatch { bindModel(model) }
        }
        viewModel.suggestionsLiveData.observe(this) { suggestions ->
            SafetyHelper.tryCatch { showSuggestions(suggestions) }
        }
    }

    /**
     * Restores the tab and search term kept in the view state; the first tab is selected when none
     * was.
     */
    private fun bindModel(model: SearchFrameV2Model) {
        adapter.addItems(model.tabs, model)
        val position = viewModel.selectedTabPosition
        // UNSET means no tab has been recorded yet. Selecting the pager's current item (0 on a
        // fresh pager) records it and posts the first change. Otherwise setCurrentItem restores
        // the tab without animation; if the page callback fires, selectTab returns early because
        // the position already matches.
        if (position == SearchFrameV2ViewModel.UNSET_TAB_POSITION) {
            selectTab(binding.searchFrameV2ViewPager.currentItem)
        } else {
            binding.searchFrameV2ViewPager.setCurrentItem(position, false)
        }
        binding.searchFrameV2SearchView.setSearchText(viewModel.searchTerm)
        // Focus is given back only when the view state asks for it, which brings the overlay back
        // through the focus listener.
        if (viewModel.shouldSearchViewHaveFocus()) {
            binding.searchFrameV2SearchView.setSearchFocused(true)
        }
        showContent()
    }

    private fun selectTab(position: Int) {
        val previousPosition = viewModel.selectedTabPosition
        // Returns early for the tab already selected, so an event is posted only on a real change.
        // It also returns for positions past the adapter's items, e.g. position 0 while the
        // adapter is still empty.
        if (position == previousPosition || position >= adapter.itemCount) return
        // Stored before the event and the title refresh, because getTabText compares against it:
        // the new tab gets the selected text and the old one the normal text.
        viewModel.selectedTabPosition = position
        // On the first selection, previousPosition is still UNSET_TAB_POSITION, and the event
        // carries that value.
        postTabChanged(previousPosition, position)
        for (i in 0 until binding.searchFrameV2TabContainer.tabCount) {
            binding.searchFrameV2TabContainer.getTabAt(i)?.text = getTabText(i)
        }
    }

    private fun getTabText(position: Int): CharSequence =
        if (position == viewModel.selectedTabPosition) adapter.getSelectedItemText(position)
        else adapter.getItemText(position)

    /**
     * Goes through MainActivityVM, so the current page id follows the tab for impressions.
     */
    private fun postTabChanged(fromPosition: Int, toPosition: Int) {
        // ViewModelProvider on the activity returns the same MainActivityVM to every view of that
        // activity.
        ViewModelProvider(requireActivity())[MainActivityVM::class.java]
            .setTabChanged(viewModel.getTabChangedEvent(fromPosition, toPosition))
    }

    private fun showSuggestions(suggestions: Suggestions) {
        // Suggestion events that arrive before any model is bound are dropped.
        val model = viewModel.model ?: return
        val overlay = model.suggestionsOverlay
        val bodyContainer = binding.searchFrameV2BodyContainer
        // Typed suggestions appear only when the overlay view is a OneColumnFrameV1View; with no
        // overlay view, or one of another type, Success changes nothing.
        when (suggestions) {
            is Suggestions.SearchViewHasGainedFocus -> {
                // Entering the search box counts as leaving the current tab, e.g. tab 1 to
                // SEARCH_BOX_TAB_POSITION. Losing focus posts the reverse, so the two events pair
                // up.
                postTabChanged(viewModel.selectedTabPosition, SearchFrameV2ViewModel.SEARCH_BOX_TAB_POSITION)
                // Without an overlay in the model, focus only posts the tab change, and the body
                // container stays hidden.
                if (overlay != null) {
                    bindOverlay(overlay, model)
                    bodyContainer.visibility = View.VISIBLE
                }
            }
            is Suggestions.Success ->
                (overlayView as? OneColumnFrameV1View)?.setData(suggestions.suggestionSections, suggestions.sectionContext, false)
            is Suggestions.Reset -> if (overlay != null) bindOverlay(overlay, suggestions.sectionContext)
            Suggestions.SearchViewHasLostFocus -> {
                // Hiding the container keeps the overlay view inside it, so the next focus reuses
                // that view.
                bodyContainer.visibility = View.GONE
                postTabChanged(SearchFrameV2ViewModel.SEARCH_BOX_TAB_POSITION, viewModel.selectedTabPosition)
            }
        }
        if (overlay != null) {
            // The view state's alpha is a 0..1 fraction scaled to 0..255 and truncated, e.g. 0.5
            // gives 127. It replaces the alpha of the overlay's colour.
            val alpha = (suggestions.suggestionsOverlayBackground.alpha * 255).toInt()
            bodyContainer.setBackgroundColor(ColorUtils.setAlphaComponent(overlay.backgroundColor(context), alpha))
        }
    }

    /**
     * Shows the overlay frame's own sections, which typed suggestions later replace.
     */
    private fun bindOverlay(overlay: SearchFrameV2Model.SuggestionOverlay, sectionContext: SectionsHelper.SectionContext) {
        val bodyContainer = binding.searchFrameV2BodyContainer
        // The first call inflates the overlay's section view and adds it to the container. Later
        // calls reuse that view, so a Reset rebinds the same view with a fresh context.
        val view = overlayView ?: overlay.sectionModel.getSectionView(LayoutInflater.from(context), bodyContainer).also {
            // The tag marks the overlay as the search box tab for any code that reads
            // R.id.tab_index.
            it.setTag(R.id.tab_index, SearchFrameV2ViewModel.SEARCH_BOX_TAB_POSITION)
            bodyContainer.addView(it)
            overlayView = it
        }
        // Binds on every call, which replaces earlier typed suggestions with the overlay's own
        // sections.
        overlay.sectionModel.bindSection(view, sectionContext)
    }

    companion object {
        /**
         * Gives a tab's results the side margins of the search gutter that the context reports.
         */
        @JvmStatic
        fun handleGutterMargin(view: View, sectionContext: SectionsHelper.SectionContext) {
            BindHelper.setLeftRightMargin(view, sectionContext)
        }

        /**
         * The search box sits right under the action bar. While the top bar shadow is hidden, the
         * bar's elevation moves to the search box, so the shadow falls below both as one bar.
         */
        @JvmStatic
        fun setTopBarShadowVisibility(actionBar: ActionBar, searchBox: View, visibility: Int) {
            // Each move happens only when the giving side has elevation above zero, so repeated
            // calls never zero both. E.g. with the bar at 4 and the box at 0, hiding gives the box
            // 4 and the bar 0. Hiding again does nothing, and showing gives the bar 4 and the box
            // 0.
            if (visibility == View.VISIBLE) {
                if (searchBox.elevation > 0f) {
                    actionBar.elevation = searchBox.elevation
                    searchBox.elevation = 0f
                }
            } else if (actionBar.elevation > 0f) {
                searchBox.elevation = actionBar.elevation
                actionBar.elevation = 0f
            }
        }
    }
}
