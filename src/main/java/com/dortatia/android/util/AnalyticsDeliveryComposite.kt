/*
 * Fans every AnalyticsDelivery call out to each delivery in the given list, in list order, so
 * several sinks receive the same events through one object. An empty list makes every call do
 * nothing.
 */
package com.dortatia.android.util

import com.dortatia.android.network.GenericLog
import com.dortatia.android.network.dto.AnalyticsEvent

class AnalyticsDeliveryComposite(private val deliveries: List<AnalyticsDelivery>) : AnalyticsDelivery {
    override fun onStop() {
        deliveries.forEach { it.onStop() }
    }

    override fun addNewEvent(event: AnalyticsEvent?) {
        // The event is passed on unchanged, even when null, so each delivery handles null in its
        // own way.
        deliveries.forEach { it.addNewEvent(event) }
    }

    override fun addNewEvent(event: AnalyticsEvent?, immediate: Boolean) {
        deliveries.forEach { it.addNewEvent(event, immediate) }
    }

    override fun addNewEvents(events: Collection<AnalyticsEvent?>?, immediate: Boolean) {
        deliveries.forEach { it.addNewEvents(events, immediate) }
    }

    override fun postDelayed(
        logEntry: GenericLog<LogModelType>?,
        action: AnalyticsHelper.Action?,
        referrerPath: String?
    ) {
        deliveries.forEach{ it.postDelayed(logEntry, action, referrerPath) }
    }
}
