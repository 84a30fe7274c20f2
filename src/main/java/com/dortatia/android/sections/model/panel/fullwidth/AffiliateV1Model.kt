/*
 * Describes an affiliate section and binds it: the model carries title and loading text, a URL,
 * optional alignment, success and failure modals, and optional event and style ids. ViewCreator
 * builds a private holder, and bindViewHolder stores its position and passes the model plus
 * getSectionContext(model) to AffiliateV1View.bindView. No analytics type is reported.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.SectionsViewHolder
import com.dortatia.android.sections.util.SectionAlignment
import com.dortatia.android.sections.view.AffiliateV1View
import com.dortatia.android.util.analytics.AnalyticsType

@Section(sectionKey = "affiliate_v1")
data class AffiliateV1Model(
    val titleSpan: String,
    val loadingSpan: String,
    val url: String,
    val horizontalAlignment: SectionAlignment?,
    val successModal: Modal,
    val failureModal: Modal,
    val eventId: Int?,
    val styleId: Int?
) : FullWidthModel() {

    override fun initAnalyticsType(): AnalyticsType.None = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int): BindHelper.BindableType =
        BindHelper.BindableType.AFFILIATE_V1

    /**
     * Text and optional background colour for one modal; the model keeps one for success and one
     * for failure.
     */
    data class Modal(
        val titleSpan: String,
        val backgroundColor: String?
    )

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as AffiliateV1ViewHolder).let {
            contentPosition = it.absoluteAdapterPosition
            it.bindView(this)
        }
    }

    class ViewCreator : BindHelper.ViewCreator {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            return AffiliateV1ViewHolder(inflater.inflate(R.layout.section_affiliate_v1, parent, false))
        }
    }

    /**
     * Private, so only code inside this model, such as ViewCreator and bindViewHolder, can create
     * or cast to it.
     */
    private class AffiliateV1ViewHolder(itemView: View) : SectionsViewHolder(itemView) {
        val affiliateV1View = itemView as AffiliateV1View

        fun bindView(model: AffiliateV1Model) {
            affiliateV1View.bindView(model, getSectionContext(model))
        }
    }
}
