/*
 * Holds one app-wide ExoPlayer media cache in a media folder under the app's cache directory,
 * created on first use, plus one data sink that writes into it. The sink gets its cache through
 * getCache, so either call can come first.
 */
package com.dortatia.android.cache.media;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.dortatia.android.util.ContextHelper;

import java.io.File;

public enum  MediaCache {
	INSTANCE;

	private Cache cache;
	private DataSink dataSink;
	//20 MB
	private static long MAX_FILE_SIZE = 20 * 1024 * 1024;

	public synchronized Cache getCache() {
		if (cache == null) {
			final Context context = ContextHelper.I.getAppContext();
			final File file = new File(context.getCacheDir(), "media");

			//unlimited evictor
			final NoOpCacheEvictor mediaCacheEvictor = new NoOpCacheEvictor();
			// The no-op evictor never removes entries, so this cache has no size limit.
			cache = new SimpleCache(file, mediaCacheEvictor);
		}

		return cache;
	}

	public DataSink getDataSink() {
		if (dataSink == null) {
			Cache cache = getCache();
			// Content longer than MAX_FILE_SIZE is split across several cache files of at most 20
			// MB each.
			dataSink = new CacheDataSink(cache, MAX_FILE_SIZE);
		}

		return dataSink;
	}
}
