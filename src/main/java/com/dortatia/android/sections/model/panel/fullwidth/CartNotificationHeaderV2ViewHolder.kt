/*
 * Holds a typed CartNotificationHeaderV2View and forwards a model to it inside
 * SafetyHelper.tryCatch, in the same way as the V1 holder.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.CartNotificationHeaderV2View
import com.dortatia.android.util.SafetyHelper

class CartNotificationHeaderV2ViewHolder(itemView: CartNotificationHeaderV2View) : SectionsViewHolder(itemView) {
    val view: CartNotificationHeaderV2View = itemView

    fun bindView(model: CartNotificationHeaderV2Model?) {
        SafetyHelper.tryCatch {
            // A null model makes !! throw inside the tryCatch block.
            view.bindView(model!!)
        }
    }
}
