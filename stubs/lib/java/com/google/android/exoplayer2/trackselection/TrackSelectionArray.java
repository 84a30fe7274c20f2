// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (2.8-era API, not served): the
// selections per renderer; the stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
