/*
 * Converts one DropdownPayloadDTO into the PayloadModel subtype chosen by its variant. ICON and
 * IMAGE payloads carry a converted icon or image, and STANDARD payloads carry text only. The title
 * and the optional value become Labels. Their type ramps must be header or body, and any other
 * ramp is only logged with the payload id, so conversion continues.
 */
package com.dortatia.android.design.components.dropdown.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.isBodyFontType
import com.dortatia.android.design.isHeaderFontType
import com.dortatia.android.design.common.Label
import com.dortatia.android.design.common.converters.IconDTOConverter
import com.dortatia.android.design.common.converters.ImageDTOConverter
import com.dortatia.android.design.components.dropdown.DropdownModel
import com.dortatia.android.util.ErrorHelper
import com.dortatia.linden.models.DropdownPayloadDTO
import com.dortatia.linden.models.TypeRampDTO

class DropdownPayloadDTOConverter(
    private val iconDTOConverter: IconDTOConverter,
    private val imageDTOConverter: ImageDTOConverter
) : DTOToModelConverter<DropdownPayloadDTO, DropdownModel.PayloadModel> {

    override fun convert(dto: DropdownPayloadDTO): DropdownModel.PayloadModel {
        val title = Label(dto.title)
        val value = dto.value?.let { Label(it) }
        // When there is no value, the value check receives null and returns at once.
        checkTypeRampIsHeaderOrBody(dto.title.typeRamp, dto.id)
        checkTypeRampIsHeaderOrBody(dto.value?.typeRamp, dto.id)
        return when (dto.variant) {
            // An ICON payload must carry an icon and an IMAGE payload an image. The non-null
            // assertion throws NullPointerException if it is missing.
            DropdownPayloadDTO.Variant.ICON -> DropdownModel.PayloadModel.IconPayloadModel(
                dto.id,
                title,
                value,
                iconDTOConverter.convert(dto.icon!!),
                dto.isEnabled
            )
            DropdownPayloadDTO.Variant.IMAGE -> DropdownModel.PayloadModel.ImagePayloadModel(
                dto.id,
                title,
                value,
                imageDTOConverter.convert(dto.image!!),
                dto.isEnabled
            )
            DropdownPayloadDTO.Variant.STANDARD -> DropdownModel.PayloadModel.TextPayloadModel(
                dto.id,
                title,
                value,
                dto.isEnabled
            )
        }
    }

    private fun checkTypeRampIsHeaderOrBody(typeRamp: TypeRampDTO?, id: String?) {
        // Payload text accepts both header and body ramps, unlike the dropdown title and hint
        // checks, which each allow only one family.
        if (typeRamp == null || typeRamp.isHeaderFontType() || typeRamp.isBodyFontType()) {
            return
        }
        ErrorHelper.log(IllegalArgumentException("fontTypeRamp is not header for dropdown payload with id = $id!"))
    }
}
