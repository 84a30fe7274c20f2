/*
 * Supplies ExoPlayer data sources that read and write media through the shared MediaCache, with
 * the wrapped factory's source as the network upstream. If building the cached source throws, the
 * caller still gets a plain upstream source, so playback goes on without the cache.
 */
package com.dortatia.android.cache.media;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.dortatia.android.util.ErrorHelper;

public class LocalCacheDataSourceFactory implements DataSource.Factory {
	private DataSource.Factory defaultDataSourceFactory;

	public LocalCacheDataSourceFactory(DataSource.Factory defaultDatasourceFactory) {
		this.defaultDataSourceFactory = defaultDatasourceFactory;
	}

	@Override
	public DataSource createDataSource() {
		try {
			// FLAG_IGNORE_CACHE_ON_ERROR switches a request to the upstream when reading from the
			// cache fails. The final null is the event listener.
			return new CacheDataSource(
					MediaCache.INSTANCE.getCache(),
					defaultDataSourceFactory.createDataSource(),
					new FileDataSource(),
					MediaCache.INSTANCE.getDataSink(),
					CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
					null
			);
		} catch (Throwable t) {
			// if there's any issue with the cache, just go over the default data source
			ErrorHelper.log("Unable to instantiate local media cache", t);
			return defaultDataSourceFactory.createDataSource();
		}
	}
}
