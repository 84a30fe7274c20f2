package com.dortatia.android.network;

import com.dortatia.android.network.gson.GsonManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The selected filters of a listing, in the order they were added. toString gives the value of
 * the filters query parameter: a JSON array of single-key objects, e.g.
 * [{"brand":["12","14"]},{"in_stock":"1"}]. A type added twice appears twice.
 */
public class EventFilterQuery {

    private final List<Map<String, Object>> filters = new ArrayList<>();

    public void addFilter(String type, List<String> values) {
        filters.add(Collections.<String, Object>singletonMap(type, values));
    }

    public void addFilter(String type, String value) {
        filters.add(Collections.<String, Object>singletonMap(type, value));
    }

    public List<Map<String, Object>> getFilters() {
        return filters;
    }

    @Override
    public String toString() {
        return GsonManager.getGson().toJson(filters);
    }
}
