/*
 * Describes one checkbox option mapped by Gson from JSON. Unlike the button and cell models,
 * title, state and isRequired have no defaults, so Kotlin callers must pass all three.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

/**
 * Checkbox option component for selectable items with various validation and disabled states.
 */
data class CheckboxOptionDTO (

    @SerializedName("title")
    val title: com.dortatia.linden.models.LabelDTO,

    @SerializedName("state")
    val state: com.dortatia.linden.models.CheckboxOptionDTO.State,

    @SerializedName("is_required")
    val isRequired: Boolean

) {

    /**
    * Values: CHECKED,UNCHECKED,ERROR,DISABLED_CHECKED,DISABLED_UNCHECKED
    */
    enum class State(val value: kotlin.String){

        @SerializedName(value = "checked")
        CHECKED("checked"),

        @SerializedName(value = "unchecked")
        UNCHECKED("unchecked"),

        @SerializedName(value = "error")
        ERROR("error"),

        /**
         * Disabled is part of the state rather than a separate flag, so a disabled option still
         * records whether it is checked. ERROR has no such split.
         */
        @SerializedName(value = "disabled_checked")
        DISABLED_CHECKED("disabled_checked"),

        @SerializedName(value = "disabled_unchecked")
        DISABLED_UNCHECKED("disabled_unchecked");

    }

}
