/*
 * Exposes queued analytics events for inspection, plus a way to clear that queue.
 */
package com.dortatia.android.util

import com.dortatia.android.network.dto.AnalyticsEvent

interface AnalyticsTestDelivery {
    val eventsIterator: Iterator<AnalyticsEvent>
    fun resetEventQueue()
}
