/*
 * Holds four RGB colors mapped by Gson: main, main alternate, secondary and secondary alternate.
 * Each is an object of int r, g and b fields. The four color classes are private and have
 * identical fields.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

public class ThemeColors {
    MainColor main;
    /**
     * The JSON keys use underscores, so main_alternate and secondary_alternate are mapped
     * explicitly.
     */
    @SerializedName("main_alternate")
    MainAlternateColor mainAlternate;
    SecondaryColor secondary;
    @SerializedName("secondary_alternate")
    SecondaryAlternateColor secondaryAlternate;

    public MainColor getMain() { return main; }

    public MainAlternateColor getMainAlternate() { return mainAlternate; }

    public SecondaryColor getSecondary() { return secondary; }

    public SecondaryAlternateColor getSecondaryAlternate() { return secondaryAlternate; }

    private class MainColor {
        int r;
        int g;
        int b;
    }

    private class MainAlternateColor {
        int r;
        int g;
        int b;
    }

    private class SecondaryColor {
        int r;
        int g;
        int b;
    }

    private class SecondaryAlternateColor {
        int r;
        int g;
        int b;
    }
}
