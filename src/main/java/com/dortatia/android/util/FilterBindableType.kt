/*
 * Kinds of filter list entries, one for each FilterBindableClass subclass.
 */
package com.dortatia.android.util

enum class FilterBindableType {
    FILTER_TYPE,
    FILTER_GROUP,
    FILTER_ITEM,
    FILTER_DIVIDER,
    FILTER_TOGGLE_OLD,
    FILTER_TOGGLE,
    SORT_ITEM,
    EXPANDABLE_FILTER_TYPE,
    EXPANDABLE_FILTER_GROUP,
    EXPANDABLE_FILTER_ITEM,
    EXPANDABLE_FILTER_DIVIDER;

    /**
     * Only the expandable item and group count as collapsible; the expandable type and divider do
     * not.
     */
    val isCollapsableType: Boolean
        get() {
            return this == EXPANDABLE_FILTER_ITEM || this == EXPANDABLE_FILTER_GROUP
        }
}
