// Stand-in for com.google.android.exoplayer2.upstream.cache.SimpleCache (2.8-era API, not served): a cache in
// one directory, which it creates. The stand-in player reads no media, so nothing is written into it.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache implements Cache {
    public SimpleCache(File cacheDir, NoOpCacheEvictor evictor) {
        cacheDir.mkdirs();
    }
}
