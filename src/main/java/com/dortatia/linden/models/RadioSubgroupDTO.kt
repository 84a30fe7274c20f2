/*
 * Groups radio options, in list order, under an optional header label read from JSON.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

data class RadioSubgroupDTO(
    @SerializedName("options") val options: List<RadioOptionDTO>,
    @SerializedName("header") val header: LabelDTO? = null
)
