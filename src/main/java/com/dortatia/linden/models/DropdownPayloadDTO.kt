/*
 * Describes one dropdown option as decoded from JSON by Gson: its id, title, variant and enabled
 * flag are required, while the image, icon and value label default to null.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

data class DropdownPayloadDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: LabelDTO,
    @SerializedName("variant")
    val variant: Variant,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("image")
    val image: ImageDTO? = null,
    @SerializedName("icon")
    val icon: IconDTO? = null,
    @SerializedName("value")
    val value: LabelDTO? = null
)
{
    /**
     * Each constant's value equals its JSON key, so ICON carries "icon".
     */
    enum class Variant(val value: String) {
        @SerializedName("standard") STANDARD("standard"),
        @SerializedName("image") IMAGE("image"),
        @SerializedName("icon") ICON("icon")
    }
}
