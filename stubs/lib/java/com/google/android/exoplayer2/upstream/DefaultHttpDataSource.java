// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSource (2.8-era API, not served): an HTTP
// source. The stand-in player reads no media, so it opens no connection.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource implements DataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;
}
