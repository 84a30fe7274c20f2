/*
 * Pairs a list of media items with optional video UI settings, read from the video_ui JSON key.
 */
package com.dortatia.android.sections.util;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaConfig {
    public List<Media> media;

    @SerializedName("video_ui")
    @Nullable
    public VideoUi videoUi;
}
