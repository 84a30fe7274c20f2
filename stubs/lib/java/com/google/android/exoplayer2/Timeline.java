// Stand-in for com.google.android.exoplayer2.Timeline (2.8-era API, not served). The stand-in player has no
// timeline; the type only appears in Player.EventListener.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
