/*
 * Builds a DropdownModel from a DropdownDTO. Each payload and the preselected payload go through
 * the shared payload converter, and the arrow colour goes through the colour converter. Title and
 * hint type ramps are checked, but a mismatch is only logged through ErrorHelper, so conversion
 * still returns a model. The DTO's state feeds two flags: ERROR sets the model's error flag, and
 * DISABLED clears the button's enabled flag.
 */
package com.dortatia.android.design.components.dropdown.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.FontTypeRamp
import com.dortatia.android.design.isBodyFontType
import com.dortatia.android.design.isHeaderFontType
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.common.converters.ColorDTOConverter
import com.dortatia.android.design.components.dropdown.DropdownModel
import com.dortatia.android.util.ErrorHelper
import com.dortatia.linden.models.DropdownDTO
import com.dortatia.linden.models.TypeRampDTO

class DropdownDTOToModelConverter(
    private val payloadDTOConverter: DropdownPayloadDTOConverter,
    private val colorDTOConverter: ColorDTOConverter
) : DTOToModelConverter<DropdownDTO, DropdownModel> {

    override fun convert(dto: DropdownDTO): DropdownModel {
        val title = dto.title?.let { Label(it) }
        // The check runs on the raw DTO typeRamp, and a missing title or a null ramp passes
        // without logging.
        checkTitleTypeRamp(dto.title?.typeRamp)
        val hint = dto.hint?.let { Label(it) }
        checkHintTypeRamp(dto.hint?.typeRamp)
        val isError = dto.state == DropdownDTO.State.ERROR
        val payloads = dto.payloads.map { payloadDTOConverter.convert(it) }
        // Any variant other than SMALL gives a regular-size dropdown.
        val isSmall = dto.variant == DropdownDTO.Variant.SMALL
        val dropdownButtonModel = convertDTOToButtonModel(dto)
        return DropdownModel(title, dropdownButtonModel, payloads, hint, dto.isRequired, isError, isSmall)
    }

    private fun checkTitleTypeRamp(typeRamp: TypeRampDTO?) {
        if (typeRamp == null || typeRamp.isHeaderFontType()) {
            return
        }
        ErrorHelper.log(IllegalArgumentException("fontTypeRamp is not header for dropdown title!"))
    }

    private fun checkHintTypeRamp(typeRamp: TypeRampDTO?) {
        if (typeRamp == null || typeRamp.isBodyFontType()) {
            return
        }
        ErrorHelper.log(IllegalArgumentException("fontTypeRamp is not header for dropdown hint!"))
    }

    private fun convertDTOToButtonModel(dto: DropdownDTO): DropdownModel.DropdownButtonModel {
        val arrowColor = colorDTOConverter.convert(dto.arrowColor)
        val placeholderText = dto.placeholderText
        // A missing placeholder ramp stays null and gets no default here.
        val placeholderFontTypeRamp = dto.placeholderTypeRamp?.let { FontTypeRamp(it) }
        val selectedPayload = dto.selectedPayload?.let { payloadDTOConverter.convert(it) }
        // Only DISABLED turns the button off. ERROR and every other state leave it enabled.
        val isEnabled = dto.state != DropdownDTO.State.DISABLED
        return DropdownModel.DropdownButtonModel(
            arrowColor,
            isEnabled,
            placeholderText,
            placeholderFontTypeRamp,
            selectedPayload
        )
    }
}
