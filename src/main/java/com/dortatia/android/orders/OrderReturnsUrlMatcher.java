/*
 * Tells whether a URL is a returns page that changes an order: any startReturn path matches, and
 * so does any other returns path except view, status and reasons pages.
 */
package com.dortatia.android.orders;

import androidx.annotation.NonNull;

public class OrderReturnsUrlMatcher {

    public boolean isReturnsWebViewUrlThatModifiesOrder(@NonNull String url) {
        return
                url.contains("dortatia.com/returns/startReturn/")
                || (url.contains("dortatia.com/returns/")
                && !url.contains("dortatia.com/returns/view/")
                && !url.contains("dortatia.com/returns/status/")
                && !url.contains("dortatia.com/returns/reasons/"));
    }
}
