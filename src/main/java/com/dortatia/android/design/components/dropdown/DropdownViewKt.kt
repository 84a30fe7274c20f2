package com.dortatia.android.design.components.dropdown

import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.common.Icon
import com.dortatia.android.design.common.Image
import com.dortatia.android.design.common.Label

/**
 * Contains data for [DropdownView] to construct properly.
 *
 * @param title Initial `DropdownView` title [Label].
 * @param hint Initial `DropdownView` hint [Label].
 * @param button Specifies UI of the button that triggers Dropdown bottom sheet.
 * @param payloads List of payloads dropdown models; the full list of possible dropdown data
 * to display in the Dropdown. These payloads are displayed in the bottom sheet.
 * @param isError Defines whether dropdown is in Error state.
 * @param isRequired Defines required state of Dropdown. If dropdown is required
 * and there is no selected option the dropdown is invalid.
 * @param isSmall Defines if DropdownView should be shown in small layout.
 */
data class DropdownModel(
    val title: Label? = null,
    val hint: Label? = null,
    val button: DropdownButtonModel,
    val payloads: List<DropdownModel.PayloadModel>,
    val isError: Boolean = false,
    val isRequired: Boolean = false,
    val isSmall: Boolean = false
) {
    /**
     * UI Model for Dropdown button.
     *
     * @property payloadText Text of payload to show on button.
     * @property payloadFont Font of payload to use in button.
     */
    data class DropdownButtonModel(
        val payloadText: String?,
        val payloadFont: FontTypeRamp?
    )

    /**
     * Model for each dropdown payload.
     * This model is used to create any View component for payload represented as [DropdownPayloadView].
     *
     * @param text UI configuration for payload related text view component.
     */
    sealed class PayloadModel(
        open val text: Label
    ) {

        /**
         * UI Model for text-only dropdown payload.
         *
         * @param text Additional information is available in [PayloadModel.text].
         */
        data class TextPayloadModel(override val text: Label) : PayloadModel(text)

        /**
         * UI Model for icon dropdown payload.
         *
         * @param icon Icon UI configuration for this payload.
         * @param text Additional information is available in [PayloadModel.text].
         */
        data class IconPayloadModel(
            val icon: Icon,
            override val text: Label
        ) : PayloadModel(text)

        /**
         * UI Model for image dropdown payload.
         *
         * @param image Image UI configuration for this payload.
         * @param text Additional information is available in [PayloadModel.text].
         */
        data class ImagePayloadModel(
            val image: Image,
            override val text: Label
        ) : PayloadModel(text)
    }
}
