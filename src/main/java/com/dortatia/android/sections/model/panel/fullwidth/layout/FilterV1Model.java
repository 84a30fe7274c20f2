/*
 * Holds a filterable block of page rows: optional geotarget rows followed by item rows, plus
 * filter groups and toggles that the user picks in a bottom sheet. invokeFilter shows the sheet.
 * applyFilter turns the current selections into request parameters through getMoo, swaps the items
 * for a placeholder, tells the section context which adapter rows were removed and added, and then
 * fetches the page at path. On success, updateData copies filters, items, path and geotarget from
 * the returned section and sends the matching row notifications. The applyingFilter flag links
 * these steps so that a second invocation is ignored while one is in flight.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.annotation.Section;
import com.dortatia.android.network.EventFilterQuery;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.OnFilterRefreshedListener;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.GeotargetV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.util.Toggle;
import com.dortatia.android.sections.view.FilterBottomSheetView;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FilterHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Model for a layout with filters.
 */

@Section(sectionKey = "filter_v1")
public class FilterV1Model extends LayoutModel {
    public static final String EXPANDABLE_BOTTOM_SHEET_TAG = "expandable_filter_bottomsheet";
    public static final String LEFT_ARROW_TAG = "left_arrow";
    public static final String SWIPE_AWAY_DISMISS_TAG = "swipe_down_dismiss";
    public static final String FILTER_RESULTS_BUTTON_TAG = "see_results_button";
    public static final String CLEAR_FILTERS_BUTTON_TAG = "clear_filters_button";
    public static final String BACK_BUTTON_TAG = "back_button";
    /**
     * These are the keys of the query map sent with getPage. Each key is put only when its part of
     * the query is non-empty.
     */
    public static String FILTERS_QUERY_PARAM = "filters";
    public static String SORTS_QUERY_PARAM = "sorts";
    /**
     * invokeFilter shows the filter sheet under this fragment manager tag.
     */
    public static String BOTTOM_SHEET_TAG = "bottomsheet";

    /**
     * Filter definitions from the server. Each filter holds groups whose values carry their own
     * selected state, which getMoo and the counters read.
     */
    public List<FilterV1Model.Filter> filters;
    /**
     * Every reader here checks this for null before iterating. updateData never replaces this
     * list, so toggle selections survive a refresh.
     */
    @Nullable
    public List<Toggle> toggles;
    /**
     * These are the row models below the geotarget rows. The list must be non-null when
     * initSection runs, and it is swapped for a single placeholder while a filter request is in
     * flight.
     */
    public List<PanelModel> items;
    /**
     * Page path passed to getPage when filters are applied; each successful response replaces it.
     */
    public String path;
    public String resultsSpan;
    public transient boolean shouldOpen;
    public GeotargetV1Model geotarget;
    /**
     * Kept so that updateData can push the refreshed model into the sheet while the sheet is still
     * added.
     */
    private transient FilterBottomSheetView filterBottomSheet;
    /**
     * invokeFilter sets this flag and the request callbacks in applyFilter clear it. While it is
     * true, invokeFilter returns without opening another sheet.
     */
    public transient boolean applyingFilter = false;

    /**
     * Result of getMoo: the filter query built from selected filter values and non-sort toggles,
     * plus one single-entry name-to-value map for each selected sort toggle.
     */
    public static class Moo {
        public EventFilterQuery eventFilterQuery;
        public List<Map<String, String>> sorts;
    }

    public FilterV1Model() {
    }


    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);

        // The geotarget is registered before the items, which matches the row order that
        // applyFilter and updateData assume when they offset positions past the section row.
        if (geotarget != null) {
            internalOnlyComponents.add(geotarget);
        }

        internalOnlyComponents.addAll(items);
        // Each registered child gets this model, not the outer context, as its section context.
        for (PanelModel panelModel : internalOnlyComponents) {
            panelModel.initSection(this);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri, int adapterPosition) {
        try {
            // A geotarget submit re-runs the filter request with the current selections and no
            // completion listener; every other URI goes to the parent.
            switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                case UriHelper.MatcherCodes.CODE_GEOTARGET_SUBMIT:
                    applyFilter(adapterPosition, null);
                    break;
                default:
                    super.onFragmentInteraction(uri, adapterPosition);
                    break;
            }
        } catch (HandledException e) { // NO_UCD
        } catch (Throwable e) {
            // HandledException is ignored and anything else is logged, so no failure propagates
            // out of the interaction.
            ErrorHelper.log(e);
        }
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panelModel, int position) {
        // The helper swaps the placeholder inside the registered components, and initSection then
        // runs again so the new rows receive their context.
        int itemRemovedCount = (new PlaceholderHelper<>()).replacePlaceholder(panelModel, position,
                internalOnlyComponents);
        initSection(getSectionContext());
        return itemRemovedCount;
    }

    public void invokeFilter(int adapterPosition) {
        if (applyingFilter) {
            return;
        }

        applyingFilter = true;
        // The new sheet replaces the stored reference that updateData later uses to refresh it.
        filterBottomSheet = FilterBottomSheetView.newInstance(null, this, getSectionContext(), adapterPosition);
        filterBottomSheet.show(ActivityHelper.I.getMainActivity().getSupportFragmentManager(), BOTTOM_SHEET_TAG);
    }

    public void applyFilter(final int adapterPosition, final OnFilterRefreshedListener listener) {
        // -1 means no section row is known. Without it the row offsets below cannot be computed,
        // so no request is made.
        if (adapterPosition == -1) {
            ZuLog.e(SectionModel.TAG, "Trying to filterObject without invoker adapter position set");
            return;
        }

        // A fresh query and a fresh sort list are filled from the current selections, so nothing
        // from an earlier request carries over.
        FilterV1Model.Moo queryParams = getMoo(this, new EventFilterQuery(), new ArrayList<Map<String, String>>());
        Map<String, String> params = new HashMap<>();

        // Empty parts are left out, so with nothing selected getPage receives an empty map.
        if (queryParams.eventFilterQuery.getFilters().size() > 0) {
            params.put(FILTERS_QUERY_PARAM, queryParams.eventFilterQuery.toString());
        }

        if (queryParams.sorts.size() > 0) {
            // Sorts go out as a JSON array of single-entry objects, one for each selected sort
            // toggle.
            params.put(SORTS_QUERY_PARAM, GsonManager.getGson().toJson(queryParams.sorts));
        }

        PlaceholderV1Model placeholder = new PlaceholderV1Model();
        int oldItemsSize = 0;

        // The old rows are counted before items is replaced, because the removal notification
        // needs the old row count.
        for (PanelModel item : items) {
            oldItemsSize += item.size();
        }

        // Until the response arrives, the section shows only this placeholder.
        List<PanelModel> list = new ArrayList<>();
        list.add(placeholder);
        items = list;

        int placeholderItemSize = 0;
        // The placeholder rows are counted and each one is initialized before the whole section is
        // initialized again.
        for (PanelModel item : list) {
            placeholderItemSize += item.size();
            item.initSection(getSectionContext());
        }

        initSection(getSectionContext());
        // Rows start after the section row and any geotarget rows. Example: with the section at 5,
        // a geotarget of 1 row and old items of 4 rows, rows 7 to 10 are removed, then the
        // placeholder rows are added starting at 7.
        getSectionContext().onFragmentInteraction(
                UriHelper.Navigation.buildNotifyDataSetRemovedUri(adapterPosition + 1 + (geotarget != null ? geotarget.size() : 0), oldItemsSize),
                adapterPosition
        );
        getSectionContext().onFragmentInteraction(
                UriHelper.Navigation.buildNotifyDataSetAddedUri(adapterPosition + 1 + (geotarget != null ? geotarget.size() : 0), placeholderItemSize),
                adapterPosition
        );

        // The request is asynchronous; adapterPosition and listener are final so that the
        // callbacks can use them.
        DortatiaClient.getService().getPage(path, params, new Callback<SectionsResponse>() {
            @Override
            public void success(SectionsResponse sectionsResponse, Response response) {
                try {
                    updateData(adapterPosition, sectionsResponse);

                    if (listener != null) {
                        listener.complete();
                    }
                    // This line is reached only when updateData and the listener return normally;
                    // if either throws, the error is logged and applyingFilter stays set.
                    applyingFilter = false;
                    // Marks the single section row at adapterPosition as changed.
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(adapterPosition, 1), adapterPosition);
                } catch (HandledException e) {
                    // NO_UCD
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the items stay as the placeholder; only the flag is cleared and the
                // section row is marked changed.
                applyingFilter = false;
                getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(adapterPosition, 1), adapterPosition);
            }
        });
    }

    private void updateData(int adapterPosition, SectionsResponse sectionsResponse) {
        // The response section is cast. A section of another type throws ClassCastException, which
        // the success callback catches and logs.
        FilterV1Model filterV1Model = (FilterV1Model) sectionsResponse.getSection();

        // The old rows, normally the placeholder set by applyFilter, are kept to size the removal.
        List<PanelModel> dataToRemove = this.items;

        int dataToRemoveSize = 0;
        int dataToAddSize = 0;

        // Toggles are not copied from the response, so local toggle choices stay.
        this.filters = filterV1Model.filters;
        items = filterV1Model.items;
        this.path = filterV1Model.path;

        // The old geotarget is kept to size the rows it occupied.
        FullWidthModel currentGeotarget = geotarget;
        this.geotarget = filterV1Model.geotarget;
        initSection(getSectionContext());

        // When both an old and a new geotarget exist, their rows at adapterPosition + 1 are first
        // marked changed.
        if (currentGeotarget != null && geotarget != null) {
            getSectionContext().onFragmentInteraction(
               UriHelper.Navigation.buildNotifyDataSetChangedUri(adapterPosition + 1, geotarget.size()),
               adapterPosition
            );
        }

        for (PanelModel item : dataToRemove) {
            dataToRemoveSize += item.size();
        }

        // Adjust for no geotarget instances
        if (currentGeotarget != null && geotarget == null) {
            dataToRemoveSize += currentGeotarget.size();
        }

        int geoSize = 0;
        if (geotarget != null) {
            geoSize = geotarget.size();
            // The geotarget receives this model as its context, while the items below receive the
            // outer context.
            geotarget.initSection(this);
        }

        for (PanelModel item : items) {
            dataToAddSize += item.size();
            item.initSection(getSectionContext());
        }

        // The new geotarget rows and item rows are inserted together, directly after the section
        // row.
        int insertOffset = 1;

        // Every old geotarget row is removed together with the old items, whether or not a new
        // geotarget exists, and the new geotarget and item rows are then added at the same start.
        // Example: with an old geotarget of 1 row, a placeholder of 1 row, a new geotarget of 1
        // row and new items of 3 rows, 2 rows are removed at adapterPosition + 1 and then 4 rows
        // are added there.
        getSectionContext().onFragmentInteraction(
                UriHelper.Navigation.buildNotifyDataSetRemovedUri(adapterPosition + 1, dataToRemoveSize + (currentGeotarget != null && geotarget != null ? currentGeotarget.size() : 0)),
                adapterPosition
        );
        getSectionContext().onFragmentInteraction(
                UriHelper.Navigation.buildNotifyDataSetAddedUri(adapterPosition + insertOffset, dataToAddSize + geoSize),
                adapterPosition
        );

        // update bottom sheet if it is already created
        if (filterBottomSheet != null && filterBottomSheet.isAdded()) {
            filterBottomSheet.setFilter(this);
        }
    }

    public String getSelectedFiltersAsString() {
        // Sorts are dropped, so the string holds only selected filter values and non-sort toggles.
        Moo queryParams = getMoo(this);
        return queryParams.eventFilterQuery.toString();
    }

    public boolean hasBeenModified() {
        // Because of ||, FilterHelper.updateToggles is not called when updateFilters already
        // returns true.
        return FilterHelper.updateFilters(filters) || FilterHelper.updateToggles(toggles);
    }

    public boolean hasSelections() {
        return getSelectedFilterCount() > 0 || getSelectedToggleCount() > 0;
    }

    public void resetSelections() {
        FilterHelper.resetFilters(filters);
        FilterHelper.resetToggles(toggles);
    }

    public void resetOnlyDirtySelections() {
        FilterHelper.resetFilters(filters, true);
        FilterHelper.resetToggles(toggles, true);
    }

    public int getSelectedFilterCount() {
        // Counts every selected value in every group. Null filters give 0, but each filter's
        // groups and each group's values must be non-null.
        int count = 0;
        if (filters != null) {
            for (Filter filter : filters) {
                for (Filter.Group group : filter.getGroups()) {
                    for (Filter.FilterValue filterValue : group.getValues()) {
                        if (filterValue.getSelected()) {
                            count++;
                        }
                    }
                }
            }
        }

        return count;
    }

    public int getSelectedToggleCount() {
        int count = 0;

        if (toggles != null) {
            for (Toggle toggle : toggles) {
                if (toggle.isSelected()) {
                    count++;
                }
            }
        }

        return count;
    }

    public int getSelectedFilterAndToggleCount() {
        int filterCount = getSelectedFilterCount();
        int toggleCount = getSelectedToggleCount();

        return filterCount + toggleCount;
    }

    @NonNull
    public static FilterV1Model.Moo getMoo(FilterV1Model model) {
        return getMoo(model, new EventFilterQuery(), new ArrayList<Map<String, String>>(), null);
    }

    @NonNull
    public static FilterV1Model.Moo getMoo(FilterV1Model model, EventFilterQuery filterQuery, List<Map<String, String>> sorts) {
        return getMoo(model, filterQuery, sorts, null);
    }

    @NonNull
    public static FilterV1Model.Moo getMoo(FilterV1Model model, EventFilterQuery filterQuery, List<Map<String, String>> sorts, @Nullable Uri uri) {
        Moo queryParams = new Moo();

        if (model.filters != null) {
            for (Filter filter : model.filters) {

                // Each group with at least one selected value adds its own entry under the
                // filter's type. Example: if a filter's first group has two selected values and
                // its second has none, one entry with a two-value list is added; if both groups
                // had selections, two entries with the same type would be added.
                for (Filter.Group group : filter.getGroups()) {
                    List<String> list = new ArrayList<>();

                    for (Filter.FilterValue filterValue : group.getValues()) {
                        if (filterValue.getSelected()) {
                            list.add(filterValue.getValue());
                        }
                    }
                    if (list.size() > 0) {
                        filterQuery.addFilter(filter.getType(), list);
                    }
                }
            }
        }

        if (model.toggles != null) {
            for (Toggle toggle : model.toggles) {
                if (toggle.isSelected()) {
                    // A selected sort toggle becomes a one-entry map from its name to its value;
                    // any other selected toggle is added as a filter.
                    if (toggle.isSort()) {
                        Map<String, String> sort = new HashMap<>();
                        sort.put(toggle.getName(), toggle.getValue());
                        sorts.add(sort);
                    } else {
                        filterQuery.addFilter(toggle.getName(), toggle.getValue());
                    }
                }
            }
        }


        if (uri != null) {
            // A URI can carry one extra filter apart from the model's own selections. It is added
            // only when the name is non-empty, and its value may be null.
            String filterToggleKey = uri.getQueryParameter("filterToggleName");
            String filterToggleValue = uri.getQueryParameter("filterToggleValue");
            if (filterToggleKey != null && !filterToggleKey.isEmpty()) {
                filterQuery.addFilter(filterToggleKey, filterToggleValue);
            }
        }

        queryParams.eventFilterQuery = filterQuery;
        queryParams.sorts = sorts;

        return queryParams;
    }

    /**
     * One filter control: a label, the type used as the query key, and groups of selectable
     * values.
     */
    public static class Filter {
        public String label;
        public String type;
        /**
         * 1 means multiselect; any other value means single select.
         */
        public int isMultiselect;
        public List<Group> groups;

        public Filter(String label, String type, int isMultiselect, List<Group> groups) {
            this.label = label;
            this.type = type;
            this.isMultiselect = isMultiselect;
            this.groups = groups;
        }

        @NonNull
        public String getLabel() {
            // A null label becomes an empty string, so callers of this @NonNull getter always get
            // a string.
            return label == null ? "" : label;
        }

        @NonNull
        public String getSublabel() {
            // Joins the short labels of selected values with ", " in group order. Example: values
            // labelled A and B selected in different groups give "A, B"; with nothing selected the
            // result is an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            String divider = "";

            for (Group group : getGroups()) {
                for (FilterValue value : group.getValues()) {
                    if (value.getSelected()) {
                        stringBuilder.append(divider);
                        stringBuilder.append(value.getLabelWithoutCount());
                        divider = ", ";
                    }
                }
            }

            return stringBuilder.toString();
        }

        public String getType() {
            return type;
        }

        public boolean isMultiselect() {
            return isMultiselect == 1;
        }

        public List<Group> getGroups() {
            return groups;
        }

        public static class Group {
            public String group;

            // The current state of the FilterGroup panel.
            public boolean isExpanded;

            public List<FilterHelper.FilterBindable> children;

            public List<FilterValue> values;

            public Group(String group, List<FilterValue> values) {
                this.group = group;
                this.values = values;
            }

            @NonNull
            public String getGroup() {
                return group == null ? "" : group;
            }

            public List<FilterValue> getValues() {
                return values;
            }
        }

        /**
         * One selectable value. selected and enabled are stored as ints, where 1 means true.
         */
        public static class FilterValue {
            int selected;
            int enabled;
            String label;
            String value;
            String labelWithoutCount;
            boolean dirty;
            /**
             * Stays -1 until the first setSelected. After that it holds the selection from before
             * the first change since the last reset.
             */
            int originalSelection = -1;

            public FilterValue(int selected, int enabled, String label, String value) {
                this.selected = selected;
                this.enabled = enabled;
                this.label = label;
                this.value = value;
                dirty = false;
            }

            public boolean getEnabled() {
                return enabled == 1;
            }

            public String getLabel() {
                return label;
            }

            public String getLabelWithoutCount() {
                // Falls back to the full label when the count-free label is null or empty.
                return labelWithoutCount == null || labelWithoutCount.isEmpty() ? label : labelWithoutCount;
            }

            public String getValue() {
                return value;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean getSelected() {
                return selected == 1;
            }

            public void setSelected(boolean selected) {
                // Goes through the int setter so that boolean callers get the same dirty tracking.
                setSelected(selected ? 1 : 0);
            }

            /**
             * Restores the value from before the first setSelected since the last reset.
             */
            public void resetSelectionIfDirty() {
                if (isDirty()) {
                    selected = originalSelection;
                    dirty = false;
                }
            }

            /**
             * Saves the value from before the first call since the last reset, and marks the value
             * dirty on every call, even when the new value is the same.
             */
            public void setSelected(int selected) {
                if (!dirty) originalSelection = this.selected;
                this.selected = selected;
                dirty = true;
            }

            public boolean isDirty() {
                return dirty;
            }

            public int getOriginalSelection() {
                return originalSelection;
            }
        }
    }
}
