/*
 * An icon entry: image, link URI, text span and background colour.
 */
package com.dortatia.android.network.dto;

import java.io.Serializable;

public class Icon implements Serializable {
    public String imageUrl;
    public String protocolUri;
    public String textSpan;
    public String backgroundColor;
}
