/*
 * Feeds a RecyclerView one filler tile per entry in a fixed list of cell models, all inflated from
 * one layout. Each bind runs through SafetyHelper.tryCatch, and a bind that reports a thrown
 * exception hides that tile.
 */
package com.dortatia.android.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortatia.android.R
import com.dortatia.android.sections.model.panel.cell.CellModel
import com.dortatia.android.sections.model.panel.cell.FillerTileV1Model
import com.dortatia.android.util.SafetyHelper
import com.dortatia.android.view.viewholder.FillerTileHorizontalItemV1ViewHolder

class ShopsHorizontalV1Adapter(private val context: Context? = null, private val items: List<CellModel>)
    : RecyclerView.Adapter<FillerTileHorizontalItemV1ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FillerTileHorizontalItemV1ViewHolder {
        // Falls back to the parent's context when none was supplied; attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context ?: parent.context).inflate(R.layout.section_filler_tile_v1, parent, false)
        return FillerTileHorizontalItemV1ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: FillerTileHorizontalItemV1ViewHolder, position: Int) {
        val result = SafetyHelper.tryCatch(Runnable{
            // The cast assumes every entry is a FillerTileV1Model, so any other CellModel makes it
            // throw.
            viewHolder.bindView(items[position] as FillerTileV1Model)
            // Recycled holders may have been hidden for an earlier failed item, so a successful
            // bind must make the tile visible again.
            viewHolder.show()
        })

        // Hide the tile when binding failed
        if(result == SafetyHelper.Result.EXCEPTION_THROWN){
            viewHolder.hide()
        }
    }
}
