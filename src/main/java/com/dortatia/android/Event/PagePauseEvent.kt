package com.dortatia.android.Event

/**
 * See PageEvents
 */
data class PagePauseEvent(val pageId: PageId)
