/*
 * Holds a BrandHeaderV1View and forwards each BrandHeaderV1Model to that view's bindView inside
 * SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.BrandHeaderV1View
import com.dortatia.android.util.SafetyHelper

class BrandHeaderV1ViewHolder(itemView: BrandHeaderV1View) : SectionsViewHolder(itemView) {

    val view = itemView

    fun bindView(model: BrandHeaderV1Model) {
        SafetyHelper.tryCatch {
            view.bindView(model)
        }
    }
}
