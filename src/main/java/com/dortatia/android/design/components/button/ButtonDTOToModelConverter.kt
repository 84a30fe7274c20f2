/*
 * Maps a ButtonDTO onto a ButtonModel, converting the variant enum, colors and icon name into
 * model types through the injected color and icon converters, while the title is copied as is.
 */
package com.dortatia.android.design.components.button

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Color
import com.dortatia.android.design.common.IconDrawable
import com.dortatia.android.design.common.converters.ColorDTOConverter
import com.dortatia.android.design.common.converters.IconNameDTOConverter
import com.dortatia.linden.models.ButtonDTO
import com.dortatia.linden.models.ColorDTO
import com.dortatia.linden.models.IconNameDTO

class ButtonDTOToModelConverter(
    private val iconNameDTOConverter: IconNameDTOConverter,
    private val colorDTOConverter: ColorDTOConverter
) : DTOToModelConverter<ButtonDTO, ButtonModel> {

    /**
     * Null optional fields stay null without calling a converter, and a missing isEnabled is
     * treated as enabled.
     */
    override fun convert(dto: ButtonDTO): ButtonModel {
        return ButtonModel(
            variant = dto.variant.convertVariantToButtonVariant(),
            title = dto.title,
            primaryTitleColor = dto.primaryTitleColor?.let { colorDTOConverter.convert(it) },
            icon = dto.iconName?.let { iconNameDTOConverter.convert(it) },
            color = dto.buttonColor?.let { colorDTOConverter.convert(it) },
            isEnabled = dto.isEnabled ?: true
        )
    }

    /**
     * The when has no else branch, so adding a DTO variant stops compilation until it is mapped
     * here.
     */
    private fun ButtonDTO.Variant.convertVariantToButtonVariant() =
        when (this) {
            ButtonDTO.Variant.PRIMARY -> ButtonVariant.PRIMARY
            ButtonDTO.Variant.SECONDARY -> ButtonVariant.SECONDARY
            ButtonDTO.Variant.TERTIARY -> ButtonVariant.TERTIARY
        }
}
