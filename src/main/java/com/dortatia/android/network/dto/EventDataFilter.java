/*
 * Gathers filter values under their keys for one event id, keeping several values per key.
 */
package com.dortatia.android.network.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDataFilter {
    int eventId;
    Map<String, List<String>> filters;

    public EventDataFilter(int eventId) {
        this.eventId = eventId;
        filters = new HashMap<String, List<String>>();
    }

    /**
     * A repeated key appends rather than replaces: adding ("size","S") and then ("size","M") gives
     * size -> [S, M], and an identical pair added twice is stored twice.
     */
    public void addAdditionalFilter(String key, String value) {
        if (filters.containsKey(key)) {
            filters.get(key).add(value);
        }
        else {
            List<String> values = new ArrayList<String>();
            values.add(value);
            filters.put(key, values);
        }
    }
}
