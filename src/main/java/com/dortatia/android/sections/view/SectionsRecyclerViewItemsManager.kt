/*
 * Presents a LinearLayoutManager as a ScrollingViewItemsManager by passing visible-position
 * lookups, view lookup and orientation straight through, and it reports its type as RECYCLER_VIEW.
 */
package com.dortatia.android.sections.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortatia.android.util.impressions.ScrollingViewItemsManager

class SectionsRecyclerViewItemsManager(private val layoutManager: LinearLayoutManager) :
    ScrollingViewItemsManager {

    override val scrollingViewType = ScrollingViewItemsManager.ScrollingViewType.RECYCLER_VIEW
    /**
     * Returns RecyclerView.NO_POSITION (-1) when no item is visible.
     */
    override fun findFirstVisibleItemPosition() = layoutManager.findFirstVisibleItemPosition()
    override fun findLastVisibleItemPosition() = layoutManager.findLastVisibleItemPosition()
    /**
     * Null when the position is not currently laid out.
     */
    override fun findViewByPosition(position: Int): View? = layoutManager.findViewByPosition(position)
    override fun getOrientation() = layoutManager.orientation
}
