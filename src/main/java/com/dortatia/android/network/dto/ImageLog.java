package com.dortatia.android.network.dto;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Log of image entries, each recording whether an image was viewed or selected.
 */
public class ImageLog implements Serializable {
    /**
     * Starts empty rather than null; putting an existing key again replaces the earlier entry.
     */
    public HashMap<String, ImageEntry> views = new HashMap<>();
}
