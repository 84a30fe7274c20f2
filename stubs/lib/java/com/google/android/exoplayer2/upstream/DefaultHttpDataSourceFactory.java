// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (2.8-era API, not served).
// The user agent and timeouts would only matter for reading media, which the stand-in player does not do.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
                                        boolean allowCrossProtocolRedirects) {
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource();
    }
}
