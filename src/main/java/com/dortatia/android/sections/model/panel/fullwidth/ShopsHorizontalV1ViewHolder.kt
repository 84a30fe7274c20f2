/*
 * Binds a ShopsHorizontalV1Model into its view, running setData inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.ShopsHorizontalV1View
import com.dortatia.android.util.SafetyHelper

class ShopsHorizontalV1ViewHolder(itemView: ShopsHorizontalV1View) : SectionsViewHolder(itemView) {
    /**
     * Keeps itemView under its concrete type so setData needs no cast.
     */
    val view: ShopsHorizontalV1View = itemView

    fun bindView(model: ShopsHorizontalV1Model) {
        SafetyHelper.tryCatch {
            view.setData(model)
        }
    }
}
