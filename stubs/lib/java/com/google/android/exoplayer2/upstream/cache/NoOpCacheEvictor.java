// Stand-in for com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor (2.8-era API, not served): never
// evicts anything.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor {
}
