// Stand-in for com.google.android.exoplayer2.upstream.FileDataSource (2.8-era API, not served): a source for
// local files.
package com.google.android.exoplayer2.upstream;

public final class FileDataSource implements DataSource {
}
