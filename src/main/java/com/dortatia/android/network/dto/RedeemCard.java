package com.dortatia.android.network.dto;

public class RedeemCard {
    public String path;             // endpoint for POST

    public String textSpan;         // text above button
    public String placeholderText;  // text inside input box
    public String buttonSpan;       // text in button
    public String buttonColor;      // background color for button
    public String imageUrl;
    /**
     * Gson skips transient fields by default, so these are client-only state and start at their
     * defaults after parsing.
     */
    public transient boolean shouldOpen = false;

    public transient String ephemeralEntry; // retains entered text even when Activity stops
}
