// Stand-in for com.google.android.exoplayer2.upstream.DataSink (2.8-era API, not served): where read data would
// be written.
package com.google.android.exoplayer2.upstream;

public interface DataSink {
}
