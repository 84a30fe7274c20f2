/*
 * Tracks and clears the dirty or selected state of filter values, toggles and sorts, and flattens
 * filter models into ordered lists of FilterBindable rows for RecyclerView adapters. Each builder
 * walks the model tree in display order and appends one anonymous FilterBindable per row. The
 * row's FilterBindableClass decides the view type, and its bindView casts the holder to the
 * matching adapter's view holder, so the adapter must create holders that agree with that class.
 * The update methods report whether anything is dirty, and the reset methods clear selections
 * either outright or only where dirty.
 */
package com.dortatia.android.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterBarV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;
import com.dortatia.android.sections.util.FilterV3;
import com.dortatia.android.sections.util.Toggle;
import com.dortatia.android.view.ExpandableFilterAdapter;
import com.dortatia.android.view.FilterGroupRecyclerAdapter;
import com.dortatia.android.view.FilterTypeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper {

    /**
     * Returns true if any filter value of the given filters is dirty.
     */
    public static boolean updateFilters(@Nullable List<FilterV1Model.Filter> filters) {
        // Starts false so that a null list, or one with no values at all, reports nothing to
        // update.
        boolean updateFilters = false;

        if (filters != null) {

            // The label lets the first dirty value end all three nested loops at once, so the
            // answer is true as soon as any value in any group of any filter is dirty.
            Group:
            for (FilterV1Model.Filter filter : filters) {
                // getGroups() and getValues() are iterated with no null check, so every filter
                // must hold a non-null group list and every group a non-null value list.
                for (FilterV1Model.Filter.Group group : filter.getGroups()) {
                    for (FilterV1Model.Filter.FilterValue fuo : group.getValues()) {
                        if (fuo.isDirty()) {
                            updateFilters = true;
                            break Group;
                        }
                    }
                }
            }
        }

        return updateFilters;
    }

    /**
     * Same early-exit check as updateFilters over a flat list: true on the first dirty toggle,
     * false for a null or empty list.
     */
    public static boolean updateToggles(@Nullable List<Toggle> toggles) {
        boolean updateFilters = false;

        if (toggles != null) {
            for (Toggle toggle : toggles) {
                if (toggle.isDirty()) {
                    updateFilters = true;
                    break;
                }
            }
        }

        return updateFilters;
    }

    /**
     * Same early-exit check for sorts: true on the first dirty sort, false for a null or empty
     * list.
     */
    public static boolean updateSorts(@Nullable List<FilterV3.Sort> sorts) {
        boolean updateFilters = false;

        if (sorts != null) {
            for (FilterV3.Sort sort : sorts) {
                if (sort.isDirty()) {
                    updateFilters = true;
                    break;
                }
            }
        }

        return updateFilters;
    }

    public static void resetFilters(@Nullable List<FilterV1Model.Filter> filters) {
        // The one-argument form deselects every value rather than only undoing dirty ones.
        resetFilters(filters, false);
    }

    /**
     * Loop through each group and item and either reset dirty selections or set isSelected to false.
     */
    public static void resetFilters(@Nullable List<FilterV1Model.Filter> filters, boolean resetDirty) {
        if (filters != null) {
            for (FilterV1Model.Filter filter : filters) {
                for (FilterV1Model.Filter.Group group : filter.getGroups()) {
                    for (FilterV1Model.Filter.FilterValue fuo : group.getValues()) {
                        // resetDirty chooses between undoing only the changes marked dirty and
                        // deselecting every value whatever its state.
                        if (resetDirty) {
                            fuo.resetSelectionIfDirty();
                        } else {
                            fuo.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    public static void resetToggles(@Nullable List<Toggle> toggles) {
        // The one-argument form deselects every toggle rather than only undoing dirty ones.
        resetToggles(toggles, false);
    }

    /**
     * Loop through each toggle and either reset a dirty selection or set its isSelected to false.
     */
    public static void resetToggles(@Nullable List<Toggle> toggles, boolean resetDirty) {
        if (toggles != null) {
            for (Toggle toggle : toggles) {
                // As with filters, true undoes only dirty toggles and false deselects all of them.
                if (resetDirty) {
                    toggle.resetSelectionIfDirty();
                } else {
                    toggle.setSelected(false);
                }
            }
        }
    }

    /**
     * Sorts have no dirty-only variant; every sort in a non-null list is deselected.
     */
    public static void resetSorts(@Nullable List<FilterV3.Sort> sorts) {
        if (sorts != null) {
            for (FilterV3.Sort sort : sorts) {
                sort.setSelected(false);
            }
        }
    }

    /**
     * Given a filterBarV1Model and a filter, returns the list of Bindables.
     */
    @NonNull
    public static List<FilterBindable> getFilterTypeBindableListFromFilter(final FilterBarV1Model filterBarV1Model, final FilterV3 filterV3,
                                                                           final OnFragmentInteractionListener onFragmentInteractionListener) {
        // For each FilterV3 group, rows are added in this order: a group header, one row per
        // filter, then a divider and one row per toggle if there are toggles, then one row per
        // sort. Example: a group with 2 filters, 1 toggle and 3 sorts gives 1 + 2 + 1 + 1 + 3 = 8
        // rows.
        final List<FilterBindable> filterTypeBindables = new ArrayList<>();
        // filterV3.groups is read with no null check, unlike the nested filters, toggles and sorts
        // lists.
        for (int i = 0; i < filterV3.groups.size(); i++) {
            // The group is held in a final local so each anonymous row captures the group that was
            // current when it was created.
            final FilterV3.Group group = filterV3.groups.get(i);
            filterTypeBindables.add(new FilterBindable() {
                @Override
                @NonNull
                public FilterBindableClass getFilterBindableClass() {
                    return FilterBindableClass.FilterGroup.INSTANCE;
                }

                // The holder is cast to FilterGroupViewHolder; if the adapter supplies another
                // holder type for this class, binding throws ClassCastException.
                @Override
                public void bindView(RecyclerView.ViewHolder holder, int position) {
                    ((FilterTypeRecyclerAdapter.FilterGroupViewHolder) holder).bindView(filterBarV1Model, group);
                }
            });

            if (group.filters != null) {
                for (final FilterV1Model.Filter filter : group.filters) {
                    filterTypeBindables.add(new FilterBindable() {
                        @Override
                        @NonNull
                        public FilterBindableClass getFilterBindableClass() {
                            return FilterBindableClass.FilterType.INSTANCE;
                        }

                        @Override
                        public void bindView(RecyclerView.ViewHolder holder, int position) {
                            ((FilterTypeRecyclerAdapter.FilterTypeViewHolder) holder).bindView(filter, onFragmentInteractionListener);
                        }
                    });
                }
            }

            // The divider is added only when at least one toggle exists, so a group with an empty
            // toggle list gets neither divider nor toggle rows.
            if (group.toggles != null && group.toggles.size() > 0) {
                filterTypeBindables.add(new FilterBindable() {
                    @Override
                    @NonNull
                    public FilterBindableClass getFilterBindableClass() {
                        return FilterBindableClass.FilterDivider.INSTANCE;
                    }

                    // Divider rows carry no data, so there is nothing to bind.
                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, int position) {

                    }
                });

                for (final Toggle toggle : group.toggles) {
                    filterTypeBindables.add(new FilterBindable() {
                        @Override
                        @NonNull
                        public FilterBindableClass getFilterBindableClass() {
                            return FilterBindableClass.FilterToggleOld.INSTANCE;
                        }

                        @Override
                        public void bindView(RecyclerView.ViewHolder holder, int position) {
                            ((FilterTypeRecyclerAdapter.FilterToggleOldViewHolder) holder).bindView(toggle, onFragmentInteractionListener);
                        }
                    });
                }
            }

            if (group.sorts != null) {
                for (final FilterV3.Sort sort : group.sorts) {
                    filterTypeBindables.add(new FilterBindable() {
                        @Override
                        @NonNull
                        public FilterBindableClass getFilterBindableClass() {
                            return FilterBindableClass.SortItem.INSTANCE;
                        }

                        // Each sort row is bound with the whole sibling list group.sorts as well
                        // as its own sort.
                        @Override
                        public void bindView(RecyclerView.ViewHolder holder, int position) {
                            ((FilterTypeRecyclerAdapter.SortItemViewHolder) holder).bindView(sort, group.sorts, onFragmentInteractionListener);
                        }
                    });
                }
            }
        }

        return filterTypeBindables;
    }

    /**
     * Given a list of filters or toggles, returns the list of Bindables.
     */
    @NonNull
    public static List<FilterBindable> getFilterTypeBindableListFromFilter(@Nullable List<FilterV1Model.Filter> filters,
                                                                           @Nullable final List<Toggle> toggles,
                                                                           final OnFragmentInteractionListener onFragmentInteractionListener) {
        // This overload builds a flat list with no group headers: one row per filter, then the
        // toggles. Example: 0 filters and 2 toggles give 2 rows; 1 filter and 2 toggles give 1 + 1
        // + 2 = 4 rows.
        final List<FilterBindable> filterTypeBindables = new ArrayList<>();
        if (filters != null) {
            for (final FilterV1Model.Filter filter : filters) {
                filterTypeBindables.add(new FilterBindable() {
                    @Override
                    @NonNull
                    public FilterBindableClass getFilterBindableClass() {
                        return FilterBindableClass.FilterType.INSTANCE;
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, int position) {
                        ((FilterTypeRecyclerAdapter.FilterTypeViewHolder) holder).bindView(filter, onFragmentInteractionListener);
                    }
                });
            }
        }

        if (toggles != null && toggles.size() > 0) {
            // A divider is added only when filter rows already precede the toggles, so toggles
            // alone start the list with no leading divider.
            if (filterTypeBindables.size() > 0) {
                filterTypeBindables.add(new FilterBindable() {
                    @Override
                    @NonNull
                    public FilterBindableClass getFilterBindableClass() {
                        return FilterBindableClass.FilterDivider.INSTANCE;
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, int position) {

                    }
                });
            }

            for (final Toggle toggle : toggles) {
                filterTypeBindables.add(new FilterBindable() {
                    @Override
                    @NonNull
                    public FilterBindableClass getFilterBindableClass() {
                        return FilterBindableClass.FilterToggleOld.INSTANCE;
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, int position) {
                        ((FilterTypeRecyclerAdapter.FilterToggleOldViewHolder) holder).bindView(toggle, onFragmentInteractionListener);
                    }
                });
            }
        }

        return filterTypeBindables;
    }

    /**
     * Returns the list of FilterGroups to use to populate a {@link RecyclerView}.
     */
    public static List<FilterBindable> getFilterGroupBindableListFromFilter(final FilterV1Model.Filter filter,
                                                                            List<FilterV1Model.Filter.Group> groups,
                                                                            final OnFragmentInteractionListener onFragmentInteractionListener) {
        // Produces one header row per group, each followed directly by its value rows when the
        // group is expanded.
        ArrayList<FilterBindable> filterGroupBindables = new ArrayList<>();

        // forceExpand makes every group expand. An empty groups list leaves it false and returns
        // no rows, and a null list throws.
        boolean forceExpand = false;

        // A single group is always shown expanded.
        if (groups.size() == 1) {
            forceExpand = true;
        }

        for (FilterV1Model.Filter.Group group : groups) {
            // TextUtils.isEmpty treats null and "" alike, so one unnamed group forces every group
            // open. Example: groups named "A" and "" both expand.
            if (TextUtils.isEmpty(group.getGroup())) {
                forceExpand = true;
                break;
            }
        }

        for (final FilterV1Model.Filter.Group group : groups) {
            // forceExpand is assigned more than once, so it is not effectively final; an anonymous
            // class can only capture this final copy.
            final boolean finalForceExpand = forceExpand;
            filterGroupBindables.add(new FilterBindable() {
                @Override
                @NonNull
                public FilterBindableClass getFilterBindableClass() {
                    return FilterBindableClass.FilterGroup.INSTANCE;
                }

                @Override
                public void bindView(RecyclerView.ViewHolder holder, int position) {
                    ((FilterGroupRecyclerAdapter.FilterGroupViewHolder) holder).bindView(filter, group, finalForceExpand,
                            onFragmentInteractionListener);
                }
            });

            // Expansion is written back into the model, so a forced group keeps isExpanded true on
            // later rebuilds even when forcing no longer applies.
            if (forceExpand || group.isExpanded) {
                group.isExpanded = true;
                filterGroupBindables.addAll(getFilterItemBindableListFromFilter(filter, group.getValues(),
                        onFragmentInteractionListener));
            }
        }

        return filterGroupBindables;
    }

    /**
     * Returns the list of FilterItems to use to populate a {@link RecyclerView}.
     */
    public static List<FilterBindable> getFilterItemBindableListFromFilter(final FilterV1Model.Filter filter,
                                                                           List<FilterV1Model.Filter.FilterValue> values,
                                                                           final OnFragmentInteractionListener onFragmentInteractionListener) {
        // One FilterItem row per value, in list order, each sharing the same filter and listener;
        // values must be non-null.
        ArrayList<FilterBindable> filterItemBindables = new ArrayList<>();

        for (final FilterV1Model.Filter.FilterValue filterValue : values) {
            filterItemBindables.add(new FilterBindable() {
                @Override
                @NonNull
                public FilterBindableClass getFilterBindableClass() {
                    return FilterBindableClass.FilterItem.INSTANCE;
                }

                @Override
                public void bindView(RecyclerView.ViewHolder holder, int position) {
                    ((FilterGroupRecyclerAdapter.FilterItemViewHolder) holder).bindView(filter, filterValue, onFragmentInteractionListener);
                }
            });
        }

        return filterItemBindables;
    }

    /**
     * Returns the list of ExpandableFilterBindable to use for a {@link RecyclerView}.
     */
    @NonNull
    public static List<FilterBindable> getExpandableFilterObjectFromFilter(@Nullable final FilterV1Model.Filter filter,
                                                                           @NonNull final OnFragmentInteractionListener onFragmentInteractionListener) {
        // Rows are a type header, then for each group an optional group header followed by its
        // value rows, and last a divider. A null filter therefore yields a list holding only the
        // divider.
        List<FilterBindable> filterBindables = new ArrayList<>();

        if (filter != null) {
            filterBindables.add(new FilterBindable() {
                @Override
                @NonNull
                public FilterBindableClass getFilterBindableClass() {
                    // These rows return a new class object that carries the model, rather than a
                    // shared INSTANCE as the other builders do.
                    return new FilterBindableClass.ExpandableFilterType(filter);
                }

                @Override
                public void bindView(RecyclerView.ViewHolder holder, int position) {
                    ((ExpandableFilterAdapter.ExpandableFilterTypeVH) holder).bindView(filter, onFragmentInteractionListener);
                }
            });

            if (filter.groups != null) {
                for (final FilterV1Model.Filter.Group group : filter.groups) {
                    // The header is skipped only when group.group is null; an empty name still
                    // gets a header, unlike the TextUtils check in
                    // getFilterGroupBindableListFromFilter.
                    if (group.group != null) {
                        filterBindables.add(new FilterBindable() {
                            @NonNull
                            @Override
                            public FilterBindableClass getFilterBindableClass() {
                                return new FilterBindableClass.ExpandableFilterGroup(group);
                            }

                            @Override
                            public void bindView(RecyclerView.ViewHolder holder, int position) {
                                ((ExpandableFilterAdapter.ExpandableFilterGroupVH) holder).bindView(group);
                            }
                        });
                    }

                    // Values are read from the field and null-checked, so a group without values
                    // contributes only its header.
                    List<FilterV1Model.Filter.FilterValue> filterValues = group.values;
                    if (filterValues != null) {
                        for (final FilterV1Model.Filter.FilterValue filterValue : filterValues) {
                            filterBindables.add(new FilterBindable() {
                                @NonNull
                                @Override
                                public FilterBindableClass getFilterBindableClass() {
                                    return new FilterBindableClass.ExpandableFilterItem(filterValue);
                                }

                                @Override
                                public void bindView(RecyclerView.ViewHolder holder, int position) {
                                    ((ExpandableFilterAdapter.ExpandableFilterItemVH) holder).bindView(filterValue, onFragmentInteractionListener);
                                }
                            });
                        }
                    }
                }
            }
        }

        // The trailing divider is added on every call, including when filter is null.
        filterBindables.add(new FilterBindable() {
            @NonNull
            @Override
            public FilterBindableClass getFilterBindableClass() {
                return FilterBindableClass.ExpandableFilterDivider.INSTANCE;
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {

            }
        });

        return filterBindables;
    }

    /**
     * A row supplies its FilterBindableClass and how to bind a holder. The default
     * getFilterBindableType derives the view type from that class, so implementers never set it
     * separately.
     */
    public interface FilterBindable {
        @NonNull
        FilterBindableClass getFilterBindableClass();

        void bindView(RecyclerView.ViewHolder holder, int position);

        @NonNull
        default FilterBindableType getFilterBindableType() {
            return getFilterBindableClass().getFilterBindableType();
        }
    }

    /**
     * Builds an EVENT share-target URI from the event's id, name, image URL and share field, then
     * hands it to the listener; event and listener must be non-null.
     */
    public void shareEvent(EventV2 event, OnFragmentInteractionListener onFragmentInteractionListener) {
        Uri uri = UriHelper.Navigation.buildShareTargetUri(ShareHelper.ShareType.EVENT, event.id, event.name,
                event.imageUrl, event.share);
        onFragmentInteractionListener.onFragmentInteraction(uri);
    }
}
