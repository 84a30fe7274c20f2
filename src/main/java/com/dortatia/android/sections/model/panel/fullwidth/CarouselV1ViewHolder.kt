/*
 * Wraps a CarouselV1View and binds a CarouselV1Model to it, together with the section context that
 * getSectionContext returns for that model.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.view.CarouselV1View

class CarouselV1ViewHolder(itemView: CarouselV1View) : SectionsViewHolder(itemView) {

    val carouselView = itemView

    fun bindView(model: CarouselV1Model) {
        carouselView.bindView(model, getSectionContext(model))
    }
}
