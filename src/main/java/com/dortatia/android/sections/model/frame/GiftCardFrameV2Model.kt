/*
 * Holds the data for a gift card purchase section and turns it into a view: the layout is
 * inflated, then binding passes this model and the main activity to the view. Nested classes carry
 * the amount choices, delivery dates, recipient, sender, message and basket text. Several fields
 * are var, so edits made in the view can be written back into this same model. Text templates are
 * filled through Phrase, using the keys in the companion object.
 */
package com.dortatia.android.sections.model.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import com.annotation.Section
import com.squareup.phrase.Phrase
import com.dortatia.android.R
import com.dortatia.android.activity.MainActivity
import com.dortatia.android.network.dto.ProductV2
import com.dortatia.android.sections.SectionsHelper
import com.dortatia.android.sections.util.Button
import com.dortatia.android.sections.view.AbstractSectionView
import com.dortatia.android.sections.view.GiftCardFrameV2View
import com.dortatia.android.util.ActivityHelper
import com.dortatia.android.util.ButtonDTOWrapper

@Section(sectionKey = "gift_card_frame_v2")
data class GiftCardFrameV2Model(
    val imageUrl: String,
    val imageUrlAltText: String,
    val titleSpan: String,
    val bodySpan: String,
    val details: Details,
    val chooseAmountSpan: String,
    val amounts: List<Amount>,
    val customAmount: CustomAmount,
    val delivery: Delivery,
    val recipient: Recipient,
    val sender: Sender,
    val message: Message,
    val product: ProductV2,
    val addToBasketButton: Button,
    val addedToBasketModalSpans: AddToBasket,
    val buyNowButton: ButtonDTOWrapper?
) : FrameModel() {

    override fun getFrameType(): FrameModel.FrameType {
        return FrameModel.FrameType.GIFT_CARD_FRAME_V2
    }

    override fun getSectionView(layoutInflater: LayoutInflater, container: ViewGroup): AbstractSectionView<*> {
        // The cast assumes the layout's root is an AbstractSectionView; with attachToRoot false,
        // adding it to the container is left to the caller.
        return layoutInflater.inflate(R.layout.section_gift_card_frame_v2, container, false) as AbstractSectionView<*>
    }

    override fun bindSection(sectionView: AbstractSectionView<*>, sectionContext: SectionsHelper.SectionContext) {
        // Base binding runs first; the cast below only holds for a view created by getSectionView.
        super.bindSection(sectionView, sectionContext)
        val mainActivity: MainActivity = ActivityHelper.I.mainActivity
        (sectionView as GiftCardFrameV2View).bindSection(this, mainActivity)
    }

    fun isAmountSelected() : Boolean {
        // Returns false for an empty list and ignores customAmount.enteredAmount, so a custom
        // amount alone does not count.
        return amounts.any { it.selected }
    }

    data class Details(
        val textSpan: String,
        val protocolUri: String
    )

    data class Amount(
        val value: Int,
        val valueSpan: String,
        val selectedValueSpan: String,
        var selected: Boolean
    )

    data class CustomAmount(
        val titleSpan: String,
        val hint: String,
        var enteredAmount: Int?,
        val minAmount: Int,
        val maxAmount: Int
    )

    data class Delivery(
        var date: Long,
        var maxSendDate: Long,
        var minSendDate: Long,
        val dateHeaderSpan: String,
        val customDateSpan: String
    ) {
        /**
         * The argument is inserted as-is under DATE_KEY, so the caller must pass an already
         * formatted string.
         */
        fun getFormattedDateSpan(dateTimeMillis: String): String {
            return Phrase.from(customDateSpan)
                .put(DATE_KEY, dateTimeMillis)
                .format().toString()
        }
    }

    data class Recipient(
        val titleSpan: String,
        var name: String?,
        val nameHint: String,
        var email: String?,
        val emailHint: String)

    data class Sender(
        val titleSpan: String,
        var name: String?,
        val nameHint: String
    )

    data class Message(
        val titleSpan: String,
        val hint: String,
        var text: String?,
        val textMaxChars: Int
    ) {
        /**
         * Shows the full allowance, as before any text is typed.
         */
        fun getFormattedTitle(): String {
            return Phrase.from(titleSpan)
                .put(REMAINING_CHARACTERS_KEY, textMaxChars.toString())
                .format().toString()
        }

        /**
         * With textMaxChars 200 and charCount 30 the title shows 170; a count above the maximum
         * gives a negative number.
         */
        fun getFormattedTitle(charCount: Int): String {
            return Phrase.from(titleSpan)
                .put(REMAINING_CHARACTERS_KEY, (textMaxChars-charCount).toString())
                .format().toString()
        }
    }

    data class AddToBasket(
        val titleSpan: String,
        val priceSpan: String
    ) {
        /**
         * For amount 25 the template receives "25" under AMOUNT_KEY; no currency formatting
         * happens here.
         */
        fun getFormattedAmount(amount: Int): String {
            return Phrase.from(priceSpan)
                .put(AMOUNT_KEY, amount.toString())
                .format().toString()
        }
    }

    /**
     * These are the placeholder names that the span templates must contain for Phrase to fill
     * them.
     */
    companion object {
        const val REMAINING_CHARACTERS_KEY = "remaining_characters"
        const val DATE_KEY = "date"
        const val AMOUNT_KEY = "custom_amount"
    }
}
