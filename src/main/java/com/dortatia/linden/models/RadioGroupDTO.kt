package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 *
 * Grouping for list of radio subgroups.
 * @param selectedOptionId Represents the currently-selected radio option
 * @param subgroups Groups sections of radio options
 */

data class RadioGroupDTO (

    @SerializedName("selected_option_id")
    val selectedOptionId: String,

    @SerializedName("subgroups")
    val subgroups: List<RadioSubgroupDTO>

)
