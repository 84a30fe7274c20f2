// Stand-in for com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (2.8-era API, not served).
// Only its Factory is used, as the DefaultTrackSelector's selection factory.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
        public Factory() {
        }
    }
}
