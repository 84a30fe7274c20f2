/*
 * An Image that also carries a video URL, a playback position that starts at 0, and a first-frame
 * image URL.
 */
package com.dortatia.android.sections.util;

public class Media extends Image {
    public String videoUrl;
    public int videoPos = 0;
    public String firstFrameImageUrl;
}
