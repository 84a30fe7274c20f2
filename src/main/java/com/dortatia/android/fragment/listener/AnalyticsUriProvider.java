/*
 * Supplies an analytics URI for a given integer position.
 */
package com.dortatia.android.fragment.listener;

import android.net.Uri;

public interface AnalyticsUriProvider {
    public Uri getAnalyticsUri(final int position);
}
