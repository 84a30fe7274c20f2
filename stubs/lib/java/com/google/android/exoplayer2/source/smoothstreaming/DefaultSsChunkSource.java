// Stand-in for com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource (2.8-era API, not
// served). Only its Factory is used, to hand an SsMediaSource the data source for the media chunks.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
    private DefaultSsChunkSource() {
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
