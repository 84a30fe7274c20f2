/*
 * Maps each named ColorDTO value to a Color wrapping an app color resource id.
 * BackgroundDTOConverter uses it for border colors, so every border color the DTO can carry must
 * resolve through this table.
 */
package com.dortatia.android.design.common.converters

import com.dortatia.android.R
import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Color
import com.dortatia.linden.models.ColorDTO

class ColorDTOConverter : DTOToModelConverter<ColorDTO, Color> {
    override fun convert(dto: ColorDTO): Color {
        return Color(
            when (dto) {
                ColorDTO.DISCOVERY_PURPLE -> R.color.discovery_purple
                ColorDTO.EMPOWERED_PLUM -> R.color.empowered_plum
                ColorDTO.DAYBREAK_BLUE -> R.color.daybreak_blue
                ColorDTO.RICH_BLACK -> R.color.rich_black
                ColorDTO.SMART_WHITE -> R.color.smart_white
                ColorDTO.MEDIUM_GRAY -> R.color.medium_gray
                // GRAY and LIGHT_GRAY map to linden_-prefixed resources.
                // BackgroundColorDTOConverter maps its own LIGHT_GRAY to light_gray, so the same
                // name points to different resources in the two converters.
                ColorDTO.GRAY -> R.color.linden_gray
                ColorDTO.LIGHT_GRAY -> R.color.linden_light_gray
                ColorDTO.ALMOST_WHITE -> R.color.almost_white
                ColorDTO.LINK_BLUE -> R.color.link_blue
                ColorDTO.RTS_ORANGE -> R.color.rts_orange
                ColorDTO.ATTENTION_RED -> R.color.attention_red
                ColorDTO.ALT_DAYBREAK_BLUE -> R.color.alt_daybreak_blue
                ColorDTO.CHARCOAL_GRAY -> R.color.charcoal_gray
                ColorDTO.SUCCESS_GREEN -> R.color.success_green
                ColorDTO.CORAL_SUNSET -> R.color.coral_sunset
                ColorDTO.MAGENTA_HORIZON -> R.color.magenta_horizon
                ColorDTO.MERIDIAN_BLUE -> R.color.meridian_blue
                ColorDTO.MIDNIGHT_BLUE -> R.color.midnight_blue
                ColorDTO.SKY_BLUE -> R.color.sky_blue
                ColorDTO.ENERGETIC_YELLOW -> R.color.energetic_yellow
            },
        )
    }
}
