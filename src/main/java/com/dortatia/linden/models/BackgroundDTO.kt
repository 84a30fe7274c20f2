package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 * Background styling for action cells with color configuration.
 */
data class BackgroundDTO (

    @SerializedName("background_color")
    val backgroundColor: com.dortatia.linden.models.BackgroundColorDTO? = null,

    @SerializedName("border_color")
    val borderColor: com.dortatia.linden.models.ColorDTO? = null

)
