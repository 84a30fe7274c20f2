/*
 * Describes one image variant: its URL, minimum width, alt text, aspect ratio and scale setup. It
 * also defines mask shapes matched to lowercase JSON names.
 */
package com.dortatia.android.sections.util;

import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.model.panel.fullwidth.AutoscaleHorizontalV1Model;

public class Image {
    public String url;
    public int minWidth;
    public String altText;
    public int aspectX;
    public int aspectY;
    public AutoscaleHorizontalV1Model.ImageSetup scaleType;

    public int getWidthPx(int heightPx) {
        // The width is the height times aspectX over aspectY, rounded up. For example, 100 px at
        // 16:9 gives ceil(177.78) = 178.
        return (int) Math.ceil(heightPx * ((float) aspectX / (float) aspectY));
    }

    public enum MaskType {
        @SerializedName("none")
        NONE,
        @SerializedName("circle")
        CIRCLE,
        @SerializedName("squircle")
        SQUIRCLE
    }
}
