/*
 * Builds an AffiliateModeObject from its DTO, copying plain text and URI fields directly and
 * handing the nested toggle, impact ID entry and buttons to injected converters. Both buttons
 * share one button converter.
 */
package com.dortatia.android.network.converters

import com.dortatia.android.design.DTOToModelConverter
import com.dortatia.android.design.components.button.ButtonDTOWrapperToModelConverter
import com.dortatia.android.network.AffiliateModeObject
import com.dortatia.android.network.dto.AffiliateModeObjectDto

class AffiliateModeDtoToModelConverter(
    private val buttonDTOToModelConverter: ButtonDTOWrapperToModelConverter,
    private val toggleDtoToModelConverter: ToggleDtoToModelConverter,
    private val impactIdEntryDtoToModelConverter: ImpactIdEntryDtoToModelConverter,
) : DTOToModelConverter<AffiliateModeObjectDto, AffiliateModeObject> {

    override fun convert(dto: AffiliateModeObjectDto): AffiliateModeObject {
        // Optional nested parts go through convertNullable, while the toggle uses convert, whose
        // parameter is non-null, so the DTO's toggle must be present. The top-level protocolUri is
        // copied from the DTO itself, separately from the toggle's own protocolUri.
        return AffiliateModeObject(
            titleSpan = dto.titleSpan,
            subtitleSpan = dto.subtitleSpan,
            impactIdTextEntryField = impactIdEntryDtoToModelConverter.convertNullable(dto.impactIdTextEntryField),
            toggle = toggleDtoToModelConverter.convert(dto.toggle),
            impactId = dto.impactId,
            saveButton = buttonDTOToModelConverter.convertNullable(dto.saveButton),
            cancelButton = buttonDTOToModelConverter.convertNullable(dto.cancelButton),
            protocolUri = dto.protocolUri,
        )
    }
}
