/*
 * Plain holder for a navigation target: its URI, a max age in seconds and an optional frame
 * section.
 */
package com.dortatia.android.sections.util;

import com.dortatia.android.sections.model.frame.FrameModel;

public class Destination {
    public String uri;
    public int maxAgeSeconds;
    public FrameModel section;
}
