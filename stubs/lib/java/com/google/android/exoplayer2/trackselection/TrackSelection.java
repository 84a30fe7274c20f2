// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (2.8-era API, not served).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    /** Makes track selections for a DefaultTrackSelector. */
    interface Factory {
    }
}
