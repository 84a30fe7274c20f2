package com.dortatia.android.Event

/**
 * PageEvents represents pause, resume, and tab changes.
 */

val emptyPageId = PageId(null, null)
