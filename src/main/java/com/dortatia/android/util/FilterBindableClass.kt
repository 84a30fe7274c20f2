/*
 * Sealed set of entries for a filter list, each fixed to one FilterBindableType constant. Kinds
 * without data are singletons. The expandable filter, group and value kinds are data classes that
 * carry their model object, so two entries wrapping equal models compare equal.
 */
package com.dortatia.android.util

import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model

/**
 * Each of the eleven subclasses passes a different constant, so the type alone identifies the
 * subclass.
 */
sealed class FilterBindableClass(val filterBindableType: FilterBindableType) {

    object FilterType : FilterBindableClass(FilterBindableType.FILTER_TYPE)

    object FilterGroup : FilterBindableClass(FilterBindableType.FILTER_GROUP)

    object FilterItem : FilterBindableClass(FilterBindableType.FILTER_ITEM)

    object FilterDivider : FilterBindableClass(FilterBindableType.FILTER_DIVIDER)

    object FilterToggleOld : FilterBindableClass(FilterBindableType.FILTER_TOGGLE_OLD)

    object FilterToggle : FilterBindableClass(FilterBindableType.FILTER_TOGGLE)

    object SortItem : FilterBindableClass(FilterBindableType.SORT_ITEM)

    data class ExpandableFilterType(val filter: FilterV1Model.Filter) :
        FilterBindableClass(FilterBindableType.EXPANDABLE_FILTER_TYPE)

    data class ExpandableFilterGroup(val group: FilterV1Model.Filter.Group) :
        FilterBindableClass(FilterBindableType.EXPANDABLE_FILTER_GROUP)

    data class ExpandableFilterItem(val value: FilterV1Model.Filter.FilterValue) :
        FilterBindableClass(FilterBindableType.EXPANDABLE_FILTER_ITEM)

    object ExpandableFilterDivider : FilterBindableClass(FilterBindableType.EXPANDABLE_FILTER_DIVIDER)
}
