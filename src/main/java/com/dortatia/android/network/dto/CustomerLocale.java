/*
 * Describes a customer's country settings: supported locales and currencies, language, flag image,
 * and support and legal details. Regions maps fixed two-letter country keys to arrays of Region,
 * and each array stays null when its key is absent.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerLocale implements Serializable {
    String country;
    ArrayList<String> locales;
    String currency;
    ArrayList<String> currencies;
    String language;
    String imageUrl;
    Support support;
    Legal legal;

    public static class Regions {
        @SerializedName("US")
        public Region[] US;
        @SerializedName("CA")
        public Region[] CA;
        @SerializedName("MX")
        public Region[] MX;
        @SerializedName("GB")
        public Region[] GB;
        @SerializedName("IE")
        public Region[] IE;
        @SerializedName("AU")
        public Region[] AU;
        @SerializedName("HK")
        public Region[] HK;
        @SerializedName("SG")
        public Region[] SG;
    }

    public static class Region {
        public String regionCode;
        String regionName;
        String country;

        /**
         * Returns regionName, so anything that shows a Region through toString displays its name,
         * or null if the name was missing.
         */
        @Override
        public String toString() {
            return regionName;
        }
    }

    public String getCountry() {
        return country;
    }

    public ArrayList<String> getLocales() {
        return locales;
    }

    public String getCurrency() { return currency; }

    public ArrayList<String> getCurrencies() { return currencies; }

    public String getLanguage() { return language; }

    /**
     * Exposes imageUrl under a flag-specific getter name.
     */
    public String getCountryFlagUrl() { return imageUrl; }

    public Support getSupport() {
        return support;
    }

    public Legal getLegal() {
        return legal;
    }
}
