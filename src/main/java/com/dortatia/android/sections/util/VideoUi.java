/*
 * Holds a single play_pause value. Because it is a primitive int, it reads 0 when the JSON omits
 * the key.
 */
package com.dortatia.android.sections.util;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class VideoUi {


    @Nullable
    @SerializedName("play_pause")
    public int playPause;
}
