/*
 * Builds a Background by handing each color to its own converter. The fill goes through
 * BackgroundColorDTOConverter and the border goes through the general ColorDTOConverter.
 */
package com.dortatia.android.design.common.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Background
import com.dortatia.linden.models.BackgroundDTO

class BackgroundDTOConverter(
    private val backgroundColorDTOConverter: BackgroundColorDTOConverter,
    private val colorDTOConverter: ColorDTOConverter,
) : DTOToModelConverter<BackgroundDTO, Background> {

    override fun convert(dto: BackgroundDTO): Background {
        // A null color in the DTO stays null in the Background instead of getting a default, so
        // each color is converted only when present.
        return Background(
            backgroundColor = dto.backgroundColor?.let { backgroundColorDTOConverter.convert(it) },
            borderColor = dto.borderColor?.let { colorDTOConverter.convert(it) },
        )
    }
}
