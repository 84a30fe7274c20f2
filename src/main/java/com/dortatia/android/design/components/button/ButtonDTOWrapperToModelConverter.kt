/*
 * Converts a ButtonDTOWrapper by delegating its button to ButtonDTOToModelConverter and copying
 * protocolUri and analytics unchanged into a ButtonModelWrapper, so link and tracking data travel
 * alongside the button.
 */
package com.dortatia.android.design.components.button

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.util.ButtonDTOWrapper
import com.dortatia.android.util.ButtonModelWrapper

class ButtonDTOWrapperToModelConverter constructor(
    private val buttonDTOToModelConverter: ButtonDTOToModelConverter
) : DTOToModelConverter<ButtonDTOWrapper, ButtonModelWrapper> {

    override fun convert(dto: ButtonDTOWrapper): ButtonModelWrapper = ButtonModelWrapper(
        button = buttonDTOToModelConverter.convert(dto.button),
        protocolUri = dto.protocolUri,
        analytics = dto.analytics
    )
}
