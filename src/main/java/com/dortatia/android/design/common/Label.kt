/*
 * Builds a display label from a LabelDTO and gives each missing field a default value.
 */
package com.dortatia.android.design.common

import com.dortatia.android.design.FontTypeRamp
import com.dortatia.linden.models.LabelDTO
import com.dortatia.linden.models.TextColorDTO
import com.dortatia.linden.models.TypeRampDTO

data class Label(val text: String, val typeRamp: FontTypeRamp, val textColor: TextColor) {
    /**
     * Null fields fall back to defaults: text becomes empty, the type ramp becomes BODY_12_BOOK,
     * and the color becomes RICH_BLACK, which maps to R.color.rich_black.
     */
    constructor(dto: LabelDTO) : this(
        text = dto.text ?: "",
        typeRamp = FontTypeRamp(dto.typeRamp ?: TypeRampDTO.BODY_12_BOOK),
        textColor = TextColor(dto.color ?: TextColorDTO.RICH_BLACK)
    )
}
