/*
 * Holds one radio option parsed by Gson: the id, layout variant and description are required, and
 * every extra, such as icon, image, heading, details or action title, is optional and defaults to
 * null.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

data class RadioOptionDTO(
    @SerializedName("option_id") val optionId: String,
    @SerializedName("variant") val variant: Variant,
    @SerializedName("description") val description: String,
    @SerializedName("is_enabled") val isEnabled: Boolean? = null,
    @SerializedName("icon") val icon: IconDTO? = null,
    @SerializedName("image") val image: ImageDTO? = null,
    @SerializedName("heading") val heading: LabelDTO? = null,
    @SerializedName("description_type_ramp") val descriptionTypeRamp: TypeRampDTO? = null,
    @SerializedName("details") val details: List<LabelDTO>? = null,
    @SerializedName("action_title") val actionTitle: LabelDTO? = null,
) {
    /**
     * Gson matches constants by their SerializedName rather than by value, so both strings must
     * stay equal.
     */
    enum class Variant(val value: kotlin.String) {
        @SerializedName("standard")
        STANDARD("standard"),

        @SerializedName("icon")
        ICON("icon"),

        @SerializedName("image")
        IMAGE("image");
    }
}
