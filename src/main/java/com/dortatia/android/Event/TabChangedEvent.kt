package com.dortatia.android.Event

/**
 * See PageEvents
 */
data class TabChangedEvent(val fromTab: PageId, val toTab: PageId, val clearImpressionTasks: Boolean? = null)
