// Stand-in for com.google.android.exoplayer2.PlaybackParameters (2.8-era API, not served). The stand-in player
// has no playback parameters; the type only appears in Player.EventListener.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
