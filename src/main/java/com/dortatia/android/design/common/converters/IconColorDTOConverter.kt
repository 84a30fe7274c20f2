/*
 * Maps the smaller set of icon color values to Colors wrapping app color resources.
 * IconDTOConverter calls it for an icon's optional color.
 */
package com.dortatia.android.design.common.converters

import com.dortatia.android.R
import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Color
import com.dortatia.linden.models.IconColorDTO

class IconColorDTOConverter : DTOToModelConverter<IconColorDTO, Color> {

    override fun convert(dto: IconColorDTO): Color {
        return Color(
            when (dto) {
                IconColorDTO.DISCOVERY_PURPLE -> R.color.discovery_purple
                IconColorDTO.EMPOWERED_PLUM -> R.color.empowered_plum
                IconColorDTO.RICH_BLACK -> R.color.rich_black
                IconColorDTO.SMART_WHITE -> R.color.smart_white
                IconColorDTO.CHARCOAL_GRAY -> R.color.charcoal_gray
                IconColorDTO.MEDIUM_GRAY -> R.color.medium_gray
                IconColorDTO.RTS_ORANGE -> R.color.rts_orange
                IconColorDTO.ATTENTION_RED -> R.color.attention_red
                IconColorDTO.SUCCESS_GREEN -> R.color.success_green
            },
        )
    }
}
