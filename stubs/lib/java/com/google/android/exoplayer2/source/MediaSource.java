// Stand-in for com.google.android.exoplayer2.source.MediaSource (2.8-era API, not served): what a player is
// prepared with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
