/*
 * Base type for shipping region lists. Subclasses fill longStateNames with display names and
 * statesMap with each display name mapped to its JSON key while parsing. This class exposes both
 * collections and prints a bounded summary of them.
 */
package com.dortatia.android.network.dto;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShippingRegionsResponse {

    private static final String TAG = ShippingRegionsResponse.class.getSimpleName();

    protected List<String> longStateNames;

    protected Map<String, String> statesMap;

    /**
     * Hook for subclasses; each subclass constructor creates both collections and then calls its
     * own override.
     */
    protected void parse(JSONObject jsonObject) {
        // Intentionally left blank
    }

    public List<String> getLongStateNames() {
        return longStateNames;
    }

    public Map<String, String> getStatesMap() {
        return statesMap;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShippingRegionsResponse [");
        builder.append("longStateNames=");
        builder.append(longStateNames != null ? toString(longStateNames, 10) : null);
        builder.append(", statesMap=");
        builder.append(statesMap != null ? toString(statesMap.entrySet(), 10) : null);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Prints at most maxLen elements and adds no marker for the rest, so 13 entries with maxLen 10
     * show only the first ten. Map entries print as key=value.
     */
    private String toString(Collection<?> collection, int maxLen) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        int i = 0;
        for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(iterator.next());
        }
        builder.append("]");
        return builder.toString();
    }

}
