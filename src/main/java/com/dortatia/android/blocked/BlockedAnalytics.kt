/*
 * Reports analytics for the blocked page through one AnalyticsAdapter: a page view paired with a
 * failure event, and click actions for opening email and copying the code. Each event carries the
 * block's display code under the "bot-cs-code" tag, and all of them use the same page URI and page
 * name.
 */
package com.dortatia.android.blocked

import com.dortatia.android.util.AnalyticsHelper
import com.dortatia.android.util.analytics.AnalyticsAdapter

class BlockedAnalytics(private val analyticsAdapter: AnalyticsAdapter) {

    fun logPageView(blockCode: BlockCode) {
        // Any exception while reading the current page falls back to "unknown", so the page view
        // is still logged.
        val currentUri = try {
            analyticsAdapter.currentPage?.uri ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }

        analyticsAdapter.logPageView(
            PAGE_URI,
            PAGE_NAME,
            currentUri,
            AnalyticsHelper.DLRAction.AUTO,
            createTags(blockCode)
        )

        analyticsAdapter.logFailure(
            "Site App Blocked",
            blockCode.displayCode
        )
    }

    fun logClickedEmail(blockCode: BlockCode) {
        logAction("open-email", blockCode)
    }

    fun logCopiedCode(blockCode: BlockCode) {
        logAction("code-copied", blockCode)
    }

    /**
     * Both public callers rely on the CLICK default for the action.
     */
    private fun logAction(targetUri: String, blockCode: BlockCode, action: AnalyticsHelper.DLRAction = AnalyticsHelper.DLRAction.CLICK) {
        analyticsAdapter.logUserAction(
            PAGE_URI,
            PAGE_NAME,
            action,
            targetUri,
            createTags(blockCode)
        )
    }

    private fun createTags(blockCode: BlockCode): Map<String, String> {
        return mapOf("bot-cs-code" to blockCode.displayCode)
    }

    companion object {
        private const val PAGE_URI: String = "dortatia://action.show/abuse"
        private const val PAGE_NAME: String = "BLOCKED by z"

        fun create(): BlockedAnalytics {
            return BlockedAnalytics(
                AnalyticsAdapter(
                    AnalyticsHelper.INSTANCE
                )
            )
        }
    }
}
