// Stand-in for com.google.android.exoplayer2.upstream.DataSource (2.8-era API, not served). The stand-in player
// reads no media, so a data source here only records where data would come from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
