// Stand-in for com.google.android.exoplayer2.upstream.cache.CacheDataSource (2.8-era API, not served): would
// read through the cache, from upstream on a miss; the stand-in player reads no media.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSource implements DataSource {
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadDataSource,
                           DataSink cacheWriteDataSink, int flags, @Nullable EventListener eventListener) {
    }

    /** Told about cache hits and misses. */
    public interface EventListener {
    }
}
