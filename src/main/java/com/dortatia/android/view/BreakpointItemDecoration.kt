/*
 * Adds item decorations that place RecyclerView children using breakpoint layout values. The
 * RecyclerView.addItemDecoration extension picks the path. An event-masonry section gets side
 * padding on the list itself plus EventMasonryBreakpointItemDecoration. Any other section gets
 * BreakpointItemDecoration, which turns a child's padding into margins taken from the BreakPoint
 * stored in that child's tag.
 */
package com.dortatia.android.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint
import com.dortatia.android.sections.view.OneColumnFrameV1View
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.util.ZuLog

/**
 * Custom RecyclerView.ItemDecoration that clears the padding of views tagged
 * with a breakpoint and applies the breakpoint's margins to them instead.
 */
internal class BreakpointItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * outRect is never changed, so this decoration adds no offsets; the spacing comes only from
     * margins changed on the view itself, and the whole body runs inside SafetyHelper.tryCatch.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        SafetyHelper.tryCatch {
            if (view.tag is BreakPoint) {
                val breakPoint = view.tag as BreakPoint

                view.setPadding(0, 0, 0, 0)
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Top and bottom each get verticalHalfPx, so two stacked tagged children end
                    // up twice verticalHalfPx apart.
                    setMargins(
                        breakPoint.paddingLeftWithSpacingOffsetPx,
                        breakPoint.spacing.verticalHalfPx,
                        breakPoint.paddingRightWithSpacingOffsetPx,
                        breakPoint.spacing.verticalHalfPx
                    )
                    view.layoutParams = this
                }
            }
        }
    }
}

fun RecyclerView.addItemDecoration(section: OneColumnFrameV1Model, sectionView: OneColumnFrameV1View) {
    if (section.containsEventMasonry()) {
        addEventMasonryItemDecoration(section.getEventMasonryBreakPoint(sectionView))
    } else {
        if (section.containsBreakpoints()) {
            // The list's own padding is cleared only when the section has breakpoints, so the
            // tagged children's margins alone set their inset from the list edges.
            setPadding(0, 0, 0, 0)
        }
        addItemDecoration(BreakpointItemDecoration())
    }
}

private fun RecyclerView.addEventMasonryItemDecoration(breakPoint: BreakPoint?) {
    // A null breakpoint adds no decoration and leaves the list's padding as it was.
    breakPoint?.let { bp ->
        setPadding(bp.paddingLeftWithSpacingOffsetPx, 0, bp.paddingRightWithSpacingOffsetPx, 0)
        // With SCROLLBARS_OUTSIDE_OVERLAY the scrollbar is drawn over the padding area at the
        // view's edge rather than inside the content area.
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        addItemDecoration(EventMasonryBreakpointItemDecoration(bp))
        ZuLog.d("BreakpointItemDecorator", breakPoint.toString())
    }
}
