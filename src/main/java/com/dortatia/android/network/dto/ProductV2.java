/*
 * Compact product record with brand, currency, sharing data, a protocol URI and an end date. Most
 * values are public fields, and only a few have getters.
 */
package com.dortatia.android.network.dto;

import org.joda.time.DateTime;

public class ProductV2 {

    public int id;
    public String name;
    public float price;
    public String currency;
    public String image;
    public String imageUrl;
    public Brand brand;
    public int isSaleable;
    public Share share;
    public String protocolUri;
    public DateTime endDate;
    public int activeEventId;

    public class Brand {
        public int id;
        public String name;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw price boxed as Float. The currency is kept separately and is not applied
     * here.
     */
    public Float getPriceValue() {
        return price;
    }

    public Share getShare() {
        return share;
    }

    public String getCurrency() {
        return currency;
    }

}
