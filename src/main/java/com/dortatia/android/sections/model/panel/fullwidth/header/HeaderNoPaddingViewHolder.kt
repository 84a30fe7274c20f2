/*
 * Wraps a HeaderNoPaddingView and hands a HeaderNoPaddingModel to it within SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth.header

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.HeaderNoPaddingView
import com.dortatia.android.util.SafetyHelper

class HeaderNoPaddingViewHolder(itemView: HeaderNoPaddingView) : SectionsViewHolder(itemView) {
    /**
     * Keeps the item view typed as HeaderNoPaddingView; it is set once in init.
     */
    val view: HeaderNoPaddingView
    fun bindView(model: HeaderNoPaddingModel) {
        SafetyHelper.tryCatch {
            view.bindView(model)
        }
    }

    init {
        this.view = itemView
    }
}
