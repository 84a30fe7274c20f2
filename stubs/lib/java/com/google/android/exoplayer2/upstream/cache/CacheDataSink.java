// Stand-in for com.google.android.exoplayer2.upstream.cache.CacheDataSink (2.8-era API, not served): would write
// what is read into the cache; the stand-in player reads no media.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;

public final class CacheDataSink implements DataSink {
    public CacheDataSink(Cache cache, long maxFileSize) {
    }
}
