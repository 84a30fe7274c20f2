/*
 * Wraps an inflated express checkout row and hands each bound model to the view's bindData inside
 * SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.View

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.ExpressCheckoutV1View
import com.dortatia.android.util.SafetyHelper

class ExpressCheckoutV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {

    /**
     * The cast throws at construction if the inflated root is not an ExpressCheckoutV1View.
     */
    val view: ExpressCheckoutV1View = itemView as ExpressCheckoutV1View

    /**
     * @param model The bind data to associate with this [ViewHolder].
     */
    fun bindData(model: ExpressCheckoutV1Model) = SafetyHelper.tryCatch {
        view.bindData(model)
    }
}
