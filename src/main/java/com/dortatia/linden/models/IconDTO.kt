/*
 * Pairs an icon name with an optional color, which is null when JSON omits it.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

data class IconDTO(
    @SerializedName("name")
    val name: IconNameDTO,
    @SerializedName("color")
    val color: IconColorDTO? = null
)
