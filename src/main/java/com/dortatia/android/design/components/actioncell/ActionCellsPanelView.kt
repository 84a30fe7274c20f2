/*
 * Stacks one ActionCellView per model vertically and reports a tap on any cell to
 * onActionCellClickListener, together with the model the cell was built from. setData rebuilds the
 * whole list, clearing both the child views and the view-to-model map that the click handlers
 * read. The spacing between cells depends on whether neighbouring models have a background.
 */
package com.dortatia.android.design.components.actioncell

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dortatia.android.R
import com.dortatia.android.design.isEmpty
import com.dortatia.android.design.components.actioncell.models.ActionCellModel

class ActionCellsPanelView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val actionCellTopMargin = resources.getDimensionPixelSize(R.dimen.action_cell_view_top_margin)
    // Filled as cells are added and cleared along with them. Click handlers look up the model here
    // at tap time.
    private val actionCellViewToModel = HashMap<ActionCellView, ActionCellModel>()

    init {
        orientation = VERTICAL
    }

    var onActionCellClickListener: ((actionCellView:ActionCellView, actionCellModel: ActionCellModel) -> Unit)? = null

    fun setData(actionCellModels: List<ActionCellModel>) {
        // The cells of an earlier list are replaced, not kept above the new ones.
        removeAllViews()
        actionCellViewToModel.clear()
        var prevBackgroundEmpty = false
        var topMargin = 0

        // Example: for models with [no background, no background, background], the first cell gets
        // margin 0, the second gets a separator above it and margin 0, and the third gets
        // actionCellTopMargin.
        actionCellModels.forEach {
            val currentBackgroundEmpty = it.background.isEmpty()

            // Consecutive cells without background are divided by a separator instead of a margin
            if (prevBackgroundEmpty && currentBackgroundEmpty) {
                addSeparator()
            }

            if (prevBackgroundEmpty && currentBackgroundEmpty) {
                topMargin = 0
            }

            addActionCell(it, topMargin)

            prevBackgroundEmpty = currentBackgroundEmpty
            // Every cell after the first defaults to the standard gap, unless the separator rule
            // resets it to 0.
            topMargin = actionCellTopMargin
        }
    }

    // A full-width line whose height comes from a dimension resource, filled with light gray.
    private fun addSeparator() {
        val separator = View(context)
        val linearLayout = LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.action_cell_separator_height)
        )
        separator.background = ColorDrawable(ContextCompat.getColor(context, R.color.light_gray))

        addView(separator, linearLayout)
    }

    private fun addActionCell(actionCellModel: ActionCellModel, topMargin: Int) {
        val remittanceActionCellView = ActionCellView(context)
        // Only the top margin varies; the cell fills the panel width and wraps its content height.
        val children = MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        children.setMargins(0, topMargin, 0, 0)

        remittanceActionCellView.setData(actionCellModel)
        addView(remittanceActionCellView, children)

        actionCellViewToModel[remittanceActionCellView] = actionCellModel
        // Fires only while the view is still mapped to a model and a listener is set.
        remittanceActionCellView.setOnClickListener {
            actionCellViewToModel[remittanceActionCellView]
                ?.let {
                    onActionCellClickListener?.invoke(remittanceActionCellView, it)
                }
        }
    }
}
