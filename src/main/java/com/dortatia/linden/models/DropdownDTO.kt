/*
 * Holds a dropdown's settings as decoded from JSON by Gson, with each property bound to its
 * snake_case key by @SerializedName. The title, placeholder text and type ramp, hint and selected
 * payload are optional and default to null, while the other properties are required parameters.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

data class DropdownDTO(
    @SerializedName("arrow_color")
    val arrowColor: ColorDTO,
    @SerializedName("state")
    val state: State,
    @SerializedName("payloads")
    val payloads: List<DropdownPayloadDTO>,
    @SerializedName("is_required")
    val isRequired: Boolean,
    @SerializedName("variant")
    val variant: Variant,
    @SerializedName("title")
    val title: LabelDTO? = null,
    @SerializedName("placeholder_text")
    val placeholderText: String ? = null,
    @SerializedName("placeholder_type_ramp")
    val placeholderTypeRamp: TypeRampDTO ? = null,
    @SerializedName("hint")
    val hint: LabelDTO? = null,
    @SerializedName("selected_payload")
    val selectedPayload: DropdownPayloadDTO? = null
)
{
    enum class State(val value: String) {
        @SerializedName("normal") NORMAL("normal"),
        @SerializedName("error") ERROR("error"),
        @SerializedName("disabled") DISABLED("disabled")
    }

    enum class Variant(val value: String) {
        @SerializedName("standard") STANDARD("standard"),
        @SerializedName("small") SMALL("small")
    }
}
