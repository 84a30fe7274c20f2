package com.dortatia.android.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Colour strings from the server ("#RRGGBB" or "#AARRGGBB") to colour ints and back.
 */
public class ColorHelper {

    /**
     * A null or unparseable string gives 0, which is fully transparent.
     */
    @ColorInt
    public static int parseColor(@Nullable String color) {
        return parseColor(color, 0);
    }

    /**
     * A null or unparseable string gives defaultColor.
     */
    @ColorInt
    public static int parseColor(@Nullable String color, @ColorInt int defaultColor) {
        return parseColor(color, defaultColor, false);
    }

    /**
     * Same as the two-argument form; with logError set, a string that is present but cannot be
     * parsed is also reported.
     */
    @ColorInt
    public static int parseColor(@Nullable String color, @ColorInt int defaultColor, boolean logError) {
        if (color == null || color.isEmpty()) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            if (logError) {
                ErrorHelper.log("Unparseable color: " + color, e);
            }
            return defaultColor;
        }
    }

    /**
     * Drops the alpha, e.g. 0xFF112233 gives "#112233", for use in HTML markup.
     */
    public static String convertColorIntToWebHexColorString(@ColorInt int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
