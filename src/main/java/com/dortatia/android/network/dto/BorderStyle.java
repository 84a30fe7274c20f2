/*
 * Border settings: a hex color string, with width and corner radius as integers.
 */
package com.dortatia.android.network.dto;

public class BorderStyle {

    public String borderColor;//hex
    public int borderWidth;
    public int cornerRadius;
}
