/*
 * Badge data that either comes from the response, with colors, a text span and an image URL, or is
 * built locally from a drawable and a tint.
 */
package com.dortatia.android.network.dto;

public class Snipe {
    /**
     * Transient, so serialization leaves it out; it is set only through the two-argument
     * constructor.
     */
    public transient int resDrawableId;
    public transient String tintColor;

    public String backgroundColor;
    public String borderColor;
    String textSpan;
    String imageUrl;

    public Snipe() { }

    public Snipe(int resDrawableId, String tintColor) {
        this.resDrawableId = resDrawableId;
        this.tintColor = tintColor;
    }

    public String getTextSpan() {
        return textSpan;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTextSpan(String textSpan) {
        this.textSpan = textSpan;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
