/*
 * Keeps the row's GiftCardV2View and passes each bound GiftCardV2Model to its bindSection inside
 * SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.View

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.GiftCardV2View
import com.dortatia.android.util.SafetyHelper

class GiftCardV2ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
    /**
     * The cast throws if itemView is not a GiftCardV2View.
     */
    var giftCardV2View: GiftCardV2View = itemView as GiftCardV2View

    fun bindView(giftCardV2Model: GiftCardV2Model) = SafetyHelper.tryCatch {
        giftCardV2View.bindSection(giftCardV2Model)
    }
}
