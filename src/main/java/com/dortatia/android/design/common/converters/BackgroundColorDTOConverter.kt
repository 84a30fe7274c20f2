/*
 * Maps each of the four background color values to a Color wrapping an app color resource. The
 * when has no else branch, so any new BackgroundColorDTO value must get a case here before the
 * code compiles.
 */
package com.dortatia.android.design.common.converters

import com.dortatia.android.R
import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.common.Color
import com.dortatia.linden.models.BackgroundColorDTO

class BackgroundColorDTOConverter : DTOToModelConverter<BackgroundColorDTO, Color> {
    override fun convert(dto: BackgroundColorDTO): Color {
        return when (dto) {
            BackgroundColorDTO.RICH_BLACK -> Color(R.color.rich_black)
            BackgroundColorDTO.SMART_WHITE -> Color(R.color.smart_white)
            BackgroundColorDTO.LIGHT_GRAY -> Color(R.color.light_gray)
            BackgroundColorDTO.ALMOST_WHITE -> Color(R.color.almost_white)
        }
    }
}
