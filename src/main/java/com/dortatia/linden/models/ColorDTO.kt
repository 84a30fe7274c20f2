/*
 * Lists the color palette as a Gson-mapped enum. Each constant holds its JSON text twice, once in
 * @SerializedName for Gson and once in value, and toString returns value, so string building gives
 * the same lowercase name Gson writes. BackgroundColorDTO repeats four of these names as a
 * separate type, so the two enums are not interchangeable.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
* Values: DISCOVERY_PURPLE,EMPOWERED_PLUM,DAYBREAK_BLUE,ALT_DAYBREAK_BLUE,RICH_BLACK,SMART_WHITE,CHARCOAL_GRAY,MEDIUM_GRAY,GRAY,LIGHT_GRAY,ALMOST_WHITE,LINK_BLUE,RTS_ORANGE,ATTENTION_RED,SUCCESS_GREEN,CORAL_SUNSET,MAGENTA_HORIZON,MERIDIAN_BLUE,MIDNIGHT_BLUE,SKY_BLUE,ENERGETIC_YELLOW
*/

enum class ColorDTO(val value: kotlin.String){

    /**
     * The annotation and the constructor argument must match. If only one is edited, Gson output
     * and toString() differ for that constant.
     */
    @SerializedName(value = "discovery_purple")
    DISCOVERY_PURPLE("discovery_purple"),

    @SerializedName(value = "empowered_plum")
    EMPOWERED_PLUM("empowered_plum"),

    @SerializedName(value = "daybreak_blue")
    DAYBREAK_BLUE("daybreak_blue"),

    @SerializedName(value = "alt_daybreak_blue")
    ALT_DAYBREAK_BLUE("alt_daybreak_blue"),

    @SerializedName(value = "rich_black")
    RICH_BLACK("rich_black"),

    @SerializedName(value = "smart_white")
    SMART_WHITE("smart_white"),

    @SerializedName(value = "charcoal_gray")
    CHARCOAL_GRAY("charcoal_gray"),

    @SerializedName(value = "medium_gray")
    MEDIUM_GRAY("medium_gray"),

    @SerializedName(value = "gray")
    GRAY("gray"),

    @SerializedName(value = "light_gray")
    LIGHT_GRAY("light_gray"),

    @SerializedName(value = "almost_white")
    ALMOST_WHITE("almost_white"),

    /**
     * ColorDTO.valueOf expects the constant name, such as "LINK_BLUE", not "link_blue". To parse
     * JSON text, search entries by value.
     */
    @SerializedName(value = "link_blue")
    LINK_BLUE("link_blue"),

    @SerializedName(value = "rts_orange")
    RTS_ORANGE("rts_orange"),

    @SerializedName(value = "attention_red")
    ATTENTION_RED("attention_red"),

    @SerializedName(value = "success_green")
    SUCCESS_GREEN("success_green"),

    @SerializedName(value = "coral_sunset")
    CORAL_SUNSET("coral_sunset"),

    @SerializedName(value = "magenta_horizon")
    MAGENTA_HORIZON("magenta_horizon"),

    @SerializedName(value = "meridian_blue")
    MERIDIAN_BLUE("meridian_blue"),

    @SerializedName(value = "midnight_blue")
    MIDNIGHT_BLUE("midnight_blue"),

    @SerializedName(value = "sky_blue")
    SKY_BLUE("sky_blue"),

    /**
     * The semicolon ends the constant list so the override can follow. New colors go before it.
     */
    @SerializedName(value = "energetic_yellow")
    ENERGETIC_YELLOW("energetic_yellow");

    /**
    * Override [toString()] to return the serialized value instead of the enum constant name.
    */
    override fun toString(): String = value
}
