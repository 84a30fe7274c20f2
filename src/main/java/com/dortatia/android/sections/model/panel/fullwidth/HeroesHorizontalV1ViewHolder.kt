/*
 * Holds a row that is already typed as HeroesHorizontalV1View, so no cast is needed, and passes
 * each bound model to bindSection inside SafetyHelper.tryCatch.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.HeroesHorizontalV1View
import com.dortatia.android.util.SafetyHelper

class HeroesHorizontalV1ViewHolder(itemView: HeroesHorizontalV1View) : SectionsViewHolder(itemView) {

    val view: HeroesHorizontalV1View = itemView

    fun bindView(model: HeroesHorizontalV1Model) = SafetyHelper.tryCatch {
        view.bindSection(model)
    }
}
