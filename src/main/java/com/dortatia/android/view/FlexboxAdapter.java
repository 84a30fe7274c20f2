/*
 * Shows a filter's values as toggle buttons laid out by a FlexboxLayoutManager. Nothing appears
 * until setFilterValues supplies a list, together with the tab type that analytics URIs use.
 * Tapping a button flips the value's selected flag, marks the shared FilterBarV1Model as needing a
 * refresh, and restyles the button. It then logs a click event and calls the
 * FilterToggleButtonListener, here a QuickPopupWindow, to reload.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.dortatia.android.R;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.sections.view.FilterToggleButton;
import com.dortatia.android.sections.view.QuickPopupWindow;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class FlexboxAdapter extends RecyclerView.Adapter<FlexboxAdapter.ViewHolder> {

    private ArrayList<FilterV1Model.Filter.FilterValue> arrayList;
    private Context context;
    private FilterToggleButtonListener filterToggleButtonListener;
    private String tabType;
    private FilterBarV1Model filterBarV1Model;

    /**
     * This value goes into the analytics tags as uiElement for each button click.
     */
    private static final String ANALYTICS_FILTER_BUTTON_UIELEMENT = "filter_toggle_button";

    public interface FilterToggleButtonListener{
        void onFilterButtonClicked();
    }

    /**
     * The third parameter is a QuickPopupWindow, which must implement FilterToggleButtonListener
     * for this assignment to compile.
     */
    public FlexboxAdapter(Context context, FilterBarV1Model filterBarV1Model,
                          QuickPopupWindow filterToggleButtonListener) {
        this.context = context;
        this.filterBarV1Model = filterBarV1Model;
        this.filterToggleButtonListener = filterToggleButtonListener;
    }

    @Override
    public FlexboxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try{
            View view = LayoutInflater.from(context).inflate(R.layout.filter_toggle_button,
                    parent, false);
            return new ViewHolder(view);
        } catch (HandledException e) {
            // no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Reached only after an exception, so the holder returned is null.
        return null;
    }

    @Override
    public void onBindViewHolder(FlexboxAdapter.ViewHolder holder, int position) {
        try{
            // apply styling
            holder.filterToggleButton.setText(arrayList.get(position).getLabel());
            // A new click listener is installed on each bind. A recycled button therefore always
            // acts on the value at its current position.
            setupToggleButtonView(holder.filterToggleButton, arrayList.get(position));
        } catch (HandledException e) {
            // no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

    }

    @Override
    public int getItemCount() {
        try{
            // While setFilterValues has not been called, the list is null and the adapter reports
            // 0 items.
            if(arrayList != null) {
                return arrayList.size();
            }
        } catch (HandledException e) {
            // no-op
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        FilterToggleButton filterToggleButton;
        public ViewHolder(View itemView) {
            super(itemView);
            filterToggleButton = (FilterToggleButton) itemView.findViewById(R.id.filter_toggle_button);
        }

    }

    private FilterToggleButton setupToggleButtonView(final FilterToggleButton toggleButton,
                                                     final FilterV1Model.Filter.FilterValue filterValue) {

        setToggleButtonStyle(toggleButton, filterValue.getLabel(), filterValue.getSelected());

        toggleButton.setOnClickListener((View v) -> {
            try{
                // getSelected returns a boolean while setSelected takes 1 or 0. The analytics
                // event records the state after the flip.
                if(filterValue.getSelected()){
                    filterValue.setSelected(0);
                    logToggleButtonClickedAnalytics(filterValue, false);

                }
                else {
                    filterValue.setSelected(1);
                    logToggleButtonClickedAnalytics(filterValue, true);
                }

                // The flag is set before the listener runs, so the reload it triggers sees that a
                // refresh is needed.
                filterBarV1Model.isRefreshNeeded = true;

                // Change the styling of the button
                setToggleButtonStyle(toggleButton, filterValue.getLabel(), filterValue.getSelected());

                // Reload the data
                filterToggleButtonListener.onFilterButtonClicked();
            } catch (HandledException e) {

            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        });

        return toggleButton;
    }

    private void logToggleButtonClickedAnalytics(FilterV1Model.Filter.FilterValue filterValue,boolean selectedStatus){

        try{
            HashMap<String, Object> analyticsTags = new HashMap<>();
            analyticsTags.put("containerType", "filter_bar");
            analyticsTags.put("uiElement", ANALYTICS_FILTER_BUTTON_UIELEMENT);
            analyticsTags.put("uiElementId",filterValue.getValue());
            analyticsTags.put("selected", selectedStatus? "true" : "false");
            // The model's tags go in last, so any key they share with the tags above replaces the
            // value put here.
            analyticsTags.putAll(filterBarV1Model.getAnalyticsTags());

            // Both URIs are built from tabType, the value last passed to setFilterValues.
            AnalyticsHelper.logHandledUserActionNoPosition(
                    UriHelper.Navigation.buildFilterBarTabSelectedUri(tabType),
                    "shopByCategoryFilterBar", AnalyticsHelper.DLRAction.CLICK,
                    UriHelper.Navigation.buildFilterToggleButtonSelectedUri(tabType, filterValue.getValue()),
                    analyticsTags, null);
        } catch (HandledException e){

        } catch (Throwable t){
            ErrorHelper.log(t);
        }
    }

    private void setToggleButtonStyle(FilterToggleButton toggleButton, String label, boolean isSelected) {

        // Selected buttons get the selected border and bold text; all others get the unselected
        // border and normal text.
        if(isSelected){
            toggleButton.setBackground(toggleButton.getResources().getDrawable(R.drawable.filter_toggle_selected_border));
            toggleButton.setTypeface(null, Typeface.BOLD);
        }
        else{
            toggleButton.setBackground(toggleButton.getResources().getDrawable(R.drawable.filter_toggle_unselected_border));
            toggleButton.setTypeface(null, Typeface.NORMAL);
        }

        toggleButton.setText(label);
        // TextView.setTextSize with a single float takes the size in sp.
        toggleButton.setTextSize(14f);
        setupFilterTogglePadding(toggleButton);
    }

    /**
     * The list and tab type are only stored here, and no change notification is sent.
     */
    public void setFilterValues(ArrayList<FilterV1Model.Filter.FilterValue> arrayList, String tabType)
    {
        this.arrayList = arrayList;
        this.tabType = tabType;
    }

    private void setupFilterTogglePadding(FilterToggleButton filterToggleButton) {

        // The cast assumes the RecyclerView uses a FlexboxLayoutManager. With any other manager it
        // throws, and the exception is caught and logged in onBindViewHolder.
        FlexboxLayoutManager.LayoutParams layoutParams =
                (FlexboxLayoutManager.LayoutParams) filterToggleButton.getLayoutParams();

        int margin = DisplayUtil.convertDpToPx(8);
        int buttonHeight = DisplayUtil.convertDpToPx(32);

        // Every side gets the same 8dp margin, so two neighboring buttons end up twice that apart.
        // The height is fixed at 32dp, with 8dp of horizontal padding and none vertically.
        layoutParams.bottomMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.height = buttonHeight;
        filterToggleButton.setPadding(margin, 0, margin, 0);
        filterToggleButton.setLayoutParams(layoutParams);
    }
}
