package com.dortatia.android.util.impressions

import android.view.View

/**
 * Gives impressions logging access to the visible items of a scrolling view.
 */
interface ScrollingViewItemsManager {
    /**
     * Lets callers branch on behaviour that differs between a RecyclerView and a ViewPager.
     */
    enum class ScrollingViewType { RECYCLER_VIEW, VIEW_PAGER }

    // Internal type for verifying the type of scrolling to run against
    val scrollingViewType: ScrollingViewType

    /**
     * First and last can be equal, as with a view pager that reports only its current page.
     */
    fun findFirstVisibleItemPosition(): Int
    fun findLastVisibleItemPosition(): Int

    /**
     * Maps the request for getting a [View] for scrolling views, to a simple request for a View. This exists to hide
     * the functionality differences between various scrolling view types.
     */
    fun findViewByPosition(position: Int): View?

    /**
     * @return The raw layout orientation constant of the scrolling view
     */
    fun getOrientation(): Int
}
