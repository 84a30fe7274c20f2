/*
 * Models a section made of an optional header followed by a list of full-width panels, and lets
 * the user filter those panels through a bottom sheet that reloads them from the server. Every
 * position-based call (size, binding, view type, span size, model lookup) first handles the
 * header's rows. It then passes the remaining positions, shifted down by header.size(), to the
 * parent layout. Filter URIs that arrive through onFragmentInteraction either open the sheet or
 * run applyFilter, which swaps the panels for a placeholder, requests the section again at path
 * with filter and sort query parameters, and hands the reply to updateData. The filterV2,
 * applyingFilter and mFilterBottomSheet fields are shared across these steps, and initSection is
 * rerun after each change to items.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.network.EventFilterQuery;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.SectionsResponse;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.PlaceholderHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.model.panel.fullwidth.PlaceholderV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderModel;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV3Model;
import com.dortatia.android.sections.model.panel.fullwidth.header.HeaderV9Model;
import com.dortatia.android.sections.util.FilterObject;
import com.dortatia.android.sections.util.Toggle;
import com.dortatia.android.sections.view.ExpandableFilterBottomSheetView;
import com.dortatia.android.sections.view.FilterBottomSheetView;
import com.dortatia.android.sections.view.ZuFilter;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Section(sectionKey = "ui_manager_v1")
public class UIManagerV1Model extends LayoutModel {
    /**
     * Source of filterV2; updateData replaces it with the filter from each filtered reply.
     */
    public FilterObject filter;
    /**
     * Base request URI for filtering; applyFilter appends the filter and sort query parameters to
     * it, and updateData takes the value returned by the server.
     */
    public String path;
    public HeaderModel header;
    public List<FullWidthModel> items;
    /**
     * Adapter position of the control that opened the sheet, recorded on CODE_FILTER_INVOKE and
     * passed to the sheet; it stays NO_POSITION when the sheet is opened from initSection.
     */
    private int mFilterButtonPosition = RecyclerView.NO_POSITION;
    private FilterObject.FilterV2 filterV2;
    /**
     * Set while a filter request is in flight so that applyFilter ignores repeat calls; both the
     * success and failure callbacks clear it.
     */
    private boolean applyingFilter = false;
    /**
     * Kept so the sheet is not opened twice, can be dismissed when a request fails and can receive
     * the new filter after a reload; marked transient, so it is not serialized with the model.
     */
    @Nullable
    private transient BottomSheetDialogFragment mFilterBottomSheet;

    /**
     * Chooses the expandable bottom sheet over the plain one in invokeFilter.
     */
    public boolean shouldShowExpandableFilters;

    @Override
    public int size() {
        int size = 0;
        if (header != null) {
            size += header.size();
        }
        return size + super.size();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (header != null) {
            if (position < header.size()) {
                header.bindViewHolder(holder, position);
                return;
            } else {
                position -= header.size();
            }
        }
        super.bindViewHolder(holder, position);
    }

    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        if (filter != null) {
            if (filter.filterV2 != null) {
                filterV2 = filter.filterV2;
                if (filterV2.shouldOpen) {
                    filterV2.shouldOpen = false;
                    invokeFilter();
                }
            }
        }

        super.initSection(sectionContext);

        // The header's filter button shows only when a filterV2 exists that is not marked as
        // applying.
        if (header != null) {
            header.initSection(this);
            if (header instanceof HeaderV3Model) {
                HeaderV3Model headerV3Model = (HeaderV3Model) header;
                headerV3Model.showFilter(filterV2 != null && !filterV2.applyingFilter);
            }
        }
        // Each panel gets this layout's container position before its own initSection runs.
        for (FullWidthModel panelModel : items) {
            panelModel.setContainerPosition(getContainerPosition());
            panelModel.initSection(this);
        }

        // Panels are appended to internalOnlyComponents, the list that
        // replacePlaceholderAtPosition edits.
        internalOnlyComponents.addAll(this.items);
    }

    @Override
    public void onFragmentInteraction(Uri uri, int originPosition) {
        try {
            switch (UriHelper.Navigation.fragmentUriMatcher.match(uri)) {
                // opens the filter bottom sheet
                case UriHelper.MatcherCodes.CODE_FILTER_INVOKE:
                    // Opens a sheet only when none exists or the existing one is neither visible
                    // nor added, so repeated taps do not stack sheets; without a filterV2 nothing
                    // happens.
                    if (mFilterBottomSheet == null || !(mFilterBottomSheet.isVisible() || mFilterBottomSheet.isAdded())) {
                        if(filterV2 != null) {
                            // filterV2.applyingFilter feeds the showFilter check in initSection
                            // and updateData; the single row at originPosition is then refreshed.
                            filterV2.applyingFilter = true;
                            mFilterButtonPosition = originPosition;
                            getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(originPosition, 1), originPosition);
                            invokeFilter();
                        }
                    }
                    break;
                // applies the filters, honouring a selected header toggle
                case UriHelper.MatcherCodes.CODE_FILTER:
                    // When a V9 header has a selected toggle, the request is rebuilt as a
                    // filter-toggle URI carrying the toggle's name and value and handled by a
                    // recursive call; the break skips the plain applyFilter below.
                    if (header instanceof HeaderV9Model) {
                        HeaderV9Model headerV9Model = (HeaderV9Model)this.header;
                        HeaderV9Model.LeftAction leftAction = headerV9Model.getLeftAction();
                        Toggle toggle = leftAction != null ? leftAction.getToggle() : null;
                        if(toggle != null && toggle.isSelected()){
                            Uri apply= UriHelper.Navigation.buildFilterToggleUri(new Pair<>(toggle.getName(), toggle.getValue()));
                            onFragmentInteraction(apply, originPosition);
                            break;
                        }
                    }
                    applyFilter(originPosition, uri);
                    break;
                case UriHelper.MatcherCodes.CODE_FILTER_TOGGLE:
                    applyFilter(originPosition, uri);
                    break;
                default:
                    getSectionContext().onFragmentInteraction(uri, originPosition);
            }
        } catch (HandledException ignored) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        if (header != null) {
            if (position < header.size()) {
                return header.getItemViewTypeForPosition(position);
            } else {
                position -= header.size();
            }
        }
        return super.getItemViewTypeForPosition(position);
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel placeholder, int position) {
        // Placeholders cannot sit in header rows, so those positions return 0; otherwise the
        // position is made relative to the panels, the placeholder is replaced in
        // internalOnlyComponents and initSection reruns.
        if (header != null && position < header.size()) {
            return 0;
        }
        int insertPosition = position;
        if (header != null) {
            insertPosition = position - header.size();
        }
        final int success = new PlaceholderHelper<>().replacePlaceholder(placeholder, insertPosition, this.internalOnlyComponents);
        this.initSection(this.getSectionContext());
        return success;
    }

    @Override
    public int getSpanSize(int position) {
        if (header != null) {
            if (position < header.size()) {
                return header.getSpanSize(position);
            } else {
                position -= header.size();
            }
        }
        return super.getSpanSize(position);
    }

    @Override
    public PanelModel getSectionModelForPosition(int position) {
        if (header != null) {
            if (position < header.size()) {
                return header;
            } else {
                position -= header.size();
            }
        }
        return super.getSectionModelForPosition(position);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(false);
    }

    /**
     * Requests filtered panels for this layout, returning at once while a request is in flight or
     * when originPosition is NO_POSITION. FilterV1Model.getMoo builds the query from filterV2 and
     * the uri. A click is then logged, the panels are replaced by a single placeholder, the
     * adapter is told which rows were removed and added, and the request is sent.
     */
    public void applyFilter(final int originPosition, @NonNull Uri uri) {
        if (applyingFilter) {
            return;
        }
        if (originPosition == RecyclerView.NO_POSITION) {
            ZuLog.e(SectionModel.TAG, "Trying to filterObject without invoker adapter position set");
            return;
        }
        // Set before any work so that a second call during the request returns early.
        applyingFilter = true;
        EventFilterQuery eventFilterQuery = new EventFilterQuery();
        ArrayList<Map<String, String>> eventFilterSorts = new ArrayList<>();
        final FilterV1Model.Moo queryParams = FilterV1Model.getMoo(this.filterV2, eventFilterQuery, eventFilterSorts, uri);
        // Tags hold the query string plus the section context's tags, and getFilterAnalytics also
        // merges the filter's own tags into this map.
        Map<String, Object> analyticsTags = new HashMap<>();
        analyticsTags.put(FilterV1Model.FILTERS_QUERY_PARAM, queryParams.eventFilterQuery.toString());
        analyticsTags.putAll(getSectionContext().getAnalyticsTags());

        final SectionAnalyticsContainer sectionAnalyticsContainer = getFilterAnalytics(analyticsTags);
        if (sectionAnalyticsContainer != null) {
            AnalyticsHelper.logHandledUserActionNoPosition(Uri.parse(sectionAnalyticsContainer.pageUri), sectionAnalyticsContainer.pageName, AnalyticsHelper.DLRAction.CLICK, Uri.parse(sectionAnalyticsContainer.pageUri), analyticsTags, null);
        }

        // Each parameter is added only when it is non-empty, so with no filters and no sorts the
        // request goes to path unchanged; sorts are sent as JSON.
        Uri uriWithFilters = Uri.parse(path);
        if (queryParams.eventFilterQuery.getFilters().size() > 0) {
            uriWithFilters = uriWithFilters.buildUpon()
                    .appendQueryParameter(FilterV1Model.FILTERS_QUERY_PARAM, queryParams.eventFilterQuery.toString())
                    .build();
        }
        if (queryParams.sorts.size() > 0) {
            uriWithFilters = uriWithFilters.buildUpon()
                    .appendQueryParameter(FilterV1Model.SORTS_QUERY_PARAM, GsonManager.getGson().toJson(queryParams.sorts))
                    .build();
        }

        PlaceholderV1Model placeholderModel = new PlaceholderV1Model();
        // Rows are counted before and after the swap so the adapter can be told exactly how many
        // rows left and how many arrived.
        int oldCount = 0;
        int newCount = 0;
        for (PanelModel fullWidthModel : items) {
            oldCount += fullWidthModel.size();
        }
        items = new ArrayList<>();
        items.add(placeholderModel);
        for (PanelModel fullWidthModel : items) {
            newCount += fullWidthModel.size();
            fullWidthModel.initSection(this);
        }
        // initSection reruns so the placeholder is set up in the parent layout before the adapter
        // is notified.
        this.initSection(getSectionContext());
        // Remove views, and then add a placeholder view
        getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetRemovedUri(originPosition + 1, oldCount), originPosition);
        getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetAddedUri(originPosition + 1, newCount), originPosition);

        DortatiaClient.getService().getUIManagerV1Response(uriWithFilters.toString(), new Callback<SectionsResponse>() {
            @Override
            public void success(SectionsResponse sectionsResponse, Response response) {
                try {
                    // Only a UIManagerV1Model reply is applied, and anything else is logged as an
                    // InvalidObjectException carrying the request URL; either way, applyingFilter
                    // is then cleared and the origin row is refreshed.
                    if (sectionsResponse.getSection() instanceof UIManagerV1Model) {
                        updateData(originPosition, (UIManagerV1Model) sectionsResponse.getSection());

                        final Map<String, Object> analyticsTags = new HashMap<>();
                        analyticsTags.put(FilterV1Model.FILTERS_QUERY_PARAM, queryParams.eventFilterQuery.toString());
                        analyticsTags.putAll(getAnalyticsTags());
                        // When the filter supplies analytics with a page name, the page view is
                        // logged against the filter modal; otherwise it is logged against the
                        // filter uri passed in and the section's page.
                        SectionAnalyticsContainer analyticsContainer = getFilterAnalytics(analyticsTags);
                        if (analyticsContainer != null) {
                            analyticsTags.putAll(analyticsContainer.tags);
                            AnalyticsHelper.logPageView(UriHelper.Analytics.buildFilterModalUriForAnalytics(), analyticsContainer.pageName, analyticsContainer.pageUri, analyticsTags);
                        } else {
                            AnalyticsHelper.logPageView(uri, getSectionContext().getPageName(), getNavigationUri().toString(), analyticsTags);
                        }
                    } else {
                        ErrorHelper.log(new InvalidObjectException("The response should be a UIManagerV1Model and was not for request: " + response.getUrl()));
                    }
                    applyingFilter = false;
                    onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(originPosition, 1), originPosition);
                } catch (HandledException ignored) {

                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // On failure, applyingFilter is cleared so another filter can be tried, the
                    // origin row is refreshed and any sheet is dismissed.
                    applyingFilter = false;
                    onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(originPosition, 1), originPosition);
                    if(mFilterBottomSheet != null){
                        mFilterBottomSheet.dismiss();
                    }
                } catch (HandledException ignored) {

                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }
        });
    }

    /**
     * Builds the sheet from filterV2, this model and mFilterButtonPosition, stores it in
     * mFilterBottomSheet and shows it on the main activity's fragment manager under
     * FilterV1Model.BOTTOM_SHEET_TAG.
     */
    private void invokeFilter() {
        if (shouldShowExpandableFilters) {
            mFilterBottomSheet = ExpandableFilterBottomSheetView.newInstance(this.filterV2, this, mFilterButtonPosition);
        } else {
            mFilterBottomSheet = FilterBottomSheetView.newInstance(null, this.filterV2, this, mFilterButtonPosition);
        }

        mFilterBottomSheet.show(
                ActivityHelper.I.getMainActivity().getSupportFragmentManager(),
                FilterV1Model.BOTTOM_SHEET_TAG
        );
    }

    /**
     * Adopts the filter, header, path and panels of a fresh reply. The old panel rows are counted
     * and reported removed before items is replaced, and the new panels are then set up and
     * reported added. Both reports start after the new header's rows, so position 4 with a 1-row
     * header starts both at 5. Finally, the header's filter label and button are updated, the
     * header rows are refreshed and an attached ZuFilter sheet receives the new filterV2.
     */
    private void updateData(int position, @NonNull UIManagerV1Model uiManagerV1Model) {
        this.filter = uiManagerV1Model.filter;
        this.header = uiManagerV1Model.header;
        this.header.initSection(this);
        this.path = uiManagerV1Model.path;

        // Reset first so that a reply without filterV2 leaves none behind.
        this.filterV2 = null;
        if (this.filter != null && this.filter.filterV2 != null) {
            this.filterV2 = this.filter.filterV2;
        }
        int oldSize = 0;
        for (PanelModel fullWidthModel : items) {
            oldSize += fullWidthModel.size();
        }
        onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetRemovedUri(position + this.header.size(), oldSize), position);

        int newSize = 0;
        items = uiManagerV1Model.items;
        for (PanelModel fullWidthModel : items) {
            fullWidthModel.initSection(this);
            newSize += fullWidthModel.size();
        }
        this.initSection(getSectionContext());
        onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetAddedUri(position + this.header.size(), newSize), position);

        // The label reads "Filter" with nothing selected and otherwise adds the count, so 2
        // selected gives "Filter (2)"; any throwable here is logged so the remaining steps still
        // run.
        try {
            int numFilters = this.filterV2.getSelectedFilterCount();
            if (numFilters == 0) {
                if (header != null && header instanceof HeaderV3Model) {
                    ((HeaderV3Model) header).filterText = "Filter";
                }
            } else {
                if (header != null && header instanceof HeaderV3Model) {
                    ((HeaderV3Model) header).filterText = "Filter (" + numFilters + ")";
                }
            }
        } catch (HandledException ignored) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }

        if (header != null && header instanceof HeaderV3Model) {
            HeaderV3Model headerV3Model = (HeaderV3Model) header;
            headerV3Model.showFilter(filterV2 != null && !filterV2.applyingFilter);
        }
        getSectionContext().onFragmentInteraction(UriHelper.Navigation.buildNotifyDataSetChangedUri(position, header.size()), position);
        // Only a sheet that implements ZuFilter and is still added receives the new filter.
        if (mFilterBottomSheet instanceof ZuFilter && mFilterBottomSheet.isAdded()) {
            ((ZuFilter) mFilterBottomSheet).setFilter(this.filterV2);
        }
    }

    @Nullable
    private SectionAnalyticsContainer getFilterAnalytics(@NonNull Map<String, Object> analyticsParams) {
        SectionAnalyticsContainer analyticsContainer = null;
        if (filter != null && filter.filterV2 != null) {
            analyticsContainer = filter.filterV2.analytics;
            if (analyticsContainer != null && analyticsContainer.pageName != null) {
                analyticsParams.putAll(analyticsContainer.tags);
            } else {
                analyticsContainer = null;
            }
        }
        return analyticsContainer;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        // When a header is present, it adds one empty provider ahead of the parent layout's
        // providers.
        final List<ImpressionDataProvider> impressionDataProviders = new ArrayList<>();
        if (header != null) {
            impressionDataProviders.add(new EmptyImpressionDataProvider());
        }
        impressionDataProviders.addAll(super.getImpressionDataProviders());
        return impressionDataProviders;
    }
}
