/*
 * Turns an IconDTO into an Icon by resolving its required name to an IconDrawable and its optional
 * color to a Color. A missing color stays null.
 */
package com.dortatia.android.design.common.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Icon
import com.dortatia.linden.models.IconDTO

class IconDTOConverter(
    private val iconNameDTOConverter: IconNameDTOConverter,
    private val iconColorDTOConverter: IconColorDTOConverter,
) : DTOToModelConverter<IconDTO, Icon> {

    override fun convert(dto: IconDTO): Icon {
        return Icon(
            icon = iconNameDTOConverter.convert(dto.name),
            color = dto.color?.let { iconColorDTOConverter.convert(it) },
        )
    }
}
