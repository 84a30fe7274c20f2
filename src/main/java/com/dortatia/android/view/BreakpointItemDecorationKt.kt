@file:JvmName("BreakpointItemDecorationKt")

package com.dortatia.android.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint
import com.dortatia.android.sections.view.OneColumnFrameV1View
import com.dortatia.android.util.ZuLog

/**
 * Event masonry sections get only the masonry decoration. Otherwise the plain breakpoint
 * decoration is always added, and padding is cleared only when breakpoints exist.
 */
fun RecyclerView.addItemDecoration(section: OneColumnFrameV1Model, sectionView: OneColumnFrameV1View) {
    if (section.containsEventMasonry()) {
        addEventMasonryItemDecoration(section.getEventMasonryBreakPoint(sectionView))
    } else {
        if (section.containsBreakpoints()) {
            setPadding(0, 0, 0, 0)
        }
        addItemDecoration(BreakpointItemDecoration())
    }
}

/**
 * A null breakpoint adds no decoration and leaves padding unchanged.
 */
private fun RecyclerView.addEventMasonryItemDecoration(breakPoint: BreakPoint?) {
    breakPoint?.let { bp ->
        setPadding(bp.paddingLeftWithSpacingOffsetPx, 0, bp.paddingRightWithSpacingOffsetPx, 0)
        // Scrollbars are drawn at the view's edge, over the side padding set above.
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        addItemDecoration(EventMasonryBreakpointItemDecoration(bp))
        ZuLog.d("BreakpointItemDecorator", breakPoint.toString())
    }
}
