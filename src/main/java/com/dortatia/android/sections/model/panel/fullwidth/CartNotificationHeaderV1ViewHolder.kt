/*
 * Holds a typed CartNotificationHeaderV1View and forwards a model to it inside
 * SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.CartNotificationHeaderV1View
import com.dortatia.android.util.SafetyHelper

class CartNotificationHeaderV1ViewHolder(itemView: CartNotificationHeaderV1View) : SectionsViewHolder(itemView) {
    val view: CartNotificationHeaderV1View

    init {
        view = itemView
    }

    fun bindView(model: CartNotificationHeaderV1Model?) {
        SafetyHelper.tryCatch {
            // A null model makes !! throw a NullPointerException inside the tryCatch block.
            view.bindView(model!!)
        }
    }
}
