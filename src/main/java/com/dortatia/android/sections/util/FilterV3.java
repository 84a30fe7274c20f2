/*
 * Describes a filter panel: result labels, groups that may each carry filters, sorts and toggles,
 * and an applyingFilter flag that starts false. Sort extends a filter value with a sort name. Two
 * sorts count as equal only when both the sort name and the value match.
 */
package com.dortatia.android.sections.util;

import com.dortatia.android.sections.model.panel.fullwidth.layout.FilterV1Model;

import java.util.List;

public class FilterV3 {
    public String resultsSpan;
    public String resultsText;

    public List<Group> groups;

    public boolean applyingFilter = false;

    public static class Group {
        public String label;
        public List<FilterV1Model.Filter> filters;
        public List<Sort> sorts;
        public List<Toggle> toggles;
    }

    public static class Sort extends FilterV1Model.Filter.FilterValue {
        public String sortName;

        @Override
        public boolean equals(Object obj) {
            // valueId, count and name play no part in this comparison.
            if (obj instanceof Sort && ((Sort) obj).sortName.equals(sortName) && ((Sort) obj).getValue().equals(getValue())) {
                return true;
            }
            return false;
        }

        public Sort(int valueId, int count, String name, String value, String sortName) {
            super(valueId, count, name, value);
            this.sortName = sortName;
        }
    }
}
