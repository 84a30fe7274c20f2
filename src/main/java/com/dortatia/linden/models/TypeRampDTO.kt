/*
 * Each constant carries its wire name twice: Gson reads and writes the @SerializedName string,
 * while toString returns the constructor's value. The two strings on a constant must therefore
 * match, or JSON and printed names would differ.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 * Text styles of the design system: family (header, caps, body, link), size in points and
 * weight. An unknown name deserializes to null.
 */
enum class TypeRampDTO(val value: kotlin.String) {
    /**
     * Headers run from 32 down to 11 points; only the two largest are light, and the rest are
     * bold.
     */
    @SerializedName("header_32_light")
    HEADER_32_LIGHT("header_32_light"),

    @SerializedName("header_24_light")
    HEADER_24_LIGHT("header_24_light"),

    @SerializedName("header_20_bold")
    HEADER_20_BOLD("header_20_bold"),

    @SerializedName("header_16_bold")
    HEADER_16_BOLD("header_16_bold"),

    @SerializedName("header_14_bold")
    HEADER_14_BOLD("header_14_bold"),

    @SerializedName("header_12_bold")
    HEADER_12_BOLD("header_12_bold"),

    @SerializedName("header_11_bold")
    HEADER_11_BOLD("header_11_bold"),

    /**
     * The caps, body and link families each have the same four sizes (16, 14, 12, 11), all in book
     * weight.
     */
    @SerializedName("caps_16_book")
    CAPS_16_BOOK("caps_16_book"),

    @SerializedName("caps_14_book")
    CAPS_14_BOOK("caps_14_book"),

    @SerializedName("caps_12_book")
    CAPS_12_BOOK("caps_12_book"),

    @SerializedName("caps_11_book")
    CAPS_11_BOOK("caps_11_book"),

    @SerializedName("body_16_book")
    BODY_16_BOOK("body_16_book"),

    @SerializedName("body_14_book")
    BODY_14_BOOK("body_14_book"),

    @SerializedName("body_12_book")
    BODY_12_BOOK("body_12_book"),

    @SerializedName("body_11_book")
    BODY_11_BOOK("body_11_book"),

    /**
     * A new style needs a constant whose annotation and value both use the family_size_weight
     * name.
     */
    @SerializedName("link_16_book")
    LINK_16_BOOK("link_16_book"),

    @SerializedName("link_14_book")
    LINK_14_BOOK("link_14_book"),

    @SerializedName("link_12_book")
    LINK_12_BOOK("link_12_book"),

    @SerializedName("link_11_book")
    LINK_11_BOOK("link_11_book");

    /**
     * Returns the wire name, so BODY_12_BOOK prints as body_12_book.
     */
    override fun toString(): String = value
}
