/*
 * Serializable background for a treatment: a uri, a color string, an int height and per-device
 * image URLs. ImageUrls splits phone, tablet, tablet landscape and tablet portrait. Both
 * annotations repeat their field names, so they map the same keys Gson would use by default.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreatmentBackground implements Serializable {
    public String uri;
    public String color;
    public int height;
    public ImageUrls image_urls;

    public class ImageUrls implements Serializable {
        public String phone;
        public String tablet;
        @SerializedName("tablet_landscape")
        public String tablet_landscape;
        @SerializedName("tablet_portrait")
        public String tablet_portrait;
    }
}
