/*
 * Logs an action cell click through AnalyticsHelper, from the current page URI and name to the
 * parsed target URI. Both lateinit fields must be set before the call.
 */
package com.dortatia.android.sections

import android.net.Uri
import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.AnalyticsHelper.DLRAction

class ActionCellV1Analytics {
    lateinit var currentPageName: String
    lateinit var currentPageUri: Uri

    fun logOnActionCellClicked(targetUri: String, tags: Map<String, Any>?): Uri =
        AnalyticsHelper.logHandledUserActionNoPosition(
            currentPageUri,
            currentPageName,
            DLRAction.CLICK,
            Uri.parse(targetUri),
            tags,
            null
        )
}
