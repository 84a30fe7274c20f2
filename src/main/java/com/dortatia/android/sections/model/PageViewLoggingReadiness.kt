package com.dortatia.android.sections.model

/**
 * For certain pages, the fragment that is responsible for
 * logging the page view needs to wait for some other event.
 * Frames representing such events need to implement this interface.
 */
interface PageViewLoggingReadiness {
    /**
     * Defaults to true, so frames that need not wait can skip overriding it.
     */
    val isPageViewLoggingReady: Boolean
        get() = true
}
