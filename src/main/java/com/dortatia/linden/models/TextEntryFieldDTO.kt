/*
 * Describes a form text field: its title, nested input settings, required flag and display state,
 * with optional hint and error text.
 */
package com.dortatia.linden.models

import com.google.gson.annotations.SerializedName

data class TextEntryFieldDTO(
    @SerializedName("title") val title: LabelDTO,
    @SerializedName("entry_field") val entryField: TextEntryFieldEntryFieldDTO,
    @SerializedName("is_required") val isRequired: Boolean,
    @SerializedName("state") val state: State,
    @SerializedName("hint") val hint: LabelDTO? = null,
    @SerializedName("error_message") val errorMessage: String? = null,
) {
    /**
     * State has no toString override, so printing a state gives the constant name, such as ERROR
     * rather than error.
     */
    enum class State(val value: kotlin.String) {
        @SerializedName("normal")
        NORMAL("normal"),

        @SerializedName("focused")
        FOCUSED("focused"),

        @SerializedName("error")
        ERROR("error"),

        @SerializedName("disabled")
        DISABLED("disabled");
    }
}
