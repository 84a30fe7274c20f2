/*
 * Forwards model binding, inside SafetyHelper.tryCatch, to a row whose root is a
 * HighlightSavingsV1View.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout

import android.view.View

import com.dortatia.android.highlightsavings.view.HighlightSavingsV1View
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.util.SafetyHelper

class HighlightSavingsV1ViewHolder(itemView: View): SectionsViewHolder(itemView) {
    /**
     * The cast throws ClassCastException when the holder is built if the inflated root is any
     * other view type.
     */
    val view: HighlightSavingsV1View = itemView as HighlightSavingsV1View
    fun bindData(model: HighlightSavingsV1Model){
        SafetyHelper.tryCatch {
            view.bindData(model)
        }
    }
}
