package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Supports the response of the event endpoint,
 * with filters and product summaries.
 */
public class EventResponse extends BaseResponse {
    Response response;

    /**
     * The payload nested under "response"; either list is null when its key is absent.
     */
    public static class Response {
        List<Filter> filters;
        List<ProductSummary> products;

        public List<Filter> getFilters() {
            return filters;
        }

        public List<ProductSummary> getProductSummaries() {
            return products;
        }
    }

    /**
     * A filter whose values are organised in groups.
     */
    public static class Filter {
        String label;

        String type;
        int isMultiselect;

        List<Group> groups;

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        /**
         * Only exactly 1 means multiselect.
         */
        public boolean isMultiselect() {
            return isMultiselect == 1;
        }

        public List<Group> getGroups() {
            return groups;
        }
    }

    public static class Group {
        String group;

        List<FilterValue> values;

        public String getGroup() {
            return group;
        }

        public List<FilterValue> getValues() {
            return values;
        }
    }

    /**
     * Relies on the implicit no-argument constructor, so entries whose JSON lacks "enabled" keep
     * the default of 1.
     */
    public static class FilterValue implements Serializable {
        String label;

        /**
         * 1 when this entry is enabled.
         */
        int enabled = 1; // Defaults to enabled

        /**
         * 1 when this entry is selected.
         */
        int selected;

        String value;

        /**
         * Sets enabled
         */
        public void setEnabled(int enabled) {
            // Only the value 1 makes getEnabled return true; any other value disables the entry.
            this.enabled = enabled;
        }
        public boolean getEnabled() {
            return enabled == 1;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }

        /*
         * The following 2 methods keep the "selected" state.
         */
        public void setSelected(int selected) {
            this.selected = selected;
        }
        public boolean getSelected() {
            return selected == 1;
        }
    }

    /**
     * Sits outside the nested response, so it stays readable and settable when response is null.
     */
    int pageNumber;

    /**
     * Delegates to the response's filters, or returns null when there is no response.
     *
     * @return List<Filter>
     */
    public List<Filter> getFilters() {

        if(null != response) {
            return response.getFilters();
        }
        else {
            return null;
        }
    }

    /**
     * Returns null rather than an empty list when there is no response, so callers must check for
     * null.
     */
    public List<ProductSummary> getProducts() {
        if (response != null) {
            return response.getProductSummaries();
        }
        return null;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
