package com.dortatia.android.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint
import com.dortatia.android.util.SafetyHelper

/**
 * Custom RecyclerView.ItemDecoration that clears the padding of views tagged
 * with a breakpoint and applies the breakpoint's margins to them instead.
 */
internal class BreakpointItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Never sets outRect, so offsets stay zero and spacing comes only from the margins below.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        SafetyHelper.tryCatch {
            if (view.tag is BreakPoint) {
                val breakPoint = view.tag as BreakPoint

                // Padding is cleared so the breakpoint margins alone set the spacing. Each side
                // takes its padding plus spacing offset, and top and bottom each take half the
                // vertical spacing.
                view.setPadding(0, 0, 0, 0)
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(
                        breakPoint.paddingLeftWithSpacingOffsetPx,
                        breakPoint.spacing.verticalHalfPx,
                        breakPoint.paddingRightWithSpacingOffsetPx,
                        breakPoint.spacing.verticalHalfPx
                    )
                    // Reassigning layoutParams requests a relayout with the new margins.
                    view.layoutParams = this
                }
            }
        }
    }
}
