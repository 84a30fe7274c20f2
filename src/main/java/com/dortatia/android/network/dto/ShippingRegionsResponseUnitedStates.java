/*
 * Builds the United States region list from three objects under "data": "us", "us_territories" and
 * "apofpo_states". Each group is sorted alphabetically on its own and appended in that order. The
 * final list is therefore three sorted blocks rather than one sorted list, while statesMap holds
 * every name-to-key pair.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.util.ZuLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingRegionsResponseUnitedStates extends ShippingRegionsResponse {

    private static final String TAG = ShippingRegionsResponseUnitedStates.class.getSimpleName();

    /**
     * Both collections must exist before parse() runs; 51 is only an initial capacity.
     */
    public ShippingRegionsResponseUnitedStates(JSONObject jsonObject) {
        longStateNames = new ArrayList<String>(51);
        statesMap = new HashMap<String, String>(51);
        parse(jsonObject);
    }

    @Override
    protected void parse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject usStates = data.getJSONObject("us");
            Iterator<String> iter = usStates.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = usStates.getString(key);
                longStateNames.add(value);
                statesMap.put(value, key);
            }
            Collections.sort(longStateNames);
            // Kept in its own list so that territories follow all the states instead of mixing in
            // alphabetically.
            List<String> usTerritories = new ArrayList<String>();
            JSONObject usTerritoriesObj = data.getJSONObject("us_territories");
            iter = usTerritoriesObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = usTerritoriesObj.getString(key);
                usTerritories.add(value);
                statesMap.put(value, key);
            }
            Collections.sort(usTerritories);
            List<String> usApoFpoStates = new ArrayList<String>();
            JSONObject usApoFpoStatesObj = data.getJSONObject("apofpo_states");
            iter = usApoFpoStatesObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = usApoFpoStatesObj.getString(key);
                usApoFpoStates.add(value);
                // A name that appears in more than one group overwrites its earlier key in the map
                // but appears twice in the list.
                statesMap.put(value, key);
            }
            Collections.sort(usApoFpoStates);
            longStateNames.addAll(usTerritories);
            longStateNames.addAll(usApoFpoStates);
        } catch (JSONException e) {
            // If a later group is missing, the states already added stay in place and the
            // remaining groups are skipped.
            ZuLog.e(TAG, e.getMessage());
        }
    }

}
