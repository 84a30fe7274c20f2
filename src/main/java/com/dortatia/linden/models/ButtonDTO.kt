/*
 * Describes a button for Gson to map from JSON, with @SerializedName linking snake_case keys to
 * camelCase properties. Only variant lacks a default, so every other field may be absent and stay
 * null.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 * Button component styling.
 */
data class ButtonDTO (

    @SerializedName("variant")
    val variant: ButtonDTO.Variant,

    @SerializedName("title")
    val title: kotlin.String? = null,

    @SerializedName("primary_title_color")
    val primaryTitleColor: com.dortatia.linden.models.ColorDTO? = null,

    @SerializedName("icon_name")
    val iconName: IconNameDTO? = null,

    @SerializedName("button_color")
    val buttonColor: com.dortatia.linden.models.ColorDTO? = null,

    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null

) {

    /**
    * Values: PRIMARY,SECONDARY,TERTIARY
    */
    enum class Variant(val value: kotlin.String){

        /**
         * Gson reads and writes the lowercase annotation name. Variant keeps the default toString,
         * so PRIMARY.toString() gives "PRIMARY", not "primary".
         */
        @SerializedName(value = "primary")
        PRIMARY("primary"),

        @SerializedName(value = "secondary")
        SECONDARY("secondary"),

        @SerializedName(value = "tertiary")
        TERTIARY("tertiary");

    }

}
