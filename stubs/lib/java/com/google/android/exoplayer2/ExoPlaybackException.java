// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (2.8-era API, not served). The stand-in player
// plays nothing, so it never fails with one.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
