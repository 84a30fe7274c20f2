/*
 * Holds a ShopByBrandHeaderView and binds a header model to it by calling the view's bindView
 * inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.ShopByBrandHeaderView
import com.dortatia.android.util.SafetyHelper

class ShopByBrandHeaderViewHolder(itemView: ShopByBrandHeaderView) : SectionsViewHolder(itemView) {

    val view = itemView

    fun bindView(model: ShopByBrandHeaderModel) = SafetyHelper.tryCatch { view.bindView(model) }
}
