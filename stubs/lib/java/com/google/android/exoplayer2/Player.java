// Stand-in for com.google.android.exoplayer2.Player (2.8-era API, not served). The player state the stand-in
// SimpleExoPlayer keeps and the listener it reports to.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Unlike ExoPlayer's Player, this interface has no seeking, repeat mode or playback state, which
 * are only on SimpleExoPlayer here; REPEAT_MODE_ONE is not defined.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }
}
