/*
 * Spaces event-masonry tiles in a RecyclerView using one BreakPoint. For each child it finds the
 * adapter position and asks the SectionsRecyclerAdapter's data provider for that section's
 * tileLocation. It then picks one of two schemes. Tile-located children get their gaps through
 * item offsets and have their padding and margins cleared. Other children get negative side
 * margins that cancel the list padding set by addEventMasonryItemDecoration. Children with no
 * position, provider or tile location are left unchanged.
 */
package com.dortatia.android.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.android.extensions.getContentWidthPx
import com.dortatia.android.sections.model.panel.fullwidth.layout.BreakPoint
import com.dortatia.android.sections.model.panel.fullwidth.layout.TileCustomWidth
import com.dortatia.android.util.SafetyHelper

internal class EventMasonryBreakpointItemDecoration(
        private val breakPoint: BreakPoint
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        SafetyHelper.tryCatch {
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                val sectionsDataProvider = (parent.adapter as? SectionsRecyclerAdapter)?.sectionsDataProvider
                sectionsDataProvider?.getSectionForPosition(position)?.tileLocation?.apply {
                    // Tile-located sections get their spacing through item offsets; others get negative margins
                    if (useTileLocationToApplySpacingAndPadding) {
                        // Each side gets half the horizontal spacing, so two neighbouring tiles
                        // are a full spacing apart.
                        val left = breakPoint.spacingHorizontalHalfPx
                        val top = if (isTopRow) breakPoint.padding.topPx else 0
                        val right = breakPoint.spacingHorizontalHalfPx
                        // Example: in a middle row the top is 0 and the bottom is
                        // spacing.verticalPx, so rows sit one vertical spacing apart. The first
                        // row instead has padding.topPx above it, and the last row has
                        // padding.bottomPx below it.
                        val bottom = if (isBottomRow) breakPoint.padding.bottomPx else breakPoint.spacing.verticalPx
                        outRect.set(left, top, right, bottom)
                        view.setPadding(0, 0, 0, 0)
                        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                            layoutParams.setMargins(0, 0, 0, 0)
                            // A tile reporting a width larger than the list's content width is
                            // switched to MATCH_PARENT, so it is laid out no wider than the
                            // available width.
                            if (view is TileCustomWidth
                                && view.getTileWidthPx() > parent.getContentWidthPx()) {
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            view.layoutParams = layoutParams
                        }
                    } else {
                        view.setPadding(0, 0, 0, 0)
                        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                            // Negative margins equal to the list's side padding let the child
                            // reach across that padding to the list's edges.
                            setMargins(
                                    -breakPoint.paddingLeftWithSpacingOffsetPx,
                                    0,
                                    -breakPoint.paddingRightWithSpacingOffsetPx,
                                    0
                            )
                            view.layoutParams = this
                        }
                    }
                }
            }
        }
    }
}
