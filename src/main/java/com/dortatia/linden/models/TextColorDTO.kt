/*
 * Names the text colors a payload may carry, each paired with the string used on the wire.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

enum class TextColorDTO(val value: kotlin.String) {
    @SerializedName("rich_black")
    RICH_BLACK("rich_black"),

    @SerializedName("charcoal_gray")
    CHARCOAL_GRAY("charcoal_gray"),

    @SerializedName("medium_gray")
    MEDIUM_GRAY("medium_gray"),

    @SerializedName("discovery_purple")
    DISCOVERY_PURPLE("discovery_purple"),

    @SerializedName("smart_white")
    SMART_WHITE("smart_white"),

    @SerializedName("attention_red")
    ATTENTION_RED("attention_red"),

    @SerializedName("link_blue")
    LINK_BLUE("link_blue");

    /**
     * Returning value instead of the constant name makes string templates give the wire form, so
     * RICH_BLACK prints as rich_black.
     */
    override fun toString(): String = value
}
