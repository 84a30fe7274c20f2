// Stand-in for com.google.android.exoplayer2.ControlDispatcher (2.8-era API, not served): what the player
// controls call to change the player; returns whether the call was dispatched.
package com.google.android.exoplayer2;

public interface ControlDispatcher {
    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);

    boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled);
}
