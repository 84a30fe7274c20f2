/*
 * Related-product entry that ProductResponse attaches to ProductDetails. Unlike ProductSummary,
 * its getters return raw float prices and the snipe string unchanged, which leaves formatting to
 * the caller.
 */
package com.dortatia.android.network.dto;

import java.util.ArrayList;

public class Related {

    int id;
    String name;
    int eventId;
    float price;
    float originalPrice;
    String snipe;
    String image;
    ArrayList<String> mediaGallery;
    String url;
    /**
     * These fields are spelled sizeChart and subType, so by Gson's default naming their JSON keys
     * differ in case from ProductSummary's sizechart and subtype.
     */
    String sizeChart;
    String type;
    String subType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getEventId() {
        return eventId;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public String getSnipe() {
        return snipe;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<String> getMediaGallery() {
        return mediaGallery;
    }

    public String getUrl() {
        return url;
    }

    public String getSizeChart() {
        return sizeChart;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }
}
