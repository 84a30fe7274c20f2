/*
 * Lists the icon colors a JSON payload may name, mapping each snake_case string to a constant
 * through Gson's @SerializedName.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

enum class IconColorDTO(val value: String) {
    @SerializedName("discovery_purple") DISCOVERY_PURPLE("discovery_purple"),
    @SerializedName("empowered_plum") EMPOWERED_PLUM("empowered_plum"),
    @SerializedName("rich_black") RICH_BLACK("rich_black"),
    @SerializedName("smart_white") SMART_WHITE("smart_white"),
    @SerializedName("charcoal_gray") CHARCOAL_GRAY("charcoal_gray"),
    @SerializedName("medium_gray") MEDIUM_GRAY("medium_gray"),
    @SerializedName("rts_orange") RTS_ORANGE("rts_orange"),
    @SerializedName("attention_red") ATTENTION_RED("attention_red"),
    @SerializedName("success_green") SUCCESS_GREEN("success_green");

    /**
     * Returns the wire string rather than the constant name, so interpolating RICH_BLACK yields
     * "rich_black".
     */
    override fun toString(): String {
        return this.value
    }
}
