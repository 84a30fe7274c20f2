/*
 * Button text and link URI with separate text and background color styles.
 */
package com.dortatia.android.network.dto;

public class ButtonObject {
    public ColorStyle textColor;
    public ColorStyle backgroundColor;
    public String text;
    public String protocolUri; //zuurl
}
