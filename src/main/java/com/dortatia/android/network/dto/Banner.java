/*
 * Public banner fields: background color, text span, image URL and link URI.
 */
package com.dortatia.android.network.dto;

public class Banner {
    public String backgroundColor;
    public String textSpan;
    public String imageUrl;
    public String protocolUri;//zuurl
}
