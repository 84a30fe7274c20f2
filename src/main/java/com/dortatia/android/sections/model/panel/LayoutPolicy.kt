package com.dortatia.android.sections.model.panel

import androidx.annotation.IntRange
import com.dortatia.android.util.DisplayUtil

/**
 * Given a panel, this policy defines how the panel's view should be laid out.
 */
sealed class LayoutPolicy {
    /**
     * Have the panel items fill up the container as best as possible.
     */
    object Staggered : LayoutPolicy()

    /**
     * Have the panel items vertically stack in fixed-size columns.
     */
    object Stacked : LayoutPolicy() {
        data class StackedBreakpoint(
                val minWidthPt: Int,
                @IntRange(from = 1, to = 6) val columnCount: Int
        ) {
            val minWidthDp get() = DisplayUtil.convertPtToDp(minWidthPt)
        }

        private val STACKED_BREAKPOINTS = listOf(
                StackedBreakpoint(0, 1),
                StackedBreakpoint(500, 2),
                StackedBreakpoint(768, 3)
        )

        /**
         * Breakpoints are listed in ascending width, so lastOrNull picks the widest one that fits.
         * Widths below every entry fall back to a single column.
         */
        fun getStackedBreakPoint(forWidthDp: Int): StackedBreakpoint {
            return STACKED_BREAKPOINTS.lastOrNull { forWidthDp >= it.minWidthDp } ?: StackedBreakpoint(0, 1)
        }

        /**
         * Throws NoSuchElementException for any count other than 1, 2 or 3.
         */
        fun getStackedBreakPointForColumnCount(columnCount: Int): StackedBreakpoint {
            return STACKED_BREAKPOINTS.first { columnCount == it.columnCount }
        }
    }
}
