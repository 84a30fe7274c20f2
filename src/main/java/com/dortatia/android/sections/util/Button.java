/*
 * Holds a button's text, colours, target URI and analytics as public fields set from outside. The
 * two getters turn the stored URI string into a Uri and expose the analytics tags, and each
 * returns null when its source is missing.
 */
package com.dortatia.android.sections.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dortatia.android.sections.model.SectionModel;

import java.util.Map;

public class Button {
    public String textSpan;
    public String protocolUri;
    public String backgroundColor;
    public String borderColor;
    public String pressedColor;
    public SectionModel.SectionAnalyticsContainer analytics;

    @Nullable
    public Uri getProtocolUri() {
        // A null or empty string gives null rather than an empty Uri, so callers must check before
        // navigating.
        return !TextUtils.isEmpty(protocolUri) ? Uri.parse(protocolUri) : null;
    }

    @Nullable
    public Map<String, Object> getTags() {
        return analytics == null ? null : analytics.tags;
    }
}
