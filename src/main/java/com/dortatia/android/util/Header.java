package com.dortatia.android.util;

/**
 * Optional header of a horizontal section: title and description spans, and a link.
 */
public class Header {
    public String titleSpan;
    public String descriptionSpan;
    public String protocolUri;
}
