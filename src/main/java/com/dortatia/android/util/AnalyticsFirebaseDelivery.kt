/*
 * Forwards analytics events to a FirebaseAnalyticsHelper but logs only page-view events, by their
 * page name. The immediate flag is ignored, and delayed logs are dropped.
 */
package com.dortatia.android.util

import com.dortatia.android.network.GenericLog
import com.dortatia.android.network.dto.AnalyticsEvent

class AnalyticsFirebaseDelivery(private val analytics: FirebaseAnalyticsHelper) : AnalyticsDelivery {
    override fun onStop() { }

    override fun addNewEvent(event: AnalyticsEvent?) {
        // Null events, null data and data that is not a PageView are dropped.
        event?.data?.extractPageViewData()?.let {
            // A page view without a name is logged as "[null]" with no parameters.
            analytics.logPageView(it.pageName ?: "[null]", emptyMap())
        }
    }

    override fun addNewEvent(event: AnalyticsEvent?, immediate: Boolean) {
       addNewEvent(event)
    }

    override fun addNewEvents(events: Collection<AnalyticsEvent?>?, immediate: Boolean) {
        events?.forEach { addNewEvent(it) }
    }

    override fun postDelayed(
        logEntry: GenericLog<LogModelType>?,
        action: AnalyticsHelper.Action?,
        referrerPath: String?
    ) {
    }

    private fun AnalyticsEvent.Data.extractPageViewData(): AnalyticsEvent.PageView? = this as? AnalyticsEvent.PageView

}
