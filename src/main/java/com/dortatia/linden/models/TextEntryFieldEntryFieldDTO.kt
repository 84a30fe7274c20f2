/*
 * Carries the input box settings of a text entry field: type ramp, color, format and the clear
 * button flag are required, while the starting text, placeholder and character bounds may be
 * absent.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

data class TextEntryFieldEntryFieldDTO(
    @SerializedName("type_ramp") val typeRamp: TypeRampDTO,
    @SerializedName("text_color") val textColor: TextColorDTO,
    @SerializedName("text_format") val textFormat: TextFormatDTO,
    @SerializedName("enable_clear_button") val enableClearButton: Boolean,
    @SerializedName("text") val text: String? = null,
    @SerializedName("placeholder_text") val placeholderText: String? = null,
    @SerializedName("character_limit") val characterLimit: Int? = null,
    @SerializedName("character_minimum") val characterMinimum: Int? = null,
)
