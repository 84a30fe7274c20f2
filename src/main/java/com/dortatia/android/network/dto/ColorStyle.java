/*
 * Holds color strings for the default, active and focused states. Because default is a Java
 * keyword, Gson maps that JSON key to defaultColor.
 */
package com.dortatia.android.network.dto;

import com.google.gson.annotations.SerializedName;

public class ColorStyle {
    @SerializedName("default")
    public String defaultColor;

    public String active;

    public String focused;

    public ColorStyle(String _defaultColor, String _active, String _focused) {
        defaultColor = _defaultColor;
        active = _active;
        focused = _focused;
    }
}
