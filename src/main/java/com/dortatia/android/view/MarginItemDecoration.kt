package com.dortatia.android.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves marginPx after every item of a horizontal list. Callers subtract the same margin from the
 * cell width, so a cell and its margin together fill one tile slot.
 */
class MarginItemDecoration(val marginPx: Int) : RecyclerView.ItemDecoration() {

    constructor(@DimenRes marginRes: Int, context: Context) :
        this(context.resources.getDimensionPixelSize(marginRes))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = marginPx
    }
}
