/*
 * Immutable UI model for a text entry field, built from a TextEntryFieldDTO by secondary
 * constructors that convert each nested DTO. The title and hint become Labels, and the entry field
 * becomes an EntryField with a FontTypeRamp and a TextColor. The DTO enums map to the model's own
 * TextFormat and State. Each TextFormat pairs an Android input type with a formatter whose
 * createTextWatcher supplies the watcher for that format.
 */
package com.dortatia.android.design.components

import android.text.InputType

import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.common.TextColor
import com.dortatia.linden.models.TextEntryFieldDTO
import com.dortatia.linden.models.TextEntryFieldEntryFieldDTO
import com.dortatia.linden.models.TextFormatDTO

data class TextEntryFieldModel(
    val title: Label,
    val entryField: EntryField,
    val isRequired: Boolean,
    val hint: Label? = null,
    val errorMessage: String? = null,
    val state: State = State.Normal
) {
    constructor(dto: TextEntryFieldDTO) : this(
        Label(dto.title),
        EntryField(dto.entryField),
        dto.isRequired,
        dto.hint?.let { Label(it) },
        dto.errorMessage,
        when (dto.state) {
            TextEntryFieldDTO.State.NORMAL -> State.Normal
            TextEntryFieldDTO.State.FOCUSED -> State.Focused
            TextEntryFieldDTO.State.ERROR -> State.Error
            TextEntryFieldDTO.State.DISABLED -> State.Disabled
        }
    )

    /**
     * The defaults apply only to direct construction; the DTO constructor passes every value
     * explicitly.
     */
    data class EntryField(
        val text: String? = null,
        val placeholderText: String? = null,
        val typeRamp: FontTypeRamp,
        val textColor: TextColor,
        val textFormat: TextFormat = TextFormat.GenericTextFormat,
        val characterLimit: Int? = null,
        val characterMinimum: Int? = null,
        val enableClearButton: Boolean = false
    ) {
        constructor(dto: TextEntryFieldEntryFieldDTO) : this(
            dto.text,
            dto.placeholderText,
            FontTypeRamp(dto.typeRamp),
            TextColor(dto.textColor),
            TextFormat.convert(dto.textFormat),
            dto.characterLimit,
            dto.characterMinimum,
            dto.enableClearButton
        )
    }

    /**
     * Each format is a singleton object, so one formatter instance is shared by every field that
     * uses that format.
     */
    sealed class TextFormat(val inputType: Int, val formatter: TextEntryFieldFormatter) {
        /**
         * Combines the text input class with sentence capitalization through a bitwise or.
         */
        object GenericTextFormat: TextFormat(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, TextEntryFieldPassThroughFormatter())
        object PhoneNumberFormat: TextFormat(InputType.TYPE_CLASS_PHONE, TextEntryFieldPhoneNumberFormatter())
        object CreditCardTextFormat: TextFormat(InputType.TYPE_CLASS_NUMBER, TextEntryFieldCreditCardNumberFormatter())
        object ExpirationTextFormat: TextFormat(InputType.TYPE_CLASS_NUMBER, TextEntryFieldCreditCardExpirationFormatter())
        /**
         * Uses the same numeric input type as the card formats, but its pass-through formatter
         * supplies no watcher.
         */
        object GenericNumberFormat: TextFormat(InputType.TYPE_CLASS_NUMBER, TextEntryFieldPassThroughFormatter())

        companion object {
            /**
             * Exhaustive over TextFormatDTO, so a new DTO constant must be mapped here before the
             * code compiles.
             */
            fun convert(dto: TextFormatDTO): TextFormat = when (dto) {
                TextFormatDTO.GENERIC -> GenericTextFormat
                TextFormatDTO.PHONE_NUMBER -> PhoneNumberFormat
                TextFormatDTO.CREDIT_CARD_NUMBER -> CreditCardTextFormat
                TextFormatDTO.CREDIT_CARD_EXP_DATE -> ExpirationTextFormat
                TextFormatDTO.GENERIC_NUMBER -> GenericNumberFormat
            }
        }
    }

    enum class State {
        Normal,
        Focused,
        Error,
        Disabled
    }
}
