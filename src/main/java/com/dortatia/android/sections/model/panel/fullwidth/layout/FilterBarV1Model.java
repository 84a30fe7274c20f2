/*
 * Drives a filter bar section: it holds the filter state (filterV3), a tab bar model and the panel
 * items listed under the bar, and registers them as internal components in initSection. Tapping a
 * tab opens a bottom sheet. Applying a filter swaps the items for a single placeholder, requests
 * new items from a URI built from the selected filters and sorts, then puts in the response's
 * items, or the previous items on failure. Every adapter change is reported as a notify URI sent
 * through the section context. A separate request refreshes the results span and text and drops
 * replies that are no longer the latest.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.Gson;
import com.dortatia.android.R;
import com.dortatia.android.network.EventFilterQuery;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.FilterBarV1Response;
import com.dortatia.android.network.dto.FilterV3Response;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.OnFilterRefreshedListener;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.CategoryTreeV1Model;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.TabBarModel;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.FilterV3;
import com.dortatia.android.sections.util.Toggle;
import com.dortatia.android.sections.view.FilterBottomSheetView;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.StickyHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registered under the section key filter_bar_v1; it implements StickyHeaders and reports every
 * position it is asked about as sticky.
 */
@Section(sectionKey = "filter_bar_v1")
public class FilterBarV1Model extends LayoutModel implements StickyHeaders {

    /**
     * Values written under the uiElement and containerType keys of analytics view trees.
     */
    public static final String ANALYTICS_APPLY_UI_ELEMENT_VALUE = "apply_button";
    public static final String ANALYTICS_CLEAR_UI_ELEMENT_VALUE = "clear_button";
    public static final String ANALYTICS_RESET_UI_ELEMENT_VALUE = "reset_button";
    public static final String ANALYTICS_DONE_UI_ELEMENT_VALUE = "done_button";
    public static final String ANALYTICS_OUTSIDE_WINDOW_UI_ELEMENT_VALUE = "outside_window";
    public static final String ANALYTICS_TAB_UI_ELEMENT = "filter_tab";
    public static final String ANALYTICS_SORT_UI_ELEMENT_VALUE = "sort";
    public static final String ANALYTICS_SWITCH_UI_ELEMENT_VALUE = "switch_button";
    public static final String ANALYTICS_TAB_CONTAINER_TYPE_VALUE = "filter_bar";
    public static final String ANALYTICS_ALL_REFINEMENTS_LIST = "all_refinements_list";
    public static final String ANALYTICS_FILTER_GROUP = "filter_group";
    public static final String ANALYTICS_FILTER_VALUE = "filter_value";
    public static final String ANALYTICS_SORT_VALUE = "sort_value";

    /**
     * Page name used when logging sort value clicks in the all refinements list.
     */
    public static final String ANALYTICS_PAGE_NAME = "shopByCategoryFilterBar";


    /**
     * Tag for the bottom sheet fragment. The two query parameter names below are shared by
     * getFilterUriString and makeResultsUpdateUri, so built filter URIs and results URIs stay in
     * step.
     */
    public static String BOTTOM_SHEET_TAG = "bottomsheet";
    public static String FILTERS_QUERY_PARAM = "filters";
    public static String SORT_QUERY_PARAM = "sort";

    public Button resetButton;
    public Button applyButton;
    public List<FilterTab> tabs;
    public FilterV3 filterV3;
    /**
     * Base of the URI requested for new panel items when a filter is applied; baseResultUri is the
     * base for the results span and text request.
     */
    public String baseUri;
    public String baseResultUri;
    /**
     * Panels shown below the bar. They are replaced as a whole list, never edited in place, and
     * must be non-null before initSection runs.
     */
    public List<PanelModel> items;
    /**
     * Transient fields are skipped by Gson, so this UI and request state is never read from or
     * written to JSON.
     */
    public transient TabBarModel tabBarModel = new TabBarModel();
    public transient boolean isRefreshNeeded = false;
    public transient boolean isDismissedFromBackButton = false;
    public transient boolean isPopupShowing = false;
    public transient boolean isTabCurrentlySelected = false;
    /**
     * Adapter position of the tab bar, recorded when a tab is tapped. Both apply callbacks place
     * new rows at tabBarPosition + 1.
     */
    public transient int tabBarPosition = SectionsHelper.NO_POSITION;
    private transient FilterBottomSheetView mFilterBottomSheet;
    /**
     * Decoded path and query of the most recent results request; empty until
     * updateResultsSpanAndText first runs.
     */
    private transient String lastRequestedResultsUri = "";

    /**
     * The span listener is called without a null check when a results reply arrives. The text
     * listener is optional.
     */
    private transient ResultsSpanUpdatedListener resultsSpanUpdatedListener;
    private transient ResultsTextUpdatedListener resultsTextUpdatedListener;

    public CategoryTree categoryTree;

    public void setResultsSpanUpdatedListener(ResultsSpanUpdatedListener listener) {
        resultsSpanUpdatedListener = listener;
    }

    public void setResultsTextUpdatedListener(ResultsTextUpdatedListener listener) {
        resultsTextUpdatedListener = listener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position_) {
        super.bindViewHolder(viewHolder, position_);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    /**
     * Lets PlaceholderHelper swap the placeholder in internalOnlyComponents, then reruns
     * initSection so the components are rebuilt. Returns the number of items added, or NO_POSITION
     * if any exception is thrown; a HandledException is swallowed and anything else is logged.
     */
    @Override
    public int replacePlaceholderAtPosition(PanelModel item, int position) {
        try {
            PlaceholderHelper helper = new PlaceholderHelper();
            int itemsAdded = helper.replacePlaceholder(item, position, internalOnlyComponents);
            SectionsHelper.SectionContext sectionContext = getSectionContext();
            this.initSection(sectionContext);
            return itemsAdded;

        } catch (HandledException e) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return SectionsHelper.NO_POSITION;
    }

    /**
     * Holder for the optional category tree model nested in this section.
     */
    public static class CategoryTree {
        public CategoryTreeV1Model categoryTreeV1;
    }

    /**
     * Components are added in a fixed order: the category tree (on phones only), then the tab bar,
     * then every item. The tab bar gets a back reference to this model so it can call into the
     * filter.
     */
    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);

        if (categoryTree != null && categoryTree.categoryTreeV1 != null) {
            // On phones the tree becomes its own internal component. On other devices the tab bar
            // is told to set the tree up itself instead.
            if (DeviceHelper.INSTANCE.isPhone()) {
                categoryTree.categoryTreeV1.initSection(sectionContext);
                internalOnlyComponents.add(categoryTree.categoryTreeV1);

                tabBarModel.shouldSetupCategoryTree = false;
            } else {
                tabBarModel.shouldSetupCategoryTree = true;
            }
        }

        tabBarModel.initSection(sectionContext);
        tabBarModel.filterBarV1Model = this;
        internalOnlyComponents.add(tabBarModel);

        for (PanelModel item : items) {
            item.initSection(sectionContext);
        }

        internalOnlyComponents.addAll(items);
    }

    @Override
    public int size() {
        return super.size();
    }

    /**
     * A tab's type defaults to the string zuall when it is not set.
     */
    public static class FilterTab {
        public String type = "zuall";
        public String textSpan;
    }

    /**
     * Dispatches on the URI match code. Filter apply, tab invoke and the two all refinements
     * clicks are handled here, and any other URI is passed up to the section context. Every
     * exception is caught; only those that are not HandledException are logged.
     */
    @Override
    public void onFragmentInteraction(final Uri uri, final int invokerAdapterPosition) {
        try {
            int uriMatch = UriHelper.Navigation.fragmentUriMatcher.match(uri);

            if (uriMatch == UriHelper.MatcherCodes.CODE_FILTER) {
                applyFilter(invokerAdapterPosition, null);
            } else if (uriMatch == UriHelper.MatcherCodes.CODE_FILTER_INVOKE) {
                if (filterV3 != null) {
                    // The tab's position is saved because later callbacks and switch clicks rely
                    // on it to find where the items start.
                    tabBarPosition = invokerAdapterPosition;

                    // notify adapter of change because item was selected
                    getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(invokerAdapterPosition, 1), invokerAdapterPosition);
                    // The bottom sheet opens only when filterV3 exists; without it the tap does
                    // nothing.
                    showFilterBottomSheet(uri);
                }
            } else if (uriMatch == UriHelper.MatcherCodes.CODE_ALL_REFINEMENTS_SWITCH_VALUE) {
                // A switch change applies the filter at once. The returned URI is null if a
                // request is already running or no tab position is set, and it is logged as the
                // analytics target.
                Uri dlrUri = applyFilter(tabBarPosition, null);

                // Only the value 1 counts as selected; a missing or different value means false.
                // The parameter is stripped before path segments are read; the fourth segment is
                // the element id, and too few segments throw, which is caught and logged.
                boolean isSelected = "1".equals(uri.getQueryParameter("selected"));
                Uri uriWithoutSelectedParam = UriHelper.stripUriParam(uri, "selected");

                HashMap<String, Object> dlrViewTree = new HashMap<String, Object>();
                dlrViewTree.putAll(getAnalyticsTags());
                dlrViewTree.put("containerType", ANALYTICS_ALL_REFINEMENTS_LIST);
                dlrViewTree.put("uiElement", ANALYTICS_SWITCH_UI_ELEMENT_VALUE);
                dlrViewTree.put("uiElementId", uriWithoutSelectedParam.getPathSegments().get(3));
                dlrViewTree.put("selected", isSelected ? "true" : "false");

                AnalyticsHelper.logHandledUserActionNoPosition(
                    UriHelper.Navigation.buildAllRefinementsModalUri(),
                    "allRefinementsModal",
                    AnalyticsHelper.DLRAction.CLICK,
                        dlrUri,
                        dlrViewTree,
                    null);
            } else if (uriMatch == UriHelper.MatcherCodes.CODE_ALL_REFINEMENTS_SORT_VALUE) {
                // A sort click is only logged here and applies no filter. Its sort value comes
                // from the fifth path segment, and its target is the modal URI with the element id
                // appended.
                boolean isSelected = "1".equals(uri.getQueryParameter("selected"));
                Uri uriWithoutSelectedParam = UriHelper.stripUriParam(uri, "selected");

                HashMap<String, Object> dlrViewTree = new HashMap<String, Object>();
                dlrViewTree.putAll(getAnalyticsTags());
                dlrViewTree.put("containerType", ANALYTICS_ALL_REFINEMENTS_LIST);
                dlrViewTree.put("uiElement", ANALYTICS_SORT_UI_ELEMENT_VALUE);
                dlrViewTree.put("uiElementId", uriWithoutSelectedParam.getPathSegments().get(3));
                dlrViewTree.put(ANALYTICS_SORT_VALUE, uriWithoutSelectedParam.getPathSegments().get(4));
                dlrViewTree.put("selected", isSelected ? "true" : "false");

                AnalyticsHelper.logHandledUserActionNoPosition(
                    UriHelper.Navigation.buildAllRefinementsModalUri(),
                        ANALYTICS_PAGE_NAME,
                    AnalyticsHelper.DLRAction.CLICK,
                    UriHelper.Navigation.buildAllRefinementsModalUri().buildUpon().appendPath(uriWithoutSelectedParam.getPathSegments().get(3)).build(),
                        dlrViewTree,
                    null);
            } else {
                getSectionContext().onFragmentInteraction(uri, invokerAdapterPosition);
            }

        } catch (HandledException e) {
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    /**
     * filterV3 must be non-null. The applyingFilter flag blocks a second request while one is
     * running, and both callbacks clear it. Returns the built filter URI, or null when the call is
     * skipped.
     */
    public Uri applyFilter(int invokerAdapterPosition, final OnFilterRefreshedListener onFilterRefreshedListener) {
        Uri uriBuilt = null;
        if (!filterV3.applyingFilter) {
            if (invokerAdapterPosition == SectionsHelper.NO_POSITION) {
                ZuLog.e(SectionModel.TAG, "Trying to filterObject without invoker adapter position set");
                return null;
            }

            filterV3.applyingFilter = true;

            uriBuilt = getFilterUriString(Uri.parse(baseUri), filterV3.groups);

            // build empty placeholder until results are ready
            final PlaceholderV1Model placeholder = new PlaceholderV1Model();

            // Rows are counted before the swap because the removal notice needs the old size. For
            // example, panels of 3 and 4 rows give 7.
            int oldItemsCount = 0;
            for (PanelModel panelModel : items) {
                oldItemsCount += panelModel.size();
            }

            final List<PanelModel> prevItems = items;
            List<PanelModel> panelList = new ArrayList<>();
            panelList.add(placeholder);
            items = panelList;
            // replace items so that we only have the placeholder
            int newItemsCount = 0;
            for (PanelModel item : items) {
                newItemsCount += item.size();
                // The placeholder is initialized with this model as its section context.
                item.initSection(this);
            }

            SectionsHelper.SectionContext sectionContext = getSectionContext();
            // Rebuilds the internal components so they hold the placeholder instead of the old
            // items.
            this.initSection(sectionContext);

            // Removal is sent before the add. For example, with an invoker at 2 and 7 old rows,
            // rows 3 to 9 are removed and then the placeholder's rows are added at 3.
            sectionContext.onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetRemovedUri(invokerAdapterPosition + 1, oldItemsCount), invokerAdapterPosition);
            sectionContext.onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetAddedUri(invokerAdapterPosition + 1, newItemsCount), invokerAdapterPosition);

            // path plus query params, if any
            String urlString;
            // Only the path and encoded query are sent, so the scheme and host of baseUri are
            // dropped.
            if (!TextUtils.isEmpty(uriBuilt.getEncodedQuery())) {
                urlString = uriBuilt.getPath() + "?" + uriBuilt.getEncodedQuery();
            } else {
                urlString = uriBuilt.getPath();
            }

            Callback callback = new Callback<FilterBarV1Response>() {
                @Override
                public void success(FilterBarV1Response apiResponse, Response response) {
                    try {
                        // The flag is cleared first, so an exception further down cannot block
                        // later applies.
                        filterV3.applyingFilter = false;

                        FilterBarV1Model sectionResponse = apiResponse.response;
                        // The response's items replace the placeholder rows that start just after
                        // the tab bar.
                        updateFilteredItems(tabBarPosition + 1, sectionResponse);

                        if (onFilterRefreshedListener != null) {
                            onFilterRefreshedListener.complete();
                        }
                    } catch (HandledException e) {
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }                           
                }

                @Override
                public void failure(RetrofitError error) {
                    try {
                        filterV3.applyingFilter = false;

                        // A bare model is made only to carry the previous items, so
                        // updateFilteredItems puts them back in place of the placeholder.
                        FilterBarV1Model restored = new FilterBarV1Model();
                        restored.items = prevItems;
                        updateFilteredItems(tabBarPosition + 1, restored);

                        Toast.makeText(ActivityHelper.I.getMainActivity(), ActivityHelper.I.getMainActivity().getString(R.string.toast_error_applying_filter), Toast.LENGTH_LONG).show();

                        ErrorHelper.log(error);
                    } catch (HandledException e) {
                    } catch (Throwable e) {
                        ErrorHelper.log(e);
                    }
                }
            };
            DortatiaClient.getService().getFilterBarV1Response(urlString, callback);
        } else {
            ZuLog.e(SectionModel.TAG, "Called applyFilter(..) but already applying filter.");
        }

        return uriBuilt;
    }

    /**
     * Builds a results URI from baseResultUri with the same selections as the filter request and
     * returns the path and query it sent. Nothing stops several of these requests from running at
     * once.
     */
    public String updateResultsSpanAndText() {
        // do additional api call to get results
        final Uri uri = getFilterUriString(Uri.parse(baseResultUri), filterV3.groups);
        final String urlString = TextUtils.isEmpty(uri.getEncodedQuery()) ? uri.getPath() : uri.getPath() + "?" + uri.getEncodedQuery();
        // Record this request before sending it, so the success callback can tell whether its
        // (decoded) reply is still the latest one.
        lastRequestedResultsUri = Uri.decode(urlString);
        // If the selections change twice before replies arrive, lastRequestedResultsUri holds the
        // second request. A reply to the first then fails the endsWith check and is dropped.
        DortatiaClient.getService().getFilterBarSpanResults(urlString, new Callback<FilterV3Response>() {
            @Override
            public void success(FilterV3Response apiResponse, Response response) {
                try {
                    // ignore responses to requests that are no longer the latest
                    if (Uri.decode(response.getUrl()).endsWith(lastRequestedResultsUri)) {
                        filterV3.resultsSpan = apiResponse.response.resultsSpan;
                        filterV3.resultsText = apiResponse.response.resultsText;
                        resultsSpanUpdatedListener.onResultsSpanUpdated();
                        if (resultsTextUpdatedListener != null) {
                            resultsTextUpdatedListener.onResultsTextUpdated();
                        }
                    }
                } catch (HandledException e) {
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // On failure the error is only logged, and resultsSpan and resultsText keep
                    // their previous values.
                    ErrorHelper.log(error);
                } catch (HandledException e) {
                } catch (Throwable e) {
                    ErrorHelper.log(e);
                }
            }
        });
        return urlString;
    }

    public interface ResultsSpanUpdatedListener {
        void onResultsSpanUpdated();
    }

    public interface ResultsTextUpdatedListener {
        void onResultsTextUpdated();
    }

    /**
     * Walks every group in filterGroups, which must be non-null. A filter type is added once for
     * each of its value groups that has a selected value, so a type with two such groups is added
     * twice. Selected toggles add their name and value. Selected sorts go into a map keyed by
     * sortName, so a later selected sort with the same name overwrites an earlier one. Here
     * getGroups and getValues are assumed to be non-null.
     */
    public static Uri getFilterUriString(Uri baseUri, List<FilterV3.Group> filterGroups) {

        EventFilterQuery filterQuery = new EventFilterQuery();
        List<String> filterList = new ArrayList<>();
        Map<String,String> sort = new HashMap<>();
        Uri uri = null;

        for (FilterV3.Group keyValue : filterGroups) {

            List<FilterV1Model.Filter> filters = keyValue.filters;
            if (filters != null) {
                for (FilterV1Model.Filter serviceFilter : filters) {
                    List<FilterV1Model.Filter.Group> groups = serviceFilter.getGroups();
                    for(FilterV1Model.Filter.Group serviceFilterGroup : groups) {
                        List<String> selectedValues = new ArrayList<>();
                        List<FilterV1Model.Filter.FilterValue> filterValuesList = serviceFilterGroup.getValues();
                        for (FilterV1Model.Filter.FilterValue filterValue : filterValuesList) {
                            if (filterValue.getSelected()) {
                                selectedValues.add(filterValue.getValue());
                            }
                        }
                        if (selectedValues.size() > 0) {
                            filterQuery.addFilter(serviceFilter.getType(), selectedValues);
                        }
                    }
                }
            }

            List<Toggle> toggles = keyValue.toggles;
            if (toggles != null) {
                for (Toggle toggle : toggles) {
                    if (toggle.isSelected()) {
                        filterQuery.addFilter(toggle.getName(), toggle.getValue());
                    }
                }
            }

            List<FilterV3.Sort> sorts = keyValue.sorts;
            if (sorts != null) {
                for (FilterV3.Sort sortObj : sorts) {
                    if (sortObj.getSelected()) {
                        sort.put(sortObj.sortName, sortObj.getValue());
                    }
                }
            }
        }

        Uri.Builder builder = baseUri.buildUpon();
        // Parameters are added only when something is selected, so with no selections the result
        // equals baseUri. The sort map is sent as a JSON object; for example, a sort named price
        // with value asc becomes {"price":"asc"}.
        if(filterQuery.getFilters().size() > 0) {
            builder.appendQueryParameter(FILTERS_QUERY_PARAM, filterQuery.toString());
        }
        if(sort.size() > 0) {
            Gson gson = GsonManager.getGson();
            String json = gson.toJson(sort);
            builder.appendQueryParameter(SORT_QUERY_PARAM, json);
        }
        uri = builder.build();

        return uri;
    }

    /**
     * Sends a removal notice for the current rows at the given position, swaps in the other
     * model's items (which must be non-null), and reinitializes before sending the add notice.
     * Both notices go through this class's onFragmentInteraction, which passes unmatched URIs up
     * to the section context.
     */
    private void updateFilteredItems(int invokerAdapterPosition, FilterBarV1Model filterBarV1Model) {
        int itemsCount = 0;
        for (PanelModel panelModel : items) {
            itemsCount += panelModel.size();
        }

        onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetRemovedUri(invokerAdapterPosition, itemsCount), invokerAdapterPosition);

        itemsCount = 0;
        items = filterBarV1Model.items;
        for (PanelModel item : items) {
            itemsCount += item.size();
        }

        // initSection all items after they have been set.
        initSection(getSectionContext());

        onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetAddedUri(invokerAdapterPosition, itemsCount), invokerAdapterPosition);

        // An open bottom sheet is given the filter again so it shows the current state.
        if (mFilterBottomSheet != null && mFilterBottomSheet.isAdded()) {
            mFilterBottomSheet.setFilter(filterV3, FilterBarV1Model.this);
        }
    }

    @Override
    public boolean isStickyHeader(int position) {
        return true;
    }

    /**
     * Clears selected values only in filters whose type equals the given type, and type must be
     * non-null. Toggles and sorts are left as they are, and no request is sent.
     */
    public void resetFilters(String type) {
        for (FilterV3.Group group : filterV3.groups) {
            List<FilterV1Model.Filter> filters = group.filters;

            if (filters != null) {
                for (FilterV1Model.Filter filter : filters) {
                    if(filter.getGroups() != null) {
                        // only reset filters of the given type.
                        if (filter.type.equals(type)) {
                            for (FilterV1Model.Filter.Group filterGroup : filter.getGroups()) {
                                List<FilterV1Model.Filter.FilterValue> values = filterGroup.values;
                                if (values != null) {
                                    for (FilterV1Model.Filter.FilterValue filterValue : values) {
                                        filterValue.setSelected(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the filters and sort parameters from a filter URI onto baseResultUri. For example,
     * base?filters=X&sort=Y becomes baseResult?filters=X&sort=Y. The values are decoded when read
     * and encoded again when appended.
     */
    public Uri makeResultsUpdateUri(Uri filterUpdatedUri) {
        Uri.Builder filterResultsUriBuilder = Uri.parse(baseResultUri).buildUpon();

        if (filterUpdatedUri.getQueryParameter(FILTERS_QUERY_PARAM) != null) {
            filterResultsUriBuilder.appendQueryParameter(FILTERS_QUERY_PARAM, filterUpdatedUri.getQueryParameter(FILTERS_QUERY_PARAM));
        }

        if (filterUpdatedUri.getQueryParameter(SORT_QUERY_PARAM) != null) {
            filterResultsUriBuilder.appendQueryParameter(SORT_QUERY_PARAM, filterUpdatedUri.getQueryParameter(SORT_QUERY_PARAM));
        }
        return filterResultsUriBuilder.build();
    }

    /**
     * A new sheet is created on every call. The reference is kept so updateFilteredItems can
     * refresh it while it is added, and the sheet is shown through the main activity's fragment
     * manager under the bottom sheet tag.
     */
    public void showFilterBottomSheet(Uri uri) {
        mFilterBottomSheet = FilterBottomSheetView.newInstance(uri, filterV3, this, tabBarPosition, FilterBarV1Model.this);
        mFilterBottomSheet.show(ActivityHelper.I.getMainActivity().getSupportFragmentManager(), BOTTOM_SHEET_TAG);
    }
}
