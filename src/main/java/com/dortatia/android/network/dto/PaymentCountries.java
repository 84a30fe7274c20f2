/*
 * Builds the country choices for payment address entry from the countries array of a JSON object,
 * filling four collections in one pass in array order. Display names, codes and the code-to-name
 * map take every entry, blank values included. Country entries keep only entries that have both a
 * non-empty code and a non-empty name, so they can hold fewer items than the name and code lists.
 * Getters return the internal collections themselves, not copies.
 */
package com.dortatia.android.network.dto;

import com.dortatia.android.ui.EnterAddressLayout;
import com.dortatia.android.util.ErrorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCountries {

    private static final String TAG = PaymentCountries.class.getSimpleName();

    private ArrayList<String> countryDisplayNames = new ArrayList<>();
    private ArrayList<String> countryCodes = new ArrayList<>();
    /**
     * Keeps insertion order; a repeated code overwrites its name but keeps its first position, so
     * this map can hold fewer entries than the lists.
     */
    private LinkedHashMap<String, String> countryCodesAndNames = new LinkedHashMap<>();
    private ArrayList<EnterAddressLayout.CountryEntry> countryEntries = new ArrayList<>();

    public PaymentCountries(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public ArrayList<String> getCountryDisplayNames() {
        return countryDisplayNames;
    }

    public ArrayList<String> getCountryCodes() {
        return countryCodes;
    }

    /**
     * Declared as HashMap, but the object is the LinkedHashMap, so iteration still follows array
     * order.
     */
    public HashMap<String, String> getCountryCodesAndNames(){
        return countryCodesAndNames;
    }

    public ArrayList<EnterAddressLayout.CountryEntry> getCountryEntries() {
        return countryEntries;
    }

    protected void parse(JSONObject jsonObject) {
        try {
            // Throws JSONException when the countries key is missing or is not an array, and the
            // catch below then leaves every collection empty.
            JSONArray countries = jsonObject.getJSONArray("countries");
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = (JSONObject) countries.get(i);
                // optString falls back to "" for a missing key, so absent values become empty
                // strings.
                String countryCode = country.optString("countryCode", "");
                String coutryName = country.optString("countryName", "");


                countryDisplayNames.add(coutryName);
                countryCodes.add(countryCode);
                countryCodesAndNames.put(countryCode, coutryName);

                if (countryCode != null && !countryCode.isEmpty()) {
                    if (coutryName != null && !coutryName.isEmpty()) {
                        // For example, {countryCode:"X", countryName:""} adds to the three
                        // collections above but not here.
                        countryEntries.add(new PaymentCountryEntry(countryCode, coutryName));
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is only logged; nothing is rethrown, and entries added before it stay
            // in place.
            ErrorHelper.log(e);
        }
    }

    /**
     * Adapts a code and name pair to EnterAddressLayout.CountryEntry; toString returns the name,
     * so any view that shows items through toString displays the country name.
     */
    public static class PaymentCountryEntry implements EnterAddressLayout.CountryEntry {
        public String countryCode;
        public String coutryName;

        public PaymentCountryEntry (String code, String name) {
            this.countryCode = code;
            this.coutryName = name;
        }

        @Override
        public String getCode() {
            return countryCode;
        }

        @Override
        public String getName() {
            return coutryName;
        }

        @Override
        public String toString() { return coutryName; }
    }

}
