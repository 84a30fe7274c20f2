/*
 * Shows filter toggles and expandable filter groups in a bottom sheet and passes the user's
 * choices back to the section that opened it. newInstance stores the shared FilterV1Model and
 * SectionContext in fields, and onCreateDialog builds the views and a ConcatAdapter from that
 * model. Toggle and filter changes arrive through onFragmentInteraction and are forwarded to the
 * parent context while a progress state shows. The parent later calls setFilter with a new model,
 * which rebuilds the list and keeps each group's expanded state. Every way out (CTA, left arrow,
 * back, swipe-down) logs an analytics click followed by a page view for the parent page.
 */
package com.dortatia.android.sections.view

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortatia.android.R
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.ColorHelper
import com.dortatia.android.util.DisplayUtil
import com.dortatia.android.util.FilterBindableClass
import com.dortatia.android.util.FilterHelper
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.UriHelper
import com.dortatia.android.view.AppStatusView
import com.dortatia.android.view.ExpandableFilterAdapter
import com.dortatia.android.view.FilterTypeRecyclerAdapter
import com.dortatia.android.view.ZuButton
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.util.HashMap

class ExpandableFilterBottomSheetView : BottomSheetDialogFragment(),
    View.OnClickListener, MainActivity.FragmentUriProvider,
    OnFragmentInteractionListener, ZuFilter {

    /**
     * Parsed by name from the "filterStateChange" query parameter of expand/collapse URIs in
     * onFragmentInteraction.
     */
    enum class OnFilterStateChange {
        EXPAND, COLLAPSE
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var appStatusView: AppStatusView
    private lateinit var title: HtmlTextView
    private lateinit var clearButton: HtmlTextView
    private lateinit var ctaButton: ZuButton
    private lateinit var backArrow: HtmlTextView
    /**
     * Set only by newInstance and not kept in the Bundle; it receives all forwarded filter URIs
     * and owns the page view id used in analytics.
     */
    private lateinit var parentSectionContext: SectionsHelper.SectionContext
    /**
     * Shared model that is changed in place by resetSelections and resetOnlyDirtySelections, so
     * those resets are also seen by whoever else holds it.
     */
    private lateinit var filterV1: FilterV1Model

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //  A restored dialog is dismissed right away and no content is built for it
        if (savedInstanceState != null) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = getBottomSheetDialog()
        SafetyHelper.tryCatch {
            val contentView = View.inflate(context, R.layout.section_expandable_filter, null)
            recyclerView = contentView.findViewById(R.id.expandable_filter_recyclerview)
            appStatusView = contentView.findViewById(R.id.expandable_filter_app_status_view)
            title = contentView.findViewById(R.id.expandable_filter_title)
            clearButton = contentView.findViewById<HtmlTextView>(R.id.filter_clear_button).apply {
                setOnClickListener(this@ExpandableFilterBottomSheetView)
            }
            backArrow = contentView.findViewById<HtmlTextView>(R.id.expandable_filter_title_left_arrow).apply {
                setOnClickListener(this@ExpandableFilterBottomSheetView)
            }
            ctaButton = contentView.findViewById<ZuButton>(R.id.expandable_filter_cta_button).apply {

                // setStyle takes colors as web hex strings, so the resolved color ints are
                // converted before the call.
                val textColor = ColorHelper.convertColorIntToWebHexColorString(ContextCompat.getColor(requireContext(), R.color.discovery_purple))
                val unHighlightedTextColor = ColorHelper.convertColorIntToWebHexColorString(ContextCompat.getColor(requireContext(), R.color.medium_gray))
                setStyle(textColor, null, unHighlightedTextColor, ZuButton.ButtonHeight.TALL, true, 50)
                setOnClickListener(this@ExpandableFilterBottomSheetView)
            }

            // The content must be set first, because BottomSheetDialog only creates the
            // design_bottom_sheet container that setupBottomSheetBehavior looks up once it wraps
            // the content.
            dialog.setContentView(contentView)
            setupBottomSheetBehavior(dialog, contentView)
            // All views used by updateViews are assigned by this point. The RecyclerView has no
            // adapter yet, so every expandable group starts with its adapter's default state.
            updateViews(filterV1)
            recyclerView.adapter = getConcatAdapter()

            logModalPageView()
        }
        return dialog
    }

    private fun logModalPageView() {
        // A fresh page view id is created for the modal before the view is logged, and the parent
        // page's URI is passed as the fallback referrer.
        parentSectionContext.regeneratePageViewId()
        val navUri = UriHelper.Analytics.buildFilterModalUriForAnalytics()
        val pageName = "filterModal"
        val fallbackRefUri = parentSectionContext.navigationUri.toString()
        AnalyticsHelper.logPageView(navUri, pageName, fallbackRefUri, parentSectionContext.analyticsTags)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Sets shouldOpen on the shared model before state is saved. The restored instance
        // dismisses itself at once and does not read this flag.
        filterV1.shouldOpen = true
        super.onSaveInstanceState(outState)
    }

    /**
     * Receives the updated model from the parent after a forwarded change. getConcatAdapter still
     * sees the old adapter here, so the expanded states carry over. showContent ends the progress
     * state started by the clear button or a selection change.
     */
    override fun setFilter(filterV1: FilterV1Model) {
        this.filterV1 = filterV1
        updateViews(filterV1)
        recyclerView.adapter = getConcatAdapter()
        appStatusView.showContent()
    }

    private fun setupBottomSheetBehavior(dialog: BottomSheetDialog, view: View) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the dialog has no design_bottom_sheet view, none of the behavior, callback or sizing
        // is applied.
        if (bottomSheet != null) {
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.addBottomSheetCallback(getBottomSheetCallback())
            sheetBehavior.isFitToContents = true
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    SafetyHelper.tryCatch {
                        // The listener removes itself, so sizing runs only once, after the first
                        // layout when the window has real measurements.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        handleBottomsheetSizing(dialog, bottomSheet)
                    }
                }
            })
        }
    }

    /**
     * Sets the window width from the screen width in dp. Example: 2000 px that converts to more
     * than 800 dp gives 1000 px (half the width). More than 533 dp and up to 800 dp gives the full
     * width minus 120 dp in px. At 533 dp or less the window layout is left unchanged. The sheet
     * height is always the screen height minus the dp value of the expandable_filter_cta_button
     * integer resource.
     */
    fun handleBottomsheetSizing(dialog: BottomSheetDialog, bottomSheet: FrameLayout) {
        val metrics = resources.displayMetrics

        //The dialog width depends on the width of the screen
        val tabletXL = metrics.widthPixels / 2 //50% of screen width
        val tabletL = metrics.widthPixels - DisplayUtil.convertDpToPx(120) //Screen width - 120dp inset
        val widthDps = DisplayUtil.convertPxToDp(metrics.widthPixels)

        if (widthDps > 800) dialog.window?.setLayout(tabletXL, ViewGroup.LayoutParams.MATCH_PARENT) //Large tablet size
        else if (widthDps > 533) dialog.window?.setLayout(tabletL, ViewGroup.LayoutParams.MATCH_PARENT) //Landscape tablet size

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = metrics.heightPixels - DisplayUtil.convertDpToPx(resources.getInteger(R.integer.expandable_filter_cta_button))
        bottomSheet.layoutParams = layoutParams
    }

    private fun updateViews(filterV1: FilterV1Model) {
        // Example: 3 selected filters and toggles insert " (3)" into the filters_title format,
        // while 0 inserts an empty string. The clear button shows only when the model reports
        // selections.
        val selectedCount = filterV1.getSelectedFilterAndToggleCount()
        title.setHtmlFromString(String.format(getString(R.string.filters_title), if (selectedCount > 0) " ($selectedCount)" else ""))
        ctaButton.setHtmlFromString(filterV1.resultsSpan)
        clearButton.visibility = if (!filterV1.hasSelections()) View.GONE else View.VISIBLE
    }

    /**
     * Builds the list in a fixed order: all toggles go into one FilterTypeRecyclerAdapter placed
     * first, then one ExpandableFilterAdapter for each filter in model order. A null toggles or
     * filters list adds no adapter for that part.
     */
    private fun getConcatAdapter(): ConcatAdapter {
        val adapters: MutableList<RecyclerView.Adapter<*>> = mutableListOf()

        filterV1.toggles?.let {
            val bindables: MutableList<FilterHelper.FilterBindable> = mutableListOf()
            for (toggle in it) {
                // Each bindable captures its own toggle and passes this fragment as the listener,
                // so toggle changes come back through onFragmentInteraction.
                bindables.add(object : FilterHelper.FilterBindable {
                    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int) {
                        (viewHolder as FilterTypeRecyclerAdapter.FilterToggleViewHolder).bindView(toggle, this@ExpandableFilterBottomSheetView)
                    }

                    override fun getFilterBindableClass(): FilterBindableClass.FilterToggle {
                        return FilterBindableClass.FilterToggle
                    }
                })
            }
            adapters.add(FilterTypeRecyclerAdapter(context, bindables))
        }

        filterV1.filters?.let {
            for (filter in it) {
                val filterObject = FilterHelper.getExpandableFilterObjectFromFilter(filter, this)
                val adapter = ExpandableFilterAdapter(filterObject, filter.type)
                // Must run before recyclerView.adapter is replaced, because it reads the old
                // expanded state from the adapter still attached.
                setNewAdaptersIsExpandedPropertyFromExistingAdapter(adapter)
                adapters.add(adapter)
            }
        }

        val config = ConcatAdapter.Config.Builder().build()
        return ConcatAdapter(config, adapters)
    }

    /**
     * Matches the old adapter by filterType and takes the first match only. If there is no current
     * ConcatAdapter or no matching type, the new adapter keeps its default isExpanded.
     */
    private fun setNewAdaptersIsExpandedPropertyFromExistingAdapter(newAdapter: ExpandableFilterAdapter) {
        val concatAdapter = recyclerView.adapter as? ConcatAdapter
        val oldAdapter = concatAdapter?.let { getExpandableFilterAdapters(it).firstOrNull { adapter -> adapter.filterType == newAdapter.filterType } }
        oldAdapter?.let { newAdapter.isExpanded = oldAdapter.isExpanded }
    }

    private fun getExpandableFilterAdapters(concatAdapter: ConcatAdapter): List<ExpandableFilterAdapter> {
        val list: MutableList<ExpandableFilterAdapter> = mutableListOf()

        for (adapter in concatAdapter.adapters) {
            if (adapter is ExpandableFilterAdapter) {
                list.add(adapter)
            }
        }

        return list
    }

    private fun getBottomSheetDialog(): BottomSheetDialog {
        // Overrides the default back handling so that back goes through handleFilterExit, which
        // logs the action, reverts unconfirmed changes and dismisses, instead of a plain cancel.
        return object : BottomSheetDialog(requireActivity(), getTheme()) {
            override fun onBackPressed() {
                handleFilterExit(Action.BackButtonPressed)
            }
        }
    }

    private fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                // A collapsed or hidden state is treated as a dismissal. The sheet is opened
                // expanded and fits its contents, so collapsing means the user dragged it down.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    handleFilterExit(Action.BottomSheetSwipedToDismiss)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing
            }
        }
    }

    override fun onClick(v: View) {

        when (v.id) {

            R.id.expandable_filter_title_left_arrow -> handleFilterExit(Action.LeftArrowButtonPressed)

            // Notifies the parent only if the model was modified, then dismisses without
            // resetting, so the user's changes are kept. This differs from handleFilterExit.
            R.id.expandable_filter_cta_button -> {
                Action.CallToActionButtonPressed.logAnalytics(parentSectionContext, filterV1)
                if (filterV1.hasBeenModified()) {
                    // When no position argument is present, SectionsHelper.NO_POSITION is sent
                    // instead.
                    parentSectionContext.onFragmentInteraction(UriHelper.Navigation.buildFilterUri(), requireArguments().getInt(ARG_INVOKER_ADAPTER_POSITION, SectionsHelper.NO_POSITION))
                }
                dismiss()
            }

            // Clears every selection and sends it to the parent right away. The sheet stays open
            // and shows progress until setFilter delivers the new model.
            R.id.filter_clear_button -> {
                Action.ClearButtonPressed.logAnalytics(parentSectionContext, filterV1)
                //set filters and Toggles at extremes
                filterV1.resetSelections()
                //send to containing fragment
                parentSectionContext.onFragmentInteraction(UriHelper.Navigation.buildFilterUri(), requireArguments().getInt(ARG_INVOKER_ADAPTER_POSITION, SectionsHelper.NO_POSITION))
                appStatusView.showProgress()
            }
        }
    }

    override fun onFragmentInteraction(uri: Uri) {

        val match = UriHelper.Navigation.fragmentUriMatcher.match(uri)
        when (match) {

            // Selection changes from the toggle and filter adapters are forwarded to the parent,
            // and the sheet shows progress until setFilter is called.
            UriHelper.MatcherCodes.CODE_FILTER_ON_CHANGE_SELECTION -> {
                parentSectionContext.onFragmentInteraction(UriHelper.Navigation.buildFilterUri(), requireArguments().getInt(ARG_INVOKER_ADAPTER_POSITION, SectionsHelper.NO_POSITION))
                appStatusView.showProgress()

            }
            UriHelper.MatcherCodes.CODE_FILTER_ON_EXPAND_COLLAPSE_SELECTION -> {
                //handle status change of sub-filter contained in expandable filter
                val actingFilterType = uri.getQueryParameter("filterType")
                // A missing parameter falls back to COLLAPSE. A value that matches neither enum
                // name makes valueOf throw.
                val onFilterStateChange = OnFilterStateChange.valueOf(uri.getQueryParameter("filterStateChange") ?: OnFilterStateChange.COLLAPSE.name)

                val concatAdapter = recyclerView.adapter as? ConcatAdapter
                concatAdapter?.let {
                    val list = getExpandableFilterAdapters(it)
                    for (adapter in list) {
                        // Only one group can be open at a time. With filterType "price" and
                        // EXPAND, the price adapter opens and all others close. With COLLAPSE,
                        // every adapter closes, including price.
                        adapter.isExpanded = adapter.filterType == actingFilterType && onFilterStateChange == OnFilterStateChange.EXPAND
                    }
                }
            }
        }
    }

    private fun handleFilterExit(action: Action) {
        action.logAnalytics(parentSectionContext, filterV1)
        //set filters and Toggles to initial positions
        filterV1.resetOnlyDirtySelections()
        dismiss()
    }

    /**
     * Each object differs only in the uiElement value it reports, and each wraps the shared
     * logging in SafetyHelper.tryCatch.
     */
    private sealed class Action {
        object CallToActionButtonPressed : Action() {
            override fun logAnalytics(context: SectionsHelper.SectionContext, filterV1: FilterV1Model) {
                SafetyHelper.tryCatch { createExpandableFilterAnalytics(context, filterV1, "see_results_button") }
            }
        }

        object LeftArrowButtonPressed : Action() {
            override fun logAnalytics(context: SectionsHelper.SectionContext, filterV1: FilterV1Model) {
                SafetyHelper.tryCatch { createExpandableFilterAnalytics(context, filterV1, "left_arrow") }
            }
        }

        object BackButtonPressed : Action() {
            override fun logAnalytics(context: SectionsHelper.SectionContext, filterV1: FilterV1Model) {
                SafetyHelper.tryCatch { createExpandableFilterAnalytics(context, filterV1, "back_button") }
            }
        }

        object ClearButtonPressed : Action() {
            override fun logAnalytics(context: SectionsHelper.SectionContext, filterV1: FilterV1Model) {
                SafetyHelper.tryCatch { createExpandableFilterAnalytics(context, filterV1, "clear_filters_button") }
            }
        }

        object BottomSheetSwipedToDismiss : Action() {
            override fun logAnalytics(context: SectionsHelper.SectionContext, filterV1: FilterV1Model) {
                SafetyHelper.tryCatch { createExpandableFilterAnalytics(context, filterV1, "swipe_down_dismiss") }
            }
        }

        abstract fun logAnalytics(context: SectionsHelper.SectionContext, filterV1: FilterV1Model)

        fun createExpandableFilterAnalytics(context: SectionsHelper.SectionContext, filterV1: FilterV1Model, uiElementValue: String) {
            val map: HashMap<String, Any> = HashMap()
            // Later puts override earlier ones: filter tags replace section tags with the same
            // key, and the fixed keys below replace both.
            map.putAll(context.analyticsTags)
            map.putAll(filterV1.analyticsTags)
            filterV1.selectedFiltersAsString.let { map.put(FilterV1Model.FILTERS_QUERY_PARAM, it) }
            map.put("containerType", "expandable_filter_bottomsheet")
            map.put("uiElement", uiElementValue)
            // The click is logged under the current page view id. A new id is then generated and a
            // page view of the parent page is logged with the modal URI as referrer. The same map
            // is reused, with only pageViewId replaced.
            map.put("pageViewId", context.pageViewId)
            AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Analytics.buildFilterModalUriForAnalytics(), "filterModal", AnalyticsHelper.DLRAction.CLICK, context.navigationUri, map, null)
            context.regeneratePageViewId()
            map.put("pageViewId", context.pageViewId)
            AnalyticsHelper.logPageView(context.navigationUri, context.pageName, UriHelper.Analytics.buildFilterModalUriForAnalytics().toString(), map)
        }
    }

    override fun getNavigationUri(): Uri? {
        // requireArguments throws if the fragment has no arguments. The URI is read as a
        // Parcelable under ARG_URI.
        assert(arguments != null)
        return requireArguments().getParcelable(ARG_URI)
    }

    companion object {

        @JvmStatic
        fun newInstance(filterV1: FilterV1Model, sectionContext: SectionsHelper.SectionContext, invokerAdapterPosition: Int): ExpandableFilterBottomSheetView {
            // Only the invoker position goes into the Bundle. The model and section context are
            // held in fields, which is why onCreateDialog dismisses restored instances.
            return ExpandableFilterBottomSheetView().apply {
                this.filterV1 = filterV1
                this.parentSectionContext = sectionContext
                arguments = Bundle().apply {
                    putInt(ARG_INVOKER_ADAPTER_POSITION, invokerAdapterPosition)
                }
            }
        }

        private const val ARG_URI = "uri"
        private const val ARG_INVOKER_ADAPTER_POSITION = "invoker_adapter_position"
    }
}
