/*
 * Horizontal alignment of a section, read by Gson from the lowercase strings left, center and
 * right.
 */
package com.dortatia.android.sections.util;

import com.google.gson.annotations.SerializedName;

public enum SectionAlignment {
    @SerializedName("left")
    LEFT,
    @SerializedName("center")
    CENTER,
    @SerializedName("right")
    RIGHT
}
