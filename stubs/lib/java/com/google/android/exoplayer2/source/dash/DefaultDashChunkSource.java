// Stand-in for com.google.android.exoplayer2.source.dash.DefaultDashChunkSource (2.8-era API, not served). Only
// its Factory is used, to hand a DashMediaSource the data source for the media chunks.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {
    private DefaultDashChunkSource() {
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
