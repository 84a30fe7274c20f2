package com.dortatia.android.Event

/**
 * See PageEvents
 */
data class PageResumeEvent(val pageId: PageId)
