package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 *
 * Defines properties of an image.
 * @param url The image URL
 * @param accessibilityText Alt text describing the image
 * @param imageCropType How the image corners are cropped
 * @param cornerRadius The corner radius size if `radius_specified` was selected as `image_crop_type`
 */

data class ImageDTO (

    @SerializedName("url")
    val url: String,

    @SerializedName("accessibility_text")
    val accessibilityText: String? = null,

    /* Allowed Values are: enum values 'radius_zero', 'radius_specified', 'radius_full' */
    @SerializedName("image_crop_type")
    val imageCropType: ImageCropType? = null,

    @SerializedName("corner_radius")
    val cornerRadius: BigDecimal? = null
)
{
    /**
     *
     * Allowed Values are: enum values 'radius_zero', 'radius_specified', 'radius_full'
     * Values: ZERO, SPECIFIED, FULL
     */
    @Suppress("EnumEntryName")
    enum class ImageCropType(val value: String) {
        /**
         * The constant names drop the "radius_" prefix, so only this annotation ties ZERO to
         * "radius_zero". This enum has no toString override, so it prints as "ZERO", not as its
         * wire string.
         */
        @SerializedName("radius_zero")
        ZERO("radius_zero"),

        @SerializedName("radius_specified")
        SPECIFIED("radius_specified"),

        @SerializedName("radius_full")
        FULL("radius_full")
    }

}
