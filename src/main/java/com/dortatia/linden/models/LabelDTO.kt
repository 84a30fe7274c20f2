package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 *
 * Defines a label for a component.
 * @param text Text to be displayed in the label
 * @param color Color of the label text
 * @param typeRamp Type ramp of the label text
 */

data class LabelDTO (

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("color")
    val color: TextColorDTO? = null,

    @SerializedName("type_ramp")
    val typeRamp: TypeRampDTO? = null

)
