package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 * Action cell that displays actionable content with multiple elements and optional styling.
 */
data class ActionCellDTO (

    @SerializedName("text")
    val text: com.dortatia.linden.models.LabelDTO,

    @SerializedName("heading")
    val heading: com.dortatia.linden.models.LabelDTO? = null,

    @SerializedName("background")
    val background: com.dortatia.linden.models.BackgroundDTO? = null,

    @SerializedName("details")
    val details: List<com.dortatia.linden.models.LabelDTO>? = null,

    @SerializedName("leading_icon")
    val leadingIcon: com.dortatia.linden.models.IconDTO? = null,

    @SerializedName("leading_image")
    val leadingImage: com.dortatia.linden.models.ImageDTO? = null,

    @SerializedName("trailing_icon")
    val trailingIcon: com.dortatia.linden.models.IconDTO? = null,

    @SerializedName("trailing_word")
    val trailingWord: com.dortatia.linden.models.LabelDTO? = null,

    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null,

    @SerializedName("has_background")
    val hasBackground: Boolean? = null

)
