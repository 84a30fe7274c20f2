// Stand-in for com.google.android.exoplayer2.trackselection.MappingTrackSelector (2.8-era API, not served):
// holds the track groups mapped to each renderer once the player has prepared them.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
    private MappedTrackInfo mappedTrackInfo;

    /** Null until the player has prepared its renderers. */
    @Nullable
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return mappedTrackInfo;
    }

    /** Called by the stand-in player after prepare; it finds no tracks, so every renderer gets no groups. */
    public final void onRenderersPrepared(int rendererCount) {
        TrackGroupArray[] groups = new TrackGroupArray[rendererCount];
        for (int i = 0; i < rendererCount; i++) {
            groups[i] = new TrackGroupArray();
        }
        mappedTrackInfo = new MappedTrackInfo(groups);
    }

    public static final class MappedTrackInfo {
        /** Number of renderers. */
        public final int length;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }
    }
}
