/*
 * Tells whether to play video, optionally for one event id.
 */
package com.dortatia.android.Event;

public class VideoControlEvent {

    public boolean playVideo;
    public long eventId;

    public VideoControlEvent(boolean playVideo) {
        // Without an id, eventId defaults to -1.
        this(playVideo, -1);
    }

    public VideoControlEvent(boolean playVideo, long eventId) {
        this.playVideo = playVideo;
        this.eventId = eventId;
    }

}
