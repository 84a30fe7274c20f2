package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
* Values: RICH_BLACK,SMART_WHITE,LIGHT_GRAY,ALMOST_WHITE
*/

enum class BackgroundColorDTO(val value: kotlin.String){

    /**
     * Gson reads and writes this annotation's string; the constructor value feeds toString and
     * must stay identical to it.
     */
    @SerializedName(value = "rich_black")
    RICH_BLACK("rich_black"),

    @SerializedName(value = "smart_white")
    SMART_WHITE("smart_white"),

    @SerializedName(value = "light_gray")
    LIGHT_GRAY("light_gray"),

    @SerializedName(value = "almost_white")
    ALMOST_WHITE("almost_white");

    /**
    * Override [toString()] to return the serialized value instead of the enum constant name.
    */
    override fun toString(): String = value
}
