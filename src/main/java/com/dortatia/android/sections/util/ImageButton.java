/*
 * Holds a button drawn as an image, with its target URI, image URL, optional background colour and
 * analytics. The getters parse the URI and expose the analytics tags, each returning null when its
 * source is absent. The @NonNull marks on the fields are not enforced here, so getProtocolUri
 * still checks for an empty string.
 */
package com.dortatia.android.sections.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.sections.model.SectionModel;

import java.util.Map;

public class ImageButton {
    @NonNull
    public String protocolUri;

    @NonNull
    public String imageUrl;


    @Nullable
    public String backgroundColor;

    @Nullable
    public SectionModel.SectionAnalyticsContainer analytics;


    @Nullable
    public Uri getProtocolUri() {
        return !TextUtils.isEmpty(protocolUri) ? Uri.parse(protocolUri) : null;
    }

    @Nullable
    public Map<String, Object> getTags() {
        return analytics == null ? null : analytics.tags;
    }
}
