// Stand-in for com.google.android.exoplayer2.Format (2.8-era API, not served): the format of one track.
package com.google.android.exoplayer2;

public final class Format {
    public final String language;

    public Format(String language) {
        this.language = language;
    }
}
