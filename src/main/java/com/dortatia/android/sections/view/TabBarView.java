/*
 * Shows a row of filter tabs, optionally beside a category tree, and opens either a filter popup
 * or a bottom sheet when a tab is chosen. setData binds a FilterBarV1Model and builds the tabs.
 * Tab selection and reselection either open the all-refinements bottom sheet for the tab whose
 * type is "zuall", or build a QuickPopupWindow through showCategoryMenu. The popup reports Apply,
 * Reset and dismissal back to this view, and those paths apply or reset filters on the model and
 * log analytics. Flags held on the shared model (isPopupShowing, isRefreshNeeded,
 * isTabCurrentlySelected, isDismissedFromBackButton) carry state from one of these callbacks to
 * the next.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.tabs.TabLayout;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.CategoryTreeV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.view.viewholder.StickyHeaders;
import com.dortatia.android.view.viewholder.ZuScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TabBarView extends ConstraintLayout implements TabLayout.OnTabSelectedListener, PopupWindow.OnDismissListener, StickyHeaders.ViewSetup, QuickPopupWindow.ApplyButtonClickedListener, QuickPopupWindow.ResetButtonClickedListener, FilterBarV1Model.ResultsSpanUpdatedListener {
    private final static String TAG = "TabBarView";
    /**
     * Marker for "no tab"; selectedTabPosition and moreTabIndex hold it until a tab is opened or a
     * "zuall" tab is found, and it never equals a real TabLayout position.
     */
    private final static int NO_POSITION = -1;
    private CategoryTreeV1View categoryTreeV1View;
    private TabLayout tabLayout;
    private QuickPopupWindow quickPopupWindow;
    /**
     * Toggled by the sticky-header callbacks; it decides whether showCategoryMenu scrolls the list
     * and whether reselecting an open tab dismisses the popup.
     */
    private boolean isCurrentlyStickyHeader = false;
    private Guideline tabGuideline;
    private FilterBarV1Model filterBarV1Model;
    /**
     * Index of the tab whose type is "zuall"; selecting or reselecting that tab opens the bottom
     * sheet instead of the popup.
     */
    private int moreTabIndex = NO_POSITION;
    private SectionsHelper.SectionContext analyticsSectionContext;
    /**
     * Position whose tab type getSelectedTabType reports for analytics; it is written whenever the
     * popup or the bottom sheet is opened.
     */
    private int selectedTabPosition = NO_POSITION;
    /**
     * Compared with the TabLayout's current selection in onTabReselected to recognise a repeat tap
     * on the same tab.
     */
    private int previouslySelectedTabPosition = NO_POSITION;

    public TabBarView(final Context context) {
        super(context);
    }

    public TabBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        try {
            this.categoryTreeV1View = findViewById(R.id.category_tree_view);
            this.tabLayout = findViewById(R.id.tab_layout);
            this.tabGuideline = findViewById(R.id.tab_guideline);
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Binds the model and builds the tabs. The tabs are added before this view registers as the
     * tab listener, and each one is added unselected, so building them fires no selection
     * callbacks.
     */
    public void setData(final FilterBarV1Model model) {
        this.filterBarV1Model = model;
        this.filterBarV1Model.setResultsSpanUpdatedListener(this);
        addTabItems(this.filterBarV1Model.tabs);
        this.tabLayout.addOnTabSelectedListener(this);
        this.tabLayout.setVisibility(VISIBLE);
        // With a category tree the guideline sits at the midpoint; without one the tree is GONE
        // and the guideline moves to 0.
        if (this.filterBarV1Model.tabBarModel.shouldSetupCategoryTree) {
            this.filterBarV1Model.categoryTree.categoryTreeV1.initSection(this.filterBarV1Model);
            setCategoryTreeData(this.filterBarV1Model.categoryTree.categoryTreeV1);
            this.tabGuideline.setGuidelinePercent(0.5f);
        } else {
            this.categoryTreeV1View.setVisibility(GONE);
            this.tabGuideline.setGuidelinePercent(0.0f);
        }
        // Scans every tab, so with several "zuall" tabs the last one wins; with none, moreTabIndex
        // stays NO_POSITION. E.g. tabs [brand, size, ZUALL] give moreTabIndex 2, because the type
        // is compared ignoring case.
        for (int i = 0; i < this.filterBarV1Model.tabs.size(); i++) {
            if ("zuall".equalsIgnoreCase(this.filterBarV1Model.tabs.get(i).type)) {
                moreTabIndex = i;
            }
        }
        // section context used for the filter bar analytics
        this.analyticsSectionContext = new SectionsHelper.SectionContextProxy(this.filterBarV1Model) {
            @Override
            public Uri getNavigationUri() {
                // Resolved at logging time, so it reflects the tab getSelectedTabType reports when
                // the event is logged, not the one current when setData ran.
                return UriHelper.Navigation.buildFilterBarTabSelectedUri(getSelectedTabType());
            }

            @Override
            public String getPageName() {
                return "shopByCategoryFilterBar";
            }
        };
    }

    public void setCategoryTreeData(final CategoryTreeV1Model categoryTreeV1Model) {
        this.categoryTreeV1View.setData(categoryTreeV1Model);
        this.categoryTreeV1View.setVisibility(VISIBLE);
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        try {
            ZuLog.d(TAG, "onTabSelected() called with: tab = [" + tab + "]");
            if (quickPopupWindow != null && quickPopupWindow.isShowing()) {
                quickPopupWindow.dismiss();
                this.filterBarV1Model.isTabCurrentlySelected = true;
            }
            // The "zuall" tab logs its click against the all-refinements modal Uri and passes the
            // Uri returned by the logger to the bottom sheet.
            if (tab.getPosition() == this.moreTabIndex) {
                final HashMap<String, Object> analyticsTags = new HashMap<>();
                analyticsTags.put("uiElement", "filter_tab");
                analyticsTags.put("uiElementId", this.filterBarV1Model.tabs.get(tab.getPosition()).type);
                analyticsTags.put("containerType", "filter_bar");
                final Uri dialogUri = AnalyticsHelper.logHandledUserActionNoPosition(this.filterBarV1Model.isTabCurrentlySelected ? this.analyticsSectionContext : this.filterBarV1Model, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildAllRefinementsModalUri(), analyticsTags, null);
                selectedTabPosition = tab.getPosition();
                this.filterBarV1Model.showFilterBottomSheet(dialogUri);
            } else {
                // Any other tab opens the popup; the tab's bottom border is hidden while the popup
                // is open and is restored in onDismiss or onTabUnselected.
                showCategoryMenu(this.filterBarV1Model.tabs.get(tab.getPosition()).type, this.filterBarV1Model.isTabCurrentlySelected, tab.getPosition());
                tab.getCustomView().findViewById(R.id.bottom_border).setVisibility(View.INVISIBLE);
                // Records the now-selected position so that a later reselect of the same tab can
                // be recognised.
                previouslySelectedTabPosition = tabLayout.getSelectedTabPosition();
                this.filterBarV1Model.isPopupShowing = true;
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        try {
            ZuLog.d(TAG, "onTabUnselected() called with: tab = [" + tab + "]");
            // Restores the border that was hidden when this tab opened its popup.
            tab.getCustomView().findViewById(R.id.bottom_border).setVisibility(VISIBLE);
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
        try {
            ZuLog.d(TAG, "onTabReselected() called with: tab = [" + tab.getPosition() + "], isPopupShowing == " + this.filterBarV1Model.isPopupShowing);
            // For the "zuall" tab, reselect behaves like onTabSelected; for other tabs it toggles,
            // reopening a closed popup and marking an open one as closed.
            if (tab.getPosition() == this.moreTabIndex) {
                final HashMap<String, Object> analyticsTags = new HashMap<>();
                analyticsTags.put("uiElement", "filter_tab");
                analyticsTags.put("uiElementId", this.filterBarV1Model.tabs.get(tab.getPosition()).type);
                analyticsTags.put("containerType", "filter_bar");
                final Uri dialogUri = AnalyticsHelper.logHandledUserActionNoPosition(this.filterBarV1Model.isTabCurrentlySelected ? this.analyticsSectionContext : this.filterBarV1Model, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildAllRefinementsModalUri(), analyticsTags, null);
                selectedTabPosition = tab.getPosition();
                this.filterBarV1Model.showFilterBottomSheet(dialogUri);
            } else if (previouslySelectedTabPosition == tabLayout.getSelectedTabPosition() && !this.filterBarV1Model.isPopupShowing) {
                this.filterBarV1Model.isPopupShowing = true;
                tab.getCustomView().findViewById(R.id.bottom_border).setVisibility(View.INVISIBLE);
                // Passes false, so this click is logged against the model rather than against
                // analyticsSectionContext.
                showCategoryMenu(this.filterBarV1Model.tabs.get(tab.getPosition()).type, false, tab.getPosition());
            } else if (previouslySelectedTabPosition == tabLayout.getSelectedTabPosition() && this.filterBarV1Model.isPopupShowing) {
                this.filterBarV1Model.isPopupShowing = false;
                // The popup is dismissed here only while the bar is a sticky header; otherwise
                // only the flag is cleared.
                if (isCurrentlyStickyHeader && quickPopupWindow != null) {
                    quickPopupWindow.dismiss();
                }
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onDismiss() {
        try {
            final TabLayout.Tab currentSelected = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (currentSelected != null && null != currentSelected.getCustomView()) {
                final View bottomBorder = currentSelected.getCustomView().findViewById(R.id.bottom_border);
                if (bottomBorder != null) {
                    bottomBorder.setVisibility(VISIBLE);
                }
            }
            // Only a pending reset or a back-button dismissal is logged. A reset is applied now
            // and its flag cleared so it runs once; a back press logs the Uri of the current
            // filter groups without applying them.
            if (this.filterBarV1Model.isRefreshNeeded || this.filterBarV1Model.isDismissedFromBackButton) {
                Uri analyticsUri = null;
                if (this.filterBarV1Model.isRefreshNeeded) {
                    this.filterBarV1Model.isRefreshNeeded = false;
                    analyticsUri = this.filterBarV1Model.applyFilter(this.filterBarV1Model.tabBarPosition, null);
                } else {
                    analyticsUri = FilterBarV1Model.getFilterUriString(Uri.parse(this.filterBarV1Model.baseUri), this.filterBarV1Model.filterV3.groups);
                }
                logWindowDismissedAnalytics(analyticsUri, this.filterBarV1Model.isDismissedFromBackButton);
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Closes a popup that is still showing so it does not stay on screen after its anchor
            // leaves the window; dismiss() runs onDismiss before the reference is dropped.
            if (this.quickPopupWindow != null && this.quickPopupWindow.isShowing()) {
                this.quickPopupWindow.dismiss();
                this.quickPopupWindow = null;
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void setupStickyHeaderView(final View stickyHeader) {
        this.isCurrentlyStickyHeader = true;
    }

    @Override
    public void teardownStickyHeaderView(final View stickyHeader) {
        this.isCurrentlyStickyHeader = false;
    }

    @Override
    public void onApplyButtonClicked() {
        try {
            Uri analyticsUri = this.filterBarV1Model.applyFilter(this.filterBarV1Model.tabBarPosition, null);
            this.filterBarV1Model.isRefreshNeeded = false;
            this.filterBarV1Model.isPopupShowing = false;
            this.quickPopupWindow.dismiss();
            logApplyClickedAnalytics(analyticsUri);
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onResetButtonClicked() {
        try {
            final String key = this.filterBarV1Model.tabs.get(this.tabLayout.getSelectedTabPosition()).type;
            this.filterBarV1Model.resetFilters(key);
            // update the results span afterwards
            this.filterBarV1Model.updateResultsSpanAndText();

            // log the reset button clicked analytics
            final Uri analyticsUri = FilterBarV1Model.getFilterUriString(Uri.parse(this.filterBarV1Model.baseUri), this.filterBarV1Model.filterV3.groups);
            this.filterBarV1Model.isRefreshNeeded = true;
            final HashMap<String, Object> analyticsTags = new HashMap<>();
            analyticsTags.put("uiElement", "reset_button");
            analyticsTags.put("containerType", "filter_bar");
            analyticsTags.putAll(this.filterBarV1Model.getAnalyticsTags());

            // Logs against the selected tab's Uri and the page name directly, rather than through
            // a section context.
            AnalyticsHelper.logHandledUserActionNoPosition(UriHelper.Navigation.buildFilterBarTabSelectedUri(getSelectedTabType()), "shopByCategoryFilterBar", AnalyticsHelper.DLRAction.CLICK, analyticsUri, analyticsTags, null);
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onResultsSpanUpdated() {
        try {
            if (this.quickPopupWindow != null) {
                this.quickPopupWindow.setupResults();
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Each call builds a new popup and replaces the previous reference both here and on the model.
     * The Uri returned by the tab analytics, or null if logging failed, is handed to the popup.
     */
    private void showCategoryMenu(String filterTabType, boolean isTabCurrentlySelected, int tabSelectPosition) {
        try {
            final Uri analyticsUri = logTabSelectedAnalytics(filterTabType, isTabCurrentlySelected);

            selectedTabPosition = tabSelectPosition;
            // The popup is as wide as the screen in pixels, whatever the width of its anchor.
            final int screenWidth = getResources().getDisplayMetrics().widthPixels;
            this.quickPopupWindow = new QuickPopupWindow(getContext(), this.filterBarV1Model, filterTabType, analyticsUri);
            this.filterBarV1Model.setQuickPopupWindow(this.quickPopupWindow);
            this.quickPopupWindow.setOnDismissListener(this);
            this.quickPopupWindow.setHeight(-1 - getHeight());
            this.quickPopupWindow.setWidth(screenWidth);
            if (DeviceHelper.INSTANCE.isPhone()) {
                // phones anchor the popup to the whole tab bar; other devices anchor it to the tab layout
                this.quickPopupWindow.showAsDropDown(TabBarView.this);
            } else {
                this.quickPopupWindow.showAsDropDown(tabLayout);
            }
            this.quickPopupWindow.setOutsideTouchable(true);
            this.quickPopupWindow.setFocusable(false);
            // Apply and Reset clicks come back to onApplyButtonClicked and onResetButtonClicked.
            this.quickPopupWindow.setOnApplyButtonClickedListener(this);
            this.quickPopupWindow.setOnResetButtonClickedListener(this);
            setQuickPopupWindowTabs();

            // if the Tab Bar Header currently is not Sticky, reset the scroll position
            if (!this.isCurrentlyStickyHeader) {
                // Assumes the parent is a SectionsRecyclerViewImpl with a
                // ZuScrollGridLayoutManager; any other parent throws a ClassCastException, which
                // the Throwable handler logs. The list is then scrolled so adapter position 2 sits
                // at the top with no offset.
                final SectionsRecyclerViewImpl sectionsRecyclerViewImpl = (SectionsRecyclerViewImpl) getParent();
                final ZuScrollGridLayoutManager gridLayoutManager = (ZuScrollGridLayoutManager) sectionsRecyclerViewImpl.getLayoutManager();
                gridLayoutManager.scrollToPositionWithOffset(2, 0);
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Removes the existing tabs first, so rebinding replaces them rather than appending. Each tab
     * inflates quick_filter_tab and shows the tab's HTML text span.
     */
    private void addTabItems(final List<FilterBarV1Model.FilterTab> tabs) {
        try {
            this.tabLayout.removeAllTabs();
            for (int i = 0; i < tabs.size(); i++) {
                final FilterBarV1Model.FilterTab filterTab = tabs.get(i);
                final TabLayout.Tab tab = this.tabLayout.newTab();
                tab.setCustomView(R.layout.quick_filter_tab);
                HtmlTextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
                tabText.setHtmlFromString(filterTab.textSpan);
                tabLayout.addTab(tab, false);
            }
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    private void setQuickPopupWindowTabs() {
        // Hands the popup the TabLayout's own Tab objects, in TabLayout order.
        final List<TabLayout.Tab> tabs = new ArrayList<>();
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            tabs.add(this.tabLayout.getTabAt(i));
        }
        this.quickPopupWindow.setTabs(tabs);
    }

    /**
     * Uses analyticsSectionContext when a tab was already selected and the model otherwise.
     * Returns the logger's Uri, or null when logging throws.
     */
    private Uri logTabSelectedAnalytics(String filterTabType, boolean isTabCurrentlySelected) {
        try {
            final HashMap<String, Object> analyticsTags = new HashMap<>();
            analyticsTags.put("uiElement", "filter_tab");
            analyticsTags.put("uiElementId", filterTabType);
            analyticsTags.put("containerType", "filter_bar");
            return AnalyticsHelper.logHandledUserActionNoPosition(isTabCurrentlySelected ? this.analyticsSectionContext : this.filterBarV1Model, AnalyticsHelper.DLRAction.CLICK, UriHelper.Navigation.buildFilterBarTabSelectedUri(filterTabType), analyticsTags, null);
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }

    /**
     * Logs the Apply click with the filter Uri, then logs an AUTO action on the model's navigation
     * Uri; the Uri that call returns is recorded as a page view.
     */
    private void logApplyClickedAnalytics(final Uri analyticsUri) {
        try {
            final HashMap<String, Object> analyticsTags = new HashMap<>();
            analyticsTags.put("uiElement", "apply_button");
            analyticsTags.put("containerType", "filter_bar");
            AnalyticsHelper.logHandledUserActionNoPosition(this.analyticsSectionContext, AnalyticsHelper.DLRAction.CLICK, analyticsUri, analyticsTags, null);

            final Uri pageNavUri = AnalyticsHelper.logHandledUserActionNoPosition(this.analyticsSectionContext, AnalyticsHelper.DLRAction.AUTO, this.filterBarV1Model.getNavigationUri(), null, null);
            AnalyticsHelper.logPageView(pageNavUri, "shopByCategoryFilterBar", this.analyticsSectionContext.getAnalyticsTags());
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Tags the dismissal as back_button or outside_window, and clears the model's back-button flag
     * so the next dismissal is not read as a back press.
     */
    private void logWindowDismissedAnalytics(Uri analyticsUri, final boolean isDismissedFromBackPress) {
        try {
            final HashMap<String, Object> analyticsTags = new HashMap<>();
            if (isDismissedFromBackPress) {
                analyticsTags.put("uiElement", "back_button");
                this.filterBarV1Model.isDismissedFromBackButton = false;
            } else {
                analyticsTags.put("uiElement", "outside_window");
            }
            analyticsTags.put("containerType", "filter_bar");
            final Uri pageNavUri = UriHelper.Navigation.buildFilterBarTabSelectedUri(getSelectedTabType());
            AnalyticsHelper.logHandledUserActionNoPosition(pageNavUri, "shopByCategoryFilterBar", AnalyticsHelper.DLRAction.AUTO, analyticsUri, analyticsTags, null);
        } catch (HandledException e) {
            // handled exception
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * Reads the type of the tab last opened by showCategoryMenu or by the "zuall" path; it needs
     * that position to have been set, since NO_POSITION is not a valid list index.
     */
    private String getSelectedTabType() {
        return this.filterBarV1Model.tabs.get(selectedTabPosition).type;
    }
}
