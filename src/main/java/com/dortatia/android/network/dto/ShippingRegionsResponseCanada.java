/*
 * Builds the Canada region list from the "ca" object nested under "data" in the JSON response.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.util.ZuLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingRegionsResponseCanada extends ShippingRegionsResponse {

    private static final String TAG = ShippingRegionsResponseCanada.class.getSimpleName();

    /**
     * The collections are created before parse() because parse() adds to them directly; 13 is only
     * an initial capacity.
     */
    public ShippingRegionsResponseCanada(JSONObject jsonObject) {
        longStateNames = new ArrayList<String>(13);
        statesMap = new HashMap<String, String>(13);
        parse(jsonObject);
    }

    @Override
    protected void parse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject caStates = data.getJSONObject("ca");
            Iterator<String> iter = caStates.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = caStates.getString(key);
                longStateNames.add(value);
                // The map goes from display name back to the JSON key, the reverse of how the JSON
                // pairs them.
                statesMap.put(value, key);
            }
            // Only the name list is sorted; statesMap has no order to keep.
            Collections.sort(longStateNames);
        } catch (JSONException e) {
            // A missing object or a non-string value is logged, and any entries added before the
            // failure are kept.
            ZuLog.e(TAG, e.getMessage());
        }
    }

}
