/*
 * Describes a dropdown as immutable data: title and hint labels, required, error and small flags,
 * the button showing a selection or placeholder, and the selectable payloads. Each payload is one
 * of three sealed variants sharing id, text, optional value and an enabled flag, so a when over
 * PayloadModel covers every case without an else branch.
 */
package com.dortatia.android.design.components.dropdown

import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.common.Color
import com.dortatia.android.design.common.Icon
import com.dortatia.android.design.common.Image
import com.dortatia.android.design.common.Label

/**
 * isRequired defaults to true and isError and isSmall to false, so DropdownModel(title, button,
 * payloads) gives a required, non-error, regular-size dropdown with no hint.
 */
data class DropdownModel(
    val title: Label?,
    val button: DropdownButtonModel,
    val payloads: List<PayloadModel>,
    val hint: Label? = null,
    val isRequired: Boolean = true,
    val isError: Boolean = false,
    val isSmall: Boolean = false
) {

    /**
     * A button built with only arrowColor is enabled, with no placeholder and no selected payload,
     * since those default to null.
     */
    data class DropdownButtonModel(
        val arrowColor: Color,
        val enabled: Boolean = true,
        val placeholderText: String? = null,
        val placeholderTypeRamp: FontTypeRamp? = null,
        val selectedPayload: PayloadModel? = null
    )

    sealed class PayloadModel {

        abstract val id: String
        abstract val text: Label
        abstract val value: Label?
        abstract val isEnabled: Boolean

        data class TextPayloadModel(
            override val id: String,
            override val text: Label,
            override val value: Label? = null,
            override val isEnabled: Boolean = true
        ) : PayloadModel()

        data class ImagePayloadModel(
            override val id: String,
            override val text: Label,
            override val value: Label? = null,
            val image: Image,
            override val isEnabled: Boolean = true
        ) : PayloadModel()

        data class IconPayloadModel(
            override val id: String,
            override val text: Label,
            override val value: Label? = null,
            val icon: Icon,
            override val isEnabled: Boolean = true
        ) : PayloadModel()
    }
}
