// Stand-in for com.google.android.exoplayer2.upstream.cache.Cache (2.8-era API, not served): a media cache on
// disk.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
