/*
 * Logs a click on a shipping option through AnalyticsHelper with no position, tagged with the
 * current page uri and name, which must both be set first.
 */
package com.dortatia.android.sections

import android.net.Uri
import com.dortatia.android.util.AnalyticsHelper

class ShippingOptionsV2Analytics {
    lateinit var currentPageUri: Uri
    lateinit var currentPageName: String

    fun logChangeShippingOption(analyticUri: String, tags: Map<String, Any>?): Uri {
        return AnalyticsHelper.logHandledUserActionNoPosition(
                currentPageUri,
                currentPageName,
                AnalyticsHelper.DLRAction.CLICK,
                Uri.parse(analyticUri),
                tags,
                null
        )
    }
}
