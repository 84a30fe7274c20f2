/*
 * Describes the gift card section row. ViewCreator inflates section_gift_card_v2 into a
 * GiftCardV2ViewHolder, and bindViewHolder stores the row's adapter position before passing this
 * model to that holder to render.
 */
package com.dortatia.android.sections.model.panel.fullwidth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.annotation.Section
import com.dortatia.android.R
import com.dortatia.android.sections.BindHelper
import com.dortatia.android.sections.view.GiftCardV2View
import com.dortatia.android.util.ButtonDTOWrapper
import com.dortatia.android.util.analytics.AnalyticsType
import com.dortatia.linden.models.TextEntryFieldDTO

@Section(sectionKey = "gift_card_v2")
class GiftCardV2Model(
        val titleSpan: String,
        val applyButton: ButtonDTOWrapper,
        val path: String,
        val appliedCodes: Array<AppliedCode>?,
        val giftCardTextEntryField: TextEntryFieldDTO,
        val physicalCardConfig: PhysicalCardConfig?
) : FullWidthModel() {

    override fun initAnalyticsType(): AnalyticsType = AnalyticsType.None

    override fun getItemViewTypeForPosition(position: Int) = BindHelper.BindableType.GIFT_CARD_V2

    /**
     * The unchecked cast throws ClassCastException if a holder of any other type is passed in.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as GiftCardV2ViewHolder).apply {
            // contentPosition is set before bindView, so it already holds the current position
            // while the model is being bound.
            contentPosition = adapterPosition
            bindView(this@GiftCardV2Model)
        }
    }

    class ViewCreator : BindHelper.ViewCreator {
        /**
         * The inflated root is cast to GiftCardV2View here, and the holder casts it to that type
         * again.
         */
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
                GiftCardV2ViewHolder(inflater.inflate(R.layout.section_gift_card_v2, parent, false) as GiftCardV2View)
    }
}
