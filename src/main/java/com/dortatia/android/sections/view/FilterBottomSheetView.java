/*
 * Shows a bottom-sheet dialog where the user picks filters, toggles and sorts for a section, using
 * either a FilterV1Model or a FilterV3 together with its FilterBarV1Model. A factory stores the
 * model and section context on the fragment and puts the navigation Uri and invoker adapter
 * position in its arguments. onCreateDialog then builds one RecyclerView that swaps between a
 * filter-type list and a per-filter group list, plus two buttons and, for V3, a row of chips for
 * the selected values. Picks made in the lists come back through onFragmentInteraction as Uris
 * matched by code. Closing paths (done, back, swipe, outside touch, dismiss) push changed filters
 * to the parent section context and log analytics. The navigation Uri in the arguments is
 * rewritten as the user moves between lists, and the local proxy reads it live, so later analytics
 * calls see the current page.
 */
package com.dortatia.android.sections.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.sections.util.FilterV3;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FilterHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.FilterGroupRecyclerAdapter;
import com.dortatia.android.view.FilterTypeRecyclerAdapter;

import java.util.HashMap;

public class FilterBottomSheetView extends BottomSheetDialogFragment implements View.OnClickListener, MainActivity.FragmentUriProvider, OnFragmentInteractionListener, ZuFilter {
    /**
     * Argument key for the sheet's current navigation Uri; getNavigationUri reads it and
     * setNavigationUri overwrites it as the user moves between lists.
     */
    public static String ARG_URI = "uri";
    /**
     * Argument key for the invoker's adapter position, forwarded to the parent with filter updates
     * and with unhandled Uris; it is read with NO_POSITION as the default.
     */
    public static String ARG_INVOKER_ADAPTER_POSITION = "invoker_adapter_position";
    private static final String TAG_MODAL_KEY_VALUE = "modal";
    /**
     * Page name reported by both section-context proxies and passed to every logPageView call in
     * this sheet.
     */
    public static final String ANALYTICS_PAGE_NAME = "allRefinementsModal";

    /**
     * Set only by setFilter(FilterV1Model); when it is non-null the V1 branches run. Each factory
     * sets only one of the two models.
     */
    private FilterV1Model mFilterV1;
    /**
     * Filter whose groups the group list is showing; onFragmentInteraction picks it from the type
     * index in the Uri.
     */
    private FilterV1Model.Filter mSelectedFilter;
    private FilterTypeRecyclerAdapter mTypeAdapter;
    private FilterGroupRecyclerAdapter mGroupAdapter;
    private Button mLeftButton;
    private Button mRightButton;
    private RecyclerView mRecyclerView;
    private AppStatusView mFilterAppStatusView;
    /**
     * Proxy of the parent context that reports this sheet's navigation Uri and page name, so
     * actions logged through it are tied to the sheet rather than the parent page.
     */
    private SectionsHelper.SectionContext mLocalSectionContext;
    /**
     * The caller's context; it receives V1 filter updates, forwarded Uris and the analytics Uris
     * produced when a V3 sheet closes.
     */
    private SectionsHelper.SectionContext mParentSectionContext;
    /**
     * Cleared when instance state is saved, so the dismiss that follows a recreation does not push
     * V1 filter changes to the parent.
     */
    private boolean updateFiltersOnDismiss = true;
    /**
     * Set in onSaveInstanceState so the sheet closes itself on the next onResume.
     */
    private boolean dismissOnResume = false;
    /**
     * Behavior of the dialog's design_bottom_sheet frame; it is expanded after the first layout
     * and watched for the hidden state.
     */
    private BottomSheetBehavior behavior;
    /**
     * When non-null, the V3 branches run: chips, analytics logging and result-text updates through
     * mFilterBarV1Model.
     */
    private FilterV3 mFilterV3;
    private FilterBarV1Model mFilterBarV1Model;
    /**
     * Row holding one chip per selected V3 value; it is emptied and hidden for V1 and while a V3
     * group list is open.
     */
    private LinearLayout mChipLinearLayout;

    /**
     * Tells which list the RecyclerView shows, found by comparing its adapter with the two
     * adapters; NONE means the view is not built yet or neither adapter is attached.
     */
    private enum FilterView {
        NONE, TYPE, GROUP;
    }

    /**
     * Creates the sheet with a navigation Uri and the invoker's adapter position stored in its arguments.
     *
     * @param invokerAdapterPosition The adapter position of the invoker View, or NO_POSITION.
     * @return FilterBottomSheetView
     */
    public static FilterBottomSheetView newInstance(Uri navigationUri, FilterV3 filterV3, SectionsHelper.SectionContext sectionContext, int invokerAdapterPosition, FilterBarV1Model filterBarV1Model) {
        // Returns null only if the constructor itself throws; a later failure returns the
        // fragment, possibly without arguments, since setArguments is the last step.
        FilterBottomSheetView fragment = null;
        try {
            fragment = new FilterBottomSheetView();
            Bundle args = new Bundle();
            // The views do not exist yet, so setFilter only stores the two models here.
            fragment.setFilter(filterV3, filterBarV1Model);

            // Has to be set before the dialog is built, because the back, touch and swipe handlers
            // use both contexts.
            fragment.setSectionContext(sectionContext);
            args.putParcelable(ARG_URI, navigationUri);
            args.putInt(ARG_INVOKER_ADAPTER_POSITION, invokerAdapterPosition);
            fragment.setArguments(args);
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return fragment;
    }

    /**
     * Same steps as the V3 factory but for a FilterV1Model; only mFilterV1 is set, so every V3
     * branch stays off.
     */
    public static FilterBottomSheetView newInstance(Uri navigationUri, FilterV1Model filter, SectionsHelper.SectionContext sectionContext, int invokerAdapterPosition) {
        FilterBottomSheetView fragment = null;
        try {
            fragment = new FilterBottomSheetView();
            Bundle args = new Bundle();
            fragment.setFilter(filter);

            fragment.setSectionContext(sectionContext);
            args.putParcelable(ARG_URI, navigationUri);
            args.putInt(ARG_INVOKER_ADAPTER_POSITION, invokerAdapterPosition);
            fragment.setArguments(args);
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bsd = null;
        try {
            // A saved state means the system is recreating the sheet; it is closed at once without
            // pushing V1 filters, and a default dialog is returned so the framework still gets
            // one.
            if (savedInstanceState != null) {
                updateFiltersOnDismiss = false;
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            } else {

                // The anonymous subclass runs the back key and unconsumed touches through the
                // filter logic before the usual dialog behavior.
                bsd = new BottomSheetDialog(getActivity(), getTheme()){
                    @Override
                    public void onBackPressed() {
                        try {
                            // On a group list, back returns to the type list instead of closing
                            // the sheet.
                            if (getCurrentFilterView() == FilterView.GROUP) {
                                Uri dlrAnalyticsUri = null;
                                HashMap<String, Object> analyticsTags = new HashMap<>();
                                analyticsTags.put("staticType", "back_button");

                                if (mFilterV3 != null) {
                                    // The click is logged before the adapter switch so its Uri is
                                    // the modal's; the Uri it returns then seeds the page view
                                    // logged below.
                                    dlrAnalyticsUri = AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildAllRefinementsModalUri(), analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                                }
                                switchRecyclerViewAdapter(FilterView.TYPE);

                                //Update the V3 filters here then use the updated view in the analytics call
                                if (mFilterV3 != null) {
                                    // Changes are applied first so the result text and the page
                                    // view reflect the group just left.
                                    updateV3FiltersIfNecessary(analyticsTags);
                                    mFilterBarV1Model.updateResultsSpanAndText();
                                    String anglytics = AnalyticsHelper.logPageView(dlrAnalyticsUri, ANALYTICS_PAGE_NAME, mLocalSectionContext.getAnalyticsTags());
                                    // The Uri returned by logPageView becomes the sheet's
                                    // navigation Uri, which the local proxy reports on later
                                    // analytics.
                                    setNavigationUri(Uri.parse(anglytics));
                                    // The row was emptied when the group list opened, so the chips
                                    // are rebuilt from the current selections.
                                    showFilterChipButtons(mFilterV3);
                                }
                                // Does nothing unless a V1 model is set; then it notifies the
                                // parent if the V1 selections changed.
                                updateV1FiltersIfNecessary();
                            } else {
                                // On the type list, back closes the sheet; for V3 the parent first
                                // receives the analytics Uri for the filtered parent page.
                                HashMap<String, Object> analyticsTags = new HashMap<>();
                                analyticsTags.put("staticType", "back_button");

                                if (mFilterV3 != null) {
                                    Uri dlrAnalyticsUriFromCloseButton = AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.CLICK, getFilteredParentUri(), analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                                    mParentSectionContext.onFragmentInteraction(dlrAnalyticsUriFromCloseButton, SectionsHelper.NO_POSITION);
                                    updateV3FiltersIfNecessary(analyticsTags);
                                }
                                // Default handling closes the dialog, which leads to onDismiss.
                                super.onBackPressed();
                            }
                        } catch (HandledException e) {
                            // Nothing to do.  Error encountered and logged.
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }

                    @Override
                    public boolean onTouchEvent(@NonNull MotionEvent event) {
                        // Dialog calls this only for touches its views do not consume, such as
                        // taps outside the sheet. For V3 each such touch is logged as an
                        // outside_modal action and pending changes are applied before the default
                        // handling, which may close the dialog.
                        try {
                            if (mFilterV3 != null) {
                                HashMap<String, Object> analyticsTags = new HashMap<>();
                                analyticsTags.put("staticType", "outside_modal");

                                Uri dlrAnalyticsUri = AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.CLICK, getFilteredParentUri(), analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                                updateV3FiltersIfNecessary(analyticsTags);
                                mParentSectionContext.onFragmentInteraction(dlrAnalyticsUri, SectionsHelper.NO_POSITION);
                            }
                            return super.onTouchEvent(event);
                        } catch (HandledException e) {
                            // Nothing to do.  Error encountered and logged.
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                        // Reached only after an exception was caught; the touch is then reported
                        // as not handled.
                        return false;
                    }
                };
                View view = View.inflate(getContext(), R.layout.section_event_filter, null);
                mChipLinearLayout = view.findViewById(R.id.filter_chipview_ll);

                // Chips are shown only for V3; for V1 the row is emptied and hidden.
                if (mFilterV3 != null) {
                    showFilterChipButtons(mFilterV3);
                } else {
                    hideFilterChipButtons();
                }
                mRecyclerView = view.findViewById(R.id.filter_recyclerview);
                // The type list is built from the V1 filters and toggles when a V1 model is set,
                // and otherwise from the filter bar model and the V3 groups.
                if (mFilterV1 != null) {
                    mTypeAdapter = new FilterTypeRecyclerAdapter(
                            getContext(),
                            FilterHelper.getFilterTypeBindableListFromFilter(mFilterV1.filters,
                                    mFilterV1.toggles,
                                    this));
                } else {
                    mTypeAdapter = new FilterTypeRecyclerAdapter(
                            getContext(),
                            FilterHelper.getFilterTypeBindableListFromFilter(mFilterBarV1Model, mFilterV3,
                                    this));
                }
                // Starts with no data; it is filled with a filter's groups when a type is chosen
                // in onFragmentInteraction.
                mGroupAdapter = new FilterGroupRecyclerAdapter(getContext(), null);
                mLeftButton = view.findViewById(R.id.left_filter_button);
                mRightButton = view.findViewById(R.id.right_filter_button);
                mFilterAppStatusView = view.findViewById(R.id.filter_app_status_view);
                // Progress shows while the views are wired; showContent at the end of the setup
                // replaces it.
                mFilterAppStatusView.showProgress();
                mRecyclerView.setAdapter(mTypeAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                mLeftButton.setOnClickListener(this);
                mRightButton.setOnClickListener(this);
                // The content has to be set before design_bottom_sheet is looked up, because the
                // dialog creates that frame around it.
                bsd.setContentView(view);

                behavior = BottomSheetBehavior.from((FrameLayout) bsd.findViewById(R.id.design_bottom_sheet));

                // bsd is assigned twice, so it is not effectively final; this copy lets the layout
                // listener use it.
                final BottomSheetDialog localBsd = bsd;
                view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // The listener removes itself first so the sizing, the expansion and
                            // the page-view log run only once, after the first layout.
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            localBsd.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                            // Limit the sheet width to 533dp on wide screens
                            int newModalWidth = DisplayUtil.convertDpToPx(533);
                            int currentWidth = DisplayUtil.convertPxToDp(displayMetrics.widthPixels);
                            // Example: if the display converts to 600dp, that exceeds 533, so the
                            // window is set to convertDpToPx(533) pixels wide and full height; at
                            // 400dp the width is left unchanged.
                            if (currentWidth > 533) {

                                localBsd.getWindow().setLayout(newModalWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                            }

                            // Opens the sheet fully instead of in its collapsed state.
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                            if (mFilterV3 != null) {
                                // The first V3 page view for the sheet, logged with the filter
                                // bar's tags.
                                AnalyticsHelper.logPageView(getNavigationUri(), ANALYTICS_PAGE_NAME, mFilterBarV1Model.getAnalyticsTags());
                            }
                        } catch (HandledException e) {
                            // Nothing to do.  Error encountered and logged.
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }
                });

                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Hidden means the sheet was swiped away. For V3 this is logged as a SWIPE
                        // with the filtered parent Uri, changes are applied and the parent is
                        // notified before the dismiss.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            if (mFilterV3 != null) {
                                HashMap<String, Object> analyticsTags = new HashMap<>();
                                analyticsTags.put("staticType", TAG_MODAL_KEY_VALUE);

                                Uri dlrAnalyticsUri = AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.SWIPE, getFilteredParentUri(), analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                                updateV3FiltersIfNecessary(analyticsTags);
                                mParentSectionContext.onFragmentInteraction(dlrAnalyticsUri, SectionsHelper.NO_POSITION);
                            }

                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }

                });

                mFilterAppStatusView.showContent();
            }
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return bsd;
    }

    /**
     * Walks every V3 group, its filters, their groups and their values, and appends one chip
     * labelled with each selected value; null filter, group or value lists are skipped. Chips are
     * added to whatever the row already holds, and the row is made visible even when nothing is
     * selected.
     */
    private void showFilterChipButtons(FilterV3 filterV3) {
        try {
            for (FilterV3.Group group : filterV3.groups) {
                if (group.filters != null) {
                    for (FilterV1Model.Filter filter : group.filters) {
                        if (filter.getGroups() != null) {
                            for (FilterV1Model.Filter.Group group2 : filter.getGroups()) {
                                if (group2.values != null) {
                                    for (FilterV1Model.Filter.FilterValue value : group2.values) {
                                        if (value.getSelected()) {
                                            final FilterChipButton button = new FilterChipButton(getContext());
                                            button.setText(value.getLabel());
                                            mChipLinearLayout.addView(button);
                                            // The params exist only after addView, which gives the
                                            // button LinearLayout params; the cast depends on that
                                            // order.
                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                                            int marginLeft = DisplayUtil.convertDpToPx(8);
                                            // The same 8dp margin is applied to all four sides.
                                            params.setMargins(marginLeft, marginLeft, marginLeft, marginLeft);
                                            button.setLayoutParams(params);

                                            // Tapping a chip deselects the captured value object
                                            // itself, removes the chip and refreshes the result
                                            // text.
                                            button.setOnClickListener(view -> {
                                                try {
                                                    value.setSelected(0);
                                                    mChipLinearLayout.removeView(button);
                                                    mFilterBarV1Model.updateResultsSpanAndText();
                                                } catch (HandledException e) {
                                                    // Nothing to do.  Error encountered and logged.
                                                } catch (Throwable t) {
                                                    ErrorHelper.log(t);
                                                }

                                            });

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            mChipLinearLayout.setVisibility(View.VISIBLE);
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Empties the row as well as hiding it, so the next showFilterChipButtons starts with no
     * chips.
     */
    private void hideFilterChipButtons() {
        try {
            mChipLinearLayout.removeAllViews();
            mChipLinearLayout.setVisibility(View.GONE);
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Stores both models. Once the dialog exists, it also returns to the type list, rebuilds that
     * list's data from the models and replaces any progress view with the content.
     */
    public void setFilter(FilterV3 filterV3, FilterBarV1Model filterBarV1Model) {
        mFilterBarV1Model = filterBarV1Model;
        mFilterV3 = filterV3;
        if (mFilterAppStatusView != null) {
            switchRecyclerViewAdapter(FilterView.TYPE);
            mTypeAdapter.setData(FilterHelper.getFilterTypeBindableListFromFilter(mFilterBarV1Model, mFilterV3, this));
            mFilterAppStatusView.showContent();
        }
    }

    @Override
    public void setFilter(@NonNull FilterV1Model filter) {
        mFilterV1 = filter;
        if (mFilterAppStatusView != null) {
            switchRecyclerViewAdapter(FilterView.TYPE);
            mTypeAdapter.setData(FilterHelper.getFilterTypeBindableListFromFilter(mFilterV1.filters, mFilterV1.toggles, this));
            mFilterAppStatusView.showContent();
        }
    }

    /**
     * Keeps the parent section context and a proxy of it that reports this sheet's navigation uri and page name.
     */
    private void setSectionContext(SectionsHelper.SectionContext sectionContext) {
        mParentSectionContext = sectionContext;
        // The overrides read getNavigationUri on each call, so later setNavigationUri changes show
        // up through the proxy.
        mLocalSectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public Uri getNavigationUri() {
                return FilterBottomSheetView.this.getNavigationUri();
            }
            @Override
            public String getPageName() {
                return ANALYTICS_PAGE_NAME;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // A sheet whose state was saved closes itself when the fragment resumes.
        if (dismissOnResume == true) {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Read before the switch so the right button acts on the list that was showing when it
            // was tapped.
            FilterView currentFilterView = getCurrentFilterView();
            switch (view.getId()) {
                case R.id.left_filter_button:
                    // For V3, clear resets the filters, toggles and sorts of every group, logs a
                    // clear_button click, hides the chips and refreshes the result text; for V1 it
                    // resets the model's selections.
                    if (mFilterV3 != null) {
                        for (FilterV3.Group group : mFilterV3.groups) {
                            FilterHelper.resetFilters(group.filters);
                            FilterHelper.resetToggles(group.toggles);
                            FilterHelper.resetSorts(group.sorts);
                        }

                        HashMap<String, Object> analyticsTags = new HashMap<>();
                        analyticsTags.put("containerType", "all_refinements_list");
                        analyticsTags.put("uiElement", "clear_button");

                        Uri navigationUriFilterModal = UriHelper.Navigation.buildAllRefinementsModalUri();
                        AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.CLICK, navigationUriFilterModal, analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                        hideFilterChipButtons();
                        mFilterBarV1Model.updateResultsSpanAndText();
                    }else{
                        mFilterV1.resetSelections();
                    }
                    // For V1 this pushes the cleared selections to the parent if anything changed.
                    updateV1FiltersIfNecessary();

                    // Both adapters are refreshed because the reset can affect whichever list is
                    // shown.
                    mTypeAdapter.notifyDataSetChanged();
                    mGroupAdapter.notifyDataSetChanged();
                    break;
                case R.id.right_filter_button:
                    // On the type list, the right button applies the filters and closes the sheet.
                    if (currentFilterView == FilterView.TYPE) {
                        if (mFilterV3 != null) {
                            // applyFilter receives the invoker position and returns the Uri logged
                            // for the done click.
                            Uri buttonNavigationUri = mFilterBarV1Model.applyFilter(getAdapterPosition(), null);

                            HashMap<String, Object> analyticsTags = new HashMap<>();
                            analyticsTags.put("containerType", "all_refinements_list");
                            analyticsTags.put("uiElement", "done_button");
                            AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.CLICK, buttonNavigationUri, analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);

                            Uri navigationUriWithDLRParams = getFilteredParentUri();
                            // The AUTO action carries the filter bar's tags; the Uri it returns is
                            // what the parent receives.
                            Uri dlrAnalyticsUri = AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.AUTO, navigationUriWithDLRParams, mFilterBarV1Model.getAnalyticsTags(), null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                            mParentSectionContext.onFragmentInteraction(dlrAnalyticsUri, SectionsHelper.NO_POSITION);

                            mFilterBarV1Model.updateResultsSpanAndText();
                            showFilterChipButtons(mFilterV3);
                        }
                        // Also closes a V1 sheet, whose changes reach the parent through
                        // onDismiss.
                        dismiss();
                    } else if (currentFilterView == FilterView.GROUP) {
                        Uri dlrAnalyticsUri = null;
                        HashMap<String, Object> analyticsTags = new HashMap<>();

                        analyticsTags.put("containerType", "all_refinements_list");
                        analyticsTags.put("uiElement", "done_button");
                        if (mFilterV3 != null) {
                            dlrAnalyticsUri = AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildAllRefinementsModalUri(), analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                        }
                        switchRecyclerViewAdapter(FilterView.TYPE);
                        updateV1FiltersIfNecessary();

                        if (mFilterV3 != null) {
                        // The parent Uri with the V3 groups' filters, logged as an AUTO action for
                        // the group's done.
                        Uri groupFilterModalDoneUri = FilterBarV1Model.getFilterUriString(mParentSectionContext.getNavigationUri(), mFilterV3.groups);

                            AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.AUTO, groupFilterModalDoneUri, analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);

                            // As with back, the page-view result becomes the new navigation Uri.
                            Uri uriFilterGroup = Uri.parse(AnalyticsHelper.logPageView(dlrAnalyticsUri, ANALYTICS_PAGE_NAME, mParentSectionContext.getAnalyticsTags()));
                            setNavigationUri(uriFilterGroup);
                            mFilterBarV1Model.updateResultsSpanAndText();
                            showFilterChipButtons(mFilterV3);
                        }
                    }
                    break;
            }
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // With dismissOnResume set, a saved sheet closes on resume instead of being restored,
            // and onDismiss then skips pushing V1 changes.
            updateFiltersOnDismiss = false;

            if (mFilterV3 != null) {
                // applyingFilter is cleared on whichever model is set; the V1 model also gets
                // shouldOpen set.
                mFilterV3.applyingFilter = false;
            } else {
                mFilterV1.shouldOpen = true;
                mFilterV1.applyingFilter = false;
            }

            dismissOnResume = true;
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        try {
            // Uris sent by the adapters are matched to codes; any code not handled here goes to
            // the parent together with the invoker position.
            switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                case UriHelper.MatcherCodes.CODE_FILTER_SELECTION_DONE: // back to the filter type list
                    switchRecyclerViewAdapter(FilterView.TYPE);
                    break;
                case UriHelper.MatcherCodes.CODE_FILTER_TYPE_SELECTED: { // a filter type was chosen; its index is the second path segment
                    // Example: for V3 a segment of "3" selects filters.get(2) of the first group,
                    // because that index is one-based, while for V1 the same segment selects
                    // filters.get(3). Only the first V3 group is searched, and a non-numeric
                    // segment throws and is logged.
                    int typePathInt = Integer.valueOf(uri.getPathSegments().get(1));
                    if (mFilterV3 != null) {
                        mSelectedFilter = mFilterV3.groups.get(0).filters.get(typePathInt - 1);
                        HashMap<String, Object> analyticsTags = new HashMap<>();
                        analyticsTags.put("containerType", "all_refinements_list");
                        analyticsTags.put("uiElement", "filter_group");
                        analyticsTags.put("uiElementId", mSelectedFilter.type);

                        // This proxy reports the modal's base Uri rather than the sheet's current
                        // one, so the click is logged against the type list.
                        SectionsHelper.SectionContextProxy sectionContextProxy = new SectionsHelper.SectionContextProxy(mParentSectionContext) {
                            @Override
                            public Uri getNavigationUri() {
                                return UriHelper.Navigation.buildAllRefinementsModalUri();
                            }

                            @Override
                            public String getPageName() {
                                return FilterBottomSheetView.ANALYTICS_PAGE_NAME;
                            }
                        };

                        // The logged Uri is the modal Uri with the filter's type appended as a
                        // path segment.
                        Uri filterDLRUri = UriHelper.Navigation.buildAllRefinementsModalUri().buildUpon()
                                .appendPath(mSelectedFilter.type)
                                .build();
                        Uri analyticsUri = AnalyticsHelper.logHandledUserActionNoPosition(sectionContextProxy, AnalyticsHelper.DLRAction.CLICK, filterDLRUri, analyticsTags, null);

                        Uri uriFilterType = Uri.parse(AnalyticsHelper.logPageView(analyticsUri, ANALYTICS_PAGE_NAME, mParentSectionContext.getAnalyticsTags()));
                        setNavigationUri(uriFilterType);
                        // The chip row is emptied and hidden while a group list is open.
                        hideFilterChipButtons();
                    } else {
                        mSelectedFilter = mFilterV1.filters.get(typePathInt);
                    }
                    // The group data is set before the switch, so the group list opens with the
                    // chosen filter's groups.
                    mGroupAdapter.setData(FilterHelper.getFilterGroupBindableListFromFilter(mSelectedFilter, mSelectedFilter.getGroups(), this));
                    switchRecyclerViewAdapter(FilterView.GROUP);
                    break;
                }
                case UriHelper.MatcherCodes.CODE_ALL_REFINEMENTS_FILTER_VALUE: { // a filter value was toggled
                    // Only V3 value changes are logged here; for V1 nothing happens for this code.
                    if (mFilterV3 != null) {
                        String selectedBoolean = uri.getQueryParameter("selected");
                        // A selected value of "1" means the value was turned on; any other value,
                        // including a missing parameter, counts as off.
                        boolean isSelected = "1".equals(selectedBoolean);

                        // The selected parameter is removed so the logged Uri names only the
                        // value; its third path segment becomes the element id.
                        Uri dlrActionUri = UriHelper.stripUriParam(uri, "selected");

                        HashMap<String, Object> analyticsTags = new HashMap<>();
                        analyticsTags.put("containerType", "all_refinements_list");
                        analyticsTags.put("uiElement", "filter_value");
                        analyticsTags.put("uiElementId",dlrActionUri.getPathSegments().get(2));
                        analyticsTags.put("selected", (isSelected ? "true" : "false"));

                        SectionsHelper.SectionContextProxy sectionContextProxy = new SectionsHelper.SectionContextProxy(mParentSectionContext) {
                            @Override
                            public Uri getNavigationUri() {
                                return FilterBottomSheetView.this.getNavigationUri();
                            }

                            @Override
                            public String getPageName() {
                                return FilterBottomSheetView.ANALYTICS_PAGE_NAME;
                            }
                        };
                        AnalyticsHelper.logHandledUserAction(sectionContextProxy, AnalyticsHelper.DLRAction.CLICK, dlrActionUri, analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                    }
                    break;
                }
                default:
                    mParentSectionContext.onFragmentInteraction(uri, getArguments().getInt(ARG_INVOKER_ADAPTER_POSITION, SectionsHelper.NO_POSITION));
                    break;
            }
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * The parent's Uri with the sheet's chosen filters and sort in place of those it had, so the
     * page reloaded when the sheet closes keeps them.
     */
    private Uri getFilteredParentUri() {
        // Needs mFilterV3 to be set; the existing filter and sort parameters are stripped first,
        // so they are replaced rather than repeated.
        Uri parentUri = UriHelper.stripUriParam(mParentSectionContext.getNavigationUri(), FilterBarV1Model.FILTERS_QUERY_PARAM, FilterBarV1Model.SORT_QUERY_PARAM);
        return FilterBarV1Model.getFilterUriString(parentUri, mFilterV3.groups);
    }

    private int getAdapterPosition() {
        // NO_POSITION when the argument is absent.
        return getArguments().getInt(ARG_INVOKER_ADAPTER_POSITION, SectionsHelper.NO_POSITION);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            // Skipped after a state save, so only a dismiss that follows no save pushes V1
            // changes.
            if (updateFiltersOnDismiss) {
                updateV1FiltersIfNecessary();
            }
        } catch (HandledException e) {
            // Nothing to do.  Error encountered and logged.
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // The super call runs even if the update throws.
        super.onDismiss(dialogInterface);
    }

    private FilterView getCurrentFilterView() {
        FilterView ret = FilterView.NONE;
        if (mRecyclerView == null) {
            return ret;
        }

        if (mRecyclerView.getAdapter() == mTypeAdapter) {
            ret = FilterView.TYPE;
        } else if (mRecyclerView.getAdapter() == mGroupAdapter) {
            ret = FilterView.GROUP;
        }

        return ret;
    }

    /**
     * NONE changes nothing. The right button shows filter_done on the type list and filter_ok on a
     * group list, and the animation request applies to the layout after the swap.
     */
    private void switchRecyclerViewAdapter(FilterView filterView) {
        if (filterView == FilterView.TYPE) {
            mRecyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
            mRecyclerView.setAdapter(mTypeAdapter);
            mRightButton.setText(R.string.filter_done);
        } else if (filterView == FilterView.GROUP){
            mRecyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
            mRecyclerView.setAdapter(mGroupAdapter);
            mRightButton.setText(R.string.filter_ok);
        }
    }

    /**
     * Clears applyingFilter on every call, but notifies the parent only when the V1 model reports
     * a change and a parent exists. The parent gets the filter Uri with the invoker position, and
     * the sheet switches to its progress view.
     */
    private void updateV1FiltersIfNecessary() {
        if (mFilterV1 != null) {
            mFilterV1.applyingFilter = false;
            if (mFilterV1.hasBeenModified()) {
                if (mParentSectionContext != null) {
                    mParentSectionContext.onFragmentInteraction(UriHelper.Navigation.buildFilterUri(), getArguments().getInt(ARG_INVOKER_ADAPTER_POSITION, SectionsHelper.NO_POSITION));
                    mFilterAppStatusView.showProgress();
                }
            }
        }
    }

    /**
     * Groups are checked in order; the first modified one triggers a single applyFilter, a
     * results-update AUTO action and a refresh of the result text, and then the loop stops. Within
     * a group, toggles are passed to updateToggles only if the filters report no change, and sorts
     * only if neither does. Example: if group 1 is unchanged and group 2's toggles changed, group
     * 2's sorts and any later groups are not passed on.
     */
    private void updateV3FiltersIfNecessary(HashMap<String, Object> analyticsTags) {
        if (mFilterV3 != null) {
            mFilterV3.applyingFilter = false;
            boolean hasBeenModified = false;
            for (FilterV3.Group group : mFilterV3.groups) {
                hasBeenModified = FilterHelper.updateFilters(group.filters);
                if (!hasBeenModified) {
                    hasBeenModified = FilterHelper.updateToggles(group.toggles);
                }

                if (!hasBeenModified) {
                    hasBeenModified = FilterHelper.updateSorts(group.sorts);
                }

                if (hasBeenModified) {
                    if (mParentSectionContext != null) {
                        // Progress and the update run only when a parent exists, but the loop
                        // stops after the first modified group either way.
                        mFilterAppStatusView.showProgress();
                        Uri filteredUri = mFilterBarV1Model.applyFilter(getAdapterPosition(), null);
                        Uri getUpdateDLRUri = mFilterBarV1Model.makeResultsUpdateUri(filteredUri);

                        mFilterBarV1Model.updateResultsSpanAndText();
                        AnalyticsHelper.logHandledUserAction(mLocalSectionContext, AnalyticsHelper.DLRAction.AUTO, getUpdateDLRUri, analyticsTags, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public Uri getNavigationUri() {
        // Returns the Uri stored by the factory or the one last written by setNavigationUri.
        return getArguments().getParcelable(ARG_URI);
    }

    private void setNavigationUri(Uri uri) {
        // Overwrites the Uri in the arguments bundle in place, so the arguments must already be
        // set.
        getArguments().putParcelable(ARG_URI, uri);
    }
}
