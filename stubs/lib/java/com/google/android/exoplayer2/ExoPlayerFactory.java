// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (2.8-era API, not served).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * The context is ignored and no renderers are built.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(trackSelector);
    }
}
