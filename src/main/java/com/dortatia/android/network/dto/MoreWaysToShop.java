/*
 * A titled link with a theme name and a logging source.
 */
package com.dortatia.android.network.dto;

public class MoreWaysToShop {
    public String title;
    public String protocolUri;
    public String themeName;
    public String loggingSource;
}
