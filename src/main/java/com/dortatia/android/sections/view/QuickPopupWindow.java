/*
 * Shows a popup tray of filter toggle buttons for one filter-bar tab, with apply and reset buttons
 * and a results line. The constructor stores the filter bar model, tab type and navigation URI.
 * setupView then inflates the tray, builds the flexbox list, loads the values of the filter
 * matching the tab type into the adapter, wires the buttons, shows the results text and logs a
 * page view. The adapter calls onFilterButtonClicked when a toggle changes. Callers supply the
 * apply and reset listeners and the tab list that setMaxHeight reads after layout, and the popup
 * updates the model's isPopupShowing and isTabCurrentlySelected flags.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.sections.util.FilterV3;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.FlexboxAdapter;
import com.dortatia.android.view.ZuButton;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuickPopupWindow extends PopupWindow implements FlexboxAdapter.FilterToggleButtonListener {
    private static final String TAG = QuickPopupWindow.class.getSimpleName();

    public interface ApplyButtonClickedListener {
        void onApplyButtonClicked();
    }

    public interface ResetButtonClickedListener {
        void onResetButtonClicked();
    }

    private Context context;
    /**
     * Shared with the adapter and with callers; toggles, the results span and the popup flags all
     * live on this model.
     */
    public FilterBarV1Model filterBarV1Model;

    private RecyclerView flexRecyclerView;
    private FlexboxAdapter flexboxAdapter;

    private HtmlTextView resultsTextView;

    private ZuButton applyButton;
    private ZuButton resetButton;

    /**
     * Both listeners are called without null checks, so a click on a button whose listener was
     * never set throws, and the error is logged.
     */
    private ApplyButtonClickedListener applyButtonListener;
    private ResetButtonClickedListener resetButtonListener;

    private View filterToggleTray;
    private View filterToggleLinearLayout;

    /**
     * Set through setTabs; setMaxHeight reads the first tab's custom view height, so this must be
     * set before the tray is laid out.
     */
    private List<TabLayout.Tab> tabs;
    private String tabType;
    private Uri navUri;

    /**
     * Fields are assigned before setupView because the setup steps read the model, the tab type
     * and the navigation URI.
     */
    public QuickPopupWindow(Context context, FilterBarV1Model filterBarV1Model, String tabType, Uri navUri) {
        super(context);

        this.context = context;
        this.filterBarV1Model = filterBarV1Model;
        this.tabType = tabType;
        this.navUri = navUri;
        setupView();
    }

    public void setOnApplyButtonClickedListener(ApplyButtonClickedListener listener) {
        this.applyButtonListener = listener;
    }

    public void setOnResetButtonClickedListener(ResetButtonClickedListener listener) {
        this.resetButtonListener = listener;
    }

    @Override
    public void onFilterButtonClicked() {
        try {
            filterBarV1Model.updateResultsSpanAndText();

        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void setupView() {
        try {
            filterToggleTray = LayoutInflater.from(context).inflate(R.layout.filter_toggle_tray, null);
            setContentView(filterToggleTray);
            // The transparent background means only the inflated tray content is drawn.
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            filterToggleLinearLayout = filterToggleTray.findViewById(R.id.filter_tray_ll);

            //dismiss when click outside of box
            filterToggleLinearLayout.setOnClickListener((View v) -> {
                try {
                    // Clearing isPopupShowing before dismiss keeps the model's flag in step with
                    // the popup.
                    filterBarV1Model.isPopupShowing = false;
                    dismiss();

                } catch (HandledException e) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            });

            applyButton = filterToggleTray.findViewById(R.id.filter_tray_apply);
            resetButton = filterToggleTray.findViewById(R.id.filter_tray_reset);
            resultsTextView = filterToggleTray.findViewById(R.id.filter_tray_results_span);
            flexRecyclerView = filterToggleTray.findViewById(R.id.filter_tray_rv);

            // remove dimmer on phones
            if (DeviceHelper.INSTANCE.isPhone()) {
                filterToggleTray.findViewById(R.id.filter_tray_dimmer).setVisibility(View.GONE);
            }

            // Limit the list height once it has been laid out.
            flexRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::setMaxHeight);

            // Order matters: setupFlexRecyclerView creates the adapter that
            // setupFilterToggleButtons then fills.
            setupFlexRecyclerView();
            setupFilterToggleButtons();
            setupButtons();
            setupResults();

            logPageViewAnalytics();

        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    private void logPageViewAnalytics() {
        try {
            // The flag is reset to false here, so it is consumed by the first popup built after a
            // tab selection, while the page view below is logged for every popup.
            if (filterBarV1Model.isTabCurrentlySelected) {
                new SectionsHelper.SectionContextProxy(filterBarV1Model) {
                    @Override
                    public Uri getNavigationUri() {
                        return UriHelper.Navigation.buildFilterBarTabSelectedUri(tabType);
                    }
                };
                filterBarV1Model.isTabCurrentlySelected = false;
            }
            AnalyticsHelper.logPageView(navUri, "shopByCategoryFilterBar", filterBarV1Model.getAnalyticsTags());
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setTabs(List<TabLayout.Tab> tabs) {
        this.tabs = tabs;
    }

    private void setupFlexRecyclerView() {
        // initialize new flexbox layout manager with centered content and items
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setAlignItems((AlignItems.CENTER));

        flexRecyclerView.setLayoutManager(flexboxLayoutManager);

        // create and attach flexbox adapter to recycler view
        flexboxAdapter = new FlexboxAdapter(context, filterBarV1Model, this);
        flexRecyclerView.setAdapter(flexboxAdapter);
    }

    private void setupFilterToggleButtons() {
        // set flex adapter values
        loop:
        for (FilterV3.Group group : filterBarV1Model.filterV3.groups) {
            if (group.filters == null) {
                continue;
            }

            for (FilterV1Model.Filter filter : group.filters) {
                // tabType is the receiver here, so it must be non-null.
                if (tabType.equals(filter.type)) {
                    ArrayList<FilterV1Model.Filter.FilterValue> filterValues = new ArrayList<>();
                    for (FilterV1Model.Filter.Group filter_group : filter.groups) {
                        filterValues.addAll(filter_group.values);
                    }

                    flexboxAdapter.setFilterValues(filterValues, tabType);
                    flexboxAdapter.notifyDataSetChanged();
                    break loop;
                }
            }
        }
    }

    private void setupButtons() {
        // set apply button styling and listener
        if (!TextUtils.isEmpty(filterBarV1Model.applyButton.textSpan)) {
            applyButton.setHtmlFromString(filterBarV1Model.applyButton.textSpan);
            applyButton.setVisibility(View.VISIBLE);
            applyButton.setStyle(filterBarV1Model.applyButton, ZuButton.ButtonHeight.TALL);
            applyButton.setOnClickListener(v -> {
                try {
                    applyButtonListener.onApplyButtonClicked();

                } catch (HandledException e) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            });
        }

        // set reset button styling and listener
        if (!TextUtils.isEmpty(filterBarV1Model.resetButton.textSpan)) {
            resetButton.setHtmlFromString(filterBarV1Model.resetButton.textSpan);
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setStyle(filterBarV1Model.resetButton, ZuButton.ButtonHeight.TALL);
            resetButton.setOnClickListener(v -> {
                try {
                    resetButtonListener.onResetButtonClicked();
                    // Redraws the toggles after the reset listener so they show any change the
                    // listener made.
                    flexboxAdapter.notifyDataSetChanged();

                } catch (HandledException e) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            });
        }
    }

    /**
     * Public so callers can render the results text again after resultsSpan changes; invalidate
     * forces the redraw.
     */
    public void setupResults() {
        resultsTextView.setHtmlFromString(filterBarV1Model.filterV3.resultsSpan);
        resultsTextView.invalidate();
    }

    public void setToggleLayoutHeight(int maxHeight) {
        // The cast needs the list's layout params to be ConstraintLayout.LayoutParams.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flexRecyclerView.getLayoutParams();
        layoutParams.height = maxHeight;
        flexRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Runs on every global layout of the list, because the listener added in setupView is kept, so
     * the list is cut back again whenever it grows past the space left. If setTabs was never
     * called, the failure is logged.
     */
    private void setMaxHeight() {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ActivityHelper.I.getMainActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            // Get location of recycler view
            int loc[] = {0, 0};
            flexRecyclerView.getLocationOnScreen(loc);

            // calculate the max height and set it
            int maxHeight = displaymetrics.heightPixels - loc[1] - tabs.get(0).getCustomView().getHeight()
                    - resultsTextView.getHeight() - applyButton.getHeight();

            // A list that already fits keeps its height; it is never stretched up to maxHeight.
            if (flexRecyclerView.getHeight() > maxHeight) {
                setToggleLayoutHeight(maxHeight);
            }
        } catch (HandledException e) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
