/*
 * Views that can display HTML from a string or a string resource.
 */
package com.dortatia.android.util;

import androidx.annotation.Nullable;

public interface SpanView {
    void setHtmlFromString(@Nullable final String htmlString);
    void setHtmlFromStringResource(int resId);
}
